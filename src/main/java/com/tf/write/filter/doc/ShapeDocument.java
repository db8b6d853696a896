/*
 * Holds two shape anchor tables, one for the main text and one for headers, each made of a list of
 * positions plus one 26-byte FSPA record per shape. setData and setDataHdr fill them. While text
 * is walked, isShape_MOM and isShape_HDR move a forward cursor to the anchor matching the current
 * position, getCurFSPA and getCurFSPAHdr read the record at that cursor, and increaseSpaIndex and
 * increaseSpaHdrIndex step past it. getValidFSPA finds shapes by spid instead.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.FSPA;
import com.tf.write.filter.xmlmodel.Struct;

import java.util.Vector;

/*
 *  이 클래스는 main FSPA, header FSPA 모두롤 저장한다.
 */
public 
class ShapeDocument {

    private Vector m_pFSPAs = null;
    private long[] m_pSpaMom_FC = null;

    private Vector m_pHdrFSPAs = null;
    private long[] m_pSpaHdr_FC = null;
    
    /**
     * Forward-only cursors into the main and header tables; only the isShape and increase methods
     * move them, and nothing resets them.
     */
    private int _iSpa = 0;
    private int _iSpaHdr = 0;
    
    /**
     * Used only to convert header anchor positions before they are compared.
     */
    private WordDoc __worddoc = null;
    
    public ShapeDocument( WordDoc worddoc ) {
        __worddoc = worddoc;
    }
    
    /**
     * @return the current main FSPA.
     */
    public FSPA getCurFSPA() {
        return (FSPA) m_pFSPAs.get( _iSpa );
    }

    /**
     * @return the current header FSPA.
     */
    public FSPA getCurFSPAHdr() {
        return (FSPA) m_pHdrFSPAs.get( _iSpaHdr );
    }

    /**
     * Prefers the record at iShape in the main list, then the one at iShape in the header list,
     * when its spid matches; otherwise it scans both lists in full for the spid. With no match it
     * falls back to the header record at iShape if there is one, else the main record at iShape,
     * else null.
     */
    public
    FSPA getValidFSPA( int iShape, int spid ) {
        // the FSPA lists may hold fewer entries than iShape
        FSPA pFSPA = null;
        FSPA tmpFSPA = null;
        if (m_pFSPAs != null && m_pFSPAs.size()>iShape &&
            m_pFSPAs.get(iShape) != null) {
            tmpFSPA = (FSPA)m_pFSPAs.get(iShape);
            if (spid == tmpFSPA.get_spid()) {
                pFSPA = tmpFSPA;
                return pFSPA;
            }
        }
        
        if (m_pHdrFSPAs != null && m_pHdrFSPAs.size()>iShape &&
            m_pHdrFSPAs.get(iShape) != null) {
            tmpFSPA = (FSPA)m_pHdrFSPAs.get(iShape);
            if (spid == tmpFSPA.get_spid()) {
                pFSPA = tmpFSPA;
                return pFSPA;
            }
        }

        if(m_pFSPAs != null) {
        for (int i=0; i<m_pFSPAs.size(); i++) {
            if (spid == ((FSPA)m_pFSPAs.get(i)).get_spid()) {
                pFSPA = (FSPA)m_pFSPAs.get(i);
                return pFSPA;
            }
        }
        }
        if(m_pHdrFSPAs != null) {
        for (int i=0; i<m_pHdrFSPAs.size(); i++) {
            if (spid == ((FSPA)m_pHdrFSPAs.get(i)).get_spid()) {
                pFSPA = (FSPA)m_pHdrFSPAs.get(i);
                return pFSPA;
            }
        }
        }
        // no spid match: fall back to the FSPA found at iShape, if any
        return tmpFSPA;
    }
    
    public
    Vector get_FSPAs() {
        return m_pFSPAs;
    }

    public
    Vector get_HdrFSPAs() {
        return m_pHdrFSPAs;
    }

    
   
    public void increaseSpaHdrIndex() {
        _iSpaHdr++;
    }
    
