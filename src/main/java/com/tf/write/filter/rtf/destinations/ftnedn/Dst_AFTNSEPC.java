/*
 * Reads the endnote continuation separator into a W_endnote of type 2.
 */
package com.tf.write.filter.rtf.destinations.ftnedn;

import com.tf.write.filter.rtf.RTFReader;

/**
 * The endnote continuation separator (\aftnsepc).
 */
public class Dst_AFTNSEPC extends AEndnote {

    public Dst_AFTNSEPC(RTFReader reader) {
        // Type 2 marks this special endnote as the continuation separator.
        super(reader, 2);
    }
}
