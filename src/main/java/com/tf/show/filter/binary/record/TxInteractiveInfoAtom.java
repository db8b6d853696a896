/*
 * Holds a begin and end pair. Clone copies both onto an atom with a cloned header, and writeAtom
 * emits them.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.ex.RecordWriter;
import com.seltatec.io.IByteStorage;

public class TxInteractiveInfoAtom extends MAtom {
    public int begin;
    public int end;

    public TxInteractiveInfoAtom(MHeader header) {
        super(header);
    }

    public Object clone() {
        TxInteractiveInfoAtom clone = new TxInteractiveInfoAtom((MHeader)getHeader().clone());
        clone.begin = this.begin;
        clone.end = this.end;
        return clone;
    }

    public void writeAtom(IByteStorage storage) {
        // begin is written before end, each through writeUInt4; this method writes nothing else,
        // such as the header.
        RecordWriter.writeUInt4(storage, this.begin);
        RecordWriter.writeUInt4(storage, this.end);
    }
}
