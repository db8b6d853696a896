/*
 * Implements the worksheet CELL function. The first argument names the fact to report, and the
 * optional second argument is a reference; only that reference's top-left cell is examined. get
 * upper-cases the name and works out the sheet and range, using the formula's own cell when no
 * reference is given. It then dispatches on the name to read the format, data, column width or
 * book path. COLOR calls parseColorFormat to inspect the number format string, and every failure
 * becomes a CVErr.
 */
package com.tf.calc.doc.func.standard.info;

import com.tf.base.Debug;
import com.tf.cvcalc.ToolkitHelper;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVBookInfo;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.RangeUnparser;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

import java.util.Locale;

public class CELL extends Function {
    /**
     * This shared static array is handed out by getParamClasses to every instance, so callers must
     * not change it.
     */
    private static final int[]	paramClasses	= { 1, 3 };
    
    public CELL() {
    	this.missArgPolicy = 1;
    	this.setparamDefIndex((byte)87);
    	this.setParamTypeIndex((byte)0x21); 
    }
    
    /**
     * Returns true only when the second section of the format, the text after the first ';' up to
     * the next ';' or the end, contains "[Red]". For "0.00;[Red]-0.00" that section is
     * "[Red]-0.00", giving true; null or a format with no ';' gives false.
     */
    private boolean parseColorFormat(String fmt) {
    	
    	if(null == fmt) return false;
    	
    	int colorStart = fmt.indexOf(';');
        if(colorStart == -1)
        	return false;
        
        int colorEnd   = fmt.indexOf(';', colorStart + 1);
        
        String colorStr;
        if(colorEnd == -1) {
        	colorStr = fmt.substring(colorStart + 1);
        } else {
        	colorStr = fmt.substring(colorStart + 1, colorEnd);
        }
        // 인덱스 컬러 포맷은 인식할 수 없다.
        if(colorStr.indexOf("[Red]") != -1)
        	return true;
        else
        	return false;
	}


