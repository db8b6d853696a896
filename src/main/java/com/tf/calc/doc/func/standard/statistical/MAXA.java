/*
 * Computes a maximum over mixed arguments in which logical and text cells can also count. get
 * walks every operand: inline arrays go to scan, cell references go through a CellRangeScaner into
 * a MaxCellRangeScanListener, and other single values go through ParamConverter.typeToDouble. The
 * running result and the listener's maximum are combined at the end, and if neither saw a value
 * the answer is 0. The first error found in an array or a scanned cell aborts the whole call and
 * becomes a CVErr. The static maxa is a separate entry that delegates to STATISTICAL.getDblArrA
 * and MAX.max.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.CellRangeScaner;
import com.tf.calc.doc.func.basic.statistical.MAX;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.ICellSelectionType;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ICell;

public class MAXA extends Function implements ICellSelectionType {

    private static final int[] paramClasses = { 6 };

    /**
     * Built once per instance and reused for every range that get scans.
     */
    private CellRangeScaner scaner;

    public MAXA() {
        missArgPolicy = 1;

        setparamDefIndex((byte) 5);
        setParamTypeIndex((byte) 1);

        scaner = new CellRangeScaner();
    }

    /**
     * Accumulates the maximum of every cell the scanner reports. A single listener serves all
     * ranges of one get call, so its max spans all of them.
     */
    private class MaxCellRangeScanListener implements CellRangeScaner.RangeScanListener {
        private double max;

        MaxCellRangeScanListener() {
            // Starts at the lowest finite double so that any real value replaces it; get relies on
            // this sentinel to detect that nothing was counted.
            max = -Double.MAX_VALUE;
        }

        public double getMax() {
            return max;
        }

        @Override
        public byte getScanItemInfo() {
            return 60;
        }

        @Override
        public void scaned(boolean itemValue, ICell cell) throws FunctionException {
        	// When itemValue is true, TRUE counts as 1, FALSE as 0 and text as 0; when it is
        	// false, those cells are left out. Error cells always stop the scan, and every other
        	// cell contributes its double value.
        	if (cell.isLogicalCell()) {
        		if (itemValue) {
	                int num = cell.getCellLogicalData() ? 1 : 0;
	                max = Math.max(max, num);
        		}
        	} else
        	if (cell.isTextCell()) {
        		if (itemValue) {
        			max = Math.max(max, 0.0);
        		}
        	} else
        	if (cell.isErrorCell()) {
       			throw new FunctionException(CVErr.getErrorIndex(cell.getCellErrorData()));
        	} else {
                max = Math.max(max, cell.getCellDoubleData());
        	}
        }
    }

    public static final synchronized double maxa(CVBook book, int crntSheetIndex, Object[] operands) throws FunctionException{
        return MAX.max(STATISTICAL.getDblArrA(book, crntSheetIndex, operands));
    }

    /**
     * Inline arrays follow a narrower rule than cells: only Number entries count, and Strings,
     * Booleans and other objects are skipped. The first IErr throws its value, and an array with
     * no numbers returns -Double.MAX_VALUE.
     */
    public static double scan(Object[][] values) throws FunctionException {
        double max = -Double.MAX_VALUE;
        for (int row = 0; row < values.length; row++) {
            for (int col = 0; col < values[row].length; col++) {
                Object valObj = values[row][col];
                if (valObj instanceof Number) { //ignore String without being a number-string
                    max = Math.max(max, ((Number) valObj).doubleValue());
                } else if (valObj instanceof IErr) {
                	throw new FunctionException(((IErr)valObj).getValue());//  if meet error, return, ignore the other(s)
                }
            }
        }
        return max;
    }

	@Override
	protected final Object get(CVBook book, Object[] operands, int sheet, int row,
	    int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object retVal = null; 
        try {
            // Read once so that typeToDouble converts date-like operands under the workbook's date
            // system.
            boolean dateMode1904 = book.getOptions().is1904Date();
            double result = -Double.MAX_VALUE;

            MaxCellRangeScanListener scanListener = new MaxCellRangeScanListener();

            for (int i = 0; i < operands.length; i++) {
                if (operands[i] instanceof Object[][]) {
      				result = Math.max(result, scan((Object[][])operands[i]));
                } else if (operands[i] instanceof CVRegion) {
                    CVRegion region = (CVRegion)operands[i];
                    for (int j = 0; j < region.getRefCount(); j++) {
    					scaner.scan(book, sheet, region.getRef(j), scanListener);
    				}
                } else if (operands[i] instanceof CVRange
                        && !(operands[i] instanceof IErr)) {
                    scaner.scan(book, sheet, (CVRange) operands[i], scanListener);
                } else if (operands[i] instanceof MissArg) {
                	// An omitted argument counts as the value 0.
                	result = Math.max(result, 0);
                } else {
                	result = Math.max(result, ParamConverter.typeToDouble(book, dateMode1904, false, operands[i]));
                }
            }
            result = Math.max(result, scanListener.getMax());
            // If the result is still at the sentinel, no operand contributed, and the answer
            // becomes 0; MAXA over only an empty inline array is one example.
            if (result == -Double.MAX_VALUE) {
                result = 0;
            }
            Double d = new Double(result);
            // When the option asks for an array, the value is wrapped in a 1x1 Object[][].
            retVal = CVFormulaOperation.isArray(option) ? (Object)new Object[][] { { d } } : (Object)d;
        } catch (FunctionException e) {
           	retVal = new CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
            	t.printStackTrace();
            }
            retVal = new CVErr((byte) 2);
        }
        return retVal;
    }

    @Override
    public boolean isArrayOperand() {
        return false;
    }

    @Override
    public boolean isArrayOperator() {
        return true;
    }

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int getReturnClass() {
        return 1;
    }
}
