package com.tf.cvcalc.doc.formula;

/**
 * [MS-XLS]
 */
//• MemFunc		tMemFuncA	type = 0x29, class = A
//• MemFunc		tMemFuncR	type = 0x29, class = R
//• MemFunc		tMemFuncV	type = 0x29, class = V
public class MemFuncPtgNode extends MemPtgNode  implements Classifiable {
    public MemFuncPtgNode() {
        super((byte) 41);
    }
    public MemFuncPtgNode(byte classType, int size) {
        super(classType, size);
    }
    
    /**
     * Unlike MemPtgNode, no unused bytes are written: 1 id byte plus a 2-byte length, matching
     * size() of 3.
     */
    public void export(CVByteReadWriter writer) {
        writer.write(id);
        if (length == -1) {
            length = PtgNodeUtil.getEntireNodeSize(getChild(0));
        }
        writer.write((short) length);
    }

    public short size() {
        return 3;
    }
}
