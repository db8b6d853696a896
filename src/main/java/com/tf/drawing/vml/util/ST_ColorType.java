/*
 * Parses a VML color attribute string into an MSOColor. The public toDrawingValue trims and
 * lowercases the text, then tries three forms in order: a named color optionally followed by
 * non-word text, a '#' code of one to six hex digits, and a "type function(delta)" expression that
 * is packed into one int. Named colors are resolved through the NamedColor enum and its shared
 * constant table, and short hex codes are widened by normalizeHex. Null input, and any text
 * matching none of the forms, gives null.
 */
package com.tf.drawing.vml.util;

import com.tf.awt.Color;
import com.tf.common.openxml.types.SimpleType;
import com.tf.drawing.MSOColor;

import org.xml.sax.SAXException;

public class ST_ColorType {

	// Named VML colors and their drawing values.
	enum NamedColor {

		/**
		 * Fallback constant that constant() hands to SimpleType.valueOf as the default; it maps to
		 * a null color.
		 */
		not_named{ MSOColor toDrawingValue() { return null; } },
		black    { MSOColor toDrawingValue() { return mso_black;   } },
		silver   { MSOColor toDrawingValue() { return mso_silver;  } },
		gray     { MSOColor toDrawingValue() { return mso_gray;    } },
		white    { MSOColor toDrawingValue() { return mso_white;   } },
		maroon   { MSOColor toDrawingValue() { return mso_maroon;  } },
		red      { MSOColor toDrawingValue() { return mso_red;     } },
		purple   { MSOColor toDrawingValue() { return mso_purple;  } },
		fuchsia  { MSOColor toDrawingValue() { return mso_fuchsia; } },
		green    { MSOColor toDrawingValue() { return mso_green;   } },
		lime     { MSOColor toDrawingValue() { return mso_lime;    } },
		olive    { MSOColor toDrawingValue() { return mso_olive;   } },
		yellow   { MSOColor toDrawingValue() { return mso_yellow;  } },
		navy     { MSOColor toDrawingValue() { return mso_navy;    } },
		blue     { MSOColor toDrawingValue() { return mso_blue;    } },
		teal     { MSOColor toDrawingValue() { return mso_teal;    } },
		aqua     { MSOColor toDrawingValue() { return mso_aqua;    } };

		/**
		 * These fields are read only when a constant's toDrawingValue runs, after enum
		 * initialization has finished, so declaring them after the constants does not leave them
		 * null.
		 */
		private static final MSOColor
		mso_black   =  MSOColor.BLACK,
		mso_silver  =  new MSOColor(Color.lightGray),
		mso_gray    =  new MSOColor(Color.gray),
		mso_white   =  MSOColor.WHITE,
		mso_maroon  =  new MSOColor(new Color(0x800000)),
		mso_red     =  new MSOColor(Color.red),
		mso_purple  =  new MSOColor(new Color(0x800080)),
		mso_fuchsia =  new MSOColor(Color.magenta),
		mso_green   =  new MSOColor(new Color(0x008000)),
		mso_lime    =  new MSOColor(Color.green),
		mso_olive   =  new MSOColor(new Color(0x808000)),
		mso_yellow  =  new MSOColor(Color.yellow),
		mso_navy    =  new MSOColor(new Color(0x000080)),
		mso_blue    =  new MSOColor(Color.blue),
		mso_teal    =  new MSOColor(new Color(0x008080)),
		mso_aqua    =  new MSOColor(Color.cyan);

		/**
		 * The constant names are all lowercase, so the name is lowercased before lookup; a null
		 * name stays null and is passed on with not_named as the default argument.
		 */
		static NamedColor constant(String name) throws SAXException {

			String lcName = name != null ? name.toLowerCase() : null;

			return SimpleType.valueOf(NamedColor.class, lcName, not_named);
		}

		abstract MSOColor toDrawingValue();
	}

	/**
	 * Gives the function code that toDrawingValue ORs into the packed value, or -1 for an unknown
	 * word; the regex there admits only the four known words.
	 */
	private static int getFunction(String word) {
		int result = -1;

		if (word.equalsIgnoreCase("darken"))
			result = 0x100;
		else if (word.equalsIgnoreCase("lighten"))
			result = 0x200;
		else if (word.equalsIgnoreCase("add"))
			result = 0x300;
		else if (word.equalsIgnoreCase("subtract"))
			result = 0x400;

		return result;
	}

