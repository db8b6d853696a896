/*
 * Contract for the body of one XML part: generateXMLContent calls initNamespaces, opens the
 * getRootElement element, lets exportExceptRoot write its children, then closes the root.
 */
package com.tf.write.filter.docx.ex;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;

import java.io.IOException;

public interface XMLContentGenerator {

	public String getRootElement();
	public void initNamespaces(SimpleXmlSerializer xmlWriter) throws IllegalArgumentException, IllegalStateException, IOException;
	public void exportExceptRoot(SimpleXmlSerializer xmlWriter) throws DocxExportException, InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException;
}
