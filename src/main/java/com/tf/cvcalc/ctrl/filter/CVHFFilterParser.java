/*
 * Converts in both directions between a header or footer string with ampersand codes and lists of
 * CVHFInfoElement stored on a sheet's print info. parseHF scans the string once, splitting it into
 * left, centre and right sections at &L, &C and &R. Each run of text or field code becomes an
 * element tagged with the book font index that matches the current font state. unParseHF walks the
 * stored sections and writes them back as codes, emitting font codes only where the font changes.
 * The current font, the section and the style table live in static fields, so every instance reads
 * and writes the same copies, and setDefaultFont resets the font at each section start.
 */
package com.tf.cvcalc.ctrl.filter;

import com.tf.common.util.TFResourceBundle;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.FontResourceManager;
import com.tf.cvcalc.base.format.LocaleUtility;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVHFInfoElement;
import com.tf.cvcalc.doc.CVPrintInfo;
import com.tf.cvcalc.doc.CVSheet;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

public class CVHFFilterParser {
    private CVSheet m_sheet;

    private CVBook m_book;

    /**
     * 0 selects the header and any other value the footer, in init, createHeaderFooter and
     * unParseHF.
     */
    private int m_type;

    /**
     * Receives Integer 0 the first time a &G code is seen; parseHF adds no element for that code.
     */
    private Vector unSupported;

    /**
     * Font index of the element being built on parse, or of the last font written on unparse.
     */
    private short m_fontIndex;

    /**
     * Together with m_size, m_name, m_color and m_underline, the current font attributes; they
     * start from book font 0 and change through parse codes or through fontUnparse.
     */
    public static boolean m_bold, m_italic, m_strike, m_isSuper, m_isSub;

    public static float m_size;

    public static String m_name;

    public static byte m_color, m_underline;

    /**
     * Book font index whose attributes each section starts from.
     */
    private final short defaultFontIndex = 0;

    private CVPrintInfo.HeaderFooter m_footer;

    private CVPrintInfo.HeaderFooter m_header;

    /**
     * Style names in the order setFontNameStyle and fontUnparse read them: 0 regular, 1 italic, 2
     * bold, 3 bold italic; loaded lazily and kept across instances.
     */
    public static String[] m_fontStyles = null;

    /**
     * Section being filled: 0 left, 1 centre, 2 right; parseHF starts at 0, so text before any
     * section code goes to the left.
     */
    public static int m_where;

    /**
     * Elements of the current section, replaced by a new list at each section code.
     */
    private ArrayList m_infoElemList;

    /**
     * @param sheet
     * @param type
     * @param unSupported
     */
    public CVHFFilterParser(CVSheet sheet, int type, Vector unSupported) {
        // Delegates with isInit true, so a new header or footer object exists before unSupported
        // is recorded.
        this(sheet, type, true);
        this.unSupported = unSupported;
    }

    /**
     * @param sheet
     * @param type
     * @param isInit
     */
    public CVHFFilterParser(CVSheet sheet, int type, boolean isInit) {
        m_sheet = sheet;
        m_book = m_sheet.getBook();
        m_type = type;
        // Loads font 0 into the static state before init; with isInit false m_header and m_footer
        // stay null, while unParseHF reads the sheet's existing header or footer instead.
        setDefaultFont();
        if (isInit)
            init();
    }

    /**
     * @param obj
     */
    private void addElement(Object obj) {
        // The font index is resolved when the element is added, so text flushed before a code
        // keeps the font that was active while it was collected.
        findFontIndex();
        CVHFInfoElement elem = new CVHFInfoElement(m_fontIndex, obj);
        m_infoElemList.add(elem);
    }

    private void createHeaderFooter() {
        // Copies the section into an array; only m_where 0, 1 or 2 stores it, and other values
        // store nothing.
        CVHFInfoElement[] list = new CVHFInfoElement[m_infoElemList.size()];
        for (int i = 0; i < m_infoElemList.size(); i++) {
            list[i] = (CVHFInfoElement) m_infoElemList.get(i);
        }

        if (m_type == 0)
            switch (m_where) {
            case 0:
                m_header.setLeft(list);
                break;
            case 1:
                m_header.setCenter(list);
                break;
            case 2:
                m_header.setRight(list);
                break;
            }
        else
            switch (m_where) {
            case 0:
                m_footer.setLeft(list);
                break;
            case 1:
                m_footer.setCenter(list);
                break;
            case 2:
                m_footer.setRight(list);
                break;
            }
    }

