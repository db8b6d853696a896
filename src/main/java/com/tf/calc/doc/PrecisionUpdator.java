/*
 * Implements the cell selection type interface and adds no members.
 */
package com.tf.calc.doc;

import com.tf.cvcalc.doc.ICellSelectionType;

public class PrecisionUpdator implements ICellSelectionType {
}
