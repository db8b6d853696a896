/*
 * Marker type combining run content with a paragraph-level element container.
 */
package com.tf.write.filter.xmlmodel.w;

public interface INote extends IRunContent, IAddpBdrGroup {
}
