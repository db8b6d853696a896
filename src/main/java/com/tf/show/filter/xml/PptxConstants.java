/*
 * Holds the relationship type URIs and content types used to find and check the parts of a
 * PresentationML package. Each relationship type appends a part kind to one shared namespace
 * prefix, and most content types append a suffix to one presentation prefix. All values are built
 * once, when the class loads.
 */
package com.tf.show.filter.xml;

import java.net.URI;

import com.tf.common.openxml.exceptions.InvalidContentTypeException;
import com.tf.common.openxml.types.ST_ContentType;

/**
 * The relationship types and content types of the parts of a PresentationML package.
 */
public final class PptxConstants {

	/**
	 * Appending "slide" gives the slide relationship type; PptxHandler matches types by URI
	 * equality, so the text must match exactly.
	 */
	private static final String RELATIONSHIPS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
	private static final String CONTENT = "application/vnd.openxmlformats-officedocument.presentationml.";

	public static final URI TYPE_OFFICE_DOCUMENT = URI.create(RELATIONSHIPS + "officeDocument");
	public static final URI TYPE_SLIDE = URI.create(RELATIONSHIPS + "slide");
	public static final URI TYPE_SLIDELAYOUT = URI.create(RELATIONSHIPS + "slideLayout");
	public static final URI TYPE_SLIDEMASTER = URI.create(RELATIONSHIPS + "slideMaster");
	public static final URI TYPE_NOTESSLIDE = URI.create(RELATIONSHIPS + "notesSlide");
	public static final URI TYPE_THEME = URI.create(RELATIONSHIPS + "theme");
	public static final URI TYPE_THEMEOVERRIDE = URI.create(RELATIONSHIPS + "themeOverride");
	public static final URI TYPE_IMAGE = URI.create(RELATIONSHIPS + "image");

	public static final ST_ContentType CONTENT_PRESENTATION = contentType(CONTENT + "presentation.main+xml");
	public static final ST_ContentType CONTENT_SLIDE = contentType(CONTENT + "slide+xml");
	public static final ST_ContentType CONTENT_SLIDELAYOUT = contentType(CONTENT + "slideLayout+xml");
	public static final ST_ContentType CONTENT_SLIDEMASTER = contentType(CONTENT + "slideMaster+xml");
	public static final ST_ContentType CONTENT_NOTESSLIDE = contentType(CONTENT + "notesSlide+xml");
	/**
	 * The theme content type is not under the presentationml prefix, so it is written out whole.
	 */
	public static final ST_ContentType CONTENT_THEME = contentType("application/vnd.openxmlformats-officedocument.theme+xml");

	private PptxConstants() {
	}

	/**
	 * Called from static initialisers, so a rejected type makes the class fail to load instead of
	 * leaving a null constant.
	 */
	private static ST_ContentType contentType(String type) {
		try {
			return new ST_ContentType(type);
		} catch (InvalidContentTypeException e) {
			throw new IllegalStateException(e);
		}
	}
}
