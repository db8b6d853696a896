/*
 * Holds application-defined document statistics and settings as plain mutable fields, one getter
 * and one setter each, with no validation and no derived values. Numeric fields start at 0,
 * booleans at false and strings at null until a setter runs, so a reader cannot tell an unset
 * count from a real zero.
 */
package com.tf.common.openxml.types;

/**
 * Application-Defined File Properties Information.
 *
 */
public class CT_ExtendedProperties {

    /**
     * String fields such as this one stay null until their setter runs, so the getters return null
     * rather than an empty string.
     */
    private String template;
    private String manager;
    private String company;
    /**
     * Count fields default to 0 and accept any int, negatives included, because every setter
     * stores its argument without a range check.
     */
    private int pages;
    private int words;
    private int characters;
    private String presentationFormat;
    private int lines;
    private int paragraphs;
    private int slides;
    private int notes;
    /**
     * Stored exactly as given; this class does no unit conversion or arithmetic on it.
     */
    private int totalTime;
    private int hiddenSlides;
    private int mmClips;
    /**
     * Boolean flags default to false, so a flag that was never set reads the same through its
     * is-getter as an explicit false.
     */
    private boolean scaleCrop;
    private boolean linksUpToDate;
    /**
     * Kept apart from characters, and neither is computed from the other, so the two can disagree
     * if callers set them inconsistently.
     */
    private int charactersWithSpaces;
    private boolean sharedDoc;
    /**
     * Held as a plain string rather than parsed into a URI, unlike the part names and targets in
     * the relationship and override types.
     */
    private String hyperlinkBase;
    private boolean hyperlinksChanged;
    private String application;
    /**
     * Kept as a raw int with no mapping to named levels here, so callers interpret the number
     * themselves.
     */
    private int docSecurity;
    private String appVersion;

    /*---------------------------------------------------------------------------------
     * Getter
     *---------------------------------------------------------------------------------*/
    public String getTemplate() {
        return template;
    }

    public String getManager() {
        return manager;
    }

    public String getCompany() {
        return company;
    }

    public int getPages() {
        return pages;
    }

    public int getWords() {
        return words;
    }

    public int getCharacters() {
        return characters;
    }

    public String getPresentationFormat() {
        return presentationFormat;
    }

    public int getLines() {
        return lines;
    }

    public int getParagraphs() {
        return paragraphs;
    }

    public int getSlides() {
        return slides;
    }

    public int getNotes() {
        return notes;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getHiddenSlides() {
        return hiddenSlides;
    }

    public int getMmClips() {
        return mmClips;
    }

    /**
     * Boolean properties use the is-prefix, which is the JavaBeans form for boolean getters.
     */
    public boolean isScaleCrop() {
        return scaleCrop;
    }

    public boolean isLinksUpToDate() {
        return linksUpToDate;
    }

    public int getCharactersWithSpaces() {
        return charactersWithSpaces;
    }

    public boolean isSharedDoc() {
        return sharedDoc;
    }

    public String getHyperlinkBase() {
        return hyperlinkBase;
    }

    public boolean isHyperlinksChanged() {
        return hyperlinksChanged;
    }

    public String getApplication() {
        return application;
    }

    public int getDocSecurity() {
        return docSecurity;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /*---------------------------------------------------------------------------------
     * Setter
     *-------------------------------------------------------------------------------*/
    public void setTemplate(String template) {
        this.template = template;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Each setter simply overwrites the earlier value, so calling it twice keeps only the last
     * one.
     */
    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public void setCharacters(int characters) {
        this.characters = characters;
    }

    public void setPresentationFormat(String presentationFormat) {
        this.presentationFormat = presentationFormat;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public void setParagraphs(int paragraphs) {
        this.paragraphs = paragraphs;
    }

    public void setSlides(int slides) {
        this.slides = slides;
    }

    public void setNotes(int notes) {
        this.notes = notes;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Nothing ties this to slides, so a hidden count larger than the slide count is accepted.
     */
    public void setHiddenSlides(int hiddenSlides) {
        this.hiddenSlides = hiddenSlides;
    }

    public void setMmClips(int mmClips) {
        this.mmClips = mmClips;
    }

    public void setScaleCrop(boolean scaleCrop) {
        this.scaleCrop = scaleCrop;
    }

    public void setLinksUpToDate(boolean linksUpToDate) {
        this.linksUpToDate = linksUpToDate;
    }

    public void setCharactersWithSpaces(int charactersWithSpaces) {
        this.charactersWithSpaces = charactersWithSpaces;
    }

    public void setSharedDoc(boolean sharedDoc) {
        this.sharedDoc = sharedDoc;
    }

    public void setHyperlinkBase(String hyperlinkBase) {
        this.hyperlinkBase = hyperlinkBase;
    }

    public void setHyperlinksChanged(boolean hyperlinksChanged) {
        this.hyperlinksChanged = hyperlinksChanged;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    /**
     * Any int is accepted here as well, including values no reader expects.
     */
    public void setDocSecurity(int docSecurity) {
        this.docSecurity = docSecurity;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
