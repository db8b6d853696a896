package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Comment.Start: the start of the text range a comment covers, among runs.
 */
public class HRunStartComment extends AML_annotation {

    public HRunStartComment() {
        super(1);
    }
}
