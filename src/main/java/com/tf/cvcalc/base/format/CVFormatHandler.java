/*
 * Renders numbers, dates, booleans and text through spreadsheet format codes, and sorts formats
 * into basic types. A compiled format is the code's UTF-8 bytes; decode turns it back into the
 * string, and a null format reads as "General". Formatting runs decode, then splitSections on ';',
 * then picks a section by condition, sign or zero, then stripBrackets, then tokenize into Tokens.
 * The tokens go to formatDateTokens, to NumberPattern, or to a plain literal pass.
 * getBasicFormatIndex, precision and fractional judge the first section with the same tokenizer.
 * The only instance state is dateSymbols, which supplies month, weekday and AM/PM names.
 */
package com.tf.cvcalc.base.format;

import com.tf.cvcalc.base.format.parser.ParseException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Number formats: renders values through spreadsheet format codes ("#,##0.00", "0%",
 * "m/d/yyyy", "# ?/?", "0.00E+00", "[Red]", quoted text, "@" ...), classifies formats into
 * basic types and parses fractions. A compiled format (the byte[] that Format keeps beside its
 * string) is the format code itself in UTF-8.
 */
public class CVFormatHandler {

	/** Basic format types returned by getBasicFormatIndex. */
	public static final int TYPE_GENERAL = 0;
	public static final int TYPE_NUMBER = 1;
	public static final int TYPE_CURRENCY = 2;
	public static final int TYPE_PERCENT = 3;
	/**
	 * getBasicFormatIndex returns this when the first section has both date codes (y, d, e, month
	 * m) and time codes (h, s, minute m).
	 */
	public static final int TYPE_DATETIME = 4;
	public static final int TYPE_DATE = 5;
	public static final int TYPE_TIME = 6;
	public static final int TYPE_FRACTION = 7;
	public static final int TYPE_SCIENTIFIC = 8;
	public static final int TYPE_TEXT = 9;

	/**
	 * Defaults used by formatDate, formatTime and formatDateTime; they go through formatNumber
	 * like any user format.
	 */
	private static final String DEFAULT_DATE = "m/d/yyyy";
	private static final String DEFAULT_TIME = "h:mm:ss";
	private static final String DEFAULT_DATETIME = "m/d/yyyy h:mm";

	/**
	 * Read only by formatDateTokens, for month names (mmm, mmmm), weekday names (ddd, dddd) and
	 * the AM/PM strings.
	 */
	private final DateFormatSymbols dateSymbols = new DateFormatSymbols();

	// ---- basic types

	public static boolean isDate(int type) {
		return type == TYPE_DATE;
	}

	public static boolean isTime(int type) {
		return type == TYPE_TIME;
	}

	public static boolean isDateAndTime(int type) {
		return type == TYPE_DATETIME;
	}

	public static boolean isDateTimeType(int type) {
		return type == TYPE_DATETIME || type == TYPE_DATE || type == TYPE_TIME;
	}

	/**
	 * General counts as a number type; the date, time and text types do not.
	 */
	public static boolean isNumberType(int type) {
		return type == TYPE_GENERAL || type == TYPE_NUMBER || type == TYPE_CURRENCY || type == TYPE_PERCENT
				|| type == TYPE_FRACTION || type == TYPE_SCIENTIFIC;
	}

	public static boolean isPercent(int type) {
		return type == TYPE_PERCENT;
	}

	public static boolean isTextType(int type) {
		return type == TYPE_TEXT;
	}

	public static boolean isFractional(int type) {
		return type == TYPE_FRACTION;
	}

	/**
	 * These instance variants first classify the compiled format and then apply the static test.
	 */
	public boolean isDateTimeType(byte[] format) {
		return isDateTimeType(getBasicFormatIndex(format));
	}

	public boolean isTextType(byte[] format) {
		return isTextType(getBasicFormatIndex(format));
	}

	public boolean isPercent(byte[] format) {
		return isPercent(getBasicFormatIndex(format));
	}

	/** The basic type of a format, judged from its first section. */
	public int getBasicFormatIndex(byte[] format) {
		String code = decode(format);
		// Only the first section decides the type, so "0;[Red]@" classifies as a number format.
		ArrayList<String> sections = splitSections(code);
		String first = sections.isEmpty() ? "" : sections.get(0);
		// stripBrackets without a condition holder drops colours and conditions, and turns a
		// "[$sym-...]" code into a quoted literal, so that symbol reaches the LITERAL check below.
		ArrayList<Token> tokens = tokenize(stripBrackets(first, null));
		boolean date = false;
		boolean time = false;
		boolean general = false;
		boolean text = false;
		boolean digit = false;
		boolean percent = false;
		boolean slash = false;
		boolean exp = false;
		// A "[$" code carrying a symbol marks currency; a "[$-...]" code has no symbol and only
		// sets a locale, so it is excluded.
		boolean currency = first.indexOf("[$") >= 0 && first.indexOf("[$-") < 0;
		for (int i = 0; i < tokens.size(); i++) {
			Token t = tokens.get(i);
			if (t.kind == Token.DATE) {
				char c = Character.toLowerCase(t.text.charAt(0));
				// m is ambiguous: "h:mm" makes it minutes (time), while "mm/dd/yy" makes it a
				// month (date).
				if (c == 'y' || c == 'd' || c == 'e' || (c == 'm' && !isMinute(tokens, i))) {
					date = true;
				} else {
					time = true;
				}
			} else if (t.kind == Token.GENERAL) {
				general = true;
			} else if (t.kind == Token.AT) {
				text = true;
			} else if (t.kind == Token.DIGIT) {
				digit = true;
			} else if (t.kind == Token.CODE) {
				// Exponent codes reach here as "E+" or "E-", so the first char is enough.
				char c = t.text.charAt(0);
				if (c == '%') {
					percent = true;
				} else if (c == '/') {
					slash = true;
				} else if (c == 'E' || c == 'e') {
					exp = true;
				}
			} else if (t.kind == Token.LITERAL) {
				// A literal dollar, euro, pound, yen or won sign marks currency, for example the
				// '$' of "$#,##0".
				if (t.text.indexOf('$') >= 0 || t.text.indexOf('\u20ac') >= 0 || t.text.indexOf('\u00a3') >= 0
						|| t.text.indexOf('\u00a5') >= 0 || t.text.indexOf('\u20a9') >= 0) {
					currency = true;
				}
			}
		}
		// Precedence: date and time come first, then text (only with no digits or General), then
		// General (also when there is no digit placeholder at all, as with a quoted-text-only
		// format), then percent, fraction, scientific and currency. "0.00%" gives PERCENT, and
		// "#,##0" gives NUMBER.
		if (date && time) {
			return TYPE_DATETIME;
		} else if (date) {
			return TYPE_DATE;
		} else if (time) {
			return TYPE_TIME;
		} else if (text && !digit && !general) {
			return TYPE_TEXT;
		} else if (general || !digit) {
			return TYPE_GENERAL;
		} else if (percent) {
			return TYPE_PERCENT;
		} else if (slash) {
			return TYPE_FRACTION;
		} else if (exp) {
			return TYPE_SCIENTIFIC;
		} else if (currency) {
			return TYPE_CURRENCY;
		}
		return TYPE_NUMBER;
	}