    /**
     * @param obj
     *            :element
     * @return :marker string
     */
    private String elemUnparse(Object obj) {
        String tmp = null;

        // Field constants become their two-character codes; any other element is cast to String
        // with each '&' doubled, because parseHF reads '&&' as one literal '&', e.g. "a&&b" parses
        // to text "a" and then text "&b".
        if (obj.equals(CVHFInfoElement.PAGE_NUM)) {
            tmp = "&P";
        } else if (obj.equals(CVHFInfoElement.TOTAL_PAGE)) {
            tmp = "&N";
        } else if (obj.equals(CVHFInfoElement.DATE)) {
            tmp = "&D";
        } else if (obj.equals(CVHFInfoElement.TIME)) {
            tmp = "&T";
        } else if (obj.equals(CVHFInfoElement.FILE_NAME)) {
            tmp = "&F";
        } else if (obj.equals(CVHFInfoElement.SHEET_NAME)) {
            tmp = "&A";
        } else if (obj.equals(CVHFInfoElement.FILE_PATH)) {
            tmp = "&Z";
        } else if (obj.equals(CVHFInfoElement.PICTURE)) {
            tmp = "&G";
        } else if (obj != null)
            tmp = ((String) obj).replace("&", "&&");

        return tmp;
    }

    private void findFontIndex() {
        // Asks the book's font manager for the index of a font with the current static attributes.
        CellFont font = new CellFont(m_name, m_size, m_color, m_bold, m_italic, m_underline, m_strike, m_isSuper, m_isSub);

        m_fontIndex = (short) m_book.getCellFontMgr().getIndexOf(font);
    }

    /**
     * @param styleName
     *            : font style name to look up
     */
    private void findFontStyles(String styleName) {
        // Searches each supported locale's '|'-separated fontStyleStringTable for styleName; the
        // first table containing it becomes m_fontStyles in full, and if none does, the
        // FontResourceManager list is used.
        short[] langs = LocaleUtility.supportCountries;
        boolean isFinded = false;

        for (int lang = 0; lang < langs.length; lang++) {
            ClassLoader cl = this.getClass().getClassLoader();
            String fontStyleString = TFResourceBundle.getBundle("com.tf.cvcalc.base.format.resources.FontResource", LocaleUtility.getLocale(langs[lang]), cl)
                    .getString("fontStyleStringTable");
            StringTokenizer fontStyleTokenizer = new StringTokenizer(fontStyleString, "|");

            Vector tempFontStyles = new Vector();
            String tempFontStyle = null;
            while (fontStyleTokenizer.hasMoreElements()) {
                tempFontStyle = fontStyleTokenizer.nextToken();
                if (styleName.equals(tempFontStyle))
                    isFinded = true;
                tempFontStyles.add(tempFontStyle);
            }
            if (isFinded) {
                int size = tempFontStyles.size();
                m_fontStyles = new String[size];
                for (int i = 0; i < size; i++) {
                    m_fontStyles[i] = (String) tempFontStyles.get(i);
                }
                break;
            }
        }
        if (!isFinded) {
            m_fontStyles = FontResourceManager.getFontStyles();
        }
    }

