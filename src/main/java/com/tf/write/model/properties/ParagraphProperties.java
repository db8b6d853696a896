package com.tf.write.model.properties;

import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.struct.ParaBorder;
import com.tf.write.model.struct.Shade;
import com.tf.write.model.struct.Tabs;

/**
 * Paragraph formatting held as keyed values. The second Key argument is the value the resolver
 * falls back to when no paragraph, style or table style sets the key. STYLE and RUN_PROPERTIES
 * store pool ids, with -1 meaning none; LIST_PR, FRAME_PR and ANNOTATION_PROP store the objects
 * themselves.
 */
public class ParagraphProperties extends Properties {

    public static final Key STYLE = new Key("pStyle", Integer.valueOf(-1));

    public static final Key RUN_PROPERTIES = new Key("rPr", Integer.valueOf(-1));

    /**
     * Default 0; a style value of 0 or 3 can still be overridden by a table style, see
     * ParagraphPropertiesResolver.
     */
    public static final Key ALIGN = new Key("jc", Integer.valueOf(0));

    /**
     * Null default: unless set somewhere in the chain, resolution yields null, so callers must not
     * unbox it.
     */
    public static final Key TEXT_ALIGNMENT = new Key("text-alignment", null);

    // The annotation property of the paragraph
    public static final Key ANNOTATION_PROP = new Key("annotation-prop", null, false);

    public static final Key LIST_PR = new Key("listPr", null);

    public static final Key FRAME_PR = new Key("framePr", null);

    /**
     * True defaults: ADJUST_RIGHT_IND, KINSOKU, OVERFLOW_PUNCT, WIDOW_CONTROL, SUPRESS_OVERLAP and
     * SNAP_TO_GRID; the other boolean keys default to false.
     */
    public static final Key ADJUST_RIGHT_IND = new Key("adjustRightInd", Boolean.valueOf(true));

    public static final Key KINSOKU = new Key("kinsoku", Boolean.valueOf(true));

    public static final Key OVERFLOW_PUNCT = new Key("overflowPunct", Boolean.valueOf(true));

    public static final Key TOP_LINE_PUNCT = new Key("topLinePunct", Boolean.valueOf(false));

    /**
     * Null default like TEXT_ALIGNMENT, although setBidi only ever stores a Boolean.
     */
    public static final Key BIDI = new Key("bidi", null);

    /**
     * Each indent key has a character-unit twin keyed with a -chars suffix; both are stored
     * independently here.
     */
    public static final Key LEFT = new Key("left", Integer.valueOf(0));

    public static final Key LEFT_CHARS = new Key("left-chars", Integer.valueOf(0));

    public static final Key RIGHT = new Key("right", Integer.valueOf(0));

    public static final Key RIGHT_CHARS = new Key("right-chars", Integer.valueOf(0));

    public static final Key FIRST_LINE = new Key("firstLine", Integer.valueOf(0));

    public static final Key FIRST_LINE_CHARS = new Key("firstLine-chars", Integer.valueOf(0));

    /**
     * Spacing comes in three forms per side: absolute, in lines, and an auto flag, all stored
     * independently.
     */
    public static final Key SPACING_BEFORE = new Key("spacing-before", Integer.valueOf(0));

    public static final Key SPACING_BEFORE_LINES = new Key("spacing-before-lines", Integer.valueOf(0));

    public static final Key SPACING_AFTER = new Key("spacing-after", Integer.valueOf(0));

    public static final Key SPACING_AFTER_LINES = new Key("spacing-after-lines", Integer.valueOf(0));

    public static final Key SPACING_BEFORE_AUTO = new Key("spacing-beforeAuto", Boolean.valueOf(false));

    public static final Key SPACING_AFTER_AUTO = new Key("spacing-afterAuto", Boolean.valueOf(false));

    /**
     * Default 240, read according to LINE_RULE, whose default is 0.
     */
    public static final Key SPACING_LINE = new Key("spaing-line", Integer.valueOf(240));

