package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Comment.Start: the start of the text range a comment covers, between paragraphs.
 */
public class HParaStartComment extends AML_annotation {

    public HParaStartComment() {
        super(1);
    }
}
