/*
 * Empty interface that declares no methods for implementers to supply.
 */
package com.tf.cvcalc.doc.filter;

public interface ILocalizer {
}
