package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Insertion: tracked inserted runs; the content is an HRunContent.
 */
public class HRunInsertion extends AML_annotation {

    public HRunInsertion() {
        super(6);
    }
}
