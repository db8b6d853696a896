/*
 * Declares an abstract Iterator that adds no members, leaving hasNext and next to subclasses.
 */
package com.tf.cvcalc.base.util;

import java.util.Iterator;

public abstract class CompositeIterator implements Iterator {
}