    public static final Key LINE_RULE = new Key("lineRule", Integer.valueOf(0));

    public static final Key CONTEXTUAL_SPACING = new Key("contextualSpacing", Boolean.valueOf(false));

    public static final Key WIDOW_CONTROL = new Key("widowControl", Boolean.valueOf(true));

    public static final Key AUTO_SPACE_DE = new Key("autoSpaceDE", Boolean.valueOf(false));

    public static final Key AUTO_SPACE_DN = new Key("autoSpaceDN", Boolean.valueOf(false));

    public static final Key KEEP_LINES = new Key("keepLines", Boolean.valueOf(false));

    public static final Key KEEP_NEXT = new Key("keepNext", Boolean.valueOf(false));

    public static final Key PAGE_BREAK_BEFORE = new Key("pageBreakBefore", Boolean.valueOf(false));

    public static final Key SUPRESS_AUTO_HYPENS = new Key("supressAutoHyphens", Boolean.valueOf(false));

    public static final Key SUPRESS_LINE_NUMBERS = new Key("supressLineNumbers", Boolean.valueOf(false));

    public static final Key SUPRESS_OVERLAP = new Key("suppressOverlap", Boolean.valueOf(true));

    public static final Key WORDWRAP = new Key("wordWrap", Boolean.valueOf(false));

    public static final Key SNAP_TO_GRID = new Key("SnapToGrid", Boolean.valueOf(true));
    
    public static final Key OUTLINE_LEVEL = new Key("outlineLvl", Integer.valueOf(-1));

    /**
     * These three defaults are single objects built when the class loads; the resolver returns
     * key.defaultValue itself, so changing one changes the default seen by every paragraph.
     */
    public static final Key PARAGRAPH_SHADE = new Key("shd", new Shade(0, AutoableColor.AUTO,
            AutoableColor.AUTO, AutoableColor.AUTO));

    public static final Key PARAGRAPH_BORDER = new Key("pBdr", new ParaBorder());

    public static final Key TABS = new Key("tabs", new Tabs());

    /**
     * @return Identifier of the RunProperties that belong to this paragraph.
     */
    public int getRunProperties(boolean check) {
        // Unboxes the stored id; -1 means no run properties are referenced.
        return (Integer)get(RUN_PROPERTIES, check);
    }

    /**
     * @return Identifier of the ParagraphStyle object.
     */
    public int getStyle(boolean check) {
        // Unboxes the style id; -1 means no style is referenced.
        return (Integer)get(STYLE, check);
    }

    /**
     * @param adjustRightInd Whether to automatically adjust right indent when
     * using document grid
     */
    public void setAdjustRightInd(boolean adjustRightInd) {
        put(ADJUST_RIGHT_IND, Boolean.valueOf(adjustRightInd));
    }

    /**
     * Auto flag for spacing after; SPACING_AFTER is kept alongside and not cleared.
     */
    public void setAfterAutoSpacing(boolean b) {
        put(SPACING_AFTER_AUTO, Boolean.valueOf(b));
    }

    /**
     * @param align Paragraph's alignment
     */
    public void setAlign(int align) {
        put(ALIGN, Integer.valueOf(align));
    }

    public void setAnnotationProperties(AnnotationProperties annotationProp) {
        put(ANNOTATION_PROP, annotationProp);
    }

    /**
     * @param autoSpaceDe Whether to automatically adjust spacing between latin
     * and east asian text
     */
    public void setAutoSpaceDE(boolean autoSpaceDe) {
        put(AUTO_SPACE_DE, Boolean.valueOf(autoSpaceDe));
    }

    /**
     * @param autoSpaceDn Whether to automatically adjust spacing between east
     * asian text and numbers
     */
    public void setAutoSpaceDN(boolean autoSpaceDn) {
        put(AUTO_SPACE_DN, Boolean.valueOf(autoSpaceDn));
    }

