/*
 * Its clone method always throws InternalError, so no copy is ever made.
 */
package com.tf.write.model.struct;

public class AsianLayout implements Cloneable {
    public Object clone() {
        throw new InternalError("Badly shrinked");
    }
}
