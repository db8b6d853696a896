/*
 * Holds a document's summary information, such as title, author, dates, counts and version, as
 * entries in the inherited property store. Each Key field names one entry, and every setter passes
 * its argument to the inherited put under that Key. Int counts are boxed with the Integer
 * constructor, while strings and Dates go to put unchanged. isMultyByte is the only reader and
 * casts what get returns for MULTIBYTE_PROPERTY, and toString wraps the inherited text in a docPr
 * label.
 */
package com.tf.write.model.properties;

import java.util.Date;

public class DocumentProperties extends Properties {
	public final static Key TITLE = new Key("title", null);
	public final static Key SUBJECT = new Key("subject", null);
	public final static Key AUTHOR = new Key("author", null);
	public final static Key KEYWORDS = new Key("keywords", null);
	public final static Key DESCRIPTION = new Key("description", null);
	public final static Key LAST_AUTHOR = new Key("lastAuthor", null);
	/**
	 * Revision, total time, pages, words, characters, lines and paragraphs are built with Integer
	 * 1 as the Key's second argument, bytes with 0 and charactersWithSpaces with null, so the
	 * count keys are not uniform.
	 */
	public final static Key REVISION = new Key("revision", Integer.valueOf(1));
	public final static Key TOTAL_TIME = new Key("totalTime", Integer.valueOf(1));
	public final static Key LAST_PRINTED = new Key("lastPrinted", null);
	public final static Key CREATED = new Key("created", null);
	public final static Key LAST_SAVED = new Key("lastSaved", null);
	public final static Key PAGES = new Key("pages", Integer.valueOf(1));
	public final static Key WORDS = new Key("words", Integer.valueOf(1));
	public final static Key CHARACTERS = new Key("characters", Integer.valueOf(1));
	public final static Key CATEGORY = new Key("category", null);
	public final static Key PRESENTATION_FORMAT = new Key("presentationFormat", null);
	public final static Key MANAGER = new Key("manager", null);
	public final static Key COMPANY = new Key("company", null);
	public final static Key BYTES = new Key("bytes", Integer.valueOf(0));
	public final static Key LINES = new Key("lines", Integer.valueOf(1));
	public final static Key PARAGRAPHS = new Key("paragraphs", Integer.valueOf(1));
	public final static Key CHARACTERS_WITH_SPACE = new Key("charactersWithSpaces", null);
	public final static Key VERSION = new Key("version", "11.4920");
	public final static Key HYPERLINK_BASE = new Key("hyperlinkBase", null);
	public final static Key MULTIBYTE_PROPERTY = new Key("multiBytes", Boolean.valueOf(false));
	
	/**
	 * Forwards the parent flag unchanged to the inherited get and casts the result to Boolean;
	 * anything other than a Boolean stored under this key raises ClassCastException here.
	 */
	public Boolean isMultyByte(boolean parent) {
		return (Boolean) get(MULTIBYTE_PROPERTY, parent);
	}
	
	public void setAuthor(String s) {
		this.put(AUTHOR, s);
	}
	
	/**
	 * The Integer constructor makes a new object on each call; zero or negative counts are not
	 * rejected by this or any other count setter.
	 */
	public void setBytes(int i) {
		this.put(BYTES, new Integer(i));
	}
	
	public void setCategory(String s) {
		this.put(CATEGORY, s);
	}
	
	public void setCharacters(int i) {
		this.put(CHARACTERS, new Integer(i));
	}
	
	public void setCharactersWithSpaces(int i) {
		this.put(CHARACTERS_WITH_SPACE, new Integer(i));
	}
	
	public void setCompany(String s) {
		this.put(COMPANY, s);
	}
	
	/**
	 * The Date reference goes straight to put, and this method makes no copy of it itself.
	 */
	public void setCreated(Date d) {
		this.put(CREATED, d);
	}
	
	public void setDescription(String s) {
		this.put(DESCRIPTION, s);
	}
	
	public void setHyperlinkBase(String s) {
		this.put(HYPERLINK_BASE, s);
	}
	
	public void setKeywords(String s) {
		this.put(KEYWORDS, s);
	}
	
	public void setLastAuthor(String s) {
		this.put(LAST_AUTHOR, s);
	}
	
	public void setLastPrinted(Date d) {
		this.put(LAST_PRINTED, d);
	}
	
	public void setLastSaved(Date d) {
		this.put(LAST_SAVED, d);
	}
	
	public void setLines(int i) {
		this.put(LINES, new Integer(i));
	}
	
	public void setManager(String s) {
		this.put(MANAGER, s);
	}
	
	public void setMultyByte(boolean b) {
		this.put(MULTIBYTE_PROPERTY, new Boolean(b));
	}
	
	public void setPages(int i) {
		this.put(PAGES, new Integer(i));
		
	}
	
	public void setParagraphs(int i) {
		this.put(PARAGRAPHS, new Integer(i));
	}
	
	public void setPresentationFormat(String s) {
		this.put(PRESENTATION_FORMAT, s);
	}
	
	public void setRevision(int i) {
		this.put(REVISION, new Integer(i));
	}
	
	public void setSubject(String s) {
		this.put(SUBJECT, s);
	}
	
	public void setTitle(String s) {
		this.put(TITLE, s);
	}
	
	public void setTotalTime(int i) {
		this.put(TOTAL_TIME, new Integer(i));
	}
	
	public void setVersion(String s) {
		this.put(VERSION, s);
	}
	
	public void setWords(int i) {
		this.put(WORDS, new Integer(i));
	}
	
	/**
	 * Wraps the inherited text in a bracketed label, so inherited text X becomes [docPr : X].
	 */
	@Override
	public String toString() {
		return "[docPr : " + super.toString() + "]";
	}
}