    /**
     * @return :marker string
     */
    private String fontUnparse(short index) {
        // Emits codes only for attributes that differ from the static state and then updates that
        // state, so consecutive elements in one font produce no codes.
        StringBuffer str = new StringBuffer();

        CellFont font = (CellFont) m_book.getCellFontMgr().get(index);

        String name = font.getName();
        boolean bold = font.isBold();
        boolean italic = font.isItalic();
        byte underLine = font.getUnderline();
        boolean strike = font.isStrike();
        boolean isSuper = font.isSuper();
        boolean isSub = font.isSub();
        float size = font.getSize();

        // Name, bold and italic are written together as &"name,style", the style taken from
        // m_fontStyles in the same 0 to 3 order that setFontNameStyle reads.
        if (!m_name.equals(name) || m_bold != bold || m_italic != italic) {
            if (m_fontStyles == null) {
                m_fontStyles = FontResourceManager.getFontStyles();
            }
            m_name = name;
            String style = null;
            m_bold = bold;
            m_italic = italic;
            if (!m_bold && !m_italic)
                style = m_fontStyles[0];
            else if (m_bold && !m_italic)
                style = m_fontStyles[2];
            else if (!m_bold && m_italic)
                style = m_fontStyles[1];
            else if (m_bold && m_italic)
                style = m_fontStyles[3];
            str.append("&\"" + m_name + "," + style + "\"");
        }

        // Parsing treats &U and &E as toggles toward underline values 1 and 2, so one code is
        // written for each change: to or from 1 writes &U, to or from 2 writes &E; e.g. 2 to 0
        // writes &E, and parsing &E from 2 gives 0.
        if (m_underline != underLine) {
            byte oldUnderline = m_underline;
            m_underline = underLine;
            if (m_underline == 1 || (m_underline == 0 && oldUnderline == 1))
                str.append("&U");
            else if (m_underline == 2 || (m_underline == 0 && oldUnderline == 2))
                str.append("&E");
        }

        if (m_size != size) {
            int size1;
            m_size = size;
            size1 = (int) m_size;

            // Sizes are truncated to whole points and padded to two digits, e.g. 8.5 becomes &08
            // and 11 becomes &11, since parseHF reads up to two digits and a following text digit
            // would otherwise join the size.
            str.append((size1 < 10 ? "&0" : "&") + String.valueOf(size1));
        }

        // Strike, superscript and subscript codes toggle on parse, so one code marks each change.
        if (m_strike != strike) {
            m_strike = strike;
            str.append("&S");
        }

        if (m_isSuper != isSuper) {
            m_isSuper = isSuper;
            str.append("&X");
        }

        if (m_isSub != isSub) {
            m_isSub = isSub;
            str.append("&Y");
        }

        return str.toString();
    }

    private void init() {
        CVPrintInfo printInfo = m_sheet.getPrintInfo();

        // Creates a new header or footer on the print info and keeps it for createHeaderFooter to
        // fill.
        if (m_type == 0) {
            m_header = printInfo.createHeader(m_book);
        } else {
            m_footer = printInfo.createFooter(m_book);
        }
    }

    /**
     * @param num
     * @return
     */
    private boolean isNumber(char num) {
        // Only ASCII digits count; any other character is handled as text or a code letter.
        if ('0' <= num && num <= '9')
            return true;
        return false;
    }

    private void setDefaultFont() {
        // Book font 0 is the baseline: the constructor, each section code in parseHF and unparse
        // call this, so each section starts from it on both sides.
        CellFont defaultFont = (CellFont) m_book.getCellFontMgr().get(defaultFontIndex);
        m_name = defaultFont.getName();
        m_size = defaultFont.getSize();
        m_color = defaultFont.getFontColor();
        m_bold = defaultFont.isBold();
        m_italic = defaultFont.isItalic();
        m_underline = defaultFont.getUnderline();
        m_strike = defaultFont.isStrike();
        m_isSuper = defaultFont.isSuper();
        m_isSub = defaultFont.isSub();
    }

    /**
     * @param styleName
     *            : text between ""
     */
    private void setFontNameStyle(String styleName) {
        String name, style;

        // Splits at the first comma, with the name before it and the style after; without a comma
        // only the name changes and bold and italic keep their values.
        int index1 = styleName.indexOf(",");

        if (index1 != -1) {
            name = styleName.substring(0, index1);
            style = styleName.substring(index1 + 1);

            m_name = name;

            // The table is loaded lazily, using the style itself to pick the locale.
            if (m_fontStyles == null) {
                findFontStyles(style);
            }

            // The findFontStyles retry fires when no entry of the loaded table matches; it fires
            // at most once.
            boolean matched = false;
            boolean retried = false;
            for (int i = 0; i < m_fontStyles.length; i++) {
                if (!style.equals(m_fontStyles[i])) {
                    if (i == (m_fontStyles.length - 1) && !retried) {
                        retried = true;
                        findFontStyles(style);
                        // Set to -1 so the loop increment restarts the scan at 0 on the reloaded
                        // table.
                        i = -1;
                    }
                } else {
                    matched = true;
                    // The matching position sets bold and italic: 0 regular, 1 italic, 2 bold, 3
                    // both; any later position counts as regular.
                    switch (i) {
                    case 0:
                        m_bold = false;
                        m_italic = false;
                        break;
                    case 1:
                        m_bold = false;
                        m_italic = true;
                        break;
                    case 2:
                        m_bold = true;
                        m_italic = false;
                        break;
                    case 3:
                        m_bold = true;
                        m_italic = true;
                        break;
                    default:
                        m_bold = false;
                        m_italic = false;
                        break;
                    }
                    break;
                }
            }
            // an unknown style falls back to regular
            if (!matched) {
                m_bold = false;
                m_italic = false;
            }
        } else {
            m_name = styleName;
        }
    }

