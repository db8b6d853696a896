package com.tf.io.xml;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Streaming XML writer with UTF-8 output. Element and attribute names are written as given, or as
 * prefix:local when a namespace uri is given and a prefix is bound to it. Prefixes bound by
 * setPrefix or writeNamespace are declared on the next start tag; writeNamespace on an open start
 * tag declares at once. Output is buffered until flush or writeEndDocument.
 */
public class SimpleXmlSerializer {

	private Writer out;

	/** Names of the open elements, innermost last. */
	private ArrayList<String> elements = new ArrayList<String>();

	/** uri to prefix */
	private Map<String, String> prefixes = new HashMap<String, String>();

	/** prefix to uri, waiting to be declared on the next start tag */
	private Map<String, String> pending = new LinkedHashMap<String, String>();

	/** A start tag is written up to its attributes and not yet closed by '>' or '/>'. */
	private boolean tagOpen;

	/** The open tag is an empty element, closed by '/>' and not pushed. */
	private boolean emptyOpen;

	public SimpleXmlSerializer(OutputStream stream) {
		try {
			out = new BufferedWriter(new OutputStreamWriter(stream, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public void setPrefix(String prefix, String uri) throws IOException {
		prefixes.put(uri, prefix);
		pending.put(prefix, uri);
	}

	public void writeNamespace(String prefix, String uri) throws IOException {
		prefixes.put(uri, prefix);
		if (tagOpen) {
			pending.remove(prefix);
			writeNamespaceDeclaration(prefix, uri);
		} else {
			pending.put(prefix, uri);
		}
	}

	public void writeStartDocument() throws IOException {
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
	}

	public void writeEndDocument() throws IOException {
		while (!elements.isEmpty() || tagOpen) {
			writeEndElement();
		}
		out.flush();
	}

	public void writeProcessingInstruction(String target) throws IOException {
		closeStartTag();
		out.write("<?");
		out.write(target);
		out.write("?>");
	}

	public void writeStartElement(String name) throws IOException {
		openTag(name, false);
	}

	public void writeStartElement(String namespaceURI, String localName) throws IOException {
		openTag(qualify(namespaceURI, localName), false);
	}

	public void writeEmptyElement(String name) throws IOException {
		openTag(name, true);
	}

	public void writeEmptyElement(String namespaceURI, String localName) throws IOException {
		openTag(qualify(namespaceURI, localName), true);
	}

	/**
	 * Closes the innermost open element; an element with no content is closed as &lt;a/&gt;.
	 */
	public void writeEndElement() throws IOException {
		if (tagOpen && emptyOpen) {
			closeStartTag();
		}
		if (elements.isEmpty()) {
			return;
		}
		String name = elements.remove(elements.size() - 1);
		if (tagOpen) {
			out.write("/>");
			tagOpen = false;
		} else {
			out.write("</");
			out.write(name);
			out.write('>');
		}
	}

	public void writeEndElement(String namespaceURI, String localName) throws IOException {
		writeEndElement();
	}

	public void writeAttribute(String name, String value) throws IOException {
		if (!tagOpen) {
			throw new IllegalStateException("no open start tag for attribute " + name);
		}
		if (value == null) {
			return;
		}
		out.write(' ');
		out.write(name);
		out.write("=\"");
		escape(value, true);
		out.write('"');
	}

	public void writeAttribute(String namespaceURI, String localName, String value) throws IOException {
		writeAttribute(qualify(namespaceURI, localName), value);
	}

	public void writeCharacters(String text) throws IOException {
		closeStartTag();
		if (text != null) {
			escape(text, false);
		}
	}

	public void flush() throws IOException {
		out.flush();
	}

	// XmlSerializer-style names used by some callers

	public void startTag(String name) throws IOException {
		writeStartElement(name);
	}

	public void startTag(String namespaceURI, String localName) throws IOException {
		writeStartElement(namespaceURI, localName);
	}

	public void attribute(String namespaceURI, String localName, String value) throws IOException {
		writeAttribute(namespaceURI, localName, value);
	}

	public void text(String text) throws IOException {
		writeCharacters(text);
	}

	public void endTag() throws IOException {
		writeEndElement();
	}

	public void endTag(String namespaceURI, String localName) throws IOException {
		writeEndElement();
	}

	private String qualify(String namespaceURI, String localName) {
		if (namespaceURI == null || namespaceURI.length() == 0) {
			return localName;
		}
		String prefix = prefixes.get(namespaceURI);
		if (prefix == null || prefix.length() == 0) {
			return localName;
		}
		return prefix + ":" + localName;
	}

	private void openTag(String name, boolean empty) throws IOException {
		closeStartTag();
		out.write('<');
		out.write(name);
		tagOpen = true;
		emptyOpen = empty;
		if (!empty) {
			elements.add(name);
		}
		if (!pending.isEmpty()) {
			for (Map.Entry<String, String> e : pending.entrySet()) {
				writeNamespaceDeclaration(e.getKey(), e.getValue());
			}
			pending.clear();
		}
	}

	private void writeNamespaceDeclaration(String prefix, String uri) throws IOException {
		out.write(prefix == null || prefix.length() == 0 ? " xmlns" : " xmlns:" + prefix);
		out.write("=\"");
		escape(uri, true);
		out.write('"');
	}

	private void closeStartTag() throws IOException {
		if (tagOpen) {
			out.write(emptyOpen ? "/>" : ">");
			tagOpen = false;
			emptyOpen = false;
		}
	}

	/**
	 * Writes s with markup characters escaped; in attributes also quotes, tabs and line breaks.
	 * Control characters that XML 1.0 does not allow are left out.
	 */
	private void escape(String s, boolean attribute) throws IOException {
		int len = s.length();
		for (int i = 0; i < len; i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				out.write("&amp;");
				break;
			case '<':
				out.write("&lt;");
				break;
			case '>':
				out.write("&gt;");
				break;
			case '"':
				out.write(attribute ? "&quot;" : "\"");
				break;
			case '\t':
				out.write(attribute ? "&#9;" : "\t");
				break;
			case '\n':
				out.write(attribute ? "&#10;" : "\n");
				break;
			case '\r':
				out.write("&#13;");
				break;
			default:
				if (c < 0x20 || c == 0xFFFE || c == 0xFFFF) {
					break;
				}
				out.write(c);
			}
		}
	}
}
