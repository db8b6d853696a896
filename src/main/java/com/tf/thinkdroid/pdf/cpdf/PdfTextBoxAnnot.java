/*
 * Turns a free-text box annotation into render objects: load reads the font size and colour from
 * the default appearance string and builds a Helvetica FontObj scaled to the page, then
 * createRenderObjs emits a filled rectangle, a stroked border and the wrapped lines of the
 * contents. createTextObjs does the layout. It fills lines greedily inside the border-inset
 * rectangle, cuts them at the last space or newline, and passes every placed glyph to
 * CharObjArrayBuilder, which chains the glyphs as CharObj records. load must run before
 * createRenderObjs, because fontObj, textColor and borderColor are set only there. Nested helper
 * classes read namespaced WordprocessingML attributes from SAX Attributes and convert them.
 */
package com.tf.thinkdroid.pdf.cpdf;

import android.graphics.Path;

import com.tf.thinkdroid.pdf.blocker.CharObj;
import com.tf.thinkdroid.pdf.pdf.CharCodeToUnicode;
import com.tf.thinkdroid.pdf.render.FontObj;
import com.tf.thinkdroid.pdf.render.PathObj;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.TextObj;
import com.tf.thinkdroid.pdf.render.RenderContext;
import com.tf.thinkdroid.pdf.render.XYRect;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tf.write.filter.docx.types.ST_DecimalNumber;
import com.tf.write.filter.docx.types.ST_Jc;
import com.tf.write.filter.docx.types.ST_Lang;
import com.tf.write.filter.docx.types.ST_SignedTwipsMeasure;

import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The layout and drawing also read the inherited contents, opacity, color and borderWidth fields,
 * besides the font and colours written by load.
 */
public final class PdfTextBoxAnnot extends PdfMarkupAnnot {
	private static Hashtable<Integer, RefInfo> fonts = new Hashtable<Integer, RefInfo>();
	private static String helvDifferences = "24/breve/caron/circumflex/dotaccent/hungarumlaut/ogonek/ring/tilde"
	    + " 39/quotesingle"
	    + " 96/grave"
	    + " 128/bullet/dagger/daggerdbl/ellipsis/emdash/endash/florin/fraction"
	     + "/guilsinglleft/guilsinglright/minus/perthousand/quotedblbase/quotedblleft"
	     + "/quotedblright/quoteleft/quoteright/quotesinglbase/trademark/fi/fl"
	     + "/Lslash/OE/Scaron/Ydieresis/Zcaron/dotlessi/lslash/oe/scaron/zcaron"
	     + " 160/Euro"
	     + " 164/currency"
	     + " 166/brokenbar"
	     + " 168/dieresis/copyright/ordfeminine"
	     + " 172/logicalnot/.notdef/registered/macron/degree/plusminus/twosuperior/threesuperior/acute/mu"
	     + " 183/periodcentered/cedilla/onesuperior/ordmasculine"
	     + " 188/onequarter/onehalf/threequarters"
	     + " 192/Agrave/Aacute/Acircumflex/Atilde/Adieresis/Aring/AE/Ccedilla/Egrave/Eacute"
	     + "/Ecircumflex/Edieresis/Igrave/Iacute/Icircumflex/Idieresis/Eth/Ntilde/Ograve"
	     + "/Oacute/Ocircumflex/Otilde/Odieresis/multiply/Oslash/Ugrave/Uacute/Ucircumflex"
	     + "/Udieresis/Yacute/Thorn/germandbls/agrave/aacute/acircumflex"
	     + "/atilde/adieresis/aring/ae/ccedilla/egrave/eacute/ecircumflex/edieresis/igrave"
	     + "/iacute/icircumflex/idieresis/eth/ntilde/ograve/oacute/ocircumflex"
	     + "/otilde/odieresis/divide/oslash/ugrave/uacute/ucircumflex/udieresis/yacute"
	     + "/thorn/ydieresis";
	/**
	 * Helvetica at the DA size times the page render scale; it stays null until load runs, and
	 * createRenderObjs lays out no text while it is null.
	 */
	private FontObj fontObj;
	/**
	 * Set from the same DA colour as textColor, so the border is stroked in the text colour.
	 */
	private PdfColor borderColor;
	private PdfColor textColor;
	/**
	 * Zero keeps the default line height of six fifths of the font size in createTextObjs; any
	 * other value replaces it.
	 */
	private int leading;

