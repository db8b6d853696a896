package com.tf.show.filter.binary;

/**
 * <code>BinaryAtom</code> is the superclass of <b>Atom</b> records.
 */
public class BinaryAtom extends BinaryRecord {

    /**
     * Adds no state of its own; only the header is passed to BinaryRecord.
     */
    public BinaryAtom( BinaryRecordHeader header ) {
        super( header );
    }
}
