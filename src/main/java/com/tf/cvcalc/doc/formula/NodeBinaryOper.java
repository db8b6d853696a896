/*
 * Syntax-tree node for a two-operand operator; it holds the operator code given to setOperator and
 * dispatches to its visitor overload.
 */
package com.tf.cvcalc.doc.formula;

public class NodeBinaryOper extends SimpleNode {

    private byte operator;
    
    /**
     * @param i
     */
    public NodeBinaryOper(int i) {
        super(i);
    }

   /**
    * @return operator
    */
    public byte getOperator() {
        return operator;
    }

   /** Implement interface FormulaParserVisitor */
    public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }

   /** Set operator */
    public void setOperator(int oper) {
        // The int is narrowed to a byte, so a code of 128 is stored as -128 and toString prints it
        // sign-extended as ffffff80.
        operator = (byte)oper;
    }

   /**
    * @see java.lang.Object#toString()
    */
    public String toString() {
        return super.toString() + " : " + Integer.toHexString(operator);
    }
}
