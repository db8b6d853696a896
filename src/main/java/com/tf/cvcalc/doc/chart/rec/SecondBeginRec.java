/*
 * Holds a record of six short fields. The constructor fixes recordID at 0x0852 and zeroes
 * zeroField, field3 and field4, while beginID and value start at Java's default of 0.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

public class SecondBeginRec extends Node {

	private short recordID;    // 0x0852
	private short zeroField;   // should always be zero
	private short beginID;
	private short value;
	private short field3;      // Unknown
	private short field4;
	
	public SecondBeginRec(){
		recordID = 0x0852;
		zeroField = 0;
		field3 = 0;
		field4 = 0;
	}
	
	public Object clone(){
		SecondBeginRec recClone;
		
		recClone = new SecondBeginRec();
		// recordID and zeroField are reset rather than copied, so values given through setRecordID
		// or setZeroField do not reach the copy; beginID, value, field3 and field4 are carried
		// over.
		recClone.recordID = 0x0852;
		recClone.zeroField = 0;
		recClone.beginID = beginID;
		recClone.value = value;
		recClone.field3 = field3;
		recClone.field4 = field4;
		
		return recClone;
	}
	
	public short getBeginID(){
		return beginID;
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
	
	public short getValue(){
		return value;
	}
	
	public short getZeroField(){
		return zeroField;
	}
	
	public void setBeginID(short val){
		beginID = val;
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
	
	public void setValue(short val){
		value = val;
	}
	
	public void setZeroField(short val){
		zeroField = val;
	}

}
