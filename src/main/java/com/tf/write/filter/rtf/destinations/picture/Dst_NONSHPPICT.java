/*
 * Abstract base for non-shape picture groups, built with a null reader.
 */
package com.tf.write.filter.rtf.destinations.picture;

import com.tf.write.filter.rtf.destinations.Destination;

/**
 * for \nonshppict group
 */
public abstract class Dst_NONSHPPICT extends Destination {
    
    protected Dst_NONSHPPICT() {
        super(null);
    }
}
