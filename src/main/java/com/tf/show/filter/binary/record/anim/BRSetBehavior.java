/*
 * Wraps a set behavior container and gives typed access to three of its children: the set
 * attributes atom, the common behavior data and the to value variant, each found by its class.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

/**
 * Binary container record: the set behavior container. <br>
 */
public class BRSetBehavior extends BinaryContainer {
    
    /**
     * @param header
     */
    public BRSetBehavior(final BinaryRecordHeader header) {
        super(header);
    }

    public BRSetBehaviorAttributes getAttributes() {
        return getFirstChild(BRSetBehaviorAttributes.class);
    }

    public BRCommonBehaviorData getBehaviorData() {
        return getFirstChild(BRCommonBehaviorData.class);
    }

    /**
     * Found by class alone, so the first variant child is taken as the to value.
     */
    public BRAnimVariant getTo() {
        return getFirstChild(BRAnimVariant.class);
    }
}
