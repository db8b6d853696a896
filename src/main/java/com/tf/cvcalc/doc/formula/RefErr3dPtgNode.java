/*
 * A 3D reference whose target no longer resolves: only the xti is kept, and export writes the id,
 * the xti and 8 skipped bytes, matching size 11.
 */
package com.tf.cvcalc.doc.formula;

/**
 * 참조하는 파일/쉬트가 존재하지않전 Ptg Node.
 */
public class RefErr3dPtgNode extends RefErrPtgNode implements Classifiable, Reference3D {

    /**
     *  xti index.
     */
    protected int xti;

    public RefErr3dPtgNode(byte ptgId, int xti) {
        super(ptgId);
        this.xti = xti;
    }

    public RefErr3dPtgNode(int xti) {
        // Uses default ptg id 60.
        super((byte) 60);
        this.xti = xti;
    }

    @Override
    public void export(CVByteReadWriter writer) {
        writer.write(this.id);
        // Narrowed to short, so an xti above 32767 is written as a wrapped value.
        writer.write((short) this.xti);
        writer.movePos(8);
    }

    /**
     * @see Reference3D#getXti()
     */
    @Override
    public int getXti() {
        return this.xti;
    }

    /**
     * @see Reference3D#setXti(int)
     */
    @Override
    public void setXti(int value) {
        this.xti = value;
    }

    /**
     * @see BasePtgNode#size()
     */
    @Override
    public short size() {
        short len = 11; // ptgId3drErr(1) + xti(2) + CHAR[8]
        return len;
    }

}
