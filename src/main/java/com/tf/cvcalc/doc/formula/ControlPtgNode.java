/*
 * Token node that passes its type byte to BasePtgNode; ChooseAttrPtgNode does not count these as
 * parameters.
 */
package com.tf.cvcalc.doc.formula;

public class ControlPtgNode extends BasePtgNode {

    public ControlPtgNode(byte type) {
        super(type);
    }

}
