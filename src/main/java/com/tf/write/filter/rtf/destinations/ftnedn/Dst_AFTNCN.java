package com.tf.write.filter.rtf.destinations.ftnedn;

import com.tf.write.filter.rtf.RTFReader;

/**
 * The endnote continuation notice (\aftncn).
 */
public class Dst_AFTNCN extends AEndnote {

    public Dst_AFTNCN(RTFReader reader) {
        super(reader, 3);
    }
}
