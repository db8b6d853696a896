/*
 * Turns string attribute values and DrawingML objects read from an XLSX file into the book's
 * internal codes: alignment bits, border, pattern and autofilter codes, palette color indexes and
 * cell fonts. Color handling follows one path: DrawingML fills become an MSOColorContext through
 * DrawingMLThemeUtil, generateColorObject resolves that context to an RGB Color, and the book's
 * palette maps the Color to a byte index. Each method is static and depends only on its arguments,
 * except getColorIndex, which also reads the shared static formatManager for indexed colors.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.awt.Color;
import com.tf.awt.SystemColor;
import com.tf.common.imageutil.TFPictureBoard;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.ColorValues;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.filter.FormatManager;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLThemeUtil;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLSchemeColorGetter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextStrikeType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextUnderlineType;
import com.tf.xcom.control.TFPatternFillEffect;

import java.util.Iterator;

import org.xml.sax.Attributes;

/**
 * A utility class for a XLSX reader.
 */
public class XlsxReadUtil implements ColorValues {

	/** a format manager */
	private static FormatManager formatManager = new FormatManager(false);

	/**
	 * Generates a color object from a given color context.
	 * 
	 * @param ctx
	 *            color context
	 * @return the RGB color, or null
	 */
	public static Color generateColorObject(MSOColorContext ctx) {

		Color rgbC = null;

		if (ctx == null) {
			rgbC = null;
		} else {
			// A null ctx returns null above, but a context of any type other than 8, 0 or 4 also
			// yields null, and callers then fall back to black.
			MSOColor resCtx = ctx.getResultMSOColor();

			// scheme color index
			if (resCtx.getType() == 8) {
				Color color = getColorFromSchemeIndex(resCtx.getValue());

				// The scheme index is first replaced by its default RGB value and fed back in as
				// the input color, so that the result is produced from that RGB value rather than
				// from the bare index.
				ctx.setInputColor(new MSOColor(color));
				MSOColor outColor = ctx.getResultMSOColor();

				rgbC = outColor.toRGBColor(null);

			} else if (resCtx.getType() == 0 || resCtx.getType() == 4) {
				rgbC = ctx.getResultMSOColor().toRGBColor(null);
			}
		}

		return rgbC;
	}

	/**
	 * 获取文字填充颜色索引
	 * 
	 * @param fillProperty
	 *            java.lang.Object
	 * @param book
	 *            com.tf.cvcalc.doc.CVBook
	 * @return byte
	 */
	public static byte getColorIndexByFillProperty(Object fillProperty, CVBook book,
	        IDrawingMLSchemeColorGetter schemeClrGetter) {
		// Every branch below assigns idx, and a null fillProperty matches no instanceof test, so
		// it ends in the final else and gets black's index.
		byte idx = -99;

		if (fillProperty instanceof DrawingMLCTNoFillProperties) {
			idx = 57;
		} else if (fillProperty instanceof DrawingMLCTSolidColorFillProperties) {
			DrawingMLEGColorChoice colorChoice = new DrawingMLEGColorChoice();
			Object drawingMLColor = ((DrawingMLCTSolidColorFillProperties) fillProperty).getObject();
			if (drawingMLColor instanceof DrawingMLCTScRgbColor) {
				colorChoice.setScrgbClr((DrawingMLCTScRgbColor) drawingMLColor);
			} else if (drawingMLColor instanceof DrawingMLCTSRgbColor) {
				colorChoice.setSrgbClr((DrawingMLCTSRgbColor) drawingMLColor);
			} else if (drawingMLColor instanceof DrawingMLCTHslColor) {
				colorChoice.setHslClr((DrawingMLCTHslColor) drawingMLColor);
			} else if (drawingMLColor instanceof DrawingMLCTSystemColor) {
				colorChoice.setSysClr((DrawingMLCTSystemColor) drawingMLColor);
			} else if (drawingMLColor instanceof DrawingMLCTSchemeColor) {
				colorChoice.setSchemeClr((DrawingMLCTSchemeColor) drawingMLColor);
			} else if (drawingMLColor instanceof DrawingMLCTPresetColor) {
				colorChoice.setPrstClr((DrawingMLCTPresetColor) drawingMLColor);
			} else {
				// A solid fill whose color is none of the six known kinds returns black's index at
				// once and skips the theme conversion below.
				return book.getPalette().getIndex(Color.black);
			}

			// The color object is wrapped in a DrawingMLEGColorChoice so that a single conversion
			// call covers all six color kinds, with scheme colors resolved through
			// schemeClrGetter.
			MSOColorContext context = DrawingMLThemeUtil.convertEGColorChoice(colorChoice, schemeClrGetter);
			Color color = XlsxReadUtil.generateColorObject(context);
			if (color == null) {
				idx = book.getPalette().getIndex(Color.black);
			} else {
				idx = book.getPalette().getIndex(color);
			}
		} else if (fillProperty instanceof DrawingMLCTGradientFillProperties) {
			// TODO 임시로 gradient 색상의 첫번째 값을 따라가도록 처리함.
			DrawingMLCTGradientFillProperties gradientFill = (DrawingMLCTGradientFillProperties) fillProperty;
			if (gradientFill.getGsLst() != null) {
				// Only the first gradient stop is read; its color alone decides the index and
				// later stops are ignored.
				Iterator<DrawingMLCTGradientStop> gradientStopList = gradientFill.getGsLst().getGss();
				if (gradientStopList.hasNext()) {
					DrawingMLCTGradientStop gradientStop = gradientStopList.next();
					MSOColorContext context = DrawingMLThemeUtil.convertEGColorChoice(gradientStop.getEGColorChoice(),
					        schemeClrGetter);
					Color color = XlsxReadUtil.generateColorObject(context);
					if (color == null) {
						idx = book.getPalette().getIndex(Color.black);
					} else {
						idx = book.getPalette().getIndex(color);
					}
					return idx;
				}
			}
			// Reached when the gradient has no stop list or the list is empty.
			idx = book.getPalette().getIndex(Color.black);
		} else {
			idx = book.getPalette().getIndex(Color.black);
		}

		return idx;
	}

