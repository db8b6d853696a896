/*
 * Adds to the base function metadata a cached Function instance and the dotted class path used to
 * load it. getPackage builds "type.category.name" from the two lookup tables. setFunction stores
 * the loaded instance so later lookups can reuse it.
 */
package com.tf.calc.doc.func;

import com.tf.cvcalc.doc.func.CVFunctionInfo;
import com.tf.cvcalc.doc.func.Function;

public class FunctionInfo extends CVFunctionInfo {
	
	/**
	 * Indexed directly by getType and getCategory, so those values must fall within these arrays.
	 */
	private static final String[] TYPES = { "basic", "standard", "extended", "auto" };
	private static final String[] CATEGORIES = { "date", "database", "eng", "financial",
		"info", "logical", "lookup", "math", "statistical", "text", "cube", "addin" };

	private Function function;
	
	public FunctionInfo(byte category, byte subCategory, String ingorName,
			String defaultName, byte type, short index, boolean position,
			boolean can, int id, int isAdvanced) {
		super(category, subCategory, ingorName, defaultName, type, index, position,
				can, id, isAdvanced);
	}
	
	public Function getFunction() {
		return this.function;
	}
	
	public String getPackage() {
		String name = super.getDefaultName();
		// Only the first '.' is removed; for example, "A.B" becomes "AB".
		int idx = name.indexOf('.');
		if (idx > -1) {
			name = name.substring(0, idx) + name.substring(idx + 1);
		}
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(TYPES[super.getType()]);
		sb.append('.');
		
		// A negative category leaves out its segment. For example, type 1, category 9 and name
		// "DOLLAR" give "standard.text.DOLLAR".
		if (super.getCategory() > -1) {
			sb.append(CATEGORIES[super.getCategory()]);
			sb.append('.');
		}
		
		sb.append(name);
		
		return sb.toString();
	}

	public void setFunction(Function function) {
		this.function = function;
	}
}
