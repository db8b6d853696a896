package com.tf.cvcalc.doc.formula;

/**
 * Paren node
 */
public class NodeParen extends NodeControl {

    /** The number of right return **/
    private byte m_nRightReturnCount;

    /** The number of right space **/
    private byte m_nRightSpaceCount;
    
    /** @param id node id */
    public NodeParen(int id) {
        super(id);
    }

    /**
     * Get the number of right returns.
     */
    public final byte getRightReturnCount() {
        return m_nRightReturnCount;
    }

    /**
     * Get the number of right spaces.
     */
    public final byte getRightSpaceCount() {
        return m_nRightSpaceCount;
    }

    /**
     * Accept the visitor
     */
    @Override
    public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
    
    /**
     * Set the number of right returns.
     */
    public final void setRightReturnCount(int nRightReturnCount) {
        // Narrowed to a byte: counts up to 127 read back unchanged, while 128 reads back as -128
        // and so fails the greater-than-zero test in ParenPtgNode.
        m_nRightReturnCount = (byte) nRightReturnCount;
    }

    /**
     * Set the number of right spaces.
     */
    public final void setRightSpaceCount(int nRightSpaceCount) {
        // Same byte narrowing as the return count, so only 0..127 read back as given.
        m_nRightSpaceCount = (byte) nRightSpaceCount;
    }
}
