/*
 * Looks up the packed sRGB value of a DrawingML preset color. A static initializer fills one
 * shared EnumMap through the private put helper when the class is first initialized, and convert
 * only reads it afterwards, so the table is complete before any caller can reach convert and no
 * code path changes it later. Values are stored as 0xRRGGBB ints with the top byte zero, so there
 * is no alpha channel, and a caller needing ARGB must add it. A constant with no entry in the
 * table makes convert throw NullPointerException rather than return a default.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetColorVal;

import java.util.EnumMap;

/**
 * Converter for the preset colors in DrawingML: each named color to its sRGB value.
 */
public class PresetColorConvertor {

	/**
	 * Keyed by the enum, so lookups index by ordinal rather than hashing; boxed Integer values let
	 * get signal a missing key with null, which convert then unboxes.
	 */
	private static final EnumMap<DrawingMLSTPresetColorVal, Integer> presetColorTable =
		new EnumMap<DrawingMLSTPresetColorVal, Integer>(DrawingMLSTPresetColorVal.class);

	/**
	 * Boxes and stores one entry; a second call with the same key would silently replace the first
	 * value, so each color must appear once in the static block.
	 */
	private static void put(DrawingMLSTPresetColorVal color, int rgb) {
		presetColorTable.put(color, Integer.valueOf(rgb));
	}