	/**
	 * Besides the common entries, takes the font size and text colour of the default appearance
	 * (DA, e.g. "/Helv 12 Tf 0 0 1 rg"); the border is drawn in the text colour. The text is set in
	 * Helvetica at the size scaled to the page's transform.
	 */
	@Override
	void load(PdfAnnotList annotList, int pageNum, int type, PDAnnotation annotation, PDRectangle cropBox) {
		super.load(annotList, pageNum, type, annotation, cropBox);
		// Defaults used when DA is absent or lacks an operator: size 12 and a single gray
		// component of 0.
		float size = 12.0F;
		float[] rgb = { 0.0F };
		String da = annotation.getCOSObject().getString(COSName.DA);
		if (da != null) {
			String[] tokens = da.trim().split("\\s+");
			// Operands precede their operator, so each Tf, g or rg token looks back at earlier
			// tokens, and a later operator overwrites an earlier one. For "/Helv 12 Tf 0 0 1 rg",
			// Tf at index 2 gives size 12 and rg at index 6 gives {0, 0, 1}. The i >= 1 and i >= 3
			// guards keep the look-back inside the array when an operator comes first.
			for (int i = 0; i < tokens.length; i++) {
				// A token that fails to parse is skipped, and the value set before it is kept.
				try {
					if (tokens[i].equals("Tf") && i >= 1) {
						size = Float.parseFloat(tokens[i - 1]);
					} else if (tokens[i].equals("g") && i >= 1) {
						rgb = new float[] { Float.parseFloat(tokens[i - 1]) };
					} else if (tokens[i].equals("rg") && i >= 3) {
						rgb = new float[] { Float.parseFloat(tokens[i - 3]), Float.parseFloat(tokens[i - 2]), Float.parseFloat(tokens[i - 1]) };
					}
				} catch (NumberFormatException ex) {
				}
			}
		}
		textColor = toColor(rgb);
		borderColor = toColor(rgb);
		RenderContext rc = annotList.getPdfRender().getRenderContext(pageNum);
		// With no render context for the page, the size is used unscaled.
		float scale = rc != null ? rc.scale : 1.0F;
		// Rounded to whole pixels and kept at least 1: size 12 at scale 1.5 gives 18, and size 0
		// gives 1.
		fontObj = new FontObj(PDType1Font.HELVETICA, Math.max(1, Math.round(size * scale)));
	}

