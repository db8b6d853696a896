package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.PtgTokens;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.util.CVRangeUtil;

import java.util.Stack;

/**
 * Base rebuilder which evaluates ptg trees to find mem-functions.
 */
public abstract class BaseMemPtgTreeRebuilder implements IPtgNodeVisitor, PtgTokens {

	/* Member variables */
	protected Stack stack = new Stack();

	protected boolean isSharedFormulaPrevented;

	class MemFuncException extends Exception {
	}

	/** Calculates ptg node to find mem-functions. */
	protected abstract void confirmFuncPtgNode(PtgNode node) throws MemFuncException;

	BaseMemPtgTreeRebuilder() {
	}

	/** Initialize data structure of the object, which visits a ptg-tree. */
	void init() {
		// Clears state left on the stack when a previous calculate was aborted by
		// MemFuncException.
		isSharedFormulaPrevented = false;
		stack.clear();
	}

	/**
	 * Post-order evaluation: children are handled first, so an operator's operands are already on
	 * the stack when it is reached. Each operand node pushes one value: a range, region, error,
	 * literal or null when there is no address.
	 */
	protected void calculate(PtgNode node) throws MemFuncException {
		PtgNode child;
		for (int i = 0; i < node.getChildCount(); i++) {
			child = node.getChild(i);
			calculate(child);
		}

		byte ptgId = node.getId();

		/* 1. Binary case */
		if (PtgManager.isPtgBinaryOper(ptgId)) {
			// Operands are popped in reverse order, since the right one is on top.
			Object ope2 = stack.pop();
			Object ope1 = stack.pop();
			if (ptgId == 15) { // intersection
				stack.push(isect(ope1, ope2));

			} else if (ptgId == 16) { // list
				stack.push(list(ope1, ope2));

			} else if (ptgId == 17) { // range
				stack.push(range(ope1, ope2));

			} else {
				// Only the intersection, list and range binary operators are handled here; any
				// other aborts with a RuntimeException.
				throw new RuntimeException();
			}

			/* 2. No address case */
		} else if (PtgManager.isPtgUnaryOper(ptgId)) {
			// A unary result has no address, so the operand is replaced by null.
			stack.pop();
			stack.push(null);

			/* 3. Func case */
		} else {
			// Runs for every non-operator node before its value is pushed. A subclass can stop the
			// whole walk by throwing MemFuncException.
			confirmFuncPtgNode(node);

			/* 4. Address case */
			if (node instanceof RefPtgNode) {
				// Area nodes also land here, because AreaPtgNode extends RefPtgNode.
				stack.push(((RefPtgNode) node).getRange());

			} else if (node instanceof RefErrPtgNode) {
				// Ref and area error nodes both push a CVErr with code 3, because AreaErrPtgNode
				// extends RefErrPtgNode.
				stack.push(new CVErr((byte) 3));

			} else if (ptgId == 22) { // missing argument
				stack.push(null);

			} else if (ptgId == 23) { // string
				stack.push(((StrPtgNode) node).getString());

			} else if (ptgId == 28) { // error
				stack.push(new CVErr(((ErrPtgNode) node).getError()));

			} else if (ptgId == 29) { // boolean
				stack.push(new Boolean(((BoolPtgNode) node).isBool()));

			} else if (node instanceof NumberPtgNode) {
				stack.push(new Double(((NumberPtgNode) node).getNumber()));

			} else if (node instanceof SumAttrPtgNode) {
				// Sum attributes push null, while other attribute and paren nodes push nothing and
				// so take no operand slot.
				stack.push(null);

			} else if (node instanceof AttrPtgNode || node instanceof ParenPtgNode) {
				/* Do nothing */

			} else {
				// Any node kind not listed above aborts with a RuntimeException.
				throw new RuntimeException();
			}
		}
	}

	/**
	 * Returns whether ptg is name function.
	 *
	 * @param id
	 *            The id of PtgNode to examine
	 * @return True if ptg is name function, otherwise false.
	 */
	protected boolean isMemFunc(byte id) {
		return PtgManager.isPtgName(id) || PtgManager.isPtgNameX(id)
				|| PtgManager.isPtgFunc(id) || PtgManager.isPtgFuncVar(id) || PtgManager.isPtgRef3d(id)
				|| PtgManager.isPtgArea3d(id) || PtgManager.isPtgRefErr3d(id) || PtgManager.isPtgAreaErr3d(id);
	}

