/*
 * An empty class with no fields or methods.
 */
package com.tf.cvcalc.doc;

public class CVCellIterator
{

}
