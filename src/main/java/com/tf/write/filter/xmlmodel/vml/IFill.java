/*
 * Fill contract implemented by V_fill_solid, V_fill_gradient and, through IBinFill, others.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.write.filter.xmlmodel.IXMLExporter;

public interface IFill extends IXMLExporter{
}
