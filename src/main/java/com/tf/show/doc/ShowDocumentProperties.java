/*
 * Collects a presentation's document metadata (titles, people, dates and counts) into one map
 * keyed by fixed property names. Each public setter passes its value and its own name constant to
 * one private write method, so the map holds at most one entry per name and a later call replaces
 * the earlier value. Because the map's values are typed as Object, a stored entry may be a String,
 * an Integer count, a Date or a BigInteger depending on the setter used, and whoever reads an
 * entry has to cast it according to its key.
 */
package com.tf.show.doc;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ShowDocumentProperties {
    /**
     * Names for descriptive and timestamp properties such as creator, subject, revision and the
     * created or modified dates; each string is used directly as a map key, so editing one changes
     * the key the value is stored under.
     */
    private static String NAME_CATEGORY = "Category";
    private static String NAME_CONTENT_STATUS = "ContentStatus";
    private static String NAME_CONTENT_TYPE = "ContentType";
    private static String NAME_CREATED = "Created";
    private static String NAME_CREATOR = "Creator";
    private static String NAME_DESCRIPTION = "Description";
    private static String NAME_IDENTIFIER = "Identifier";
    private static String NAME_KEYWORDS = "Keywords";
    private static String NAME_LANGUAGE = "Language";
    private static String NAME_LAST_MODIFIED_BY = "LastModifiedBy";
    private static String NAME_LAST_PRINTED = "LastPrinted";
    private static String NAME_MODIFIED = "Modified";
    private static String NAME_REVISION = "Revision";
    private static String NAME_SUBJECT = "Subject";
    private static String NAME_TITLE = "Title";
    private static String NAME_VERSION = "Version";
    
    /**
     * Names for application and statistics properties, such as the producing application, company
     * and counts of slides, words or notes; they share one map with the names above, so a string
     * repeated across both groups would make two setters overwrite each other.
     */
    private static String NAME_APPLICATION = "Application";
    private static String NAME_APP_VERSION = "AppVersion";
    private static String NAME_CHARACTERS = "Characters";
    private static String NAME_CHARACTERS_WITH_SPACES = "CharactersWithSpaces";
    private static String NAME_COMPANY = "Company";
    private static String NAME_DIG_SIG = "DigSig";
    private static String NAME_DOC_SECURITY = "DocSecurity";
    private static String NAME_HEADING_PAIRS = "HeadingPairs";
    private static String NAME_HIDDEN_SLIDES = "HiddenSlides";
    private static String NAME_H_LINKS = "HLinks";
    private static String NAME_HYPERLINK_BASE = "HyperlinkBase";
    private static String NAME_HYPERLINKS_CHANGED = "HyperlinksChanged";
    private static String NAME_LINES = "Lines";
    private static String NAME_LINKS_UP_TO_DATE = "LinksUpToDate";
    private static String NAME_MANAGER = "Manager";
    private static String NAME_M_M_CLIPS = "MMClips";
    private static String NAME_NOTES = "Notes";
    private static String NAME_PAGES = "Pages";
    private static String NAME_PARAGRAPHS = "Paragraphs";
    private static String NAME_PRESENTATION_FORMAT = "PresentationFormat";
    private static String NAME_SCALE_CROP = "ScaleCrop";
    private static String NAME_SHARED_DOC = "SharedDoc";
    private static String NAME_SLIDES = "Slides";
    private static String NAME_TEMPLATE = "Template";
    private static String NAME_TITLES_OF_PARTS = "TitlesOfParts";
    private static String NAME_TOTAL_TIME = "TotalTime";
    private static String NAME_WORDS = "Words";
    
    /**
     * Holds one value per property name: a property that was never set has no entry, while a
     * setter called with null stores an entry whose value is null, since HashMap accepts null
     * values.
     */
    private Map<String,Object> map = new HashMap<String,Object>();
    
    /**
     * Shared write path for every setter; put replaces any earlier value, so setTitle("A")
     * followed by setTitle("B") leaves only "B" under "Title".
     */
    private void setProperty(String propertyName, Object value) {
        map.put(propertyName, value);
    }
    
    /**
     * Setters take object types rather than primitives, so counts such as characters or slides can
     * also be passed as null and stored that way.
     */
    public void setApplication(String value) {setProperty(NAME_APPLICATION, value); }
    public void setCategory(String value) {setProperty(NAME_CATEGORY, value); }
    public void setCharacters(Integer value) {setProperty(NAME_CHARACTERS, value); }
    public void setCharactersWithSpaces(Integer value) {setProperty(NAME_CHARACTERS_WITH_SPACES, value); }
    public void setCompany(String value) {setProperty(NAME_COMPANY, value); }
    public void setContentStatus(String value) {setProperty(NAME_CONTENT_STATUS, value); }
    public void setContentType(String value) {setProperty(NAME_CONTENT_TYPE, value); }
    /**
     * Created, LastPrinted and Modified are the three entries stored as Date objects.
     */
    public void setCreated(Date value) {setProperty(NAME_CREATED, value); }
    public void setCreator(String value) {setProperty(NAME_CREATOR, value); }
    public void setDescription(String value) {setProperty(NAME_DESCRIPTION, value); }
    public void setDocSecurity(Integer value) {setProperty(NAME_DOC_SECURITY, value); }
    public void setHiddenSlides(Integer value) {setProperty(NAME_HIDDEN_SLIDES, value); }
    public void setHyperlinkBase(String value) {setProperty(NAME_HYPERLINK_BASE, value); }
    public void setIdentifier(String value) {setProperty(NAME_IDENTIFIER, value); }
    public void setKeywords(String value) {setProperty(NAME_KEYWORDS, value); }
    public void setLanguage(String value) {setProperty(NAME_LANGUAGE, value); }
    public void setLastModifiedBy(String value) {setProperty(NAME_LAST_MODIFIED_BY, value); }
    public void setLastPrinted(Date value) {setProperty(NAME_LAST_PRINTED, value); }
    public void setLines(Integer value) {setProperty(NAME_LINES, value); }
    public void setMMClips(Integer value) {setProperty(NAME_M_M_CLIPS, value); }
    public void setManager(String value) {setProperty(NAME_MANAGER, value); }
    public void setModified(Date value) {setProperty(NAME_MODIFIED, value); }
    public void setNotes(Integer value) {setProperty(NAME_NOTES, value); }
    public void setPages(Integer value) {setProperty(NAME_PAGES, value); }
    public void setParagraphs(Integer value) {setProperty(NAME_PARAGRAPHS, value); }
    public void setPresentationFormat(String value) {setProperty(NAME_PRESENTATION_FORMAT, value); }
    public void setRevision(Integer value) {setProperty(NAME_REVISION, value); }
    public void setSlides(Integer value) {setProperty(NAME_SLIDES, value); }
    public void setSubject(String value) {setProperty(NAME_SUBJECT, value); }
    public void setTemplate(String value) {setProperty(NAME_TEMPLATE, value); }
    public void setTitle(String value) {setProperty(NAME_TITLE, value); }
    /**
     * TotalTime is the only entry stored as a BigInteger; every other numeric property here is
     * stored as an Integer.
     */
    public void setTotalTime(BigInteger value) {setProperty(NAME_TOTAL_TIME, value); }
    public void setVersion(String value) {setProperty(NAME_VERSION, value); }
    public void setWords(Integer value) {setProperty(NAME_WORDS, value); }
}
