/*
 * Character-run formatting kept in the Properties map, with one static Key per attribute that
 * carries its default. Setters put typed values and getters cast them back. Keys built with
 * sharable false hold per-run data (story ids, bookmark, field, annotation, separators, shape, run
 * type, input context), and copyForInput drops them from a clone. Getters taking a defaults flag
 * pass it to get; getRunType and getShape always use defaults, while getAnnotationProperties,
 * getFieldProperties and getInputContext never do.
 */
package com.tf.write.model.properties;

import com.tf.write.model.Story;
import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.struct.Border;
import com.tf.write.model.struct.Shade;
import com.tf.write.model.struct.Symbol;
import com.tf.write.model.struct.Underline;

import java.util.ArrayList;

public class RunProperties extends Properties {

	public static final Key STYLE = new Key("rStyle", -1);

	public static final Key FONTS = new Key("rFonts", -1);

	public static final Key BOLD = new Key("b", false);

	public static final Key BOLD_CS = new Key("b-cs", false);

	public static final Key ITALIC = new Key("i", false);

	public static final Key ITALIC_CS = new Key("i-cs", false);

	public static final Key CAPS = new Key("caps", false);

	public static final Key SMALL_CAPS = new Key("smallCaps", false);

	public static final Key STRIKE = new Key("strike", false);

	public static final Key DSTRIKE = new Key("dstrike", false);

	public static final Key OUTLINE = new Key("outline", false);

	public static final Key SHADOW = new Key("shadow", false);

	public static final Key EMBOSS = new Key("emboss", false);

	public static final Key IMPRINT = new Key("imprint", false);

	public static final Key NOPROOF = new Key("noProof", false);

	public static final Key SNAPTOGRID = new Key("snapToGrid", true);

	public static final Key VANISH = new Key("vanish", false);

	public static final Key WEBHIDDEN = new Key("webHidden", false);

	public static final Key COLOR = new Key("color", AutoableColor.AUTO);

	public static final Key SPACING = new Key("spacing", -1);

	public static final Key W = new Key("w", 100);

	/**
	 * The default is a Long, unlike the Integer -1 of SPACING and POSITION, so setKern takes a
	 * Long to keep the stored type the same.
	 */
	public static final Key KERN = new Key("kern", (long) (-1));

	public static final Key POSITION = new Key("position", -1);

	public static final Key SIZE = new Key("sz", 20);

	public static final Key SIZE_CS = new Key("sz-cs", 20);

	public static final Key HIGHTLIGHT = new Key("hightlight", "none");

	/**
	 * With a null default, reading with defaults true still returns null when nothing is stored;
	 * the same holds for BDR, SHADE, SYMBOL and the other null-default keys.
	 */
	public static final Key UNDERLINE = new Key("u", null);

	public static final Key EFFECT = new Key("effect", 0);

	public static final Key BDR = new Key("bdr", null);

	public static final Key SHADE = new Key("shd", null);

	public static final Key FITTEXT_VAL = new Key("fitText-val", -1);

	public static final Key SYMBOL = new Key("sym", null);

	public static final Key FITTEXT_ID = new Key("fitText-id", -1);

	public static final Key VERT_ALIGN = new Key("vertAlign", 0);

	public static final Key RTL = new Key("rtl", false);

	public static final Key CS = new Key("cs", false);

	public static final Key EM = new Key("em", 0);

	public static final Key HYPHEN = new Key("hyphen", false);

	// to set lang attributes related to the three text scripts in a WordDocument
	public static final Key LANG_VAL = new Key("lang-val", "EN-US");

	public static final Key LANG_BIDI = new Key("lang-bidi", "AR-SA");

	public static final Key LANG_FAREAST = new Key("lang-fareast", "KO");

	public static final Key ASIANLAYOUT = new Key("asianLayout", null);

	public static final Key SPECVANISH = new Key("specVanish", false);

	public static final Key ANNOTATION_PROP = new Key("annotation-prop", null,
			false);

	public static final Key CONTINUATION_SEPARATOR = new Key(
			"continuationSeparator", null, false);

	public static final Key SEPARATOR = new Key("separator", null, false);

	/**
	 * The Long default matches the Long cast in getShape.
	 */
	public static final Key SHAPE = new Key("shape", (long) (-1),
			false);

	public static final Key RUN_TYPE = new Key("run-type",
			0, false);

