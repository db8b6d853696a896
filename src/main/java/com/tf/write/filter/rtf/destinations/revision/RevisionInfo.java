package com.tf.write.filter.rtf.destinations.revision;

import java.util.Date;

/**
 * The state of one kind of revision mark in a group: whether text or properties are revised and
 * by whom and when. Groups push a clone, so a change inside a group ends with it.
 */
public class RevisionInfo implements Cloneable {

	private boolean revised = false;
	private String author = null;
	private Date createDate = null;

	public void init() {
		revised = false;
		author = null;
		createDate = null;
	}

	public boolean isRevised() {
		return revised;
	}

	public void setRevised(boolean revised) {
		this.revised = revised;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	@Override
	public RevisionInfo clone() {
		try {
			return (RevisionInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}
}
