/*
 * Stores a record ID, a zero field and eight short fields, each with a fixed default, as a chart
 * node whose values pass through plain getters and setters; no field is checked or derived.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * The text style of Label Option or legend.
 */
public class DataLabelRec extends Node {

	/**
	 * Starts at 0, but the constructor sets it to 0x0850, so every new record carries that ID
	 * until setRecordID changes it.
	 */
	private short recordID = 0;
	private short zeroField = 0;	
	private short field1 = 0x0A0A;
	private short field2 = 0x0003;
	/**
	 * This default matches the record ID the constructor assigns.
	 */
	private short field3 = 0x0850;
	private short field4 = 0x085A;
	private short field5 = 0x0861;
	private short field6 = 0x0861;
	private short field7 = 0x086A;
	private short field8 = 0x086B;
	
	public DataLabelRec() {
		recordID = 0x0850;
	}
	
	@Override
	public Object clone() {
		DataLabelRec rec = new DataLabelRec();
		// Record ID and zero field are reset to the constructor's values, not copied, so changes
		// made through setRecordID or setZeroField do not reach the clone.
		rec.recordID = 0x0850;
		rec.zeroField = 0x0;
		// The eight fields are copied as set, so the clone keeps any values changed from the
		// defaults.
		rec.field1 = this.field1;
		rec.field2 = this.field2;
		rec.field3 = this.field3;
		rec.field4 = this.field4;
		rec.field5 = this.field5;
		rec.field6 = this.field6;
		rec.field7 = this.field7;
		rec.field8 = this.field8;
		
		return rec;
	}
	
	/**
	 * default 0x0A0A(2570)
	 * @return short
	 */
	public short getField1() {
		return field1;
	}

	/**
	 * default 0x0003
	 * @return short
	 */
	public short getField2() {
		return field2;
	}

	/**
	 * default 0x0850
	 * @return short
	 */
	public short getField3() {
		return field3;
	}

	/**
	 * default 0x085A
	 * @return short
	 */
	public short getField4() {
		return field4;
	}

	/**
	 * default 0x0861
	 * @return short
	 */
	public short getField5() {
		return field5;
	}

	/**
	 * default 0x0861
	 * @return short
	 */
	public short getField6() {
		return field6;
	}

	/**
	 * default 0x086A
	 * @return short
	 */
	public short getField7() {
		return field7;
	}

	/**
	 * default 0x086B
	 * @return short
	 */
	public short getField8() {
		return field8;
	}

	public short getRecordID() {
		return recordID;
	}

	public short getZeroField() {
		return zeroField;
	}
	

	/**
	 * set field1.
	 * @param short $ field1
	 */
	public void setField1(short field1) {
		this.field1 = field1;
	}
	
	public void setField2(short field2) {
		this.field2 = field2;
	}

	public void setField3(short field3) {
		this.field3 = field3;
	}

	public void setField4(short field4) {
		this.field4 = field4;
	}

	public void setField5(short field5) {
		this.field5 = field5;
	}

	public void setField6(short field6) {
		this.field6 = field6;
	}

	public void setField7(short field7) {
		this.field7 = field7;
	}

	public void setField8(short field8) {
		this.field8 = field8;
	}

	/**
	 * Overrides the constructor's 0x0850, but clone still returns 0x0850.
	 */
	public void setRecordID(short recordID) {
		this.recordID = recordID;
	}

	public void setZeroField(short zeroField) {
		this.zeroField = zeroField;
	}

}
