/*
 * Declares an empty nested node class inside an otherwise empty holder class.
 */
package com.tf.drawing.handler;

public class MSAutoPath {
	
	public static class AutoPathNode {
	}
}
