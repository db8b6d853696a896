package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Deletion: a tracked deletion of a property (a paragraph mark, a list number).
 */
public class HPropDeletion extends AML_annotation {

    public HPropDeletion() {
        super(7);
    }
}
