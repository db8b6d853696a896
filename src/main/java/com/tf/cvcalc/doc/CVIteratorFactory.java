/*
 * Empty public class that declares no fields or methods.
 */
package com.tf.cvcalc.doc;

public class CVIteratorFactory {
}
