package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Bookmark.Start: the start of a bookmark, between paragraphs.
 */
public class HParaStartBookmark extends AML_annotation {

    public HParaStartBookmark() {
        super(3);
    }
}
