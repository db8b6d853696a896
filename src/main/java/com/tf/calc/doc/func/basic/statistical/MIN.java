/*
 * Computes the spreadsheet MIN function, the smallest numeric value across all of its operands.
 * get visits each operand in turn: inline arrays go through scan, regions and ranges go through
 * the shared CellRangeScaner, which feeds a per-call listener holding a running minimum, missing
 * arguments count as 0, and any other scalar is converted with ParamConverter. After the loop the
 * listener's minimum is merged in, and a result still at Double.MAX_VALUE becomes 0. Any error
 * value met along the way becomes a CVErr. The static min overloads are separate helpers and get
 * does not call them.
 */
package com.tf.calc.doc.func.basic.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.CellRangeScaner;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.ICellSelectionType;
import com.tf.cvcalc.doc.RowBlockContainer;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ICell;

public class MIN extends Function implements ICellSelectionType {
    
    /**
     * Collects the minimum over every range and region scanned during one get call; get creates a
     * new one per call, so no minimum carries over between evaluations.
     */
    private class MinCellRangeScanListener implements CellRangeScaner.RangeScanListener {
        /**
         * Starts at Double.MAX_VALUE, so getMin returns that sentinel when no cell was scanned,
         * and get later maps it to 0.
         */
        private double min = Double.MAX_VALUE;
        
        public double getMin() {
            return min;
        }
        
        public byte getScanItemInfo() {
            return 36;
        }
        
        /**
         * An error cell aborts the whole scan by throwing, and get turns the exception into a
         * CVErr; which cells arrive here at all depends on the value getScanItemInfo returns.
         */
        public void scaned(boolean patternCatch, ICell c) throws FunctionException {
            if (c.isErrorCell()) {
                throw new FunctionException(CVErr.getErrorIndex(c.getCellErrorData()));
            }
            min = Math.min(min, c.getCellDoubleData());
        }
    }
    
    /** Parameter class definition */
    private static final int[] paramClasses =
        new int[] {
            6
        };
    
    /**
     * One scanner is kept per MIN instance and reused for every range; the running minimum lives
     * in the listener, not here.
     */
    private CellRangeScaner scaner;
    
