/*
 * Extends IXMLExporter with no members of its own, implemented by STextBox.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.write.filter.xmlmodel.IXMLExporter;

public interface IShapeContent extends IXMLExporter{
}
