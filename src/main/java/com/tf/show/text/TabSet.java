/*
 * Holds tab stops sorted by position and finds the first stop past a given location.
 */
package com.tf.show.text;

import java.util.Arrays;

/**
 * The tab stops of a paragraph, ordered by position.
 */
public class TabSet {

	private final TabStop[] tabs;

	public TabSet(TabStop[] tabs) {
		// The array is copied so sorting here and later changes to the caller's array don't affect
		// each other.
		this.tabs = tabs == null ? new TabStop[0] : tabs.clone();
		Arrays.sort(this.tabs, (a, b) -> Float.compare(a.getPosition(), b.getPosition()));
	}

	public int getTabCount() {
		return tabs.length;
	}

	public TabStop getTab(int index) {
		return tabs[index];
	}

	/**
	 * Returns the first tab after the position, or null.
	 */
	public TabStop getTabAfter(float location) {
		int index = getTabIndexAfter(location);
		return index == -1 ? null : tabs[index];
	}

	public int getTabIndexAfter(float location) {
		for (int i = 0; i < tabs.length; i++) {
			// Strictly greater: with stops at 36 and 72, location 36 gives index 1 and location 80
			// gives -1.
			if (tabs[i].getPosition() > location)
				return i;
		}
		return -1;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TabSet && Arrays.equals(tabs, ((TabSet) o).tabs);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(tabs);
	}
}
