/*
 * Holds a sheet, its print info and its last row and column, all captured when the object is
 * built. The remaining paper, printable-area, content, title and zoom fields start at 0 or 1.0,
 * and nothing in this class reads or changes them.
 */
package com.tf.cvcalc.doc;

public class CVPaperSizeMgr
{
	private CVSheet sheet =   null;
	private CVPrintInfo info =   null;
	private int paperWidthInPoint =  0;
	private int paperHeightInPoint =  0;
	private int paperWidthInPixel =  0;
	private int paperHeightInPixel =  0;
	private int printableX =  0;
	private int printableY =  0;
	private int printableWidth =  0;
	private int printableHeight =  0;
	private int svAreaX =  0;
	private int svAreaY =  0;
	private int svAreaWidth =  0;
	private int svAreaHeight =  0;
	private int contentX =  0;
	private int contentY =  0;
	private int contentWidth =  0;
	private int contentHeight =  0;
	private int contentWidthNoCrop =  0;
	private int contentHeightNoCrop =  0;
	private int currTopRow =  0;
	private int rowCount =  0;
	private int currLeftMostCol =  0;
	private int colCount =  0;
	private int titleColsPixel =  0;
	private int titleRowsPixel =  0;
	private float printZoom =  1.0F;
	private int lastRow = 0;
	private int lastCol = 0;
	
	
	/**
	 * Needs a non-null sheet; print info and the maximum row and column are read once, so later
	 * changes to the sheet are not reflected.
	 */
	public CVPaperSizeMgr(CVSheet sheet){
		super();
		this.sheet = sheet;
		this.info = sheet.getPrintInfo();
		this.lastRow = sheet.getMaxRow();
		this.lastCol = sheet.getMaxCol();
	}
}
