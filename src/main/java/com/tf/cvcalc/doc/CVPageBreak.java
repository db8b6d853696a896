package com.tf.cvcalc.doc;

/**
 * A manual page break: the row (or column) it comes before, and the first and last column (or
 * row) it spans.
 */
public class CVPageBreak implements Cloneable {

	private int index;

	private int start;

	private int end;

	public CVPageBreak(int index, int start, int end) {
		this.index = index;
		this.start = start;
		this.end = end;
	}

	public Object clone() {
		return new CVPageBreak(index, start, end);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}