	/**
	 * Lays out contents inside rect and appends one TextObj per line to renderObjs, each clipped
	 * to the border-inset text rectangle. A pen position moves across the characters. When a
	 * newline or an overflow past the right edge forces a break, the line is cut, its glyphs are
	 * emitted, and the scan restarts after the cut, so carried-over characters get new positions
	 * on the next line.
	 */
	private final void createTextObjs(Vector<RenderObj> renderObjs, XYRect rect) {
		CharObjArrayBuilder charObjArrayBuilder = new CharObjArrayBuilder(this);
		String s = contents;
		char chars[] = s.toCharArray();
		int length = s.length();
		CharCodeToUnicode toUnicode = fontObj.gfxFont.getToUnicode();
		for (int k = 0; k < length; k++) {
			// Characters above U+00FF are remapped in this copy to font codes for the width lookup
			// and the codes below; unicodes below are taken from contents itself.
			if (chars[k] > '\u00FF')
				chars[k] = (char) toUnicode.mapFromUnicode(chars[k]);
		}
		// Parallel arrays indexed like contents: font code, original character, rounded x and
		// width per glyph.
		char codes[] = new char[chars.length];
		char unicodes[] = new char[chars.length];
		int xs[] = new int[chars.length];
		float widths[] = new float[chars.length];
		// Widths are measured at fontSize from the remapped codes, so they line up with the pen
		// positions below.
		fontObj.gfxFont.getGlyphWidths(chars, 0, chars.length, fontObj.fontSize, widths);
		float fontBBox[] = fontObj.gfxFont.getFontBBox();
		// ascent holds the full font bbox height (top minus bottom) in glyph space, and descent
		// scales it to the font size: a bbox height of 1150 at size 12 gives 12*1150/1000 = 13
		// after integer division.
		int ascent = (int) (fontBBox[3] - fontBBox[1]);
		int descent = fontObj.fontSize * ascent / 1000;
		// Size 12 gives 72/5 = 14 after integer division.
		int lineHeight = (fontObj.fontSize * 6) / 5;
		if (leading != 0) {
			lineHeight = (int) ((leading * 4.1666665F + 50F) / 100F);
		}
		// Puts the baseline at the bbox top scaled by fontSize over the bbox height, rounded by
		// adding a half: top 900, height 1150 and size 12 give 10800/1150 + 0.5 = 9.89, truncated
		// to 9 below rect.y.
		int baseline = (int) ((fontBBox[3] * fontObj.fontSize + ascent / 2) / ascent) + rect.y;
		int ay = rect.y;
		// anchorY runs descent below each line's top, and together with ay it decides when layout
		// stops.
		int anchorY = ay + descent;
		// Inclusive right and bottom edges.
		int maxX = rect.x + rect.width - 1;
		int maxY = rect.y + rect.height - 1;
		XYRect textRect = getTextRect();
		// Each line's TextObj box is one font size tall, starting at the line's top.
		rect = new XYRect(rect.x, ay, rect.width, fontObj.fontSize);
		TextObj textObj = new TextObj(rect, fontObj);
		textObj.color = textColor.intValue();
		// opacity is a percentage: 50 gives a fill opacity of 0.5, and at 100 nothing is set.
		if (opacity != 100) {
			textObj.setFillOpacity((double) opacity / 100D);
			textObj.setBlendMode(0);
		}
		textObj.userClipBox = textRect;
		float ax = rect.x;
		float bx = 0.0F;
		// fallback width for glyphs that report no width
		float cx = 0.0F;
		// breakIndex is the last space or newline on the current line, or -1 when there is none;
		// lineStart is the index of the line's first character.
		int breakIndex = -1;
		int lineStart = 0;
		int idx = 0;
		for (; idx < length; idx++) {
			char c = this.contents.charAt(idx);
			bx = widths[idx];
			boolean wrap = false;
			// A glyph with zero width advances by cx, computed once when first needed. cx is the
			// font's missing width divided by 1000, or, if that is zero, the mean of the average
			// and the largest width over all glyphs: widths {6, 0, 8} give (14/3 + 8)/2 ≈ 6.33.
			if (bx == 0.0F) {
				if (cx == 0.0F) {
					cx = fontObj.gfxFont.getMissingWidth() / 1000;
					if (cx == 0.0F) {
						float sum = 0.0F, maxw = 0.0F;
						int count = widths.length;
						for (int k1 = 0; k1 < count; k1++) {
							sum += widths[k1];
							if (maxw < widths[k1])
								maxw = widths[k1];
						}

						cx = (sum / count + maxw) / 2.0F;
					}
				}
				bx = cx;
			}
			codes[idx] = chars[idx];
			unicodes[idx] = c;
			// Recorded before the overflow test; a character carried to the next line is recorded
			// again when it is rescanned.
			xs[idx] = (int) (0.5F + ax);
			// A newline always ends the line, while a space only marks where a later overflow may
			// cut.
			if (c == '\n' || c == ' ') {
				breakIndex = idx;
				wrap = c == '\n';
			}
			if (ax + bx > maxX)
				wrap = true;
			// An overflow on the character at index 0 does not wrap, so that glyph is drawn even
			// if it sticks out; a leading newline still ends a line.
			if (wrap && (idx > 0 || c == '\n')) {
				// end the line at the last space or newline, else before the overflowing char
				idx = breakIndex == -1 ? Math.max(idx - 1, lineStart) : breakIndex;
				// For "abc defg" with 10-unit glyphs starting at x 0 and maxX 49, 'd' at 40
				// overflows (50 > 49), so the cut falls at the space (index 3). "abc " is emitted,
				// and the scan resumes at 'd' with the pen back at x 0.
				int n = lineStart;
				for (; n <= idx; n++) {
					textObj.addChar(codes[n], unicodes[n], xs[n], baseline);
					float charWidth = 0.0F;
					if (widths[n] != 0.0F) {
						charWidth = widths[n];
					} else {
						charWidth = cx;
					}
					// Each glyph box starts at the line top, is the glyph width (rounded) wide and
					// descent tall, and falls back to cx for zero widths.
					charObjArrayBuilder.addChar(xs[n], ay, (int) (charWidth + 0.5F), descent, codes[n],
					        unicodes[n], textObj);
				}
				// ax is still the pen position where the break was detected, so it sets the right
				// edge passed to finish.
				textObj.finish((int) (1.0F + ax), ay + fontObj.fontSize);
				renderObjs.addElement(textObj);
				// Starts the next line: the pen returns to the left edge, and all three vertical
				// trackers move down by lineHeight.
				ax = rect.x;
				baseline += lineHeight;
				anchorY += lineHeight;
				ay += lineHeight;
				// Stops only when the new line's top has reached the bottom edge and its descent
				// mark is past it. The remaining characters are then dropped, because the flush
				// after the loop also needs ay below maxY.
				if (anchorY > maxY && ay >= maxY)
					break;
				rect = new XYRect(rect.x, ay, rect.width, fontObj.fontSize);
				textObj = new TextObj(rect, fontObj);
				textObj.color = textColor.intValue();
				textObj.userClipBox = textRect;
				if (opacity != 100) {
					textObj.setFillOpacity((double) opacity / 100D);
					textObj.setBlendMode(0);
				}
				breakIndex = -1;
				// The loop increment moves idx onto lineStart, so scanning resumes right after the
				// cut.
				lineStart = idx + 1;
			} else {
				ax += bx;
			}
		}

		// Flushes the last line, which never hit a break; this is skipped after an early stop
		// because ay is then at or past maxY.
		if (lineStart < length && ay < maxY && ay < maxY) {
			int last = length - 1;
			for (int n = lineStart; n <= last; n++) {
				textObj.addChar(codes[n], unicodes[n], xs[n], baseline);
				float charWidth = 0.0F;
				if (widths[n] != 0.0F)
					charWidth = widths[n];
				else
					charWidth = cx;
				charObjArrayBuilder.addChar(xs[n], ay, (int) (charWidth + 0.5F), descent, codes[n],
				        unicodes[n], textObj);
			}

			textObj.finish((int) (ax + 1.0F), ay + fontObj.fontSize);
			renderObjs.addElement(textObj);
		}
	}

