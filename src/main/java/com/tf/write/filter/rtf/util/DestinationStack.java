/*
 * Keeps destinations in an ArrayList whose last element is the top.
 */
package com.tf.write.filter.rtf.util;

import com.tf.write.filter.rtf.destinations.Destination;

import java.util.ArrayList;

/**
 * The destinations of the open groups, innermost on top.
 */
public class DestinationStack {

	private final ArrayList<Destination> stack = new ArrayList<Destination>();

	public boolean empty() {
		return stack.isEmpty();
	}

	public Destination peek() {
		// peek and pop on an empty stack throw IndexOutOfBoundsException, so check empty() first.
		return stack.get(stack.size() - 1);
	}

	public Destination pop() {
		return stack.remove(stack.size() - 1);
	}

	public Destination push(Destination dst) {
		// Returns its argument so a push can be used inline.
		stack.add(dst);
		return dst;
	}
}
