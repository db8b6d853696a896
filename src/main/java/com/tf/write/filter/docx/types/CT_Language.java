/*
 * Reads the bidi, eastAsia and val language attributes of a SAX element in two separate ways. The
 * static getters convert each attribute to an int through ST_Lang.getHexCode and have matching
 * presence tests. An instance instead caches raw strings: set copies every attribute in the list
 * into its table by local name, and get returns the stored string. The static and instance members
 * share nothing, so get depends only on earlier set calls on the same instance.
 */
package com.tf.write.filter.docx.types;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * bidi, eastAsia, val
 *
 */
public class CT_Language {
	// attribute local name -> value, filled by set()
	private HashMap<String, String> table;

	public CT_Language() {
		table = new HashMap<String, String>(3);
	}

	//region bidi
	public static int getBidi(Attributes atts) throws SAXException  {
		return ST_Lang.getHexCode(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bidi"));
	}
	public static boolean isBidiDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bidi") != null);
	}
	//endregion
	//region eastAsia
	public static int getEastAsia(Attributes atts) throws SAXException  {
		return ST_Lang.getHexCode(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia"));
	}
	public static boolean isEastAsiaDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia") != null);
	}
	//endregion
	//region val

	public static int getVal(Attributes atts) throws SAXException  {
		return ST_Lang.getHexCode(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val"));
	}
	public static boolean isValDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null);
	}
	//endregion
	public String get(String name) {
		// Returns null both for a name never set and for one stored with a null value.
		return table.get(name);
	}
	public void set(Attributes atts) throws SAXException {
		// set never clears the table, so entries from an earlier call stay unless the same local
		// name comes again, and a repeated local name keeps the last value. Each value is looked
		// up in the WordprocessingML main namespace, so an attribute from another namespace is
		// stored with a null value.
		for (int i = 0; i < atts.getLength(); i++) {
			String local = atts.getLocalName(i);
			table.put(local, atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", local));
		}
	}
}
