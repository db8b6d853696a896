/*
 * Evaluates a spreadsheet OFFSET. get reads the row and column shifts and the optional height and
 * width as ints and hands them to offset. offset builds a new reference moved from the source
 * range's top-left corner. An error as the reference argument is passed through, and other
 * failures become CVErr values.
 */
package com.tf.calc.doc.func.basic.lookup;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class OFFSET extends Function {

    private static final int[] paramClasses = { 3, 1, 1, 1, 1 };

    public OFFSET() {
        this.missArgPolicy = 1;
        this.setparamDefIndex((byte) 75);
        this.setParamTypeIndex((byte) 27);
    }

    /**
     * Shifts the top-left corner and sizes the result from height and width. For source rows 2..4,
     * column 1, with rows 1, cols 2 and both sizes -1, the corner becomes (3, 3), height 3 becomes
     * 2 and width 1 becomes 0, giving rows 3..5, column 3.
     */
    public final static CVRange offset(CVBook book, CVRange r, int rows, int cols, int height,
            int width) throws FunctionException {
        int r1 = r.getRow1();
        int c1 = r.getCol1();

        r1 += rows;
        c1 += cols;

        // A shift above row 0 or left of column 0 gives error 3.
        if ((c1 < 0) || (r1 < 0)) {
            throw new FunctionException((byte) 3);
        }

        // -1 means the result keeps the source's row count.
        if (height == -1) {
            height = r.getRowCount();
        }

        if (width == -1) {
            width = r.getColCount();
        }

        // The decrement turns each size into an inclusive end offset. A size of zero or below
        // gives error 2.
        if ((height > 0) && (width > 0)) {
            --height;
            --width;
        } else {
            throw new FunctionException((byte) 2);
        }

        CVRange newR = null;

        // A three-dimensional source keeps its sheet span and Xti index.
        if (r instanceof CVRange3D) {
            CVRange3D r3d = (CVRange3D) r;
            CVRange3D newR3d = new CVRange3D(r3d.getFirstSheetIndex(), true, r1, true, c1, r3d
                .getLastSheetIndex(), true, r1 + height, true, c1 + width);

            newR3d.setXtiIndex(r3d.getXtiIndex());
            newR = newR3d;
        } else {
            newR = new CVRange(true, r1, true, c1, true, r1 + height, true, c1 + width);
        }

        newR.toReference();

        return newR;
    }

    @Override
    protected final Object get(CVBook book, Object[] param_values, int sheet, int row,
            int col, int existRow, int existCol, byte option, boolean isArrayCalc) {

        Object toReturn;
        try {
            if (!(param_values[0] instanceof IErr)) {
                // A non-error first argument is cast to CVRange. Any other object fails the cast
                // and becomes error 2.
                CVRange r = (CVRange) param_values[0];

                DoubleParamConverter doubleParamConverter = getDoubleParamConverter(book);
                doubleParamConverter.init(sheet, row, col);
                doubleParamConverter.setMissArgValueTo1(false);
                int rows = intValue(doubleParamConverter.getDoubleValue(param_values[1]));
                int cols = intValue(doubleParamConverter.getDoubleValue(param_values[2]));
                int height = -1;
                int width = -1;

                try {
                    // A height of 0 takes the source's row count. Any exception while reading it,
                    // including a missing fourth argument past the array's end, leaves -1, which
                    // offset also treats as the source size.
                    height = intValue(doubleParamConverter.getDoubleValue(param_values[3]));
                    if (height == 0) {
                        height = r.getRowCount();
                    }
                } catch (Exception e) {
                    height = -1;
                }

                try {
                    // Width follows the same rules as height, using the source's column count.
                    width = intValue(doubleParamConverter.getDoubleValue(param_values[4]));
                    if (width == 0) {
                        width = r.getColCount();
                    }
                } catch (Exception e) {
                    width = -1;
                }
                toReturn = offset(book, r, rows, cols, height, width);
            } else {
                toReturn = new CVErr(((IErr) param_values[0]).getValue());
            }
        } catch (FunctionException e) {
            toReturn = new CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            toReturn = new CVErr((byte) 2);
        }
        return toReturn;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 3;
    }

    @Override
    public boolean isPositionCalculatable() {
        return true;
    }

    @Override
    public boolean isReferenceValuable() {
        return false;
    }

    public final boolean mustAlwaysRecalc() {
        return true;
    }

    @Override
    public final boolean mustIgnoreSelfRef() {
        return true;
    }

}
