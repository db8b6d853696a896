package com.tf.write.filter.xmlmodel.w;

/**
 * The field instruction text of a run (w:instrText). W_instrText2 is the element that the
 * importers create and write.
 */
public interface W_instrText extends ITextRunContent {
}