	/**
	 * @return the default color of the given scheme index, or black if there
	 *         is no matching value.
	 */
	public static Color getColorFromSchemeIndex(int schemeIndex) {
		// Any index not listed below, including negative ones, falls back to black; indexes 8 and
		// 9 take the current system text and window colors instead of a fixed RGB value.
		Color rgbC;

		if (schemeIndex == 8) {
			rgbC = SystemColor.windowText;
		} else if (schemeIndex == 9) {
			rgbC = SystemColor.window;
		} else if (schemeIndex == 56) {
			rgbC = new Color(0x1f, 0x49, 0x7d);
		} else if (schemeIndex == 26) {
			rgbC = new Color(0xee, 0xec, 0xe1);
		} else if (schemeIndex == 48) {
			rgbC = new Color(0x4f, 0x81, 0xbd);
		} else if (schemeIndex == 60) {
			rgbC = new Color(0xc0, 0x50, 0x4d);
		} else if (schemeIndex == 50) {
			rgbC = new Color(0x9b, 0xbb, 0x59);
		} else if (schemeIndex == 61) {
			rgbC = new Color(0x80, 0x64, 0xa2);
		} else if (schemeIndex == 49) {
			rgbC = new Color(0x4b, 0xac, 0xc6);
		} else if (schemeIndex == 52) {
			rgbC = new Color(0xf7, 0x96, 0x46);
		} else if (schemeIndex == 12) {
			rgbC = new Color(0x00, 0x00, 0xff);
		} else if (schemeIndex == 20) {
			rgbC = new Color(0x80, 0x80, 0x80);
		} else {
			rgbC = Color.black;
		}

		return rgbC;
	}

