/*
 * Keeps tab stops in two lists sorted by position: regular tabs and cleared tabs, chosen by the
 * alignment code. addTab asks getTabIndexAfter for the binary-search index of the first stored tab
 * at or after the new position, then appends, inserts there, or replaces a tab at the same
 * position, so each list holds at most one tab per position. clone replays each copy through
 * addTab, and equals compares both lists in order.
 */
package com.tf.write.model.struct;

import java.io.Serializable;
import java.util.Vector;

public class Tabs implements Serializable {
	private Vector<Tab> _tabs = new Vector<Tab>();
	private Vector<Tab> _clearTabs = new Vector<Tab>();

	/**
	 * Returns -1 for an out-of-range index; the binary search only passes indexes within the list.
	 */
	private int getTabPosition(final int index, final Vector<Tab> tabs) {
		int result = -1;
		if (index >= 0 && index < tabs.size()) {
			Tab tab = tabs.get(index);
			result = tab.getPosition();
		}
		return result;
	}

	public void addTab(Tab tab) {
		if (tab == null) {
			return;
		}
		int tabIndexAfter = getTabIndexAfter(tab.getPosition(),
				tab.getAlignment());
		// alignment 6 marks a cleared tab
		boolean isClear = tab.getAlignment() == 6;
		Vector<Tab> tabs = isClear ? _clearTabs : _tabs;
		if (tabIndexAfter == -1) {
			tabs.add(tab);
		} else {
			// is same tab?
			Tab tabAfter = tabs.get(tabIndexAfter);
			// The search finds the first tab at or after the position, so an equal position can
			// only sit at that index; adding a tab at 200 to [100,200,300] replaces index 1.
			if (tabAfter != null && tabAfter.getPosition() == tab.getPosition()) {
				tabs.set(tabIndexAfter, tab);
			} else {
				tabs.add(tabIndexAfter, tab);
			}
		}
	}

	public Tabs clone() {
		Tabs tabs = new Tabs();
		for (int t = 0; t < getTabCount(); t++) {
			// Routing through addTab puts each copy back into the list that its alignment selects.
			tabs.addTab(getTab(t).clone());
		}
		for (int t = 0; t < getClearTabCount(); t++) {
			tabs.addTab(getClearTab(t).clone());
		}
		return tabs;
	}

	public boolean equalPosition(Tabs o) {
		if (o == null) {
			return false;
		}

		if (o.getTabCount() == this.getTabCount()) {
			for (int x = 0; x < this.getTabCount(); x++) {
				// Only the regular tabs are compared here, element by element with Tab.equals, so
				// order matters.
				if (!this.getTab(x).equals(o.getTab(x))) {
					return false;
				}
			}

		} else {
			return false;
		}

		return true;
	}

	public boolean equals(Tabs o) {
		if (o == null) {
			return false;
		}

		if (o == this) {
			return true;
		}

		if (getClass() == o.getClass()) {
			if (!equalPosition(o)) {
				return false;
			}

			if (o.getClearTabCount() != this.getClearTabCount()) {
				return false;
			}

			for (int x = 0; x < this.getClearTabCount(); x++) {
				if (!this.getClearTab(x).equals(o.getClearTab(x))) {
					return false;
				}
			}
		}
		return true;
	}

	public boolean equals(Object o) {
		if (o instanceof Tabs) {
			return equals((Tabs) o);
		}
		return false;
	}

	public Tab getClearTab(int i) {
		return (i >= 0 && i < getClearTabCount()) ? _clearTabs.get(i) : null;
	}

	public int getClearTabCount() {
		return _clearTabs.size();
	}

	public Tab getTab(int i) {
		return (i >= 0 && i < getTabCount()) ? _tabs.get(i) : null;
	}

	public int getTabCount() {
		return _tabs.size();
	}

	/**
	 * Returns the index of the first tab whose position is at or above the given one, or -1 when
	 * the list is empty or every tab is before it. Traced for positions [100,200,300]: 250 gives
	 * 2, 50 gives 0, 400 gives -1.
	 */
	public int getTabIndexAfter(float position, int alignment) {

		int imax = -1;
		boolean isClearTab = alignment == 6;
		Vector<Tab> tabs = isClearTab ? _clearTabs : _tabs;

		// binary search for the first tab at or after the position
		int first = 0;
		int last = tabs.size();
		while (first != last) {
			// get mid-point
			int mid = (first + ((last - first) / 2));

			if (position > getTabPosition(mid, tabs)) {
				if (first == mid) {
					// Once the range is one element that is still below the position, moving first
					// to last ends the loop with no match.
					first = last;
				} else {
					first = mid;
				}
			} else {
				if (mid == 0) { // first tab
					imax = mid;
					break;
				}
				if (position > getTabPosition(mid - 1, tabs)) {
					imax = mid;
					break;
				} else {
					last = mid;
				}
			}
		}
		return imax;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("WTab:");
		sb.append("tab=");
		if (getTabCount() != 0) {
			for (int i = 0; i < getTabCount(); i++) {
				sb.append(getTab(i) + ",");
			}
		} else {
			sb.append("null");
		}
		sb.append("\nclearTab=");
		if (getClearTabCount() != 0) {
			for (int i = 0; i < getClearTabCount(); i++) {
				sb.append(getClearTab(i) + ",");
			}
		} else {
			sb.append("null");
		}
		return sb.toString();
	}

}
