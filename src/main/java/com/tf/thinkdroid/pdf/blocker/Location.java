package com.tf.thinkdroid.pdf.blocker;

/**
 * <tt>Location</tt> class stores a position in a block and the information about that position.
 */
public final class Location {

    /** position information type. */
    public int type = 0;
    
    /** the information of the position. */
    public Object object = null;
}
