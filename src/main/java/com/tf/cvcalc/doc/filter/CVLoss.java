/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package com.tf.cvcalc.doc.filter;

public class CVLoss {
}
