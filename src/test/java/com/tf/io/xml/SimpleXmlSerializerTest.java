package com.tf.io.xml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class SimpleXmlSerializerTest {

	private static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	private static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	private static Document parse(byte[] xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}

	/** The docx part exporters: prefixes bound first, root given as a prefixed name. */
	@Test
	public void prefixesSetBeforeTheRootAreDeclaredOnIt() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SimpleXmlSerializer w = XMLStreamWriterFactory.createXMLStreamWriter(bytes);
		w.setPrefix("w", W);
		w.setPrefix("r", R);
		w.writeStartDocument();
		w.writeStartElement("w:document");
		w.writeStartElement(W, "p");
		w.writeEmptyElement(W, "hyperlink");
		w.writeAttribute(R, "id", "rId1");
		w.writeStartElement(W, "t");
		w.writeCharacters("a < b & c > d \"q\" \u00e9\u4e2d");
		w.writeEndElement();
		w.writeEmptyElement("w:tab");
		w.writeAttribute("w:val", "x\ty\n\"z\"&<");
		w.writeEndDocument();

		String text = bytes.toString("UTF-8");
		Document doc = parse(bytes.toByteArray());
		Element root = doc.getDocumentElement();
		assertEquals(W, root.getNamespaceURI());
		assertEquals("document", root.getLocalName());
		Element p = (Element) root.getFirstChild();
		assertEquals(W, p.getNamespaceURI());
		Element link = (Element) p.getFirstChild();
		assertEquals("hyperlink", link.getLocalName());
		assertEquals("rId1", link.getAttributeNS(R, "id"));
		Element t = (Element) link.getNextSibling();
		assertEquals("a < b & c > d \"q\" \u00e9\u4e2d", t.getTextContent());
		Element tab = (Element) t.getNextSibling();
		assertEquals("x\ty\n\"z\"&<", tab.getAttributeNS(W, "val"));
		assertEquals(1, text.split("xmlns:w=").length - 1);
	}

	/** The WordML writer: namespaces declared before the root, a processing instruction first. */
	@Test
	public void namespacesWrittenBeforeTheRootAndOpenElementsClosedAtTheEnd() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SimpleXmlSerializer w = new SimpleXmlSerializer(bytes);
		w.writeStartDocument();
		w.writeProcessingInstruction("mso-application progid=\"Word.Document\"");
		w.writeNamespace("w", "http://schemas.microsoft.com/office/word/2003/wordml");
		w.writeStartElement("w:wordDocument");
		w.writeNamespace("v", "urn:schemas-microsoft-com:vml");
		w.startTag("w:body");
		w.text("x");
		w.endTag();
		w.writeStartElement("w:sectPr");
		w.writeEndDocument();

		Document doc = parse(bytes.toByteArray());
		assertEquals("mso-application", doc.getFirstChild().getNodeName());
		Element root = doc.getDocumentElement();
		assertEquals("http://schemas.microsoft.com/office/word/2003/wordml", root.getNamespaceURI());
		assertEquals("urn:schemas-microsoft-com:vml", root.getAttribute("xmlns:v"));
		assertEquals(2, root.getChildNodes().getLength());
		assertEquals("x", root.getFirstChild().getTextContent());
	}
}
