/*
 * Visits every node of a parse tree, depth first, and sets its return and space counts to zero.
 * The data argument is ignored and each visit returns null.
 */
package com.tf.cvcalc.doc.formula;

public class WhitespaceCleaner implements FormulaParserVisitor {

	/**
	 * Each node's counts are cleared before its children are visited in index order.
	 */
	private void clean(SimpleNode node) {
		node.setReturnCount(0);
		node.setSpaceCount(0);
		node.childrenAccept(this, null);
	}
	
	/**
	 * All thirteen node kinds share this same handling, so no kind keeps its counts.
	 */
	public Object visit(NodeArray node, Object data) {		clean(node);return null;	}
	public Object visit(NodeBinaryOper node, Object data) {	clean(node);return null;	}
	public Object visit(NodeBool node, Object data) {		clean(node);return null;	}
	public Object visit(NodeError node, Object data) {		clean(node);return null;	}
	public Object visit(NodeFunction node, Object data) {	clean(node);return null;	}
	public Object visit(NodeMissArg node, Object data) {	clean(node);return null;	}
	public Object visit(NodeName node, Object data) {		clean(node);return null;	}
	public Object visit(NodeNone node, Object data) {		clean(node);return null;	}
	public Object visit(NodeNumber node, Object data) {		clean(node);return null;	}
	public Object visit(NodeParen node, Object data) {		clean(node);return null;	}
	public Object visit(NodeSheet node, Object data) {		clean(node);return null;	}
	public Object visit(NodeString node, Object data) {		clean(node);return null;	}
	public Object visit(NodeUnaryOper node, Object data) {	clean(node);return null;	}

}
