package com.tf.cvcalc.doc.formula;

/**
 * None node
 */
public class NodeNone extends SimpleNode {

    /**
     * @param id node id
     */
    public NodeNone(int id) {
        super(id);
    }

    /** Accept the visitor. **/
    @Override
    public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
        // Double dispatch: picks the visitor overload declared for NodeNone.
        return visitor.visit(this, data);
    }
}