	/**
	 * Gives the type code that toDrawingValue shifts into the top byte of the packed value, or -1
	 * for an unknown word; matching ignores case.
	 */
	private static int getType(String word) {
		int result = -1;

		if (word.equalsIgnoreCase("fill"))
			result = 0xF0;
		else if (word.equalsIgnoreCase("lineOrFill"))
			result = 0xF1;
		else if (word.equalsIgnoreCase("shadow"))
			result = 0xF3;
		else if (word.equalsIgnoreCase("line"))
			result = 0xF2;

		return result;
	}

	private static boolean isHexDigit(char ch) {
		return (ch >= 'a' && ch <= 'f')
		|| (ch >= 'A' && ch <= 'F')
		|| (ch >= '0' && ch <= '9');
	}

	private static boolean isWordCharacter(final char ch) {
		return (ch >= 'a' && ch <= 'z')
		|| (ch >= 'A' && ch <= 'Z')
		|| (ch >= '0' && ch <= '9')
		|| ch == '_';
	}

	/**
	 * Strings of three or fewer digits have each digit doubled, e.g. "f0c" becomes "ff00cc" and
	 * "a" becomes "aa"; strings of four to six digits are returned unchanged, so "abcd" is later
	 * parsed as 0xabcd.
	 */
	private static String normalizeHex(String str) {

		String result;

		if (str.length() <= 3) {
			StringBuffer temp = new StringBuffer(6);

			for (int i = 0; i < str.length(); i ++)
				temp.append(""+str.charAt(i)+str.charAt(i));

			result = temp.toString();
		}
		else
			result = str;

		return result;
	}

	public static MSOColor toDrawingValue(String str) throws SAXException {

		MSOColor result;

		if (str == null)
			result = null;
		else {
			// Lowercasing lets the named and function regexes and the enum lookup list lowercase
			// forms only.
			str = str.trim().toLowerCase();

			// check for the possible match with Named Color
			if (str.matches("(black|silver|gray|white|maroon|red|purple|fuchsia|green|lime|olive|yellow|navy|blue|teal|aqua)(\\W+.*)?")) {

				// The regex demands at least one non-word character after the name, so "redx"
				// never gets here; copying leading word characters cuts "blue (extra)" down to
				// "blue".
				StringBuffer colorBuffer = new StringBuffer(str.length());

				for (int i = 0; i < str.length() && isWordCharacter(str.charAt(i)); i++)
					colorBuffer.append(str.charAt(i));

				result = NamedColor.constant(colorBuffer.toString()).toDrawingValue();
			}
			else if (str.matches("#[a-fA-F0-9]{1,6}?([^a-fA-F0-9]+.*)?")) {

				// After the '#' is dropped only the leading hex run is kept, e.g. "#f0c red" gives
				// "f0c", widened to "ff00cc" and parsed as 0xff00cc; at most six digits always fit
				// in an int.
				str = str.substring(1);

				StringBuffer colorBuffer = new StringBuffer(str.length()-1);

				for (int i = 0; i < str.length() && isHexDigit(str.charAt(i)); i++)
					colorBuffer.append(str.charAt(i));

				String hexString = normalizeHex(colorBuffer.toString());

				result = new MSOColor(new Color(Integer.parseInt(hexString, 16)));
			}
			else if (str.matches("(fill|lineorfill|shadow|line)\\s+(darken|lighten|add|subtract)\\s*\\x28\\s*\\d+\\s*\\x29")) {
				// e.g. "fill lighten(153)"

				String type = str.split("\\s")[0];
				// With "fill lighten(153)" the type is "fill" and the rest becomes "lighten(153)",
				// so the parentheses split it into function "lighten" and delta "153".
				str = str.substring(type.length()).trim();
				int start = str.indexOf('(');
				int end = str.indexOf(')');

				String function = str.substring(0, start).trim();
				String delta = str.substring(start+1, end).trim();

				// Type goes to the top byte, delta to bits 16-23 and the function code to bits
				// 8-11; "fill lighten(153)" packs as 0xF0000000 | 0x990000 | 0x200 = 0xF0990200, a
				// negative int because the top bit is set. A digit run too long for an int makes
				// parseInt throw NumberFormatException.
				int function_data = getType(type);
				function_data <<= 24;
				function_data |= getFunction(function);
				function_data |= (Integer.parseInt(delta) << 16);

				result = new MSOColor(function_data);
			}
			else
				result = null;
		}

		return result;
	}
}
