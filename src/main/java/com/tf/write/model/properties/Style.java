package com.tf.write.model.properties;

/**
 * A named style of the document's style sheet. getType gives the kind: 0 paragraph, 1
 * character, 2 table, 3 list (the codes PropertiesPool files defaults under). BASED_ON is the
 * pool id of the parent style, -1 for none.
 */
public abstract class Style extends Properties {

	/** the WordML w:styleId (a String) */
	public static final Key STYLE_ID = new Key("styleId", null);

	public static final Key NAME = new Key("name", null);

	public static final Key DEFAULT = new Key("default", Boolean.FALSE);

	public static final Key BASED_ON = new Key("basedOn", Integer.valueOf(-1));

	/** the w:styleId of the style for the next paragraph (a String) */
	public static final Key NEXT = new Key("next", null);

	public static final Key SEMI_HIDDEN = new Key("semiHidden", null);

	public static final Key UI_NAME = new Key("uiName", null);

	public abstract int getType();

	public String getName(boolean defaults) {
		return (String) get(NAME, defaults);
	}

	public void setName(String name) {
		put(NAME, name);
	}

	public boolean isDefault(boolean defaults) {
		Boolean value = (Boolean) get(DEFAULT, defaults);
		return value != null && value.booleanValue();
	}

	public void setDefault(boolean isDefault) {
		put(DEFAULT, Boolean.valueOf(isDefault));
	}

	public int getBasedOn(boolean defaults) {
		Integer value = (Integer) get(BASED_ON, defaults);
		return value == null ? -1 : value.intValue();
	}

	public void setBasedOn(int styleId) {
		put(BASED_ON, Integer.valueOf(styleId));
	}
}
