/*
 * Wraps a time condition container and exposes two of its children, the condition attributes atom
 * and the target element, each found by its class among the container's children.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

/**
 * Binary container record: the time condition container. <br>
 */
public class BRTimeCondition extends BinaryContainer {
    
    /**
     * @param header
     */
    public BRTimeCondition(final BinaryRecordHeader header) {
        super(header);
    }

    public BRTimeConditionAttributes getAttributes() {
        return getFirstChild(BRTimeConditionAttributes.class);
    }

    public BRTimeTargetElement getTargetElement() {
        return getFirstChild(BRTimeTargetElement.class);
    }
}
