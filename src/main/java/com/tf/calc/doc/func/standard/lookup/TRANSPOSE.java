package com.tf.calc.doc.func.standard.lookup;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.lookup.INDEX;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ICell;

import java.lang.reflect.Array;

/**
 * This class implements 'TRANSPOSE' which returns the transpose
 * of an array or a range.
 */
public class TRANSPOSE extends Function {

    /** Accepted parameter kinds. */
    private static final int[] paramClasses = {
        1,
    };

    /**
     * Constructor.
     */
    public TRANSPOSE() {
        setparamDefIndex((byte) 25);
        setParamTypeIndex((byte) 19);
    }

    /**
     * Converts the given cell into its value.
     * 
     * @param book the book used the function
     * @param obj a cell-object
     * @return the value of the cell, or the object itself if it is not a cell
     */
    private Object convertValue(final CVBook book, final Object obj) {
        Object ret;

        // Only cells are converted; values already taken out of cells pass through unchanged.
        if (obj instanceof ICell) {
            ICell cell = (ICell) obj;
            switch (((ICell) obj).getType()) {
                case 17:
                case 33:
                    ret = new Double(cell.getCellDoubleData());
                    break;

                case 2:
                    ret = cell.getCellTextData(book);
                    break;

                case 3:
                    ret = new Boolean(cell.getCellLogicalData());
                    break;

                case 4:
                    ret = CVErr.getErr(cell.getCellErrorData());
                    break;

                // Any cell type not listed above yields 0.
                default:
                    ret = new Double(0);
                    break;
            }
        } else {
            ret = obj;
        }
        return ret;
    }

    /**
     * Transpose the given range data.
     * 
     * @param range a range
     * @return the transposed data
     */
    private final Object transposeRange(final CVBook book, final Object[][] range)
        throws FunctionException {
        final Object[][] newRange;
        int nRow, nCol;

        // The new array takes the source's column count as its row count and its row count as its
        // column count, so a 2 x 3 input gives a 3 x 2 result. The width is read from the first
        // row, so an input with no rows fails here and get reports error code 2.
        final int[] dim = {range[0].length, range.length};
        newRange = (Object[][]) Array.newInstance(Object.class, dim);

        for (nRow = 0; nRow < newRange.length; nRow++) {
            for (nCol = 0; nCol < newRange[nRow].length; nCol++) {
                // Cell (r, c) of the result is cell (c, r) of the source, converted to a plain
                // value.
                newRange[nRow][nCol] = convertValue(book, range[nCol][nRow]);
            }
        }
        return newRange;
    }

    /**
     * @see Function#get(CVBook, Object[], int, int, int, int, int, byte, boolean)
     */
    protected final Object get(final CVBook bk, final Object[] vParam, final int sheet,
        final int row, final int col, final int existRow, final int existCol,
        final byte option, final boolean isArrayFormula) {
        Object ret;

        try {
            if (vParam[0] instanceof CVRange) {
                // A range is first read into a 2D array through INDEX.convertToArray, then
                // transposed.
                final Object newRange = INDEX
                    .convertToArray(bk, (CVRange) vParam[0], sheet);
                ret = transposeRange(bk, (Object[][]) newRange);
            } else if (vParam instanceof Object[][]) {
                ret = transposeRange(bk, (Object[][]) vParam);
            } else if (vParam instanceof Object[] && vParam[0] instanceof Object[][]) {
                ret = transposeRange(bk, (Object[][]) vParam[0]);
            } else {
                // Anything that is not a range or an array is returned unchanged.
                ret = vParam[0];
            }

        } catch (FunctionException e) {
            // Function errors are always printed here, while other failures print only in debug
            // mode.
            e.printStackTrace();
            ret = new CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            ret = new CVErr((byte) 2);
        }
        return ret;
    }

    /**
     * @see Function#getParamClasses()
     */
    public int[] getParamClasses() {
        return paramClasses;
    }

    /**
     * @see Function#getReturnClass()
     */
    public int getReturnClass() {
        return 2;
    }

    /**
     * @see Function#isPositionCalculatable()
     */
    public boolean isPositionCalculatable() {
        return true;
    }

    /**
     * @see Function#isArrayOperator()
     */
    public boolean isArrayOperator() {
        return true;
    }

    /**
     * @see Function#isArrayOperand()
     */
    public boolean isArrayOperand() {
        return false;
    }

}
