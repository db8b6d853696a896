/*
 * Attribute token node of type 4. It exports the parent's attribute bytes, a parameter count, and
 * a jump table of 16-bit offsets taken from the siblings that follow it in its parent. The count
 * covers later siblings that are not ControlPtgNodes. The table starts with the offset past itself
 * and adds an entry at each SkipAttrPtgNode, using sizes accumulated with
 * PtgNodeUtil.getEntireNodeSize. Both values are computed once and cached, so the siblings must be
 * in place before size() or export() is first called.
 */
package com.tf.cvcalc.doc.formula;

public class ChooseAttrPtgNode extends AttrPtgNode {

    private int paramCount = -1;

    private byte[] jumpTable = null;

    public ChooseAttrPtgNode() {
        super((byte) 4);
    }

    private byte[] getJumpTable() {
        if (jumpTable == null) {
            CVByteReadWriter jumpTable0 = new CVByteReadWriter(null);
            // The offset is two bytes per parameter plus two. With 3 parameters it is 8, and a
            // skip node reached after 10 accumulated bytes gets the entry 18.
            int controlPtgOffset = getParamCount() * 2 + 2;
            jumpTable0.write((short) controlPtgOffset);

            PtgNode parent = getParent();
            int thisIndex = parent.indexOfChild(this);
            int accSize = 0;
            for (int i = thisIndex + 1; i < parent.getChildCount(); i++) {
                PtgNode child = parent.getChild(i);
                accSize += PtgNodeUtil.getEntireNodeSize(child);
                if (child instanceof SkipAttrPtgNode) {
                    jumpTable0.write((short) (accSize + controlPtgOffset));
                }
            }

            jumpTable0.setPos(controlPtgOffset);
            jumpTable = PtgNodeUtil.extractByteArray(jumpTable0);
        }
        return jumpTable;
    }

    private int getParamCount() {
        // The -1 sentinel marks the count as not yet computed; any result of 0 or more is kept for
        // later calls.
        if (paramCount == -1) {
            paramCount = 0;

            PtgNode parent = getParent();
            int thisIndex = parent.indexOfChild(this);
            for (int i = thisIndex + 1; i < parent.getChildCount(); i++) {
                if (!(parent.getChild(i) instanceof ControlPtgNode)) {
                    paramCount++;
                }
            }
        }
        return paramCount;
    }

    public void export(CVByteReadWriter writer) {
        super.export(writer);
        writer.write((short) getParamCount());
        writer.write(getJumpTable());
    }

    /**
     * Counts the same parts export writes: the parent's bytes, two bytes for the parameter count,
     * then the table.
     */
    public short size() {
        return (short) (super.size() + 2 + getJumpTable().length);
    }

}
