/*
 * Holds the comment tables read from a Word binary document and finds a comment's text range from
 * its reference position. The setData methods fill parallel tables from a Struct at a caller-given
 * offset: reference positions with one ATRD each, text positions, optional ATRDPost10 records and
 * owner names. isCmtRef matches a position against the references, records the matched index and
 * resolves start and end text through the WordDoc. get_ATRD, get_ATRDPost10, get_startText and
 * get_endText read what the last match left.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.doc.structure.ATRD;
import com.tf.write.filter.doc.structure.ATRDPost10;
import com.tf.write.filter.xmlmodel.Struct;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AnnotationDocument{
    private Vector<ATRD> m_pATRDs;//grpAtrd
    private List<ATRDPost10> atrdPost10s; //grpAtrdPost10
    private int[] m_pAndRef_FC; //grpAnr
    private int[] m_pAndTxt_FC; //grpAtnt
    private Vector<String> m_pGrpXstAtnOwners; // grpXstAtnOwners
    //~ Instance fields --------------------------------------------------------
    
    // Data
    private WordDoc __worddoc = null;
    /**
     * Index of the comment last matched by isCmtRef; it starts at 0, so before any match the ATRD
     * getters return the first entry.
     */
    private int _iCmt = 0;
    
    // Items
    private TextOfOffset _startText = null;
    private TextOfOffset _endText = null;
    
    public AnnotationDocument(WordDoc worddoc)
    {
        m_pATRDs = null;
        atrdPost10s = null;
        
        m_pAndRef_FC = null;
        m_pAndTxt_FC = null;
        
        this.__worddoc = worddoc;
    }
    
    public ATRD get_ATRD(){
        return m_pATRDs.get(_iCmt);
    }
    public ATRDPost10 get_ATRDPost10(){
    	return (atrdPost10s != null)? atrdPost10s.get(_iCmt) : null;
    }
    public String get_AtnAuthor(int index){
        return m_pGrpXstAtnOwners.get(index);
    }
    
    public TextOfOffset get_endText()
    {
        return _endText;
    }
    
    
    /**
     * comments
     */
    public TextOfOffset get_startText()
    {
        return _startText;
    }
    
    public boolean isCmtRef(TextOfOffset text)
    {
        if (m_pAndRef_FC == null || m_pAndTxt_FC == null)
        {
            return false;
        }
        
        if (_iCmt >= m_pAndRef_FC.length)
        {
            return false;
        }
        
        for (int i = 0; i < m_pAndRef_FC.length; i++)
        {
            // Comment i's text runs from text position i to i+1, so the last text entry cannot
            // start a match; for example, with 3 text positions only references 0 and 1 can match.
            if (text.get_cCh() == m_pAndRef_FC[i] && i + 1 < m_pAndTxt_FC.length)
            {
                _startText = __worddoc.getTextOfOffset_FC_Annotation(m_pAndTxt_FC[i]);
                _endText = __worddoc.getTextOfOffset_FC_Annotation(m_pAndTxt_FC[i + 1]);
                _iCmt = i;
                return true;
            }
        }
        
        return false;
    }
     public void setDataATRDPost10(Struct struct, int offset, int nPostItem){
    	 atrdPost10s = new ArrayList<ATRDPost10>(nPostItem);
         for (int i = 0; i < nPostItem; i++) {
        	 ATRDPost10 atrd = new ATRDPost10();

             atrd.setDate(struct, offset);
             atrdPost10s.add(atrd);             
             // Each ATRDPost10 record takes 18 bytes, and the records are read back to back.
             offset += 18;
         }
    }
    public void setDataAntRef(Struct struct, int offset, int nAN){
        // Holds nAN+1 four-byte positions, one more than there are comments, and the ATRD records
        // follow directly at 30 bytes each; for nAN=2 that is 12 bytes of positions, then ATRDs at
        // offset+12 and offset+42.
        m_pAndRef_FC = new int[nAN + 1];    
        for (int i = 0; i < nAN + 1; i++)
        {
            m_pAndRef_FC[i] = (int) struct.getUINT32At(offset);
            offset += 4;
        }
        
        m_pATRDs = new Vector<ATRD>(nAN);
        for (int i = 0; i < nAN; i++)
        {
            // setData
            ATRD atrd = new ATRD();
            
            atrd.setData(struct, offset);
            m_pATRDs.add(atrd);
            offset += 30;
        }
    }
    public void setDataAtnTxt(Struct struct, int offset, int nAN){
        m_pAndTxt_FC = new int[nAN];
        
        for (int i = 0; i < nAN; i++)
        {
            m_pAndTxt_FC[i] = (int) struct.getUINT32At(offset);
            offset += 4;
        }
    }
    public void setGrpXstAtnOwners(Struct struct, int offset, int offsetEnd){
        m_pGrpXstAtnOwners = new Vector<String>();
        int length;
        
        // Each owner name is a 16-bit character count followed by that many two-byte characters;
        // reading stops once offset reaches offsetEnd.
        while(offset < offsetEnd)
        {
            length = struct.getUINT16At(offset);
            offset += 2;
            
            m_pGrpXstAtnOwners.add(Util.getPascalTypeStr(struct, offset, length));
            offset += (2 * length);
        }
    }

}
