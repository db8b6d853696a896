/*
 * Declares an empty interface with neither constants nor methods.
 */
package com.tf.cvcalc.base.util;

public interface ICcConstants {
}