    public MIN() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 102);
        setParamTypeIndex((byte)1);
        scaner = new CellRangeScaner();
    }
    
    /**
     * Returns the minimum value of the input cell range.
     * @param sheet - each cell in this sheet is examined
     * @param ranges - ranges which takes part in the calculation
     * @return min double
     */
    public static double min(CVSheet sheet, CVRange[] ranges) {
        // A null array gives 0.0, but an empty or cell-less array leaves min at Double.MAX_VALUE
        // and returns it unchanged, unlike the double[] overload.
        if (ranges == null) {
            return 0.0;
        }
        double min = Double.MAX_VALUE;
        RowBlockContainer.CellSelector sel = null;
        for (int i = 0; i < ranges.length; i++) {
            // A single selector is created for the first range and re-initialised for each later
            // range instead of being allocated again.
            if (sel == null) {
                sel = sheet.getCellSelector((byte) 4, ranges[i].getRow1(),
                    (short)ranges[i].getCol1(), ranges[i].getRow2(),
                    (short)ranges[i].getCol2());
            } else {
                sheet.initCellSelector(sel, (byte) 4, ranges[i].getRow1(),
                    (short)ranges[i].getCol1(), ranges[i].getRow2(),
                    (short)ranges[i].getCol2());
            }
            
            while (sel.hasNext()) {
                ICell cell = sel.next();
                double value = cell.getCellDoubleData();
                if (min > value) {
                    min = value;
                }
            }
            
        }
        
        return min;
    }
    
    /**
     * Returns the minimum of the given values, or 0 if there is none.
     * @param vals - values to be examined
     * @return min value
     */
    public static double min(double[] vals) {
        double min = Double.MAX_VALUE;
        double value = 0.0;
        for (int i = 0; i < vals.length; i++) {
            value = vals[i];
            if (min > value) {
                min = value;
            }
        }
        // The sentinel maps to 0, so an empty array gives 0, and so does an array whose smallest
        // value is Double.MAX_VALUE itself.
        if (min == Double.MAX_VALUE) {
            min = 0;
        }
    	return min;
    }
    
    /**
     * This method scans the given array, returns the minimum number.
     * @param param the array which stores the parameters.
     * @return scan result.
     */
    public static double scan(Object[][] param) throws FunctionException {
        // Non-numeric, non-error entries such as strings are skipped, and the first IErr aborts.
        // With no numbers it returns Double.MAX_VALUE, which get later maps to 0.
        double min = Double.MAX_VALUE;
        for (int i = 0; i < param.length; i++) {
            for (int j = 0; j < param[i].length; j++) {
                Object o = param[i][j];
                if (o instanceof Number) {
                    min = Math.min(min, ((Number)o).doubleValue());
                } else 
                if (o instanceof IErr) {
                    throw new FunctionException(((IErr) o).getValue());
                }
            }
        }
        return min;
    }
    
    protected final Object get(CVBook book, Object[] operands, int sheet, int row,
            int col, int existRow, int existCol,
            byte arrayOption, boolean isArrayCalc)
    {
        Object result = null;
        
        try {
            boolean bIs1904Date = book.getOptions().is1904Date();
            MinCellRangeScanListener minScanLis = new MinCellRangeScanListener();
            double min = Double.MAX_VALUE;
            for (int i = 0; i < operands.length; i++) {
                // The CVRange branch excludes IErr, so an operand that is both falls through to
                // the final conversion branch.
                if (operands[i] instanceof Object[][]) {
                    // array
                    min = Math.min(min, scan((Object[][]) operands[i]));
                } else
                if (operands[i] instanceof CVRegion) {
                    CVRegion region = (CVRegion)operands[i];
                    for (int j = 0; j < region.getRefCount(); ++j) {
                        scaner.scan(book, sheet, region.getRef(j), minScanLis);
                    }
                } else
                if (operands[i] instanceof CVRange && !(operands[i] instanceof IErr)) {
                    // range
                    scaner.scan(book, sheet, (CVRange) operands[i], minScanLis);
                } else
                if (operands[i] instanceof MissArg) {
                    // A missing argument counts as 0: for operands 5 and a missing one, min goes
                    // from MAX_VALUE to 5 and then to 0.
                    min = Math.min(min, 0);
                } else
                {
                    // Remaining scalars are converted with the book's 1904-date setting; values
                    // that cannot convert throw and end as a CVErr.
                    min = Math.min(min, ParamConverter.typeToDouble(book, bIs1904Date, false, operands[i]));
                }
            }
            // The array and scalar minimum is combined with the range minimum: an array minimum of
            // 3 and a range minimum of 1 give 1.
            min = Math.min(min, minScanLis.getMin());
            // minimum 값이 계산되지 않았을 경우 0을 돌려준다.
            if (min == Double.MAX_VALUE) {
                min = 0;
            }
            result = new Double(min);
            // MIN 펑션이 단순히 scalar value를 돌려주는 것이 아니고,
            // Array Formula에 의해서 그 결과값이 array로 바꾸어야 한다.
            if (CVFormulaOperation.isArray(arrayOption)) {
                result = new Object[][] {
                    { result }
                };
            }
        } catch (FunctionException e) {
            // The error type carried by the FunctionException becomes the cell result. Any other
            // throwable becomes error code 2, with the stack trace printed only in debug mode.
            result = new CVErr(e.getErrorType());
        } catch (Throwable th) {
            if (Debug.isDebug()) th.printStackTrace();
            result = new CVErr((byte) 2);
        }
        return result;
    }
    
    /** @see Function#getParamClasses() */
    public int[] getParamClasses() {
        return paramClasses;
    }
    
    /** @see Function#getReturnClass() */
    public int getReturnClass() {
        return 1;
    }
    
    public boolean isArrayOperator() {
        return true;
    }

	public boolean isArrayOperand() {
		return false;
	}
}
