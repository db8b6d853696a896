/*
 * Reuses AFootnote's group handling and differs from the continuation separator only in passing 1.
 */
package com.tf.write.filter.rtf.destinations.ftnedn;

import com.tf.write.filter.rtf.RTFReader;

/**
 * The footnote separator (\ftnsep).
 */
public class Dst_FTNSEP extends AFootnote {

    public Dst_FTNSEP(RTFReader reader) {
        super(reader, 1);
    }
}
