/*
 * Marker interface that declares no constants or methods.
 */
package com.tf.xcom.pattern;

public interface FillPatternValues {
}
