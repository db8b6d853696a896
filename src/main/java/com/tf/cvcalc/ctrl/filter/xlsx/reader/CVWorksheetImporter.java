/*
 * Reads one worksheet part of an xlsx package through SAX callbacks and fills a CVSheet with rows,
 * columns, cells, merges, selection, panes, hyperlinks, protection, auto filters, page breaks and
 * print settings. Each element name maps to a TagAction whose start, characters and end run as the
 * parser meets that element. Nested elements talk through fields of the enclosing importer:
 * cellInfo and curRowIndex carry one cell from its c start, through f, v, is and t children, to
 * the c end that writes it. autoFilter and autoFilterData do the same for filter columns, and ref
 * gathers merge ranges until mergeCells ends. doImport reads the comments part before the sheet so
 * that legacyDrawing can hand those comments to the VML importer.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.base.Debug;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.LogicalValues;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.base.util.CVUnitConverter;
import com.tf.cvcalc.ctrl.filter.CVHFFilterParser;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVAutoFilter;
import com.tf.cvcalc.doc.CVAutoFilterManager;
import com.tf.cvcalc.doc.CVCalcChartDoc;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVHyperlink;
import com.tf.cvcalc.doc.CVPageBreak;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSharedStringTable;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVUnicodeString;
import com.tf.cvcalc.doc.RangeParser;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.io.CachedZipFile;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * compareTo orders importers by ascending sheet index, so a sorted list of them follows sheet
 * order.
 */
public class CVWorksheetImporter extends CVSheetImporter implements Comparable<CVWorksheetImporter> {

    /**
     * AutoFilter information.
     */
    private class AutoFilterData {

        /**
         * True until the first customFilter of a customFilters group has been read; it decides
         * whether the next customFilter fills the first or the second condition slot.
         */
        private boolean isCustom1;
        /**
         * Set from the and attribute of customFilters and passed only to the two-condition form of
         * setCondition.
         */
        private boolean isAndJoin;
        /**
         * -1 means no first condition was read; CustomFilters.end tests against -1 to pick the
         * one-condition or the two-condition call.
         */
        private byte customOperator1;
        /**
         * Stays null unless a customFilter carries val, or the filters blank attribute sets it to
         * an empty string.
         */
        private String customValue1;
        /**
         * Like customOperator1, -1 means no second condition; when it is set, CustomFilters.end
         * always uses the two-condition call.
         */
        private byte customOperator2;
        private String customValue2;

        /**
         * Filters.start and CustomFilters.start each build a fresh instance, so values never carry
         * over from one filter column to the next.
         */
        public AutoFilterData() {

            isCustom1 = true;
            isAndJoin = false;
            customOperator1 = -1;
            customValue1 = null;
            customOperator2 = -1;
            customValue2 = null;
        }
    }

    /**
     * Scratch record for the c element being parsed; a single instance (cellInfo) is reused for
     * every cell and reset by init at each c start, so each field is valid only between that start
     * and the matching C.end.
     */
    public class Cell {

        /**
         * Filled from the r attribute; only col1 is read back through getCol, since the row comes
         * from curRowIndex.
         */
        private CVRange pos;
        /**
         * Held as a short; setXfIndex narrows the int it receives, so an index above 32767 wraps
         * to a negative value.
         */
        private short xfIndex;
        /**
         * Raw t attribute, null when absent (which C.end treats like n); Is.end rewrites inlineStr
         * to s so inline text follows the shared-string path.
         */
        private String dataType;
        /**
         * Text from t chunks or from V.end; for t="s" V.end replaces the index digits with the
         * shared string's text, which is what makes C.end's null check pass.
         */
        private String cellValue;
        /**
         * Set by F.end with a leading = added.
         */
        private String formula;

        /**
         * Target of the f ref attribute; init clears only the isRefRange flag and not these
         * coordinates, so read them only when isRefRange is true.
         */
        private CVRange refRange;
        private boolean isRefRange;
        /**
         * The f t attribute as given, for example array or shared; null when absent.
         */
        private String refRangeType;

        /**
         * -1 until V.end parses a t="s" value or Is.end resolves an inline string.
         */
        private int sstIndex;

        /**
         * The two CVRange objects are made once here and overwritten in place for each cell; init
         * then clears the per-cell values.
         */
        public Cell() {
            pos = new CVRange();
            refRange = new CVRange();
            init();
        }

        public String getCellValue() {
            return cellValue;
        }

        /**
         * Column of the cell's r reference, taken from the first corner of pos.
         */
        public int getCol() {
            return pos.getCol1();
        }

        public String getDataType() {
            return dataType;
        }

        public String getFormula() {
            return formula;
        }

        public CVRange getPos() {
            return pos;
        }

        public CVRange getRefRange() {
            return refRange;
        }

        public String getRefRangeType() {
            return refRangeType;
        }

        public int getSstIndex() {
            return sstIndex;
        }

        public short getXfIndex() {
            return xfIndex;
        }

        /**
         * Must run at the start of every c element, otherwise values from the previous cell (a
         * formula, an SST index) would carry over to a cell that lacks them.
         */
        public void init() {
            xfIndex = -1;
            dataType = null;
            cellValue = null;
            formula = null;
            sstIndex = -1;
            refRangeType = null;
            isRefRange = false;
        }

        public boolean isRefRange() {
            return isRefRange;
        }

        public void setCellValue(String value) {
            cellValue = value;
        }

        public void setDataType(String type) {
            dataType = type;
        }

        public void setFormula(String value) {
            formula = value;
        }

        public void setRefRange(boolean bool) {
            isRefRange = bool;
        }

        public void setRefRangeType(String str) {
            refRangeType = str;
        }

        public void setSstIndex(int index) {
            sstIndex = index;
        }

        /**
         * The cast keeps only the low 16 bits of the index.
         */
        public void setXfIndex(int index) {
            xfIndex = (short) index;
        }
    }

    /**
     * TagAction classes.
     */
    public class C extends XMLPartImporter.TagAction {

        /**
         * Instances are reused for every c element through the actions map, so all per-cell state
         * lives in cellInfo rather than here.
         */
        protected C() {

        }

        //    s             sst (Shared String Table) - The cell contains a string, but it is stored in the shared string table.
        //    str           str - The cell contains a formula that evaluates to a string, but the string is not stored in the shared string table.
        //    inlineStr     inlineStr - The cell contains an inline string .

