/*
 * Reuses AFootnote's group handling and differs from the plain separator only in passing 2 instead
 * of 1.
 */
package com.tf.write.filter.rtf.destinations.ftnedn;

import com.tf.write.filter.rtf.RTFReader;

/**
 * The footnote continuation separator (\ftnsepc).
 */
public class Dst_FTNSEPC extends AFootnote {

    public Dst_FTNSEPC(RTFReader reader) {
        super(reader, 2);
    }
}
