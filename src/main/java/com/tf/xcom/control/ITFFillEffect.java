/*
 * Fill-effect contract requiring a public clone that returns Object.
 */
package com.tf.xcom.control;

public interface ITFFillEffect extends Cloneable {
    public Object clone();
}
