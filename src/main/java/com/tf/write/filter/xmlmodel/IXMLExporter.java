/*
 * Contract for model elements that write themselves as XML through the given serializer, with the
 * owning document passed in.
 */
package com.tf.write.filter.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public interface IXMLExporter {    

	 public void exportXML(W_wordDocument wDoc, SimpleXmlSerializer rXmlWriter ) throws InvalidFormatException, IOException;
}
