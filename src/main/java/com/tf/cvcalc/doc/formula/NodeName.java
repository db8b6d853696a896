/*
 * Syntax-tree node carrying name or reference text from ContentNode; NamePtgTreeBuilder decides in
 * its overload whether the text is a reference or a name.
 */
package com.tf.cvcalc.doc.formula;

public class NodeName extends ContentNode {

    /**
     * @param i
     */
    public NodeName(int i) {
        super(i);
    }

   /** Implement interface FormulaParserVisitor */
    public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
