package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CVHyperlinkMgr {
	private List<CVHyperlink> hlinkList;
	private IAddRemoveListener listener;

	public CVHyperlinkMgr() {
		hlinkList = new ArrayList<CVHyperlink>();
	}

	/**
	 * Add a hyperlink to hyperlink list
	 */
	public void add(CVHyperlink hlink) {
		// The listener hears of the link before it is in the list.
		if (listener != null) {
			listener.objectAdded(hlink);
		}
		this.hlinkList.add(hlink);
	}

	/**
	 * add a collection of hyperlinks
	 * 
	 * @param collection
	 *            collection to be added
	 */
	public void addAll(Collection<CVHyperlink> collection) {
		if (listener != null) {
			Iterator<CVHyperlink> i = collection.iterator();
			while (i.hasNext()) {
				listener.objectAdded(i.next());
			}
		}

		this.hlinkList.addAll(collection);
	}

	/**
	 * extract a hyperlinks that intersects a given range.
	 * 
	 * @param range
	 *            range to be intersected
	 * @return extracted hyperlinks
	 */
	public List<CVHyperlink> extract(CVRange range) {
		List<CVHyperlink> list = new ArrayList<CVHyperlink>();
		int size = this.hlinkList.size();
		for (int i = 0; i < size; i++) {
			CVHyperlink hlink = this.hlinkList.get(i);
			// Partial overlap is enough, and matches keep list order.
			if (hlink.getRange().intersects(range)) {
				list.add(hlink);
			}
		}
		return list;
	}

	/**
	 * Get the index's hyperlink
	 * 
	 * @param index
	 *            Index of hyperlink you want to find
	 */
	public CVHyperlink get(int index) {
		return this.hlinkList.get(index);
	}

	public CVHyperlink get(int row, int col) {
		// Searching from the end makes the most recently added link win where ranges overlap.
		for (int i = this.hlinkList.size() - 1; i >= 0; i--) {
			CVHyperlink hlink = this.hlinkList.get(i);
			if (hlink.getRange().contains(row, col)) {
				return hlink;
			}
		}
		return null;
	}

	public int remove(CVHyperlink hlink) {
		for (int i = 0; i < this.hlinkList.size(); i++) {
			// Matching uses CVHyperlink.equals, that is, the range. The returned index is that of
			// the first link with an equal range, and -1 means nothing was removed.
			if (hlink.equals(this.hlinkList.get(i))) {
				if (listener != null) {
					listener.objectRemoved(hlink);
				}
				this.hlinkList.remove(hlink);
				return i;
			}
		}
		return -1;
	}

	/**
	 * @param selection
	 *            delete all hyperlink in the selection
	 * @return removed hyperlinks
	 */
	public List<CVHyperlink> remove(CVSelection selection) {
		List<CVHyperlink> deleted = new ArrayList<CVHyperlink>();
		// Walking backwards keeps the unvisited indexes stable as links are removed. A link is
		// taken when any selection reference fully contains its range.
		for (int i = this.hlinkList.size() - 1; i >= 0; i--) {
			CVHyperlink link = this.hlinkList.get(i);
			for (int j = 0; j < selection.getRefCount(); j++) {
				if (selection.getRef(j).contains(link.getRange())) {
					this.remove(i);
					deleted.add(link);
					break;
				}
			}
		}

		return deleted;
	}

	/**
	 * removes a specific hyperlink
	 * 
	 * @param index
	 *            index of the hyperlink to be removed
	 */
	public void remove(int index) {
		if (listener != null) {
			// An out-of-range index throws from get before the listener is called.
			listener.objectRemoved(this.hlinkList.get(index));
		}
		this.hlinkList.remove(index);
	}

	/**
	 * Get total count of hyperlinks
	 * 
	 * @return count of hyperlinks
	 */
	public int size() {
		return hlinkList.size();
	}

}
