/*
 * Builds an open XML zip package. Each writePart call streams one part into its own zip entry, and
 * a set of written names rejects a name that repeats. The property writers serialize their XML
 * into memory and then write it as a part, registering a content-type override and a package
 * relationship for it. close must come last: it writes the package relationships, every non-empty
 * part relationships set, and [Content_Types].xml, and then finishes the zip.
 */
package com.tf.common.openxml;

import com.seltatec.io.IoUtil;
import com.tf.common.openxml.exceptions.DuplicatedPartException;
import com.tf.common.openxml.exceptions.DuplicatedRelationshipIdException;
import com.tf.common.openxml.types.CT_CoreProperties;
import com.tf.common.openxml.types.CT_CustomProperties;
import com.tf.common.openxml.types.CT_CustomProperty;
import com.tf.common.openxml.types.CT_Default;
import com.tf.common.openxml.types.CT_ExtendedProperties;
import com.tf.common.openxml.types.CT_Override;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.common.openxml.types.CT_Types;
import com.tf.common.openxml.types.ST_ContentType;
import com.tf.common.openxml.types.ST_TargetMode;
import com.tf.io.xml.SimpleXmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes an open XML package (a zip) part by part. Content types, the package relationships and
 * the relationships of each part are collected and written by close, so relationships added
 * after a part was written still reach its .rels part.
 */
public class PackageWriter {

	/**
	 * Namespace of every .rels part written by writeRelationships.
	 */
	private static final String NS_RELATIONSHIPS = "http://schemas.openxmlformats.org/package/2006/relationships";
	private static final String NS_CONTENT_TYPES = "http://schemas.openxmlformats.org/package/2006/content-types";
	private static final String NS_CORE = "http://schemas.openxmlformats.org/package/2006/metadata/core-properties";
	private static final String NS_DC = "http://purl.org/dc/elements/1.1/";
	private static final String NS_DCTERMS = "http://purl.org/dc/terms/";
	private static final String NS_XSI = "http://www.w3.org/2001/XMLSchema-instance";
	private static final String NS_EXTENDED = "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties";
	private static final String NS_CUSTOM = "http://schemas.openxmlformats.org/officeDocument/2006/custom-properties";
	private static final String NS_VT = "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes";
	/**
	 * Prefix joined with a short suffix to form the extended- and custom-properties relationship
	 * types.
	 */
	private static final String REL_BASE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";

	private ZipOutputStream zip;
	private CT_Types types = new CT_Types();
	private CT_Relationships packageRels;
	/**
	 * Numbers the package relationships in call order; because of the post-increment, the first
	 * one is rId1 and the next rId2.
	 */
	private int packageRelId = 1;
	/**
	 * Holds the relationship sets passed to writePart; they are only serialized when close runs.
	 */
	private List<CT_Relationships> partRels = new ArrayList<CT_Relationships>();
	/**
	 * Part names with the leading slash removed, so "/a.xml" and "a.xml" count as the same part.
	 */
	private HashSet<String> written = new HashSet<String>();

