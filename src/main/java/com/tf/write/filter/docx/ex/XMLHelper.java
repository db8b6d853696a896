package com.tf.write.filter.docx.ex;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.io.xml.XMLStreamWriterFactory;
import com.tf.write.filter.InvalidFormatException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class XMLHelper {
	/**
	 * Generates XML content into a byte array.
	 * @param generator XML content generator.
	 * @return byte content.
	 * @throws DocxExportException
	 * @throws InvalidFormatException 
	 * @throws IOException 
	 * @throws IllegalStateException 
	 * @throws IllegalArgumentException 
	 */
	static public byte[] generateXMLContent(XMLContentGenerator generator)
			throws DocxExportException, InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		SimpleXmlSerializer w = XMLStreamWriterFactory.createXMLStreamWriter(bs);
		
		// Namespaces are set up before the root is written, so the root start tag can declare
		// them.
		generator.initNamespaces(w);
		
		w.writeStartDocument();
		// The generator writes only what lies inside this root.
		w.writeStartElement(generator.getRootElement());
		
		generator.exportExceptRoot(w);
		
		w.writeEndElement();
		w.writeEndDocument();
		// Flushed so that buffered output reaches the byte stream before it is copied.
		w.flush();
		return bs.toByteArray();
	}
}
