/*
 * A single-cell reference into another sheet, whose sheet link is the xti index stored inside the
 * CVRange3D kept by RefPtgNode.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVRange3D;

/**
 * <code>ref3d</code> Ptg. 다른 시트의 한 셀을 나타낸다.
 */
public class Ref3dPtgNode extends RefPtgNode implements Classifiable, Reference3D {

    public Ref3dPtgNode(byte ptgId, CVRange3D range) {
        super(ptgId, range);
    }

    public Ref3dPtgNode(CVRange3D range) {
        // Uses default ptg id 58.
        super((byte) 58, range);
    }

    @Override
    public void export(CVByteReadWriter writer) {
        // Writes the id, the xti index, then the first cell's row and column. size reports 11
        // bytes for this record.
        writer.write(this.id);
        CVRange3D range3d = getRange3D();

        writer.write(range3d.getXtiIndex());
        writer.writePtgRowCol(range3d.getRow1(), range3d.isRow1Rel());
        writer.writePtgRowCol(range3d.getCol1(), range3d.isCol1Rel());
    }

    public CVRange3D getRange3D() {
        // The cast holds because both constructors only accept a CVRange3D.
        return (CVRange3D) getRange();
    }

    /**
     * @see Reference3D#getXti()
     */
    @Override
    public int getXti() {
        return getRange3D().getXtiIndex();
    }

    /**
     * @see Reference3D#setXti(int)
     */
    @Override
    public void setXti(int value) {
        // Changes the xti index on the range object itself, so any other holder of that range sees
        // the new value.
        getRange3D().setXtiIndex(value);
    }

    /**
     * @see BasePtgNode#size()
     */
    @Override
    public short size() {
        short len = 11; // ptgId(1) + externSheetIndex(2) + Range(8)
        return len;
    }

}
