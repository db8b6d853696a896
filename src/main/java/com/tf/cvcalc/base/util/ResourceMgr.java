/*
 * Declares an empty public class with no fields or methods.
 */
package com.tf.cvcalc.base.util;

public class ResourceMgr {
}
