/*
 * Keeps groups of level 7 or lower in a growing array; groups above level 7 are dropped.
 */
package com.tf.cvcalc.doc;

public class CVGroupArray {

	private CVGroup[] data = new CVGroup[3];
	private int top = 0;

	public void add(CVGroup g) {
		if (g.getLevel() > 7) {
			return;
		}

		if (top > data.length - 1) {
			// Grows to half again plus one, e.g. 3 slots to 5.
			CVGroup[] data = new CVGroup[3 * this.data.length / 2 + 1];
			System.arraycopy(this.data, 0, data, 0, this.data.length);
			this.data = data;
		}
		this.data[top++] = g;
	}

	public CVGroup get(int index) {
		return index >= top ? null : data[index];
	}

	public CVGroup[] getCVGroup() {
		return data;
	}

	public int size() {
		return top;
	}
}
