/*
 * Mem node that holds a CVRegion and can serialize that region's references into a byte block.
 * Both constructors mark the region as absolute before storing it. The type-38 constructor leaves
 * length at the -1 set by MemPtgNode.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;

/**
 * memArea has array of region to externalize.
 */
public class MemAreaPtgNode extends MemPtgNode implements Classifiable {

    public MemAreaPtgNode(byte classType, int value, CVRegion region) {
        super(classType);
        length = value;

        region.setAbsoluteReference(true);
        this.region = region;
    }

    public MemAreaPtgNode(CVRegion region) {
        super((byte) 38);

        region.setAbsoluteReference(true);
        this.region = region;
    }

    private byte[] memArea;
    private CVRegion region;

    public void accept(IPtgNodeVisitor visitor) {
        visitor.visit(this);
    }

    public byte[] getMemArea() {
        // The byte block is built on the first call and cached, so later changes to the region are
        // not reflected. It stays null when the region is null or has no refs. Layout is a 16-bit
        // ref count, then row1, row2, col1 and col2 with their relative flags for each ref.
        if (memArea == null && region != null && region.getRefCount() > 0) {
            CVByteReadWriter memAreaReader = new CVByteReadWriter(null);
            memAreaReader.write((short) region.getRefCount());
            for (int i = 0; i < region.getRefCount(); i++) {
                CVRange ref = region.getRef(i);
                memAreaReader.writePtgRowCol(ref.getRow1(), ref.isRow1Rel());
                memAreaReader.writePtgRowCol(ref.getRow2(), ref.isRow2Rel());
                memAreaReader.writePtgRowCol(ref.getCol1(), ref.isCol1Rel());
                memAreaReader.writePtgRowCol(ref.getCol2(), ref.isCol2Rel());
            }

            memArea = PtgNodeUtil.extractByteArray(memAreaReader);
        }
        return memArea;
    }
}
