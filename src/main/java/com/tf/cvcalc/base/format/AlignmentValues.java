/*
 * An empty interface: implementing it brings in no constants or methods.
 */
package com.tf.cvcalc.base.format;

public interface AlignmentValues {
}
