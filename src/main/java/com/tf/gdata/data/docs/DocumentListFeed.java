/*
 * Parses an Atom feed from a stream with a namespace-aware DOM parser and checks that the root
 * element is an Atom feed. It then wraps each direct Atom entry child in a BaseEntry. The entries
 * list keeps the feed's order.
 */
package com.tf.gdata.data.docs;

import com.tf.gdata.data.BaseEntry;
import com.tf.gdata.util.ServiceException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * An Atom feed of the document list: one entry per document, in feed order.
 */
public class DocumentListFeed<E extends BaseEntry> {

	/**
	 * Filled only by read; getEntries returns this same list object, so any change a caller makes
	 * shows up here.
	 */
	private final List<E> entries = new ArrayList<E>();

	public List<E> getEntries() {
		return entries;
	}

	/**
	 * Reads the Atom entries of a feed; an answer that is not a feed throws a ServiceException.
	 */
	public static DocumentListFeed<BaseEntry> read(InputStream is) throws IOException, ServiceException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Without namespace awareness, getNamespaceURI and getLocalName give null, so the root
			// check below would reject every feed.
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(is);
		} catch (ParserConfigurationException e) {
			// Parser setup and syntax errors become ServiceException, while IOException from the
			// stream passes through unchanged.
			throw new ServiceException("cannot read the feed", e);
		} catch (SAXException e) {
			throw new ServiceException("cannot read the feed", e);
		}
		Node root = doc.getDocumentElement();
		if (!BaseEntry.ATOM.equals(root.getNamespaceURI()) || !"feed".equals(root.getLocalName())) {
			throw new ServiceException("not a feed: " + root.getNodeName());
		}
		DocumentListFeed<BaseEntry> feed = new DocumentListFeed<BaseEntry>();
		// Only direct children of the feed are scanned: text and whitespace nodes have no Atom
		// namespace and are skipped, and nested elements are never reached.
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (BaseEntry.ATOM.equals(n.getNamespaceURI()) && "entry".equals(n.getLocalName())) {
				// Only element nodes match both the Atom namespace and the local name, so the cast
				// holds.
				feed.entries.add(new BaseEntry((Element) n));
			}
		}
		return feed;
	}
}