    /**
     * @param sizeNumber
     * @param size
     */
    private void setFontSize(char[] sizeNumber, int size) {
        // Copies only the first size chars, because the shared two-char buffer may still hold a
        // second digit from an earlier code; e.g. {'1','2'} with size 1 parses as 1.0.
        char[] number = new char[size];
        for (int i = 0; i < size; i++) {
            number[i] = sizeNumber[i];
        }

        m_size = Float.parseFloat(String.valueOf(number));
    }

    /**
     * @param str
     *            :marker string
     * @param list
     *            :information list
     */
    private void unparse(StringBuffer str, CVHFInfoElement[] list) {
        // Resets to font 0 so the first element's font is written relative to the default,
        // matching parseHF's reset at each section code.
        m_fontIndex = defaultFontIndex;
        String tmp = null;
        setDefaultFont();

        for (int i = 0; i < list.length; i++) {
            short printFontIndex = list[i].getFontIndex();
            // A font code is written only when the element's index changes; elements sharing a
            // font rely on the codes already written.
            if (m_fontIndex != printFontIndex) {
                tmp = fontUnparse(printFontIndex);
                str.append(tmp);
                m_fontIndex = printFontIndex;
            }
            tmp = elemUnparse(list[i].getElement());
            if (tmp != null)
                str.append(tmp);

        }
    }

