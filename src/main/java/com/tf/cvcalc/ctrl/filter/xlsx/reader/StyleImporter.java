/*
 * Reads the styles part of an xlsx package through SAX callbacks and loads its fonts, number
 * formats, fills, borders, cell formats and indexed palette colors into a CVBook. Each element
 * name maps to a TagAction: fixed ones registered in initTagActions, others made on demand in
 * createTagAction. Their start and end handlers build one object at a time in shared fields
 * (cellFont, fill, border, cellFormat) and then hand it to a manager or a list. Order matters: the
 * fills and borders lists must be complete before cellXfs, because each xf resolves fillId and
 * borderId by list position.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.CellFormatMgr;
import com.tf.cvcalc.base.format.ColorValues;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.FormatException;
import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.base.format.Palette;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.io.CachedZipFile;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementing ColorValues makes that interface's color constants usable here unqualified. The tag
 * actions are inner classes so that successive callbacks can share this importer's fields.
 */
public class StyleImporter extends XMLPartImporter implements ColorValues {
    /**
     * Sets bold on the font being built, so it relies on an enclosing font element having set
     * cellFont.
     */
    private class B extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            cellFont.setBold(true);
        }
    }

    /**
     * Reads the style attribute into the open border's bottom side; without it, the 0 set in
     * _Border.start stays.
     */
    private class Bottom extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            String style = attrs.getValue("style");

            if (style != null) {
                border.bottomStyle = XlsxReadUtil.getBorderIndex(style);
            }
        }
    }

    /**
     * Holds one border entry as the byte style and color indices that the CellFormat setters take;
     * entries are kept in document order so that borderId can index them.
     */
    private class Border {
        byte topStyle, topColor, bottomStyle, bottomColor, leftStyle, leftColor;
        /**
         * diagGrbit holds diagonal flags built in _Border.start: bit 1 for diagonalDown, bit 2 for
         * diagonalUp, so both together give 3.
         */
        byte rightStyle, rightColor, diagStyle, diagColor, diagGrbit;

        Border(byte topStyle, byte topColor, byte bottomStyle, byte bottomColor,
                byte leftStyle, byte leftColor, byte rightStyle, byte rightColor, byte diagStyle,
                byte diagColor, byte diagGrbit) {
            this.topStyle = topStyle;
            this.topColor = topColor;
            this.bottomStyle = bottomStyle;
            this.bottomColor = bottomColor;
            this.leftStyle = leftStyle;
            this.leftColor = leftColor;
            this.rightStyle = rightStyle;
            this.rightColor = rightColor;
            this.diagStyle = diagStyle;
            this.diagColor = diagColor;
            this.diagGrbit = diagGrbit;
        }
    }

    private class Borders extends TagAction {

        @Override
        public void end(String localName) throws SAXException {
        }

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            // A fresh list per borders element means borderId values in cellXfs count from 0
            // within this stylesheet.
            borders = new LinkedList<Border>();
        }
    }

    private class BgColor extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            String indexed = attrs.getValue("indexed");

            if (indexed != null) {
            }
        }
    }

    private class CellStyle_ extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
        }
    }

    private class CellStyles extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
        }
    }

    private class Dxfs extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
        }
    }

    private class TableStyles extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
        }
    }

    private class Charset extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            // not used
        }
    }

    /**
     * Applies xf alignment attributes to the format being built. It returns early when cellFormat
     * is null, as it is for an xf under cellStyleXfs, because Xf.start only creates a format under
     * cellXfs.
     */
    private class Alignment extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {

            if (cellFormat == null) {
                return;
            }

            String alignment = attrs.getValue("horizontal");

            if (alignment != null) {
                cellFormat.setHAlign(XlsxReadUtil.getAlignmentValue(alignment, true));
            }

            alignment = attrs.getValue("indent");

            // Only a positive indent is applied, so 0 keeps the default indent; text that is not a
            // number throws NumberFormatException.
            if (alignment != null && Integer.parseInt(alignment) > 0) {
                cellFormat.setIndent(Integer.parseInt(alignment));
            }

            alignment = attrs.getValue("textRotation");

            if (alignment != null) {
                // The rotation text is passed through as an int, e.g. "90" gives setRotate(90).
                cellFormat.setRotate(Integer.parseInt(alignment));
            }

            alignment = attrs.getValue("vertical");

            if (alignment != null) {
                cellFormat.setVAlign(XlsxReadUtil.getAlignmentValue(alignment, false));
            }

            alignment = attrs.getValue("wrapText");

            if (alignment != null) {
                // XlsxReadUtil.isTrue turns the attribute's boolean text into a flag.
                cellFormat.setWrap(XlsxReadUtil.isTrue(alignment));
            }

            alignment = attrs.getValue("shrinkToFit");

            if (alignment != null) {
                cellFormat.setShrink(XlsxReadUtil.isTrue(alignment));
            }
        }
    }

    private class CellStyleXfs extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
        }
    }

    /**
     * Routes a color element by its parent element: under font it sets the font color; otherwise,
     * only while a border is held, it picks the side from the parent name.
     */
    private class Color extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            String sParentName = getParent();
            byte colorIndex;

            // The font check comes first, so a font color is never written into a border.
            if (sParentName != null && sParentName.equals("font")) {// 글자색 지정할 때
                colorIndex = XlsxReadUtil.getColorIndex(attrs, book);
                cellFont.setFontColor(colorIndex);
            } else if (border != null) {
                if (sParentName.equals("left")) { // 셀별 border 지정할 때

                    colorIndex = XlsxReadUtil.getColorIndex(attrs, book);
                    border.leftColor = colorIndex;
                } else if (sParentName.equals("right")) {

                    colorIndex = XlsxReadUtil.getColorIndex(attrs, book);
                    border.rightColor = colorIndex;
                } else if (sParentName.equals("top")) {

                    colorIndex = XlsxReadUtil.getColorIndex(attrs, book);
                    border.topColor = colorIndex;
                } else if (sParentName.equals("bottom")) {

                    colorIndex = XlsxReadUtil.getColorIndex(attrs, book);
                    border.bottomColor = colorIndex;
                } else {

                    // Any parent other than the four sides, such as diagonal, sets the diagonal
                    // color.
                    colorIndex = XlsxReadUtil.getColorIndex(attrs, book);
                    border.diagColor = colorIndex;
                }
            }
        }
    }

    private class Colors extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
        }
    }

    /**
     * Sets only the diagonal line style; which diagonals apply comes from diagGrbit, set on the
     * border element.
     */
    private class Diagonal extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {

            String style = attrs.getValue("style");

            if (style != null) {
                border.diagStyle = XlsxReadUtil.getBorderIndex(style);
            }
        }
    }

    private class Family extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {

            String fontFamily = attrs.getValue("val");

            if (fontFamily != null) {
                // Byte.parseByte throws NumberFormatException for text that is not a number or
                // that lies outside -128..127.
                byte fontFamilyVal = Byte.parseByte(fontFamily);
                cellFont.setFamily(fontFamilyVal);
            }
        }
    }

    /**
     * One fill entry, kept in fills in document order so that fillId can index it.
     */
    private class Fill {
        byte fillColor, patternType, patternColor;

        Fill(byte fillColor, byte patternType, byte patternColor) {
            this.fillColor = fillColor;
            this.patternType = patternType;
            this.patternColor = patternColor;
        }
    }

    /**
     * Fills inside a dxf are skipped at both start and end, so the fills list holds only the
     * entries that fillId counts; a dxf fill added to it would shift every later position.
     */
    private class Fill_ extends TagAction {

        @Override
        public void end(String localName) throws SAXException {
            if (!("dxf".equals(getParent()))) {
                fills.add(fill);
                fill = null;
            }
        }

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            if (!("dxf".equals(getParent()))) {
                // The default colors and "no pattern" type stay unless FgColor or PatternFill
                // overwrite them while this fill is open.
                fill = new Fill((byte) 57, (byte) 0, (byte) 56);
            }
        }
    }

    private class Fills extends TagAction {

        @Override
        public void end(String localName) throws SAXException {
        }

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            // Starts an empty list, so fill positions count from 0 within this fills element.
            fills = new LinkedList<Fill>();
        }
    }

    private class Font extends TagAction {

        /**
         * A dxf font is built but not added to the manager; cellFont is cleared either way, so
         * font children only reach a font while its element is open.
         */
        @Override
        public void end(String localName) throws SAXException {
            if (!("dxf".equals(getParent()))) {
                cellFontMgr.add(cellFont);
            }
            cellFont = null;
        }

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            // Default font: the manager's initial name, 11 pt, color index 56, flags off; child
            // elements such as b, sz or name then overwrite single fields.
            cellFont = new CellFont(cellFontMgr.getInitFontName(),
                    11.0F, (byte) 56, false, false,
                    (byte) 0, false, (byte) 0, (byte) 2);
        }
    }

    /**
     * start takes the book's font manager and removes entry 0, so the first font in the part lands
     * at index 0 and matches fontId numbering; end stores the manager back into the book.
     */
    private class Fonts_ extends TagAction {

        @Override
        public void end(String localName) throws SAXException {
            book.setCellFontMgr(cellFontMgr);
        }

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {

            cellFontMgr = book.getCellFontMgr();
            cellFontMgr.remove(0);
        }
    }

    private class FgColor extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            // Only applies while a non-dxf fill is open; otherwise the color is ignored.
            if (fill != null) {
                byte colorIndex = XlsxReadUtil.getColorIndex(attrs, book);
                fill.patternColor = colorIndex;
            }
        }
    }

    private class I extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            cellFont.setItalic(true);
        }
    }

    /**
     * Collects rgbColor entries into indexedColorMap, keyed by their position, and on end copies
     * positions 8..63 into the book palette.
     */
    private class IndexedColors2 extends TagAction {

        @Override
        public void end(String localName) throws SAXException {
            if (indexedColorMap == null)
                return;

            Palette pal = book.getPalette();
            String color;
            // indexed colors 8..63 map to palette entries 0..55
            for (byte i = 8; i <= 63; i++) {
                // A position with no entry or with non-hex text is skipped and leaves that palette
                // slot as it was. For example, key "10" with "FF336699" sets palette slot 2;
                // Long.parseLong reads it as 0xFF336699, and the int cast keeps the low 32 bits,
                // so the first byte stays on top.
                try {
                    color = indexedColorMap.get("" + i);
                    if (color != null)
                        pal.setRGB((byte) (i - 8), (int) Long.parseLong(color, 16));
                } catch (Exception e) {
                }
            }

            // Resetting the count makes a later indexedColors element number its entries from 0
            // again.
            indexedColorCount = 0;
        }

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            // A new map per indexedColors element, which RgbColor needs to be non-null.
            indexedColorMap = new HashMap<String, String>();
        }
    }

    private class Left extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {

            String style = attrs.getValue("style");

            if (style != null) {
                border.leftStyle = XlsxReadUtil.getBorderIndex(style);
            }
        }
    }

    private class Name extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {

            String name = attrs.getValue("val");

            if (name != null) {
                // Replaces the default name set in Font.start.
                cellFont.setName(name);
            }
        }
    }

    private class NumFmt_ extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            setNumFmts(attrs);
        }
    }

    /**
     * start fetches the book's format string table; setNumFmts does nothing while formatStrMgr is
     * null, so a numFmt outside numFmts is ignored.
     */
    private class NumFmts_ extends TagAction {

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            formatStrMgr = book.getFormatStrMgr();
        }
    }

    /**
     * Converts the patternType text through XlsxReadUtil, and only while a non-dxf fill is open.
     */
    private class PatternFill extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            String patternType = attrs.getValue("patternType");

            if (patternType != null) {
                if (fill != null) {
                    fill.patternType = XlsxReadUtil.getPatternType(patternType);
                }
            }
        }
    }

    private class Right extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {

            String style = attrs.getValue("style");

            if (style != null) {
                border.rightStyle = XlsxReadUtil.getBorderIndex(style);
            }
        }
    }

    /**
     * start stores the rgb text under the current position, and end increments the position even
     * when rgb was missing, so positions follow document order; the third rgbColor is stored under
     * "2".
     */
    private class RgbColor extends TagAction {

        @Override
        public void end(String localName) throws SAXException {
            indexedColorCount++;
        }

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            String color = attrs.getValue("rgb");

            if (color != null) {
                indexedColorMap.put("" + indexedColorCount, color);
            }
        }
    }

    private class Scheme extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            // not used
        }
    }

    /**
     * start removes entry 0 of the book's cell format manager, so the first cellXfs xf lands at
     * index 0, mirroring Fonts_ for fonts; end drops the font manager reference.
     */
    private class StyleSheet extends TagAction {

        @Override
        public void end(String source) throws SAXException {

            CellFormatMgr mgr = book.getCellFormatMgr();

            cellFontMgr = null;
        }

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            CellFormatMgr formatMgr = book.getCellFormatMgr();
            formatMgr.remove(0);
        }
    }

    private class U extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            // val maps as follows: double gives 2, singleAccounting 33, doubleAccounting 34; every
            // other value, such as single, and a missing val give 1.
            String underline = attrs.getValue("val");

            if (underline != null) {
                if (underline.equals("double")) {
                    cellFont.setUnderline((byte) 2);
                } else if (underline.equals("singleAccounting")) {
                    cellFont.setUnderline((byte) 33);
                } else if (underline.equals("doubleAccounting")) {
                    cellFont.setUnderline((byte) 34);
                } else
                    cellFont.setUnderline((byte) 1);
            } else
                cellFont.setUnderline((byte) 1);

        }
    }

    private class VertAlign extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            // Only subscript and superscript set a flag; any other value leaves both flags as they
            // were.
            String verticalAlign = attrs.getValue("val");
            if (verticalAlign != null) {
                if (verticalAlign.equals("subscript"))
                    cellFont.setSub(true);
                else if (verticalAlign.equals("superscript"))
                    cellFont.setSuper(true);
            }
        }
    }

    /**
     * Only an xf directly under cellXfs builds a format; an xf under cellStyleXfs leaves
     * cellFormat null, which Alignment also checks.
     */
    private class Xf extends TagAction {

        @Override
        public void end(String localName) throws SAXException {
            if ("cellXfs".equals(getParent())) {
                cellFormatMgr.add(cellFormat);
                cellFormat = null;
            }
        }

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            if ("cellXfs".equals(getParent())) {
                cellFormat = CellFormat.getDefaultCellFormat();
                setCellFormat(attrs);
                // Bottom vertical alignment is set after setCellFormat, so it applies unless an
                // alignment child, which arrives later in the stream, overrides it.
                cellFormat.setVAlign(XlsxReadUtil.getAlignmentValue("bottom",
                        false));
                isApplyAlignment = false;
            }
        }
    }

    /**
     * Target book whose managers and palette are read and replaced.
     */
    private CVBook book;
    /**
     * cellFont, cellFormat, border and fill hold the object whose element is open, and are null
     * between elements.
     */
    private CellFont cellFont;
    private CellFormat cellFormat;
    private Border border;
    private Fill fill;
    /**
     * Managers held only while their section is open; Fonts_ and CellXfs fetch them and hand them
     * back.
     */
    private CellFontMgr cellFontMgr;
    private CellFormatMgr cellFormatMgr;

    boolean isInitCellFormat = true;
    private boolean isApplyAlignment = false;

    /**
     * Built in the borders and fills sections and read by position in setCellFormat.
     */
    private List<Border> borders;
    private List<Fill> fills;

    private FormatStrMgr formatStrMgr;

    /**
     * Keys are decimal position strings from RgbColor and values are the raw rgb hex text.
     */
    HashMap<String, String> indexedColorMap = null;
    private int indexedColorCount = 0;

    /**
     * A null format counts as supported; under a Korean application language, a format starting
     * with the locale prefix shown counts as unsupported. Every other case returns true.
     */
    private boolean isSupportedNumberFormat(String formatStr, Locale locale) {
        if (formatStr == null)
            return true;

        // 한국어 로캘에서 문화권별 형식은 지원하지 않음
        if (locale.getLanguage().equals("ko") && formatStr.startsWith("[$-500000]"))
            return false;

        return true;
    }

    /**
     * Copies one cellXfs xf's attributes into cellFormat. numFmtId and fontId are stored as
     * indices; fillId and borderId are resolved at once through the fills and borders lists.
     */
    private void setCellFormat(Attributes attrs) {
        /*******************************************************************************************
         * Format( Number Format Index )
         */
        String numFmtId = attrs.getValue("numFmtId");
        if (numFmtId != null) {
            // Short.parseShort throws NumberFormatException above 32767.
            short format = Short.parseShort(numFmtId);
            cellFormat.setFormat(format);
        }

        /*******************************************************************************************
         * Font Index
         */
        String value = attrs.getValue("fontId");
        if (value != null) {
            short font = Short.parseShort(value);

            cellFormat.setCellFont(font);
        }

        /*******************************************************************************************
         * Fill Index
         */
        value = attrs.getValue("fillId");
        if (value != null) {
            short fill = Short.parseShort(value);

            if (fills != null) {
                // The id is a list position, so fillId="2" copies the third fill; an id past the
                // end throws IndexOutOfBoundsException.
                Fill f = fills.get(fill);

                cellFormat.setFillColor(f.fillColor);
                cellFormat.setPatternColor(f.patternColor);
                cellFormat.setPatternType(f.patternType);
            }
        }

        /*******************************************************************************************
         * Border Index
         */
        value = attrs.getValue("borderId");
        if (value != null) {
            short border = Short.parseShort(value);

            if (borders != null) {
                // The shared border field now points at the stored list entry rather than at a new
                // border.
                this.border = borders.get(border);
                cellFormat.setTopStyle(this.border.topStyle);
                cellFormat.setTopColor(this.border.topColor);
                cellFormat.setBottomStyle(this.border.bottomStyle);
                cellFormat.setBottomColor(this.border.bottomColor);
                cellFormat.setLeftStyle(this.border.leftStyle);
                cellFormat.setLeftColor(this.border.leftColor);
                cellFormat.setRightStyle(this.border.rightStyle);
                cellFormat.setRightColor(this.border.rightColor);
                cellFormat.setDiagStyle(this.border.diagStyle);
                cellFormat.setDiagColor(this.border.diagColor);
                cellFormat.setDiagGrbit(this.border.diagGrbit);
            }
        }

        /*******************************************************************************************
         * Prefix
         */
        String quotePrefix = attrs.getValue("quotePrefix");

        if (quotePrefix != null) {
            // Accepts "true" in any letter case or "1"; other values leave the prefix off.
            if (quotePrefix.equalsIgnoreCase("true") || quotePrefix.equals("1")) {
                cellFormat.setStrPrefix(true);
            }
        }

        /*******************************************************************************************
         * Align
         */
        String alignment = attrs.getValue("applyAlignment");

        if (alignment != null) {
            // The attribute's presence alone sets the flag, whatever its value; "0" sets it too.
            isApplyAlignment = true;
        }
    }

    /**
     * Loads one numFmt into the format string table at its id, growing the table when needed. An
     * unsupported format is reported with code 52 but still loaded.
     */
    private void setNumFmts(Attributes attrs) {
        if (formatStrMgr != null) {

            Format format;
            int nFormatIndex;
            short nFormatCount = formatStrMgr.getCount();

            // A missing numFmtId makes Integer.parseInt throw NumberFormatException.
            nFormatIndex = Integer.parseInt(attrs.getValue("numFmtId"));
            // format ids are referenced as short values and the table count is a short
            if (nFormatIndex < 0 || nFormatIndex >= Short.MAX_VALUE)
                return;
            String numFormatStr = attrs.getValue("formatCode");

            if (!isSupportedNumberFormat(numFormatStr, TFLocale.getApplicationLocale()))
                fillUnsupportedList(52);

            // The formatCode may still hold the &quot; escape as text, which is turned back into a
            // double quote.
            numFormatStr = numFormatStr.replace("&quot;", "\"");

            // Grows the table so the id fits: with a count of 50 and numFmtId 164, the count
            // becomes 165 and slot 164 is set.
            if (nFormatIndex >= nFormatCount) {
                formatStrMgr.setCount(nFormatIndex + 1);
            }

            format = new Format();

            // When parsing throws, the trace is printed and the new Format is still stored at the
            // index.
            try {
                format.setFormat(numFormatStr,
                        book.getFormatHandler().parseRawFormatHandleException(numFormatStr));
            } catch (FormatException localFormatException) {
                localFormatException.printStackTrace();
            }
            formatStrMgr.set(nFormatIndex, format);
        }
    }

    public StyleImporter(CVBook book, XMLPartImporter parent, CachedZipFile cachedZipFile, String partName)
            throws PartNotFoundException {

        // The superclass takes the parent importer, zip file and part name, and may throw
        // PartNotFoundException.
        super(parent, cachedZipFile, partName);
        this.book = book;
    }

    /**
     * All style data comes from attributes, so element text is dropped.
     */
    @Override
    public void characters(String value) throws SAXException {

    }

    @Override
    protected TagAction createTagAction(String localName) {

        if (localName.equals("numFmts")) {
            return new NumFmts_();
        } else if (localName.equals("numFmt")) {
            return new NumFmt_();
        } else if (localName.equals("b")) {
            return new B();
        } else if (localName.equals("i")) {
            return new I();
        } else if (localName.equals("u")) {
            return new U();
        } else if (localName.equals("fgColor")) {
            return new FgColor();
        } else if (localName.equals("strike")) {
            return new Strike();
        } else if (localName.equals("vertAlign")) {
            return new VertAlign();
        } else if (localName.equals("fgColor")) {
            return new FgColor();
        } else if (localName.equals("bgColor")) {
            return new BgColor();
        } else if (localName.equals("bgColor")) {
            return new BgColor();
        } else if (localName.equals("colors")) {
            return new Colors();
        } else if (localName.equals("indexedColors")) {
            return new IndexedColors2();
        } else if (localName.equals("rgbColor")) {
            return new RgbColor();
        }

        return null;
    }

    @Override
    public void fillUnsupportedList(int code) {
        // Forwards the code to the parent importer, so reports from this part reach the importer
        // that opened it.
        parent.fillUnsupportedList(code);
    }

    @Override
    protected void initTagActions() {
        actions.put("styleSheet", new StyleSheet());
        actions.put("fonts", new Fonts_());
        actions.put("font", new Font());
        actions.put("sz", new Sz());
        actions.put("color", new Color());
        actions.put("name", new Name());
        actions.put("family", new Family());
        actions.put("charset", new Charset());
        actions.put("scheme", new Scheme());
        actions.put("fills", new Fills());
        actions.put("fill", new Fill_());
        actions.put("patternFill", new PatternFill());
        actions.put("borders", new Borders());
        actions.put("border", new _Border());
        actions.put("left", new Left());
        actions.put("right", new Right());
        actions.put("top", new Top());
        actions.put("bottom", new Bottom());
        actions.put("diagonal", new Diagonal());
        actions.put("cellStyleXfs", new CellStyleXfs());
        actions.put("xf", new Xf());
        actions.put("alignment", new Alignment());
        actions.put("cellXfs", new CellXfs());
        actions.put("cellStyles", new CellStyles());
        actions.put("cellStyle", new CellStyle_());
        actions.put("dxfs", new Dxfs());
        actions.put("tableStyles", new TableStyles());
    }

    /**
     * start makes a border with every style and color 0 plus the diagonal flags; end appends it to
     * borders, so a border element needs an enclosing borders element to have created the list.
     */
    private class _Border extends TagAction {

        @Override
        public void end(String localName) throws SAXException {
            borders.add(border);
            border = null;
        }

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {

            int grbit = 0;
            String diagonalDown = attrs.getValue("diagonalDown");

            if (diagonalDown != null) {
                if (diagonalDown.equals("1")) {
                    grbit |= 1; // 0x01
                                // diagonalDown on
                }
            }

            String diagonalUp = attrs.getValue("diagonalUp");

            if (diagonalUp != null) {
                if (diagonalUp.equals("1")) {
                    grbit |= 2; // 0x02
                                // diagonalUp on
                }
            }

            border = new Border((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                    (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) grbit);
        }
    }

    /**
     * start fetches the book's cell format manager; end stores it back and clears formatStrMgr,
     * cellFormatMgr and fills, so setNumFmts ignores numFmt elements that come later.
     */
    private class CellXfs extends TagAction {

        @Override
        public void end(String localName) throws SAXException {
            book.setCellFormatMgr(cellFormatMgr);

            formatStrMgr = null;
            cellFormatMgr = null;
            fills = null;
        }

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            cellFormatMgr = book.getCellFormatMgr();
        }
    }

    private class Sz extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {

            String size = attrs.getValue("val");

            if (size != null) {
                // The size is read as a float in points, e.g. "10.5" gives 10.5.
                float sz = Float.parseFloat(size);
                cellFont.setSize(sz);
            }
        }
    }

    private class Strike extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {
            // Sets strikethrough on the open font; like B and I, it needs cellFont to be set.
            cellFont.setStrike(true);
        }
    }

    /**
     * Reads the style attribute into the open border's top side; without it, the 0 set in
     * _Border.start stays.
     */
    private class Top extends TagAction {

        @Override
        public void start(String localName, Attributes attrs) throws SAXException {

            String style = attrs.getValue("style");

            if (style != null) {
                border.topStyle = XlsxReadUtil.getBorderIndex(style);
            }
        }
    }
}