	/** Unifies each operand according to union rules for intersection operator. */
	protected Object isect(Object ope1, Object ope2) {
		// An error operand wins, checking the first operand before the second. Two ranges give
		// their overlap, or a CVErr with code 0 if they are disjoint. Otherwise both operands
		// become regions and every pair of ranges is intersected, e.g. A1:B2,C1:D2 with B1:C1
		// gives B1:B1 and C1:C1.
		Object retObj;
		if (ope1 instanceof IErr) {
			retObj = ope1;

		} else if (ope2 instanceof IErr) {
			retObj = ope2;

		} else if ((ope1 instanceof CVRange) && (ope2 instanceof CVRange)) {
			CVRange range1 = (CVRange) ope1;
			CVRange range2 = (CVRange) ope2;
			if (range1.intersects(range2)) {
				retObj = new CVRange();
				((CVRange) retObj).intersect(range1, range2);

			} else {
				retObj = new CVErr((byte) 0);
			}

		} else {
			CVRegion inputRegion1, inputRegion2;
			if (ope1 instanceof CVRange) {
				inputRegion1 = new CVRegion();
				inputRegion1.concatenate((CVRange) ope1);

			} else {
				inputRegion1 = (CVRegion) ope1;
			}

			if (ope2 instanceof CVRange) {
				inputRegion2 = new CVRegion();
				inputRegion2.concatenate((CVRange) ope2);

			} else {
				inputRegion2 = (CVRegion) ope2;
			}

			CVRegion outRegion = new CVRegion();
			for (int i = 0; i < inputRegion1.getRefCount(); i++) {
				CVRange range1 = inputRegion1.getRef(i);
				for (int j = 0; j < inputRegion2.getRefCount(); j++) {
					CVRange range2 = inputRegion2.getRef(j);
					if (range1.intersects(range2)) {
						CVRange intersection = new CVRange();
						intersection.intersect(range1, range2);
						outRegion.concatenate(intersection);
					}
				}
			}

			retObj = (outRegion.getRefCount() > 0) ? (Object) outRegion : new CVErr((byte) 0);
		}
		return retObj;
	}

	/** Unifies each operand according to union rules for list operator. */
	protected Object list(Object ope1, Object ope2) {
		Object retObj;

		if (ope1 instanceof IErr) {
			retObj = ope1;

		} else if (ope2 instanceof IErr) {
			retObj = ope2;

		} else {
			// Operands that are not references, such as null, strings or numbers, are dropped, so
			// the region may end up empty.
			retObj = new CVRegion();
			if (ope1 instanceof CVRegion) {
				((CVRegion) retObj).concatenate((CVRegion) ope1);

			} else if (ope1 instanceof CVRange) {
				((CVRegion) retObj).concatenate((CVRange) ope1);
			}

			if (ope2 instanceof CVRegion) {
				((CVRegion) retObj).concatenate((CVRegion) ope2);

			} else if (ope2 instanceof CVRange) {
				((CVRegion) retObj).concatenate((CVRange) ope2);
			}
		}

		return retObj;
	}

	/** Unifies each operand according to union rules for range operator. */
	protected Object range(Object ope1, Object ope2) {
		Object retObj;
		// Regions are first collapsed to one unified range. An operand that is not a region, range
		// or error leaves its input null before unionRange is called.
		CVRange inputRange1 = null;
		CVRange inputRange2 = null;
		if (ope1 instanceof CVRegion) {
			inputRange1 = ((CVRegion) ope1).getUnifiedRange();

		} else if (ope1 instanceof CVRange) {
			inputRange1 = (CVRange) ope1;

		} else if (ope1 instanceof IErr) {
			return ope1;

		}

		if (ope2 instanceof CVRegion) {
			inputRange2 = ((CVRegion) ope2).getUnifiedRange();

		} else if (ope2 instanceof CVRange) {
			inputRange2 = (CVRange) ope2;

		} else if (ope2 instanceof IErr) {
			return ope2;

		}

		retObj = CVRangeUtil.unionRange(inputRange1, inputRange2);
		return retObj;
	}

	/** Visit method of base node */
	@Override
	public void visit(BasePtgNode node) {
		// These visit methods only recurse into children; none of them touch the stack.
		node.acceptChildren(this);
	}

	/** Visit method of root node */
	@Override
	public void visit(RootPtgNode node) {
		node.acceptChildren(this);
	}

	/** Visit method of func node */
	@Override
	public void visit(FuncPtgNode node) {
		node.acceptChildren(this);
	}

	/** Visit method of varied func node */
	@Override
	public void visit(FuncVarPtgNode node) {
		node.acceptChildren(this);
	}

	/** Visit method of name node */
	@Override
	public void visit(NamePtgNode node) {
		node.acceptChildren(this);
	}

	/** Visit method of external name node */
	@Override
	public void visit(NameXPtgNode node) {
		node.acceptChildren(this);
	}

	/** Visit method of array node */
	@Override
	public void visit(ArrayPtgNode node) {
		/* Empty */
	}

	/** Visit method of general mem-area node */
	@Override
	public void visit(MemPtgNode node) {
		/* Empty */
	}

	/** Visit method of name - mem-area node */
	@Override
	public void visit(MemAreaPtgNode node) {
		/* Empty */
	}

	/** Visit method of space - mem-area node */
	@Override
	public void visit(SpaceAttrPtgNode node) {
		/* Empty */
	}

}
