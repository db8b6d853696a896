package com.tf.cvcalc.doc.formula;

/**
 * String node
 */
public class NodeString extends ContentNode {

    /**
     * @param id node id
     */
    public NodeString(int id) {
        super(id);
    }

    /** Accept the visitor. **/
    @Override
    public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
        // Double dispatch: picks the visitor overload declared for NodeString.
        return visitor.visit(this, data);
    }
}
