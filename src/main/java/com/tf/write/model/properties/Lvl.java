package com.tf.write.model.properties;

/**
 * A list level representing a specific level formatting within a list. This
 * element specifies the properties which may be applied to a given list
 * level, including information required to present the text number for this
 * list as well as paragraph and run properties which may be associated with
 * that list.
 **/
public class Lvl extends Properties {

    /**
     * Uses the same "ilvl" name as ListProperties.ILVL but is a separate Key instance.
     */
    public static final Key ILVL = new Key("ilvl", null);

    public static final Key TPLC = new Key("tplc", null);

    public static final Key START = new Key("start ", null);

    public static final Key LVL_RESTART = new Key("lvlRestart ", null);

    public static final Key NFC = new Key("nfc ", null);

    public static final Key LVL_TEXT = new Key("lvlText ", null);

    public static final Key LVL_JC = new Key("lvlJc ", null);

    public static final Key PSTYLE = new Key("pStyle ", null);

    public static final Key ISLQL = new Key("isLgl  ", null);

    public static final Key SUFF = new Key("suff", null);

    public static final Key LVL_PIC_BULLET_ID = new Key("lvlPicBulletId", null);

    public static final Key LEGACY = new Key("legacy", null);

    /**
     * pPr and rPr hold ids rather than objects; -1 is the default and means none is referenced.
     */
    public static final Key PARAGRAPH_PROPERTIES = new Key("pPr", Integer.valueOf(-1));

    public static final Key RUN_PROPERTIES = new Key("rPr", Integer.valueOf(-1));

    /**
     * Creates an empty beans property.
     */
    public Lvl() {
    }

    /**
     * @param ilvl the ilvl property of the list
     */
    public void setIlvl(int ilvl) {
        put(ILVL, new Integer(ilvl));
    }

    /**
     * @param lvlJc the lvlJc property of the list
     */
    public void setLvlJc(String lvlJc) {
        put(LVL_JC, lvlJc);
    }

    /**
     * @param lvlPicBulletId the lvlPicBulletId property of the list
     */
    public void setLvlPicBulletId(int lvlPicBulletId) {
        put(LVL_PIC_BULLET_ID, new Integer(lvlPicBulletId));
    }

    /**
     * @param lvlRestart the lvlRestart property of the list
     */
    public void setLvlReStart(int lvlRestart) {
        // The method name capitalises ReStart, but the value goes under LVL_RESTART.
        put(LVL_RESTART, new Integer(lvlRestart));
    }

    /**
     * @param lvlText the lvlText property of the list
     */
    public void setLvlText(String lvlText) {
        put(LVL_TEXT, lvlText);
    }

    /**
     * @param nfc the nfc property of the list
     */
    public void setNfc(int nfc) {
        // nfc is stored as an Integer, while lvlJc, lvlText, suff and tplc are stored as strings.
        put(NFC, new Integer(nfc));
    }

    /**
     * @param pStyle the pStyle property of the list
     */
    public void setPStyle(int pStyle) {
        // pStyle here is an int id, unlike the string-valued keys next to it.
        put(PSTYLE, new Integer(pStyle));
    }

    /**
     * Sets the paragraph properties by the passed id.
     * 
     * @param paragraphProperties
     *            Id of the paragraph properties
     */
    public void setParagraphProperties(int paragraphProperties) {
        // Stores only the id; the ParagraphProperties object itself is not kept here.
        put(PARAGRAPH_PROPERTIES, Integer.valueOf(paragraphProperties));
    }

    /**
     * Sets the run (character) properties by the passed id.
     * 
     * @param runProperties
     *            Id of the run properties
     */
    public void setRunProperties(int runProperties) {
        // Same id convention as setParagraphProperties, for run properties.
        put(RUN_PROPERTIES, Integer.valueOf(runProperties));
    }

    /**
     * @param start the start property of the list
     */
    public void setStart(int start) {
        put(START, new Integer(start));
    }

    public void setSuff(String suff) {
        put(SUFF, suff);
    }

    /**
     * @param tplc the tplc property of the list
     */
    public void setTplc(String tplc) {
        put(TPLC, tplc);
    }

}
