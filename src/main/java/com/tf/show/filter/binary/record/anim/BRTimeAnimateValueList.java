package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

/**
 * Binary container record: the animation value list container. <br>
 */
public class BRTimeAnimateValueList extends BinaryContainer {
    
    /**
     * @param header
     */
    public BRTimeAnimateValueList(final BinaryRecordHeader header) {
        super(header);
    }
}
