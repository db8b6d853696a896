/*
 * Reads a string table through Util.getSTTBF and exposes its second entry.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.xmlmodel.Struct;

import java.util.Vector;

	public class SttbfAssocInfo {
	    
		private Vector<String>  m_pSttbfAssoc;
		
	    public String get_ibstAssocDot() {
	    	
	        String nRet = null;
	        // Null when setData has not run, when the table lacked the 0xFFFF marker, or when it
	        // holds fewer than two strings.
	        if(m_pSttbfAssoc != null && m_pSttbfAssoc.size() >= 2)
	        {
	        	nRet  = m_pSttbfAssoc.get(1);
	        }       
	        return nRet;
	    }
	    
	    public void setData(Struct PDB, int _fcAssoc){
	    	int _fcStart = _fcAssoc ;
			m_pSttbfAssoc = Util.getSTTBF(PDB, _fcStart);
	    }
	};
