/*
 * Declares no constants or methods, so implementers gain no members from it.
 */
package com.tf.cvcalc.doc.chart.constant;

public interface IMarkerType {
}
