/*
 * Describes a field's type and visibility as entries in the inherited store, where setType and
 * setVisible write what getType and isVisible cast back.
 */
package com.tf.write.model.properties;

public class FieldProperties extends Properties {
	public final static Key TYPE = new Key("type", null);
	public final static Key LOCK = new Key("lock", Boolean.valueOf(false), false);
	public final static Key ERROR = new Key("error", Boolean.valueOf(false), false);
	public final static Key VISIBLE = new Key("visible", Boolean.valueOf(false), false);
	public final static Key DATA = new Key("data", null);
	
	public String getType(boolean parent) {
		return (String) this.get(TYPE, parent);
	}
	
	public boolean isVisible(boolean parent) {
		// Unboxes the Boolean returned by get, so a null result throws NullPointerException.
		return ((Boolean) this.get(VISIBLE, parent)).booleanValue();
	}
	
	public void setType(String type) {
		this.put(TYPE, type);
	}
	
	public void setVisible(boolean visible) {
		this.put(VISIBLE, Boolean.valueOf(visible));
	}
}
