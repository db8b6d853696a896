/*
 * Replaces each reference-operator token with a memory token that wraps it. The operator is
 * evaluated on a stack, and the result becomes an area token, an error token, a function marker or
 * an out-of-memory marker. The nearest range-judging ancestor decides whether a region may stay an
 * area. Each replacement also sets the shared-formula-prevented flag.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;

public class GeneralMemPtgTreeRebuilder extends BaseMemPtgTreeRebuilder {
	private boolean evaluate(int row, CVRegion rgn, PtgNode parent) {
		boolean isRange = true;
		
		if (parent instanceof IRangeEvaluatable) {
			isRange = ((IRangeEvaluatable)parent).evaluate(row, rgn);
		} else {
			// Climbs the ancestors until one implements IRangeEvaluatable, keeping the row
			// measured under the original parent.
			isRange = this.evaluate(row, rgn, parent.getParent());
		}
		
		return isRange;
	}
	
	private int indexOfChild(PtgNode parent, PtgNode child) {
		int childIndex = 0;
		
		// Parentheses are passed through: the position used is the one the parenthesis holds in
		// its own parent, and this repeats for nested parentheses.
		if (parent instanceof ParenPtgNode) {
			childIndex = this.indexOfChild(parent.getParent(), parent);
		} else {
			childIndex = parent.indexOfChild(child);
		}
		
		return childIndex;
	}

	/**
	 * @see BaseMemPtgTreeRebuilder#confirmFuncPtgNode(PtgNode)
	 */
	protected void confirmFuncPtgNode(PtgNode child) throws MemFuncException {
		if (this.isMemFunc(child.getId())) {
			throw new MemFuncException();
		} else if (child instanceof SumAttrPtgNode) {
			throw new MemFuncException();
		}
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(ReferenceOperatorPtgNode)
	 */
	public void visit(ReferenceOperatorPtgNode ptg) {
		PtgNode mem = null;
		
		try {
			this.calculate(ptg);
			Object obj = this.stack.pop();
			
			if (obj == null) {
				// A null result gives the same error token as a region rejected below.
				mem = new MemErrPtgNode(CVErr.indexToPtg(2));
			} else if (obj instanceof IErr) {
				mem = new MemErrPtgNode(((IErr)obj).getErrorValue());
			} else {
				CVRegion rgn = null;
				
				if (obj instanceof CVRange) {
					rgn = new CVRegion();
					rgn.addRange((CVRange)((CVRange)obj).clone());
					
					mem = new MemAreaPtgNode(rgn);
				} else {
					rgn = (CVRegion)obj;
	
					PtgNode parent = ptg.getParent();
					
					if (this.evaluate(this.indexOfChild(parent, ptg), rgn, parent)) {
						mem = new MemAreaPtgNode((CVRegion)rgn.clone());
					} else {
						mem = new MemErrPtgNode(CVErr.indexToPtg(2));
					}
				}
			}
		} catch (MemFuncException e) {
			mem = new MemFuncPtgNode();
			
		} catch (OutOfMemoryError e) {
			mem = new MemNoMemPtgNode();			
		}
		
		if (mem != null) {
			PtgNode parent = ptg.getParent();
			int childIndex = parent.indexOfChild(ptg);
			 
			parent.removeChild(ptg);
			
			// The operator stays in the tree as the memory token's only added child.
			mem.addChild(ptg);
			parent.addChild(childIndex, mem);
			
			this.isSharedFormulaPrevented = true;
		}
	}
}
