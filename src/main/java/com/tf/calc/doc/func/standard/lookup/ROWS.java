package com.tf.calc.doc.func.standard.lookup;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class implements 'ROWS' which returns the number of rows
 * of a reference.
 */
public class ROWS extends Function {

    /** Accepted parameter kinds. */
    private static final int[] paramClasses = {
        3,
    };

    /**
     * Constructor.
     */
    public ROWS() {
        setparamDefIndex((byte) 25);
        setParamTypeIndex((byte) 26);
    }

    /**
     * Calculates 'ROWS'.
     * 
     * @param i_ref The range(s) represented by the operation.
     * @return the number of rows of the reference
     */
    public static int rows(final Object i_ref) throws FunctionException {

        // check invalid case
        if (i_ref == null) {
            // A null argument is error code 2, the same as an unsupported type below.
            throw new FunctionException((byte) 2);
        }

        int rows;
        if (i_ref instanceof IErr) {
            // An error argument is rethrown with its own code, so get returns that same error.
            throw new FunctionException(((IErr) i_ref).getValue());
        } else if (i_ref instanceof CVRange) {
            rows = ((CVRange) i_ref).getRowCount();
        } else if (i_ref instanceof Object[][]) {
            // For a 2D array the count is the length of the outer array, taken as the number of
            // rows.
            rows = ((Object[][]) i_ref).length;
        } else if (i_ref instanceof Double) {
            // A single number counts as one row.
            rows = 1;
        } else {
            throw new FunctionException((byte) 2);
        }

        return rows;
    }

    /**
     * @see Function#get(CVBook, Object[], int, int, int, int, int, byte, boolean)
     */
    protected final Object get(final CVBook bk, final Object[] i_params,
        final int sheet, final int row, final int col, final int existRow,
        final int existCol, final byte option, final boolean isArrayFormula) {
        Object ret;
        try {
            // With no arguments this index fails, and the catch below turns it into error code 2.
            Object arr = i_params[0];

            ret = new Double(rows(arr));
        } catch (FunctionException e) {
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
        return 1;
    }

    /**
     * @see Function#mustIgnoreSelfRef()
     */
    public final boolean mustIgnoreSelfRef() {
        return true;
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
