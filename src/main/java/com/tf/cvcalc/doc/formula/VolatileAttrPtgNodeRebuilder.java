/*
 * Walks a Ptg tree from its root and sets `isVolatile` when a function node's Function reports
 * `mustAlwaysRecalc`, or when a referenced book name or external name has a formula that
 * `CVFormulaInfoExtractor` judges volatile. Once the flag is set, the other visits stop
 * descending, so the rest of the tree is skipped. When the root visit ends with the flag set, one
 * volatile marker is placed in the tree. Array and space-attribute nodes are not examined. The
 * flag persists between trees, so `init` must be called before the instance is reused.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVExternName;
import com.tf.cvcalc.doc.CVExternNameMgr;
import com.tf.cvcalc.doc.CVName;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.func.Function;

/**
 * If the formula refers to volatile functions or names, adds a volatile attribute to the tree.
 */
public class VolatileAttrPtgNodeRebuilder implements IPtgNodeVisitor {

	private boolean isVolatile = false;
	private CVBook book;
	
	VolatileAttrPtgNodeRebuilder(CVBook book) {
		this.book = book;
	}
	
	/**
	 * Places the volatile attribute along the first-child path of the tree.
	 */
	private void applyVolatileAttribute(PtgNode parent) {
		// Descends through first children only. At a MemPtgNode, the marker goes into that node's
		// parent at position index-1, or 0 when the node is first, so a MemPtgNode at index 2 gets
		// it at 1. At a leaf SpaceAttrPtgNode, its type is switched instead of adding a node. Any
		// other leaf, including a childless root, gets a new marker as its child.
		if (parent instanceof MemPtgNode) {
			PtgNode p = parent.getParent();
			int index = p.indexOfChild(parent);
			p.addChild(index>0? index-1: 0, new VolatileAttrPtgNode());
		} else if (parent.getChildCount() > 0) {
			applyVolatileAttribute(parent.getChild(0));
		} else {
			if (parent instanceof SpaceAttrPtgNode) {
				((SpaceAttrPtgNode)parent).setVolatile();			
			} else {
				parent.addChild( new VolatileAttrPtgNode() );
			}
		}
	}
	
	void init() {
		isVolatile = false;
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.ArrayPtgNode)
	 */
	public void visit(ArrayPtgNode node) {
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.BasePtgNode)
	 */
	public void visit(BasePtgNode node) {
		if (!isVolatile) {
			node.acceptChildren(this);
		}
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.FuncPtgNode)
	 */
	public void visit(FuncPtgNode node) {
		// Arguments are visited first, so a volatile argument sets the flag before the function
		// itself is checked. A null Function counts as not volatile.
		if (!isVolatile) {
			node.acceptChildren(this);
			if (!isVolatile) {
				Function f = node.getFunction();
				// 1. 함수가 공수인가 
				if ( f != null && f.mustAlwaysRecalc() ) {
					isVolatile = true;
				}
			}
		}
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.FuncVarPtgNode)
	 */
	public void visit(FuncVarPtgNode node) {
		if (!isVolatile) {
			node.acceptChildren(this);
			if (!isVolatile) {
				Function f = node.getFunction();
				// 1. 함수가 공수인가 
				if ( f != null && f.mustAlwaysRecalc() ) {
					isVolatile = true;
				}
			}
		}
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.MemAreaPtgNode)
	 */
	public void visit(MemAreaPtgNode node) {
		if (!isVolatile) {
			node.acceptChildren(this);
		}
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.MemPtgNode)
	 */
	public void visit(MemPtgNode node) {
		if (!isVolatile) {
			node.acceptChildren(this);
		}
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.NamePtgNode)
	 */
	public void visit(NamePtgNode node) {
		if (!isVolatile) {
			String name = node.getName();
			// 1. 이름이 공수인가 
			CVName n = book.getNameMgr().get(name);
			if (n != null && n.getFormula() != null) {
				if (CVFormulaInfoExtractor.isVolatileFormula(book, n.getFormula())) {
					isVolatile = true;
				}
			}
		}
	}
	
	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.NameXPtgNode)
	 */
	public void visit(NameXPtgNode node) {
		if (!isVolatile) {
			String name = node.getName();
			// 1. 이름이 공수인가 
			int xti_id = node.getXti();
			// The XTI entry leads to its supporting book. Only books that are not internal
			// references are searched, and an index of -1 means the name is not listed there.
			CVXTI xti = (CVXTI)book.getXTIMgr().get(xti_id);
			CVSupBook supbook = (CVSupBook)book.getSupBookMgr().get(xti.getIndexSupBook());
			if (!supbook.isInternalReference()) {
				CVExternNameMgr tabMgr = supbook.getExternTabMgr();
				int idx = tabMgr.getExternNameIndex(name);
				if (idx > -1) {
					CVExternName n = (CVExternName)tabMgr.get(idx);
					if (n != null && n.getFormula() != null) {
						if (CVFormulaInfoExtractor.isVolatileFormula(book, n.getFormula())) {
							isVolatile = true;
						}
					}
				}
			}
		}
	}
	
	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.ReferenceOperatorPtgNode)
	 */
	public void visit(ReferenceOperatorPtgNode node) {
		if (!isVolatile) {
			node.acceptChildren(this);
		}
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.RootPtgNode)
	 */
	public void visit(RootPtgNode node) {
		// The root descends whatever the flag, and the marker is placed only after the whole walk,
		// so it is added at most once per visit.
		node.acceptChildren(this);
		if (isVolatile) {
			applyVolatileAttribute(node);
		}
	}
	
	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.SpaceAttrPtgNode)
	 */
	public void visit(SpaceAttrPtgNode node) {
	}
}