	/**
	 * Shrinks the device rectangle by twice the border width on every side: 10,20,200x100 with
	 * border width 1 becomes 12,22,196x96.
	 */
	private XYRect getTextRect() {
		XYRect devRect = super.getDevRect();
		int inset = getBorderWidth() * 2;
		return new XYRect(devRect.x + inset, devRect.y + inset, devRect.width - inset * 2, devRect.height - inset * 2);
	}

	/**
	 * Builds an optional fill, an optional border stroke and the text lines, in that paint order,
	 * so the text lands on top of the box. The text is laid out first into a separate list and
	 * appended last.
	 */
	@Override
	public final Vector<RenderObj> createRenderObjs(XYRect rect, int origin, boolean tiling) {
		Vector<RenderObj> vector = new Vector<RenderObj>();
		// The stroke width is scaled from borderWidth, and half of it insets the outline path.
		float strokeWidth = borderWidth * 4.1666665F;
		float halfStroke = strokeWidth / 2.0F;
		Vector<RenderObj> text = new Vector<RenderObj>();
		if (contents.length() > 0 && fontObj != null) {
			// A colour whose alpha equals 0x7fffffff counts as none here; text, fill and border
			// are each skipped on it.
			boolean cond = textColor.alpha != 0x7fffffff;
			if (cond) {
				XYRect textRect = getTextRect();
				createTextObjs(text, textRect);
			}
		}
		rect = getDevRect();
		float left = rect.x;
		float top = rect.y;
		float right = (rect.x + rect.width) - 1;
		float bottom = (rect.y + rect.height) - 1;
		float x1, y1, x2, y2;
		// Pulls the path corners in by half the stroke so the stroke stays inside the rectangle,
		// and a negative width or height flips the inset. Example: x 10, width 100 and half stroke
		// 2 give left 10, right 109, x1 12 and x2 107.
		if (rect.width >= 0) {
			x1 = left + halfStroke;
			x2 = right - halfStroke;
		} else {
			x1 = left - halfStroke;
			x2 = right + halfStroke;
		}
		if (rect.height >= 0) {
			y1 = top + halfStroke;
			y2 = bottom - halfStroke;
		} else {
			y1 = top - halfStroke;
			y2 = bottom + halfStroke;
		}
		PathObj itm;
		// One closed rectangle path is shared by the fill and the stroke.
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x1, y2);
		path.lineTo(x2, y2);
		path.lineTo(x2, y1);
		path.close();
		XYRect clipBox = createClipBox(x1, y1, x2, y2, halfStroke);
		boolean filling = (color.alpha != 0x7fffffff);
		// The fill uses the inherited color with a zero line width.
		if (filling) {
			itm = new PathObj(clipBox, color.intValue(), 0.0F, path, 1, 3, null, null, null);
			if (opacity != 100) {
				double d = (double) opacity / 100D;
				itm.setFillOpacity(d);
				itm.setBlendMode(0);
			}
			vector.addElement(itm);
		}
		boolean stroking = (borderColor.alpha != 0x7fffffff);
		// The border is also skipped when borderWidth is zero, and the opacity percentage applies
		// to it through setFillOpacity as well.
		if (stroking && borderWidth != 0.0F) {
			itm = new PathObj(clipBox, borderColor.intValue(), strokeWidth, path, 2, 3, null, null, null);
			if (opacity != 100) {
				itm.setFillOpacity((double) opacity / 100D);
				itm.setBlendMode(0);
			}
			vector.addElement(itm);
		}
		int length = text.size();
		for (int i = 0; i < length; i++)
			vector.addElement(text.elementAt(i));

