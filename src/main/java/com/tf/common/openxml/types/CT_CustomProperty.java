/*
 * Plain holder for one custom property that PackageWriter.writeCustomProperties reads, with no
 * checks in its setters.
 */
package com.tf.common.openxml.types;

/**
 * One custom document property; type is the value's kind: "string", "number", "boolean" or
 * "datetime".
 */
public class CT_CustomProperty {

	/**
	 * Its class id is trimmed when written; a null fmtid passes null as the fmtid attribute.
	 */
	private ST_Clsid fmtid;
	private String pid;
	private String name;
	/**
	 * Any other value, including null, is written as vt:lpwstr.
	 */
	private String type;
	/**
	 * A null value is written as an empty value element.
	 */
	private String value;

	public ST_Clsid getFmtid() {
		return fmtid;
	}

	public void setFmtid(ST_Clsid fmtid) {
		this.fmtid = fmtid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
