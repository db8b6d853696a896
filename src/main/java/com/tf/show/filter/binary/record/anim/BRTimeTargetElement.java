/*
 * A container record type adding nothing to BinaryContainer, so its behaviour comes wholly from
 * that superclass.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

/**
 * Binary container record. <br>
 */
public class BRTimeTargetElement extends BinaryContainer {
    
    /**
     * @param header
     */
    public BRTimeTargetElement(final BinaryRecordHeader header) {
        // The given header is forwarded to the superclass constructor as is.
        super(header);
    }
}
