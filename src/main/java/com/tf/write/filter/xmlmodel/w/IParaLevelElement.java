/*
 * Contract for paragraph-level elements, which can start a fragment and export XML given the
 * owning document, the serializer and the section properties.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IStartFragmentElt;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public interface IParaLevelElement extends IXMLExporter, IStartFragmentElt {

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer, W_sectPr sec_prop) throws IOException, InvalidFormatException;
}
