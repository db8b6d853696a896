package com.tf.cvcalc.doc.formula;

/**
 * Sheet node
 */
public class NodeSheet extends SimpleNode {

    /**
     * @param id node id
     */
    public NodeSheet(int id) {
        super(id);
        
    }

    /** Accept the visitor. **/
    @Override
    public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
        // Double dispatch: picks the visitor overload declared for NodeSheet.
        return visitor.visit(this, data);
    }
}
