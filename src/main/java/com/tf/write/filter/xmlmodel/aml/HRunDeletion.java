package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Deletion: tracked deleted runs; the content is an HRunContent.
 */
public class HRunDeletion extends AML_annotation {

    public HRunDeletion() {
        super(7);
    }
}
