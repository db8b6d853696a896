package com.tf.calc.doc.formula.calculation;

import com.tf.calc.doc.FormulaEmbedded;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The formulas that depend on one precedent row through one xti index (-1 for the formula's
 * own sheet). Each entry keeps the formula and the slots of its precedents that point into the
 * row. Entries are kept in the formulas' natural order so search can bisect; addNotSort and
 * importAdd append and leave the sorting to sort(). A cursor (reset, hasNext, next) walks the
 * entries.
 */
public class DependentSheet {

	private static final class Entry {
		final FormulaEmbedded fe;
		byte[] indices;

		Entry(FormulaEmbedded fe, int index) {
			this.fe = fe;
			this.indices = new byte[] { (byte) index };
		}

		void addIndex(int index) {
			for (int i = 0; i < indices.length; i++) {
				if (indices[i] == (byte) index) {
					return;
				}
			}
			byte[] grown = new byte[indices.length + 1];
			System.arraycopy(indices, 0, grown, 0, indices.length);
			grown[indices.length] = (byte) index;
			indices = grown;
		}
	}

	private static final Comparator<Entry> ORDER = new Comparator<Entry>() {
		@SuppressWarnings("unchecked")
		public int compare(Entry a, Entry b) {
			return a.fe.compareTo(b.fe);
		}
	};

	private final int xtiIndex;

	private final List<Entry> entries = new ArrayList<Entry>();

	private boolean sorted = true;

	private int cursor;

	public DependentSheet(int xtiIndex) {
		this.xtiIndex = xtiIndex;
	}

	public int getXtiIndex() {
		return xtiIndex;
	}

	/** Whether the formulas reach this row through another book (negative xti below -1). */
	public boolean isExternRef() {
		return xtiIndex < -1;
	}

	/** A bucket without formulas. */
	public boolean isDefault() {
		return entries.isEmpty();
	}

	public boolean isSortedState() {
		return sorted;
	}

	public void sort() {
		Collections.sort(entries, ORDER);
		sorted = true;
	}

	/** The position of fe, or a negative number when it is not here. */
	@SuppressWarnings("unchecked")
	public int search(FormulaEmbedded fe) {
		if (sorted) {
			int low = 0;
			int high = entries.size() - 1;
			while (low <= high) {
				int mid = (low + high) >>> 1;
				FormulaEmbedded m = entries.get(mid).fe;
				if (m == fe) {
					return mid;
				}
				int c = m.compareTo(fe);
				if (c < 0) {
					low = mid + 1;
				} else if (c > 0) {
					high = mid - 1;
				} else {
					break;
				}
			}
		}
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).fe == fe) {
				return i;
			}
		}
		return -1;
	}

	/** Adds fe (or only the precedent slot, when fe is here) keeping the order. */
	@SuppressWarnings("unchecked")
	public void add(FormulaEmbedded fe, int index) {
		int at = search(fe);
		if (at >= 0) {
			entries.get(at).addIndex(index);
			return;
		}
		if (!sorted) {
			sort();
		}
		int pos = 0;
		while (pos < entries.size() && entries.get(pos).fe.compareTo(fe) < 0) {
			pos++;
		}
		entries.add(pos, new Entry(fe, index));
	}

	/** Appends fe (or its slot); sort() must follow before the order is relied on. */
	public void addNotSort(FormulaEmbedded fe, int index) {
		int at = search(fe);
		if (at >= 0) {
			entries.get(at).addIndex(index);
			return;
		}
		entries.add(new Entry(fe, index));
		sorted = false;
	}

	/** Adds while a file is read: formulas come in order, so they are appended. */
	@SuppressWarnings("unchecked")
	public void importAdd(FormulaEmbedded fe, int index) {
		if (!entries.isEmpty()) {
			Entry last = entries.get(entries.size() - 1);
			if (last.fe == fe) {
				last.addIndex(index);
				return;
			}
			if (last.fe.compareTo(fe) > 0) {
				addNotSort(fe, index);
				return;
			}
		}
		entries.add(new Entry(fe, index));
	}

	public void delete(FormulaEmbedded fe) {
		int at = search(fe);
		if (at >= 0) {
			entries.remove(at);
			if (cursor > at) {
				cursor--;
			}
		}
	}

	// ---- cursor

	public void reset() {
		cursor = 0;
	}

	public boolean hasNext() {
		return cursor < entries.size();
	}

	public void next() {
		cursor++;
	}

	public FormulaEmbedded getFormulaEmbedded() {
		return entries.get(cursor).fe;
	}

	/** The precedent slots of the formula under the cursor. */
	public byte[] getIndices() {
		return entries.get(cursor).indices;
	}
}
