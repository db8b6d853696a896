package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Comment.End: the end of the text range a comment covers, between paragraphs.
 */
public class HParaEndComment extends AML_annotation {

    public HParaEndComment() {
        super(2);
    }
}