	public PackageWriter(OutputStream out) {
		zip = new ZipOutputStream(out);
		try {
			// A URI syntax failure would be a checked exception, so it is turned into
			// IllegalStateException.
			packageRels = new CT_Relationships(new URI("_rels/.rels"));
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		// These defaults give every .rels and .xml part a content type, so such parts need no
		// override of their own.
		types.addDefault(new CT_Default("rels", ST_ContentType.RELATIONSHIPS));
		try {
			// The ST_ContentType constructor can throw a checked exception; any failure here
			// becomes IllegalStateException.
			types.addDefault(new CT_Default("xml", new ST_ContentType("application/xml")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void addDefaultContentType(String extension, ST_ContentType contentType) {
		types.addDefault(new CT_Default(extension, contentType));
	}

	public void addOverrideContentType(URI partName, ST_ContentType contentType) {
		// Overrides need an absolute part name, so "docProps/core.xml" is registered as
		// "/docProps/core.xml".
		types.addOverride(new CT_Override(toPartName(partName), contentType));
	}

	/**
	 * Relates the package to the part target with relationship type.
	 */
	public void addPackageRelationship(URI target, URI type) {
		try {
			// The id is taken before the counter advances, so ids never repeat within one writer;
			// a duplicate-id exception is rethrown unchecked.
			packageRels.add(new CT_Relationship("rId" + packageRelId++, type, target, ST_TargetMode.Internal));
		} catch (DuplicatedRelationshipIdException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @param rels relationships of the part, or null; written by close
	 */
	public void writePart(URI partName, InputStream data, CT_Relationships rels) throws IOException,
			DuplicatedPartException {
		// A repeated name throws DuplicatedPartException before any bytes go into the zip.
		startEntry(partName);
		try {
			IoUtil.copy(data, zip);
		} finally {
			// The stream is closed even if copying fails, so the caller hands over ownership of
			// data.
			data.close();
		}
		// Only reached when the copy succeeds; on failure the entry is left open and the exception
		// propagates.
		zip.closeEntry();
		if (rels != null) {
			partRels.add(rels);
		}
	}

	/**
	 * @param contentType added as an override when not null
	 */
	public void writePart(URI partName, byte[] data, ST_ContentType contentType, CT_Relationships rels)
			throws IOException, DuplicatedPartException {
		// The override is registered before the part is written, so it stays registered even if
		// writePart then throws.
		if (contentType != null) {
			addOverrideContentType(partName, contentType);
		}
		writePart(partName, new ByteArrayInputStream(data), rels);
	}

	public void writeCoreProperties(CT_CoreProperties props) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The XML is built in memory so it can be written afterwards as a single part through
		// writePropertiesPart.
		SimpleXmlSerializer w = new SimpleXmlSerializer(bytes);
		w.setPrefix("cp", NS_CORE);
		w.setPrefix("dc", NS_DC);
		w.setPrefix("dcterms", NS_DCTERMS);
		w.setPrefix("xsi", NS_XSI);
		w.writeStartDocument();
		w.writeStartElement(NS_CORE, "coreProperties");
		// writeElement skips any null property, so unset properties produce no element at all.
		writeElement(w, NS_DC, "title", props.getTitle());
		writeElement(w, NS_DC, "subject", props.getSubject());
		writeElement(w, NS_DC, "creator", props.getCreator());
		writeElement(w, NS_CORE, "keywords", props.getKeywords());
		writeElement(w, NS_DC, "description", props.getDescription());
		writeElement(w, NS_CORE, "lastModifiedBy", props.getLastModifiedBy());
		writeElement(w, NS_CORE, "revision", props.getRevision());
		writeElement(w, NS_CORE, "lastPrinted", props.getLastPrinted());
		// Dates are written by writeDate, which tags them as dcterms elements with xsi:type
		// W3CDTF; lastPrinted, above, is written as plain text.
		writeDate(w, "created", props.getCreated());
		writeDate(w, "modified", props.getModified());
		writeElement(w, NS_CORE, "category", props.getCategory());
		writeElement(w, NS_CORE, "version", props.getVersion());
		w.writeEndDocument();
		// Writes docProps/core.xml with its override and package relationship. A second call
		// throws, because the part name is already taken.
		writePropertiesPart("docProps/core.xml", bytes.toByteArray(), ST_ContentType.CORE_PROPERTIES,
				"http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties");
	}

	public void writeExtendedProperties(CT_ExtendedProperties props) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SimpleXmlSerializer w = new SimpleXmlSerializer(bytes);
		// The empty prefix binds NS_EXTENDED, so the unqualified element names below belong to it.
		w.setPrefix("", NS_EXTENDED);
		w.setPrefix("vt", NS_VT);
		w.writeStartDocument();
		w.writeStartElement("Properties");
		writeElement(w, null, "Template", props.getTemplate());
		// Numeric and boolean values are never null after String.valueOf, so those elements are
		// always written; for example, getPages() of 3 gives <Pages>3</Pages>. String values that
		// are null are skipped.
		writeElement(w, null, "TotalTime", String.valueOf(props.getTotalTime()));
		writeElement(w, null, "Pages", String.valueOf(props.getPages()));
		writeElement(w, null, "Words", String.valueOf(props.getWords()));
		writeElement(w, null, "Characters", String.valueOf(props.getCharacters()));
		writeElement(w, null, "Application", props.getApplication());
		writeElement(w, null, "DocSecurity", String.valueOf(props.getDocSecurity()));
		writeElement(w, null, "PresentationFormat", props.getPresentationFormat());
		writeElement(w, null, "Lines", String.valueOf(props.getLines()));
		writeElement(w, null, "Paragraphs", String.valueOf(props.getParagraphs()));
		writeElement(w, null, "Slides", String.valueOf(props.getSlides()));
		writeElement(w, null, "Notes", String.valueOf(props.getNotes()));
		writeElement(w, null, "HiddenSlides", String.valueOf(props.getHiddenSlides()));
		writeElement(w, null, "MMClips", String.valueOf(props.getMmClips()));
		writeElement(w, null, "ScaleCrop", String.valueOf(props.isScaleCrop()));
		writeElement(w, null, "Manager", props.getManager());
		writeElement(w, null, "Company", props.getCompany());
		writeElement(w, null, "LinksUpToDate", String.valueOf(props.isLinksUpToDate()));
		writeElement(w, null, "CharactersWithSpaces", String.valueOf(props.getCharactersWithSpaces()));
		writeElement(w, null, "SharedDoc", String.valueOf(props.isSharedDoc()));
		writeElement(w, null, "HyperlinkBase", props.getHyperlinkBase());
		writeElement(w, null, "HyperlinksChanged", String.valueOf(props.isHyperlinksChanged()));
		writeElement(w, null, "AppVersion", props.getAppVersion());
		w.writeEndDocument();
		writePropertiesPart("docProps/app.xml", bytes.toByteArray(), ST_ContentType.EXTENDED_PROPERTIES,
				REL_BASE + "extended-properties");
	}

	/**
	 * Value types "string", "number", "boolean" and "datetime" become vt:lpwstr, vt:i4, vt:bool
	 * and vt:filetime.
	 */
	public void writeCustomProperties(CT_CustomProperties props) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SimpleXmlSerializer w = new SimpleXmlSerializer(bytes);
		w.setPrefix("", NS_CUSTOM);
		w.setPrefix("vt", NS_VT);
		w.writeStartDocument();
		w.writeStartElement("Properties");
		for (CT_CustomProperty p : props.getProperties()) {
			w.writeStartElement("property");
			// The class id is trimmed before it is written; when the property has no fmtid, null
			// is passed to writeAttribute.
			w.writeAttribute("fmtid", p.getFmtid() != null ? p.getFmtid().getClsid().trim() : null);
			w.writeAttribute("pid", p.getPid());
			w.writeAttribute("name", p.getName());
			String type = p.getType();
			// Any type other than "boolean", "number" or "datetime", including null, falls through
			// to lpwstr.
			String vt = "boolean".equals(type) ? "bool" : "number".equals(type) ? "i4"
					: "datetime".equals(type) ? "filetime" : "lpwstr";
			// A null value is written as empty text, so every property element still gets its
			// value element.
			writeElement(w, NS_VT, vt, p.getValue() != null ? p.getValue() : "");
			w.writeEndElement();
		}
		w.writeEndDocument();
		writePropertiesPart("docProps/custom.xml", bytes.toByteArray(), ST_ContentType.CUSTOM_PROPERTIES,
				REL_BASE + "custom-properties");
	}

	/**
	 * Writes [Content_Types].xml and every collected relationships part and finishes the zip; the
	 * stream given to the constructor is left open.
	 */
	public void close() throws IOException {
		// The package relationships are written even when empty.
		writeRelationships(packageRels);
		for (CT_Relationships rels : partRels) {
			// A part relationships set with no entries is skipped, so no empty .rels part is
			// written for it.
			if (rels.toArray().length > 0) {
				writeRelationships(rels);
			}
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SimpleXmlSerializer w = new SimpleXmlSerializer(bytes);
		w.setPrefix("", NS_CONTENT_TYPES);
		w.writeStartDocument();
		w.writeStartElement("Types");
		// All Default entries are written before any Override entry.
		for (CT_Default d : types.toDefaultArray()) {
			w.writeEmptyElement("Default");
			w.writeAttribute("Extension", d.getExtension());
			w.writeAttribute("ContentType", String.valueOf(d.getContentType()));
		}
		for (CT_Override o : types.toOverrideArray()) {
			w.writeEmptyElement("Override");
			w.writeAttribute("PartName", o.getPartName().toString());
			w.writeAttribute("ContentType", String.valueOf(o.getContentType()));
		}
		w.writeEndDocument();
		// Written through putEntry, which does not consult the written set; ZipOutputStream itself
		// rejects a repeated entry name with a ZipException.
		putEntry("[Content_Types].xml", bytes.toByteArray());
		// finish completes the zip without closing the stream that was given to the constructor.
		zip.finish();
		zip.flush();
	}

	private void writeRelationships(CT_Relationships rels) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SimpleXmlSerializer w = new SimpleXmlSerializer(bytes);
		w.setPrefix("", NS_RELATIONSHIPS);
		w.writeStartDocument();
		w.writeStartElement("Relationships");
		for (CT_Relationship r : rels.toArray()) {
			w.writeEmptyElement("Relationship");
			w.writeAttribute("Id", r.getId());
			w.writeAttribute("Type", r.getType().toString());
			w.writeAttribute("Target", r.getTarget().toString());
			// TargetMode is written only for external targets, so internal relationships carry no
			// TargetMode attribute.
			if (r.getTargetMode() == ST_TargetMode.External) {
				w.writeAttribute("TargetMode", "External");
			}
		}
		w.writeEndDocument();
		// The entry name comes from the set's own entry URI with one leading slash removed.
		putEntry(stripSlash(rels.getEntryURI().getPath()), bytes.toByteArray());
	}

	private void writePropertiesPart(String name, byte[] data, ST_ContentType contentType, String relType)
			throws IOException {
		try {
			URI uri = new URI(name);
			// Passes no relationships of its own, so properties parts get no .rels part.
			writePart(uri, data, contentType, null);
			// The relationship is added only after the part is written, so a duplicate part leaves
			// no relationship behind.
			addPackageRelationship(uri, new URI(relType));
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		} catch (DuplicatedPartException e) {
			// Only the message of the duplicate-part exception is kept in the IOException.
			throw new IOException(e.getMessage());
		}
	}

	private static void writeElement(SimpleXmlSerializer w, String ns, String name, String value) throws IOException {
		// A null value writes nothing, neither a start tag nor an end tag.
		if (value == null) {
			return;
		}
		// A null namespace gives an unqualified name, which falls in whatever default namespace
		// the caller bound.
		if (ns == null) {
			w.writeStartElement(name);
		} else {
			w.writeStartElement(ns, name);
		}
		w.writeCharacters(value);
		w.writeEndElement();
	}

	private static void writeDate(SimpleXmlSerializer w, String name, String value) throws IOException {
		if (value == null) {
			return;
		}
		w.writeStartElement(NS_DCTERMS, name);
		// The dcterms:W3CDTF text relies on the dcterms prefix having been bound by
		// writeCoreProperties.
		w.writeAttribute(NS_XSI, "type", "dcterms:W3CDTF");
		w.writeCharacters(value);
		w.writeEndElement();
	}

	private void startEntry(URI partName) throws IOException, DuplicatedPartException {
		String name = stripSlash(partName.getPath());
		// HashSet.add returns false for a name already present, so the second write of a name
		// fails here.
		if (!written.add(name)) {
			throw new DuplicatedPartException("part already written: " + name);
		}
		zip.putNextEntry(new ZipEntry(name));
	}

	private void putEntry(String name, byte[] data) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(data);
		zip.closeEntry();
	}

	private static URI toPartName(URI uri) {
		String path = uri.getPath();
		// A name that already starts with a slash is returned unchanged.
		if (path.startsWith("/")) {
			return uri;
		}
		try {
			// Only the path is kept, so "docProps/app.xml" becomes "/docProps/app.xml" and any
			// query or fragment is dropped.
			return new URI("/" + path);
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static String stripSlash(String path) {
		// Removes at most one leading slash; for example, "/word/document.xml" becomes
		// "word/document.xml".
		return path.startsWith("/") ? path.substring(1) : path;
	}
}
