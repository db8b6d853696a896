/*
 * Exportable picture content, implemented by SAbstractShape, V_group1 and V_shape.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.write.filter.xmlmodel.IXMLExporter;

public interface IPictContent extends IXMLExporter{
}
