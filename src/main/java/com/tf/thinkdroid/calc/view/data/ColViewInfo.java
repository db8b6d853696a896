/*
 * Column view entry that adds a width; recycle zeroes every field so the entry can be reused.
 */
package com.tf.thinkdroid.calc.view.data;

public class ColViewInfo extends ViewInfo {

	public int width;


	protected void recycle() {
		formatIndex = 0;
		width = 0;
		index = 0;
	}


}