	/**
	 * generates an alignment value by the script of the given string.
	 * 
	 * @param str
	 * @param m_value
	 *            :true if this value is for horizontal alignment.
	 * @return an alignment value.
	 */
	public static int getAlignmentValue(String str, boolean m_value) {
		int value = -1;

		// "general" returns 0 for both directions, and "top" also returns 0 for vertical, so a
		// caller cannot tell them apart; any unlisted string returns -1, and a null str throws
		// NullPointerException.
		if (str.equals("general")) {
			value = 0;
		} else {
			if (m_value) {
				if (str.equals("left")) {
					// The horizontal codes are single bits from 2^23 (8388608) up to 2^29
					// (536870912), so they do not overlap the vertical codes and can be combined
					// with them by OR.
					value = 8388608;
				} else if (str.equals("center")) {
					value = 16777216;
				} else if (str.equals("right")) {
					value = 33554432;
				} else if (str.equals("fill")) {
					value = 67108864;
				} else if (str.equals("justify")) {
					value = 134217728;
				} else if (str.equals("centerContinuous")) {
					value = 268435456;
				} else if (str.equals("distributed")) {
					value = 536870912;
				}

			} else {
				// vertical
				if (str.equals("top")) {
					value = 0;
				} else if (str.equals("center")) {
					// The vertical codes are single bits from 2^19 (524288) up to 2^22 (4194304).
					value = 524288;
				} else if (str.equals("bottom")) {
					value = 1048576;
				} else if (str.equals("justify")) {
					value = 2097152;
				} else if (str.equals("distributed")) {
					value = 4194304;
				}
			}
		}

		return value;
	}

	/**
	 * 오토필터의 비교 조건을 byte형으로 바꾸어준다.
	 * 
	 * @param operator
	 *            그리고와 또는에 대한 조건식
	 * @return byte
	 */
	public static byte getAutoFilterCondition(String operator) {
		byte type = -1;

		// A missing operator maps to 2, while any string that is not listed, including an empty
		// one, returns -1.
		if (operator == null) {
			type = 2;
		} else if (operator.equals("lessThan")) {
			type = 1;
		} else if (operator.equals("lessThanOrEqual")) {
			type = 3;
		} else if (operator.equals("greaterThan")) {
			type = 4;
		} else if (operator.equals("notEqual")) {
			type = 5;
		} else if (operator.equals("greaterThanOrEqual")) {
			type = 6;
		}

		return type;
	}

	/**
	 * returns a internal border index by the script of the given string.
	 * 
	 * @param name
	 * @return a internal border index.
	 */
	public static byte getBorderIndex(String name) {
		int bIndex = -1;

		// Matching is exact and case-sensitive; an unknown name gives 0, and every listed code is
		// below 128, so the byte cast keeps each value unchanged.
		if (name.equals("hair")) {
			bIndex = 17;
		} else if (name.equals("dotted")) {
			bIndex = 25;
		} else if (name.equals("dashDotDot")) {
			bIndex = 57;
		} else if (name.equals("dashDot")) {
			bIndex = 49;
		} else if (name.equals("dashed")) {
			bIndex = 33;
		} else if (name.equals("thin")) {
			bIndex = 1;
		} else if (name.equals("mediumDashDotDot")) {
			bIndex = 58;
		} else if (name.equals("slantDashDot")) {
			bIndex = 66;
		} else if (name.equals("mediumDashDot")) {
			bIndex = 50;
		} else if (name.equals("mediumDashed")) {
			bIndex = 42;
		} else if (name.equals("medium")) {
			bIndex = 2;
		} else if (name.equals("thick")) {
			bIndex = 3;
		} else if (name.equals("double")) {
			bIndex = 10;
		} else {
			bIndex = 0;
		}

		return (byte) bIndex;
	}

	/**
	 * Generates a color object from a given string. The supported lengths of
	 * colorString are 3 and 6.
	 * 
	 * @param colorString
	 *            color string
	 * @return the color
	 */
	public static Color getColor(String colorString) {

		int r = 0;
		int g = 0;
		int b = 0;

		// A three-character string uses each single hex digit directly as a 0–15 component without
		// doubling it, so "F00" gives (15, 0, 0), not (255, 0, 0).
		if (colorString.length() == 3) {
			r = Integer.parseInt(colorString.substring(0, 1), 16);
			g = Integer.parseInt(colorString.substring(1, 2), 16);
			b = Integer.parseInt(colorString.substring(2, 3), 16);
		} else {
			// Every other length takes the first six characters as RR, GG, BB pairs, so "1F497D"
			// gives (31, 73, 125); a string shorter than six characters throws
			// StringIndexOutOfBoundsException, and non-hex digits throw NumberFormatException.
			r = Math.min(255, Integer.parseInt(colorString.substring(0, 2), 16));
			g = Math.min(255, Integer.parseInt(colorString.substring(2, 4), 16));
			b = Math.min(255, Integer.parseInt(colorString.substring(4, 6), 16));
		}

		return new Color(r, g, b);
	}

