package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Numbering: a tracked change of list numbering.
 */
public class HPropNumbering extends AML_annotation {

    public HPropNumbering() {
        super(8);
    }
}