        @Override
        public void end(String localName) throws SAXException {

            // Chooses the setCellData overload from the t attribute; for example t absent with v
            // 3.5 stores the double 3.5, while t absent with no v stores a cell that has only its
            // format index. A t value outside the handled ones writes nothing.
            if (cellInfo.getDataType() == null || cellInfo.getDataType().equals("n")) { // no type or n: numeric value or empty cell
                if (cellInfo.getCellValue() == null) {
                    sheet.setCellData(curRowIndex, cellInfo.getCol(), cellInfo.getXfIndex());
                } else {
                    // parseDouble throws NumberFormatException if the value text is not a number.
                    double dVal = Double.parseDouble(cellInfo.getCellValue());
                    sheet.setCellData(curRowIndex, cellInfo.getCol(), dVal, cellInfo.getXfIndex());
                }

            } else if (cellInfo.getDataType().equals("s")) { // inline or shared
                // Without a value the cell is skipped; defaultStringChange runs first so the
                // shared string's font-0 runs take the cell's font before the index is stored.
                if (cellInfo.getCellValue() != null) {
                    defaultStringChange();
                    sheet.setCellData(curRowIndex, cellInfo.getCol(), cellInfo.getSstIndex(), cellInfo.getXfIndex());
                }
            } else if (cellInfo.getDataType().equals("b")) {
                // V.end has already turned TRUE or FALSE text into 1 or 0; only the integer 1
                // gives true, so 0 gives false, and text that is not an integer throws
                // NumberFormatException.
                boolean val = Integer.parseInt(cellInfo.getCellValue()) == 1 ? true : false;
                sheet.setCellData(curRowIndex, cellInfo.getCol(), val, cellInfo.getXfIndex());
            } else if (cellInfo.getDataType().equals("e")) {
                // The error text is mapped to its error type code by CVErr.getErrorType before
                // storing.
                byte errType = CVErr.getErrorType(cellInfo.getCellValue());
                sheet.setCellData(curRowIndex, cellInfo.getCol(), errType, cellInfo.getXfIndex());
            } else if (cellInfo.getDataType().equals("str")) {
                // A formula's string result is stored like a shared string: getSSTIndex supplies
                // the index of that text in the book, and the cell keeps that index.
                int sstIndex = sheet.getBook().getSSTIndex(cellInfo.getCellValue());
                sheet.setCellData(curRowIndex, cellInfo.getCol(), sstIndex, cellInfo.getXfIndex());
            }
        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // Reset first, because the shared Cell still holds the previous cell's values.
            cellInfo.init();

            // This local is a String and shadows the field, so the field is reached as
            // CVWorksheetImporter.this.cellInfo in the lines below.
            String cellInfo = a.getValue("r"); // A1, B1, C1...
            // Parses the reference, for example C4, into the cell's pos range; getCol later reads
            // its first column.
            RangeParser.parseRefString(sheet, CVWorksheetImporter.this.cellInfo.getPos(), 0, 0, cellInfo, false);

            String cellStyle = a.getValue("s"); // 0, 1, 2, 3, ...
            // A cell without an s attribute uses format index 0.
            if (cellStyle == null) {
                CVWorksheetImporter.this.cellInfo.setXfIndex(0);
            } else {
                CVWorksheetImporter.this.cellInfo.setXfIndex(Integer.parseInt(cellStyle));
            }

            String dataType = a.getValue("t"); // s ( = shared string table ), ...
            // Stored as given, null included; V.end and C.end both branch on it.
            CVWorksheetImporter.this.cellInfo.setDataType(dataType);
        }
    }

    /**
     * Turns an inline string into a shared-string cell; the text itself arrives through the t
     * child, which T appends to cellInfo.
     */
    protected class Is extends TagAction {

        protected Is() {

        }

        @Override
        public void characters(String ch) throws SAXException {

        }

        @Override
        public void end(String localName) throws SAXException {

            // Only inlineStr cells are converted, using the text that T collected: the string's
            // index in the shared string table becomes sstIndex and the type becomes s, so C.end
            // then takes its shared-string branch.
            if ("inlineStr".equals(cellInfo.getDataType())) {

                cellInfo.setSstIndex(sheet.getBook().getSharedStringTable()
                        .getIndexOf(new CVUnicodeString(cellInfo.getCellValue(), null)));
                cellInfo.setDataType("s");
            }
        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

        }
    }

    /**
     * Collects the text of t elements into the current cell; SAX may deliver one text node in
     * several chunks, and several t elements inside one is element end up joined in order.
     */
    protected class T extends TagAction {

        protected T() {

        }

        @Override
        public void characters(String ch) throws SAXException {

            // Starts from the first chunk when no text is held yet, so no null prefix is added;
            // later chunks are appended.
            cellInfo.cellValue = (cellInfo.cellValue == null) ? ch : cellInfo.cellValue + ch;
        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

        }
    }

    /**
     * Creates and configures the CVRow for each row element and sets curRowIndex, which every
     * following C.end uses as the cell's row.
     */
    public class Row extends TagAction {

        protected Row() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // r is 1-based and curRowIndex is 0-based, so r="5" gives row 4; without r the
            // previous index is kept, not incremented.
            String rowLoc = a.getValue("r");
            if (rowLoc != null) {
                curRowIndex = Integer.parseInt(rowLoc) - 1;
            }

            CVRow row = sheet.newRow(curRowIndex);

            String rowHeight = a.getValue("ht");
            if (rowHeight != null) {
                // ht is in points and the row size in twips, twentieths of a point, so ht="15"
                // becomes 300.
                row.setSize((short) CVUnitConverter.pointToTwip(Double.parseDouble(rowHeight)));
            }

            String customHeight = a.getValue("customHeight");
            if (customHeight != null) {
                // customHeight becomes the row's unsync flag, parsed through XlsxReadUtil.isTrue.
                row.setUnSync(XlsxReadUtil.isTrue(customHeight));
            }

            String hidden = a.getValue("hidden");
            // The row is only ever marked hidden here, never cleared, since newRow gives the
            // starting state.
            if (hidden != null && XlsxReadUtil.isTrue(hidden)) {
                row.setHidden(true);
            }

            String outlineLevel = a.getValue("outlineLevel");
            if (outlineLevel != null) {
                // parseByte throws on text outside -128 to 127.
                row.setOutlineLevel(Byte.parseByte(outlineLevel));
            }

            String collapsed = a.getValue("collapsed");
            if (collapsed != null) {
                row.setCollapsed(XlsxReadUtil.isTrue(collapsed));
            }

            String thickTop = a.getValue("s");
            if (thickTop != null) {

            }

            String customFormat = a.getValue("customFormat");
            if (customFormat != null) {
                // The row style index in s is applied only when customFormat is present; an s
                // attribute alone does not change the row's format index.
                row.setFormatted(XlsxReadUtil.isTrue(customFormat));
                String xfIndexStr = a.getValue("s");
                if (xfIndexStr != null) {
                    row.setCellFormatIndex(Short.parseShort(xfIndexStr));
                }
            }