    /**
     * @param str
     *            : text String
     * @throws Exception
     */
    public void parseHF(String str) throws Exception {
        char[] charline = str.toCharArray();
        int end = charline.length;
        int index = 0;
        // isMarkElem counts plain-text characters waiting to be added; isFontElem is 1 right after
        // an unescaped '&', meaning the next character is a code. E.g. "&LPage &P": &L stores
        // nothing, five text characters are counted, the second '&' flushes "Page ", 'P' adds
        // PAGE_NUM, and the final store puts both in the left section.
        int isMarkElem, isFontElem;

        m_infoElemList = new ArrayList();
        m_where = 0;

        isMarkElem = isFontElem = 0;
        // Holds one or two size digits and is reused across codes.
        char[] sizeNumber = new char[2];
        for (index = 0; index < end; index++) {
            // An '&' outside a code ends any pending text run, so the text is added before the
            // following code can change the font.
            if ((charline[index] == '&') && (isFontElem == 0)) {
                if (isMarkElem != 0) {
                    // The run is the last isMarkElem characters before this '&'.
                    addElement(str.substring(index - isMarkElem, index));
                    isMarkElem = 0;
                    isFontElem = 1;
                } else
                    isFontElem = 1;
            } else if (isFontElem != 0) {
                // Like &C and &R, &L stores the elements collected so far and starts a new list.
                if (charline[index] == 'L') {
                    // Stores the previous section only if it has elements, then resets the font to
                    // default and starts a new list; &C and &R below do the same for their
                    // sections.
                    if (m_infoElemList.size() != 0)
                        createHeaderFooter();
                    setDefaultFont();
                    m_where = 0;
                    m_infoElemList = new ArrayList();
                    isFontElem = 0;
                } else if (charline[index] == 'C') {
                    if (m_infoElemList.size() != 0)
                        createHeaderFooter();
                    setDefaultFont();
                    m_where = 1;
                    m_infoElemList = new ArrayList();
                    isFontElem = 0;
                } else if (charline[index] == 'R') {
                    if (m_infoElemList.size() != 0)
                        createHeaderFooter();
                    setDefaultFont();
                    m_where = 2;
                    m_infoElemList = new ArrayList();
                    isFontElem = 0;
                } else if (charline[index] == 'P') {
                    addElement(CVHFInfoElement.PAGE_NUM);
                    isFontElem = 0;
                } else if (charline[index] == 'N') {
                    addElement(CVHFInfoElement.TOTAL_PAGE);
                    isFontElem = 0;
                } else if (charline[index] == 'D') {
                    addElement(CVHFInfoElement.DATE);
                    isFontElem = 0;
                } else if (charline[index] == 'T') {
                    addElement(CVHFInfoElement.TIME);
                    isFontElem = 0;
                } else if (charline[index] == 'Z') {
                    addElement(CVHFInfoElement.FILE_PATH);
                    isFontElem = 0;
                } else if (charline[index] == 'F') {
                    addElement(CVHFInfoElement.FILE_NAME);
                    isFontElem = 0;
                } else if (charline[index] == 'A') {
                    addElement(CVHFInfoElement.SHEET_NAME);
                    isFontElem = 0;
                } else if (charline[index] == 'G') {
                    // &G adds no element; Integer 0 goes into unSupported once, since indexOf
                    // finds an equal Integer already there.
                    Integer image = new Integer(0);
                    if (unSupported.indexOf(image) == -1)
                        unSupported.addElement(image);
                    isFontElem = 0;
                } else if (charline[index] == 'S') {
                    // These codes toggle the attribute, so a second &B turns bold off again.
                    m_strike = m_strike ? false : true;
                    isFontElem = 0;
                } else if (charline[index] == 'I') {
                    m_italic = m_italic ? false : true;
                    isFontElem = 0;
                } else if (charline[index] == 'B') {
                    m_bold = m_bold ? false : true;
                    isFontElem = 0;
                } else if (charline[index] == 'U') {
                    // &U and &E switch the underline between 0 and 1 or between 0 and 2; either
                    // code used while the other value is set selects its own value.
                    m_underline = m_underline == 1 ? (byte) 0 : (byte) 1;
                    isFontElem = 0;
                } else if (charline[index] == 'E') {
                    m_underline = m_underline == 2 ? (byte) 0 : (byte) 2;
                    isFontElem = 0;
                } else if (charline[index] == 'X') {
                    m_isSuper = m_isSuper ? false : true;
                    isFontElem = 0;
                } else if (charline[index] == 'Y') {
                    m_isSub = m_isSub ? false : true;
                    isFontElem = 0;
                } else if (charline[index] == '"') {
                    // Reads up to the next '"' as "name,style" and leaves index on that quote, so
                    // the loop increment moves past it; without a closing quote the end becomes
                    // index-1 and substring throws.
                    index++;
                    int lastDoubleQuots = str.substring(index).indexOf('"');
                    lastDoubleQuots += index;
                    setFontNameStyle(str.substring(index, lastDoubleQuots));
                    index = lastDoubleQuots;
                    isFontElem = 0;
                } else if (isNumber(charline[index])) {
                    sizeNumber[0] = charline[index];
                    // At most two digits are read: "&123" sets size 12 and the '3' becomes text.
                    if (end > index + 1 && isNumber(charline[index + 1])) {
                        index++;
                        sizeNumber[1] = charline[index];
                        setFontSize(sizeNumber, 2);
                        isFontElem = 0;
                    } else {
                        setFontSize(sizeNumber, 1);
                        isFontElem = 0;
                    }
                } else {
                    // An unrecognized code character is counted as text without its '&', which is
                    // how "&&" yields one literal '&'.
                    isFontElem = 0;
                    isMarkElem++;
                }
            } else
                isMarkElem++;
        }

        if (isMarkElem != 0) // trailing plain text
            addElement(str.substring(end - isMarkElem));

        // Stores the last section; a lone '&' at the very end adds nothing.
        if (m_infoElemList.size() != 0)
            createHeaderFooter();
    }

    /**
     * @return : Header/Footer String of a sheet, or null if there is none
     */
    public String unParseHF() {
        StringBuffer ret = new StringBuffer();

        CVPrintInfo.HeaderFooter headerFooter = null;
        if (m_type == 0)
            headerFooter = m_sheet.getPrintInfo().getHeader();
        else
            headerFooter = m_sheet.getPrintInfo().getFooter();

        if (headerFooter == null)
            return null;

        // Sections are written in left, centre, right order after &L, &C or &R, and null sections
        // are omitted, so a header or footer with all three null gives an empty string.
        CVHFInfoElement[] list = headerFooter.getLeft();
        if (list != null) {
            ret.append("&L");
            unparse(ret, list);
        }

        list = headerFooter.getCenter();
        if (list != null) {
            ret.append("&C");
            unparse(ret, list);
        }

        list = headerFooter.getRight();
        if (list != null) {
            ret.append("&R");
            unparse(ret, list);
        }

        return ret.toString();
    }
}
