package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Comment.End: the end of the text range a comment covers, among runs.
 */
public class HRunEndComment extends AML_annotation {

    public HRunEndComment() {
        super(2);
    }
}
