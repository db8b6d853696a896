/*
 * Builds a small word-processing package in memory through PackageWriter: core properties, a png
 * part, content types, a package relationship and a document part. It then reopens the bytes with
 * CachedZipFile and parses the XML parts with DOM to check what close produced. Parts go in before
 * their content types and relationships are complete, so the checks run only after close.
 * PackageCache closes the loop by resolving a relationship id back to part bytes.
 */
package com.tf.common.openxml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.seltatec.io.ByteArrayRoBinary;
import com.tf.common.openxml.exceptions.DuplicatedPartException;
import com.tf.common.openxml.types.CT_CoreProperties;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.common.openxml.types.ST_ContentType;
import com.tf.common.openxml.types.ST_TargetMode;
import com.tf.io.CachedZipFile;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The docx export: parts are written as they are done, their relationships may grow afterwards,
 * and the package metadata is completed on close.
 */
public class PackageWriterTest {

	private static final String DOC_TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";
	private static final String IMAGE_TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image";

	/**
	 * The builder is namespace aware so that getElementsByTagNameNS matches by local name; the
	 * stream is closed even when parsing fails.
	 */
	private static Document parse(InputStream in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		try {
			return f.newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Maps one attribute to another over every element with that local name in any namespace; a
	 * repeated key keeps the last element's value, and an absent attribute reads as an empty
	 * string.
	 */
	private static Map<String, String> attributeMap(Document doc, String tag, String key, String value) {
		Map<String, String> map = new HashMap<String, String>();
		NodeList list = doc.getElementsByTagNameNS("*", tag);
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			map.put(e.getAttribute(key), e.getAttribute(value));
		}
		return map;
	}

	@Test
	public void partsRelationshipsAndContentTypes() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PackageWriter writer = new PackageWriter(bytes);
		URI document = new URI("word/document.xml");
		URI image = new URI("word/media/image1.png");
		ST_ContentType docType = new ST_ContentType(
				"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml");
		// Given to writePart with the document, yet still filled afterwards.
		CT_Relationships docRels = new CT_Relationships(new URI("word/_rels/document.xml.rels"));

		CT_CoreProperties core = new CT_CoreProperties();
		core.setTitle("T & <title>");
		core.setCreated("2026-12-17T00:00:00Z");
		writer.writeCoreProperties(core);
		byte[] png = { (byte) 0x89, 'P', 'N', 'G' };
		// Written with no content type of its own; its type comes from the png default, which is
		// added only after the part.
		writer.writePart(image, new ByteArrayRoBinary(png).createInputStream(), null);
		writer.addDefaultContentType("png", new ST_ContentType("image/png"));
		writer.addOverrideContentType(document, docType);
		writer.addPackageRelationship(document, new URI(DOC_TYPE));
		writer.writePart(document, "<w:document/>".getBytes("UTF-8"), docType, docRels);
		// added after the part was written, as the image relationship of a late story is
		docRels.add(new CT_Relationship("rId1", new URI(IMAGE_TYPE), new URI("media/image1.png"), ST_TargetMode.Internal));
		try {
			// A second write of the same part name fails even with an empty body and no other
			// change.
			writer.writePart(document, new byte[0], docType, docRels);
			fail();
		} catch (DuplicatedPartException expected) {
		}
		// Everything below reads the finished zip, so close must emit the content types, the
		// package relationships and the document relationships holding the late rId1.
		writer.close();

		CachedZipFile zip = CachedZipFile.create(new ByteArrayRoBinary(bytes.toByteArray()), null);
		Document types = parse(zip.getInputStream("[Content_Types].xml"));
		Map<String, String> overrides = attributeMap(types, "Override", "PartName", "ContentType");
		assertEquals(docType.toString(), overrides.get("/word/document.xml"));
		assertEquals("application/vnd.openxmlformats-package.core-properties+xml", overrides.get("/docProps/core.xml"));
		Map<String, String> defaults = attributeMap(types, "Default", "Extension", "ContentType");
		assertEquals("image/png", defaults.get("png"));
		// The rels default appears although the test never adds it.
		assertEquals("application/vnd.openxmlformats-package.relationships+xml", defaults.get("rels"));

		Map<String, String> packageRels = attributeMap(parse(zip.getInputStream("_rels/.rels")), "Relationship", "Target", "Type");
		assertEquals(DOC_TYPE, packageRels.get("word/document.xml"));
		// This relationship comes only from writeCoreProperties, not from any
		// addPackageRelationship call.
		assertEquals("http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties",
				packageRels.get("docProps/core.xml"));

		Map<String, String> partRels = attributeMap(parse(zip.getInputStream("word/_rels/document.xml.rels")), "Relationship", "Id", "Target");
		assertEquals("media/image1.png", partRels.get("rId1"));

		Document coreXml = parse(zip.getInputStream("docProps/core.xml"));
		assertEquals("T & <title>", coreXml.getElementsByTagNameNS("http://purl.org/dc/elements/1.1/", "title").item(0).getTextContent());

		// the importers' way back from a relationship to the part
		PackageCache cache = new PackageCache(zip);
		assertArrayEquals(png, cache.getRoBinary(docRels, "rId1").getBytes());
		assertNull(cache.getRoBinary(docRels, "rId9"));
	}
}
