/*
 * Abstract base for SPicture, STextBox, V_group and V_line, leaving exportXML to subclasses.
 */
package com.tf.write.filter.xmlmodel.vml;

public abstract class SAbstractShape implements IPictContent {

    public SAbstractShape(){
        super();
    }
}
