package com.tf.cvcalc.doc.formula;

/**
 * UnaryOper node
 */
public class NodeUnaryOper extends SimpleNode {

    /** The operator of this UnaryOperator. */
    private byte operator;

    /**
     * @param id node id
     */
    public NodeUnaryOper(int id) {
        super(id);
    }

    /**
     * Return operator
     * @return operator
     */
    public byte getOperator() {
        return operator;
    }

    /** Accept the visitor. **/
    @Override
    public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }

    /**
     * @param operator operator
     */
    public void setOperator(int operator) {
        // Only the low 8 bits of the value are kept.
        this.operator = (byte) operator;
    }

    @Override
    public String toString() {
        // A negative byte sign-extends here, so an operator of 0x80 prints as ffffff80.
        return super.toString() + " : " + Integer.toHexString(operator);
    }
}
