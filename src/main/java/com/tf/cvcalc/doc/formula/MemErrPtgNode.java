/*
 * Mem node carrying an error byte. The one-argument form uses class type 39 and length -1.
 */
package com.tf.cvcalc.doc.formula;

public class MemErrPtgNode extends MemPtgNode implements Classifiable {
    public MemErrPtgNode(byte errCode) {
        super((byte) 39);
        this.error = errCode;
    }

    public MemErrPtgNode(byte type, byte errorValue, int size) {
        super(type, size);
        this.error = errorValue;
    }

    private byte error;

    public void export(CVByteReadWriter writer) {
        writer.write(id);
        writer.write(error);
        // Three bytes are skipped between the error byte and the length. A length of -1 is
        // replaced by the first child's entire size.
        writer.movePos(3);
        if (length == -1) {
            length = PtgNodeUtil.getEntireNodeSize(getChild(0));
        }
        writer.write((short) length);
    }
}
