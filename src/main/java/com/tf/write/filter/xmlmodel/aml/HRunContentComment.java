package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Comment: a comment on a run; its content is an HParaContent with the comment text.
 */
public class HRunContentComment extends AML_annotation {

    public HRunContentComment() {
        super(0);
    }
}
