/*
 * Paragraph style that keeps three int references (the next style, its run properties and its
 * paragraph properties) as entries in the inherited key-value map. Each is written by a setter and
 * read back through get, with -1 as the default of every key here.
 */
package com.tf.write.model.properties;

public class ParagraphStyle extends Style implements
		CharacterSupportedStyle, ParagraphSupportedStyle, ListSupportedStyle {

	public static final Key NEXT = new Key("next", -1);

	public static final Key RUN_PROPERTIES = new Key("rPr", -1);

	public static final Key PARAGRAPH_PROPERTIES = new Key("pPr", -1);

	@Override
	public int getParagraphProperties(boolean defaults) {
		return (Integer) get(PARAGRAPH_PROPERTIES, defaults);
	}

	@Override
	public int getRunProperties(boolean defaults) {
		return (Integer) get(RUN_PROPERTIES, defaults);
	}

	@Override
	public int getType() {
		return 0;
	}

	public void setNext(int next) {
		put(NEXT, next);
	}

	@Override
	public void setParagraphProperties(int paragraphProperties) {
		put(PARAGRAPH_PROPERTIES, paragraphProperties);
	}

	@Override
	public void setRunProperties(int runProperties) {
		put(RUN_PROPERTIES, runProperties);
	}

}
