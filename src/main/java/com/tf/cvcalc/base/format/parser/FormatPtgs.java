/*
 * Declares an empty interface with no constants, methods or supertypes.
 */
package com.tf.cvcalc.base.format.parser;

public interface FormatPtgs {
}
