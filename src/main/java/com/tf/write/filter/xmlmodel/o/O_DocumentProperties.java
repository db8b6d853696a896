/*
 * Holds the built-in document properties (title, author, counts, dates and so on) and writes them
 * as one o:DocumentProperties element in a fixed child order. Each field starts as null, which
 * means unset; setters fill the fields and exportXML reads them back through the getters. Most
 * children are written only when their field is set, but Revision, TotalTime, Created and
 * LastSaved always appear, and defaults fill in for them when unset. The int setters box their
 * argument and, in debug builds only, assert a lower bound.
 */
package com.tf.write.filter.xmlmodel.o;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.dt.DT_date;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 * This class represent <O:DocumentProperties> document ellement .
 * this element contains the document properties as defined in
 * thehe document properties (that you could view from File menu 
 * properties
 * 
 */


public class O_DocumentProperties implements IXMLExporter {
    /**
     * For each String field here, null keeps the matching element out of the export; an empty
     * string still writes an empty element.
     */
    private String _title = null;

    private String _subject = null;

    private String _author = null;

    private String _keywords = null;

    private String _description = null;

    private String _lastAuthor = null;

    /**
     * The counters are kept as Integer rather than int so that null can mean unset, apart from
     * Revision and TotalTime, which fall back to 1 and 0.
     */
    private Integer _revision = null;

    private Integer _totalTime = null;

    /**
     * Dates are turned into text by DT_date.format only at export time.
     */
    private java.util.Date _lastPrinted = null;

    private java.util.Date _created = null;

    private java.util.Date _lastSaved = null;

    private Integer _pages = null;

    private Integer _words = null;

    private Integer _characters = null;

    private String _category = null;

    private String _presentationFormat = null;

    private String _manager = null;

    private String _company = null;

    private String _hyperlinkBase = null;

    private Integer _bytes = null;

    private Integer _lines = null;

    private Integer _paragraphs = null;

    private Integer _charactersWithSpaces = null;

    private String _version = null;

    private java.util.Hashtable __customProperties = new java.util.Hashtable();

	/**
	 * The child elements follow the order of the writes below, so a new property must be inserted
	 * at the right place in this sequence rather than appended at the end.
	 */
	public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {
        serializer.writeStartElement("o:DocumentProperties");

        // Each optional element is written as start tag, text and end tag only when its getter
        // returns non-null.
        if (get_title() != null) {
            serializer.writeStartElement("o:Title");
            serializer.writeCharacters(get_title());
            serializer.writeEndElement();
        }

        if (get_subject() != null) {
            serializer.writeStartElement("o:Subject");
            serializer.writeCharacters(get_subject());
            serializer.writeEndElement();
        }

        if (get_author() != null) {
            serializer.writeStartElement("o:Author");
            serializer.writeCharacters(get_author());
            serializer.writeEndElement();
        }

        if (get_keywords() != null) {
            serializer.writeStartElement("o:Keywords");
            serializer.writeCharacters(get_keywords());
            serializer.writeEndElement();
        }

        if (get_description() != null) {
            serializer.writeStartElement("o:Description");
            serializer.writeCharacters(get_description());
            serializer.writeEndElement();
        }

        if (get_lastAuthor() != null) {
            serializer.writeStartElement("o:LastAuthor");
            serializer.writeCharacters(get_lastAuthor());
            serializer.writeEndElement();
        }

		// Revision, TotalTime, Created and LastSaved are always written, with defaults when unset
        serializer.writeStartElement("o:Revision");
        if (get_revision() != null) {
            serializer.writeCharacters(String.valueOf(get_revision()));
        } else
            serializer.writeCharacters(String.valueOf(1));
        serializer.writeEndElement();
        serializer.writeStartElement("o:TotalTime");
        // TotalTime is written as 0 when it was never set.
        if (get_totalTime() != null) {
            serializer.writeCharacters(String.valueOf(get_totalTime()));
        } else
            serializer.writeCharacters(String.valueOf(0));
        serializer.writeEndElement();

        // Unlike Created and LastSaved, LastPrinted has no default and is left out when null.
        if (get_lastPrinted() != null) {
            serializer.writeStartElement("o:LastPrinted");
            serializer.writeCharacters(DT_date.format(get_lastPrinted()));
            serializer.writeEndElement();
        }

        // An unset creation date takes the current time at export, so exporting the same object
        // twice can give different Created values.
        serializer.writeStartElement("o:Created");
        if (get_created() != null) {
            serializer.writeCharacters(DT_date.format(get_created()));
        } else
            serializer.writeCharacters(DT_date.format(new java.util.Date()));
        serializer.writeEndElement();

        // LastSaved defaults to the current time in the same way; its Date is separate from the
        // one used for Created, so the two can differ slightly.
        serializer.writeStartElement("o:LastSaved");
        if (get_lastSaved() != null) {
            serializer.writeCharacters(DT_date.format(get_lastSaved()));
        } else
            serializer.writeCharacters(DT_date.format(new java.util.Date()));
        serializer.writeEndElement();

        // The counters are written in decimal through String.valueOf on the boxed value.
        if (get_pages() != null) {
            serializer.writeStartElement("o:Pages");
            serializer.writeCharacters(String.valueOf(get_pages()));
            serializer.writeEndElement();
        }

        if (get_words() != null) {
            serializer.writeStartElement("o:Words");
            serializer.writeCharacters(String.valueOf(get_words()));
            serializer.writeEndElement();
        }
        if (get_characters() != null) {
            serializer.writeStartElement("o:Characters");
            serializer.writeCharacters(String.valueOf(get_characters()));
            serializer.writeEndElement();
        }

        if (get_category() != null) {
            serializer.writeStartElement("o:Category");
            serializer.writeCharacters(get_category());
            serializer.writeEndElement();
        }

        if (get_presentationFormat() != null) {
            serializer.writeStartElement("o:PresentationFormat");
            serializer.writeCharacters(get_presentationFormat());
            serializer.writeEndElement();
        }

        if (get_manager() != null) {
            serializer.writeStartElement("o:Manager");
            serializer.writeCharacters(get_manager());
            serializer.writeEndElement();
        }

        if (get_company() != null) {
            serializer.writeStartElement("o:Company");
            serializer.writeCharacters(get_company());
            serializer.writeEndElement();
        }

        if (get_hyperlinkBase() != null) {
            serializer.writeStartElement("o:HyperlinkBase");
            serializer.writeCharacters(get_hyperlinkBase());
            serializer.writeEndElement();
        }

        if (get_bytes() != null) {
            serializer.writeStartElement("o:Bytes");
            serializer.writeCharacters(String.valueOf(get_bytes()));
            serializer.writeEndElement();
        }

        if (get_lines() != null) {
            serializer.writeStartElement("o:Lines");
            serializer.writeCharacters(String.valueOf(get_lines()));
            serializer.writeEndElement();
        }
        if (get_paragraphs() != null) {
            serializer.writeStartElement("o:Paragraphs");
            serializer.writeCharacters(String.valueOf(get_paragraphs()));
            serializer.writeEndElement();
        }

        if (get_charactersWithSpaces() != null) {
            serializer.writeStartElement("o:CharactersWithSpaces");
            serializer.writeCharacters(String.valueOf(get_charactersWithSpaces()));
            serializer.writeEndElement();
        }

        if (get_version() != null) {
            serializer.writeStartElement("o:Version");
            serializer.writeCharacters(get_version());
            serializer.writeEndElement();
        }

        // Closes o:DocumentProperties; this must come after every child write, because the
        // children are nested inside it.
        serializer.writeEndElement();
    }

    /**
     * Each getter returns the raw field, so null means the property was never set; for the
     * always-written elements this is the value exportXML replaces with its default.
     */
    public String get_author() {
        return _author;
    }

    public Integer get_bytes() {
        return _bytes;
    }

    public String get_category() {
        return _category;
    }

    public Integer get_characters() {
        return _characters;
    }

    public Integer get_charactersWithSpaces() {
        return _charactersWithSpaces;
    }

    public String get_company() {
        return _company;
    }

    public java.util.Date get_created() {
        return _created;
    }

    public String get_description() {
        return _description;
    }

    public String get_hyperlinkBase() {
        return _hyperlinkBase;
    }

    public String get_keywords() {
        return _keywords;
    }

    public String get_lastAuthor() {
        return _lastAuthor;
    }

    public java.util.Date get_lastPrinted() {
        return _lastPrinted;
    }

    public java.util.Date get_lastSaved() {
        return _lastSaved;
    }

    public Integer get_lines() {
        return _lines;
    }

    public String get_manager() {
        return _manager;
    }

    public Integer get_pages() {
        return _pages;
    }

    public Integer get_paragraphs() {
        return _paragraphs;
    }

    public String get_presentationFormat() {
        return _presentationFormat;
    }

    public Integer get_revision() {
        return _revision;
    }

    public String get_subject() {
        return _subject;
    }

    public String get_title() {
        return _title;
    }

    public Integer get_totalTime() {
        return _totalTime;
    }

    public String get_version() {
        return _version;
    }

    public Integer get_words() {
        return _words;
    }

    public void set_author(String value) {
        _author = value;
    }

    /**
     * Debug builds assert that the count is not negative; in other builds any int, including a
     * negative one, is stored and exported as it is.
     */
    public void set_bytes(int value) {
        if (Debug.DEBUG)
            Debug.ASSERT(value >= 0, "Invalid bytes...", true);
        _bytes = new Integer(value);
    }

    public void set_category(String value) {
        _category = value;
    }

    public void set_characters(int value) {
        if (Debug.DEBUG)
            Debug.ASSERT(value >= 0, "Invalid characters....", true);
        _characters = new Integer(value);
    }

    public void set_charactersWithSpaces(int value) {
        if (Debug.DEBUG)
            Debug.ASSERT(value >= 0, "Invalid charactersWithSpaces...",
                    true);
        _charactersWithSpaces = new Integer(value);
    }

    public void set_company(String value) {
        _company = value;
    }

    /**
     * Passing null clears the date, and exportXML then falls back to the current time.
     */
    public void set_created(java.util.Date date) {
        _created = date;
    }

    public void set_description(String value) {
        _description = value;
    }

    public void set_hyperlinkBase(String value) {
        _hyperlinkBase = value;
    }

    public void set_keywords(String value) {
        _keywords = value;
    }

    public void set_lastAuthor(String value) {
        _lastAuthor = value;
    }

    /**
     * Passing null removes LastPrinted from the export.
     */
    public void set_lastPrinted(java.util.Date date) {
        _lastPrinted = date;
    }

    /**
     * Null here also makes exportXML use the current time.
     */
    public void set_lastSaved(java.util.Date date) {
        _lastSaved = date;
    }

    public void set_lines(int value) {
        if (Debug.DEBUG)
            Debug.ASSERT(value >= 0, "Invalid lines...", true);
        _lines = new Integer(value);
    }

    public void set_manager(String value) {
        _manager = value;
    }

    /**
     * Pages has a stricter bound than the other counts: debug builds reject 0 as well as negative
     * values.
     */
    public void set_pages(int value) {
        if (Debug.DEBUG)
            Debug.ASSERT(value > 0, "Invalid pages...", true);
        _pages = new Integer(value);
    }

    public void set_paragraphs(int value) {
        if (Debug.DEBUG)
            Debug.ASSERT(value >= 0, "Invalid paragraphs...", true);
        _paragraphs = new Integer(value);
    }

    /**
     * Revision must be at least 1 in debug builds, which matches the value exportXML writes when
     * it is unset.
     */
    public void set_revision(int value) {
        if (Debug.DEBUG)
            Debug.ASSERT(value >= 1, "Invalid revision...", true);
        _revision = new Integer(value);
    }

    public void set_subject(String value) {
        _subject = value;
    }

    public void set_title(String value) {
        _title = value;
    }

    /**
     * A value of 0 is allowed here and gives the same output as leaving TotalTime unset.
     */
    public void set_totalTime(int value) {
        if (Debug.DEBUG)
            Debug.ASSERT(value >= 0, "Invalid totalTime...", true);
        _totalTime = new Integer(value);
    }

    public void set_version(String value) {
        _version = value;
    }

    public void set_words(int value) {
        if (Debug.DEBUG)
            Debug.ASSERT(value >= 0, "Invalid words...", true);
        _words = new Integer(value);
    }
}
