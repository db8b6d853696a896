package com.tf.show.filter.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import com.seltatec.io.DocumentSession;
import com.tf.common.openxml.PackageCache;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.common.openxml.types.ST_ContentType;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLTheme;
import com.tf.io.CachedZipFile;
import com.tf.show.ShowLogger;
import com.tf.show.doc.ShowDoc;

/**
 * Reads the parts of a PresentationML package into a ShowDoc. Each part is read with SAX; every
 * element goes to the PresentationMLHandler, which keeps the slide and shape context, and to the
 * DrawingMLHandler, which builds the DrawingML objects. A part may read the parts it relates to
 * (the presentation its masters and slides, a slide its layout); the relationships of the part
 * being read are those of the innermost one.
 */
public class PptxHandler {

	/**
	 * Reads parts and related parts from the package.
	 */
	public final class PackageReader {

		public PackageCache getCache() {
			return cache;
		}

		/**
		 * Returns the part that the relationship of the id points at, when it has the type; null
		 * otherwise.
		 */
		public InputStream getPartStreamByID(CT_Relationships rels, String id, URI type, ST_ContentType contentType)
				throws IOException {
			CT_Relationship rel = rels != null ? rels.getByID(id) : null;
			if (rel == null || (type != null && !type.equals(rel.getType())))
				return null;
			return archive.getInputStream(toEntryName(rel.toPartName(rels)));
		}
	}

	/**
	 * The SAX handler of one part: it hands each element to both namespace handlers and keeps
	 * the names of the open elements.
	 */
	public final class PartHandler extends DefaultHandler {

		private final Stack<String> tags = new Stack<String>();
		private final Stack<Boolean> presentationElements = new Stack<Boolean>();
		private final StringBuilder text = new StringBuilder();

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException {
			flushText();
			tags.push(localName);
			presentationElements.push(Boolean.valueOf(PRESENTATIONML.equals(uri)));
			presentationHandler.start(uri, localName, attributes);
			drawingHandler.start(uri, localName, attributes);
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			flushText();
			drawingHandler.end(uri, localName);
			presentationHandler.end(uri, localName);
			tags.pop();
			presentationElements.pop();
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			text.append(ch, start, length);
		}

		private void flushText() throws SAXException {
			if (text.length() > 0) {
				String s = text.toString();
				text.setLength(0);
				// only PresentationML elements have actions that read text
				if (!presentationElements.isEmpty() && presentationElements.peek().booleanValue())
					presentationHandler.characters(s);
				drawingHandler.characters(s);
			}
		}

		/**
		 * Whether an element of the name is open.
		 */
		public boolean isTagHanding(String tag) {
			return tags.contains(tag);
		}

		public boolean isGraphicFrameTagHanding() {
			return isTagHanding("graphicFrame");
		}

		String getParentTag() {
			return tags.size() > 1 ? tags.get(tags.size() - 2) : "";
		}
	}

	/** the namespace of PresentationML */
	private static final String PRESENTATIONML = "http://schemas.openxmlformats.org/presentationml/2006/main";

	/** a part being read */
	private static final class Part {
		final URI name;
		final CT_Relationships rels;
		final PartHandler handler;

		Part(URI name, CT_Relationships rels, PartHandler handler) {
			this.name = name;
			this.rels = rels;
			this.handler = handler;
		}
	}

	private final ShowDoc showDoc;
	private final CachedZipFile archive;
	private final PackageCache cache;
	private final DocumentSession session;
	private final PackageReader packageReader = new PackageReader();
	private final Stack<Part> parts = new Stack<Part>();
	private final PresentationMLHandler presentationHandler;
	private final DrawingMLHandler drawingHandler;
	private IDrawingMLTheme theme;

	public PptxHandler(ShowDoc showDoc, CachedZipFile archive, DocumentSession session) {
		this.showDoc = showDoc;
		this.archive = archive;
		this.cache = new PackageCache(archive);
		this.session = session;
		this.presentationHandler = new PresentationMLHandler(this);
		this.drawingHandler = new DrawingMLHandler(presentationHandler);
	}

	public ShowDoc getShowDoc() {
		return showDoc;
	}

	public DocumentSession getDocumentSession() {
		return session;
	}

	public PackageReader getPackageReader() {
		return packageReader;
	}

	public IDrawingMLTheme getTheme() {
		return theme;
	}

	public void setTheme(IDrawingMLTheme theme) {
		this.theme = theme;
	}

	/**
	 * Returns the SAX handler of the part being read.
	 */
	public PartHandler getDefaultPptxHandler() {
		return parts.peek().handler;
	}

	/**
	 * Returns the name of the element that holds the element being read.
	 */
	public String getParentTag() {
		return parts.isEmpty() ? "" : parts.peek().handler.getParentTag();
	}

	public CT_Relationships getCurrentStreamRelationships() {
		return parts.isEmpty() ? null : parts.peek().rels;
	}

	/**
	 * Reads the main part of the package, /ppt/presentation.xml or whatever the package's
	 * officeDocument relationship names.
	 */
	public void parse() throws IOException, SAXException {
		CT_Relationships rootRels = readRelationships(URI.create("/"));
		URI main = URI.create("/ppt/presentation.xml");
		if (rootRels != null) {
			CT_Relationship[] docs = rootRels.getByType(PptxConstants.TYPE_OFFICE_DOCUMENT);
			if (docs != null && docs.length > 0)
				main = docs[0].toPartName(rootRels);
		}
		parse(main);
	}