	static {
		// Each literal is read as red, green and blue bytes: aliceBlue 0xF0F8FF gives red 0xF0 =
		// 240, green 0xF8 = 248 and blue 0xFF = 255.
		put(DrawingMLSTPresetColorVal.aliceBlue, 0xF0F8FF);
		put(DrawingMLSTPresetColorVal.antiqueWhite, 0xFAEBD7);
		// aqua and cyan below map to the same value 0x00FFFF; the keys stay distinct, so both
		// resolve, but the value alone cannot tell which name was used.
		put(DrawingMLSTPresetColorVal.aqua, 0x00FFFF);
		put(DrawingMLSTPresetColorVal.aquamarine, 0x7FFFD4);
		put(DrawingMLSTPresetColorVal.azure, 0xF0FFFF);
		put(DrawingMLSTPresetColorVal.beige, 0xF5F5DC);
		put(DrawingMLSTPresetColorVal.bisque, 0xFFE4C4);
		// black is 0x000000, which unboxes to 0, so a zero result is a real color and cannot be
		// read as no color.
		put(DrawingMLSTPresetColorVal.black, 0x000000);
		put(DrawingMLSTPresetColorVal.blanchedAlmond, 0xFFEBCD);
		put(DrawingMLSTPresetColorVal.blue, 0x0000FF);
		put(DrawingMLSTPresetColorVal.blueViolet, 0x8A2BE2);
		put(DrawingMLSTPresetColorVal.brown, 0xA52A2A);
		put(DrawingMLSTPresetColorVal.burlyWood, 0xDEB887);
		put(DrawingMLSTPresetColorVal.cadetBlue, 0x5F9EA0);
		put(DrawingMLSTPresetColorVal.chartreuse, 0x7FFF00);
		put(DrawingMLSTPresetColorVal.chocolate, 0xD2691E);
		put(DrawingMLSTPresetColorVal.coral, 0xFF7F50);
		put(DrawingMLSTPresetColorVal.cornflowerBlue, 0x6495ED);
		put(DrawingMLSTPresetColorVal.cornsilk, 0xFFF8DC);
		put(DrawingMLSTPresetColorVal.crimson, 0xDC143C);
		put(DrawingMLSTPresetColorVal.cyan, 0x00FFFF);
		// The dk and lt entries are literal values, not computed from their base colors by any
		// shading step, so changing one base color leaves them untouched.
		put(DrawingMLSTPresetColorVal.dkBlue, 0x00008B);
		put(DrawingMLSTPresetColorVal.dkCyan, 0x008B8B);
		put(DrawingMLSTPresetColorVal.dkGoldenrod, 0xB8860B);
		put(DrawingMLSTPresetColorVal.dkGray, 0xA9A9A9);
		put(DrawingMLSTPresetColorVal.dkGreen, 0x006400);
		put(DrawingMLSTPresetColorVal.dkKhaki, 0xBDB76B);
		put(DrawingMLSTPresetColorVal.dkMagenta, 0x8B008B);
		put(DrawingMLSTPresetColorVal.dkOliveGreen, 0x556B2F);
		put(DrawingMLSTPresetColorVal.dkOrange, 0xFF8C00);
		put(DrawingMLSTPresetColorVal.dkOrchid, 0x9932CC);
		put(DrawingMLSTPresetColorVal.dkRed, 0x8B0000);
		put(DrawingMLSTPresetColorVal.dkSalmon, 0xE9967A);
		put(DrawingMLSTPresetColorVal.dkSeaGreen, 0x8FBC8F);
		put(DrawingMLSTPresetColorVal.dkSlateBlue, 0x483D8B);
		put(DrawingMLSTPresetColorVal.dkSlateGray, 0x2F4F4F);
		put(DrawingMLSTPresetColorVal.dkTurquoise, 0x00CED1);
		put(DrawingMLSTPresetColorVal.dkViolet, 0x9400D3);
		put(DrawingMLSTPresetColorVal.deepPink, 0xFF1493);
		put(DrawingMLSTPresetColorVal.deepSkyBlue, 0x00BFFF);
		put(DrawingMLSTPresetColorVal.dimGray, 0x696969);
		put(DrawingMLSTPresetColorVal.dodgerBlue, 0x1E90FF);
		put(DrawingMLSTPresetColorVal.firebrick, 0xB22222);
		put(DrawingMLSTPresetColorVal.floralWhite, 0xFFFAF0);
		put(DrawingMLSTPresetColorVal.forestGreen, 0x228B22);
		// fuchsia and magenta share 0xFF00FF, just as aqua and cyan share their value.
		put(DrawingMLSTPresetColorVal.fuchsia, 0xFF00FF);
		put(DrawingMLSTPresetColorVal.gainsboro, 0xDCDCDC);
		put(DrawingMLSTPresetColorVal.ghostWhite, 0xF8F8FF);
		put(DrawingMLSTPresetColorVal.gold, 0xFFD700);
		put(DrawingMLSTPresetColorVal.goldenrod, 0xDAA520);
		put(DrawingMLSTPresetColorVal.gray, 0x808080);
		put(DrawingMLSTPresetColorVal.green, 0x008000);
		put(DrawingMLSTPresetColorVal.greenYellow, 0xADFF2F);
		put(DrawingMLSTPresetColorVal.honeydew, 0xF0FFF0);
		put(DrawingMLSTPresetColorVal.hotPink, 0xFF69B4);
		put(DrawingMLSTPresetColorVal.indianRed, 0xCD5C5C);
		put(DrawingMLSTPresetColorVal.indigo, 0x4B0082);
		put(DrawingMLSTPresetColorVal.ivory, 0xFFFFF0);
		put(DrawingMLSTPresetColorVal.khaki, 0xF0E68C);
		put(DrawingMLSTPresetColorVal.lavender, 0xE6E6FA);
		put(DrawingMLSTPresetColorVal.lavenderBlush, 0xFFF0F5);
		put(DrawingMLSTPresetColorVal.lawnGreen, 0x7CFC00);
		put(DrawingMLSTPresetColorVal.lemonChiffon, 0xFFFACD);
		put(DrawingMLSTPresetColorVal.ltBlue, 0xADD8E6);
		put(DrawingMLSTPresetColorVal.ltCoral, 0xF08080);
		put(DrawingMLSTPresetColorVal.ltCyan, 0xE0FFFF);
		put(DrawingMLSTPresetColorVal.ltGoldenrodYellow, 0xFAFAD2);
		put(DrawingMLSTPresetColorVal.ltGray, 0xD3D3D3);
		put(DrawingMLSTPresetColorVal.ltGreen, 0x90EE90);
		put(DrawingMLSTPresetColorVal.ltPink, 0xFFB6C1);
		put(DrawingMLSTPresetColorVal.ltSalmon, 0xFFA07A);
		put(DrawingMLSTPresetColorVal.ltSeaGreen, 0x20B2AA);
		put(DrawingMLSTPresetColorVal.ltSkyBlue, 0x87CEFA);
		put(DrawingMLSTPresetColorVal.ltSlateGray, 0x778899);
		put(DrawingMLSTPresetColorVal.ltSteelBlue, 0xB0C4DE);
		put(DrawingMLSTPresetColorVal.ltYellow, 0xFFFFE0);
		put(DrawingMLSTPresetColorVal.lime, 0x00FF00);
		put(DrawingMLSTPresetColorVal.limeGreen, 0x32CD32);
		put(DrawingMLSTPresetColorVal.linen, 0xFAF0E6);
		put(DrawingMLSTPresetColorVal.magenta, 0xFF00FF);
		put(DrawingMLSTPresetColorVal.maroon, 0x800000);
		put(DrawingMLSTPresetColorVal.medAquamarine, 0x66CDAA);
		put(DrawingMLSTPresetColorVal.medBlue, 0x0000CD);
		put(DrawingMLSTPresetColorVal.medOrchid, 0xBA55D3);
		put(DrawingMLSTPresetColorVal.medPurple, 0x9370DB);
		put(DrawingMLSTPresetColorVal.medSeaGreen, 0x3CB371);
		put(DrawingMLSTPresetColorVal.medSlateBlue, 0x7B68EE);
		put(DrawingMLSTPresetColorVal.medSpringGreen, 0x00FA9A);
		put(DrawingMLSTPresetColorVal.medTurquoise, 0x48D1CC);
		put(DrawingMLSTPresetColorVal.medVioletRed, 0xC71585);
		put(DrawingMLSTPresetColorVal.midnightBlue, 0x191970);
		put(DrawingMLSTPresetColorVal.mintCream, 0xF5FFFA);
		put(DrawingMLSTPresetColorVal.mistyRose, 0xFFE4E1);
		put(DrawingMLSTPresetColorVal.moccasin, 0xFFE4B5);
		put(DrawingMLSTPresetColorVal.navajoWhite, 0xFFDEAD);
		put(DrawingMLSTPresetColorVal.navy, 0x000080);
		put(DrawingMLSTPresetColorVal.oldLace, 0xFDF5E6);
		put(DrawingMLSTPresetColorVal.olive, 0x808000);
		put(DrawingMLSTPresetColorVal.oliveDrab, 0x6B8E23);
		put(DrawingMLSTPresetColorVal.orange, 0xFFA500);
		put(DrawingMLSTPresetColorVal.orangeRed, 0xFF4500);
		put(DrawingMLSTPresetColorVal.orchid, 0xDA70D6);
		put(DrawingMLSTPresetColorVal.paleGoldenrod, 0xEEE8AA);
		put(DrawingMLSTPresetColorVal.paleGreen, 0x98FB98);
		put(DrawingMLSTPresetColorVal.paleTurquoise, 0xAFEEEE);
		put(DrawingMLSTPresetColorVal.paleVioletRed, 0xDB7093);
		put(DrawingMLSTPresetColorVal.papayaWhip, 0xFFEFD5);
		put(DrawingMLSTPresetColorVal.peachPuff, 0xFFDAB9);
		put(DrawingMLSTPresetColorVal.peru, 0xCD853F);
		put(DrawingMLSTPresetColorVal.pink, 0xFFC0CB);
		put(DrawingMLSTPresetColorVal.plum, 0xDDA0DD);
		put(DrawingMLSTPresetColorVal.powderBlue, 0xB0E0E6);
		put(DrawingMLSTPresetColorVal.purple, 0x800080);
		// red, lime and blue are the pure primaries 0xFF0000, 0x00FF00 and 0x0000FF;
		// full-intensity green is lime, while green is 0x008000.
		put(DrawingMLSTPresetColorVal.red, 0xFF0000);
		put(DrawingMLSTPresetColorVal.rosyBrown, 0xBC8F8F);
		put(DrawingMLSTPresetColorVal.royalBlue, 0x4169E1);
		put(DrawingMLSTPresetColorVal.saddleBrown, 0x8B4513);
		put(DrawingMLSTPresetColorVal.salmon, 0xFA8072);
		put(DrawingMLSTPresetColorVal.sandyBrown, 0xF4A460);
		put(DrawingMLSTPresetColorVal.seaGreen, 0x2E8B57);
		put(DrawingMLSTPresetColorVal.seaShell, 0xFFF5EE);
		put(DrawingMLSTPresetColorVal.sienna, 0xA0522D);
		put(DrawingMLSTPresetColorVal.silver, 0xC0C0C0);
		put(DrawingMLSTPresetColorVal.skyBlue, 0x87CEEB);
		put(DrawingMLSTPresetColorVal.slateBlue, 0x6A5ACD);
		put(DrawingMLSTPresetColorVal.slateGray, 0x708090);
		put(DrawingMLSTPresetColorVal.snow, 0xFFFAFA);
		put(DrawingMLSTPresetColorVal.springGreen, 0x00FF7F);
		put(DrawingMLSTPresetColorVal.steelBlue, 0x4682B4);
		put(DrawingMLSTPresetColorVal.tan, 0xD2B48C);
		put(DrawingMLSTPresetColorVal.teal, 0x008080);
		put(DrawingMLSTPresetColorVal.thistle, 0xD8BFD8);
		put(DrawingMLSTPresetColorVal.tomato, 0xFF6347);
		put(DrawingMLSTPresetColorVal.turquoise, 0x40E0D0);
		put(DrawingMLSTPresetColorVal.violet, 0xEE82EE);
		put(DrawingMLSTPresetColorVal.wheat, 0xF5DEB3);
		// white is the largest value, 0xFFFFFF = 16777215, so every result fits in 24 bits and is
		// non-negative as an int.
		put(DrawingMLSTPresetColorVal.white, 0xFFFFFF);
		put(DrawingMLSTPresetColorVal.whiteSmoke, 0xF5F5F5);
		put(DrawingMLSTPresetColorVal.yellow, 0xFFFF00);
		put(DrawingMLSTPresetColorVal.yellowGreen, 0x9ACD32);
	}

	/**
	 * @return the RGB value (0xRRGGBB) of the color; a null color throws NullPointerException
	 */
	public static int convert(DrawingMLSTPresetColorVal color) {
		// get returns null both for a null argument and for a constant never put in the table, and
		// intValue then throws; for example convert(red) looks up 0xFF0000 and returns 16711680.
		return presetColorTable.get(color).intValue();
	}
}
