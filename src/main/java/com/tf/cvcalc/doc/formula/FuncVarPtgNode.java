/*
 * Variable-argument function token that also records its argument count. It writes a fixed four
 * bytes (id, count byte, two-byte index) itself and does not use the superclass export. Its range
 * check reads parameter classes by argument position.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.func.Function;

/**
 * Fomula operator that represents variable-length function.
 */
public class FuncVarPtgNode extends FuncPtgNode implements IRangeEvaluatable {
	private int paramCount;

	public FuncVarPtgNode(byte id, int index, Function func, int paramCount) {
		super(id, index, func);
		this.paramCount = paramCount;
	}
	
	public FuncVarPtgNode(int index, Function func, int paramCount) {
		this((byte) 34, index, func, paramCount);
	}

	public void accept(IPtgNodeVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IRangeEvaluatable#evaluate(int, CVRegion)
	 */
	public boolean evaluate(int row, CVRegion rgn) {
		boolean isRange = true;		
		
		if (this.func == null) {
			isRange = true;
		} else {
			// With index 0xFF, child 0 is the name node (see getString), so argument positions
			// start at 1; e.g. row 3 reads class index 2.
			if (this.index == 0xFF) {
				--row;
			}
			
			int[] paramClasses = this.func.getParamClasses();
			int paramClass = 0;
			
			// Past the listed classes, a fixed-argument function answers true; otherwise the last
			// class repeats, so row 5 with classes [1,6] counts as a range.
			if (row >= paramClasses.length) {
				if (this.func.isFixedNumberArgumentFunction()) {
					return true;
				}
				
				paramClass = paramClasses[paramClasses.length - 1];
			} else {
				paramClass = paramClasses[row];
			}
			
			isRange = paramClass == 6;
		}
		
		return isRange;
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.OperatorPtgNode#export(CVByteReadWriter)
	 */
	public void export(CVByteReadWriter byteWriter) {
		byteWriter.write(id);
		// The count is cast to a byte, so only its low eight bits are written.
		byteWriter.write((byte)this.paramCount);
		byteWriter.write((short)index);
	}

	/**
	 * @return Returns the paramCount.
	 */
	public int getParamCount() {
		return paramCount;
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.PtgNode#getString()
	 */
	public String getString() {
		if (index == 0xFF) { // user-defined function
			NamePtgNode nameNode = (NamePtgNode)this.getChild(0);
			return nameNode.getName() + "(";
		}

		return super.getString();
	}
	
	public short size() {
		return 4;
	}
}
