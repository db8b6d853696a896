package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Bookmark.End: the end of a bookmark, between paragraphs.
 */
public class HParaEndBookmark extends AML_annotation {

    public HParaEndBookmark() {
        super(4);
    }
}