	/**
	 * Returns the part name that the relationship of the id of the current part points at, when
	 * the relationship has the type.
	 */
	public URI getPartName(String rId, URI type, ST_ContentType contentType) {
		CT_Relationships rels = getCurrentStreamRelationships();
		CT_Relationship rel = rels != null ? rels.getByID(rId) : null;
		if (rel == null || (type != null && !type.equals(rel.getType())))
			return null;
		return rel.toPartName(rels);
	}

	/**
	 * Returns the name of the first part of the type the current part relates to.
	 */
	public URI getPartName(URI type, ST_ContentType contentType) {
		CT_Relationships rels = getCurrentStreamRelationships();
		if (rels == null)
			return null;
		CT_Relationship[] found = rels.getByType(type);
		return found != null && found.length > 0 ? found[0].toPartName(rels) : null;
	}

	/**
	 * Reads the part that the relationship of the id of the current part points at.
	 */
	public void parsePart(String rId, URI type, ST_ContentType contentType) {
		URI name = getPartName(rId, type, contentType);
		if (name != null)
			parseQuietly(name);
	}

	/**
	 * Reads the first part of the type the current part relates to.
	 */
	public void parsePart(URI type, ST_ContentType contentType) {
		URI name = getPartName(type, contentType);
		if (name != null)
			parseQuietly(name);
	}

	private void parseQuietly(URI name) {
		try {
			parse(name);
		} catch (IOException e) {
			ShowLogger.warning(e);
		} catch (SAXException e) {
			drawingHandler.reset();
			ShowLogger.warning(e);
		}
	}

	private void parse(URI name) throws IOException, SAXException {
		InputStream in = archive.getInputStream(toEntryName(name));
		if (in == null)
			throw new IOException("Missing part " + name);
		PartHandler handler = new PartHandler();
		CT_Relationships rels;
		try {
			rels = readRelationships(name);
		} catch (IOException e) {
			in.close();
			throw e;
		}
		parts.push(new Part(name, rels, handler));
		try {
			XMLReader reader = createXMLReader();
			reader.setContentHandler(handler);
			reader.parse(new InputSource(in));
		} finally {
			parts.pop();
			in.close();
		}
	}

	private static XMLReader createXMLReader() throws SAXException {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			return reader;
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new SAXException(e);
		}
	}

	/**
	 * Reads the relationships of a part from "_rels/name.rels" beside it; null when it has none.
	 */
	private CT_Relationships readRelationships(URI partName) throws IOException {
		String path = partName.getPath();
		int slash = path.lastIndexOf('/');
		String relsPath = path.substring(0, slash + 1) + "_rels/" + path.substring(slash + 1) + ".rels";
		final URI relsName = URI.create(relsPath);
		InputStream in = archive.getInputStream(toEntryName(relsName));
		if (in == null)
			return null;
		final CT_Relationships rels = new CT_Relationships(relsName);
		final List<String[]> entries = new ArrayList<String[]>();
		try {
			XMLReader reader = createXMLReader();
			reader.setContentHandler(new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes a) {
					if ("Relationship".equals(localName)) {
						entries.add(new String[] { a.getValue("Id"), a.getValue("Type"), a.getValue("Target"),
								a.getValue("TargetMode") });
					}
				}
			});
			reader.parse(new InputSource(in));
		} catch (SAXException e) {
			throw new IOException(e.toString());
		} finally {
			in.close();
		}
		for (String[] e : entries) {
			try {
				rels.add(new CT_Relationship(e[0], e[1], e[2], e[3]));
			} catch (Exception ex) {
				ShowLogger.warning(ex);
			}
		}
		return rels;
	}

	/**
	 * Returns the text of the notes of the slide being read: the paragraphs of the body
	 * placeholder of its notes part, one a line; null when it has none.
	 */
	public String readNotesText() {
		URI notes = getPartName(PptxConstants.TYPE_NOTESSLIDE, PptxConstants.CONTENT_NOTESSLIDE);
		if (notes == null)
			return null;
		try {
			InputStream in = archive.getInputStream(toEntryName(notes));
			if (in == null)
				return null;
			final StringBuilder text = new StringBuilder();
			// a notes part written without a body placeholder keeps its notes in a shape of none
			final StringBuilder other = new StringBuilder();
			try {
				XMLReader reader = createXMLReader();
				reader.setContentHandler(new DefaultHandler() {
					private boolean inShape;
					private boolean body;
					private boolean plain;
					private boolean inText;
					private boolean paragraphs;
					private boolean otherParagraphs;

					@Override
					public void startElement(String uri, String localName, String qName, Attributes a) {
						if ("sp".equals(localName)) {
							inShape = true;
							body = false;
							plain = true;
						} else if (inShape && "ph".equals(localName)) {
							body = "body".equals(a.getValue("type"));
							plain = false;
						} else if ((body || plain) && "p".equals(localName)) {
							if (body ? paragraphs : otherParagraphs)
								(body ? text : other).append('\n');
							if (body)
								paragraphs = true;
							else
								otherParagraphs = true;
						} else if ((body || plain) && "t".equals(localName)) {
							inText = true;
						}
					}

					@Override
					public void endElement(String uri, String localName, String qName) {
						if ("sp".equals(localName))
							inShape = body = plain = false;
						else if ("t".equals(localName))
							inText = false;
					}

					@Override
					public void characters(char[] ch, int start, int length) {
						if (inText)
							(body ? text : other).append(ch, start, length);
					}
				});
				reader.parse(new InputSource(in));
			} finally {
				in.close();
			}
			return text.length() > 0 ? text.toString() : other.length() > 0 ? other.toString() : null;
		} catch (Exception e) {
			ShowLogger.warning(e);
			return null;
		}
	}

	private static String toEntryName(URI partName) {
		String path = partName.getPath();
		return path.startsWith("/") ? path.substring(1) : path;
	}
}
