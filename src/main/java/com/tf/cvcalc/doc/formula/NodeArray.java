/*
 * Syntax-tree node that adds nothing to SimpleNode except dispatching to its own
 * FormulaParserVisitor overload.
 */
package com.tf.cvcalc.doc.formula;

public class NodeArray extends SimpleNode {

    /**
     * @param i
     */
    public NodeArray(int i) {
        super(i);
    }

   /** Implement interface FormulaParserVisitor */
    public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
