/*
 * Converts spreadsheet-style number and date format strings between a locale-specific form typed
 * by the user and a locale-neutral raw form, one character at a time. toRawFormat maps the system
 * locale's separators, color names, date letters, currency and "General" word to the neutral
 * symbols. It escapes other literals with a backslash and throws FormatException for combinations
 * it rejects. toUserFormat runs the other way and decides from context whether 'm' means month or
 * minute. Both read the symbol tables built in the constructor and share the scanning helpers for
 * quoted text, bracketed sections and placeholder neighbours; null input returns null.
 */
package com.tf.cvcalc.base.format;

import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.util.CodeUtils;

import java.util.Locale;

public class FormatConverter {

  /**
   * Neutral-locale symbols (empty language and country): the raw-format side of each mapping.
   */
  GeneralFormatSymbols m_defaultGeneralFormatSymbols;
  DateFormatSymbols    m_defaultDateFormatSymbols;
  /**
   * System-locale symbols: the user-format side; the general symbols also take the UI and
   * application locales.
   */
  DecimalFormatSymbols m_localeDecimalFormatSymbols;
  GeneralFormatSymbols m_localeGeneralSymbols;
  DateFormatSymbols    m_localeDateFormatSymbols;

  /**
   * Locale values are read only here, so a converter keeps the symbols it saw when it was built.
   */
  public FormatConverter() {
    Locale l = new Locale("", ""); //$NON-NLS-1$ //$NON-NLS-2$
    m_defaultGeneralFormatSymbols = new GeneralFormatSymbols(l);
    m_defaultDateFormatSymbols = new DateFormatSymbols(l);

    m_localeDecimalFormatSymbols = new DecimalFormatSymbols(TFLocale.getSystemLocale());
    m_localeGeneralSymbols = new GeneralFormatSymbols(TFLocale.getSystemLocale(), TFLocale.getUILocale(), TFLocale.getApplicationLocale());
    m_localeDateFormatSymbols = new DateFormatSymbols(TFLocale.getSystemLocale());
  }

  /**
   * Copies chars[i] without testing it, then copies onward until dest has been copied or the array
   * ends; returns dest's index, or chars.length if dest is never found. Because the first char is
   * skipped, an opening quote cannot end a quoted run. Example: "[Red]x", i=0, dest ']' appends
   * "[Red]" and returns 4; the caller's loop increment then moves past the bracket.
   */
  private int appendToMeetDestChar(StringBuffer buffer, char[] chars, int i, char dest) {
    buffer.append(chars[i++]);
    for (; i < chars.length; i++) {
      buffer.append(chars[i]);
      if (chars[i] == dest)
        break;
    }
    return i;
  }

  /**
   * Only the three placeholder characters count here; digits 1-9 do not.
   */
  private boolean isDigit(char c) {
    return c == '#' || c == '0' || c == '?';
  }

  /**
   * True when the character just before or just after index is a placeholder, e.g. "0.00" at index
   * 1 is true, "a.b" at index 1 is false.
   */
  private boolean isNeighborNumber(char chars[], int index) {
    int prevIndex = index - 1;
    int nextIndex = index + 1;
    return ((prevIndex >= 0 && isDigit(chars[prevIndex])) ? true : (nextIndex < chars.length && isDigit(chars[nextIndex])) ? true : false);
  }

  /**
   * Scans forward from index, stepping over backslash-escaped characters, the 'm' letters and the
   * locale date and time separators. Reports whether the first other character is 's' in either
   * case.
   */
  private boolean isNextSecondSymbol(char chars[], int index) {
    int beginIndex = index;

    char dateSeperator = m_localeDateFormatSymbols.getDateSeperator();
    char timeSeperator = m_localeDateFormatSymbols.getTimeSeperator();

    // Used to read 'm' as minutes when seconds follow: for "mm:ss" from index 0, both 'm's are
    // skipped, ':' is skipped if it is the locale time separator, and 's' gives true.
    for (; index < chars.length; index++) {
      char c = Character.toLowerCase(chars[index]);
      if (c == '"')
        index = skipToEndOfString(chars, beginIndex);
      else if (c == '\\')
        index++;
      else if (c == timeSeperator || c == dateSeperator || c == 'm') {
        continue;
      } else
        return (c == 's');
    }
    return false;
  }

