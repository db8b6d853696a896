/*
 * Row view entry that adds a height; recycle zeroes every field so the entry can be reused.
 */
package com.tf.thinkdroid.calc.view.data;

public class RowViewInfo extends ViewInfo {
	public int height;


	protected void recycle() {
		formatIndex = 0;
		height = 0;
		index = 0;
	}
}
