package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.CellRangeScaner;
import com.tf.calc.doc.func.basic.statistical.AVERAGE;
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

public class AVERAGEA extends Function implements ICellSelectionType {

    private static final int[] paramClasses = { 6 };

    /**
     * Reused by every call to get. The per-call totals live in a fresh listener, so nothing
     * carries over between evaluations.
     */
    private CellRangeScaner scaner;

    /**
     * does the average operation on the arguments
     */
    public static final synchronized double averagea(CVBook book, int sheetIdx, Object[] arguments) throws FunctionException {
        double[] val = STATISTICAL.getDblArrA(book, sheetIdx, arguments);
        return AVERAGE.average(val);
    }

    /**
     * Function which scans a given two-dimensional array and adds the values of
     * all number and logical cells to the final result which has to be provided
     * as array with two items. The first item of this array will be replaced by
     * the total sum of those cells. The second item will be replaced by the
     * total amount of cells which have been used for summation.
     * 
     * @param o
     *            the two-dimensional object array (a range of cells)
     * @param result
     *            the array with the pre-, and afterwards final result. The
     *            average can only be calculated after calling this method.
     * 
     */
    public static void scan(Object o[][], double[] result) throws FunctionException {
        // Both items are overwritten, not added to. A caller that scans several arrays into one
        // buffer must read the values after each call.
        result[0] = 0.0;
        result[1] = 0.0;

        Object o0;
        for (int row = 0; row < o.length; row++) {
            for (int col = 0; col < o[row].length; col++) {

                o0 = o[row][col];

                // Numbers add their value and booleans add 1 or 0, and each counts once. For {3,
                // TRUE, "x"} the total is 4 and the count is 2.
                if (o0 instanceof Number) {
                    result[0] += ((Number) o0).doubleValue();
                    result[1]++;
                } else if (o0 instanceof Boolean) {
                    result[0] += ((Boolean) o0).booleanValue() ? 1 : 0;
                    result[1]++;
                } else if (o0 instanceof IErr) {
                    // The first error value met aborts the scan and becomes the function's result.
                    throw new FunctionException(((IErr) o0).getValue());
                }
                // else a string, which is not counted for real
            }
        }
    }

    public AVERAGEA() {
        super();
        missArgPolicy = 1;
        setparamDefIndex((byte) 5);
        setParamTypeIndex((byte) 1);

        // create cell range scaner for the optimization
        scaner = new CellRangeScaner();
    }

    /** {@inheritDoc}} */
    protected final Object get(CVBook book, Object[] arguments, int sheetIdx, int rowIdx, int colIdx, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;

        try {
            // Shared by every array argument. scan resets it, so its values are folded into
            // arraysTotal and arraysCount right after each call.
            double[] resultingArray = new double[2];
            double arraysTotal = 0.0;
            int arraysCount = 0;
            boolean is1904Date = book.getOptions().is1904Date();
            AverageCellRangeScanListener nsl = new AverageCellRangeScanListener();

            for (int i = 0; i < arguments.length; i++) {
                if (arguments[i] instanceof CVRegion) { // we need optimization.

                    CVRegion region = (CVRegion) arguments[i];

                    // All references of a region feed the same listener, so their cells add to one
                    // total and one count.
                    for (int idx = 0; idx < region.getRefCount(); idx++) {

                        CVRange range = region.getRef(idx);
                        scaner.scan(book, sheetIdx, range, nsl);
                    }
                } else if ((arguments[i] instanceof CVRange) && !(arguments[i] instanceof IErr)) {
                    CVRange range = (CVRange) arguments[i];
                    scaner.scan(book, sheetIdx, range, nsl);
                } else if (arguments[i] instanceof Object[][]) {
                    scan((Object[][]) arguments[i], resultingArray);
                    arraysTotal += resultingArray[0];
                    arraysCount += resultingArray[1];
                } else if (arguments[i] instanceof MissArg) {
                    // skip missargs
                } else {
                    // A plain value adds its converted number and counts as exactly one item.
                    arraysTotal += ParamConverter.typeToDouble(book, is1904Date, false, arguments[i]);
                    arraysCount++;
                }
            }

            double total = arraysTotal + nsl.getTotal();
            int count = arraysCount + (int) nsl.getCount();
            result = new Double(AVERAGE.average(total, count));

            // finally check for array operation
            if (CVFormulaOperation.isArray(option)) {
                // In an array formula the single average is returned as a 1 x 1 array.
                Object arr[][] = new Object[1][1];
                arr[0][0] = result;
                result = arr;
            }

        } catch (FunctionException ex) {
            result = new CVErr(ex.getErrorType());
        } catch (Throwable e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            result = new CVErr((byte) 2);
        }

        return result;
    }

    /** {@inheritDoc}} */
    public int[] getParamClasses() {
        return paramClasses;
    }

    /** {@inheritDoc}} */
    public int getReturnClass() {
        return 1;
    }

    /** {@inheritDoc}} */
    public boolean isArrayOperand() {
        return false;
    }

    /** {@inheritDoc}} */
    public boolean isArrayOperator() {
        return true;
    }

    private class AverageCellRangeScanListener implements CellRangeScaner.RangeScanListener {
        private double total;

        private int count;

        /** {@inheritDoc}} */
        public byte getScanItemInfo() {
            return 60;
        }

        public double getCount() {
            return count;
        }

        public double getTotal() {
            return total;
        }

        /** {@inheritDoc}} */
        public void scaned(boolean isTypeSelected, ICell cell) throws FunctionException {
            // Logical and text cells count only when isTypeSelected is true. TRUE then adds 1,
            // while FALSE and text add 0 but still raise the count, which lowers the average.
            if (cell.isLogicalCell()) {
                if (isTypeSelected) {
                    if (cell.getCellLogicalData()) {
                        total += 1;
                    }

                    count++;
                }
            } else if (cell.isTextCell()) {
                if (isTypeSelected) {
                    count++;
                }
            } else if (cell.isErrorCell()) {
                // An error cell stops the whole evaluation with its error index.
                byte v = CVErr.getErrorIndex(cell.getCellErrorData());
                throw new FunctionException(v);
            } else {
                // Every remaining cell kind adds its double value and always counts.
                total += cell.getCellDoubleData();
                count++;
            }
        }
    }
}
