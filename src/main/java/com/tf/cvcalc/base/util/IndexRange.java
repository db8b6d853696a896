/*
 * Holds an inclusive pair of integer indices, which init and the setters can change. The static
 * intersects builds the overlap of two ranges by taking the larger first index and the smaller
 * last index. The instance intersects only tests whether two ranges overlap.
 */
package com.tf.cvcalc.base.util;

import com.tf.cvcalc.doc.CVDocConst;
import com.tf.cvcalc.doc.ISheetBounds;

public class IndexRange implements CVDocConst {
	
	private int firstIndex;
	
	private int lastIndex;
	
	public IndexRange(int firstIndex, int lastIndex) {
		init(firstIndex, lastIndex);
	}
	
	/**
	 * Disjoint inputs still give a range with first above last: [1,2] and [5,6] give 5:2, whose
	 * size is -2.
	 */
	public static final IndexRange intersects(IndexRange indexRange1, IndexRange indexRange2) {
		int firstIndex = (indexRange1.getFirstIndex() > indexRange2.getFirstIndex()) ?
			indexRange1.getFirstIndex() : indexRange2.getFirstIndex();
		
		int lastIndex = (indexRange1.getLastIndex() < indexRange2.getLastIndex()) ?
				indexRange1.getLastIndex() : indexRange2.getLastIndex();
		
		return new IndexRange(firstIndex, lastIndex);
	}
	
	public Object clone() {
		return new IndexRange(firstIndex, lastIndex);
	}
	
	public final int getFirstIndex() {
		return firstIndex;
	}
	
	public final int getLastIndex() {
		return lastIndex;
	}
	
	public final int getSize() {
		// Both ends count, so 4:5 has size 2.
		return lastIndex - firstIndex + 1;
	}

	public final void init(int firstIndex, int lastIndex) {
		this.firstIndex = firstIndex;
		this.lastIndex = lastIndex;
	}
	
	public final boolean intersects(int firstIndex, int lastIndex) {
		return this.firstIndex <= lastIndex && this.lastIndex >= firstIndex;
	}
	
	/**
	 * True only when the range runs from index 0 to the sheet's maximum column.
	 */
	public final boolean isEntireRow(ISheetBounds sheetBounds) {
		return (firstIndex == 0 && lastIndex == sheetBounds.getMaxCol());
	}

	public final void setFirstIndex(int firstIndex) {
		this.firstIndex = firstIndex;
	}
	
	public final void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}

	public String toString() {
		return firstIndex + ":" + lastIndex;
	}
	
}