  /**
   * Characters that toUserFormat writes bare after a raw backslash; any other escaped character
   * gets the locale char separator in front.
   */
  private static final boolean isNormalChar(char c) {
    return (c == 'C' || c == 'F' || c == 'f' || c == 'I' || c == 'i' || c == 'J' || c == 'j'
            || c == 'K' || c == 'k' || c == 'L' || c == 'l' || c == 'O' || c == 'o' || c == 'P'
            || c == 'p' || c == 'Q' || c == 'q' || c == 'T' || c == 'U' || c == 'u' || c == 'V'
            || c == 'v' || c == 'W' || c == 'w' || c == 'X' || c == 'x' || c == 'Z' || c == 'z'
            || c == '$' || c == '&' || c == 0x0027 || c == '(' || c == ')' || c == '+' || c == '<'
            || c == '=' || c == '>' || c == 0x005c || c == 0x20a9 || c == '^' || c == '_'
            || c == '{' || c == '|' || c == '}' || c == '~');
  }

  /**
   * Returns the index of the first '"' at or after i that is not followed by another '"'; a
   * doubled quote is stepped over as one escaped quote. Returns chars.length when none is found.
   */
  private int skipToEndOfString(char[] chars, int i) {
    for (; i < chars.length; i++) {
      if (chars[i] == '"') {
        if (i + 1 < chars.length && chars[i + 1] == '"')
          i++;
        else
          break;
      }
    }

    return i;
  }

