/*
 * Abstract destination base whose constructor passes a null reader to Destination.
 */
package com.tf.write.filter.rtf.destinations.object;

import com.tf.write.filter.rtf.destinations.Destination;

public abstract class Dst_OBJECT2 extends Destination {
 

    protected Dst_OBJECT2() {
        super(null);
    }
}
