/*
 * Holds one entry of the remote file listing as string and flag fields filled through setters
 * after construction, and exposes it through IFile. Getters return the stored fields unchanged,
 * except getSize, which parses the stored size text, and the last-modified accessors, which offer
 * only the text form. The parent link lets IFile callers walk up the tree through getParentIFile.
 */
package com.tf.thinkdroid.manager.online.smb;

import com.tf.thinkdroid.manager.file.IFile;

public class WebtopFile implements IFile {

    private String url;

    private String id;

    private String name;

    private String size;

    /**
     * Stays false until setDirectory is called, so a new entry counts as a plain file.
     */
    private boolean directory = false;

    private String createdTime;

    private String lastModified;

    private String ownerName;

    private String ownerId;

    private String ownerUserId;

    private String creatorName;

    private String creatorId;

    private String creatorUserId;

    private String lastEditorName;

    private String lastEditorId;

    private String lastEditorUserId;

    private boolean flag;

    private boolean shared;

    private boolean published;

    /**
     * Null unless a caller sets it through setParent; getParentIFile returns this same object.
     */
    private WebtopFile parent;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getId() {
        return id;
    }

    public String getLastModified() {
        return lastModified;
    }

    @Override
    public long getLastModifiedLong() {
        // No numeric time is kept, so this always returns -1, paired with supportLastModifiedLong
        // returning false.
        return -1;
    }

    @Override
    public String getLastModifiedString() {
        return getLastModified();
    }

    public String getName() {
        return name;
    }

    public WebtopFile getParent() {
        return parent;
    }

    @Override
    public IFile getParentIFile() {
        return getParent();
    }

    /**
     * The URL serves as the path, so two entries with the same URL report the same path.
     */
    public String getPath() {
        return getUrl();
    }

    /**
     * Directories report 0 whatever size holds. For files, a null size gives 0, and otherwise the
     * text is parsed: "2048" gives 2048, while text that is not a whole number makes
     * Long.parseLong throw NumberFormatException.
     */
    public long getSize() {
        if (isDirectory()) {
            return 0;
        } else {
            return size == null ? 0 : Long.parseLong(size);
        }
    }

    public String getUrl() {
        return url;
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isShared() {
        return shared;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastEditorId(String lastEditorId) {
        this.lastEditorId = lastEditorId;
    }

    public void setLastEditorName(String lastEditorName) {
        this.lastEditorName = lastEditorName;
    }

    public void setLastEditorUserId(String lastEditorUserId) {
        this.lastEditorUserId = lastEditorUserId;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setParent(WebtopFile parent) {
        this.parent = parent;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean supportLastModifiedLong() {
        return false;
    }

    /**
     * Joins name, id and URL with ", ": name "a.doc" and id "12" give "a.doc, 12, " followed by
     * the URL. Null fields print as "null".
     */
    public String toString() {
        return getName() + ", " + getId() + ", " + getUrl();
    }

}