  /**
   * isDefaultLocale chooses which color-name table the input is matched against; output colors are
   * always neutral names.
   */
  public final String toRawFormat(String inFormat, boolean isDefaultLocale) {
    if (inFormat == null) {
      return null;
    }

    // Only the first row is used; next to a placeholder, the first character of its first entry is
    // kept with its trailing zeros, like a decimal point.
    String[][] zoneStrings = (String[][]) DecimalFormatSymbols.cachedLocaleData.get(TFLocale.getSystemLocale());

    String[] zones = zoneStrings[0];
    char[] chars = inFormat.toCharArray();

    StringBuffer buffer = new StringBuffer(chars.length);

    // isDateType is set by date letters and cleared at each ';'. isDigitNumber latches on the
    // first placeholder and is never cleared, so the check at the end of the loop rejects
    // "0;yyyy": at 'y' both flags are true.
    boolean isDateType = false;
    boolean isDigitNumber = false;
    // set by digits and by 'g' / 'b' chars; allows '/' to be used as a fraction symbol
    boolean hasNumberPart = false;

    for (int i = 0; i < chars.length; i++) {

      boolean isNeighborNumber = isNeighborNumber(chars, i);

      char c = chars[i];

      if (!isDigitNumber) {
        isDigitNumber = isDigit(c);
      }

      // With ',' as the locale decimal separator, "0,00" becomes "0.00"; the zeros after it are
      // copied here so they are not processed again.
      if (c == m_localeDecimalFormatSymbols.getDecimalSeparator() && isNeighborNumber) {
        buffer.append('.');
        for (; (i + 1) < chars.length && chars[i + 1] == '0'; i++) {
          buffer.append('0');
        }
        continue;
      }

      if (zoneStrings != null && zones != null) {
        if (isNeighborNumber && c == zones[0].charAt(0)) {
          buffer.append(zones[0].charAt(0));
          for (; (i + 1) < chars.length && chars[i + 1] == '0'; i++) {
            buffer.append('0');
          }
          continue;
        }
      }

      // With '.' as the grouping separator, "#.##0" becomes "#,##0"; a separator before '?' is
      // left to later branches.
      if (c == m_localeDecimalFormatSymbols.getGroupingSeparator() && i > 0 && chars[i - 1] == '#'
          && (i + 1 >= chars.length || chars[i + 1] != '?')) { // 1000s grouping
        buffer.append(',');
        continue;
      }

      if (c == '[') {

        // color table를 확인.. 지원하는 color 인지 검사..
        boolean containsColor = false;
        String[] colors;

        if (isDefaultLocale)
          colors = m_defaultGeneralFormatSymbols.getColors();
        else
          colors = m_localeGeneralSymbols.getColors();

        for (int j = 0; j < colors.length; j++) {

          // The match must be closed by ']'. The output takes the neutral name at the same index
          // j, which assumes both color tables list colors in the same order. i ends on the ']'.
          if (CodeUtils.isEqualIgnoreCase(chars, i + 1, colors[j])
              && i + colors[j].length() + 1 < chars.length
              && (chars[i + colors[j].length() + 1] == ']')) {
            containsColor = true;
            buffer.append('[');
            buffer.append(m_defaultGeneralFormatSymbols.getColors()[j]);
            buffer.append(']');
            i += colors[j].length() + 1;// color chars length + ']'
            break;
          }
        }

        if (!containsColor) {
          // A bracket that is not a color is copied verbatim through its ']'. If the character
          // before ']' is the locale hour symbol, that one character in the buffer is swapped for
          // the neutral hour symbol. pos counts back 2 when ']' was copied and 1 when the input
          // ended first.
          i = appendToMeetDestChar(buffer, chars, i, ']');

          // The position is counted back from the end of the buffer, past the ']' when one was
          // copied.
          if (chars[i - 1] == m_localeDateFormatSymbols.getHourSymbol()) {
            int pos = buffer.length() - (i < chars.length ? 2 : 1);
            buffer.delete(pos, pos + 1);
            buffer.replace(pos, pos, "" + m_defaultDateFormatSymbols.getHourSymbol());
            isDateType = true;
          }
        }

      } else if (c == '\"') {
        // The quoted literal is copied with both quotes; i ends on the closing quote.
        i = appendToMeetDestChar(buffer, chars, i, '\"');
      } else if (c == '!') {
        // '!' escapes the next character, which becomes a backslash pair; a trailing '!' throws.
        if (i == chars.length - 1)
          throw new FormatException("char after ! must be needed !");
        c = chars[++i];
        buffer.append('\\');
        buffer.append(c);
      } else if (!LocaleTable.isCJKLocale()
          && CodeUtils.isEqual(chars, i, m_localeDecimalFormatSymbols.getCurrencySymbol())) {
        buffer.append(FormatStrValues.strCurrencySymbol[1]);
        i += m_localeDecimalFormatSymbols.getCurrencySymbol().length() - 1;
      } else if (LocaleTable.isCJKLocale()
          && CodeUtils.isEqual(chars, i, m_localeDecimalFormatSymbols.getCurrencySymbol())) {
        if (TFLocale.getSystemLocale().equals("zh_CN")) {
          buffer.append("\\\uff04");
        } else {
          buffer.append(FormatStrValues.strCurrencySymbol[1]);
        }
      } else if (CodeUtils.isEqualIgnoreCase(chars, i, m_localeGeneralSymbols.getGeneral())) {

        buffer.append(m_defaultGeneralFormatSymbols.getGeneral());
        i += m_localeGeneralSymbols.getGeneral().length() - 1;

      }

      else if (c == '#' || c == '?' || (c >= '0' && c <= '9')) {
        hasNumberPart = true;
        buffer.append(chars[i]);
      } else if (c == ';') {
        // A new section clears date state, but isDigitNumber stays latched.
        buffer.append(chars[i]);
        isDateType = false;
      } else if (c == '_' || c == '*') {
        if (i == chars.length - 1)
          throw new FormatException("width char must be needed !");
        buffer.append(chars[i++]);
        buffer.append(chars[i]);
      } else if (c == '/') {
        // '/' is a date separator, a fraction bar after a number part ("# ?/?"), or follows 'e';
        // otherwise, e.g. a leading '/', it throws.
        if (isDateType || hasNumberPart) {
          buffer.append(c);
        } else if (buffer.length() > 0 && buffer.charAt(buffer.length() - 1) == 'e') {
          isDateType = true;
          buffer.append(c);
        } else {
          throw new FormatException("illegal usage of '/' !");
        }

      } else if (c == '%') {
        if (isDateType)
          throw new FormatException(
              "both date type and percent symbol is not used cuncurrently !");

        // Before any placeholder, '%' stays bare only if a placeholder follows later: "%0" keeps
        // it, while a lone "%" becomes "\%".
        if (isDigitNumber) {
          buffer.append(c);
        } else {
          // check whether digit follows
          boolean followDigit = false;
          for (int ii = i + 1; ii < chars.length; ii++) {
            if (isDigit(chars[ii])) {
              followDigit = true;
              break;
            }
          }
          if (followDigit) {
            buffer.append(c);
          } else {
            buffer.append('\\');
            buffer.append(c);
          }
        }
      } else if ((c == 'E' || c == 'e') && isDigitNumber) {
        buffer.append(c);
        if (((i + 1) < chars.length) && (chars[i + 1] == '+' || chars[i + 1] == '-'))
          buffer.append(chars[++i]);
      } else if (c == 'e' || (isDateType && c == ':')) {
        buffer.append(c);
      } else if (CodeUtils.isEqualIgnoreCase(chars, i, "AM/PM")) {
        buffer.append(chars, i, 5);
        i += 4;
      } else if (CodeUtils.isEqualIgnoreCase(chars, i, "A/P")) {
        buffer.append(chars, i, 3);
        i += 2;
      } else if (Character.toLowerCase(c) == Character.toLowerCase(m_localeDateFormatSymbols
                                                                       .getYearSymbol())) {
        buffer.append(m_defaultDateFormatSymbols.getYearSymbol());
        isDateType = true;
      } else if (Character.toLowerCase(c) == Character.toLowerCase(m_localeDateFormatSymbols
                                                                       .getMonthSymbol())) {
        buffer.append(m_defaultDateFormatSymbols.getMonthSymbol());
        isDateType = true;
      } else if (Character.toLowerCase(c) == Character.toLowerCase(m_localeDateFormatSymbols
                                                                       .getDaySymbol())) {
        buffer.append(m_defaultDateFormatSymbols.getDaySymbol());
        isDateType = true;
      } else if (Character.toLowerCase(c) == Character.toLowerCase(m_localeDateFormatSymbols
                                                                       .getHourSymbol())) {
        buffer.append(m_defaultDateFormatSymbols.getHourSymbol());
        isDateType = true;
      } else if (Character.toLowerCase(c) == Character.toLowerCase(m_localeDateFormatSymbols
                                                                       .getMinuteSymbol())) {
        buffer.append(m_defaultDateFormatSymbols.getMinuteSymbol());
        isDateType = true;
      } else if (Character.toLowerCase(c) == Character.toLowerCase(m_localeDateFormatSymbols
                                                                       .getSecondSymbol())) {
        buffer.append(m_defaultDateFormatSymbols.getSecondSymbol());
        isDateType = true;
      }
      else if (c == 'g' || c == 'G') {
        hasNumberPart = true;
        buffer.append(c);
        continue;
      }

      else if (c == 'n' || c == 'N') {
        throw new FormatException("contains char n !");
      } else if (c == 'b' || c == 'B') {
        if (isDigitNumber)
          throw new FormatException(
              "both digit type and b char is not used cuncurrently !");

        hasNumberPart = true;
        buffer.append(c);
      } else if (c == 'a' || c == 'A') {

        // A run of three or more 'a's is copied as-is; one or two are escaped one by one ("aa"
        // becomes "\a\a"). i is then set back to the run's last character for the loop increment.
        int aCharCount = 0;
        int index = i;
        while ((index < chars.length) && (chars[index] == 'a' || chars[index] == 'A')) {
          aCharCount++;
          index++;
        }
        if (aCharCount > 2) {
          while (i < index) {
            buffer.append(chars[i]);
            i++;
          }
        } else {
          while (i < index) {
            buffer.append('\\');
            buffer.append(chars[i]);
            i++;
          }
        }
        i = i - 1;
      } else if (CodeUtils.isEqual(chars, i, "\u4E0A"/* 上 */+ "\u5348"/* 午 */+ "/" + "\u4E0B"
          + "\u5348")) {

        buffer.append(chars, i, 5);
        i += 4;
      } else if (c == '@') {
        buffer.append(c);// 이는 cell text 그자체를 표현함. 이를 구현하기 위해서는 각각 cell 내용에 대해 구현해보아야 할듯.
      }

      else {
        // 날짜 seperator
        if (c == m_localeDateFormatSymbols.getDateSeperator() && isDateType) {
          buffer.append('/');
        } else if (c == ' ' && isDateType) {
          buffer.append('\\');
          buffer.append(c);
        }

        else if (c == '-' && isDateType) {
          buffer.append('\\');
          buffer.append(c);
        }

        else if (c == '.' && isDateType) {
          buffer.append('/');
        }

        else if (c == '\\' && isDateType && i + 1 < chars.length) {
          buffer.append(c);
          i++;
          buffer.append(chars[i]);
        }

        else {
          buffer.append('\\');
          buffer.append(chars[i]);
        }
      }

      // Catches a date letter after any placeholder, or a placeholder after any date letter, even
      // across sections.
      if (isDateType && isDigitNumber) {
        throw new FormatException("both digit and date type is not used cuncurrently !");
      }

    }

    return buffer.toString();
  }

