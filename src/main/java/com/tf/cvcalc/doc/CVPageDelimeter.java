/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.tf.cvcalc.doc;

public class CVPageDelimeter {
}
