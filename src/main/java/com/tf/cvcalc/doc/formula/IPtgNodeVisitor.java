/*
 * Nodes such as NamePtgNode and MemAreaPtgNode pass themselves to visit from accept. The overload
 * is therefore picked by the node's class at compile time.
 */
package com.tf.cvcalc.doc.formula;

public interface IPtgNodeVisitor {

	public void visit(ArrayPtgNode node);
	public void visit(BasePtgNode node);
	public void visit(FuncPtgNode node);
	public void visit(FuncVarPtgNode node);
	public void visit(MemAreaPtgNode node);
	public void visit(MemPtgNode node);
	public void visit(NamePtgNode node);
	public void visit(NameXPtgNode node);
	public void visit(ReferenceOperatorPtgNode node);
	public void visit(RootPtgNode node);
	public void visit(SpaceAttrPtgNode node);

}
