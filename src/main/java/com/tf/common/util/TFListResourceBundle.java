package com.tf.common.util;

import java.util.HashMap;

/**
 * A bundle whose keys and values are given by getContents as pairs {key, value}.
 */
public abstract class TFListResourceBundle extends TFResourceBundle {

	private HashMap<String, Object> lookup;

	protected abstract Object[][] getContents();

	@Override
	protected final Object handleGetObject(String key) {
		synchronized (this) {
			if (lookup == null) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				for (Object[] pair : getContents()) {
					map.put((String) pair[0], pair[1]);
				}
				lookup = map;
			}
		}
		return lookup.get(key);
	}
}
