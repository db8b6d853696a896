package com.tf.drawing.filter;

import java.util.Iterator;

/**
 * A complex OPT property that holds an array: a 6-byte header (element count, allocated count,
 * element size) and the elements.
 */
public interface IMsoArray {

	/** the property id the array belongs to */
	int getPID();

	/** the whole array as unsigned bytes, header included */
	int[] getData();

	/** byte count of {@link #getData()} */
	int getByteLength();

	int size();

	boolean isEmpty();

	Object get(int index);

	Iterator iterator();
}
