/*
 * Returns 1-based column numbers for COLUMN. With no argument the result is the calculating cell's
 * column, existCol + 1. With a range, column builds a one-row array of every column number the
 * range spans, and get picks one entry. getResultArraySpace sizes an array-formula result to the
 * range width, so in array calculation each result column col reads its matching entry.
 */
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
 * The COLUMN function.
 */
public class COLUMN extends Function {
    private static final int[] paramClasses = new int[] { 3 };

    public COLUMN() {
        setparamDefIndex((byte) 86);

        setParamTypeIndex((byte) 26);
    }

    /**
     * Calculates the column numbers (1-based) of the given range.
     * 
     * @param range The given range.
     * @return The result array.
     * @throws FunctionException if the range is null.
     */
    public static double[][] column(CVRange range) throws FunctionException {
        // A null range is error code 3.
        if (range == null) {
            throw new FunctionException((byte) 3);
        }

        int c1, c2;

        c1 = range.getCol1();
        c2 = range.getCol2();

        // The column ends are ordered first, so a range given with col1 greater than col2 yields
        // the same numbers.
        int max = Math.max(c1, c2);
        int min = Math.min(c1, c2);

        double[][] result = new double[1][max - min + 1];

        // Range columns are 0-based: a range over columns 2 to 4 fills the row with 3, 4 and 5.
        for (int i = 0; i < max - min + 1; i++) {
            result[0][i] = min + i + 1;
        }

        return result;
    }

    @Override
    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;

        try {
            if (params.length == 0) {
                // existCol is 0-based, so a formula in column index 4 returns 5.
                ret = new Double(existCol + 1);
            } else if (params[0] instanceof IErr) {
                ret = new CVErr(((IErr) params[0]).getValue());
            } else if (params[0] instanceof CVRange) {
                double[][] temp = column((CVRange) params[0]);

                // In an array formula, the entry at col is taken, or the first column
                // if that index is past the range width. Otherwise the first column is always
                // used.
                if (isArrayCalc) {
                    if (col >= temp[0].length) {
                        ret = new Double(temp[0][0]);
                    } else {
                        ret = new Double(temp[0][col]);
                    }
                } else {
                    ret = new Double(temp[0][0]);
                }
            } else {
                // Arguments that are neither errors nor ranges, such as a number, give error code
                // 3.
                ret = new CVErr((byte) 3);
            }
        } catch (FunctionException fe) {
            ret = new CVErr(fe.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }

            ret = new CVErr((byte) 2);
        }

        return ret;
    }

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public Object[][] getResultArraySpace(Object[] params) {
        Object param = null;

        if (params.length > 0) {
            param = params[0];

            // A name is replaced by its result before its type is checked.
            if (param instanceof Name) {
                param = ((Name) param).getResult();
            }

            // A region is sized by its first reference.
            if (param instanceof CVRegion && ((CVRegion) param).getRefCount() > 0) {
                param = ((CVRegion) param).getRef(0);
            }

            if (param instanceof CVRange) {
                // A range three columns wide gives a 1×3 result space.
                return new Object[1][((CVRange) param).getColCount()];
            }
        }

        // Without params or a usable range argument, the result is a single cell.
        return new Object[1][1];
    }

    @Override
    public int getReturnClass() {
        return 1;
    }

    @Override
    public boolean isPositionCalculatable() {
        return true;
    }

    @Override
    public boolean isReferenceValuable() {
        return false;
    }

    @Override
    public final boolean mustIgnoreSelfRef() {
        return true;
    }
}