    /**
     * Auto flag for spacing before; SPACING_BEFORE is left unchanged.
     */
    public void setBeforeAutoSpacing(boolean b) {
        put(SPACING_BEFORE_AUTO, Boolean.valueOf(b));
    }

    /**
     * @param bidi Whether this paragraph's langauge is BIDI
     */
    public void setBidi(boolean bidi) {
        put(BIDI, Boolean.valueOf(bidi));
    }

    public void setBorder(ParaBorder paraBorder) {
        put(PARAGRAPH_BORDER, paraBorder);
    }

    /**
     * @param contextualSpacing Whether to ignore spacing before and after for
     * paragraphs of the same style
     */
    public void setContextualSpacing(boolean contextualSpacing) {
        put(CONTEXTUAL_SPACING, Boolean.valueOf(contextualSpacing));
    }

    /**
     * @param firstLine Amount of indent for the first line relative to left
     * indentation
     */
    public void setFirstLine(int firstLine) {
        put(FIRST_LINE, Integer.valueOf(firstLine));
    }

    /**
     * @param firstLineChars Number of characters to indent for the first line
     * relative to left indent. This value will override firstLine.
     */
    public void setFirstLineChars(int firstLineChars) {
        put(FIRST_LINE_CHARS, Integer.valueOf(firstLineChars));
    }

    /**
     * @param frameProperties FrameProperties object of this paragraph
     */
    public void setFrameProperties(FrameProperties frameProperties) {
        put(FRAME_PR, frameProperties);
    }

    /**
     * @param keepLines Whether to keep all lines together when displaying this
     * paragraph
     */
    public void setKeepLines(boolean keepLines) {
        put(KEEP_LINES, Boolean.valueOf(keepLines));
    }

    /**
     * @param keepNext Whether to keep this paragraph on the next page if
     * possible
     */
    public void setKeepNext(boolean keepNext) {
        put(KEEP_NEXT, Boolean.valueOf(keepNext));
    }

    /**
     * @param kinsoku Whether to use East Asian typography rules for first and
     * last character per line
     */
    public void setKinsoku(boolean kinsoku) {
        put(KINSOKU, Boolean.valueOf(kinsoku));
    }

    /**
     * @param indentationLeft Indentation between left paragraph and left
     * margin.
     */
    public void setLeft(int indentationLeft) {
        put(LEFT, Integer.valueOf(indentationLeft));
    }

    /**
     * @param left Indentation between left paragraph and left margin in
     * character units.
     */
    public void setLeftChars(int left) {
        put(LEFT_CHARS, Integer.valueOf(left));
    }

    /**
     * @param line Type of rule used for line spacing
     */
    public void setLineRule(int line) {
        put(LINE_RULE, Integer.valueOf(line));
    }

    /**
     * @param listPr ListProperties containing the numbering/list properties
     */
    public void setListPr(ListProperties listPr) {
        // Stores the ListProperties object itself, not a pool id as with STYLE.
        put(LIST_PR, listPr);
    }

    /**
     * @param outlineLvl Outline level for the paragraph.
     */
    public void setOutlineLvl(int outlineLvl) {
        put(OUTLINE_LEVEL, Integer.valueOf(outlineLvl));
    }

    /**
     * @param overflowPunct Whether punctuation may overflow the line end
     */
    public void setOverflowPunct(boolean overflowPunct) {
        put(OVERFLOW_PUNCT, Boolean.valueOf(overflowPunct));
    }

    /**
     * @param pageBreakBefore Whether this paragraph should always have a page
     * break before
     */
    public void setPageBreakBefore(boolean pageBreakBefore) {
        put(PAGE_BREAK_BEFORE, Boolean.valueOf(pageBreakBefore));
    }

    /**
     * @param right Indentation between right paragraph and right margin.
     */
    public void setRight(int right) {
        put(RIGHT, Integer.valueOf(right));
    }

    /**
     * @param right Indentation between right paragraph and right margin in
     * character units.
     */
    public void setRightChars(int right) {
        put(RIGHT_CHARS, Integer.valueOf(right));
    }

