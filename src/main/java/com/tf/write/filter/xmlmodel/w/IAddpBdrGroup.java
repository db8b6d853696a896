/*
 * Marker interface adding nothing beyond the paragraph-level element container methods.
 */
package com.tf.write.filter.xmlmodel.w;

public interface IAddpBdrGroup extends IParaLevelElementContainer {
}
