/*
 * Reads one Atom entry element into fields, scanning its direct children once and keeping only
 * Atom-namespace elements plus the gd resourceId. Time stamps are turned into milliseconds by
 * parseDateTime. Missing values stay null, except the author, which is an empty string, and
 * updated, which is 0.
 */
package com.tf.gdata.data;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One Atom entry of a feed: id (the entry's URL), title, authors, updated, the etag, the resource
 * id ("type:id") and the content URL.
 */
public class BaseEntry {

	public static final String ATOM = "http://www.w3.org/2005/Atom";
	public static final String GD = "http://schemas.google.com/g/2005";

	private static final Pattern DATE_TIME = Pattern.compile(
			"(\\d{4})-(\\d\\d)-(\\d\\d)T(\\d\\d):(\\d\\d):(\\d\\d)(?:\\.(\\d+))?(Z|([+-])(\\d\\d):(\\d\\d))?");

	private String id;
	private String title;
	private String author;
	private String content;
	private String etag;
	private String resourceId;
	private long updated;

	public BaseEntry(Element entry) {
		String etagAttr = entry.getAttributeNS(GD, "etag");
		// DOM returns an empty string for a missing attribute; that case is stored as null.
		etag = etagAttr.length() == 0 ? null : etagAttr;
		StringBuilder authors = new StringBuilder();
		for (Node n = entry.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			String ns = n.getNamespaceURI();
			String name = n.getLocalName();
			if (GD.equals(ns) && "resourceId".equals(name)) {
				resourceId = n.getTextContent().trim();
			} else if (!ATOM.equals(ns)) {
				continue;
			} else if ("id".equals(name)) {
				id = n.getTextContent().trim();
			} else if ("title".equals(name)) {
				title = n.getTextContent();
			} else if ("updated".equals(name)) {
				updated = parseDateTime(n.getTextContent().trim());
			} else if ("content".equals(name)) {
				// Only the src attribute is kept; a content element without it yields an empty
				// string.
				content = ((Element) n).getAttribute("src");
			} else if ("author".equals(name)) {
				for (Node a = n.getFirstChild(); a != null; a = a.getNextSibling()) {
					if (ATOM.equals(a.getNamespaceURI()) && "name".equals(a.getLocalName())) {
						if (authors.length() > 0) {
							authors.append(", ");
						}
						authors.append(a.getTextContent().trim());
					}
				}
			}
		}
		author = authors.toString();
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The authors' names, joined with ", ".
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * The URL of the entry's content.
	 */
	public String getContent() {
		return content;
	}

	public String getEtag() {
		return etag;
	}

	public String getResourceId() {
		return resourceId;
	}

	/**
	 * Milliseconds since 1970 (UTC); 0 when the entry has no readable time.
	 */
	public long getUpdated() {
		return updated;
	}

	/**
	 * Reads an Atom time, e.g. "2010-05-04T09:30:00.123Z" or "2010-05-04T18:30:00+09:00"; one with
	 * no zone is taken as UTC.
	 */
	private static long parseDateTime(String text) {
		Matcher m = DATE_TIME.matcher(text);
		// Text not in this form, such as a bare date, gives 0.
		if (!m.matches()) {
			return 0;
		}
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		// Clears every field, milliseconds included, so only the parsed parts count.
		cal.clear();
		// Calendar months count from 0, hence the minus one.
		cal.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
				Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), Integer.parseInt(m.group(6)));
		long time = cal.getTimeInMillis();
		if (m.group(7) != null) {
			// The fraction is padded and cut to milliseconds: ".5" gives 500, ".123456" gives 123.
			time += Integer.parseInt((m.group(7) + "00").substring(0, 3));
		}
		if (m.group(9) != null) {
			int offset = (Integer.parseInt(m.group(10)) * 60 + Integer.parseInt(m.group(11))) * 60000;
			// Local time minus the offset gives UTC: 18:30 at +09:00 becomes 09:30, and a minus
			// sign adds the offset instead.
			time -= m.group(9).equals("+") ? offset : -offset;
		}
		return time;
	}
}
