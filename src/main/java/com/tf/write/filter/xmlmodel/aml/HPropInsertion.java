package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Insertion: a tracked insertion of a property (a paragraph mark, a list number).
 */
public class HPropInsertion extends AML_annotation {

    public HPropInsertion() {
        super(6);
    }
}
