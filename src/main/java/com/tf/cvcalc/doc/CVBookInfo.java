/*
 * Keeps per-workbook settings in a key-value table tied to one CVBook, which the constructor links
 * both ways and stores under the key "Book". Typed reads return the stored value only when it has
 * the expected type, otherwise the given default, and writes overwrite any earlier value for the
 * key.
 */
package com.tf.cvcalc.doc;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class CVBookInfo {
	private Map storage;

	/**
	 * A null book fails with IllegalStateException before anything is registered on it.
	 */
	public CVBookInfo(CVBook workBook) {
		storage = new Hashtable();
		if (workBook == null) {
			throw new IllegalStateException();
		}
		workBook.setBookInfo(this);
		storage.put("Book", workBook);
	}

	public CVBook getBook() {
		return (CVBook) storage.get("Book");
	}

	public boolean readBoolean(Object key, boolean defaultValue) {
		Object result = storage.get(key);
		if (result instanceof Boolean) {
			return ((Boolean) result).booleanValue();
		}
		return defaultValue;
	}

	public int readInteger(Object key, int defaultValue) {
		Object result = storage.get(key);
		if (result instanceof Integer) {
			return ((Integer) result).intValue();
		}
		return defaultValue;
	}

	public String readString(Object key, String defaultValue) {
		Object result = storage.get(key);
		if (result instanceof String) {
			return result.toString();
		}
		return defaultValue;
	}

	public void writeBoolean(Object key, boolean value) {
		storage.put(key, value ? Boolean.TRUE : Boolean.FALSE);
	}

	public void writeInteger(Object key, int value) {
		storage.put(key, new Integer(value));
	}

	/**
	 * Hashtable rejects nulls, so a null key or a null string value throws NullPointerException.
	 */
	public void writeString(Object key, String value) {
		storage.put(key, value);
	}

	public void writeVector(Object key, List vector) {
		storage.put(key, vector);
	}
}
