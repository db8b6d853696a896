/*
 * A single-cell reference operand: export writes the base record plus the first row and column of
 * its CVRange.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVRange;

/**
 * Ref Ptg Node.
 */
public class RefPtgNode extends OperandPtgNode implements Classifiable {

    protected CVRange range;

    public RefPtgNode(byte ptgId, CVRange range) {
        super(ptgId);
        this.range = range;
    }

    public RefPtgNode(CVRange range) {
        this((byte) 36, range);
    }

    /**
     * Export binary data.
     */
    @Override
    public void export(CVByteReadWriter writer) {
        super.export(writer);
        // Only row1 and col1 are written, so for a multi-cell range the other corner is not
        // exported.
        writer.writePtgRowCol(this.range.getRow1(), this.range.isRow1Rel());
        writer.writePtgRowCol(this.range.getCol1(), this.range.isCol1Rel());
    }

    public CVRange getRange() {
        return this.range;
    }

    /**
     * @see BasePtgNode#size()
     */
    @Override
    public short size() {
        // The 8 extra bytes count the row and column fields written by export.
        return (short) (super.size() + 8);
    }

}
