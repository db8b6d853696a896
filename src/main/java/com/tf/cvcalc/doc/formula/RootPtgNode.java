/*
 * Top node of a Ptg tree, with id -1. It dispatches itself to a visitor, and as a range evaluator
 * answers true only when the class type set through `setClassTypeOfFormula` is 2, ignoring both
 * arguments.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.IFormulaType;
import com.tf.cvcalc.doc.CVRegion;

public class RootPtgNode extends BasePtgNode implements IRangeEvaluatable, IFormulaType{
	
	/**
	 * Defaults to 0, so `evaluate` returns false until a type is set.
	 */
	private byte classTypeOfFormula;
	
	public RootPtgNode() {
		super((byte) -1);
	}

	public void accept(IPtgNodeVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IRangeEvaluatable#evaluate(int, com.tf.cvcalc.doc.CVRegion)
	 */
	public boolean evaluate(int x, CVRegion region) {
		return (classTypeOfFormula == 2) ? true : false;
	}
	
	public void setClassTypeOfFormula(byte classTypeOfFormula) {
		this.classTypeOfFormula = classTypeOfFormula;
	}
}
