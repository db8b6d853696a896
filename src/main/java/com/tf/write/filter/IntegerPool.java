/*
 * Shares Integer objects for small values through weak references. Non-negative values index
 * positiveIntegers by value, and negative ones index negativeIntegers by magnitude, all under
 * getInteger's class lock.
 */
package com.tf.write.filter;

import java.lang.ref.WeakReference;
import java.util.Vector;

public class IntegerPool {
    private static Vector positiveIntegers = new Vector();
    private static Vector negativeIntegers = new Vector();

    public static synchronized Integer getInteger(int i) {
        Integer intg;
        if (i < 0) {
            int j = Math.abs(i);
            intg = getIntegerAtVector(negativeIntegers, i, j);
        } else {
            intg = getIntegerAtVector(positiveIntegers, i, i);
        }
        return intg;
    }

    private static Integer getIntegerAtVector(Vector vector, int newIndex, int index) {
        Integer intg = null;
        // Magnitudes of 0xFFFE or more bypass the pool, so getInteger(70000) builds a new Integer
        // on every call.
        if(index >= 0xFFFE) {
            intg = new Integer(newIndex);
        } else {
            if(index >= vector.size()) {
                vector.setSize(index + 1);
            }

            WeakReference wr = (WeakReference) vector.elementAt(index);
            if(wr == null) {
                intg = new Integer(newIndex);
                vector.setElementAt(new WeakReference(intg), index);
            } else {
                intg = (Integer) wr.get();
                // The referent was collected, so a fresh Integer takes its slot; for example,
                // getInteger(-5) uses index 5.
                if(intg == null) {
                    intg = new Integer(newIndex);
                    vector.setElementAt(new WeakReference(intg), index);
                }
            }
        }

        return intg;
    }

}
