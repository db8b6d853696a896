package com.tf.cvcalc.doc.formula;

public class NodeFunction extends ContentNode {

    /**
     * Stored as bytes, so counts above 127 wrap to negative values.
     */
    private byte m_nRightSpaceCount;
    private byte m_nRightReturnCount;

    /**
     * @param i
     */
    public NodeFunction(int i) {
        super(i);
    }

   /** Implement interface FormulaParserVisitor */
    public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }

    /**
     * return how many spaces exist at the right of function name.
     * @return
     */
    public final byte getRightSpaceCount() {
        return m_nRightSpaceCount;
    }

    /**
     * return how many returns exist at the right of function name.
     * @return
     */
    public final byte getRightReturnCount() {
        return m_nRightReturnCount;
    }

    /**
     * set how many spaces exist at the right of function name.
     * @param i
     */
    public final void setRightSpaceCount(int i) {
        // Cast to byte: for example, 200 is stored as -56.
        m_nRightSpaceCount = (byte)i;
    }

    /**
     * set how many returns exist at the right of function name.
     * @param i
     */
    public final void setRightReturnCount(int i) {
        m_nRightReturnCount = (byte)i;
    }
}
