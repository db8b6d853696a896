/*
 * Holds a record of six short fields. The constructor fixes recordID at 0x0853 and zeroes
 * zeroField and field2 through field4, while endID starts at Java's default of 0.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

public class SecondEndRec extends Node {

	private short recordID;    // 0x0853
	private short zeroField;   // should always be zero
	private short endID;
	private short field2;      // Unknown
	private short field3;
	private short field4;
	
	public SecondEndRec(){
		recordID = 0x0853;
		zeroField = 0;
		field2 = 0;
		field3 = 0;
		field4 = 0;
	}

	public Object clone(){
		SecondEndRec recClone;
		
		recClone = new SecondEndRec();
		// recordID and zeroField are reset rather than copied, so values given through setRecordID
		// or setZeroField do not reach the copy; endID and field2 through field4 are carried over.
		recClone.recordID = 0x0853;
		recClone.zeroField = 0;
		recClone.endID = endID;
		recClone.field2 = field2;
		recClone.field3 = field3;
		recClone.field4 = field4;
		
		return recClone;
	}
	
	public short getEndID(){
		return endID;
	}
	
	public short getField2(){
		return field2;
	}
	
	public short getField3(){
		return field3;
	}
	
	public short getField4(){
		return field4;
	}
	
	public short getRecordID(){
		return recordID;
	}
	
	public short getZeroField(){
		return zeroField;
	}
	
	public void setEndID(short val){
		endID = val;
	}
	
	public void setField2(short val){
		field2 = val;
	}
	
	public void setField3(short val){
		field3 = val;
	}
	
	public void setField4(short val){
		field4 = val;
	}
	
	public void setRecordID(short val){
		recordID = val;
	}
	
	public void setZeroField(short val){
		zeroField = val;
	}

}
