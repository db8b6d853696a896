/*
 * Sorts a list stably with a bottom-up merge sort over an array copy, then writes the items back
 * with set, so the list must support set.
 */
package com.tf.thinkdroid.common.util;

import java.util.Comparator;
import java.util.List;

/**
 * A stable sort of a list in place: items that compare equal keep their order.
 */
public class MergeSort {

	private MergeSort() {
	}

	@SuppressWarnings("unchecked")
	public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
		int size = list.size();
		if (size < 2) {
			return;
		}
		Object[] src = list.toArray();
		Object[] tmp = new Object[size];
		for (int width = 1; width < size; width *= 2) {
			// lo stops where no right run would remain; e.g. size 5 at width 4 merges 0..4 with
			// 4..5.
			for (int lo = 0; lo < size - width; lo += 2 * width) {
				int mid = lo + width;
				int hi = Math.min(lo + 2 * width, size);
				int i = lo, j = mid, k = lo;
				while (i < mid && j < hi) {
					// Takes from the right run only when it is strictly smaller, so on a tie the
					// earlier item goes first.
					if (comparator.compare((T) src[j], (T) src[i]) < 0) {
						tmp[k++] = src[j++];
					} else {
						tmp[k++] = src[i++];
					}
				}
				while (i < mid) {
					tmp[k++] = src[i++];
				}
				while (j < hi) {
					tmp[k++] = src[j++];
				}
				System.arraycopy(tmp, lo, src, lo, hi - lo);
			}
		}
		for (int i = 0; i < size; i++) {
			list.set(i, (T) src[i]);
		}
	}
}
