package com.tf.drawing.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects kept under integer ids. put(value) picks the next free id: one more than the largest id
 * in use, starting at 0 or 1.
 */
public class IntegerIdentityMap<T> {

	private final Map<Integer, T> map = new HashMap<Integer, T>();
	private final boolean zeroBased;
	private final boolean identity;

	/**
	 * @param zeroBased whether the first id picked is 0 rather than 1
	 * @param identity whether put(value) of a value already held (the same object) returns its id
	 *        instead of adding it again
	 */
	public IntegerIdentityMap(boolean zeroBased, boolean identity) {
		this.zeroBased = zeroBased;
		this.identity = identity;
	}

	/** @return the id of the value */
	public Integer put(T value) {
		if (identity) {
			for (Map.Entry<Integer, T> e : map.entrySet()) {
				if (e.getValue() == value)
					return e.getKey();
			}
		}
		int id = zeroBased ? 0 : 1;
		for (Integer k : map.keySet()) {
			if (k.intValue() >= id)
				id = k.intValue() + 1;
		}
		Integer key = Integer.valueOf(id);
		map.put(key, value);
		return key;
	}

	/** @return the value the id held before, or null */
	public T put(int id, T value) {
		return map.put(Integer.valueOf(id), value);
	}

	public T get(int id) {
		return map.get(Integer.valueOf(id));
	}

	/** @param id an Integer id, as the keySet gives it */
	public T get(Object id) {
		return map.get(id);
	}

	public T remove(int id) {
		return map.remove(Integer.valueOf(id));
	}

	public boolean containsKey(int id) {
		return map.containsKey(Integer.valueOf(id));
	}

	public int size() {
		return map.size();
	}

	public void clear() {
		map.clear();
	}

	/** @return the ids in use, in no particular order */
	public java.util.Set<Integer> keySet() {
		return map.keySet();
	}

	/** @return the ids in ascending order */
	public List<Integer> sortedIDList() {
		List<Integer> ids = new ArrayList<Integer>(map.keySet());
		Collections.sort(ids);
		return ids;
	}
}
