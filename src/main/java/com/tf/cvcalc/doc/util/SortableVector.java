/*
 * Extends Vector without adding fields or methods, so it behaves as a plain Vector.
 */
package com.tf.cvcalc.doc.util;

import java.util.Vector;

public class SortableVector extends Vector {
}
