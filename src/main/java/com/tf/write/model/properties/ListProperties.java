package com.tf.write.model.properties;

/**
 * Defines the numbering properties for a paragraph that has been included in a
 * list.
 */

public class ListProperties extends Properties {

	public static final Key ILVL = new Key("ilvl", null);

	public static final Key ILFO = new Key("ilfo", null);

	public static final Key TEXT = new Key("t", null);

	public static final Key FONT = new Key("font", null);

	/**
	 * The only key here built with the extra false argument, as is
	 * ParagraphProperties.ANNOTATION_PROP of the same name.
	 */
	public static final Key ANNOTATION_PROP = new Key("annotation-prop", null,
			false);

	/**
	 * Creates an empty beans property.
	 */
	public ListProperties() {
	}

	/**
	 * @param font the font property of the list
	 */
	public void setFont(String font) {
		put(FONT, font);
	}

	/**
	 * Boxed via Integer.valueOf, so small values reuse cached instances.
	 */
	public void setIlfo(int num) {
		put(ILFO, Integer.valueOf(num));
	}

	public void setIlvl(int lvl) {
		put(ILVL, Integer.valueOf(lvl));
	}

	/**
	 * @param text the text property of the list
	 */
	public void setText(String text) {
		put(TEXT, text);
	}

}
