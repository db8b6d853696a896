/*
 * Reads the main-document and header textbox tables and answers lookups on them. Each setData
 * method reads count + 1 32-bit FC values, followed by count 22-byte FTXBXS records, from
 * consecutive stream positions. The getFC methods index the FC arrays, and get_FTXBXS searches the
 * records by lid. The getters need the matching setData call first, because the arrays and vectors
 * stay null until then.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.FTXBXS;
import com.tf.write.filter.xmlmodel.Struct;

import java.util.Vector;

public class TextboxDocument{
	
	private int[] m_pFTXBXS_FC;	
	
	private Vector m_pFTXBXS;
	
	private int[] m_pHdrFTXBXS_FC;	
	
	private Vector m_pHdrFTXBXS;	
	
    public int getFCTextbox(int index){
    	// The range check runs only in debug builds; otherwise a bad index throws
    	// ArrayIndexOutOfBoundsException.
    	if( JDebug.DEBUG ) 
    		if(index<0 || index >=m_pFTXBXS_FC.length){
				JDebug.ASSERT(false, "invalid value", true);
    		}
    	return m_pFTXBXS_FC[index];
    }
    
    public int getFCTextboxHdr(int index){
    	if( JDebug.DEBUG ) 
    		if(index<0 || index >=m_pHdrFTXBXS_FC.length){
				JDebug.ASSERT(false, "invalid value", true);    			
    		}
    	return m_pHdrFTXBXS_FC[index];
    }    
    
    // kind: 0 = main document textboxes, 1 = header textboxes
    public int get_FTXBXS(int lid, int kind){
        int i = 0, count = 0;
        
        Vector ptarget = null;
        
        switch(kind){
	        case 0:
	        	ptarget = this.m_pFTXBXS;
	        	break;
	        case 1:
	        	ptarget = this.m_pHdrFTXBXS;
	        	break;
	        default:
	        	if(JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
        }
        
        
        // Reached for an unknown kind, or before the matching setData has created the vector.
        if(ptarget == null)
            return -1;
			
        count = ptarget.size();
        
        // Returns the first record whose lid matches, so a later record with the same lid is never
        // returned.
        for(i =0; i<count; i++){
            if((((FTXBXS)ptarget.get(i)).get_lid()) == lid)                    
                return i;
        }
        return -1;
    }    
    
	public void setDataTextBox(Struct PDB, int _fcSttbfTxbxText, int _lcbSttbfTxbxText) {		
	
		int _fCur = _fcSttbfTxbxText;
		int cFTXBXS = 0,i=0;

		// The length argument is used directly as the record count. For example, 2 reads 3 FCs (12
		// bytes), then records at offsets 12 and 34 from the start.
		cFTXBXS = _lcbSttbfTxbxText;

		
		m_pFTXBXS = new Vector();
		m_pFTXBXS_FC = readFCs(PDB, _fCur, cFTXBXS + 1);
		_fCur += m_pFTXBXS_FC.length * 4;
		
	 	for(i = 0; i < cFTXBXS; i++) {
	 		FTXBXS ptb = new FTXBXS();
	 		ptb.setData(PDB, _fCur);
	 		m_pFTXBXS.add(ptb);
	 		_fCur += 22;
	 	}	

		if(JDebug.DUMP) JDebug.dump_println(0, "\n %%% Main Textbox %%%%%%%%");
	}	
	

	public void setDataTextBoxHdr(Struct PDB, int _fcSttbfTxbxHdrText, int _lcbSttbfTxbxHdrText) {			
	 	
		int _fCur = _fcSttbfTxbxHdrText;
		int cFTXBXS = 0,i=0;
				
		cFTXBXS = _lcbSttbfTxbxHdrText;

		
		m_pHdrFTXBXS = new Vector();
		m_pHdrFTXBXS_FC = readFCs(PDB, _fCur, cFTXBXS + 1);
		_fCur += m_pHdrFTXBXS_FC.length * 4;
		
	 	for(i = 0; i < cFTXBXS; i++) {
	 		FTXBXS ptb = new FTXBXS();
	 		ptb.setData(PDB, _fCur);
	 		m_pHdrFTXBXS.add(ptb);
	 		_fCur += 22;
	 	}		 	
			    	
		if(JDebug.DUMP) JDebug.dump_println(0, "\n %%% Header Textbox%%%%%%%%");
	}

	private static int[] readFCs(Struct PDB, int fc, int count) {
		Vector<Integer> values = new Vector<Integer>();
		for(int i = 0; i < count; i++) {
			// A value at or above 0x80000000 becomes negative after the cast to int.
			values.add(Integer.valueOf((int) PDB.getUINT32At(fc)));
			fc += 4;
		}
		int[] result = new int[values.size()];
		for(int i = 0; i < result.length; i++) {
			result[i] = values.get(i).intValue();
		}
		return result;
	}
 
}
