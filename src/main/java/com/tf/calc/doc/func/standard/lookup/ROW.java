package com.tf.calc.doc.func.standard.lookup;

import com.tf.base.Debug;
import com.tf.calc.doc.Name;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class implements 'ROW' which returns the row numbers
 * of a reference.
 */
public class ROW extends Function {

    /** Accepted parameter kinds. */
    private static final int[] paramClasses = new int[] {
        3,
    };

    /**
     * Constructor.
     */
    public ROW() {
        setparamDefIndex((byte) 86);
        setParamTypeIndex((byte) 26);
    }

    /**
     * Calculates 'ROW'.
     * 
     * @param i_ref The range(s) represented by the operation.
     * @return the rows numbers of the ref
     */
    public static double[][] row(final CVRange i_ref) throws FunctionException {
        // A null reference cannot be turned into row numbers, so it fails with error code 3
        // instead of a null pointer error.
        if (i_ref == null) {
            throw new FunctionException((byte) 3);
        }

        double[][] rows;
        int r1, r2;

        // Rows are read as given; row1 may be larger than row2, which the min and max below allow
        // for.
        r1 = i_ref.getRow1();
        r2 = i_ref.getRow2();

        // the range may be given in reverse order
        final int maxRow = Math.max(r1, r2);
        final int minRow = Math.min(r1, r2);
        // One column with one entry per row of the range, from the lower row to the higher.
        rows = new double[maxRow - minRow + 1][1];

        // generate row 
        for (int loop = 0; loop < maxRow - minRow + 1; loop++) {
            // Stored row indexes start at 0 and the result counts from 1. For rows 4 and 2 the
            // result is {3}, {4}, {5}.
            rows[loop][0] = minRow + loop + 1;
        }

        return rows;

    }

    /**
     * @see Function#get(CVBook, Object[], int, int, int, int, int, byte, boolean)
     */
    protected final Object get(final CVBook bk, final Object[] i_params,
        final int sheet, final int rowIndex, final int col, final int existRow,
        final int existCol, final byte option, final boolean isArrayFormula) {
        Object ret;
        try {
            if (i_params.length == 0) {
                ret = new Double(existRow + 1);
            } else if (i_params[0] instanceof IErr) {
                // An error argument is passed through as an error of the same value.
                ret = new CVErr(((IErr) i_params[0]).getValue());
            } else if (i_params[0] instanceof CVRange) {
                double[][] ref = row((CVRange) i_params[0]);
                // In an array formula each cell takes the row number at its own rowIndex, and
                // cells beyond the range height get error code 3. Outside array formulas only the
                // first row number is used.
                if (isArrayFormula) {
                    if (rowIndex >= ref.length) {
                        ret = new CVErr((byte) 3);
                    } else {
                        ret = new Double(ref[rowIndex][0]);
                    }
                } else {
                    ret = new Double(ref[0][0]);
                }
            } else {
                ret = new CVErr((byte) 3);
            }
        } catch (FunctionException e) {
            // Errors raised by row keep their own code; any other failure becomes error code 2.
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
     * Returns the result array space of 'ROW': one column with a row
     * for each row of the referenced range.
     * 
     * @param i_params The params of the function.
     */
    public Object[][] getResultArraySpace(final Object[] i_params) {
        Object[][] array;
        CVRange range;

        if (i_params.length > 0) {
            Object param = i_params[0];
            // A name stands for its result, and a region for its first reference only. Anything
            // that does not end up as a range gets a single cell.
            if (param instanceof Name) {
                param = ((Name) param).getResult();
            }
            if (param instanceof CVRegion && ((CVRegion) param).getRefCount() > 0) {
                param = ((CVRegion) param).getRef(0);
            }
            if (param instanceof CVRange) {
                range = (CVRange) param;
                // The height follows the range row count and the width is always one column,
                // matching the array built by row.
                array = new Object[range.getRowCount()][1];
                return array;
            }
        }
        array = new Object[1][1];
        return array;
    }

    /**
     * @see Function#getReturnClass()
     */
    public int getReturnClass() {
        return 1;
    }

    /**
     * @see Function#isReferenceValuable()
     */
    public boolean isReferenceValuable() {
        return false;
    }

    /**
     * @see Function#isPositionCalculatable()
     */
    public boolean isPositionCalculatable() {
        return true;
    }

    /**
     * @see Function#mustIgnoreSelfRef()
     */
    public final boolean mustIgnoreSelfRef() {
        return true;
    }

}
