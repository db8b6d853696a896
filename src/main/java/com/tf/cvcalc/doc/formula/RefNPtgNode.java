/*
 * Differs from RefPtgNode only in its default ptg id of 44; export and size are inherited.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVRange;

/**
 * RefN Ptg Node.
 */
public class RefNPtgNode extends RefPtgNode implements Classifiable {

    public RefNPtgNode(byte ptgId, CVRange range) {
        super(ptgId, range);
    }

    public RefNPtgNode(CVRange range) {
        super((byte) 44, range);
    }

}
