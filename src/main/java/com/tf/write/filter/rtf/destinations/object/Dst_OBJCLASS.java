/*
 * Abstract destination base whose constructor passes a null reader to Destination.
 */
package com.tf.write.filter.rtf.destinations.object;

import com.tf.write.filter.rtf.destinations.Destination;

/**
 * {\object\objclass}
 * 
 */

public abstract class Dst_OBJCLASS extends Destination {
 

    protected Dst_OBJCLASS() {
        super(null);
    }
}
