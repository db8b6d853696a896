/*
 * Returns a linearly interpolated quartile of a data set. get converts arg[0] to a double array
 * and passes arg[1] through intValue to obtain the quartile number, then calls quartile. quartile
 * sorts the data with QSORT.sort and interpolates between neighbouring sorted values. A
 * FunctionException is turned into a CVErr of its type, and any other Throwable into CVErr type 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the quartile of a data set.
 */
public class QUARTILE extends Function {
    protected final Object get(final CVBook book, final Object[] arg,
            final int currentTabIndex, final int currentRow, final int currentCol,
            final int existRow, final int existCol, final byte option,
            final boolean isArrayCalc) {
        Object result;
        try {
            DoubleArrayParamConverter arrayConv = getDoubleArrayParamConverter(book);
            arrayConv.init(currentTabIndex, arg[0]);
            double[] r1 = arrayConv.getDoubleValues();
            DoubleParamConverter conv = getDoubleParamConverter(book);
            conv.init(currentTabIndex, currentRow, currentCol);
            int order = intValue(conv.getDoubleValue(arg[1]));
            double value = QUARTILE.quartile(r1, order);
            result = new Double(value);
        } catch (FunctionException e) {
            result = new CVErr(e.getErrorType());
        } catch (Throwable t) {
        	if (Debug.isDebug())
        		t.printStackTrace();
            result = new CVErr((byte) 2);
        }
        return result;
    }

    private static final int[] paramClasses = { 3, 1 };

    /**
     * {@inheritDoc}
     */
    public int[] getParamClasses() {
        return paramClasses;
    }

    /**
     * {@inheritDoc}
     */
    public Object[][] getResultArraySpace(Object[] arg) {
        return CVFormulaOperation.getResultArraySpaceOfValue(this, arg);
    }

    /**
     * {@inheritDoc}
     */
    public final boolean mustIgnoreSelfRef() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public int getReturnClass() {
        return 1;
    }

    public QUARTILE() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 42);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Returns the quartile of a data set.
     * @param r1 The range of refs of the doubles to be examined.
     * @param quart The argument of the quartile. Must be 0..4, inclusive.
     * @return The result.
     * @throws FunctionException if the data set or the 'quart' is invalid.
     */
    public static final synchronized double quartile(double[] r1, int quart) throws FunctionException {
        // An empty data set or one longer than 8191 values gives error 5.
        if (r1.length == 0 || r1.length > 8191) {
            throw new FunctionException((byte) 5);
        }

        if (quart < 0 || quart > 4) {
            throw new FunctionException((byte) 5);
        }

        // QSORT.sort swaps elements within the given array and returns that same array, so the
        // caller's array ends up sorted in place.
        r1 = QSORT.sort(r1);
        // Position in the sorted data. Example: {1,2,3,4} with quart 1 gives 0.75, so index 0 and
        // d 0.75, and the value is 0.25*1 + 0.75*2 = 1.75. Quart 0 gives the minimum and quart 2
        // the median.
        double dindex = quart * 0.25 * (r1.length - 1);
        int index = (int) dindex;
        double d = dindex - index;

        double value;
        // Quart 4, or a single-value data set, puts the position on the last element. Without this
        // branch index+1 would run past the end of the array.
        if (dindex == r1.length - 1) {
            value = r1[r1.length - 1];
        } else {
            value = ((1 - d) * r1[index] + d * r1[index + 1]);
        }

        if (Double.isInfinite(value) || Double.isNaN(value)) {
            throw new FunctionException((byte) 5);
        }

        return value;
    }
}
