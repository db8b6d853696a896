/*
 * Holds no state; clone always throws InternalError.
 */
package com.tf.cvcalc.doc;

public class CVPageBreaks2 implements Cloneable {
    public CVPageBreaks2() {
        super();
    }

    public Object clone() {
        throw new InternalError("Badly shrinked");
    }
}
