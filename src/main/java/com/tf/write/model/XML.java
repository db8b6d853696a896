package com.tf.write.model;

/**
 * Names of the WordML elements that the story trees are built of. Tags are unique constants, so
 * callers compare them with ==.
 */
public class XML {

	private final String name;

	XML(String name) {
		this.name = name;
	}

	/** the qualified element name, e.g. "w:p" */
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * The element tags that a story tree uses.
	 */
	public static final class Tag extends XML {

		public static final Tag w_wordDocument = new Tag("w:wordDocument");
		public static final Tag w_body = new Tag("w:body");
		public static final Tag wx_sect = new Tag("wx:sect");
		public static final Tag w_p = new Tag("w:p");
		public static final Tag w_r = new Tag("w:r");
		public static final Tag w_tbl = new Tag("w:tbl");
		public static final Tag w_tr = new Tag("w:tr");
		public static final Tag w_tc = new Tag("w:tc");
		public static final Tag w_hdr = new Tag("w:hdr");
		public static final Tag w_ftr = new Tag("w:ftr");
		public static final Tag w_footnote = new Tag("w:footnote");
		public static final Tag w_endnote = new Tag("w:endnote");
		public static final Tag w_txbxContent = new Tag("w:txbxContent");
		public static final Tag aml_content = new Tag("aml:content");

		private Tag(String name) {
			super(name);
		}
	}
}
