package com.tf.common.openxml.types;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Representation of Types element.
 * 
 */
public class CT_Types {

	// This stores the info which is in Default elements.
	// Key is extension, and value is CT_Default object.
	private HashMap<String, CT_Default> defaultContentTypes = new HashMap<String, CT_Default>();

	// This stores the info which is in Override elements.
	// Key is partName, and value is CT_Override object.
	private HashMap<String, CT_Override> overrideContentTypes = new HashMap<String, CT_Override>();

	/*--------------------------------------------------------------------------------
	 * Public methods
	 *--------------------------------------------------------------------------------*/
	public void addDefault(CT_Default ctd) {
		// Keyed by the lowercased extension, so lookups ignore case. A later Default with the same
		// extension replaces the earlier one.
		defaultContentTypes.put(ctd.getExtension().toLowerCase(), ctd);
	}

	public void addOverride(CT_Override ctOverride) {
		// Keyed by the lowercased URI string, including the leading slash. A later Override for
		// the same part replaces the earlier one.
		overrideContentTypes.put(ctOverride.getPartName().toString().toLowerCase(), ctOverride);
	}

	/**
	 * Returns the array of default content types.
	 * 
	 */
	public CT_Default[] toDefaultArray() {
		// Order is unspecified because it comes from the HashMap.
		CT_Default defaultsArray[] = new CT_Default[defaultContentTypes.size()];
		defaultContentTypes.values().toArray(defaultsArray);
		return defaultsArray;
	}

	public CT_Override[] toOverrideArray() {
		CT_Override overridesArray[] = new CT_Override[overrideContentTypes.size()];
		overrideContentTypes.values().toArray(overridesArray);
		return overridesArray;
	}

	/**
	 * Returns ST_ContentType object associated with the specified partName/extension.
	 * If there are multiple hits, Override takes precedence over Default.
	 * 
	 */
	public ST_ContentType getContentType(String partName) {
		ST_ContentType contentType = null;

		// is there any matching Override whose partName equals specified partName ?
		CT_Override ctOverride = getOverride(partName);
		// An Override wins even when a Default also matches the extension.
		if (ctOverride != null) {
			contentType = ctOverride.getContentType();
		} else {
			// is there any matching Default whose extension equals the extension of the part ?
			int dot = partName.lastIndexOf('.');
			// A character must follow the last dot, e.g. "/word/document.xml" gives "xml". Names
			// like "a." or names without a dot get no Default. A dot in a folder name yields an
			// extension containing "/", which matches nothing.
			if (dot >= 0 && dot + 1 < partName.length()) {
				CT_Default ctDefault = getDefault(partName.substring(dot + 1));
				if (ctDefault != null) {
					contentType = ctDefault.getContentType();
				}
			}
		}

		// Null when neither an Override nor a Default matches.
		return contentType;
	}

	/**
	 * Returns the CT_Default object associated with the specified extension.
	 * If there's no Default whose Extension equals the specified extension,
	 * this will return null.
	 * 
	 */
	public CT_Default getDefault(String extension) {
		return defaultContentTypes.get(extension.toLowerCase());
	}

	/**
	 * Returns the CT_Override object associated with the part name.
	 * If there's no Override whose partName equals specified partName,
	 * this will return null.
	 * 
	 */
	public CT_Override getOverride(String partName) {
		// is there any matching Override whose partName equals specified partName ?
		return overrideContentTypes.get(partName.toLowerCase());
	}

	/*--------------------------------------------------------------------------------
	 * toString
	 *--------------------------------------------------------------------------------*/
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("[Content Types]\n");
		Iterator iterator1 = defaultContentTypes.keySet().iterator();
		Iterator iterator2 = overrideContentTypes.keySet().iterator();
		// Defaults are always printed before Overrides, each in HashMap order.
		while (iterator1.hasNext()) {
			Object key = iterator1.next();
			sb.append("\t" + defaultContentTypes.get(key) + "\n");
		}
		while (iterator2.hasNext()) {
			Object key = iterator2.next();
			sb.append("\t" + overrideContentTypes.get(key) + "\n");
		}

		return sb.toString();
	}
}
