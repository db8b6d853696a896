package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * The text style of Label Option or legend.
 */
public class DataLabelOptionRec extends Node {
	
	/**
	 * recordID starts at 0 here, but the constructor replaces it with 0x086B, so every new
	 * instance begins with that id.
	 */
	private short recordID = 0;
	private short zeroField = 0;	
	private short field1 = 0;
	private short field2 = 0;
	private short field3 = 0;
	private short field4 = 0;
	
	/**
	 * Bits read by the getters below: 0 series name, 1 category name, 2 value, 3 percent, 4 bubble
	 * size.
	 */
	private short optionFlag = 0;
	/**
	 * setSeparator keeps this equal to the separator's length. setSepSize can still set it to any
	 * value on its own.
	 */
	private short sepSize = 0;
	
	private String separator;
	
	public DataLabelOptionRec() {
		recordID = 0x086B;
	}
	
	@Override
	public Object clone() {
		// The new instance gets 0x086B from its constructor, then every field is overwritten with
		// this record's values.
		DataLabelOptionRec rec = new DataLabelOptionRec();
		rec.recordID = recordID;
		rec.zeroField = zeroField;
		rec.field1 = field1;
		rec.field2 = field2;
		rec.field3 = field3;
		rec.field4 = field4;
		rec.optionFlag = optionFlag;
		rec.sepSize = sepSize;
		// A null separator stays null in the clone. A non-null one is copied into a new String
		// object.
		if(separator != null) {
			rec.separator = new String(separator);
		}
		
		return rec;
	}
	
	public short getField1() {
		return field1;
	}

	public short getField2() {
		return field2;
	}

	public short getField3() {
		return field3;
	}

	public short getField4() {
		return field4;
	}

	public short getOptionFlag() {
		return optionFlag;
	}

	/**
	 * 0x086B by default
	 * @return short
	 */
	public short getRecordID() {
		return recordID;
	}

	/**
	 * get the separator
	 * @return String
	 */
	public String getSeparator() {
		return separator;
	}

	public short getZeroField() {
		return zeroField;
	}
	
	/**
	 * reference bit
	 * @return boolean
	 */
	public boolean isShowBubbleSize() {
		return CVDocChartMathUtils.isMaskValue(this.getOptionFlag(), (short) 16, 4);
	}

	/**
	 * reference bit
	 * @return boolean
	 */
	public boolean isShowCategoryName() {
		return CVDocChartMathUtils.isMaskValue(this.getOptionFlag(), (short) 2, 1);
	}
	
	/**
	 * reference bit
	 * @return boolean
	 */
	public boolean isShowPercentValue() {
		return CVDocChartMathUtils.isMaskValue(this.getOptionFlag(), (short) 8, 3);
	}
	
	/**
	 * reference bit
	 * @return boolean
	 */
	public boolean isShowSeriesName() {
		return CVDocChartMathUtils.isMaskValue(this.getOptionFlag(), (short) 1, 0);
	}

	/**
	 * reference bit
	 * @return boolean
	 */
	public boolean isShowValue() {
		return CVDocChartMathUtils.isMaskValue(this.getOptionFlag(), (short) 4, 2);
	}

	/**
	 * set fields
	 * @param short $ field1
	 */
	public void setField1(short field1) {
		this.field1 = field1;
	}

	/**
	 * set fields
	 * @param short $ field2
	 */
	public void setField2(short field2) {
		this.field2 = field2;
	}

	/**
	 * set fields
	 * @param short $ field3
	 */
	public void setField3(short field3) {
		this.field3 = field3;
	}

	/**
	 * set fields
	 * @param short $ field4
	 */
	public void setField4(short field4) {
		this.field4 = field4;
	}

	/**
	 * set a option flag
	 * @param short $ optionFlag
	 */
	public void setOptionFlag(short optionFlag) {
		this.optionFlag = optionFlag;
	}

	/**
	 * set the record id
	 */
	public void setRecordID(short recordID) {
		this.recordID = recordID;
	}

	/**
	 * set the separator size
	 */
	public void setSepSize(short sepSize) {
		this.sepSize = sepSize;
	}

	/**
	 * set the separator and its size
	 */
	public void setSeparator(String separator) {
		// Counts UTF-16 chars with String.length and casts to short. "; " gives 2, null gives 0,
		// and lengths above 32767 wrap to negative.
		this.sepSize = (separator == null) ? (short)0 : (short)separator.length();
		this.separator = separator;
	}
	
	/**
	 * set a bit mask that is represented bubble size
	 */
	public void setShowBubbleSize(boolean show) {
		// Each setter uses the same mask as its getter: 16 bubble, 2 category, 8 percent, 1
		// series, 4 value.
		this.optionFlag = CVDocChartMathUtils.setMaskValue(this.getOptionFlag(), (short) 16, show);
	}

	/**
	 * set a bit mask that is represented category name
	 */
	public void setShowCategoryName(boolean show) {
		this.optionFlag = CVDocChartMathUtils.setMaskValue(this.getOptionFlag(), (short) 2, show);
	}
	
	/**
	 * set a bit mask that is represented percent value
	 */
	public void setShowPercentValue(boolean show) {
		this.optionFlag = CVDocChartMathUtils.setMaskValue(this.getOptionFlag(), (short) 8, show);
	}
	
	/**
	 * set a bit mask that is represented series name
	 */
	public void setShowSeriesName(boolean show) {
		this.optionFlag = CVDocChartMathUtils.setMaskValue(this.getOptionFlag(), (short) 1, show);
	}
	
	/**
	 * set a bit mask that is represented value
	 */
	public void setShowValue(boolean show) {
		this.optionFlag = CVDocChartMathUtils.setMaskValue(this.getOptionFlag(), (short) 4, show);
	}
	
	/**
	 * set zeroField
	 * @param short $ zeroField
	 */
	public void setZeroField(short zeroField) {
		this.zeroField = zeroField;
	}

	
}
