package com.tf.write.filter.rtf.destinations.ftnedn;

import com.tf.write.filter.rtf.RTFReader;

/**
 * The footnote continuation notice (\ftncn).
 */
public class Dst_FTNCN extends AFootnote {

    public Dst_FTNCN(RTFReader reader) {
        super(reader, 3);
    }
}