	/**
	 * Gets the palette color index for the theme, rgb, auto or indexed color
	 * attributes.
	 * 
	 * @param attributes
	 * @param book
	 * @return the color index, or -1 if no color attribute is given
	 */
	public static byte getColorIndex(Attributes attributes, CVBook book) {
		byte colorIdx = -1;

		// Attributes are checked in the order theme, rgb, auto, indexed; the first one present
		// decides the color, and if none is present the result stays -1.
		String theme = attributes.getValue("theme");
		book.getCellFontMgr();

		if (theme != null) {
			String tint = attributes.getValue("tint");
			if (tint == null) {
				// Without a tint, Theme.get's palette index is returned as it is.
				colorIdx = Theme.get(book.getPalette(), Integer.parseInt(theme), 0);

			} else {
				colorIdx = Theme.get(book.getPalette(), Integer.parseInt(theme), Double.parseDouble(tint));

				// With a tint, the index from Theme.get is used only to look up a base color,
				// which is then tinted here and mapped back to a new palette index.
				com.tf.awt.Color themeC = book.getPalette().getColor(colorIdx);
				MSOColor color = new MSOColor(themeC);
				MSOColorContext mCtx = new MSOColorContext();
				mCtx.setInputColor(color);

				float tintValue = Float.parseFloat(tint);

				// A positive tint t lightens through applyTint(1 - t), so 0.4 gives
				// applyTint(0.6); a negative tint shades through applyShade(1 + t), so -0.25 gives
				// applyShade(0.75); a tint of exactly 0 leaves the color unchanged.
				if (tintValue > 0.0f) {
					mCtx.applyTint(1.0f - tintValue);
				} else if (tintValue < 0.0f) {
					mCtx.applyShade(1.0f + tintValue);
				}
				MSOColor result = mCtx.getResultMSOColor();

				com.tf.awt.Color _result = result.toRGBColor(null);
				colorIdx = book.getPalette().getIndex(_result);
			}

		} else {
			String rgb = attributes.getValue("rgb");
			if (rgb != null) {

				// The first two characters of the eight-digit value are dropped, so "FF1F497D" is
				// read as "1F497D"; a value of fewer than two characters throws
				// StringIndexOutOfBoundsException.
				Color c = getColor(rgb.substring(2));
				colorIdx = book.getPalette().getIndex(c);

			} else {
				String auto = attributes.getValue("auto");
				if (auto != null) {
					colorIdx = 56;
				} else {
					String indexed = attributes.getValue("indexed");
					if (indexed != null) {
						int index = Integer.parseInt(indexed);
						// The file's indexed color number is translated through the shared
						// FormatManager rather than used directly as a palette index.
						colorIdx = XlsxReadUtil.formatManager.getColorIndex(index);

					}
				}
			}
		}

		return colorIdx;
	}

	/**
	 * 패턴 인덱스를 얻는다.
	 * 
	 * @param imgPBoard
	 *            TFPictureBoard
	 * @return short
	 */
	public static short getFillEffectPatternIndex(TFPictureBoard imgPBoard) {
		return (short) TFPatternFillEffect.getPatternIndexFromImage(imgPBoard);
	}