            // The configured row is stored at curRowIndex only after all attributes have been
            // applied.
            sheet.set(curRowIndex, row);
        }
    }

    /**
     * Builds one CVColInfo per col element from its attributes and adds it to the sheet's column
     * manager.
     */
    private class Col extends TagAction {

        private Col() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            String minStr = a.getValue("min");
            // min and max are 1-based and inclusive, so min=2 max=4 covers 0-based columns 1 to 3;
            // a missing bound becomes column 0.
            int min = (minStr == null) ? 0 : Integer.parseInt(minStr) - 1;

            String maxStr = a.getValue("max");
            int max = (maxStr == null) ? 0 : Integer.parseInt(maxStr) - 1;

            String widthStr = a.getValue("width");
            short width = 0;
            if (widthStr != null) {
                // width is in characters and is multiplied by the manager's average character
                // width, with 0.5 added so the short cast rounds; with an average of 7, width 9.14
                // gives 64.48 and stores 64. SheetFormatPr initialises the manager with the book's
                // first font, and sheetFormatPr comes before cols in the worksheet schema.
                width = (short) (Float.parseFloat(widthStr) * sheet.getColInfoMgr()
                        .getAverageCharWidth() + 0.5);
            }

            String bestFitStr = a.getValue("bestFit");
            boolean bestFit = (bestFitStr == null) ? false : XlsxReadUtil.isTrue(bestFitStr);

            String styleStr = a.getValue("style");
            // A missing style gives format index 0.
            short style = (styleStr == null) ? 0 : Short.parseShort(styleStr);

            String hiddenStr = a.getValue("hidden");
            boolean hidden = (hiddenStr == null) ? false : XlsxReadUtil.isTrue(hiddenStr);

            // customWidth becomes the first argument of setResized; the second argument is always
            // true here.
            boolean customWidth = (a.getValue("customWidth") == null) ? false : XlsxReadUtil.isTrue(a.getValue("customWidth"));

            String outlineLevelStr = a.getValue("outlineLevel");
            byte outlineLevel = (outlineLevelStr == null) ? 0 : Byte.parseByte(outlineLevelStr);

            String collapsedStr = a.getValue("collapsed");
            boolean collapsed = (collapsedStr == null) ? false : XlsxReadUtil.isTrue(collapsedStr);

            // Width and style go to the constructor, the flags through setters, and the result is
            // added to the manager in the next steps.
            CVColInfo colInfo = new CVColInfo(min, max, width, style);
            colInfo.setHidden(hidden);
            colInfo.setResized(customWidth, true);
            colInfo.setFitToData(bestFit);
            colInfo.setOutlineLevel(outlineLevel);
            colInfo.setCollapsed(collapsed);

            sheet.getColInfoMgr().add(colInfo);
        }
    }

    /**
     * Container action for cols; each child col is handled by Col.
     */
    private class Cols extends TagAction {

        private Cols() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

        }
    }

    /**
     * Applies sheet-wide defaults: default row height, default column width, zero-height rows and
     * maximum outline levels.
     */
    private class SheetFormatPr extends TagAction {

        private SheetFormatPr() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            String defaultRowHeight = a.getValue("defaultRowHeight");
            if (defaultRowHeight != null) {
                // Points to twips as in Row, so defaultRowHeight="15" becomes 300.
                short defaultHeight = (short) CVUnitConverter.pointToTwip(Float
                        .parseFloat(defaultRowHeight));
                sheet.setDefaultRowHeightInTwips(defaultHeight);
            }

            String defColWidth = a.getValue("defaultColWidth");
            // The column manager is initialised with font 0 of the book whether or not
            // defaultColWidth is present.
            CellFont cf = (CellFont) sheet.getBook().getCellFontMgr().get(0);
            sheet.getColInfoMgr()
                    .init(cf);
            if (defColWidth != null) {
                // 0.625 is subtracted and the rest truncated by the short cast, so
                // defaultColWidth="9.140625" gives 8.515625 and stores 8; without the attribute
                // the width is 8.
                short defCharSize = (short) (Double.parseDouble(defColWidth) - 0.625);
                sheet.getColInfoMgr().setDefaultColWidth(defCharSize);
            } else {
                sheet.getColInfoMgr().setDefaultColWidth((short) 8);
            }

            String zeroHeightStr = a.getValue("zeroHeight");
            if (zeroHeightStr != null) {
                boolean zeroHeight = XlsxReadUtil.isTrue(zeroHeightStr);
                sheet.setDefaultZeroHeight(zeroHeight);
            }

            String outlineLevelRowStr = a.getValue("outlineLevelRow");
            if (outlineLevelRowStr != null) {
                short maxRowOutlineLevel = Short.parseShort(outlineLevelRowStr);
                // The stored maximum is one more than the attribute, so outlineLevelRow="2" stores
                // 3; columns below follow the same rule.
                sheet.getGuts().setMaxRowOutlineLevel((short) (maxRowOutlineLevel + 1));
            }

            String outlineLevelColStr = a.getValue("outlineLevelCol");
            if (outlineLevelColStr != null) {
                short maxColOutlineLevel = Short.parseShort(outlineLevelColStr);
                sheet.getGuts().setMaxColOutlineLevel((short) (maxColOutlineLevel + 1));
            }
        }
    }

    /**
     * Turns a selection element into a CVSelection with its ranges, sheet index and optional
     * active cell, then sets it on the sheet.
     */
    private class Selection extends TagAction {

        private Selection() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // Stays null without activeCell, in which case the selection keeps whatever active
            // cell CVSelection starts with.
            CVRange activeCell = null;
            // pane activeCell
            String activeCellStr = a.getValue("activeCell");
            if (activeCellStr != null) {
                activeCell = new CVRange();
                RangeParser.parseRefString(sheet, activeCell, 0, 0, activeCellStr, false);
            }

            // pane sqref
            String sqref = a.getValue("sqref");
            if (sqref != null) {
                // sqref is a space-separated list, for example A1:B2 D5, and each token becomes
                // one range of the selection.
                StringTokenizer tokenizer = new StringTokenizer(sqref);

                CVRange selectRange = new CVRange();
                CVSelection select = new CVSelection();

                while (tokenizer.hasMoreTokens()) {
                    RangeParser.parseRefString(sheet, selectRange, 0, 0, tokenizer.nextToken(), false);
                    // selectRange is overwritten by every parse, so a clone is added; adding
                    // selectRange itself would leave every entry equal to the last token.
                    select.addRange((CVRange) selectRange.clone());
                }
                // Tags the selection with the sheet's index from CVDocUtility.getXti.
                select.setXti(CVDocUtility.getXti(sheet));

                // The active cell is applied only inside the sqref branch; a selection without
                // sqref changes nothing on the sheet.
                if (activeCell != null) {
                    select.setActiveRC(activeCell.getRow1(), activeCell.getCol1());
                }

                sheet.setSelection(select);
            }
        }
    }

    /**
     * Builds a CVHyperlink per hyperlink element in start and adds it to the sheet's hyperlink
     * manager in end.
     */
    private class Hyperlink extends TagAction {

        /**
         * link and range exist only between this element's start and end; end clears both.
         */
        CVHyperlink link = null;
        CVRange range = null;

        private Hyperlink() {

        }

        @Override
        public void end(String localName) throws SAXException {

            // Only a link built in start is added; an element with neither location nor r:id adds
            // nothing.
            if (link != null) {
                sheet.getHyperlinkMgr().add(link);
            }
            link = null;
            range = null;
        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {
            /**
             *  <hyperlink ref="A5" location="Sheet2!E6"/>
             */
            String refStr = a.getValue("ref");
            // ref gives the cells covered by the link, for example A5.
            if (refStr != null) {
                range = new CVRange();
                RangeParser.parseRefString(sheet, range, 0, 0, refStr, false);
            }

            String textMark = a.getValue("location");
            // location makes a link of type code 28 whose text mark is the trimmed location, such
            // as Sheet2!E6, with display as its description when present.
            if (textMark != null) {
                link = new CVHyperlink(range, 28);
                link.setTextMark(textMark.trim());
                String desc = a.getValue("display");
                if (desc != null) {
                    link.setDescription(desc.trim());
                }
            }
            // r:id resolves through the sheet's relationships; when both location and r:id are
            // present, the link built here replaces the location link.
            String relId = a.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
            if (relId != null) {

                // The relationship target as text decides the link kind below.
                String target = rels.getByID(relId).getTarget().toString();

                // Targets starting with mailto or http (which includes https) become external URL
                // links of type code 23; any other target becomes type code 21 with the same text
                // as its short and extended file path.
                if (target.toString().startsWith("mailto")) {
                    link = new CVHyperlink(range, 23);
                    // The description is the text of the top-left cell of ref, read from cells
                    // already loaded; hyperlinks follows sheetData in the worksheet schema.
                    ICell cell = sheet.get(range.getRow1(), range.getCol1());
                    link.setDescription(cell.getCellContent(sheet.getBook()));
                    link.setURLNotLocal(true);
                    link.setURL(target.toString().trim());
                } else if (target.toString().startsWith("http")) {
                    link = new CVHyperlink(range, 23);
                    ICell cell = sheet.get(range.getRow1(), range.getCol1());
                    link.setDescription(cell.getCellContent(sheet.getBook()));
                    link.setURLNotLocal(true);
                    link.setURL(target.toString().trim());
                } else {
                    link = new CVHyperlink(range, 21);
                    ICell cell = sheet.get(range.getRow1(), range.getCol1());
                    link.setDescription(cell.getCellContent(sheet.getBook()));
                    link.setURLNotLocal(false);
                    link.setShortFilePath(0, target.toString().trim());
                    link.setExtendFilePath(target.toString().trim());
                }
            }
        }
    }

    /**
     * Container action for hyperlinks; each child hyperlink is handled by Hyperlink.
     */
    private class Hyperlinks extends TagAction {

        private Hyperlinks() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

        }
    }

    /**
     * Collects the ranges of all mergeCell children into the importer's ref region and applies
     * them when mergeCells ends.
     */
    private class MergeCells extends TagAction {

        /**
         * Takes the count attribute when present and stays 0 otherwise.
         */
        int mergeCellCount;

        private MergeCells() {

            mergeCellCount = 0;
        }

        /**
         * By now each mergeCell child has added its range to ref; the merge count grows by the
         * number of ranges, each range is applied by mergeCells, and ref is cleared.
         */
        @Override
        public void end(String localName) throws SAXException {

            CVRegion region = CVWorksheetImporter.this.ref;
            sheet.getMergedCells().increaseMergeCount(region.getRefCount());
            mergeCells(region);
            CVWorksheetImporter.this.ref = null;
        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            String countStr = a.getValue("count");
            // The region must exist before any child arrives, because MergeCell.start adds
            // straight into it.
            CVWorksheetImporter.this.ref = new CVRegion();
            if (countStr != null) {
                mergeCellCount = Integer.parseInt(countStr);
            }
        }
    }

    /**
     * Adds one parsed range to the region that MergeCells.start created.
     */
    private class MergeCell extends TagAction {

        private MergeCell() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // A mergeCell without ref adds nothing; with ref="B2:C3" one range is added.
            String refStr = a.getValue("ref");
            if (refStr != null) {
                CVRange range = new CVRange();
                RangeParser.parseRefString(sheet, range, 0, 0, refStr, false);
                CVWorksheetImporter.this.ref.addRange(range);
            }
        }
    }

    /**
     * Container action for sheetData; rows and cells are handled by Row and C.
     */
    private class SheetData extends TagAction {

        private SheetData() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

        }
    }

    /**
     * Reads sheetProtection into the sheet's protection: password and enabled flag at start, and a
     * permission bit set that start builds and end stores.
     */
    private class SheetProtection extends TagAction {

        /**
         * Bits are summed during start and written by end; each attribute adds its bit at most
         * once per element, so the sum acts like a bitwise OR.
         */
        int permissions = 0;

        private SheetProtection() {

        }

        @Override
        public void end(String localName) throws SAXException {

            sheet.getProtection().setPermissions(permissions);
        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {
            // password="9771" sheet="false" objects="false"
            // scenarios="false"

            String password = a.getValue("password");
            if (password != null) {
                // The password attribute is hexadecimal and is stored as its decimal text, so
                // password="1A" is stored as "26".
                int pwd = Integer.parseInt(password, 16);
                sheet.getProtection().setPassword(Integer.toString(pwd), true);
            }

            String enabled = a.getValue("sheet");
            if (enabled != null) {
                // The sheet attribute sets whether protection is enabled, parsed through
                // XlsxReadUtil.isTrue.
                boolean isEnabled = XlsxReadUtil.isTrue(enabled);
                sheet.getProtection().setEnabled(isEnabled);
            }

            // For selectLockedCells and selectUnlockedCells only whether the attribute exists
            // counts, not its value: each one that is missing adds its bit.
            if (a.getValue("selectLockedCells") == null) {
                permissions += 0x0400;
            }

            if (a.getValue("selectUnlockedCells") == null) {
                permissions += 0x4000;
            }

            String formatCells = a.getValue("formatCells");
            // The format, insert, delete and sort attributes add their bit only when present and
            // false; for example formatCells="0" and sort="0" with both select attributes missing
            // give 0x4000 + 0x0800 + 0x0400 + 0x0004 = 0x4C04.
            if (formatCells != null && !XlsxReadUtil.isTrue(formatCells)) {
                permissions += 0x0004;
            }

            String formatColumns = a.getValue("formatColumns");
            if (formatColumns != null && !XlsxReadUtil.isTrue(formatColumns)) {
                permissions += 0x0008;
            }

            String formatRows = a.getValue("formatRows");
            if (formatRows != null && !XlsxReadUtil.isTrue(formatRows)) {
                permissions += 0x0010;
            }

            String insertColumns = a.getValue("insertColumns");
            if (insertColumns != null && !XlsxReadUtil.isTrue(insertColumns)) {
                permissions += 0x0020;
            }

            String insertRows = a.getValue("insertRows");
            if (insertRows != null && !XlsxReadUtil.isTrue(insertRows)) {
                permissions += 0x0040;
            }

            String deleteColumns = a.getValue("deleteColumns");
            if (deleteColumns != null && !XlsxReadUtil.isTrue(deleteColumns)) {
                permissions += 0x0100;
            }

            String deleteRows = a.getValue("deleteRows");
            if (deleteRows != null && !XlsxReadUtil.isTrue(deleteRows)) {
                permissions += 0x0200;
            }

            String sort = a.getValue("sort");
            if (sort != null && !XlsxReadUtil.isTrue(sort)) {
                permissions += 0x0800;
            }

            String objects = a.getValue("objects");
            // objects adds 0x0001 whenever it is present, whatever its value.
            if (objects != null) {
                permissions += 0x0001;
            }

        }
    }

    private class HeaderFooter extends TagAction {

        private HeaderFooter() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            String alignWithMargins = a.getValue("alignWithMargins");
            if (alignWithMargins != null) {

            }
        }
    }

    private class OddHeader extends TagAction {

        /**
         * Starts empty and gathers every text chunk of oddHeader, so the full header string is
         * ready at end.
         */
        private String header;

        private OddHeader() {

            header = new String();
        }

        @Override
        public void characters(String ch) throws SAXException {

            header += ch;
        }

        @Override
        public void end(String localName) throws SAXException {

            // The header text is handed to CVHFFilterParser with 0 as its second argument
            // (OddFooter passes 1); a parse failure is caught, and its stack trace is printed only
            // in debug mode, so the import carries on.
            CVHFFilterParser headerParser = new CVHFFilterParser(sheet, 0, new Vector());

            try {
                headerParser.parseHF(header);
            } catch (Exception ex) {
                if (Debug.isDebug()) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

        }
    }

    private class OddFooter extends TagAction {

        /**
         * Gathers the oddFooter text across chunks, starting from an empty string.
         */
        private String footer;

        private OddFooter() {

            footer = new String();
        }

        @Override
        public void characters(String ch) throws SAXException {

            footer += ch;
        }

        @Override
        public void end(String localName) throws SAXException {

            // Same parsing as OddHeader but with 1 as the second argument; exceptions are caught
            // and printed only in debug mode.
            CVHFFilterParser headerParser = new CVHFFilterParser(sheet, 1, new Vector());

            try {
                headerParser.parseHF(footer);
            } catch (Exception ex) {
                if (Debug.isDebug()) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

        }
    }

    /**
     * Uses the dimension range to create the sheet's rows ahead of loading, when that applies.
     */
    private class Dimension extends TagAction {

        private Dimension() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            String ref = a.getValue("ref");

            if (ref != null) {
                CVRange range = new CVRange();
                RangeParser.parseRefString(sheet, range, 0, 0, ref, false);
                int firstRow = range.getRow1();
                int lastRow = range.getRow2();

                // Rows are created only when the range spans more than one row and the sheet has
                // no rows yet (getLastRow is -1): ref="A1:D20" creates rows 0 to 19, while
                // ref="A1" does nothing.
                if (lastRow > firstRow) {
                    if (sheet.getLastRow() == -1) {
                        sheet.initRowsBeforeLoad(firstRow, lastRow);
                    }
                }
            }
        }
    }

    /**
     * Action for the root worksheet element; it reads no attributes.
     */
    private class Worksheet extends TagAction {

        private Worksheet() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

        }
    }

    /**
     * Action for phoneticPr; it reads no attributes.
     */
    private class PhoneticPr extends TagAction {

        private PhoneticPr() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

        }
    }

    /**
     * Each dataValidation element calls fillUnsupportedList with code 43; the validation settings
     * themselves are not read into the sheet.
     */
    private class DataValidation extends TagAction {

        private DataValidation() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            fillUnsupportedList(43);
        }
    }

    /**
     * Reads a pane element into the sheet's frozen flag, split positions, top-left visible cell
     * and active pane.
     */
    private class Pane extends TagAction {

        private Pane() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // topLeftCell
            String topLeftCell = a.getValue("topLeftCell");

            // Freeze Panel
            String state = a.getValue("state");
            // Both frozenSplit and frozen set the sheet frozen; any other state, or none, leaves
            // the flag as it was.
            if (state != null) {
                if (state.equals("frozenSplit")) {
                    sheet.setFrozen(true);
                    // split
                } else if (state.equals("frozen")) {
                    sheet.setFrozen(true);
                    // freeze
                }
            }

            String xSplit = a.getValue("xSplit");
            if (xSplit != null) {
                // xSplit and ySplit are passed through as parsed integers, without conversion.
                sheet.setX(Integer.parseInt(xSplit));
            }

            String ySplit = a.getValue("ySplit");
            if (ySplit != null) {
                sheet.setY(Integer.parseInt(ySplit));
            }

            // topLeftCell sets the first visible column and row of the pane, for example C5 gives
            // column 2 and row 4.
            if (topLeftCell != null) {
                CVRange range = new CVRange();
                RangeParser.parseRefString(sheet, range, 0, 0, topLeftCell, false);
                sheet.setColLeft(range.getCol1());
                sheet.setRowTop(range.getRow1());
            }

            // The active pane follows which splits exist: no xSplit gives 2, xSplit without ySplit
            // gives 1, and both give 0.
            if (xSplit == null) {
                sheet.setActivePane((short) 2);
            } else if (ySplit == null) {
                sheet.setActivePane((short) 1);
            } else {
                sheet.setActivePane((short) 0);
            }
        }
    }

    /**
     * Starts the import of the VML drawing part named by r:id and gives it the comments already
     * read in doImport.
     */
    private class LegacyDrawing extends TagAction {

        private LegacyDrawing() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            try {
                String id = a.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
                // The part importer for the relationship id is cast to CalcVmlImporter; if the
                // part is missing, PartNotFoundException is printed and the sheet import carries
                // on.
                CalcVmlImporter imp = (CalcVmlImporter) getPartImporter(
                        sheet.getBook(),
                        id,
                        sheet);
                // commentDataList is filled by doImport before the sheet is parsed, and stays null
                // when the sheet has no comments relationship.
                imp.setCommentDataList(commentDataList);
                imp.doImport();

            } catch (PartNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private class TabColor extends TagAction {

        private TabColor() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // XlsxReadUtil.getColorIndex returns -1 when it finds no color index, and the tab
            // color is then left unchanged.
            byte color = XlsxReadUtil.getColorIndex(a, sheet.getBook());
            if (color != -1) {
                sheet.setTabColorIndex(color);
            }
        }
    }

    /**
     * Collects a cell's formula text and its t and ref attributes into cellInfo.
     */
    private class F extends TagAction {

        /**
         * Set to an empty string at each start, so text is gathered per f element.
         */
        private String formulaString;

        private F() {

            formulaString = null;
        }

        @Override
        public void characters(String ch) throws SAXException {

            // SAX may split the formula text, so chunks are joined in order.
            formulaString += ch;
        }

        @Override
        public void end(String localName) throws SAXException {

            // The stored formula gets a leading =, so text SUM(A1:A3) becomes =SUM(A1:A3).
            if (formulaString != "")
                cellInfo.setFormula("=" + formulaString);
        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            formulaString = "";

            // shared formula
            String refRangeType = a.getValue("t"); // array or shared
            // t is array or shared for formulas that cover a range; a plain formula leaves the
            // type null from init.
            if (refRangeType != null) {
                cellInfo.setRefRangeType(refRangeType);
            }
            String refRange = a.getValue("ref");
            // The flag is set before parsing, and parse failures are caught, so a bad ref does not
            // stop the import.
            if (refRange != null) {
                try {
                    cellInfo.setRefRange(true);
                    RangeParser.parseRefString(sheet, CVWorksheetImporter.this.cellInfo.getRefRange(), 0, 0, refRange, false);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Gathers the text of a v element and stores it in cellInfo, resolved by the cell's type.
     */
    private class V extends TagAction {

        /**
         * One instance is reused through the actions map, so the buffer is cleared at every start.
         */
        private StringBuilder sb = new StringBuilder();

        private V() {

        }

        @Override
        public void characters(String ch) throws SAXException {
            sb.append(ch);
        }

        @Override
        public void end(String localName) throws SAXException {

            String vStr = sb.toString();

            // For t="s" the text is a shared string table index: v 3 sets sstIndex 3 and cellValue
            // to that string's text, which C.end needs to be non-null.
            if (cellInfo.getDataType() != null && cellInfo.getDataType().equals("s")) // Shared string table index
            {
                int sstIndex = Integer.parseInt(vStr);
                cellInfo.setSstIndex(sstIndex);

                CVSharedStringTable sst = sheet.getBook().getSharedStringTable();
                cellInfo.setCellValue(sst.getText(sstIndex));
            } else if (cellInfo.getDataType() != null && cellInfo.getDataType().equals("b")) // boolean
            {
                // Boolean text matching LogicalValues' true or false, in any case, becomes 1 or 0;
                // other text, including 1 and 0 themselves, is kept as it is for C.end's parseInt.
                if (vStr.equalsIgnoreCase(LogicalValues.getTrue()))
                    cellInfo.setCellValue("1");
                else if (vStr.equalsIgnoreCase(LogicalValues.getFalse()))
                    cellInfo.setCellValue("0");
                else
                    cellInfo.setCellValue(vStr);
            } else {
                // Numbers, error text and str results are kept as raw text for C.end to convert.
                cellInfo.setCellValue(vStr);
            }
        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // Clears text left from the previous v, since this instance is shared by every v
            // element.
            if (sb.length() > 0) {
                sb.delete(0, sb.length());
            }
        }
    }

    /**
     * Adds each filter value to the current filter column as a condition with operator code 2.
     */
    private class Filter extends TagAction {

        private Filter() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {
            // <filter val="A"/>
            // <filter val="C"/>
            // <filter val=""/>

            String colCriterion = a.getValue("val");
            if (colCriterion != null) {
                // The value is used as both parts of the FilterItem; autoFilter must have been set
                // by the enclosing filterColumn.
                autoFilter.setCondition(new CVAutoFilter.FilterItem(colCriterion, colCriterion), (byte) 2);
            }
        }
    }

    /**
     * Opens a list of filter values for the current column, with fresh AutoFilterData that end
     * discards.
     */
    private class Filters extends TagAction {

        private Filters() {

        }

        @Override
        public void end(String localName) throws SAXException {
            autoFilterData = null;
        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // A new record per filters element, so blank settings never reach another column.
            autoFilterData = new AutoFilterData();

            //  <filters blank="1">
            //      <filter val="A"/>
            //      <filter val="C"/>
            //      <filter val=""/>
            //  </filters>

            String isBlank = a.getValue("blank");
            // Any blank attribute, whatever its value, sets both custom values to empty strings.
            if (isBlank != null) {
                autoFilterData.customValue1 = "";
                autoFilterData.customValue2 = "";
            }
        }
    }

    /**
     * Gathers up to two customFilter conditions and applies them to the current filter column when
     * the group ends.
     */
    private class CustomFilters extends TagAction {

        private CustomFilters() {

        }

        @Override
        public void end(String localName) throws SAXException {

            // One condition is applied when only the first operator is set and two when the second
            // is set, joined by isAndJoin; for greaterThan 65 and lessThan 75 with and="1" the
            // two-condition call gets true. A group with no conditions sets nothing.
            if (autoFilterData.customOperator2 == -1 && autoFilterData.customOperator1 != -1) {
                autoFilter.setCondition(
                        new CVAutoFilter.FilterItem(autoFilterData.customValue1, autoFilterData.customValue1),
                        autoFilterData.customOperator1);
            } else if (autoFilterData.customOperator2 != -1) {
                autoFilter.setCondition(
                        new CVAutoFilter.FilterItem(autoFilterData.customValue1, autoFilterData.customValue1),
                        autoFilterData.customOperator1, autoFilterData.isAndJoin,
                        new CVAutoFilter.FilterItem(autoFilterData.customValue2, autoFilterData.customValue2),
                        autoFilterData.customOperator2);
            }

            // The record is dropped so a later customFilter outside a group cannot reuse it.
            autoFilterData = null;
        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            autoFilterData = new AutoFilterData();

            // <customFilters and="1">
            if (a.getValue("and") != null && XlsxReadUtil.isTrue(a.getValue("and"))) {
                autoFilterData.isAndJoin = true;
            }
        }
    }

    /**
     * Fills the next free condition slot of the current customFilters group.
     */
    private class CustomFilter extends TagAction {

        private CustomFilter() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            //<autoFilter ref="B1:B12">
            //  <filterColumn colId="0">
            //      <customFilters and="1">
            //          <customFilter operator="greaterThan" val="65"/>
            //          <customFilter operator="lessThan" val="75"/>
            //      </customFilters>
            //  </filterColumn>
            //</autoFilter>

            if (autoFilterData.isCustom1) // first condition
            {
                // a missing operator is equal, which getAutoFilterCondition gives for null
                autoFilterData.customOperator1 = XlsxReadUtil.getAutoFilterCondition(a.getValue("operator"));

                String strValue1 = a.getValue("val");
                if (strValue1 != null) {
                    autoFilterData.customValue1 = strValue1;
                }

                // After the first condition, every later customFilter writes the second slot, so a
                // third one replaces the second.
                autoFilterData.isCustom1 = false;
            } else {
                // a missing operator is equal, which getAutoFilterCondition gives for null
                autoFilterData.customOperator2 = XlsxReadUtil.getAutoFilterCondition(a.getValue("operator"));

                String strValue2 = a.getValue("val");
                if (strValue2 != null) {
                    autoFilterData.customValue2 = strValue2;
                }
            }
        }
    }

    /**
     * Reads a top10 element into a top-or-bottom, count-or-percent and value condition for the
     * current filter column.
     */
    private class Top10 extends TagAction {

        private Top10() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // Defaults when attributes are missing: top items, a count rather than a percent, and
            // 10 items.
            boolean top = true, percent = false;
            int val = 10;

            String topStr = a.getValue("top");
            if (topStr != null) {
                top = XlsxReadUtil.isTrue(topStr);
            }

            String valStr = a.getValue("val");
            if (valStr != null) {
                val = Integer.parseInt(valStr);
            }

            String percentStr = a.getValue("percent");
            if (percentStr != null) {
                percent = XlsxReadUtil.isTrue(percentStr);
            }

            String filterValStr = a.getValue("filterVal");
            if (filterValStr != null) {
            }

            // Applied to the filter column that FilterColumn selected.
            autoFilter.setTop10(top, percent, val);
        }
    }

    /**
     * Creates the sheet's auto filter manager from the ref range at start, and links the shapes of
     * visible filters to hidden ones at end.
     */
    private class AutoFilter extends TagAction {

        private AutoFilter() {

        }

        @Override
        public void end(String localName) throws SAXException {

            // End walks the filters in order; the first hidden filter after a visible one becomes
            // the head, and the next visible filter's shape takes that head as host. For
            // visibility [shown, hidden, hidden, shown], filter 3's shape gets filter 1 as host.
            CVAutoFilterManager autoFilterMgr = sheet.getAutoFilterManager();

            CVAutoFilter head = null;
            for (int i = 0; i < autoFilterMgr.size(); i++) {
                CVAutoFilter curr = autoFilterMgr.get(i);
                if (!curr.isVisible()) {
                    if (head == null)
                        head = curr;
                } else {
                    if (head != null) {
                        curr.getShape().setHostObj(head);
                        head = null;
                    }
                }
            }
        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // The ref attribute, for example B1:B12, sets the range the manager covers.
            CVRange range = new CVRange();
            String refStr = a.getValue("ref");
            RangeParser.parseRefString(sheet, range, 0, 0, refStr, false);

            // Built through createAutoFilterMgr so subclasses can supply their own manager;
            // FilterColumn later looks up its columns in it.
            CVAutoFilterManager autoFilterMgr = CVWorksheetImporter.this.createAutoFilterMgr(sheet, range);
            sheet.setAutoFilterManager(autoFilterMgr);
        }
    }

    /**
     * Selects the filter that filter, customFilters and top10 children write to, and clears it
     * when the column ends.
     */
    private class FilterColumn extends TagAction {

        private FilterColumn() {

        }

        @Override
        public void end(String localName) throws SAXException {

            // Cleared so filter elements after this column do not write to it.
            autoFilter = null;
        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            String columnIdStr = a.getValue("colId");
            if (columnIdStr != null) {
                // colId is an index into the manager, counted from the manager's first column;
                // without colId autoFilter stays null, as the previous end left it.
                int columnId = Integer.parseInt(columnIdStr);
                autoFilter = sheet.getAutoFilterManager().get(columnId);
            }

            String showButton = a.getValue("showButton");
            if (autoFilter != null && showButton != null) {
                // showButton 0 or FALSE (any case) hides the filter and removes its shape;
                // AutoFilter.end later links hidden filters to visible ones.
                if (showButton.equals("0") || showButton.equalsIgnoreCase("FALSE")) {
                    autoFilter.setVisible(false);
                    autoFilter.setShape(null);
                }
            }
        }
    }

    /**
     * Fields
     */
    protected Cell cellInfo;

    /**
     * 0-based row of the row element being read; Row sets it and C.end reads it for every cell.
     */
    protected int curRowIndex;

    /**
     * Set only between the start and end of filters or customFilters.
     */
    private AutoFilterData autoFilterData;

    /**
     * Set only between the start and end of filterColumn.
     */
    private CVAutoFilter autoFilter;

    /**
     * Holds the merge region only between the start and end of mergeCells.
     */
    private CVRegion ref;

    /**
     * Filled by doImport from the comments part and handed to the VML importer by LegacyDrawing.
     */
    private List<CommentData> commentDataList;

    /**
     * The actions that hold state across elements begin empty; cellInfo is made once and reused
     * for every cell.
     */
    public CVWorksheetImporter(XMLPartImporter parent, CachedZipFile oxml, String path)
            throws PartNotFoundException {
        super(parent, oxml, path);

        autoFilterData = null;
        autoFilter = null;
        ref = null;
        cellInfo = new Cell();
    }

    /**
     * Applies each range of the region: every affected cell, and for whole columns or rows the
     * column or row default format, gets a format with the merged flag, then the range is recorded
     * in the sheet's merged cells at the same index.
     */
    private void mergeCells(CVRegion range) {
        for (int int1 = 0; int1 < range.getRefCount(); int1++) {
            int minRow = range.getRef(int1).getRow1();
            int maxRow = range.getRef(int1).getRow2();
            int minCol = range.getRef(int1).getCol1();
            int maxCol = range.getRef(int1).getCol2();

            // A range over rows 0 to 65535 is treated as whole columns: each column's default
            // format is marked, and only non-empty cells between the sheet's first and last used
            // rows are changed.
            if (minRow == 0 && maxRow == 65535) {
                int firstUsedRow = sheet.getFirstRow();
                int lastUsedRow = sheet.getLastRow();

                for (int col = maxCol; col >= minCol; col--) {
                    CVColInfo colInfo = sheet.getColInfoMgr().getColInfo(col);
                    setMergedCol(colInfo);

                    for (int row = firstUsedRow; row <= lastUsedRow; row++) {
                        if (!sheet.isEmptyCell(row, col)) {
                            setMergedCell(row, col);
                        }
                    }
                }
            } else if (minCol == 0 && maxCol == 255) {
                for (int row = maxRow; row >= minRow; row--) {
                    CVRow curRow = sheet.newRow(row);
                    setMergedRow(curRow);

                    // iterate cells
                    int firstUsedCol = curRow.getFirstCol();
                    short lastUsedCol = curRow.getLastCol();

                    for (int col = firstUsedCol; col <= lastUsedCol; col++) {
                        if (!sheet.isEmptyCell(row, col)) {
                            setMergedCell(row, col);
                        }
                    }
                }
            } else {
                // Any other range marks every cell of the rectangle, empty ones too, so B2:C3
                // changes four cells.
                for (int j = maxRow; j >= minRow; j--) {
                    for (int k = maxCol; k >= minCol; k--) {
                        setMergedCell(j, k);
                    }
                }
            }

            // A new range is built from the coordinates and stored at the region's index.
            CVRange range2 = new CVRange(minRow, minCol, maxRow, maxCol);
            sheet.getMergedCells().setMerge(int1, range2);
        }
    }

    /**
     * Set merged bit for cell.
     */
    private void setMergedCell(int row, int col) {
        // The cell's format is copied before the merged flag is set, and getIndexOf gives the
        // format manager's index for the result; writing that index back changes only this cell's
        // format.
        CellFormat fmt = sheet.getCellFormat(row, col).copy();
        fmt.setMerged(true);

        short xf = (short) sheet.getBook().getCellFormatMgr().getIndexOf(fmt);

        // Get cell... update it's format
        sheet.setCellData(row, col, xf);
    }

    /**
     * Set merged bit for col info.
     */
    private void setMergedCol(CVColInfo colInfo) {
        // As in setMergedCell, but starting from and replacing the column's default format index.
        CellFormat fmt = ((CellFormat) sheet.getBook().getCellFormatMgr().get(colInfo.getCellFormatIndex())).copy();
        fmt.setMerged(true);
        int xf = sheet.getBook().getCellFormatMgr().getIndexOf(fmt);
        colInfo.setCellFormatIndex((short) xf);
    }

    /**
     * Set merged bit for row.
     */
    private void setMergedRow(CVRow row) {
        // As in setMergedCell, but starting from and replacing the row's default format index.
        CellFormat fmt = ((CellFormat) sheet.getBook().getCellFormatMgr().get(row.getCellFormatIndex())).copy();
        fmt.setMerged(true);
        int xf = sheet.getBook().getCellFormatMgr().getIndexOf(fmt);
        row.setCellFormatIndex((short) xf);
    }

    /**
     * Plain ascending order by sheet index; equal indexes compare as 0.
     */
    @Override
    public int compareTo(CVWorksheetImporter that) {

        if (that.getSheetIndex() > this.sheetIndex) {
            return -1;
        } else if (that.getSheetIndex() < this.sheetIndex) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Overridable factory used by AutoFilter.start.
     */
    protected CVAutoFilterManager createAutoFilterMgr(CVSheet sheet, CVRange range) {

        return new CVAutoFilterManager(sheet, range);
    }

    /**
     * Supplies the chart document type that the base importer asks for through this hook.
     */
    @Override
    protected CVCalcChartDoc createChartDoc(CVSheet sheet) {

        return new CVCalcChartDoc(sheet);
    }

    /**
     * Asks the base class first and falls back to a new instance of this importer's action for the
     * element name; names handled by neither give null.
     */
    @Override
    protected TagAction createTagAction(String qName) {

        TagAction action = super.createTagAction(qName);

        if (action == null) {
            if (qName.equals("rowBreaks")) {
                action = new RowBreaks();
            } else if (qName.equals("colBreaks")) {
                action = new ColBreaks();
            } else if (qName.equals("brk")) {
                action = new Brk();
            } else if (qName.equals("printOptions")) {
                action = new PrintOptions();
            } else if (qName.equals("f")) {
                action = new F();
            } else if (qName.equals("sheetFormatPr")) {
                action = new SheetFormatPr();
            } else if (qName.equals("cols")) {
                action = new Cols();
            } else if (qName.equals("col")) {
                action = new Col();
            } else if (qName.equals("outlinePr")) {
                action = new OutlinePr();
            } else if (qName.equals("pageSetUpPr")) {
                action = new PageSetUpPr();
            } else if (qName.equals("sheetProtection")) {
                action = new SheetProtection();
            } else if (qName.equals("headerFooter")) {
                action = new HeaderFooter();
            } else if (qName.equals("legacyDrawing")) {
                action = new LegacyDrawing();
            } else if (qName.equals("autoFilter")) {
                action = new AutoFilter();
            } else if (qName.equals("filterColumn")) {
                action = new FilterColumn();
            } else if (qName.equals("filters")) {
                action = new Filters();
            } else if (qName.equals("filter")) {
                action = new Filter();
            } else if (qName.equals("customFilter")) {
                action = new CustomFilter();
            } else if (qName.equals("customFilters")) {
                action = new CustomFilters();
            } else if (qName.equals("top10")) {
                action = new Top10();
            } else if (qName.equals("mergeCells")) {
                action = new MergeCells();
            } else if (qName.equals("mergeCell")) {
                action = new MergeCell();
            } else if (qName.equals("pane")) {
                action = new Pane();
            } else if (qName.equals("tabColor")) {
                action = new TabColor();
            } else if (qName.equals("oddHeader")) {
                action = new OddHeader();
            } else if (qName.equals("oddFooter")) {
                action = new OddFooter();
            } else if (qName.equals("hyperlinks")) {
                action = new Hyperlinks();
            } else if (qName.equals("hyperlink")) {
                action = new Hyperlink();
            } else if (qName.equals("dataValidation")) {
                action = new DataValidation();
            } else {
                // An unknown element name gets no action.
                action = null;
            }
        }

        return action;
    }

    /**
     * For each run of the cell's shared string that uses font index 0, sets the font of the cell's
     * format, so a cell whose format uses font 3 has its font-0 runs moved to font 3.
     */
    protected void defaultStringChange() {
        CVUnicodeString uniString = (CVUnicodeString) sheet.getBook().getSharedStringTable().get(cellInfo.getSstIndex());

        // A string without runs returns null and is left unchanged.
        Strun[] runs = uniString.getStruns();

        if (runs != null) {
            for (int i = 0; i < runs.length; i++) {
                if (runs[i].getFontIndex() == 0) {
                    CellFormat dstFmt = (CellFormat) sheet.getBook().getCellFormatMgr().get(cellInfo.getXfIndex());
                    runs[i].setFontIndex(dstFmt.getCellFont());
                }
            }
        }
    }

    /**
     * Returns what the base import returns; packAfterLoad runs after the sheet has been parsed on
     * both paths.
     */
    @Override
    public boolean doImport() {

        boolean result = false;

        // Without relationships there are no comments to read, and the sheet is parsed directly.
        if (rels == null) {
            result = super.doImport();
            sheet.packAfterLoad();
        } else {
            CT_Relationship[] r;
            try {
                r = rels.getByType(new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments"));
                // The comments part is imported before the sheet so that commentDataList is ready
                // when legacyDrawing is met; a missing part is printed and the sheet import
                // continues.
                if (r != null && r[0] != null) {
                    try {
                        CommentImporter im = (CommentImporter) getPartImporter(
                                sheet.getBook(),
                                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments",
                                sheet);
                        im.doImport();
                        commentDataList = im.getCommentDataList();
                    } catch (PartNotFoundException e1) {
                        e1.printStackTrace();
                    }
                }

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            // Parsing starts only after the comments are in commentDataList.
            result = super.doImport();
            sheet.packAfterLoad();
        }

        return result;
    }

    /**
     * These actions are placed once in the actions map, so each instance is reused for every
     * element of its name; this is why C resets cellInfo and V clears its buffer at each start.
     */
    @Override
    protected void initTagActions() {

        super.initTagActions();

        actions.put("worksheet", new Worksheet());
        actions.put("dimension", new Dimension());
        actions.put("selection", new Selection());
        actions.put("sheetFormatPr", new SheetFormatPr());
        actions.put("sheetData", new SheetData());
        actions.put("phoneticPr", new PhoneticPr());
        actions.put("row", new Row());
        actions.put("c", new C());
        actions.put("is", new Is());
        actions.put("t", new T());
        actions.put("v", new V());
    }

    /**
     * Adds one manual page break, choosing the list from the parent element.
     */
    private class Brk extends TagAction {

        private Brk() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // Inside rowBreaks the break goes to the horizontal breaks with true; any other
            // parent, in practice colBreaks, goes to the vertical breaks with false.
            String parent = getParent();
            if (parent != null && parent.equals("rowBreaks")) {
                String idStr = a.getValue("id");
                // Missing id, min or max attributes become 0.
                int id = (idStr != null) ? Integer.parseInt(idStr) : 0;

                String minStr = a.getValue("min");
                int min = (minStr != null) ? Integer.parseInt(minStr) : 0;

                String maxStr = a.getValue("max");
                int max = (maxStr != null) ? Integer.parseInt(maxStr) : 0;

                sheet.getHPageBreaks().addBreak(sheet, new CVPageBreak(id, min, max), true);
            } else {
                String idStr = a.getValue("id");
                int id = (idStr != null) ? Integer.parseInt(idStr) : 0;

                String minStr = a.getValue("min");
                int min = (minStr != null) ? Integer.parseInt(minStr) : 0;

                String maxStr = a.getValue("max");
                int max = (maxStr != null) ? Integer.parseInt(maxStr) : 0;
                sheet.getVPageBreaks().addBreak(sheet, new CVPageBreak(id, min, max), false);
            }
        }
    }

    /**
     * Reads rowBreaks; the brk children are handled by Brk.
     */
    private class RowBreaks extends TagAction {

        private RowBreaks() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // <rowBreaks manualBreakCount="1"> <brk id="25" max="16383" man="1"/> </rowBreaks>
            String manualBreakCountStr = a.getValue("manualBreakCount");
            // A missing, zero or negative manualBreakCount turns the sheet's auto break mode off;
            // manualBreakCount="1" leaves it as it was.
            boolean manualBreakCount = manualBreakCountStr != null && Integer.parseInt(manualBreakCountStr) > 0;
            if (!manualBreakCount) {
                sheet.setAutoBreakMode(false);
            }
        }
    }

    /**
     * Same rule as RowBreaks: without a positive manualBreakCount the auto break mode is turned
     * off.
     */
    private class ColBreaks extends TagAction {

        private ColBreaks() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            String manualBreakCountStr = a.getValue("manualBreakCount");
            boolean manualBreakCount = manualBreakCountStr != null && Integer.parseInt(manualBreakCountStr) > 0;
            if (!manualBreakCount) {
                sheet.setAutoBreakMode(false);
            }
        }
    }

    /**
     * Reads fitToPage from pageSetUpPr into the sheet's print info.
     */
    private class PageSetUpPr extends TagAction {

        private PageSetUpPr() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // Without the attribute the print info's fit-to-page setting is not changed.
            String strPfp = a.getValue("fitToPage");
            if (strPfp != null) {
                boolean bFitToPage = XlsxReadUtil.isTrue(strPfp);
                sheet.getPrintInfo().setFitToPage(bFitToPage);
            }
        }
    }

    /**
     * Sets outline behaviour on the sheet's WsBool from outlinePr; each flag changes only when its
     * attribute is present.
     */
    private class OutlinePr extends TagAction {

        private OutlinePr() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {

            // applyStyles goes to the WsBool applyStyles flag.
            String applyStyles = a.getValue("applyStyles");
            if (applyStyles != null) {
                boolean ause = XlsxReadUtil.isTrue(applyStyles);
                sheet.getWsBool().setApplyStyles(ause);
            }

            // summaryBelow becomes the row-sums-below flag and summaryRight the column-sums-right
            // flag.
            String summaryBelow = a.getValue("summaryBelow");
            if (summaryBelow != null) {
                boolean ausr = XlsxReadUtil.isTrue(summaryBelow);
                sheet.getWsBool().setRowSumsBelow(ausr);
            }

            String summaryRight = a.getValue("summaryRight");
            if (summaryRight != null) {
                boolean auso = XlsxReadUtil.isTrue(summaryRight);
                sheet.getWsBool().setColSumsRight(auso);
            }
        }
    }

    /**
     * Copies the print options that are present (grid lines, headings, horizontal and vertical
     * centering) into the sheet's print info; missing ones are left unchanged.
     */
    private class PrintOptions extends TagAction {

        private PrintOptions() {

        }

        @Override
        public void end(String localName) throws SAXException {

        }

        @Override
        public void start(String localName, Attributes a) throws SAXException {
            // <printOptions gridLines="1"/>
            // <printOptions headings="1"/>
            String gridLines = a.getValue("gridLines");
            if (gridLines != null) {
                boolean bGridlines = XlsxReadUtil.isTrue(gridLines);
                sheet.getPrintInfo().setGrid(bGridlines);
            }

            String headings = a.getValue("headings");
            if (headings != null) {
                boolean bHeadings = XlsxReadUtil.isTrue(headings);
                // The headings attribute is stored through setPrintHeader.
                sheet.getPrintInfo().setPrintHeader(bHeadings);
            }

            String horizontalCentered = a.getValue("horizontalCentered");
            if (horizontalCentered != null) {
                boolean bHCenter = XlsxReadUtil.isTrue(horizontalCentered);
                sheet.getPrintInfo().setHCenter(bHCenter);
            }

            String verticalCentered = a.getValue("verticalCentered");
            if (verticalCentered != null) {
                boolean bVCenter = XlsxReadUtil.isTrue(verticalCentered);
                sheet.getPrintInfo().setVCenter(bVCenter);
            }
        }
    }
}
