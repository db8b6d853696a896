/*
 * Syntax-tree node with no content of its own; it only dispatches to its FormulaParserVisitor
 * overload.
 */
package com.tf.cvcalc.doc.formula;

public class NodeMissArg extends SimpleNode {

    /**
     * @param i
     */
    public NodeMissArg(int i) {
        super(i);
    }

   /** Implement interface FormulaParserVisitor */
    public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
    
}
