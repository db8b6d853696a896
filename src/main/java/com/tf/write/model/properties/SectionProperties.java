package com.tf.write.model.properties;

/**
 * The properties of a section (w:sectPr): page size and margins in twips, the ids of its header
 * and footer stories, columns, line numbers, page numbers and the document grid. The defaults
 * are a Letter page with Word's default margins.
 */
public class SectionProperties extends Properties {

	public static final Key WIDTH = new Key("pgSz-w", Integer.valueOf(12240));

	public static final Key HEIGHT = new Key("pgSz-h", Integer.valueOf(15840));

	public static final Key ORIENT = new Key("pgSz-orient", null);

	public static final Key CODE = new Key("pgSz-code", null);

	public static final Key PGMAR_TOP = new Key("pgMar-top", Integer.valueOf(1440));

	public static final Key PGMAR_LEFT = new Key("pgMar-left", Integer.valueOf(1800));

	public static final Key PGMAR_BOTTOM = new Key("pgMar-bottom", Integer.valueOf(1440));

	public static final Key PGMAR_RIGHT = new Key("pgMar-right", Integer.valueOf(1800));

	public static final Key PGMAR_HEADER = new Key("pgMar-header", Integer.valueOf(720));

	public static final Key PGMAR_FOOTER = new Key("pgMar-footer", Integer.valueOf(720));

	public static final Key PGMAR_GUTTER = new Key("pgMar-gutter", Integer.valueOf(0));

	public static final Key HEADER_ODD_STORY_ID = new Key("hdr-odd", null);

	public static final Key HEADER_EVEN_STORY_ID = new Key("hdr-even", null);

	public static final Key HEADER_FIRST_STORY_ID = new Key("hdr-first", null);

	public static final Key FOOTER_ODD_STORY_ID = new Key("ftr-odd", null);

	public static final Key FOOTER_EVEN_STORY_ID = new Key("ftr-even", null);

	public static final Key FOOTER_FIRST_STORY_ID = new Key("ftr-first", null);

	/** pool id of the footnote properties (Integer) */
	public static final Key FOOTNOTE_PROP = new Key("footnotePr", null);

	/** pool id of the endnote properties (Integer) */
	public static final Key ENDNOTE_PROP = new Key("endnotePr", null);

	public static final Key BREAK_TYPE = new Key("type", null);

	/** a struct.PageBorder */
	public static final Key BORDER = new Key("pgBorders", null);

	public static final Key LNNUM_COUNT_BY = new Key("lnNumType-countBy", null);

	public static final Key LNNUM_START = new Key("lnNumType-start", null);

	public static final Key LNNUM_DISTANCE = new Key("lnNumType-distance", null);

	public static final Key LNNUM_RESTART = new Key("lnNumType-restart", null);

	public static final Key PGNUM_TYPE_FORMAT = new Key("pgNumType-fmt", null);

	public static final Key PGNUM_TYPE_START = new Key("pgNumType-start", null);

	public static final Key PGNUM_TYPE_CHAP_STYLE = new Key("pgNumType-chapStyle", null);

	public static final Key PGNUM_TYPE_CHAP_SEP = new Key("pgNumType-chapSep", null);

	/** a struct.Cols */
	public static final Key COLS = new Key("cols", null);

	public static final Key VALIGN = new Key("vAlign", null);

	public static final Key TITLE_PAGE = new Key("titlePg", null);

	public static final Key TEXT_FOLW = new Key("textFlow", null);

	public static final Key DOC_GRID_TYPE = new Key("docGrid-type", null);

	public static final Key DOC_GRID_LINE = new Key("docGrid-linePitch", null);

	public static final Key DOC_GRID_CHAR = new Key("docGrid-charSpace", null);

	public static final Key ANNOTATION_PROP = new Key("annotation-prop", null, false);

	private int getInt(Key key, boolean defaults) {
		Object o = get(key, defaults);
		return o == null ? 0 : ((Integer) o).intValue();
	}

	public int getWidth(boolean defaults) {
		return getInt(WIDTH, defaults);
	}

	public int getHeight(boolean defaults) {
		return getInt(HEIGHT, defaults);
	}

	public int getLeft(boolean defaults) {
		return getInt(PGMAR_LEFT, defaults);
	}

	public int getRight(boolean defaults) {
		return getInt(PGMAR_RIGHT, defaults);
	}

	public int getTop(boolean defaults) {
		return getInt(PGMAR_TOP, defaults);
	}

	public int getBottom(boolean defaults) {
		return getInt(PGMAR_BOTTOM, defaults);
	}
}
