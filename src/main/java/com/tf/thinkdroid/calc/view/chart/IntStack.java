package com.tf.thinkdroid.calc.view.chart;

/**
 * A class to provide a stack for storing integers.
 */
public class IntStack {
	/** The stack. */
	private  int[] stack;
	
	/** The stack depth. */
	private int depth;

	/**
	 * Creates a stack by using an array of integers.
	 * 
	 * @param capacity The initial capacity, measured in integers.
	 */
	public IntStack(int capacity) {
		this.stack = new int[capacity];
	}

	/**
	 * Resizes the stack array.
	 * 
	 * @param newSize the new size of the stack array.
	 */
	private void resizeStack(int newSize) {
		
		int[] newStack = new int[newSize];
		// Only the live entries, up to depth, are copied.
		System.arraycopy(stack, 0, newStack, 0, depth);
		
		this.stack = newStack;
	}
	
	/**
	 * Returns the stack depth.
	 * 
	 * @return the stack depth.
	 */
	public int getSize() {
		return depth;
	}

	/**
	 * Returns <code>true</code> if the stack is empty.
	 * 
	 * @return a boolean value of whether the object is empty or not.
	 */
	public boolean isEmpty() {
		return getSize() <= 0;
	}
	
	/**
	 * Removes the value at the top of the stack.
	 * 
	 * @return the value at the top.
	 */
	public int pop() {
		
		// pop on an empty stack throws; callers check isEmpty first.
		if (depth <= 0)
			throw new IllegalStateException("The stack is empty");

		// The top entry sits at depth - 1.
		return stack[--depth];
	}

	/**
	 * Puts an integer onto the stack.
	 * @param c the value to store.
	 */
	public void push(int c) {
		
		if (depth >= stack.length)
			resizeStack(stack.length << 1);
		
		stack[depth++] = c;
	}

	/**
	 * Returns a string representation of the stack.
	 * @return a string representation of the stack.
	 */
	@Override
	public String toString() {
		
		StringBuilder str = new StringBuilder();

		str.append('{');

		// For example, a stack holding 1, 2 and 3 prints as {1,2,3}; an empty one prints as {}.
		if (depth > 0) {
			str.append(stack[0]);
			for (int i = 1; i < depth; i++) {
				str.append(',').append(stack[i]);
			}
		}

		str.append('}');

		return str.toString();
	}
}
