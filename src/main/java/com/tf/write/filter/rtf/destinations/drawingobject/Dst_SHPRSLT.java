package com.tf.write.filter.rtf.destinations.drawingobject;

import com.tf.write.filter.rtf.destinations.Destination;

/**
 * A destination to import a shape result
 */
public abstract class Dst_SHPRSLT extends Destination {

    /**
     * Constructor.
     */
    protected Dst_SHPRSLT(){
        // Built with a null reader, and the class adds no handlers of its own.
        super(null);
    }

}
