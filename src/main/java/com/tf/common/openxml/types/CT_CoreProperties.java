/*
 * Plain holder for the core properties that PackageWriter.writeCoreProperties reads. Each getter
 * returns exactly what its setter last stored, with no checks or conversion.
 */
package com.tf.common.openxml.types;

/**
 * Core File Properties Information. Every property stays null until set; dates are W3CDTF text.
 */
public class CT_CoreProperties {

	/**
	 * Each field left null is omitted from the written core.xml rather than written as an empty
	 * element.
	 */
	private String category;
	/**
	 * Written with xsi:type dcterms:W3CDTF and not checked, so the text must already be in that
	 * form.
	 */
	private String created;
	private String creator;
	private String description;
	private String keywords;
	private String lastModifiedBy;
	/**
	 * Unlike created and modified, this is written as a plain cp element with no type attribute.
	 */
	private String lastPrinted;
	/**
	 * Written with xsi:type dcterms:W3CDTF and not checked, so the text must already be in that
	 * form.
	 */
	private String modified;
	/**
	 * Kept as text and written unchanged, so no numeric form is enforced.
	 */
	private String revision;
	private String subject;
	private String title;
	private String version;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getLastModifiedBy() {
		return lastModifiedBy;
	}

	public void setLastModifiedBy(String lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}

	public String getLastPrinted() {
		return lastPrinted;
	}

	public void setLastPrinted(String lastPrinted) {
		this.lastPrinted = lastPrinted;
	}

	public String getModified() {
		return modified;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