    /**
     * Sets the run (character) properties by the passed id.
     * 
     * @param runProperties Id of the run properties
     */
    public void setRunProperties(int runProperties) {
        put(RUN_PROPERTIES, Integer.valueOf(runProperties));
    }

    /**
     * Stores under PARAGRAPH_SHADE, whose default is the shared Shade built at class load.
     */
    public void setShdade(Shade shd) {
        put(PARAGRAPH_SHADE, shd);
    }

    /**
     * Absolute spacing after; SPACING_AFTER_LINES and the auto flag are set separately.
     */
    public void setSpacingAfter(int afterSpacing) {
        put(SPACING_AFTER, Integer.valueOf(afterSpacing));
    }

    /**
     * @param afterSpacingLines Spacing after the paragraph in line units.
     */
    public void setSpacingAfterLines(int afterSpacingLines) {
        put(SPACING_AFTER_LINES, Integer.valueOf(afterSpacingLines));
    }

    /**
     * Absolute spacing before; the line-unit and auto forms are set separately.
     */
    public void setSpacingBefore(int beforeSpacing) {
        put(SPACING_BEFORE, Integer.valueOf(beforeSpacing));

    }

    /**
     * @param beforeSpacingLines Spacing before the paragraph in line units.
     */
    public void setSpacingBeforeLines(int beforeSpacingLines) {
        put(SPACING_BEFORE_LINES, Integer.valueOf(beforeSpacingLines));
    }

    /**
     * @param line Line spacing, interpreted according to the line rule.
     */
    public void setSpacingLine(int line) {
        put(SPACING_LINE, Integer.valueOf(line));
    }

    /**
     * Sets the style by the passed id.
     * 
     * @param style Id of the paragraph style
     */
    public void setStyle(int style) {
        // The id is looked up in the PropertiesPool by ParagraphPropertiesResolver.getStyle.
        put(STYLE, Integer.valueOf(style));
    }

    /**
     * @param suppressAutoHyphens Whether to supress automatic hyphenation for
     * this paragraph
     */
    public void setSuppressAutoHyphens(boolean suppressAutoHyphens) {
        put(SUPRESS_AUTO_HYPENS, Boolean.valueOf(suppressAutoHyphens));
    }

    /**
     * @param suppressLineNumbers Whether to suppress line numbers for this
     * paragraph
     */
    public void setSuppressLineNumbers(boolean suppressLineNumbers) {
        put(SUPRESS_LINE_NUMBERS, Boolean.valueOf(suppressLineNumbers));
    }

    /**
     * @param suppressOverlap Whether to prevent this paragraph from overlapping
     * with other framed text
     */
    public void setSuppressOverlap(boolean suppressOverlap) {
        put(SUPRESS_OVERLAP, Boolean.valueOf(suppressOverlap));
    }

    /**
     * Stores under TABS, whose default is one shared Tabs instance.
     */
    public void setTabs(Tabs tabs) {
        put(TABS, tabs);
    }

    /**
     * @param topLinePunct Whether to compress all punctuation at the start of a
     * line
     */
    public void setTopLinePunct(boolean topLinePunct) {
        put(TOP_LINE_PUNCT, Boolean.valueOf(topLinePunct));
    }

    /**
     * @param windowControl Whether (non manual) line breaks should prevent the
     * last line of a paragraph from being shown on a different page than the
     * rest of the paragraph
     */
    public void setWindowControl(boolean windowControl) {
        // Stores under WIDOW_CONTROL, default true.
        put(WIDOW_CONTROL, Boolean.valueOf(windowControl));
    }

    /**
     * @param wordWrap Whether to allow line breaking in the middle of a word
     */
    public void setWordWrap(boolean wordWrap) {
        put(WORDWRAP, Boolean.valueOf(wordWrap));
    }

    @Override
    public String toString() {
        // Wraps the base text: a base string X gives "[pPr : X]".
        return "[pPr : " + super.toString() + "]";
    }

}