	/**
	 * DrawingMLCTTextCharacterProperties로부터 폰트를 얻는다.
	 * 
	 * @param sheet
	 * 
	 * @param defaultFont
	 *            기본 폰트. <code>null</code>이 될 수 없다.
	 */
	public static CellFont getFontFromTextProperties(CVSheet sheet, DrawingMLCTTextCharacterProperties textProps,
	        IDrawingMLSchemeColorGetter schemeClrGetter, CellFont defaultFont, boolean isHeading, boolean isTitle) {
		CellFont cellFont = null;
		byte fillColorIndex = -1;
		// Without fill properties the font color defaults to black's palette index.
		if (textProps.getEGFillProperties() != null) {
			fillColorIndex = getColorIndexByFillProperty(textProps.getEGFillProperties().getObject(), sheet.getBook(),
			        schemeClrGetter);
		} else {
			fillColorIndex = sheet.getBook().getPalette().getIndex(Color.black);
		}

		String name = null;

		// The typeface is taken from the complex-script font first, then East Asian, then Latin,
		// and the default font's name is used only when none of the three is set.
		if (textProps.getCs() != null) {
			name = textProps.getCs().getTypeface().getValue();
		} else if (textProps.getEa() != null) {
			name = textProps.getEa().getTypeface().getValue();
		} else if (textProps.getLatin() != null) {
			name = textProps.getLatin().getTypeface().getValue();
		}

		if (name == null) {
			name = defaultFont.getName();
		}

		boolean bStrikeout = (textProps.getStrike() != null) && (textProps.getStrike().compareTo(DrawingMLSTTextStrikeType.noStrike) != 0);
		int charset;

		// The Latin pitchFamily byte is passed to CellFont as its charset argument; without it the
		// default font's family value is used.
		if (textProps.getLatin() != null && textProps.getLatin().getPitchFamily() != null) {
			int family = textProps.getLatin().getPitchFamily().byteValue();
			charset = family;
		} else {
			charset = defaultFont.getFamily();
		}

		boolean bBold;

		// An explicit bold flag wins; otherwise headings are bold and titles follow isTitle.
		if (textProps.getB() != null) {
			bBold = textProps.getB().booleanValue();
		} else {
			if (isHeading) {
				bBold = true;
			} else {
				bBold = isTitle;
			}
		}

		float size;

		// sz is in hundredths of a point and truncated to an integer first, so 1100 gives 11.0;
		// without sz, headings get 18 and everything else 10.
		if (textProps.getSz() != null && textProps.getSz().getValue() != null) {
			size = textProps.getSz().getValue().intValue() / 100.0F;
		} else {
			if (isHeading) {
				size = 18;
			} else {
				size = 10;
			}
		}

		boolean italic = textProps.getI() != null ? textProps.getI().booleanValue() : false;

		// 0: none, 1: single, 2: double
		int underline = 0;

		// Both double and wavy-double map to 2, none maps to 0, and every other underline style
		// collapses to single.
		if (textProps.getU() != null) {
			if (textProps.getU().compareTo(DrawingMLSTTextUnderlineType.none) == 0) {
				underline = 0;
			} else if (textProps.getU().compareTo(DrawingMLSTTextUnderlineType.dbl) == 0
			        || textProps.getU().compareTo(DrawingMLSTTextUnderlineType.wavyDbl) == 0) {
				underline = 2;
			} else
				underline = 1;
		}

		cellFont = new CellFont(name, size, fillColorIndex, bBold, italic, (byte) underline, bStrikeout, (byte) 0,
		        (byte) charset);

		return cellFont;
	}

	/**
	 * returns the pattern type of the given string. The string usually expresses
	 * pattern-name.
	 * 
	 * @param str
	 * @return pattern type
	 */
	public static byte getPatternType(String str) {

		int value = -1;

		// Names are matched exactly and case-sensitively; an unknown name stays -1, which remains
		// -1 after the byte cast.
		if (str.equals("none")) {
			value = 0;

		} else if (str.equals("solid")) {
			value = 1;

		} else if (str.equals("darkGray")) {
			value = 19;

		} else if (str.equals("mediumGray")) {
			value = 3;

		} else if (str.equals("lightGray")) {
			value = 26;

		} else if (str.equals("gray125")) {
			value = 18;

		} else if (str.equals("gray0625")) {
			value = 10;

		} else if (str.equals("darkHorizontal")) {
			value = 45;

		} else if (str.equals("darkVertical")) {
			value = 37;

		} else if (str.equals("darkDown")) {
			value = 20;

		} else if (str.equals("darkUp")) {
			value = 28;

		} else if (str.equals("darkGrid")) {
			value = 25;

		} else if (str.equals("darkTrellis")) {
			value = 40;

		} else if (str.equals("lightHorizontal")) {
			value = 13;

		} else if (str.equals("lightVertical")) {
			value = 5;

		} else if (str.equals("lightDown")) {
			value = 4;

		} else if (str.equals("lightUp")) {
			value = 12;

		} else if (str.equals("lightGrid")) {
			value = 9;

		} else if (str.equals("lightTrellis")) {
			value = 34;
		}

		return (byte) value;
	}

	/**
	 * checks whether the given string is "true" or "1".
	 * 
	 * @param str
	 * @return true if the given string is "true" or "1".
	 */
	public static boolean isTrue(String str) {
		// The check is case-sensitive, so "TRUE" and "yes" give false, and a null string throws
		// NullPointerException.
		return str.equals("1") || str.equals("true");
	}
}
