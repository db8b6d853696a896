/*
 * Creates a SimpleXmlSerializer writing UTF-8 XML to the stream.
 */
package com.tf.io.xml;

import java.io.OutputStream;

public class XMLStreamWriterFactory {

	public static SimpleXmlSerializer createXMLStreamWriter(OutputStream stream) {
		return new SimpleXmlSerializer(stream);
	}
}
