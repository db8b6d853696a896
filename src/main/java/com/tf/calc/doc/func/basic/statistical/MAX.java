/*
 * Returns the largest number among a spreadsheet function's arguments. get goes through the
 * operands in order: arrays go through scan, and ranges and each reference of a region go through
 * the shared CellRangeScaner into a listener made for that call. A missing argument counts as 0,
 * and any other value is converted with ParamConverter. After the loop the running maximum is
 * combined with the listener's, and the start value -Double.MAX_VALUE becomes 0 if nothing
 * replaced it. An error value in an array or a scanned cell ends the call with that error.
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

/**
 * Covert the function from Excel to Java.
 */
public class MAX extends Function implements ICellSelectionType {
    private static final int[] paramClasses = { 6 };
    /**
     * Made once for each instance and reused by every get call; the result that changes per call
     * lives in the listener.
     */
    private CellRangeScaner scaner;

    /** Constructor */
    public MAX() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 102);
        setParamTypeIndex((byte) 1);
        scaner = new CellRangeScaner();
    }

    /**
     * calculates the maximum value in a range of double values
     */
    public static double max(CVSheet sheet, CVRange[] area) {
        // -MAX_VALUE marks that nothing has been seen yet, so a null area or one with no
        // selected cells gives 0.
        double result = -(Double.MAX_VALUE);
        if (area != null) {
            // One selector is made for the first area and pointed at each later area with
            // initCellSelector, instead of being allocated again.
            RowBlockContainer.CellSelector selector = null;
            for (int i = 0; i < area.length; i++) {
                if (selector == null) {
                    selector = sheet.getCellSelector(
                        (byte) 4, area[i].getRow1(),
                        (short) area[i].getCol1(), area[i].getRow2(),
                        (short) area[i].getCol2());
                } else {
                    sheet.initCellSelector(selector,
                        (byte) 4, area[i].getRow1(),
                        (short) area[i].getCol1(), area[i].getRow2(),
                        (short) area[i].getCol2());
                }
                while (selector.hasNext()) {
                    // Selected cells are read as doubles here, with no check for error cells.
                    double d = selector.next().getCellDoubleData();
                    if (d > result) {
                        result = d;
                    }
                }
            }
        }
        if (result == -(Double.MAX_VALUE)) {
            return 0;
        }
        return result;
    }

    /**
     * calculates the maximum value in an array of double values
     */
    public static double max(double[] data) {
        double max = -(Double.MAX_VALUE);
        // A NaN entry never replaces max, because max < NaN is false; an empty array returns 0.
        for (int n = 0; n < data.length; n++) {
            double m = data[n];
            if (max < m) {
                max = m;
            }
        }

        if (max == -(Double.MAX_VALUE)) {
            return 0;
        }

        return max;
    }

    /**
     * scans the array taking the maximum value but throws errors.
     */
    public static double scan(Object[][] operand) throws FunctionException {
        // Unlike the two max helpers, this returns -Double.MAX_VALUE for an array with no numbers;
        // the final check in get turns that into 0.
        double max = -Double.MAX_VALUE;
        for (int i = 0; i < operand.length; i++) {
            for (int j = 0; j < operand[i].length; j++) {
                // Text, booleans and empty entries are skipped, and the first error found in
                // row-major order is thrown.
                if (operand[i][j] instanceof Number) {
                    max = Math.max(max, ((Number) operand[i][j]).doubleValue());
                } else if (operand[i][j] instanceof IErr) {
                    throw new FunctionException(
                        ((IErr) (operand[i][j])).getValue());
                }
            }
        }

        return max;
    }

    // ****************************************************************
    // Function interface
    // ****************************************************************

    @Override
    protected final Object get(CVBook book, Object[] operands, int sheetIndex,
        int row, int col, int existRow, int existCol, byte option,
        boolean isArrayCalc) {
        Object v = null;
        try {
            boolean is1904Date = book.getOptions().is1904Date();

            // A new listener for each call keeps earlier results from leaking into this one.
            MaxCellRangeScanListener listener = new MaxCellRangeScanListener();
            double max = -Double.MAX_VALUE;
            for (int i = 0; i < operands.length; i++) {
                if (operands[i] instanceof Object[][]) {
                    max = Math.max(max, scan((Object[][]) operands[i]));
                } else if (operands[i] instanceof CVRegion) {
                    CVRegion region = (CVRegion) operands[i];
                    for (int j = 0; j < region.getRefCount(); j++) {
                        scaner.scan(book, sheetIndex, region.getRef(j),
                            listener);
                    }
                } else if (operands[i] instanceof CVRange &&
                    !(operands[i] instanceof IErr)) {
                    scaner.scan(book, sheetIndex, (CVRange) operands[i],
                        listener);
                } else if (operands[i] instanceof MissArg) {
                    // A missing argument counts as 0, so MAX(-3,) gives 0 rather than -3.
                    max = Math.max(max, 0);
                } else {
                    // typeToDouble may throw a FunctionException for a value it cannot convert,
                    // and the catch below returns that error.
                    max = Math.max(max, ParamConverter.typeToDouble(book,
                        is1904Date, false, operands[i]));
                }
            }
            // Range and region cells enter the result only here, after every operand has been
            // handled.
            max = Math.max(max, listener.getMax());
            if (max == -(Double.MAX_VALUE)) {
                max = 0;
            }
            v = new Double(max);

            // In array context the number is wrapped in a 1x1 array.
            if (CVFormulaOperation.isArray(option)) {
                Object[][] arrayOperand = new Object[1][1];
                arrayOperand[0][0] = v;
                v = arrayOperand;
            }

        } catch (FunctionException fe) {
            v = new CVErr(fe.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            v = new CVErr((byte) 2);
        }
        return v;
    }

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int getReturnClass() {
        return 1;
    }

    @Override
    public boolean isArrayOperand() {
        return false;
    }

    @Override
    public boolean isArrayOperator() {
        return true;
    }

    /**
     * Keeps the running maximum of the cells the scanner hands over during one get call.
     */
    private class MaxCellRangeScanListener implements CellRangeScaner.RangeScanListener {
        private double max = -(Double.MAX_VALUE);

        public double getMax() {
            return max;
        }

        @Override
        public byte getScanItemInfo() {
            return 36;
        }

        @Override
        public void scaned(boolean itemExisting, ICell cell)
            throws FunctionException {
            // The first error cell stops the scan and is rethrown as its error index, which get
            // returns as a CVErr.
            if (cell.isErrorCell()) {
                throw new FunctionException(CVErr.getErrorIndex(cell
                    .getCellErrorData()));
            }
            // The itemExisting flag is not consulted; each cell the scanner passes counts through
            // its double value.
            max = Math.max(max, cell.getCellDoubleData());
        }
    }
}
