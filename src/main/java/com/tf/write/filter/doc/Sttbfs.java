/*
 * Keeps the revision-mark author strings that readSttbfRMark reads.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.Struct;

import java.util.Vector;

public class Sttbfs{
	private Vector<String> _sttbfRMark;
	 
	public String getSttbfRMarkAt(int index) {
		  // Needs readSttbfRMark first, and an index below the table size; a table without the
		  // 0xFFFF marker leaves the field null.
		  return _sttbfRMark.elementAt(index);
	}

	public void readSttbfRMark(Struct PDB, int offset){
		_sttbfRMark = Util.getSTTBF(PDB, offset);
		
		if( JDebug.DUMP ){
			JDebug.dump_println(0, "Revision Mark Author");
		}
	}
}
