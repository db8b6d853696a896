package com.tf.calc.ctrl.edit;

import java.util.HashMap;

/**
 * What a copy or cut took: the method (0 copy, 1 cut), the kind of selection (see
 * {@link CVCopyConstraints#checkCopySelectionArea}) and named values such as "book", "sheet",
 * "ranges" and "multiSheet".
 */
public class CVCopyContext {

	public static final int METHOD_COPY = 0;
	public static final int METHOD_CUT = 1;

	private final int method;
	private final int selectionType;
	private final HashMap<String, Object> values = new HashMap<String, Object>();

	public CVCopyContext(int method, int selectionType) {
		this.method = method;
		this.selectionType = selectionType;
	}

	public int getMethod() {
		return method;
	}

	public int getSelectionType() {
		return selectionType;
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	/** The value stored under key, or null. */
	public Object get(String key) {
		return values.get(key);
	}

	public Object remove(String key) {
		return values.remove(key);
	}
}
