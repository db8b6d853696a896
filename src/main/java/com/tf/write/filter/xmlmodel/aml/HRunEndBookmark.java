package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Bookmark.End: the end of a bookmark, among runs.
 */
public class HRunEndBookmark extends AML_annotation {

    public HRunEndBookmark() {
        super(4);
    }
}
