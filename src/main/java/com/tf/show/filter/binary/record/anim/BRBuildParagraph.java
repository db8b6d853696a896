/*
 * A container record type with no fields or methods of its own, so it acts just as BinaryContainer
 * does.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

/**
 * Binary container record. <br>
 */
public class BRBuildParagraph extends BinaryContainer {
    
    /**
     * @param header
     */
    public BRBuildParagraph(final BinaryRecordHeader header) {
        // Passes the header straight to the superclass and does nothing else.
        super(header);
    }
}
