/*
 * Function-call operator token holding a function index and an optional Function descriptor. The
 * descriptor's return class sets whether the token is an array, a reference or a value. Its
 * parameter classes decide whether an argument position accepts a range, and with no descriptor
 * every position does. Export writes the superclass bytes and then a two-byte index, which matches
 * size.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.func.IFunctionConstants;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.func.Function;

/**
 * Formula operator that represents function.
 */
public class FuncPtgNode 
	extends OperatorPtgNode
	implements IRangeEvaluatable, IFunctionConstants, Classifiable {
	protected Function func;
	protected int index;

	public FuncPtgNode(byte id, int index, Function func) {
		super(id);
		this.index = index;
		this.initFunc(func);
	}
	
	public FuncPtgNode(int index, Function func) {
		// Default token id 33; the variable-argument subclass passes 34 instead.
		this((byte) 33, index, func);
	}
	
	private void initFunc(final Function func) {
		this.func = func;
		if (func != null) {
			// Return class 2 marks the token as an array and 1 as a value; any other class leaves
			// the kind unchanged here.
			if (func.getReturnClass() == 2) {
				this.toArray();
			} else if (func.getReturnClass() == 1) {
	           this.toValue();
	        }
		}
	}
	
	public void accept(IPtgNodeVisitor visitor) {
		visitor.visit(this);
	}
	
	/**
	 * @see com.tf.cvcalc.doc.formula.PtgNode#appendSpaceAttr(SimpleNode)
	 */
	public void appendSpaceAttr(SimpleNode node) {
		if (node instanceof NodeFunction) {
			NodeFunction func = (NodeFunction)node;
			
			// The function node's right-side counts come before its general counts, return tokens
			// (types 5 and 1) come ahead of space tokens (4 and 0), and a zero count adds no
			// token.
			if (func.getRightReturnCount() > 0) {
				this.addChild(new SpaceAttrPtgNode((byte) 5, func.getRightReturnCount()));
			} 
			if (func.getRightSpaceCount() > 0) {
				this.addChild(new SpaceAttrPtgNode((byte) 4, func.getRightSpaceCount()));
			}
		}
		
		if (node.getReturnCount() > 0) {
			this.addChild(new SpaceAttrPtgNode((byte) 1, node.getReturnCount()));
		} 
		if (node.getSpaceCount() > 0) {
			this.addChild(new SpaceAttrPtgNode((byte) 0, node.getSpaceCount()));
		}
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IRangeEvaluatable#evaluate(int, CVRegion)
	 */
	public boolean evaluate(int row, CVRegion rgn) {
		boolean isRange = true;
		
		if (this.func == null) {
			isRange = true;
		} else if (row < this.func.getMaxParamCount()){
			int paramClass = this.func.getParamClass(row);
			if (paramClass == 3 || paramClass == 6) {
				isRange = true;				
			} else {
				isRange = false;
			} 
		} else {
			isRange = false;
		}
		
		return isRange;
	}
	
	/**
	 * @see com.tf.cvcalc.doc.formula.OperatorPtgNode#export(CVByteReadWriter)
	 */
	public void export(CVByteReadWriter byteWriter) {
		super.export(byteWriter);
		byteWriter.write((short)this.index);
	}

	/**
	 * @return Returns the function.
	 */
	public Function getFunction() {
		return this.func;
	}

	/**
	 * @return Returns the index.
	 */
	public int getIndex() {
		return index;
	}
	/**
	 * @see com.tf.cvcalc.doc.formula.PtgNode#getString()
	 */
	public String getString() {
		// The text is the numeric index, not a name, followed by "("; e.g. index 4 gives "4(".
		return index + "(";
	}

	public boolean isArray() {
	    return this.func != null ? this.func.getReturnClass() == 2 : super.isArray();
	}
	
	public boolean isReference() {
	    return this.func != null ? this.func.getReturnClass() == 3 : super.isReference();
	}
	
	public boolean isValue() {
	    return this.func != null ? this.func.getReturnClass() == 1 : super.isValue();
	}

	public short size() {
		short size = super.size();
		size += 2; /* function index */
		
		return size;
	}
}