	@Override
    protected final Object get(CVBook doc, Object[] params, int defaultSheet, 
    		int row, int colIndex, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;
        try {
            StringParamConverter cvt = getStringParamConverter(doc);
            cvt.init(defaultSheet, row, colIndex);
            // Upper-casing with Locale.US keeps name matching the same whatever the default
            // locale's case rules are.
            String method = (cvt.getStringValue(params[0])).toUpperCase(Locale.US);
            Object ref = null;
            if (params.length >= 2) {
                ref = params[1];
            }
            int sheetIndex = defaultSheet;
            // A 3D reference is accepted only when it spans exactly one sheet, and that sheet's
            // index replaces defaultSheet; a multi-sheet reference ends the call with error 2.
            if (ref instanceof CVRange3D) {
                CVRange3D range3D = (CVRange3D) ref;
                if (range3D.getFirstSheetIndex() == range3D.getLastSheetIndex()) {
                    sheetIndex = range3D.getFirstSheetIndex();
                } else {
                	return new CVErr((byte) 2);
                }
            }
            CVRange currRange;
            if(ref instanceof CVRange) {
                currRange = (CVRange) ref;
            } else if (ref == null) {
            	// With no reference argument, the function describes the cell that holds the
            	// formula, as a one-cell range at (row, colIndex).
            	currRange = new CVRange(row, colIndex, row, colIndex);  
            } else {
            	return new CVErr((byte) 2);
            }
            // Every lookup below reads the reference's sheet (defaultSheet when it has none) and
            // only the top-left cell of the reference.
            CVSheet currSheet = doc.getSheet(sheetIndex);
            if (method.equals("ADDRESS")) {
                ret = RangeUnparser.getRangeStr(currRange.getRow1(), currRange.getCol1(), false, false, false, 0, 0);
            } else if (method.equals("COL")) {
                // Indexes are zero-based internally, so column index 0 reports 1.0; ROW below
                // follows the same rule.
                ret = new Double(currRange.getCol1() + 1);
            } else if (method.equals("COLOR")) {
            	CellFormat cFmt = currSheet.getCellFormat(currRange.getRow1(), currRange.getCol1());
        		Format format = (Format)	currSheet.getBook().getFormatStrMgr().get(cFmt.getFormat());
        		// COLOR yields the numbers 1.0 or 0.0, as PROTECT does.
        		ret = new Double(this.parseColorFormat(format.toString()) ? 1 : 0);
            } else if (method.equals("CONTENTS")) {
            	ret = currSheet.getCellData(currRange.getRow1(), currRange.getCol1());
            } else if (method.equals("FILENAME")) {
            	CVBookInfo docProp = doc.getBookInfo();
            	String filename = "";
            	
            	if(null != docProp) {
            		// readString yields null when the key is absent, and the test below turns that
            		// into an empty result. With no book info, the "" default also gives "".
            		filename = docProp.readString("String Path", null);
            	}
            	
            	if(filename == null || filename.length() == 0
            			|| filename.equals(System.getProperty("file.separator") + docProp.readString("String Path", null))) {
            		ret = "";
            	} else {
            		// The split uses the later of the last '/' and the last '\\', so both
            		// separator styles work. "/docs/book.xls" on sheet "Sheet1" gives
            		// "/docs/[book.xls]Sheet1", and a bare "book.xls" (pos -1) gives
            		// "[book.xls]Sheet1".
            		int posSlash = filename.lastIndexOf("/");
            		int posBack = filename.lastIndexOf("\\");
            		int pos = Math.max(posSlash, posBack);
            
            		ret = filename.substring(0, pos + 1) + "[" + filename.substring(pos + 1) + "]" + currSheet.getName();
            	}
            } else if (method.equals("FORMAT")) {
            	// FORMAT, PARENTHESES and PREFIX are recognised names, but each always yields
            	// error 2.
            	ret = new CVErr((byte) 2);
            } else if (method.equals("PARENTHESES")) {
            	ret = new CVErr((byte) 2);
            } else if (method.equals("PREFIX")) {
            	ret = new CVErr((byte) 2);
            } else if(method.equals("PROTECT")) {
            	CellFormat cFmt = currSheet.getCellFormat(currRange.getRow1(), currRange.getCol1());
            	double protectStatus = cFmt.isLocked() ? 1 : 0;
            	ret = new Double(protectStatus);
			} else if(method.equals("ROW")) {
            	ret = new Double(currRange.getRow1() + 1);
            } else if(method.equals("TYPE")) {
            	// Empty and blank cells both report "b" and text cells report "l". Every other
            	// content, including numbers and errors, reports "v".
            	if(currSheet.isCellEmpty(currRange.getRow1(), currRange.getCol1()) ||
            			currSheet.isCellBlank(currRange.getRow1(), currRange.getCol1())) {
            		ret = "b";
                } else if(currSheet.isCellText(currRange.getRow1(), currRange.getCol1())) {
                	ret = "l";
                } else {
                	ret = "v";
                }
            } else if (method.equals("WIDTH")) {
            	int intWidth = 0;
        		int col = currRange.getCol1();
        		short   colWidth     = currSheet.getColInfoMgr().getColWidth(col);
        		
        		// Column width divided by the width of the digit "0" in the default font
        		CellFormat cf = (CellFormat)doc.getCellFormatMgr().get(0);
        		CellFont font = (CellFont)doc.getCellFontMgr().get(cf.getCellFont());
        		
        		double zeroWidth = ToolkitHelper.getShared().getTextWidth("0", font, 1.0f);
        
        		// Example: a column width of 64 with a digit width of 7 gives 64 / 7 ≈ 9.14, which
        		// rounds to 9.0.
        		intWidth = (int)Math.round(colWidth / zeroWidth); 
        		ret = new Double(intWidth);
            } else {
            	ret = new CVErr((byte) 2);
            }
        } catch (FunctionException e) {
            // A FunctionException passes its own error type through; any other throwable becomes
            // error 2.
            ret = new CVErr(e.getErrorType());
        } catch (Throwable e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            ret = new CVErr((byte) 2);
        }
        return ret;
    }
    
    public int[] getParamClasses() {
        return paramClasses;
    }

    public Object[][] getResultArraySpace(Object[] arrays) {
        return CVFormulaOperation.getResultArraySpaceOfValue(this, arrays);
    }

    public int getReturnClass() {
        return 1;
    }

    public final boolean mustIgnoreSelfRef() {
        return false;
    }
    
    /**
     * Returning true makes the cell recalculate on every pass, since results such as WIDTH,
     * FILENAME or PROTECT can change without any referenced value changing.
     */
    public final boolean mustAlwaysRecalc() {
        return true;
    }
}
