/*
 * Computes a minimum over mixed arguments in which logical and text cells can also count. get
 * feeds inline arrays to scan, cell references through a CellRangeScaner into a
 * MinCellRangeScanListener, and other single values through ParamConverter.typeToDouble. It
 * combines the running result with the listener's minimum at the end, giving 0 when nothing was
 * seen. The first error in an array or a scanned cell stops the call and is returned as a CVErr.
 * The static mina is a separate entry that delegates to STATISTICAL.getDblArrA and MIN.min.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.CellRangeScaner;
import com.tf.calc.doc.func.basic.statistical.MIN;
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

public class MINA extends Function implements ICellSelectionType {

    private static final int[] paramClasses = { 6 };

    /**
     * Created in the constructor and reused by every scan that get performs on this instance.
     */
    private CellRangeScaner scaner;

    public MINA() {
        missArgPolicy = 1;

        setparamDefIndex((byte) 5);
        setParamTypeIndex((byte) 1);

        scaner = new CellRangeScaner();
    }

    /**
     * Collects the minimum of every reported cell. get creates one listener per call and passes it
     * to each range scan, so the minimum covers every range operand together.
     */
    private class MinCellRangeScanListener implements CellRangeScaner.RangeScanListener {
        private double min;

        MinCellRangeScanListener() {
            // The largest finite double acts as a sentinel that any counted value lowers; get
            // checks for it to see whether anything was counted.
            min = Double.MAX_VALUE;
        }

        public double getMin() {
            return min;
        }

        @Override
        public byte getScanItemInfo() {
            return 60;
        }

        @Override
        public void scaned(boolean itemValue, ICell cell) throws FunctionException {
        	// With itemValue true, TRUE is 1, FALSE is 0 and text is 0; with it false, such cells
        	// are ignored. Error cells always throw, and all remaining cells contribute their
        	// double value.
        	if (cell.isLogicalCell()) {
        		if (itemValue) {
	                int num = cell.getCellLogicalData() ? 1 : 0;
	                min = Math.min(min, num);
        		}
        	} else
        	if (cell.isTextCell()) {
        		if (itemValue) {
        			min = Math.min(min, 0.0);
        		}
        	} else
        	if (cell.isErrorCell()) {
        		throw new FunctionException(CVErr.getErrorIndex(cell.getCellErrorData()));
        	} else {
                min = Math.min(min, cell.getCellDoubleData());
        	}
        }
    }

    public static final double mina(CVBook book, int crntSheetIndex, Object[] operands) throws FunctionException {
    	return MIN.min(STATISTICAL.getDblArrA(book, crntSheetIndex, operands));
    }

    /**
     * Only Number entries are compared, non-numeric objects such as Strings or Booleans are passed
     * over, and the first IErr throws its value. An array holding no numbers yields
     * Double.MAX_VALUE.
     */
    public static double scan(Object[][] values) throws FunctionException {
        double min = Double.MAX_VALUE;
        for (int row = 0; row < values.length; row++) {
            for (int col = 0; col < values[row].length; col++) {
                Object valObj = values[row][col];
                if (valObj instanceof Number) { //ignore String without being a number-string
                    min = Math.min(min, ((Number) valObj).doubleValue());
                } else if (valObj instanceof IErr) {
                	throw new FunctionException(((IErr)valObj).getValue());//  if meet error, return, ignore the other(s)
                }
            }
        }
        return min;
    }

	@Override
	protected final Object get(CVBook book, Object[] operands, int sheet, int row,
	    int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object retVal = null; 
        try {
            // Needed so that typeToDouble interprets date-like operands in the workbook's date
            // system.
            boolean dateMode1904 = book.getOptions().is1904Date();
            double result = Double.MAX_VALUE;

            MinCellRangeScanListener scanListener = new MinCellRangeScanListener();

            for (int i = 0; i < operands.length; i++) {
                if (operands[i] instanceof Object[][]) {
      				result = Math.min(result, scan((Object[][])operands[i]));
                } else if (operands[i] instanceof CVRegion) {
                    CVRegion region = (CVRegion)operands[i];
                    for (int j = 0; j < region.getRefCount(); j++) {
    					scaner.scan(book, sheet, region.getRef(j), scanListener);
    				}
                } else if (operands[i] instanceof CVRange
                        && !(operands[i] instanceof IErr)) {
                    scaner.scan(book, sheet, (CVRange) operands[i], scanListener);
                } else if (operands[i] instanceof MissArg) {
                	// A missing argument is treated as 0, which pulls the minimum down to 0
                	// whenever all other values are positive.
                	result = Math.min(result, 0);
                } else {
                	result = Math.min(result, ParamConverter.typeToDouble(book, dateMode1904, false, operands[i]));
                }
            }
            result = Math.min(result, scanListener.getMin());
            // A result still equal to the sentinel means nothing contributed, so 0 is returned
            // instead.
            if (result == Double.MAX_VALUE) {
                result = 0;
            }
            Double d = new Double(result);
            // Array evaluation receives the result as a 1x1 Object[][].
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