	public static final Key STORY_IDs = new Key("storyIDs", null, false);

	public static final Key BOOKMARK_ID = new Key("bookMarkID", null, false);

	public static final Key FIELD_PROP = new Key("fldChar-prop", null, false);

	public static final Key INPUT_CONTEXT = new Key("internal.input.context",
			null, false);

	public static final Key FONT_LOCALE = new Key("font-locale", -1);

	/**
	 * The list is created on first use and kept in the map, so add changes it in place. A clone
	 * made after the list exists shares it, because the map copy is shallow.
	 */
	public void addStoryID(int index) {
		if (null == this.getStoryIDs(false)) {
			this.setStoryIDs(new ArrayList<Integer>());
		}
		this.getStoryIDs(false).add(index);
	}

	// copy of these properties without the keys that are not sharable
	public RunProperties copyForInput() {
		// Working on a clone leaves this instance unchanged.
		RunProperties re = (RunProperties) this.clone();
		// The keys are copied to an array first so that remove does not change the key set while
		// it is being iterated.
		Key[] keys = new Key[re.keySet().size()];
		re.keySet().toArray(keys);

		for (int i = 0; i < keys.length; i++) {
			// For example {b=true, storyIDs=[3], sz=24} becomes {b=true, sz=24}.
			if (false == keys[i].sharable) {
				re.remove(keys[i]);
			}
		}

		return re;
	}

	public AnnotationProperties getAnnotationProperties() {
		return (AnnotationProperties) get(ANNOTATION_PROP);
	}

	public Integer getBookMarkID(boolean defaults) {
		return (Integer) get(BOOKMARK_ID, defaults);
	}

	public AutoableColor getColor(boolean defaults) {
		return (AutoableColor) get(COLOR, defaults);
	}

	public FieldProperties getFieldProperties() {
		return (FieldProperties) get(FIELD_PROP);
	}

	public Story.Element getInputContext() {
		return (Story.Element) get(INPUT_CONTEXT);
	}

	public int getRunType() {
		// Defaults are always applied, so an unset run type reads as 0 instead of null.
		return (Integer) get(RUN_TYPE, true);
	}

	public long getShape() {
		// An unset shape reads as -1L; setShape boxes its long to Long, which matches this cast.
		return (Long) get(SHAPE, true);
	}

	public int getSize(boolean defaults) {
		// With defaults false and no size stored, get returns null and the unboxing throws
		// NullPointerException; with defaults true an unset size gives 20.
		return ((Integer) get(SIZE, defaults)).intValue();
	}

	public ArrayList<Integer> getStoryIDs(boolean defaults) {
		return (ArrayList<Integer>) get(STORY_IDs, defaults);
	}

	public int getStyle(boolean defaults) {
		// Unboxing means an unset style throws NullPointerException when defaults is false, while
		// with defaults true it returns -1.
		return (Integer) get(STYLE, defaults);
	}

	public int getVertAlign(boolean defaults) {
		return (Integer) get(VERT_ALIGN, defaults);
	}

	public boolean isBold(boolean defaults) {
		// The same unboxing rule applies: the default false is used only when defaults is true.
		return ((Boolean) get(BOLD, defaults)).booleanValue();
	}

	public boolean isItalic(boolean defaults) {
		return ((Boolean) get(ITALIC, defaults)).booleanValue();
	}

	public void setAnnotationProperties(AnnotationProperties properties) {
		put(ANNOTATION_PROP, properties);
	}

	public void setBdr(Border bdr) {
		put(BDR, bdr);
	}

	public void setBold(boolean bold) {
		put(BOLD, bold);
	}

	public void setBoldCS(boolean bold) {
		put(BOLD_CS, bold);
	}

	public void setBookMarkID(int bookMarkID) {
		// Stored as an Integer, which matches the cast in getBookMarkID.
		put(BOOKMARK_ID, new Integer(bookMarkID));
	}

	public void setCS(boolean cs) {
		put(CS, cs);
	}

	public void setCaps(boolean caps) {
		put(CAPS, caps);
	}

	public void setColor(AutoableColor color) {
		put(COLOR, color);
	}

	public void setContinuatioSeparator(boolean separator) {
		// Stored as a Boolean under a non-sharable key, so copyForInput drops it.
		put(CONTINUATION_SEPARATOR, new Boolean(separator));
	}