		DebugPathObj.addClipBox(vector, clipBox);
		return vector;
	}

	/**
	 * Collects CharObj records for laid-out glyphs in layout order. Each record gets a running
	 * index and is linked both ways to its predecessor, so the glyphs of all lines form one chain.
	 */
	public class CharObjArrayBuilder {
		private Vector<CharObj> charObjArray;
		private int index;
		private CharObj prevChar;

		protected final void addChar(int x, int y, int width, int height, char code, char unicode, TextObj textObj) {
			CharObj charObj = new CharObj(x, y, x + width, y + height, y + height, code, unicode, textObj);
			// The index counts up from 0 over the builder's lifetime, across line boundaries.
			charObj.index = index++;
			charObj.prevChar = prevChar;
			if (prevChar != null)
				prevChar.nextChar = charObj;
			charObjArray.add(charObj);
			prevChar = charObj;
		}

		/**
		 * Leaves charObjArray null, while addChar appends to the vector that the other constructor
		 * creates.
		 */
		public CharObjArrayBuilder() {
		}

		CharObjArrayBuilder(PdfTextBoxAnnot annot) {
			final int MAX_CHARS = 100;
			// Starts with room for 100 records and grows by 100 at a time.
			charObjArray = new Vector<CharObj>(MAX_CHARS, MAX_CHARS);
		}

		/**
		 * Returns the anchor attribute in the WordprocessingML main namespace, or null when it is
		 * absent. The other get methods here follow the same pattern, with getId using the
		 * relationships namespace.
		 */
		public static String getAnchor(Attributes atts) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_Anchor = "anchor";
			return atts.getValue(NS_DML_WP, ATT_Anchor);
		}

		public static String getDocLocation(Attributes atts) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_DocLocation = "docLocation";
			return atts.getValue(NS_DML_WP, ATT_DocLocation);
		}

		public static String getId(Attributes atts) throws SAXException {
			final String NS_RELATIONSHIPS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
			final String ATT_Id = "id";
			return atts.getValue(NS_RELATIONSHIPS, ATT_Id);
		}

		public static String getTgtFrame(Attributes atts) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_TgtFrame = "tgtFrame";
			return atts.getValue(NS_DML_WP, ATT_TgtFrame);
		}

		public static String getTooltip(Attributes atts) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_Tooltip = "tooltip";
			return atts.getValue(NS_DML_WP, ATT_Tooltip);
		}

		/**
		 * Each is...Defined method reports whether the matching get method would return a non-null
		 * value.
		 */
		public static boolean isAnchorDefined(Attributes atts) {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_Anchor = "anchor";
			return atts.getValue(NS_DML_WP, ATT_Anchor) != null;
		}

		public static boolean isDocLocationDefined(Attributes atts) {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_DocLocation = "docLocation";
			return atts.getValue(NS_DML_WP, ATT_DocLocation) != null;
		}

		public static boolean isIdDefined(Attributes atts) {
			final String NS_RELATIONSHIPS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
			final String ATT_Id = "id";
			return atts.getValue(NS_RELATIONSHIPS, ATT_Id) != null;
		}

		public static boolean isTgtFrameDefined(Attributes atts) {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_TgtFrame = "tgtFrame";
			return atts.getValue(NS_DML_WP, ATT_TgtFrame) != null;
		}

		public static boolean isTooltipDefined(Attributes atts) {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_Tooltip = "tooltip";
			return atts.getValue(NS_DML_WP, ATT_Tooltip) != null;
		}
	}

	public class RefInfo {
		/**
		 * val is required: when it is absent a SAXException naming CT_Kinsoku is thrown; otherwise
		 * the raw string is returned.
		 */
		public static String getVal(Attributes attributes) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_Val = "val";
			boolean has_val = attributes.getValue(NS_DML_WP, ATT_Val) != null;
			if (!has_val)
				throw new SAXException("CT_Kinsoku requires " + ATT_Val);
			return attributes.getValue(NS_DML_WP, ATT_Val);
		}

		/**
		 * lang is required in the same way, and its value is converted with ST_Lang.getHexCode.
		 */
		public static int getLang(Attributes attributes) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_Lang = "lang";
			boolean has_lang = attributes.getValue(NS_DML_WP, ATT_Lang) != null;
			if (!has_lang)
				throw new SAXException("CT_Kinsoku requires " + ATT_Lang);
			String s = attributes.getValue(NS_DML_WP, ATT_Lang);
			return ST_Lang.getHexCode(s);
		}
	}

	public class GraphicsParser {
		/**
		 * val is required; the string is mapped through ST_Jc.constant, and that constant's
		 * toWriteValue is returned.
		 */
		public static int getVal(Attributes atts) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_Val = "val";
			boolean has_val = atts.getValue(NS_DML_WP, ATT_Val) != null;
			if (!has_val)
				throw new SAXException("CT_Jc requires " + ATT_Val + " attribute.");
			String s = atts.getValue(NS_DML_WP, ATT_Val);
			ST_Jc st_jc = ST_Jc.constant(s);
			return st_jc.toWriteValue();
		}
	}

	public class GraphicsCommand {
		/**
		 * There is no presence check: the raw value, null when the attribute is absent, goes
		 * straight to ST_SignedTwipsMeasure.toWriteValue. The same holds for getRight,
		 * getFirstLine and getHanging, and the matching is...Defined methods tell whether a value
		 * is present.
		 */
		public static int getLeft(Attributes atts) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_Left = "left";
			String value = atts.getValue(NS_DML_WP, ATT_Left);
			return ST_SignedTwipsMeasure.toWriteValue(value);
		}

		public static boolean isLeftDefined(Attributes atts) {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_Left = "left";
			return atts.getValue(NS_DML_WP, ATT_Left) != null;
		}

		public static int getRight(Attributes atts) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_Right = "right";
			String value = atts.getValue(NS_DML_WP, ATT_Right);
			return ST_SignedTwipsMeasure.toWriteValue(value);
		}

		public static boolean isRightDefined(Attributes atts) {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_Right = "right";
			return atts.getValue(NS_DML_WP, ATT_Right) != null;
		}

		public static int getFirstLine(Attributes atts) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_FirstLine = "firstLine";
			String value = atts.getValue(NS_DML_WP, ATT_FirstLine);
			return ST_SignedTwipsMeasure.toWriteValue(value);
		}

		public static boolean isFirstLineDefined(Attributes atts) {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_FirstLine = "firstLine";
			return atts.getValue(NS_DML_WP, ATT_FirstLine) != null;
		}

		public static int getHanging(Attributes atts) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_Hanging = "hanging";
			String value = atts.getValue(NS_DML_WP, ATT_Hanging);
			return ST_SignedTwipsMeasure.toWriteValue(value);
		}

		public static boolean isHangingDefined(Attributes atts) {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_Hanging = "hanging";
			return atts.getValue(NS_DML_WP, ATT_Hanging) != null;
		}

		/**
		 * The ...Chars attributes go through ST_DecimalNumber.toWriteValue, not the converter used for left,
		 * right, firstLine and hanging.
		 */
		public static int getLeftChars(Attributes atts) throws SAXException {
			// The value is passed along unchecked here too, even when absent, as in getRightChars,
			// getFirstLineChars and getHangingChars.
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_LeftChars = "leftChars";
			String value = atts.getValue(NS_DML_WP, ATT_LeftChars);
			return ST_DecimalNumber.toWriteValue(value);
		}

		public static boolean isLeftCharsDefined(Attributes atts) {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_LeftChars = "leftChars";
			return atts.getValue(NS_DML_WP, ATT_LeftChars) != null;
		}

		public static int getRightChars(Attributes atts) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_RightChars = "rightChars";
			String value = atts.getValue(NS_DML_WP, ATT_RightChars);
			return ST_DecimalNumber.toWriteValue(value);
		}

		public static boolean isRightCharsDefined(Attributes atts) {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_RightChars = "rightChars";
			return atts.getValue(NS_DML_WP, ATT_RightChars) != null;
		}

		public static int getFirstLineChars(Attributes atts) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_FirstLineChars = "firstLineChars";
			String value = atts.getValue(NS_DML_WP, ATT_FirstLineChars);
			return ST_DecimalNumber.toWriteValue(value);
		}

		public static boolean isFirstLineCharsDefined(Attributes atts) {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_FirstLineChars = "firstLineChars";
			return atts.getValue(NS_DML_WP, ATT_FirstLineChars) != null;
		}

		public static int getHangingChars(Attributes atts) throws SAXException {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_HangingChars = "hangingChars";
			String value = atts.getValue(NS_DML_WP, ATT_HangingChars);
			return ST_DecimalNumber.toWriteValue(value);
		}

		public static boolean isHangingCharsDefined(Attributes atts) {
			final String NS_DML_WP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			final String ATT_HangingChars = "hangingChars";
			return atts.getValue(NS_DML_WP, ATT_HangingChars) != null;
		}
	}
}
