package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;

/**
 * Binary container record. <br>
 */
public class PContainer extends MContainer {
    
    /**
     * Index of record. <br>
     */
    private int _nId;
    
    /**
     * @param header
     */
    public PContainer(final MHeader header) {
        super(header);
    }
    
    /**
     * Gets index. <br>
     * @return The index.
     */
    public int getId() {
        // Returns 0 until setId is called, since the constructor never sets the index.
        return _nId;
    }

    /**
     * Sets index. <br>
     * @param id - The index.
     */
    public void setId(final int id) {
        // Not range-checked; any int, including negatives, is stored as given.
        this._nId = id;
    }
}