	/**
	 * How many decimals a format shows of a stored value: -1 for General, dates and scientific
	 * formats (no rounding), -2 for fractions.
	 */
	public int precision(byte[] format) {
		// Callers use the result to round a stored value to what the format shows.
		int type = getBasicFormatIndex(format);
		if (type == TYPE_FRACTION) {
			return -2;
		}
		if (type == TYPE_GENERAL || type == TYPE_TEXT || type == TYPE_SCIENTIFIC || isDateTimeType(type)) {
			return -1;
		}
		ArrayList<String> sections = splitSections(decode(format));
		// splitSections always returns at least one section, so get(0) is defined.
		NumberPattern p = new NumberPattern(tokenize(stripBrackets(sections.get(0), null)));
		// Each % shows two more decimals of the stored value, and each scaling comma shows three
		// fewer. "0.00%" gives 2 + 2 = 4; "#,##0.0," gives 1 - 3 = -2, which is clamped to 0.
		return Math.max(0, p.decimals + 2 * p.percents - 3 * p.scaleCommas);
	}

	/** The value a fraction format shows, as a number ("# ?/?" shows 0.333 as 1/3). */
	public double fractional(byte[] format, double value) {
		ArrayList<String> sections = splitSections(decode(format));
		NumberPattern p = new NumberPattern(tokenize(stripBrackets(sections.get(0), null)));
		if (!p.fraction) {
			return value;
		}
		double abs = Math.abs(value);
		// The whole part is split off only when the fraction format has integer placeholders.
		// "?/?" keeps 1.5 as 3/2, while "# ?/?" turns 0.333 into 0 + 1/3.
		long whole = p.intPlaceholders > 0 ? (long) Math.floor(abs) : 0;
		long[] nd = bestFraction(abs - whole, p.denominatorDigits, p.fixedDenominator);
		double result = whole + (double) nd[0] / nd[1];
		return value < 0 ? -result : result;
	}

	// ---- format strings

	/** Turns the stored (internal) form of a built-in format into its raw form; they are the same. */
	public String toInitialRawFormat(String format) {
		// These three conversions return their argument unchanged, so raw, internal and user forms
		// are one string.
		return format;
	}

	/** Turns a format as the user typed it into the raw (file) form. */
	public String toRawFormat(String userFormat) {
		return userFormat;
	}

	/** Turns a raw format into the form shown to the user. */
	public String toUserFormat(String rawFormat) {
		return rawFormat;
	}

	/**
	 * Checks a raw format and compiles it.
	 * 
	 * @throws ParseException when the quotes or brackets of the format are not closed
	 */
	public byte[] parseRawFormat(String format) throws ParseException {
		if (format == null) {
			throw new ParseException();
		}
		boolean quote = false;
		int bracket = 0;
		// The scan tracks quote state and bracket depth. A backslash, '_' or '*' consumes the next
		// char, so an escaped quote or bracket is not counted. "[Red0" leaves depth 1 and throws.
		for (int i = 0; i < format.length(); i++) {
			char c = format.charAt(i);
			if (quote) {
				if (c == '"') {
					quote = false;
				}
			} else if (c == '"') {
				quote = true;
			} else if (c == '\\' || c == '_' || c == '*') {
				i++;
			} else if (c == '[') {
				bracket++;
			} else if (c == ']') {
				bracket--;
			}
		}
		if (quote || bracket != 0) {
			throw new ParseException();
		}
		// The format passes unchanged; its UTF-8 bytes are the compiled form.
		return encode(format);
	}

	/** Compiles a raw format; a faulty one compiles as General. */
	public byte[] parseRawFormatHandleException(String format) {
		try {
			return parseRawFormat(format);
		} catch (ParseException e) {
			// Any format that fails the check, null included, compiles as "General".
			return encode("General");
		}
	}

	private static byte[] encode(String s) {
		// Java requires every platform to support UTF-8, so the fallback branch only matches the
		// checked signature.
		try {
			return s.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s.getBytes();
		}
	}

