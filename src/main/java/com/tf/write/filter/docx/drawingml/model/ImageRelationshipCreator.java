/*
 * Interface with no members, passed in and stored by WriteDrawingMLBlipManager.
 */
package com.tf.write.filter.docx.drawingml.model;

public interface ImageRelationshipCreator {
}
