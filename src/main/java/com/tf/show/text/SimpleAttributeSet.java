/*
 * Stores attributes in an insertion-ordered map and answers lookups for missing keys from a
 * resolving parent, which is kept in the same map under the ResolveAttribute key. Reads go through
 * getAttribute, so comparison and containment see inherited values, while adding, removing and
 * cloning work only on the set's own map. The parent entry counts as an attribute, is listed among
 * the names and is copied by addAttributes and clone.
 */
package com.tf.show.text;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A plain mutable attribute set. A key that is missing here is looked up in the resolving parent.
 */
public class SimpleAttributeSet implements MutableAttributeSet, Cloneable {

	/** an empty set shared by all */
	public static final AttributeSet EMPTY = new SimpleAttributeSet();

	/**
	 * Insertion order is kept, so getAttributeNames lists keys in the order they were first added.
	 */
	private LinkedHashMap<Object, Object> table = new LinkedHashMap<Object, Object>();

	public SimpleAttributeSet() {
	}

	public SimpleAttributeSet(AttributeSet source) {
		if (source != null)
			addAttributes(source);
	}

	public boolean isEmpty() {
		return table.isEmpty();
	}

	@Override
	public int getAttributeCount() {
		return table.size();
	}

	@Override
	public boolean isDefined(Object name) {
		return table.containsKey(name);
	}

	@Override
	public boolean isEqual(AttributeSet set) {
		// Counts cover own entries only, including any parent entry, while containsAttributes
		// resolves values through the parent; sets of different sizes are never equal.
		if (set == null || getAttributeCount() != set.getAttributeCount())
			return false;
		return containsAttributes(set);
	}

	public boolean containsAttribute(Object name, Object value) {
		Object v = getAttribute(name);
		return v == null ? value == null : v.equals(value);
	}

	public boolean containsAttributes(AttributeSet set) {
		Enumeration<Object> names = set.getAttributeNames();
		while (names.hasMoreElements()) {
			Object name = names.nextElement();
			if (!containsAttribute(name, set.getAttribute(name)))
				return false;
		}
		return true;
	}

	@Override
	public AttributeSet copyAttributes() {
		return (AttributeSet) clone();
	}

	@Override
	public Enumeration<Object> getAttributeNames() {
		return Collections.enumeration(table.keySet());
	}

	@Override
	public Object getAttribute(Object name) {
		Object value = table.get(name);
		// A missing key or a stored null falls through to the parent; ResolveAttribute itself is
		// not resolved further, and a set that is its own parent stops here. Example: own
		// {bold=true} with parent {size=12} gives 12 for size.
		if (value == null && name != ResolveAttribute) {
			AttributeSet parent = getResolveParent();
			if (parent != null && parent != this)
				value = parent.getAttribute(name);
		}
		return value;
	}

	/**
	 * Returns the value held by this set itself, without asking the resolving parent.
	 */
	Object getAttributeLocal(Object name) {
		return table.get(name);
	}

	@Override
	public AttributeSet getResolveParent() {
		return (AttributeSet) table.get(ResolveAttribute);
	}

	@Override
	public void addAttribute(Object name, Object value) {
		table.put(name, value);
	}

	@Override
	public void addAttributes(AttributeSet set) {
		Enumeration<Object> names = set.getAttributeNames();
		while (names.hasMoreElements()) {
			Object name = names.nextElement();
			// From another SimpleAttributeSet only its own values are copied, not those it
			// inherits; other sets may hand over resolved values.
			Object value = set instanceof SimpleAttributeSet
					? ((SimpleAttributeSet) set).table.get(name) : set.getAttribute(name);
			addAttribute(name, value);
		}
	}

	@Override
	public void removeAttribute(Object name) {
		table.remove(name);
	}

	/**
	 * Removes the named attributes.
	 */
	public void removeAttributes(Enumeration<?> names) {
		while (names.hasMoreElements())
			removeAttribute(names.nextElement());
	}

	@Override
	public void removeAttributes(AttributeSet set) {
		// Cleared directly, since iterating this set's own keys while removing them would fail.
		if (set == this) {
			table.clear();
			return;
		}
		Enumeration<Object> names = set.getAttributeNames();
		while (names.hasMoreElements()) {
			Object name = names.nextElement();
			Object value = set.getAttribute(name);
			Object own = table.get(name);
			// An entry is removed only when its own value equals the other set's value, which may
			// be inherited there.
			if (own != null && own.equals(value))
				table.remove(name);
		}
	}

	@Override
	public void setResolveParent(AttributeSet parent) {
		if (parent == null)
			table.remove(ResolveAttribute);
		else
			table.put(ResolveAttribute, parent);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object clone() {
		try {
			SimpleAttributeSet copy = (SimpleAttributeSet) super.clone();
			// Without its own map copy the clone would share entries with this set; the values
			// themselves stay shared.
			copy.table = (LinkedHashMap<Object, Object>) table.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	@Override
	public boolean equals(Object o) {
		return o == this || (o instanceof AttributeSet && isEqual((AttributeSet) o));
	}

	@Override
	public int hashCode() {
		// Summing per-entry hashes makes the result independent of entry order, as equality is.
		int h = 0;
		for (Map.Entry<Object, Object> e : table.entrySet())
			h += e.getKey().hashCode() ^ (e.getValue() == null ? 0 : e.getValue().hashCode());
		return h;
	}

	@Override
	public String toString() {
		return table.toString();
	}
}
