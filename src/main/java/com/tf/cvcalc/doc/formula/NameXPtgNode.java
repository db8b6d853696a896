/*
 * Name token that adds an XTI index to NamePtgNode's index and name. export writes the id, the XTI
 * and the index, and setXti lets a visitor re-point the token to another XTI entry.
 */
package com.tf.cvcalc.doc.formula;

public class NameXPtgNode extends NamePtgNode {

    // xti
    private int xti;

    /**
     * @param id
     * @param xti
     * @param index
     * @param name
     */
    public NameXPtgNode(byte id, int xti, int index, String name) {
        super(id, index, name);
        this.xti = xti;
    }

    /**
     * @param xti
     * @param name
     */
    public NameXPtgNode(int xti, String name) {
        // This constructor uses token id 57 and leaves the index to the base constructor.
        super((byte) 57, name);
        this.xti = xti;
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.formula.PtgNode#accept(com.tf.cvcalc.doc.formula.IPtgNodeVisitor)
     */
    public void accept(IPtgNodeVisitor visitor) {

        visitor.visit(this);
    }

    /**
     * @see com.tf.cvcalc.doc.formula.NamePtgNode#export(com.tf.cvcalc.doc.formula.CVByteReadWriter)
     */
    public void export(CVByteReadWriter writer) {

        writer.write(id);
        // The XTI and the index are both narrowed to 16 bits, so values above 65535 lose their
        // high bits.
        writer.write((short)xti);
        writer.write((short)index);
    }
    
    public int getXti() {
        return this.xti;
    }
    
    /**
     * @param xti
     */
    public void setXti(int xti) {
        this.xti = xti;
    }

    public short size() {
        return (short)(super.size() + 6);
    }
}
