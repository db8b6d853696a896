package com.tf.calc.doc;

import com.tf.cvcalc.doc.IRange;

/**
 * The precedent ranges and the "added to the dependency tree" flag of a FormulaEmbedded.
 */
public class FormulaEmbeddedProperty {

	private IRange[] ref;

	private boolean add;

	public IRange[] getRef() {
		return ref;
	}

	public void setRef(IRange[] ref) {
		this.ref = ref;
	}

	public boolean isAdd() {
		return add;
	}

	public void setAdd(boolean add) {
		this.add = add;
	}
}
