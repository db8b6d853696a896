/*
 * Multiplies corresponding cells of several equally sized arrays and adds up those products. get
 * turns every argument into a double matrix: a single Double is wrapped as a 1x1 array, an error
 * value is rethrown with its own error type, and the result is converted by
 * ParamConverter.objectToDouble using the book's 1904 date setting. The first argument fixes the
 * row and column counts that all the others must match. The matrices then go to the static
 * sumproduct method, and any FunctionException becomes a CVErr with its error type.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * the function of summing the products of the specified references.
 * 
 */
public class SUMPRODUCT extends Function {

    private static final int[] paramClasses = new int[] { 2, 2 };

    public SUMPRODUCT() {
        missArgPolicy = 1;
        missArg = MISS_ARG_AS_VALUE_ERR;
        setparamDefIndex((byte) 7);
        setParamTypeIndex((byte) 17);
    }

    /**
     * Returns the sum of products of corresponding cells in equally sized
     * arrays.
     * 
     * @param arrays
     *            An array of type 'double[][]'. Each 'double[][]' is equally
     *            sized.
     * @return the sum of products of corresponding cells in the equally
     *         sized arrays.
     */
    public static final double sumproduct(Object[] arrays) throws FunctionException {
        double result = 0.0;

        // These reads sit outside the try, so an empty argument list fails here with an index
        // error, which get reports as error type 2.
        int rowLen = ((double[][]) arrays[0]).length;
        int colLen = ((double[][]) arrays[0])[0].length;

        try {
            for (int r = 0; r < rowLen; r++) {
                for (int c = 0; c < colLen; c++) {
                    double partial = 1.0;
                    for (int a = 0; a < arrays.length; a++) {
                        double value = ((double[][]) arrays[a])[r][c];
                        // A NaN in any array zeroes that cell's whole product; with {1, 2} and {3,
                        // NaN} the cells give 3 and 0, for a sum of 3.
                        if (Double.isNaN(value)) {
                            partial = 0;
                            break;
                        }
                        partial *= value;
                    }
                    result += partial;
                }
            }

            if (Double.isInfinite(result) || Double.isNaN(result)) {
                throw new FunctionException((byte) 5);
            }
        } catch (FunctionException fe) {
            throw fe;
        } catch (Exception ee) {
            throw new FunctionException((byte) 5);
        }
        return result;
    }

    protected final Object get(CVBook book, Object[] inArgs, int sheet, int rowIndex, int col, int existRow, int existCol, byte option,
            boolean isArrayCalc) {

        Object value = null;

        try {
            boolean is1904Date = book.getOptions().is1904Date();

            int rowCount = -1;
            int colCount = -1;
            double[][][] arrays = new double[inArgs.length][][];
            for (int ii = 0; ii < inArgs.length; ii++) {
                Object currData = inArgs[ii];
                if (currData instanceof Double) {
                    // Wrap a single value in a 1x1 array
                    currData = new Object[][] { { currData } };
                } else if (currData instanceof CVErr) {
                    throw new FunctionException(((CVErr) currData).getValue());
                } else if (!(currData instanceof Object[][])) {
                    // Invalid argument type
                    throw new FunctionException((byte) 2);
                }

                double[][] currArray = null;

                currArray = ParamConverter.objectToDouble(book, sheet, (Object[][]) currData, false, is1904Date);
                // The first matrix sets the expected shape; each later one must have the same row
                // count and first-row length, or error type 2 is raised.
                if (rowCount == -1) {
                    rowCount = currArray.length;
                    colCount = currArray[0].length;
                } else if ((currArray.length != rowCount) || (currArray[0].length != colCount)) {
                    throw new FunctionException((byte) 2);
                }

                arrays[ii] = currArray;
            }
            value = new Double(SUMPRODUCT.sumproduct(arrays));
        } catch (FunctionException fe) {
            value = new CVErr(fe.getErrorType());
        } catch (Throwable th) {
            if (Debug.isDebug()) {
                th.printStackTrace();
            }
            value = new CVErr((byte) 2);
        }
        return value;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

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
