/*
 * Mutable holders pairing a column or row index with an offset; toString joins them, e.g. index 3
 * and offset 40 give "3_40".
 */
package com.tf.thinkdroid.calc.view.data;

public class CellOffset {
	public static class Col {
		public int index;
		public int offsetX;

		@Override
		public String toString() {
			return index + "_" + offsetX;
		}
	}

	public static class Row {
		public int index;
		public int offsetY;

		@Override
		public String toString() {
			return index + "_" + offsetY;
		}
	}
}
