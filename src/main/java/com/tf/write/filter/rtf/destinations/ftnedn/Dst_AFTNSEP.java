/*
 * Reads the endnote separator into a W_endnote of type 1.
 */
package com.tf.write.filter.rtf.destinations.ftnedn;

import com.tf.write.filter.rtf.RTFReader;

/**
 * The endnote separator (\aftnsep).
 */
public class Dst_AFTNSEP extends AEndnote {

    public Dst_AFTNSEP(RTFReader reader) {
        // Type 1 marks this special endnote as the separator.
        super(reader, 1);
    }
}