    public void increaseSpaIndex() {
        _iSpa++;
    }
    
    /**
     * @param to
     * @param nOffset
     * @return
     */
    public boolean isShape_HDR( TextOfOffset to, int nOffset ) {
        // Searches from the current header cursor forward for an anchor whose position, mapped
        // through get_FC_header, equals to.get_cCh() plus nOffset. On a match the cursor jumps
        // there, so earlier anchors are never revisited; returns false when no header table was
        // loaded.
        boolean result = false;
        if( m_pSpaHdr_FC == null ) {
            return result;
        }

        if( _iSpaHdr < m_pSpaHdr_FC.length ) {
            int cp = to.get_cCh() + nOffset;
            
            for( int i = _iSpaHdr; i < m_pSpaHdr_FC.length; i++ ) {
            	if (cp == __worddoc.get_FC_header((int)m_pSpaHdr_FC[i])) {
                    _iSpaHdr = i;
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public boolean isShape_MOM( TextOfOffset to, int nOffset ) {
        // Same forward search for the main text, comparing stored positions directly. Example:
        // cursor 2, positions {0, 40, 75, 90, 120} and cp 90 move the cursor to 3.
        boolean result = false;
        if( m_pSpaMom_FC == null ) {
            return result;
        }

        if( _iSpa < m_pSpaMom_FC.length ) {
            int cp = to.get_cCh() + nOffset;

            for( int i = _iSpa; i < m_pSpaMom_FC.length; i++ ) {
                if( cp == m_pSpaMom_FC[i] ) {
                    _iSpa = i;
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 각각의 값들을 할당 받습니다.
     * 
     * @param pStg
     * @param cbData
     * @param pDocSpaDEVC
     */
    public void setData(Struct pStg, int cbData, int pDocSpaDEVC) {
        
        // Example: 2 shapes read 3 positions (12 bytes), so the FSPA records start at cbData + 12
        // and cbData + 38.
        m_pSpaMom_FC = new long[pDocSpaDEVC + 1];
        
        for( int i = 0; i < (pDocSpaDEVC + 1); i++ ) {
            m_pSpaMom_FC[i] = pStg.getUINT32At(cbData);
        
        cbData += 4;
        }
        
        // FSPAs 
        m_pFSPAs = new Vector(pDocSpaDEVC);        
        for( int i = 0; i < pDocSpaDEVC; i++ ) {
            FSPA pFspa = new FSPA();
            pFspa.setData(pStg, cbData);
        
            m_pFSPAs.add(pFspa);
            
            cbData += 26;   // fspa의 크기
        }
       
        if (JDebug.DUMP == true) {
            JDebug.dump_println(0, "\nShape Ref: ");
            JDebug.dump_print(0, "\n %%% Main FSPA %%%%%%%%  ");
        }
        
    }

    /**
     * @param pHdrStg
     * @param nHdrOffset
     * @param pDocSpaHdrCount
     */
    public 
    void setDataHdr( Struct pHdrStg, int nHdrOffset, int pDocSpaHdrCount ) {

        // Same layout as setData: count + 1 positions, then count records of 26 bytes each.
        m_pSpaHdr_FC = new long[pDocSpaHdrCount + 1];
        
        for( int i = 0; i < (pDocSpaHdrCount + 1); i++ ) {
            m_pSpaHdr_FC[i] = pHdrStg.getUINT32At(nHdrOffset);
            nHdrOffset += 4;
        }
        // FSPAs 
        m_pHdrFSPAs = new Vector();
        for( int i = 0; i < pDocSpaHdrCount; i++ ) {
            FSPA pFspa = new FSPA();
            pFspa.setData(pHdrStg, nHdrOffset);
        
            m_pHdrFSPAs.add(pFspa);
            nHdrOffset += 26;   // fspa의 크기
        }

        if ( JDebug.DUMP) {
            JDebug.dump_println(0,"Shape(Header) Ref: ");
            JDebug.dump_print(0,"\n %%% Header FSPA %%%%%%%%  ");
        }
    }
}
