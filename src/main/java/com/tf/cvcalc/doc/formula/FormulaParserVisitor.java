/*
 * Double-dispatch visitor over the parser's node types, with one visit overload per node class.
 * Each overload takes a caller-supplied data object and returns an Object, so an implementation
 * can pass state down a walk and results back up.
 */
package com.tf.cvcalc.doc.formula;

public interface FormulaParserVisitor
{
	public Object visit(NodeNone node, Object data);
	public Object visit(NodeBinaryOper node, Object data);
	public Object visit(NodeUnaryOper node, Object data);
	public Object visit(NodeParen node, Object data);
	public Object visit(NodeFunction node, Object data);
	public Object visit(NodeMissArg node, Object data);
	public Object visit(NodeSheet node, Object data);
	public Object visit(NodeString node, Object data);
	public Object visit(NodeName node, Object data);
	public Object visit(NodeNumber node, Object data);
	public Object visit(NodeError node, Object data);
	public Object visit(NodeBool node, Object data);
	public Object visit(NodeArray node, Object data);
}
