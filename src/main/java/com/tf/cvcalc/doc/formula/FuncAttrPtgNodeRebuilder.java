/*
 * Walks a token tree and inserts attribute tokens around built-in function calls. IF and CHOOSE
 * get a leading attribute token plus skip tokens, and a one-parameter SUM is replaced in its
 * parent by a sum attribute token holding the same children. Children are visited before each
 * variable function is rewritten, so nested calls are handled first. Array and space-attribute
 * tokens are left alone, and their subtrees are not entered.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.func.CVFunctionTable;

public class FuncAttrPtgNodeRebuilder implements IPtgNodeVisitor {
	/** function table */
	private CVFunctionTable funcTable;
	
	FuncAttrPtgNodeRebuilder(CVFunctionTable funcTable) {
		this.funcTable = funcTable;
	}
	
	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(ArrayPtgNode)
	 */
	public void visit(ArrayPtgNode array) {
	}
	
	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(BasePtgNode)
	 */
	public void visit(BasePtgNode ptgNode) {
		ptgNode.acceptChildren( this );
	}
	
	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(FuncPtgNode)
	 */
	public void visit(FuncPtgNode func) {
		func.acceptChildren( this );
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(FuncVarPtgNode)
	 */
	public void visit(FuncVarPtgNode func) {
		visit((BasePtgNode)func);
		
		// With no function, or with an index of 255 or more, there is no built-in name to look up.
		if (func.getFunction() == null || func.getIndex() >= 255) {
			return;
		}
		final String funcName = this.funcTable.getBasicFunctionName(func.getIndex());
		if (funcName.equals("IF")) {
			// Each insert shifts the later children, so row also steps past the inserted token.
			// For example, children [a,b,c] become [a,If,b,Skip,c], and then a trailing Skip is
			// appended.
			for (int row = 1; row < func.getChildCount(); ++row) {
				PtgNode child = func.getChild(row);
				
				if (row == 1) {
					func.addChild(row++, new IfAttrPtgNode());
				} else if (!(child instanceof AttrPtgNode)) {
					func.addChild(row++, new SkipAttrPtgNode());
				}
			}
	 		func.addChild(new SkipAttrPtgNode());
		} else if (funcName.equals("CHOOSE")) {
			for (int row = 1; row < func.getChildCount(); ++row) {
				PtgNode child = func.getChild(row);
				
				if (row == 1) {
					func.addChild(row++, new ChooseAttrPtgNode());
				} else if (!(child instanceof AttrPtgNode)) {
					func.addChild(row++, new SkipAttrPtgNode());
				}
			}
			func.addChild(new SkipAttrPtgNode());
		} else if (funcName.equals("SUM") && PtgNodeUtil.getParamCount(func) == 1) {
			SumAttrPtgNode sum = new SumAttrPtgNode();
			PtgNode parent = func.getParent();
			int childIndex = parent.indexOfChild(func);
			
			// func is dropped from the tree, and its children are then added to the new sum token
			// in their original order.
			parent.removeChild(func);
			parent.addChild(childIndex, sum);

			for (int i = 0; i < func.getChildCount(); ++i) {
				sum.addChild(func.getChild(i));
			}
		}
		
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(MemAreaPtgNode)
	 */
	public void visit(MemAreaPtgNode node) {
		node.acceptChildren( this);
	}
	
	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(MemPtgNode)
	 */
	public void visit(MemPtgNode mem) {
		mem.acceptChildren( this);
	}
	
	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(NamePtgNode)
	 */
	public void visit(NamePtgNode name) {
		name.acceptChildren( this);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(NameXPtgNode)
	 */
	public void visit(NameXPtgNode name) {
		name.acceptChildren( this);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(ReferenceOperatorPtgNode)
	 */
	public void visit(ReferenceOperatorPtgNode ptg) {
		ptg.acceptChildren( this);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(RootPtgNode)
	 */
	public void visit(RootPtgNode root) {
		root.acceptChildren( this);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(SpaceAttrPtgNode)
	 */
	public void visit(SpaceAttrPtgNode ptg) {
	}
}
