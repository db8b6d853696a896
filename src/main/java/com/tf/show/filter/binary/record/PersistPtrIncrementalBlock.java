package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * A block of the persist directory as the raw bytes of the atom (m_data): runs of persist ids,
 * each run a start id and a count packed in four bytes, followed by the stream offset of each
 * persist object.
 */
public class PersistPtrIncrementalBlock extends MAtom {

    /**
     * Makes a block with an empty header, for reading the bytes alone.
     */
    public PersistPtrIncrementalBlock() {
        super(new MHeader(0, 0, 6002, 0));
    }

    public PersistPtrIncrementalBlock(MHeader header) {
        super(header);
    }
}
