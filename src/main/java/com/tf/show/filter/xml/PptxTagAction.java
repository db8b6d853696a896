package com.tf.show.filter.xml;

import org.xml.sax.Attributes;

import com.tf.common.openxml.TagAction;

/**
 * What the PresentationML handler does at one element of a part. Each action knows the handler
 * it works for; by default an action does nothing.
 */
abstract class PptxTagAction extends TagAction {

	/** the namespace of relationship id attributes */
	static final String RELATIONSHIPS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	/** the names of a colour map, in the order the colour map index keeps them */
	private static final String[] COLOR_MAP = { "bg1", "tx1", "bg2", "tx2", "accent1", "accent2", "accent3",
			"accent4", "accent5", "accent6", "hlink", "folHlink" };

	/** EMU in a logical unit (a twip) */
	private static final int EMU_PER_LOGICAL = 635;

	protected final PresentationMLHandler handler;

	PptxTagAction(PresentationMLHandler handler) {
		this.handler = handler;
	}

	/**
	 * Returns the r:id attribute.
	 */
	static String relationshipId(Attributes attrs) {
		String id = attrs.getValue(RELATIONSHIPS, "id");
		return id != null ? id : attrs.getValue("r:id");
	}

	/**
	 * Converts a length in EMU to logical units.
	 */
	static int emuToLogical(String emu) {
		return (int) (Long.parseLong(emu.trim()) / EMU_PER_LOGICAL);
	}

	/**
	 * Reads the theme colour each role of a colour map stands for.
	 */
	static String[] readColorMap(Attributes attrs) {
		String[] map = new String[COLOR_MAP.length];
		for (int i = 0; i < COLOR_MAP.length; i++)
			map[i] = attrs.getValue(COLOR_MAP[i]);
		return map;
	}
}
