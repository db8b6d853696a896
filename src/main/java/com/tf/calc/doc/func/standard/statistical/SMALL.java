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
 * Returns the k-th smallest value in a data set. 
 *
 */
public class SMALL extends Function {
    protected final Object get(CVBook book, Object[] arg, final int currentTabIndex,
            final int currentRow, final int currentCol, final int existRow,
            final int existCol, final byte option, final boolean isArrayCalc) {
        Object result;
        try {
            DoubleArrayParamConverter arrayConv = getDoubleArrayParamConverter(book);
            arrayConv.init(currentTabIndex, arg[0]);
            double[] r1 = arrayConv.getDoubleValues();
            DoubleParamConverter conv = getDoubleParamConverter(book);
            conv.init(currentTabIndex, currentRow, currentCol);
            conv.setExternalStringError(true);
            // k goes through intValue before the range check in small.
            int k = intValue(conv.getDoubleValue(arg[1]));
            double value = SMALL.small(r1, k);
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
     * @see Function#getParamClasses()
     */
    public int[] getParamClasses() {
        return paramClasses;
    }

    public Object[][] getResultArraySpace(Object[] arg) {
        return CVFormulaOperation.getResultArraySpaceOfValue(this, arg);
    }

    /**
     * @see Function#getReturnClass()
     */
    public int getReturnClass() {
        return 1;
    }

    public SMALL() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 42);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Sorts in ascending order by quicksort algorithm. 
     * 
     * @param r The array to sort
     * @param left The first index
     * @param right The last index
     * @return The sorted array
     */
    public static synchronized double[] ascendSort(double r[], int left, int right) {
        // Quicksort in place using patition. It returns the same array, so the caller's data is
        // reordered.
        if (left < right) {
            int partitionIndex = patition(r, left, right);
            ascendSort(r, left, partitionIndex - 1);
            ascendSort(r, partitionIndex + 1, right);
        }

        return r;
    }

    /**
     * The helper method for quick sort.
     * 
     * @param r The array to partition
     * @param left The first index
     * @param right The last index
     * @return The final index of the pivot
     */
    private static synchronized int patition(double r[], int left, int right) {
        // The middle element is moved to r[left] so the sweep from left+1 compares every other
        // element against it. Choosing the middle also keeps already-sorted input from always
        // splitting off one element.
        double pivot = r[(left + right) / 2];
        r[(left + right) / 2] = r[left];
        r[left] = pivot;
        int lastSmall = left;

        // Invariant: r[left+1..lastSmall] < pivot and r[lastSmall+1..i-1] >= pivot. Values equal
        // to the pivot stay on the right side.
        for (int i = left + 1; i <= right; i++) {
            if (r[i] < pivot) {
                lastSmall++;
                double temp = r[lastSmall];
                r[lastSmall] = r[i];
                r[i] = temp;
            }
        }

        // Swapping the pivot into lastSmall puts it at its final sorted position. That index is
        // returned and excluded from both recursive calls.
        double temp = r[left];
        r[left] = r[lastSmall];
        r[lastSmall] = temp;
        return lastSmall;
    }

    /**
     * Finds k-th smallest value. 
     * 
     * @param r The data set
     * @param k The number of k-th smallest value
     * @return The k-th smallest value
     * @throws FunctionException if the data set is empty or k is out of boundary
     */
    public static final synchronized double small(double[] r, int k) throws FunctionException {
        // k must be 1..n and the data must be non-empty, otherwise code 5.
        if(k<=0 || r.length == 0 || r.length < k)
            throw new FunctionException((byte) 5);
        // Sorts r in place, so the converter's array is reordered.
        r = ascendSort(r, 0, r.length - 1);        
        // k is 1-based. Example: {5,1,3} with k=2 sorts to {1,3,5} and returns 3.
        return r[k - 1];
    }
}
