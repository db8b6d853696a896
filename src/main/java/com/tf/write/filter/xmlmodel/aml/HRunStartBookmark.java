package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Bookmark.Start: the start of a bookmark, among runs.
 */
public class HRunStartBookmark extends AML_annotation {

    public HRunStartBookmark() {
        super(3);
    }
}
