/*
 * Static helpers for decoding the binary stream: length-prefixed UTF-16 strings, string tables,
 * on/off flags, and annotation attributes taken from a revision mark.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.RMark;
import com.tf.write.filter.xmlmodel.Struct;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;

import java.util.Vector;

public class Util{
	 
	public static String getPascalTypeStr(Struct PDB, int strOffset, int cchString){
		
		int m_ch;
		StringBuffer str = new StringBuffer(Math.max(cchString, 0)); 	 
			
		for(int i = 0; i < cchString ; i++) {
			m_ch = PDB.getUINT16At(strOffset);
			// A zero code unit ends the string early, and a cchString of zero or less yields an
			// empty string.
			if (m_ch == 0)
				break;
			str.append((char)m_ch);
		 	strOffset += 2;
		}
		return str.toString();
	}
 	
	
	public static Vector<String> getSTTBF(Struct PDB, int fc){
		int fext = 0xffff, cData, cbExtra;
		int szPascal = 0 ;
		
		Vector<String> vtData = null ;

		int _fCur = fc;
		
		// Only tables that start with 0xFFFF are parsed; any other first word returns null.
		if(PDB.getUINT16At(_fCur) == fext) {
			_fCur += 2;
			cData = PDB.getUINT16At(_fCur); 	 		
			_fCur += 2;
			
			vtData = new Vector<String>(cData);
			
			cbExtra = PDB.getUINT16At(_fCur);
			_fCur += 2;
			
			
			if( JDebug.DEBUG) JDebug.NOTIFY("string 갯수 다음 2byte(x)는 무엇일까....--: " + cbExtra );
			
			for(int i = 0; i < cData; i++) {
				szPascal = PDB.getINT16At(_fCur);
				_fCur += 2;
			
				vtData.addElement(getPascalTypeStr(PDB, _fCur, szPascal));

				// Advances by the declared length even when a zero stopped the read early. For
				// example, lengths 3 then 1 put the second length word at fc+14.
				_fCur += szPascal*2;
			}
		}
		return vtData;
	}
	
	public static boolean isONOrOFF(int _param){
		int isSet;
		if(_param == 0x01)
			isSet = 1;
		else if(_param == 0x00)
			isSet = 0;
		else{
			if(JDebug.DEBUG){
				JDebug.ASSERT(false, "Invalid Value", true);
			}		
			isSet=0;
		}
				
		// Any value other than 0 or 1 is treated as off.
		return (isSet==1?true:false);
	}
	
	
	 
	public static void setAtnAttrs(WordDoc	worddoc, RMark mark, AML_annotation atn) {	
		
		atn.set_id(Integer.toString(worddoc.get_atnId()));
    	 
		// The annotation id counter on worddoc is advanced only when isFNoIncreaseId returns true.
		if(mark.isFNoIncreaseId()){ 
			worddoc.inceaseAtnId();
		}
		if(mark.getIbst() != null){
			// The author comes from the revision-mark table, so worddoc's Sttbfs must have been
			// read first and the ibst must lie inside it.
			atn.set_author(worddoc.getSttbfs().getSttbfRMarkAt(mark.getIbst()));
		}
		if(mark.getDttm() != null){
			atn.set_createdate(mark.getDttm().getHDate());
		}
	}
}
