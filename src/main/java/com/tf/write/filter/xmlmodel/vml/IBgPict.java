/*
 * Extends IXMLExporter and adds no members of its own.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.write.filter.xmlmodel.IXMLExporter;

public interface IBgPict extends IXMLExporter{
}
