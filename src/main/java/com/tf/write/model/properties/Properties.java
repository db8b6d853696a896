/*
 * Key-value store for formatting properties: a HashMap from Key to value, where each Key carries a
 * name, a default value and a sharable flag. get returns the stored value or, when asked, the
 * key's default. clone gives the copy its own map but leaves the value objects shared. equals
 * compares two maps entry by entry and treats a null value as matching anything.
 */
package com.tf.write.model.properties;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public abstract class Properties implements Cloneable {

	private HashMap<Key, Object> map = new HashMap<Key, Object>();

	public Properties clone() {
		try {
			Properties copy = (Properties) super.clone();
			// Without this the copy would share the map with the original, so a put or remove on
			// one would show in the other; HashMap.clone is shallow, so the values stay the same
			// objects.
			copy.map = (HashMap<Key, Object>) map.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError("never happened...");
		}
	}

	public boolean containsKey(Key key) {
		return map.containsKey(key);
	}

	/**
	 * Needs the same class and the same size, and every key here present in the other; for example
	 * {b=null} equals {b=true}, but {b=true} does not equal {b=false}.
	 */
	public final boolean equals(Object obj) {
		boolean equals = false;
		if (this == obj) {
			equals = true;
		} else if (obj != null && getClass() == obj.getClass()) {
			final Properties another = (Properties) obj;
			if (size() == another.size()) {
				for (Key key : keySet()) {
					if (another.containsKey(key)) {
						// a null value in either set matches any value
						if (another.get(key, false) == null
								|| this.get(key, false) == null
								|| this.get(key, false).equals(
										another.get(key, false))) {

						} else {
							return false;
						}
					} else {
						return false;
					}
				}
				equals = true;
			}
		}
		return equals;
	}

	public Object get(Properties.Key key) {
		return get(key, false);
	}

	public Object get(Properties.Key key, boolean defaults) {
		Object value = null;
		if (map.containsKey(key)) {
			value = map.get(key);
		}

		// A stored null counts the same as a missing key, so with defaults true it also yields the
		// key's default.
		if (defaults && null == value) {
			value = key.defaultValue;
		}

		return value;
	}

	public Enumeration<Key> getProperties() {
		// Enumerates the live key set, so putting or removing keys while enumerating makes the
		// HashMap iterator throw ConcurrentModificationException.
		return new PropertyEnum<Key>(map.keySet().iterator());
	}

	public Set<Key> keySet() {
		return map.keySet();
	}

	public void put(Key key, Object value) {
		map.put(key, value);
	}

	public void put(Properties properties) {
		for (Key key : properties.keySet()) {
			// Copies only stored values, never defaults, and overwrites keys already present; keys
			// absent from the argument are kept.
			this.map.put(key, properties.get(key));
		}
	}

	public void remove(Key key) {
		if (map.containsKey(key)) {
			map.remove(key);
		}
	}

	public int size() {
		return map.size();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (Key key : keySet()) {
			sb.append(key.name + "=\"" + get(key, false) + "\" ");
		}
		return sb.toString();
	}

	private class PropertyEnum<T> implements Enumeration<T> {
		Iterator<T> iter;

		public PropertyEnum(Iterator<T> iter) {
			this.iter = iter;
		}

		@Override
		public boolean hasMoreElements() {
			return this.iter.hasNext();
		}

		@Override
		public T nextElement() {
			return this.iter.next();
		}
	}

	/**
	 * Key does not override equals or hashCode, so a map entry is found only through the same Key
	 * instance; two Keys with equal names are distinct.
	 */
	public static final class Key {

		public final String name;

		public final Object defaultValue;

		/**
		 * Keys built with false are removed by RunProperties.copyForInput.
		 */
		public final boolean sharable;

		public Key(String name, Object defaultValue) {
			this(name, defaultValue, true);
		}

		public Key(String name, Object defaultValue, boolean sharable) {
			this.name = name;
			this.defaultValue = defaultValue;
			this.sharable = sharable;
		}

	}
}
