/*
 * Base atom for records that store a position, with subclasses overriding getType to report their
 * record kind while this base returns -1. writeAtom emits only the position as a 4-byte unsigned
 * value. fieldLength is kept in memory but is not written by writeAtom.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.ex.RecordWriter;
import com.seltatec.io.IByteStorage;

public class HeaderFooterMCAtom
    extends MAtom
{
    private int position;
    /**
     * Starts at 1 and changes only when setFieldLength is called.
     */
    private int fieldLength = 1;


    public HeaderFooterMCAtom() {
        super(null);
    }


    public HeaderFooterMCAtom(MHeader header) {
        super(header);
    }


    @Override
    public Object clone() {
        HeaderFooterMCAtom hfa = new HeaderFooterMCAtom((MHeader) getHeader().clone());
        hfa.position = position;

        return hfa;
    }


    public int getFieldLength() {
        return fieldLength;
    }


    public int getPosition() {
        return position;
    }


    public int getType() {
        return -1;
    }


    public void setFieldLength(int fieldLength) {
        this.fieldLength = fieldLength;
    }


    public void setPosition(int position) {
        this.position = position;
    }


    public void writeAtom(IByteStorage out) {
        RecordWriter.writeUInt4(out, getPosition());
    }
}
