/*
 * Adds nothing to MAtom; BinaryTagData finds it by record type 4012 right after a matching
 * OEExInfoAtom and passes it to TextConverter.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * ExBulletInfoAtom
 */
public class ExBulletInfoAtom extends MAtom{
    
    /**
     * Constructor
     * @param header MHeader
     */
    public ExBulletInfoAtom(MHeader header) {
        super(header);
        
    }
}