  public final String toUserFormat(String inFormat) {
    if (inFormat == null)
      return null;

    char[] chars = inFormat.toCharArray();

    StringBuffer buffer = new StringBuffer(chars.length);

    // isDateType marks a time context (after an hour, minute or second) so the next 'm' is read as
    // minutes; isPrevCharDate latches after any date letter so later '/' becomes the locale date
    // separator.
    boolean isDateType = false;
    boolean isPrevCharDate = false;

    for (int i = 0; i < chars.length; i++) {

      char c = chars[i];
      boolean isNeighborNumber = isNeighborNumber(chars, i);

      // This is the reverse of the raw mapping: '.' beside a placeholder and ',' before '#' take
      // the locale separators.
      if (c == '.' && isNeighborNumber) {
        buffer.append(m_localeDecimalFormatSymbols.getDecimalSeparator());
      } else if (c == ',' && ((i + 1) < chars.length && (chars[i + 1] == '#'))) { // 1000s grouping
        buffer.append(m_localeDecimalFormatSymbols.getGroupingSeparator());
      }

      else if (c == '[') {
        boolean containsColor = false;

        // color table를 확인.. 지원하는 color 인지 검사..
        String[] colors = m_defaultGeneralFormatSymbols.getColors();

        // Matches neutral names and emits the locale name at the same index.
        for (int j = 0; j < colors.length; j++) {
          if (CodeUtils.isEqualIgnoreCase(chars, i + 1, colors[j])
              && i + colors[j].length() + 1 < chars.length
              && (chars[i + colors[j].length() + 1] == ']')) {
            containsColor = true;
            buffer.append('[');
            buffer.append(m_localeGeneralSymbols.getColors()[j]);
            buffer.append(']');
            i += colors[j].length() + 1; // color chars length + ']'
            break;
          }
        }

        if (!containsColor) {
          i = appendToMeetDestChar(buffer, chars, i, ']');

          // The neutral 'h' before ']' (e.g. "[h]") is replaced in the buffer by the locale hour
          // symbol, using the same pos arithmetic as toRawFormat.
          if (chars[i - 1] == 'h') {
            int pos = buffer.length() - (i < chars.length ? 2 : 1);
            buffer.delete(pos, pos + 1);
            buffer.replace(pos, pos, "" + m_localeDateFormatSymbols.getHourSymbol());
            isPrevCharDate = true;
          }
        }

      } else if ((CodeUtils.isEqual(chars, i, "\"" + "\\" + "\"")) // "\""
          || (TFLocale.getSystemLocale().equals("zh_CN") && (CodeUtils.isEqual(chars, i, "\"" + "\uff04" + "\"")))) {
        if (LocaleTable.isCJKLocale()) {
          buffer.append(this.m_localeDecimalFormatSymbols.getCurrencySymbol());
        } else {
          buffer.append('\\');
        }
        i += 2;
      } else if (c == '\"') {

        String condition = FormatStrValues.strCurrencySymbol[1];
        // If the raw currency string starts here and ends with a quote, its display form is
        // written; otherwise the quoted literal is copied unchanged.
        if (CodeUtils.isEqual(chars, i, condition) && (chars[i + condition.length() - 1] == '\"')) {
          buffer.append(FormatStrValues.strCurrencySymbolForView[1]);
          i = (i + condition.length()) - 1;
        } else {
          i = appendToMeetDestChar(buffer, chars, i, '\"');
        }

      } else if (c == '\\') {

        // A trailing backslash ends conversion and is dropped.
        if (i + 1 >= chars.length)
          break;
        c = chars[++i];

        if (c == '$' || c == '-' || c == ' ' || c == '/' || isNormalChar(c)) {
          buffer.append(c);
        } else {
          buffer.append(m_localeDateFormatSymbols.getCharSeperator());
          buffer.append(c);
        }
      } else if (CodeUtils.isEqual(chars, i, m_defaultGeneralFormatSymbols.getGeneral())) {

        buffer.append(m_localeGeneralSymbols.getGeneral());
        i += m_defaultGeneralFormatSymbols.getGeneral().length() - 1;
      } else if (c == '#' || c == '?' || (c >= '0' && c <= '9')) {
        buffer.append(chars[i]);
      } else if (c == ';') {
        buffer.append(chars[i]);
      }

      else if (c == '_' || c == '*') {// we don't care the width info needed.
        buffer.append(chars[i++]);
        buffer.append(chars[i]);
      } else if (CodeUtils.isEqualIgnoreCase(chars, i, "AM/PM")) {
        buffer.append(chars, i, 5);
        i += 4;
      } else if (CodeUtils.isEqualIgnoreCase(chars, i, "A/P")) {
        buffer.append(chars, i, 3);
        i += 2;
      } else if (Character.toLowerCase(c) == Character.toLowerCase(m_defaultDateFormatSymbols
                                                                       .getYearSymbol())) {
        buffer.append(m_localeDateFormatSymbols.getYearSymbol());
        isDateType = false;
        isPrevCharDate = true;
      } else if (Character.toLowerCase(c) == 'm') {

        // For "h:mm" the preceding hour makes 'm' minutes; for "mm:ss" the lookahead does; for
        // "mm/dd" neither applies, so it is month.
        if (isDateType || isNextSecondSymbol(chars, i)) {
          buffer.append(m_localeDateFormatSymbols.getMinuteSymbol());
          isDateType = true;
        } else {
          buffer.append(m_localeDateFormatSymbols.getMonthSymbol());
          isDateType = false;
        }
        isPrevCharDate = true;
      } else if (Character.toLowerCase(c) == Character.toLowerCase(m_defaultDateFormatSymbols
                                                                       .getDaySymbol())) {
        buffer.append(m_localeDateFormatSymbols.getDaySymbol());
        isDateType = false;
        isPrevCharDate = true;
      }

      else if (Character.toLowerCase(c) == Character.toLowerCase(m_defaultDateFormatSymbols
                                                                       .getHourSymbol())) {
        buffer.append(m_localeDateFormatSymbols.getHourSymbol());
        isDateType = true;
        isPrevCharDate = true;
      }

      else if (Character.toLowerCase(c) == Character.toLowerCase(m_defaultDateFormatSymbols
                                                                       .getSecondSymbol())) {
        buffer.append(m_localeDateFormatSymbols.getSecondSymbol());
        isDateType = true;
        isPrevCharDate = true;
      } else if (c == 'E' || c == 'e' || c == 'g' || c == 'G' || c == 'a' || c == 'A') {
        buffer.append(c);
        isPrevCharDate = true;
      } else if (c == '%' || c == '+' || c == '-' || c == ' ') {
        buffer.append(c);
      }

      else if (CodeUtils.isEqual(chars, i, "上"/* 上 */+ "午"/* 午 */+ "/" + "下"/* 下 */+ "午"/* 午 */)) {
        buffer.append(chars, i, 5);
        i += 4;
      } else if (c == ':') {
        buffer.append(c);
      } else if (c == '/') {
        // A '/' after any date letter becomes the locale date separator; otherwise it stays as a
        // fraction bar.
        if (isPrevCharDate) {
          buffer.append(m_localeDateFormatSymbols.getDateSeperator());
        } else
          buffer.append(c);
      }

      else if (c == '@') {
        buffer.append(c);
      } else if (c == 'b' || c == 'B') {
        buffer.append(c);
      } else {
        // Anything unrecognised is written as an escaped literal.
        buffer.append('\\');
        buffer.append(chars[i]);
      }
    }

    return buffer.toString();
  }
}
