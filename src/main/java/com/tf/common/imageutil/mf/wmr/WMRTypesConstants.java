/*
 * Declares an interface with no members, constants or methods.
 */
package com.tf.common.imageutil.mf.wmr;

public interface WMRTypesConstants {
}
