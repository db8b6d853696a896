/*
 * Holds package relationship type URIs and part content types for writing DOCX packages. Every
 * field starts as null and is filled by init, which runs once from the static initializer when the
 * class is first initialized. If any URI or content type fails to construct, the exception is
 * printed and not rethrown. In that case the fields assigned before the failure keep their values,
 * the rest stay null, and initialized remains false.
 */
package com.tf.write.filter.docx;

import com.tf.common.openxml.exceptions.InvalidContentTypeException;
import com.tf.common.openxml.types.ST_ContentType;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Abstract with only static members, so it is used only through its fields and never instantiated.
 */
public abstract class DocxConstants {

    /**
     * Relationship type URIs that a part's relationship entry uses to say what kind of target it
     * points to.
     */
    public static URI TYPE_DOCUMENT = null;
    
    public static URI TYPE_STYLES = null;
    
    public static URI TYPE_THEME = null;
    
    public static URI TYPE_HEADER = null;
    
    public static URI TYPE_FOOTER = null;
    
    public static URI TYPE_SETTINGS = null;
    
    public static URI TYPE_ENDNOTES = null;
    
    public static URI TYPE_FOOTNOTES = null;
    
    public static URI TYPE_NUMBERING = null;
    
    public static URI TYPE_HYPERLINK = null;
    
    public static URI TYPE_IMAGE = null;
    
    public static URI TYPE_WEB_SETTINGS = null;
    
    public static URI TYPE_COMMENTS = null;
    
    public static URI TYPE_ATTACHED_TEMPLATE = null;
    
    public static URI TYPE_FONT_TABLE = null;
    
    /**
     * Content type values for the main XML parts, matched by part role.
     */
    public static ST_ContentType CONTENT_DOCUMENT = null;
    
    public static ST_ContentType CONTENT_STYLES = null;
    
    public static ST_ContentType CONTENT_THEME = null;
    
    public static ST_ContentType CONTENT_HEADER = null;
    
    public static ST_ContentType CONTENT_FOOTER = null;
    
    public static ST_ContentType CONTENT_SETTINGS = null;
    
    public static ST_ContentType CONTENT_ENDNOTES = null;
    
    public static ST_ContentType CONTENT_FOOTNOTES = null;
    
    public static ST_ContentType CONTENT_NUMBERING = null;
    
    public static ST_ContentType CONTENT_WEB_SETTINGS = null;
    
    public static ST_ContentType CONTENT_COMMENTS = null;
    
    public static ST_ContentType CONTENT_FONT_TABLE = null;

    /**
     * Image content types. init assigns GIF before JPEG, which has no effect because each field is
     * set on its own.
     */
    public static ST_ContentType CONTENT_IMAGE_JPEG = null;
    
    public static ST_ContentType CONTENT_IMAGE_GIF = null;
    
    public static ST_ContentType CONTENT_IMAGE_WMF = null;
    
    public static ST_ContentType CONTENT_IMAGE_BMP = null;
    
    public static ST_ContentType CONTENT_IMAGE_PNG = null;
    
    public static ST_ContentType CONTENT_IMAGE_EMF = null;
    
    public static ST_ContentType CONTENT_IMAGE_PICT = null;
    
    public static ST_ContentType CONTENT_IMAGE_TIFF = null;

    /**
     * Set true only after every field in init has been assigned without error.
     */
    private static boolean initialized = false;

    /**
     * synchronized together with the flag means a second call does nothing once a first call has
     * fully succeeded.
     */
    private static synchronized void init() {
    	if(!initialized) {
    		try {
	            // The URI constructor throws URISyntaxException on a malformed string, which would
	            // stop the remaining assignments.
	            TYPE_DOCUMENT = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
	            TYPE_STYLES = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles");
	            TYPE_THEME = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme");
	            TYPE_HEADER = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/header");
	            TYPE_FOOTER = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/footer");
	            TYPE_SETTINGS = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/settings");
	            TYPE_ENDNOTES = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/endnotes");
	            TYPE_FOOTNOTES = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/footnotes");
	            TYPE_NUMBERING = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/numbering");
	            TYPE_HYPERLINK = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink");
	            TYPE_IMAGE = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image");
	            TYPE_WEB_SETTINGS = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/webSettings");
	            TYPE_COMMENTS = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments");
	            TYPE_ATTACHED_TEMPLATE = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/attachedTemplate");
	            TYPE_FONT_TABLE = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/fontTable");
	            
	            // ST_ContentType may throw InvalidContentTypeException, which is caught below just
	            // like a URI failure.
	            CONTENT_DOCUMENT = new ST_ContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml");
	            CONTENT_STYLES = new ST_ContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.styles+xml");
	            CONTENT_THEME = new ST_ContentType("application/vnd.openxmlformats-officedocument.theme+xml");
	            CONTENT_HEADER = new ST_ContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.header+xml");
	            CONTENT_FOOTER = new ST_ContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.footer+xml");
	            CONTENT_SETTINGS = new ST_ContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.settings+xml");
	            CONTENT_ENDNOTES = new ST_ContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.endnotes+xml");
	            CONTENT_FOOTNOTES = new ST_ContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.footnotes+xml");
	            CONTENT_NUMBERING = new ST_ContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.numbering+xml");
	            CONTENT_WEB_SETTINGS = new ST_ContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.webSettings+xml");
	            CONTENT_COMMENTS = new ST_ContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.comments+xml");
	            CONTENT_FONT_TABLE = new ST_ContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.fontTable+xml");
	            
	            CONTENT_IMAGE_GIF = new ST_ContentType("image/gif");
	            CONTENT_IMAGE_JPEG = new ST_ContentType("image/jpeg");
	            CONTENT_IMAGE_WMF = new ST_ContentType("image/wmf");
	            CONTENT_IMAGE_BMP = new ST_ContentType("image/bmp");
	            CONTENT_IMAGE_PNG = new ST_ContentType("image/png");
	            // EMF uses the x-emf subtype rather than a plain emf subtype.
	            CONTENT_IMAGE_EMF = new ST_ContentType("image/x-emf");
	            CONTENT_IMAGE_PICT = new ST_ContentType("image/pict");
	            CONTENT_IMAGE_TIFF = new ST_ContentType("image/tiff");
	
    			
	            // Reached only if no constructor above threw.
	            initialized = true;
    		} catch (URISyntaxException e) {
    			// The failure is printed and swallowed, so class loading still succeeds even
    			// though some constants may be null.
    			e.printStackTrace();
			} catch (InvalidContentTypeException e) {
    			e.printStackTrace();
			}
    	}
    }

    static {
    	// Runs init when the class is first initialized, so any read of a constant sees the filled
    	// values unless init failed.
    	init();
    }
}