	public void setDStrike(boolean dstrike) {
		put(DSTRIKE, dstrike);
	}

	public void setEM(int em) {
		put(EM, em);
	}

	public void setEffect(int effect) {
		put(EFFECT, effect);
	}

	public void setEmboss(boolean emboss) {
		put(EMBOSS, emboss);
	}

	public void setFieldProperties(FieldProperties properties) {
		put(FIELD_PROP, properties);
	}

	public void setFonts(int fonts) {
		put(FONTS, fonts);
	}

	public void setHighlight(String highlight) {
		// The key's default is "none", which get returns when defaults is true and nothing is
		// stored.
		put(HIGHTLIGHT, highlight);
	}

	public void setHyphen(boolean hyhen) {
		put(HYPHEN, hyhen);
	}

	public void setImprint(boolean imprint) {
		put(IMPRINT, imprint);
	}

	public void setInputContext(Story.Element element) {
		put(INPUT_CONTEXT, element);
	}

	public void setItalic(boolean italic) {
		put(ITALIC, italic);
	}

	public void setItalicCS(boolean italic) {
		put(ITALIC_CS, italic);
	}

	public void setKern(Long kern) {
		// A null argument is stored as null, which get with defaults true then replaces with -1L.
		put(KERN, kern);
	}

	public void setLangBidi(String langBidi) {
		put(LANG_BIDI, langBidi);
	}

	public void setLangFareast(String langRare) {
		put(LANG_FAREAST, langRare);
	}

	/*
	 * The language script that was detected and associated with a particular run
	 */
	public void setLangVal(String langVal) {
		put(LANG_VAL, langVal);
	}

	public void setNoProof(boolean noProof) {
		put(NOPROOF, noProof);
	}

	/*
	 * Line between the outer edge of the character and the inside edge
	 */
	public void setOutline(boolean outline) {
		put(OUTLINE, outline);
	}

	public void setPosition(int position) {
		put(POSITION, position);
	}

	public void setRTL(boolean rtl) {
		put(RTL, rtl);
	}

	public void setRunType(int type) {
		put(RUN_TYPE, type);
	}

	public void setSeparator(boolean separator) {
		put(SEPARATOR, new Boolean(separator));
	}

	public void setShade(Shade shd) {
		put(SHADE, shd);
	}

	/*
	 * An inverted type shadow is displayed behind each character
	 */
	public void setShadow(boolean shadow) {
		put(SHADOW, shadow);
	}

	public void setShape(long shape) {
		// The long autoboxes to Long, so getShape's cast succeeds.
		put(SHAPE, shape);
	}

	public void setSize(int size) {
		put(SIZE, size);
	}

	public void setSizeCS(int size) {
		put(SIZE_CS, size);
	}

	public void setSmallCaps(boolean smallCaps) {
		put(SMALL_CAPS, smallCaps);
	}

	public void setSnapToGrid(boolean snapToGrid) {
		put(SNAPTOGRID, snapToGrid);
	}

	public void setSpacing(int spacing) {
		put(SPACING, spacing);
	}

	public void setSpecVanish(boolean specVanish) {
		put(SPECVANISH, specVanish);
	}

	public void setStoryIDs(ArrayList<Integer> ids) {
		// The list is stored by reference, so later addStoryID calls change the caller's list too.
		put(STORY_IDs, ids);
	}

	public void setStrike(boolean strike) {
		put(STRIKE, strike);
	}

	public void setStyle(int style) {
		put(STYLE, style);
	}

	public void setSymbbol(Symbol symbol) {
		put(SYMBOL, symbol);
	}

	public void setUnderline(Underline u) {
		put(UNDERLINE, u);
	}

	public void setVanish(boolean vanish) {
		put(VANISH, vanish);
	}

	public void setVertAlign(int vanish) {
		put(VERT_ALIGN, vanish);
	}

	/*
	 * Character width measured in % of normal width
	 */
	public void setW(int w) {
		put(W, w);
	}

	public void setWebHidden(boolean webHidden) {
		put(WEBHIDDEN, webHidden);
	}

	public String toString() {
		// Wraps the key="value" pairs from Properties.toString, for example [rPr : b="true"
		// sz="24" ]; the pairs follow HashMap iteration order.
		return "[rPr : " + super.toString() + "]";
	}
}
