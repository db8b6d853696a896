package com.tf.calc.doc.func.standard.statistical;

/**
 * This utility class contains a QuickSort algorithm to sort double values in an array.
 */
public class QSORT {
    /**
     * A QuickSort algorithm to sort double values in an array.
     *
     * @param x {@code double[]} An array contains double values.
     * @param first {@code int} the index of the first position to sort.
     * @param last {@code int} the index of the last position to sort.
     * @return {@code double[]} a sorted array.
     */
    private static final synchronized double[] QSort(double x[], int first, int last) {
        int i,j;
        double pivot,temp;
        // Hoare-style partition around the middle element. It sorts x in place, so the caller's
        // array is reordered, and the same array is returned.
        if(last > first) {
            pivot=x[(first+last)/2];
            i=first;
            j=last;
            while (i <= j) {
                // The i < last and j > first limits keep both scans inside [first, last].
                while (i < last && x[i] < pivot) 
                    i++;
                while (j > first && x[j] > pivot) 
                    j--;
                if (i <= j) {
                    temp=x[i];
                    x[i]=x[j];
                    x[j]=temp;
                    i++;
                    j--;
                }
            }
            if (first<j)
                x = QSort(x, first, j);
            if (last>i)
                x = QSort(x, i, last);
        }
        return x;
    }

    /**
     * Sorts an array for which the elements are double values.
     *
     * @param x {@code double[]} An array contains double values.
     * @return {@code double[]} a sorted array.
     */    
	public static final synchronized double[] sort(double x[]) {
		double[] result;

		// Arrays of length 0 or 1 are returned unchanged. This also avoids calling QSort with last
		// = -1.
		if (0 >= x.length - 1) {
			result = x;
		} else {
			result = QSort(x, 0, x.length - 1);
		}

		return result;
	}
}
