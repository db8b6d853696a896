/*
 * Tallies keywords in one static map shared by all reads; initAll clears it between runs.
 */
package com.tf.write.filter.rtf.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Counts the control words a read meets, for the reader's test dumps.
 */
public class KeyMgr {

	/**
	 * A TreeMap, so dump prints the keywords in sorted order, each followed by a tab and its
	 * count.
	 */
	private static final Map<String, Integer> counts = new TreeMap<String, Integer>();

	/**
	 * Synchronized so that concurrent reads do not lose increments.
	 */
	public static synchronized void put(String keyword) {
		Integer n = counts.get(keyword);
		counts.put(keyword, Integer.valueOf(n == null ? 1 : n.intValue() + 1));
	}

	public static synchronized void dump() {
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			System.out.println(e.getKey() + "\t" + e.getValue());
		}
	}

	public static synchronized void initAll() {
		counts.clear();
	}
}