	private static String decode(byte[] format) {
		// A null compiled format behaves as "General" everywhere decode is used.
		if (format == null) {
			return "General";
		}
		try {
			return new String(format, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(format);
		}
	}

	// ---- formatting

	public char[] format(byte[] format, double value, boolean is1904) {
		int[] color = new int[1];
		// The one-slot array receives the colour of the section that formatNumber chose.
		String text = formatNumber(decode(format), value, is1904, color);
		return withColor(color[0], text);
	}

	public char[] format(byte[] format, int value, boolean is1904) {
		return format(format, (double) value, is1904);
	}

	public char[] format(byte[] format, boolean value) {
		// Booleans ignore the format.
		return (value ? "TRUE" : "FALSE").toCharArray();
	}

	/** Text through the text section (the fourth, or the only one holding "@"). */
	public char[] format(byte[] format, String text) {
		ArrayList<String> sections = splitSections(decode(format));
		String section = null;
		// With four or more sections the fourth is for text. A single section counts as text only
		// when it holds '@'. For "0;@" the text shows unchanged and uncoloured.
		if (sections.size() >= 4) {
			section = sections.get(3);
		} else if (sections.size() == 1 && sections.get(0).indexOf('@') >= 0) {
			section = sections.get(0);
		}
		if (section == null) {
			return text.toCharArray();
		}
		StringBuffer buf = new StringBuffer();
		ArrayList<Token> tokens = tokenize(stripBrackets(section, null));
		for (int i = 0; i < tokens.size(); i++) {
			Token t = tokens.get(i);
			// Each '@' inserts the whole text; digit, code and date tokens are dropped in a text
			// section.
			if (t.kind == Token.AT) {
				buf.append(text);
			} else if (t.kind == Token.LITERAL) {
				buf.append(t.text);
			}
		}
		// colorOf reads the unstripped section, because stripBrackets removes the colour names.
		return withColor(colorOf(section), buf.toString());
	}

	public char[] format(byte[] format, Object value, boolean is1904) {
		if (value instanceof Number) {
			return format(format, ((Number) value).doubleValue(), is1904);
		} else if (value instanceof Boolean) {
			return format(format, ((Boolean) value).booleanValue());
		}
		// Any other object is formatted as its toString text; null shows as "".
		return format(format, value == null ? "" : value.toString());
	}

	public String formatDate(double value, boolean is1904) {
		// The three default date/time formatters differ only in the pattern they pass.
		return formatNumber(DEFAULT_DATE, value, is1904);
	}

	public String formatTime(double value, boolean is1904) {
		return formatNumber(DEFAULT_TIME, value, is1904);
	}

	public String formatDateTime(double value, boolean is1904) {
		return formatNumber(DEFAULT_DATETIME, value, is1904);
	}

	public String formatDate(int value, boolean is1904) {
		return formatDate((double) value, is1904);
	}

	public String formatTime(int value, boolean is1904) {
		return formatTime((double) value, is1904);
	}

	public String formatDateTime(int value, boolean is1904) {
		return formatDateTime((double) value, is1904);
	}

	/**
	 * The formatted chars as the cell painters read them: a colour section's colour goes first as
	 * the control sequence 0xffff 'c', then its high and low 16 bits.
	 */
	private static char[] withColor(int color, String text) {
		// 0 means no colour. [Black] still emits a prefix, because its value 0xff000000 is
		// nonzero.
		if (color == 0) {
			return text.toCharArray();
		}
		// For [Red] (0xffff0000) the chars are 0xffff, 'c', 0xffff and 0x0000, followed by the
		// text.
		return ("\uffffc" + (char) (color >>> 16) + (char) (color & 0xffff) + text).toCharArray();
	}

	private static final String[] COLOR_NAMES = { "black", "blue", "cyan", "green", "magenta", "red", "white", "yellow" };
	/**
	 * Parallel to COLOR_NAMES by index; each value is opaque ARGB.
	 */
	private static final int[] COLORS = { 0xff000000, 0xff0000ff, 0xff00ffff, 0xff00ff00, 0xffff00ff, 0xffff0000,
			0xffffffff, 0xffffff00 };

	/** The ARGB colour that a section names in brackets ([Red] ...), or 0 for none. */
	private static int colorOf(String section) {
		// The match ignores case and checks the names in array order, so "[Red][Blue]" yields
		// blue.
		String lower = section.toLowerCase();
		for (int i = 0; i < COLOR_NAMES.length; i++) {
			if (lower.indexOf("[" + COLOR_NAMES[i] + "]") >= 0) {
				return COLORS[i];
			}
		}
		return 0;
	}

	/** Renders a number through a format code. */
	String formatNumber(String code, double value, boolean is1904) {
		// Entry point for callers that need no colour.
		return formatNumber(code, value, is1904, null);
	}

	/** Renders a number through a format code; color, if given, receives the chosen section's colour. */
	private String formatNumber(String code, double value, boolean is1904, int[] color) {
		// NaN and infinities never reach a section and show "#NUM!".
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return "#NUM!";
		}
		ArrayList<String> sections = splitSections(code);
		if (sections.isEmpty()) {
			sections.add("General");
		}
		// Only the first three sections take numbers; a fourth is the text section.
		int count = Math.min(sections.size(), 3);
		String section = null;
		boolean negSign = false;
		double v = value;
		double[] cond = new double[1];
		String[] op = new String[1];
		boolean anyCondition = false;
		for (int i = 0; i < count && section == null; i++) {
			// The op slot is reset on each pass because stripBrackets writes it only when a
			// condition parses. Without the reset, an earlier section's operator would leak into
			// later ones.
			op[0] = null;
			stripBrackets(sections.get(i), new Object[] { op, cond });
			if (op[0] != null) {
				anyCondition = true;
				if (test(value, op[0], cond[0])) {
					section = sections.get(i);
					// The first section whose condition holds wins. A negative value caught by a
					// later section loses its sign there, as that section's own literals show it.
					if (value < 0 && i > 0) {
						v = -value;
					}
				}
			}
		}
		if (section == null) {
			if (anyCondition) {
				// With conditions and no match, the last of the first three sections takes the
				// magnitude, and a minus is added for negatives. "[>100]0;0" with -5 falls to "0"
				// and gives "-5".
				section = sections.get(count - 1);
				negSign = value < 0 && count == 1;
				v = Math.abs(value);
				if (value < 0 && count > 1) {
					negSign = true;
				}
			} else if (value < 0 && count >= 2) {
				section = sections.get(1);
				v = -value;
			} else if (value == 0 && count >= 3) {
				section = sections.get(2);
			} else {
				section = sections.get(0);
				if (value < 0) {
					negSign = true;
					v = -value;
				}
			}
		}
		if (color != null) {
			color[0] = colorOf(section);
		}
		ArrayList<Token> tokens = tokenize(stripBrackets(section, null));
		boolean hasDate = false;
		boolean hasDigit = false;
		boolean hasGeneral = false;
		// The token kinds pick the renderer: any date, AM/PM or elapsed code wins over digits.
		for (int i = 0; i < tokens.size(); i++) {
			int kind = tokens.get(i).kind;
			if (kind == Token.DATE || kind == Token.AMPM || kind == Token.ELAPSED) {
				hasDate = true;
			} else if (kind == Token.DIGIT) {
				hasDigit = true;
			} else if (kind == Token.GENERAL) {
				hasGeneral = true;
			}
		}
		if (hasDate) {
			// The sign is restored, so a negative date value shows hashes.
			return formatDateTokens(tokens, negSign ? -v : v, is1904);
		}
		String result;
		if (hasDigit) {
			result = new NumberPattern(tokens).format(v);
		} else {
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < tokens.size(); i++) {
				Token t = tokens.get(i);
				// a number in a text section ("@") shows as General
				if (t.kind == Token.GENERAL || t.kind == Token.AT) {
					buf.append(Format.formatGeneral(v, false));
				} else if (t.kind == Token.LITERAL) {
					buf.append(t.text);
				} else if (t.kind == Token.CODE && t.text.charAt(0) == '%') {
					buf.append('%');
				}
			}
			result = buf.toString();
			// An empty section such as the third of "0;-0;" shows nothing when there are several
			// sections. A lone empty format shows General.
			if (!hasGeneral && tokens.isEmpty()) {
				result = sections.size() > 1 ? "" : Format.formatGeneral(v, false);
			}
		}
		// The minus is added only when a nonzero digit is visible: -0.001 through "0.00" shows
		// "0.00".
		if (negSign && !isZeroText(result)) {
			result = "-" + result;
		}
		return result;
	}

	/**
	 * Text without any digit 1 to 9, including text with no digits at all, counts as zero.
	 */
	private static boolean isZeroText(String s) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c >= '1' && c <= '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * An operator other than the five listed, such as "=" or "==", tests equality.
	 */
	private static boolean test(double v, String op, double c) {
		if (op.equals("<")) {
			return v < c;
		} else if (op.equals("<=")) {
			return v <= c;
		} else if (op.equals(">")) {
			return v > c;
		} else if (op.equals(">=")) {
			return v >= c;
		} else if (op.equals("<>")) {
			return v != c;
		}
		return v == c;
	}

	/** Splits a format into its ';' sections, leaving quoted and escaped semicolons alone. */
	static ArrayList<String> splitSections(String code) {
		ArrayList<String> list = new ArrayList<String>();
		StringBuffer cur = new StringBuffer();
		boolean quote = false;
		for (int i = 0; i < code.length(); i++) {
			char c = code.charAt(i);
			// Quoted text is copied whole, so a ';' inside quotes does not split.
			if (quote) {
				cur.append(c);
				if (c == '"') {
					quote = false;
				}
			} else if (c == '"') {
				quote = true;
				cur.append(c);
			} else if ((c == '\\' || c == '_' || c == '*') && i + 1 < code.length()) {
				cur.append(c).append(code.charAt(++i));
			} else if (c == ';') {
				list.add(cur.toString());
				cur.setLength(0);
			} else {
				cur.append(c);
			}
		}
		// The last section is always added: "" gives [""] and "0;" gives ["0", ""].
		list.add(cur.toString());
		return list;
	}

	/**
	 * Removes the bracketed parts of a section: colours, conditions (handed back through
	 * condition: {String[] op, double[] value}) and locale/currency codes, whose currency symbol
	 * stays as quoted text. Elapsed time codes ([h], [mm], [ss]) stay.
	 */
	private static String stripBrackets(String section, Object[] condition) {
		StringBuffer buf = new StringBuffer();
		boolean quote = false;
		for (int i = 0; i < section.length(); i++) {
			char c = section.charAt(i);
			if (quote) {
				buf.append(c);
				if (c == '"') {
					quote = false;
				}
				continue;
			}
			if (c == '"') {
				quote = true;
				buf.append(c);
			} else if ((c == '\\' || c == '_' || c == '*') && i + 1 < section.length()) {
				buf.append(c).append(section.charAt(++i));
			} else if (c == '[') {
				int end = section.indexOf(']', i);
				// An unclosed '[' stays as an ordinary char.
				if (end < 0) {
					buf.append(c);
					continue;
				}
				String inner = section.substring(i + 1, end);
				String lower = inner.toLowerCase();
				// A run of one letter, like [h] or [mm], is an elapsed-time code and is kept for
				// tokenize.
				if (lower.matches("h+|m+|s+")) {
					buf.append('[').append(inner).append(']');
				} else if (inner.startsWith("$")) {
					int dash = inner.indexOf('-');
					// "[$€-1]" becomes "\"€\"", while "[$-1]" leaves nothing.
					String symbol = dash < 0 ? inner.substring(1) : inner.substring(1, dash);
					if (symbol.length() > 0) {
						buf.append('"').append(symbol).append('"');
					}
				} else if (inner.length() > 0 && "<>=".indexOf(inner.charAt(0)) >= 0) {
					// The leading run of <, > and = is the operator: "[>=100]" gives op ">=" and
					// value 100. The value is parsed before the operator is stored, so an
					// unreadable number leaves the op slot null and the section counts as
					// unconditional.
					int k = 1;
					while (k < inner.length() && "<>=".indexOf(inner.charAt(k)) >= 0) {
						k++;
					}
					if (condition != null) {
						try {
							((double[]) condition[1])[0] = Double.parseDouble(inner.substring(k).trim());
							((String[]) condition[0])[0] = inner.substring(0, k);
						} catch (NumberFormatException e) {
							// an unreadable condition is ignored
						}
					}
				}
				// Any other bracketed name, a colour for instance, is skipped whole.
				i = end;
			} else {
				buf.append(c);
			}
		}
		return buf.toString();
	}

	/** One element of a format section. */
	static final class Token {
		static final int LITERAL = 0;
		static final int DIGIT = 1; // 0 # ?
		static final int CODE = 2; // . , % E+ / and the like
		static final int DATE = 3; // runs of y m d h s e
		static final int AMPM = 4;
		static final int ELAPSED = 5; // [h] [mm] [ss]
		static final int GENERAL = 6;
		static final int AT = 7;

		/**
		 * text holds the source chars. DATE runs keep their case; ELAPSED text is lowercased
		 * without its brackets; AMPM keeps the marker as written.
		 */
		final int kind;
		final String text;

		Token(int kind, String text) {
			this.kind = kind;
			this.text = text;
		}
	}

	static ArrayList<Token> tokenize(String s) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		int n = s.length();
		for (int i = 0; i < n; i++) {
			char c = s.charAt(i);
			char lc = Character.toLowerCase(c);
			if (c == '"') {
				// An unterminated quote runs to the end of the section.
				int end = s.indexOf('"', i + 1);
				if (end < 0) {
					end = n;
				}
				tokens.add(new Token(Token.LITERAL, s.substring(i + 1, end)));
				i = end;
			} else if (c == '\\' && i + 1 < n) {
				tokens.add(new Token(Token.LITERAL, String.valueOf(s.charAt(++i))));
			} else if (c == '_' && i + 1 < n) {
				// "_x" reserves the width of x, shown as one space.
				i++;
				tokens.add(new Token(Token.LITERAL, " "));
			} else if (c == '*' && i + 1 < n) {
				// "*x" repeats a fill char, which this renderer leaves out entirely.
				i++;
			} else if (c == '0' || c == '#' || c == '?') {
				tokens.add(new Token(Token.DIGIT, String.valueOf(c)));
			} else if (c == '.' || c == ',' || c == '%' || c == '/') {
				tokens.add(new Token(Token.CODE, String.valueOf(c)));
			} else if ((c == 'E' || c == 'e') && i + 1 < n && (s.charAt(i + 1) == '+' || s.charAt(i + 1) == '-')) {
				tokens.add(new Token(Token.CODE, s.substring(i, i + 2)));
				i++;
			} else if (c == '@') {
				tokens.add(new Token(Token.AT, "@"));
			} else if (s.regionMatches(true, i, "General", 0, 7)) {
				tokens.add(new Token(Token.GENERAL, "General"));
				i += 6;
			} else if (s.regionMatches(true, i, "AM/PM", 0, 5)) {
				tokens.add(new Token(Token.AMPM, s.substring(i, i + 5)));
				i += 4;
			} else if (s.regionMatches(true, i, "A/P", 0, 3)) {
				tokens.add(new Token(Token.AMPM, s.substring(i, i + 3)));
				i += 2;
			} else if (c == '[') {
				int end = s.indexOf(']', i);
				tokens.add(new Token(Token.ELAPSED, s.substring(i + 1, end).toLowerCase()));
				i = end;
			} else if (lc == 'y' || lc == 'm' || lc == 'd' || lc == 'h' || lc == 's' || lc == 'e') {
				int j = i;
				while (j < n && Character.toLowerCase(s.charAt(j)) == lc) {
					j++;
				}
				tokens.add(new Token(Token.DATE, s.substring(i, j)));
				i = j - 1;
			} else if (lc == 'g' || lc == 'b') {
				// era marks of other calendars: nothing shown
			} else {
				// Anything else, including '$', '-', ':', space and the digits 1 to 9, is a
				// one-char literal.
				tokens.add(new Token(Token.LITERAL, String.valueOf(c)));
			}
		}
		return tokens;
	}

	/** Whether the m-run at index i means minutes: after an hour or before a second code. */
	private static boolean isMinute(ArrayList<Token> tokens, int i) {
		// The search looks back to the nearest date or elapsed token; if that is an hour, m means
		// minutes. Otherwise it looks ahead, and a following second code also means minutes.
		// "mm:ss" gives minutes, and "d-mmm-yy" gives a month.
		for (int k = i - 1; k >= 0; k--) {
			Token t = tokens.get(k);
			if (t.kind == Token.DATE || t.kind == Token.ELAPSED) {
				char c = Character.toLowerCase(t.text.charAt(0));
				if (c == 'h') {
					return true;
				}
				break;
			}
		}
		for (int k = i + 1; k < tokens.size(); k++) {
			Token t = tokens.get(k);
			if (t.kind == Token.DATE || t.kind == Token.ELAPSED) {
				return Character.toLowerCase(t.text.charAt(0)) == 's';
			}
		}
		return false;
	}

	private String formatDateTokens(ArrayList<Token> tokens, double value, boolean is1904) {
		// Negative serials, and serials that SerialNumberConverter rejects, show eight hashes.
		if (value < 0 || !SerialNumberConverter.isValidNumber(is1904, value)) {
			StringBuffer hashes = new StringBuffer();
			for (int i = 0; i < 8; i++) {
				hashes.append('#');
			}
			return hashes.toString();
		}
		// fractional seconds shown decide the rounding
		int accuracy = 0;
		// The '0' placeholders after a '.' that does not open the section set the
		// fractional-second digits, capped at 3: "ss.00" gives 2.
		for (int i = 0; i < tokens.size() - 1; i++) {
			Token t = tokens.get(i);
			if (t.kind == Token.CODE && t.text.equals(".") && i > 0) {
				int k = i + 1;
				while (k < tokens.size() && tokens.get(k).kind == Token.DIGIT && tokens.get(k).text.equals("0")) {
					k++;
				}
				accuracy = Math.max(accuracy, Math.min(3, k - i - 1));
			}
		}
		double day = Math.floor(value);
		double scale = Math.pow(10, accuracy);
		// units counts the time of day in 1/scale seconds, rounded. A value such as 0.9999999
		// rounds to a full day, which wraps to 0:00 of the next day.
		long units = Math.round((value - day) * 86400 * scale);
		if (units >= (long) (86400 * scale)) {
			units -= (long) (86400 * scale);
			day += 1;
		}
		// With scale 1, units 45296 gives hour 12, minute 34 and second 56.
		int hour = (int) (units / (3600 * (long) scale));
		int minute = (int) (units / (60 * (long) scale) % 60);
		int second = (int) (units / (long) scale % 60);
		int subsec = (int) (units % (long) scale);
		// If decodeDate throws, these defaults stand.
		int year = 1900, month = 1, dom = 0;
		try {
			int[] ymd = SerialNumberConverter.decodeDate(is1904, day);
			year = ymd[1];
			month = ymd[2];
			dom = ymd[3];
		} catch (SerialNumberConversionException e) {
			// keeps 1900-01-00
		}
		int dow = SerialNumberConverter.getDayOfWeeks(is1904, day);
		boolean ampm = false;
		// Any AM/PM marker anywhere in the section switches every hour code to the 12-hour clock.
		for (int i = 0; i < tokens.size(); i++) {
			if (tokens.get(i).kind == Token.AMPM) {
				ampm = true;
			}
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < tokens.size(); i++) {
			Token t = tokens.get(i);
			int len = t.text.length();
			switch (t.kind) {
			case Token.LITERAL:
				buf.append(t.text);
				break;
			case Token.ELAPSED: {
				char c = t.text.charAt(0);
				double total = value * 24;
				// Elapsed codes count the whole span, not just the time of day: value 1.5 gives
				// [h] = 36. The result is padded to the length of the code text, so [mm] pads to
				// 2.
				long v = c == 'h' ? (long) Math.floor(day * 24 + hour) : c == 'm' ? (long) Math.floor(day * 1440 + hour * 60 + minute)
						: (long) Math.floor(day * 86400 + hour * 3600 + minute * 60 + second);
				if (total < 0) {
					v = 0;
				}
				buf.append(pad(v, t.text.length()));
				break;
			}
			case Token.AMPM: {
				boolean pm = hour >= 12;
				if (t.text.length() == 5) {
					String[] names = dateSymbols.getAmPmStrings();
					// The full marker uses the two dateSymbols names, or "AM"/"PM" when they are
					// missing. "A/P" prints its own first or third char, so "a/p" gives a
					// lowercase letter.
					buf.append(names != null && names.length >= 2 ? names[pm ? 1 : 0] : (pm ? "PM" : "AM"));
				} else {
					char a = t.text.charAt(0);
					char p = t.text.charAt(2);
					buf.append(pm ? p : a);
				}
				break;
			}
			case Token.CODE:
				if (t.text.equals(".")) {
					buf.append('.');
					int k = i + 1;
					int digits = 0;
					// The digit placeholders after '.' print the leading digits of subsec,
					// zero-padded to accuracy: accuracy 3 and subsec 50 give "050".
					while (k < tokens.size() && tokens.get(k).kind == Token.DIGIT) {
						k++;
						digits++;
					}
					if (digits > 0) {
						String s = pad(subsec, accuracy);
						buf.append(s.substring(0, Math.min(digits, s.length())));
						i = k - 1;
					}
				} else {
					buf.append(t.text);
				}
				break;
			case Token.DIGIT:
				// A stray placeholder in a date section: '0' prints a zero, '#' and '?' print
				// nothing.
				buf.append(t.text.equals("0") ? "0" : "");
				break;
			case Token.DATE: {
				char c = Character.toLowerCase(t.text.charAt(0));
				if (c == 'y' || c == 'e') {
					// y and yy give two digits (1999 shows "99"); longer y runs and any e run give
					// the full year.
					buf.append(len <= 2 && c == 'y' ? pad(year % 100, 2) : String.valueOf(year));
				} else if (c == 'm' && !isMinute(tokens, i)) {
					// m and mm give the padded month number; mmm gives the short name, mmmm the
					// full name, and five or more the first letter of the full name.
					if (len <= 2) {
						buf.append(pad(month, len));
					} else {
						String[] names = len == 3 ? dateSymbols.getShortMonths() : dateSymbols.getMonths();
						String name = names[month - 1];
						buf.append(len >= 5 ? name.substring(0, 1) : name);
					}
				} else if (c == 'm') {
					buf.append(pad(minute, Math.min(len, 2)));
				} else if (c == 'd') {
					// d and dd give the padded day of the month; ddd gives the short weekday and
					// dddd the full weekday.
					if (len <= 2) {
						buf.append(pad(dom, len));
					} else {
						String[] names = len == 3 ? dateSymbols.getShortWeekdays() : dateSymbols.getWeekdays();
						buf.append(weekday(names, dow));
					}
				} else if (c == 'h') {
					int h = hour;
					if (ampm) {
						// On the 12-hour clock, hour 0 shows as 12 and hour 13 as 1.
						h = hour % 12;
						if (h == 0) {
							h = 12;
						}
					}
					buf.append(pad(h, Math.min(len, 2)));
				} else if (c == 's') {
					buf.append(pad(second, Math.min(len, 2)));
				}
				break;
			}
			default:
				break;
			}
		}
		return buf.toString();
	}

	/** The weekday name; dayOfWeek counts 1 (Sunday) to 7. */
	private static String weekday(String[] names, int dayOfWeek) {
		// java.text-style arrays keep an empty slot 0 before Sunday
		if (names.length == 8) {
			return names[dayOfWeek];
		}
		// Any other array is taken as seven names starting with Sunday, so dayOfWeek 1 reads index
		// 0.
		return names[(dayOfWeek - 1 + names.length) % names.length];
	}

	private static String pad(long value, int width) {
		// Left-pads with zeros to width; longer values are never cut, and width 0 leaves the value
		// as it is.
		String s = String.valueOf(value);
		StringBuffer buf = new StringBuffer();
		for (int i = s.length(); i < width; i++) {
			buf.append('0');
		}
		return buf.append(s).toString();
	}

	/** The digit layout of a number section. */
	static final class NumberPattern {
		/**
		 * Every index field and analyseFraction's bounds point into this list, and format reads it
		 * again.
		 */
		final ArrayList<Token> tokens;
		/**
		 * -1 marks an absent decimal point, exponent or slash. Only the first of each counts; a
		 * later '.' prints as a literal.
		 */
		int decimalIndex = -1;
		int expIndex = -1;
		int slashIndex = -1;
		int intPlaceholders;
		int decimals;
		int percents;
		/**
		 * Each scaling comma divides by 1000. grouping is set by a comma that has digit
		 * placeholders on both sides.
		 */
		int scaleCommas;
		boolean grouping;
		boolean fraction;
		int denominatorDigits;
		int fixedDenominator;

		NumberPattern(ArrayList<Token> tokens) {
			this.tokens = tokens;
			int lastDigit = -1;
			for (int i = 0; i < tokens.size(); i++) {
				Token t = tokens.get(i);
				if (t.kind == Token.DIGIT) {
					lastDigit = i;
				} else if (t.kind == Token.CODE) {
					char c = t.text.charAt(0);
					if (c == '.' && decimalIndex < 0 && expIndex < 0) {
						decimalIndex = i;
					} else if (c == '%') {
						percents++;
					} else if ((c == 'E' || c == 'e') && expIndex < 0) {
						expIndex = i;
					} else if (c == '/' && slashIndex < 0) {
						slashIndex = i;
					}
				}
			}
			fraction = slashIndex >= 0;
			// For a non-fraction pattern, the integer placeholders end at the decimal point, else
			// at the exponent, else at the end.
			int intEnd = decimalIndex >= 0 ? decimalIndex : expIndex >= 0 ? expIndex : tokens.size();
			// A fraction pattern takes its layout from analyseFraction alone; decimals stays 0.
			if (fraction) {
				analyseFraction();
				return;
			}
			boolean seenDigit = false;
			for (int i = 0; i < intEnd; i++) {
				Token t = tokens.get(i);
				if (t.kind == Token.DIGIT) {
					intPlaceholders++;
					seenDigit = true;
				} else if (t.kind == Token.CODE && t.text.equals(",") && seenDigit) {
					if (nextIsDigit(i, intEnd)) {
						grouping = true;
					} else {
						scaleCommas++;
					}
				}
			}
			if (decimalIndex >= 0) {
				int end = expIndex >= 0 ? expIndex : tokens.size();
				for (int i = decimalIndex + 1; i < end; i++) {
					Token t = tokens.get(i);
					if (t.kind == Token.DIGIT) {
						decimals++;
					} else if (t.kind == Token.CODE && t.text.equals(",") && !nextIsDigit(i, end)) {
						scaleCommas++;
					}
				}
			}
			// With no placeholder at all there is nothing to scale.
			if (lastDigit < 0) {
				scaleCommas = 0;
			}
		}

		/**
		 * Commas are skipped when looking for the next placeholder; any other token ends the
		 * search.
		 */
		private boolean nextIsDigit(int i, int end) {
			for (int k = i + 1; k < end; k++) {
				Token t = tokens.get(k);
				if (t.kind == Token.DIGIT) {
					return true;
				}
				if (t.kind != Token.CODE || !t.text.equals(",")) {
					return false;
				}
			}
			return false;
		}

		private int numStart;
		private int numEnd;
		private int wholeEnd;

		private void analyseFraction() {
			// numerator digits run back from the slash; a whole part sits before a literal gap
			numEnd = slashIndex;
			numStart = slashIndex;
			while (numStart > 0 && tokens.get(numStart - 1).kind == Token.DIGIT) {
				numStart--;
			}
			wholeEnd = numStart;
			// A literal gap such as a space separates the whole part from the numerator. "# ?/?"
			// gives numStart 2, wholeEnd 1 and one integer placeholder. "?/?" has no whole part.
			while (wholeEnd > 0 && tokens.get(wholeEnd - 1).kind == Token.LITERAL) {
				wholeEnd--;
			}
			for (int i = 0; i < wholeEnd; i++) {
				if (tokens.get(i).kind == Token.DIGIT) {
					intPlaceholders++;
				}
			}
			StringBuffer fixed = new StringBuffer();
			// Literal digits after the slash fix the denominator: "# ?/16" gives 16. A '0'
			// placeholder that follows a literal digit extends it, so "?/10" gives 10.
			// Placeholders count toward denominatorDigits instead, and the first other token ends
			// the scan.
			for (int i = slashIndex + 1; i < tokens.size(); i++) {
				Token t = tokens.get(i);
				if (t.kind == Token.DIGIT && t.text.equals("0") && fixed.length() > 0 && denominatorDigits == 0) {
					fixed.append(t.text);
				} else if (t.kind == Token.DIGIT) {
					denominatorDigits++;
				} else if (t.kind == Token.LITERAL && Character.isDigit(t.text.charAt(0)) && denominatorDigits == 0) {
					fixed.append(t.text);
				} else {
					break;
				}
			}
			if (fixed.length() > 0) {
				fixedDenominator = Integer.parseInt(fixed.toString());
			}
			// A bare slash with nothing after it allows one-digit denominators.
			if (denominatorDigits == 0 && fixedDenominator == 0) {
				denominatorDigits = 1;
			}
		}

		String format(double v) {
			// Each % multiplies by 100 and each scaling comma divides by 1000. "0.0%" turns 0.256
			// into 25.6 and shows "25.6%".
			double scaled = v * Math.pow(100, percents) / Math.pow(1000, scaleCommas);
			if (fraction) {
				return formatFraction(scaled);
			}
			if (expIndex >= 0) {
				return formatScientific(scaled);
			}
			// Rounds half-up to the number of decimal placeholders, on the exact binary value of
			// the double.
			java.math.BigDecimal bd = new java.math.BigDecimal(scaled).setScale(decimals, java.math.RoundingMode.HALF_UP);
			String plain = bd.toPlainString();
			int dot = plain.indexOf('.');
			String intDigits = dot < 0 ? plain : plain.substring(0, dot);
			String fracDigits = dot < 0 ? "" : plain.substring(dot + 1);
			// A zero integer part is dropped, so '#' shows nothing and '0' supplies the zero: 0.5
			// gives ".50" under "#.00" and "0.50" under "0.00".
			if (intDigits.equals("0")) {
				intDigits = "";
			}
			int intEnd = decimalIndex >= 0 ? decimalIndex : tokens.size();
			StringBuffer out = new StringBuffer();
			out.append(fillInteger(0, intEnd, intDigits));
			if (decimalIndex >= 0) {
				out.append(fillDecimals(decimalIndex, tokens.size(), fracDigits));
			}
			return out.toString();
		}

		/** Writes the integer digits into the placeholders of tokens[from, to), right to left. */
		private String fillInteger(int from, int to, String digits) {
			int zeros = 0;
			int first = -1;
			for (int i = from; i < to; i++) {
				Token t = tokens.get(i);
				if (t.kind == Token.DIGIT) {
					if (first < 0) {
						first = i;
					}
					if (!t.text.equals("#") && first >= 0) {
						zeros++;
					}
				}
			}
			// With no placeholders in range, only the literals are written.
			if (first < 0) {
				StringBuffer lit = new StringBuffer();
				for (int i = from; i < to; i++) {
					appendLiteral(lit, tokens.get(i));
				}
				return lit.toString();
			}
			if (grouping) {
				// leading literals, then the grouped number, then the rest after the last placeholder
				StringBuffer buf = new StringBuffer();
				for (int i = from; i < first; i++) {
					appendLiteral(buf, tokens.get(i));
				}
				String d = digits;
				// The placeholders from the first '0' onward set a minimum digit count, so zero
				// under "#,##0" still shows "0".
				int needed = 0;
				for (int i = first; i < to; i++) {
					Token t = tokens.get(i);
					if (t.kind == Token.DIGIT && t.text.equals("0")) {
						needed = countDigitsFrom(i, to);
						break;
					}
				}
				while (d.length() < needed) {
					d = "0" + d;
				}
				StringBuffer grouped = new StringBuffer();
				for (int i = 0; i < d.length(); i++) {
					// Commas go every three digits from the right: 1234567 gives "1,234,567". In
					// this path only the literals before the first placeholder and after the last
					// one are written.
					if (i > 0 && (d.length() - i) % 3 == 0) {
						grouped.append(',');
					}
					grouped.append(d.charAt(i));
				}
				buf.append(grouped);
				int last = first;
				for (int i = first; i < to; i++) {
					if (tokens.get(i).kind == Token.DIGIT) {
						last = i;
					}
				}
				for (int i = last + 1; i < to; i++) {
					appendLiteral(buf, tokens.get(i));
				}
				return buf.toString();
			}
			StringBuffer rev = new StringBuffer();
			int di = digits.length() - 1;
			// Unfilled '0' placeholders print zeros, '?' prints spaces and '#' prints nothing.
			// Literals keep their place: "00-00" with 1234 gives "12-34".
			for (int i = to - 1; i >= from; i--) {
				Token t = tokens.get(i);
				if (t.kind == Token.DIGIT) {
					if (di >= 0) {
						if (i == first) {
							rev.append(new StringBuffer(digits.substring(0, di + 1)).reverse());
							di = -1;
						} else {
							rev.append(digits.charAt(di--));
						}
					} else if (t.text.equals("0")) {
						rev.append('0');
					} else if (t.text.equals("?")) {
						rev.append(' ');
					}
				} else {
					StringBuffer lit = new StringBuffer();
					appendLiteral(lit, t);
					// Each literal is reversed before it is added, because the whole buffer is
					// reversed at the end.
					rev.append(lit.reverse());
				}
			}
			return rev.reverse().toString();
		}

		private int countDigitsFrom(int i, int to) {
			int n = 0;
			for (int k = i; k < to; k++) {
				if (tokens.get(k).kind == Token.DIGIT) {
					n++;
				}
			}
			return n;
		}

		private String fillDecimals(int dot, int to, String digits) {
			StringBuffer buf = new StringBuffer();
			// trailing zeros under # disappear, under ? become spaces
			int keep = digits.length();
			int placeholder = 0;
			// kinds records each decimal placeholder char, so trimming can tell '0' from '#' and
			// '?'.
			int[] kinds = new int[digits.length()];
			for (int i = dot + 1; i < to; i++) {
				Token t = tokens.get(i);
				if (t.kind == Token.DIGIT && placeholder < kinds.length) {
					kinds[placeholder++] = t.text.charAt(0);
				}
			}
			// Trailing zeros are trimmed unless they sit under '0'. 1.5 shows "1.5" under "0.0#"
			// and "1.5 " under "0.0?", where the '?' keeps a space.
			while (keep > 0 && digits.charAt(keep - 1) == '0' && kinds[keep - 1] != '0') {
				keep--;
			}
			boolean anyShown = false;
			for (int i = 0; i < kinds.length; i++) {
				if (i < keep || kinds[i] == '?') {
					anyShown = true;
				}
			}
			if (anyShown || decimals == 0) {
				buf.append('.');
			} else {
				buf.append('.');
			}
			// The point is always written, so 2 under "0.#" shows "2.".
			int p = 0;
			for (int i = dot + 1; i < to; i++) {
				Token t = tokens.get(i);
				if (t.kind == Token.DIGIT) {
					if (p < keep) {
						buf.append(digits.charAt(p));
					} else if (kinds[p] == '?') {
						buf.append(' ');
					}
					p++;
				} else {
					appendLiteral(buf, t);
				}
			}
			return buf.toString();
		}

		private void appendLiteral(StringBuffer buf, Token t) {
			if (t.kind == Token.LITERAL) {
				// Grouping commas never print. '%' and any other code, such as a later '.', print
				// as written.
				buf.append(t.text);
			} else if (t.kind == Token.CODE) {
				char c = t.text.charAt(0);
				if (c == '%') {
					buf.append('%');
				} else if (c != ',') {
					buf.append(t.text);
				}
			} else if (t.kind == Token.AT || t.kind == Token.GENERAL) {
				// nothing for text and General in a number section
			}
		}

		private String formatScientific(double v) {
			int exponent = 0;
			// With two or more integer placeholders, the exponent drops to a multiple of their
			// count. "##0.0E+0" shows 12345 as "12.3E+3".
			int step = Math.max(1, intPlaceholders);
			if (v != 0) {
				exponent = (int) Math.floor(Math.log10(v));
				if (step > 1) {
					exponent = (int) Math.floor((double) exponent / step) * step;
				} else {
					exponent = exponent - (intPlaceholders - 1 > 0 ? intPlaceholders - 1 : 0);
				}
			}
			double mantissa = v / Math.pow(10, exponent);
			java.math.BigDecimal bd = new java.math.BigDecimal(mantissa).setScale(decimals, java.math.RoundingMode.HALF_UP);
			// Rounding can push a one-digit mantissa to 10, which moves the exponent on: 9.96
			// under "0.0E+00" shows "1.0E+01".
			if (step == 1 && bd.compareTo(java.math.BigDecimal.TEN) >= 0) {
				exponent++;
				bd = new java.math.BigDecimal(v / Math.pow(10, exponent)).setScale(decimals, java.math.RoundingMode.HALF_UP);
			}
			String plain = bd.toPlainString();
			int dot = plain.indexOf('.');
			String intDigits = dot < 0 ? plain : plain.substring(0, dot);
			String fracDigits = dot < 0 ? "" : plain.substring(dot + 1);
			// A zero integer digit is dropped only for a nonzero value, so zero still shows its
			// digit.
			if (intDigits.equals("0") && v != 0) {
				intDigits = "";
			}
			StringBuffer out = new StringBuffer();
			int intEnd = decimalIndex >= 0 ? decimalIndex : expIndex;
			out.append(fillInteger(0, intEnd, intDigits));
			if (decimalIndex >= 0) {
				out.append(fillDecimals(decimalIndex, expIndex, fracDigits));
			}
			String expCode = tokens.get(expIndex).text;
			// The E keeps its case. A negative exponent always shows '-', but a positive one shows
			// '+' only under "E+".
			out.append(expCode.charAt(0));
			if (exponent < 0) {
				out.append('-');
			} else if (expCode.charAt(1) == '+') {
				out.append('+');
			}
			// The placeholders after the exponent code set its minimum width; the tokens after
			// them print as literals.
			int expDigits = 0;
			int k = expIndex + 1;
			while (k < tokens.size() && tokens.get(k).kind == Token.DIGIT) {
				expDigits++;
				k++;
			}
			out.append(pad(Math.abs(exponent), Math.max(1, expDigits)));
			StringBuffer rest = new StringBuffer();
			for (; k < tokens.size(); k++) {
				appendLiteral(rest, tokens.get(k));
			}
			return out.append(rest).toString();
		}

		private String formatFraction(double v) {
			long whole = intPlaceholders > 0 ? (long) Math.floor(v) : 0;
			long[] nd = bestFraction(v - whole, denominatorDigits, fixedDenominator);
			// A fraction that rounds up to n/n carries into the whole part: 0.99 under "# ?/?"
			// gives 1/1, which shows as "1".
			if (nd[0] == nd[1] && nd[1] != 0 && intPlaceholders > 0) {
				whole++;
				nd[0] = 0;
			}
			StringBuffer out = new StringBuffer();
			if (intPlaceholders > 0) {
				// A zero whole part with a nonzero fraction gets no digits, so '#' leaves it
				// blank.
				out.append(fillInteger(0, wholeEnd, whole == 0 && nd[0] != 0 ? "" : String.valueOf(whole)));
				if (whole == 0 && nd[0] == 0) {
					// keep the zero of "0 ?/?" style formats
					if (out.toString().trim().length() == 0) {
						out.setLength(0);
						out.append('0');
					}
				}
			}
			// With no fractional part, only the whole part is shown, or "0" when that is blank.
			if (nd[0] == 0 && intPlaceholders > 0) {
				return out.toString().trim().length() == 0 ? "0" : out.toString();
			}
			// The literals between the whole part and the numerator, such as the space, are
			// copied.
			for (int i = wholeEnd; i < numStart; i++) {
				appendLiteral(out, tokens.get(i));
			}
			// Numerator and denominator print as plain numbers; the placeholders only limit the
			// denominator's size.
			out.append(nd[0]).append('/').append(nd[1]);
			return out.toString();
		}
	}

	/** The closest fraction to v (0 <= v < 1) with at most the given denominator digits. */
	static long[] bestFraction(double v, int digits, int fixed) {
		if (fixed > 0) {
			// A fixed denominator only rounds the numerator: 0.3 over 16 gives round(4.8) = 5, so
			// 5/16.
			return new long[] { Math.round(v * fixed), fixed };
		}
		// Every denominator from 1 to 10^digits - 1 is tried, with digits clamped to 1 to 4, so
		// the largest is 9999.
		long maxDen = (long) Math.pow(10, Math.max(1, Math.min(digits, 4))) - 1;
		long bestN = 0;
		long bestD = 1;
		double bestErr = Math.abs(v);
		for (long d = 1; d <= maxDen; d++) {
			long n = Math.round(v * d);
			double err = Math.abs(v - (double) n / d);
			// Only a strictly better error, by more than 1e-12, replaces the best, so the smallest
			// denominator wins a tie: 0.5 gives 1/2, not 2/4.
			if (err < bestErr - 1e-12) {
				bestErr = err;
				bestN = n;
				bestD = d;
			}
		}
		return new long[] { bestN, bestD };
	}

	/**
	 * Parses a typed fraction ("1/4", "2 3/8", "-1 1/2") into record.number, with record.index
	 * the fraction format to give the cell ("# ?/?" or "# ??/??").
	 * 
	 * @throws NumberFormatException when the text is no fraction
	 */
	public void parseFractionalString(FormatStrMgr formatStrMgr, String text, ParseRecord record) {
		String s = text.trim();
		boolean negative = false;
		if (s.startsWith("-")) {
			negative = true;
			s = s.substring(1).trim();
		} else if (s.startsWith("+")) {
			s = s.substring(1).trim();
		}
		int slash = s.indexOf('/');
		// The slash needs text on both sides.
		if (slash <= 0 || slash == s.length() - 1) {
			throw new NumberFormatException(text);
		}
		long whole = 0;
		String numText = s.substring(0, slash).trim();
		int space = numText.lastIndexOf(' ');
		// Text before the last space in the numerator part is the whole number: "2 3/8" gives 2 +
		// 3/8 = 2.375.
		if (space > 0) {
			whole = parseDigits(numText.substring(0, space).trim());
			numText = numText.substring(space + 1);
		}
		String denText = s.substring(slash + 1).trim();
		long num = parseDigits(numText);
		long den = parseDigits(denText);
		// A zero denominator fails. A mixed number also fails when its numerator is at least the
		// denominator, but "5/4" on its own is accepted as 1.25.
		if (den == 0 || (space > 0 && num >= den)) {
			throw new NumberFormatException(text);
		}
		double value = whole + (double) num / den;
		record.number = negative ? -value : value;
		// A denominator of two or more digits picks the two-digit fraction format. With no
		// manager, the fixed index 12 is used as it stands.
		String format = denText.length() >= 2 ? "# ??/??" : "# ?/?";
		record.index = formatStrMgr == null ? 12 : formatStrMgr.findIndex(format);
	}

	private static long parseDigits(String s) {
		if (s.length() == 0) {
			throw new NumberFormatException(s);
		}
		for (int i = 0; i < s.length(); i++) {
			// Character.isDigit also accepts non-ASCII digits, which Long.parseLong reads too. A
			// value too large for a long makes parseLong throw NumberFormatException.
			if (!Character.isDigit(s.charAt(i))) {
				throw new NumberFormatException(s);
			}
		}
		return Long.parseLong(s);
	}
}
