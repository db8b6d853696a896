package com.tf.show.doc;

/**
 * This class contains a Slide's additional information.
 */
public class SlideLinkInfo {
    /** @serial Master id */
    protected int masterId;
    /** @serial Notes id */
    protected int notesId;
    /** @serial UseMasterScheme (true : use Master's Scheme, false : use Slide's Scheme */
    protected boolean umScheme;
    /** @serial UseMasterBackground (true : use Master's background object, false : use Slide's background object */
    protected boolean umBackground;
    /** @serial UseMasterObject (true : use Master's objects, false : use Slide's objects */
    protected boolean umObject;

    /**
     * Constructs SlideLinkInfo.
     */
    public SlideLinkInfo() {
        // Defaults to ids 0 and 0 with all three use-master flags true, by way of the two-argument
        // constructor.
        this(0, 0);
    }

    /**
     * Constructs SlideLinkInfo.
     * 
     * @param masterId master id.
     * @param notesId notes id.
     */
    public SlideLinkInfo(int masterId, int notesId) {
        // A new link uses the master's scheme, background and objects unless told otherwise.
        this(masterId, notesId, true, true, true);
    }

    /**
     * Constructs SlideLinkInfo.
     * 
     * @param masterId master id.
     * @param notesId notes id.
     * @param umScheme UseMasterScheme.
     * @param umBackground UseMasterBackground.
     * @param umObject UseMasterObject.
     */
    public SlideLinkInfo(int masterId, int notesId, boolean umScheme, boolean umBackground, boolean umObject) {
        // Going through the public setters means a subclass overriding them also sees the initial
        // values.
        this.setMasterId(masterId);
        this.setNotesId(notesId);
        this.setUseMasterScheme(umScheme);
        this.setUseMasterBackground(umBackground);
        this.setUseMasterObject(umObject);
    }

    @Override
    public Object clone() {
        // Copies the five fields into a new object rather than calling super.clone(). The result
        // is always exactly a SlideLinkInfo.
        return new SlideLinkInfo(masterId, notesId, umScheme, umBackground, umObject);
    }

    /**
     * Returns master id.
     * 
     * @return master id.
     */
    public int getMasterId() {
        return this.masterId;
    }

    /**
     * Sets the master id.
     * 
     * @param masterId the master Id.
     */
    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    /**
     * Sets the notes id.
     * 
     * @param notesId the notes Id.
     */
    public void setNotesId(int notesId) {
        this.notesId = notesId;
    }

    /**
     * Sets whether to use master background or not.
     * 
     * @param umBackground UseMasterBackground.
     */
    public void setUseMasterBackground(boolean umBackground) {
        this.umBackground = umBackground;
    }

    /**
     * Sets whether to use master object or not.
     * 
     * @param umObject UseMasterObject.
     */
    public void setUseMasterObject(boolean umObject) {
        this.umObject = umObject;
    }

    /**
     * Sets whether to use master scheme or not.
     * 
     * @param umScheme UseMasterScheme.
     */
    public void setUseMasterScheme(boolean umScheme) {
        this.umScheme = umScheme;
    }

    /**
     * Returns whether use master background or not.
     * 
     * @return UseMasterBackground.
     */
    public boolean useMasterBackground() {
        return umBackground;
    }

    /**
     * Returns whether use master object or not.
     * 
     * @return UseMasterObject.
     */
    public boolean useMasterObject() {
        return umObject;
    }

    /**
     * Returns whether use master scheme or not.
     * 
     * @return UseMasterScheme.
     */
    public boolean useMasterScheme() {
        return umScheme;
    }
}
