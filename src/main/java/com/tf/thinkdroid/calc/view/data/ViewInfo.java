/*
 * Shared base for row and column view entries, holding an index and a format index.
 */
package com.tf.thinkdroid.calc.view.data;

public abstract class ViewInfo {
	public int index;
	public short formatIndex;
}
