/*
 * Holds the state of one spreadsheet workbook: its sheet array, the active and selected sheet
 * tabs, protection flags, locale codes, and the managers for shared strings, fonts, formats,
 * names, external books, external sheet references, images and formulas. newBook builds those
 * managers in a fixed order, and the constructor calls it, so a fresh book is usable at once.
 * Sheet lookups, visibility walks and active-sheet changes all go through the same m_Sheets array,
 * and changes to the active sheet are announced to PropertyChangeListeners. Range objects come
 * from a factory that reads isXlsx at every call, so the grid limits and the kind of reference
 * follow the current file type.
 */
package com.tf.cvcalc.doc;

import com.tf.common.beans.PropertyChangeListener;
import com.tf.common.beans.PropertyChangeSupport;
import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.CVEvent;
import com.tf.cvcalc.base.ICalcDrawingContainer;
import com.tf.cvcalc.base.ICalcDrawingGroupContainer;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.CellFormatMgr;
import com.tf.cvcalc.base.format.DateTimeParser;
import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.base.format.LocaleUtility;
import com.tf.cvcalc.base.format.Palette;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.base.util.ICcConstants;
import com.tf.cvcalc.base.util.NumberParser;
import com.tf.cvcalc.ctrl.filter.xls.record.escher.MSODrawingContainer;
import com.tf.cvcalc.doc.formula.CVFormulaManager;
import com.tf.cvcalc.doc.formula.XTIParser;
import com.tf.cvcalc.doc.formula.XTIUnparser;
import com.tf.cvcalc.doc.func.CVFunctionTable;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IBlipStore;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.SplitMenuColors;
import com.tf.drawing.TextFormat;
import com.seltatec.ole.Entry;
import com.seltatec.ole.PropertySet;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Serves as its own range factory by delegating each create call to immutableRangeFactory. It
 * supplies the grid limits from isXlsx and resolves external sheet indexes through the XTI and
 * SupBook managers.
 */
public class CVBook implements ICalcDrawingGroupContainer, CVDocConst, ICcConstants, ISheetBounds, IXTIContainer, ImmutableRangeFactory {

    /**
     * A per-thread cache of the cell values read for ranges while formulas are calculated, so a
     * range read by several formulas of one run is read once. increase and release count the
     * calculations using it; the last release empties it.
     */
    public static class DereferenceContext {

        /**
         * Keyed by the string built in key, so two requests for the same sheet and the same
         * corners share one entry even if they pass different CVRange objects.
         */
        private final Map<String, Object[][]> values = new HashMap<String, Object[][]>();

        /**
         * Count of calculations using the cache: increase adds one and release takes one away.
         */
        private int users;

        /**
         * Joins the sheet index and the four corners with colons; for example, sheet 0 with rows 1
         * to 3 and columns 2 to 4 gives "0:1:2:3:4".
         */
        private static String key(int sheetIndex, CVRange range) {
            return sheetIndex + ":" + range.getRow1() + ":" + range.getCol1() + ":" + range.getRow2() + ":" + range.getCol2();
        }

        /**
         * Replaces any array already stored under the same sheet and corners.
         */
        public void add(int sheetIndex, CVRange range, Object[][] values) {
            this.values.put(key(sheetIndex, range), values);
        }

        /**
         * Returns null when this sheet and range were never added or the cache has since been
         * emptied.
         */
        public Object[][] get(int sheetIndex, CVRange range) {
            return values.get(key(sheetIndex, range));
        }

        public void increase() {
            users++;
        }

        public void release() {
            // Clamps the count to zero, so a release without a matching increase still empties the
            // cache and leaves the count at zero.
            if (--users <= 0) {
                users = 0;
                values.clear();
            }
        }

        /** Whether no calculation uses the cache any more. */
        public boolean isReleased() {
            return users == 0;
        }
    }

    public static class GotoType {

    }

    public static class DereferenceInfo {
    }

    /**
     * Reads isXlsx on every call, so calling setXlsx later changes the objects it returns.
     * Single-cell requests switch between createSmall and createBig; area and 3D range requests
     * use createBig in both cases.
     */
    class CVImmutableRangeFactory extends AbstractImmutableRangeFactory {

        @Override
        public Area create(int firstRow, int firstCol, int lastRow, int lastCol) {
            return CVBook.this.isXlsx() ? createBig(firstRow, firstCol, lastRow, lastCol) : createBig(firstRow, firstCol,
                lastRow, lastCol);
        }

        @Override
        public IRange3D create(int sheet, int row, int col) {
            return CVBook.this.isXlsx() ? createBig(sheet, row, col) : createSmall(sheet, row, col);
        }

        @Override
        public IRange3D create(int sheet, int firstRow, int firstCol, int lastRow, int lastCol) {
            return CVBook.this.isXlsx() ? createBig(sheet, firstRow, firstCol, lastRow, lastCol) : createBig(sheet, firstRow, firstCol, lastRow,
                lastCol);
        }

        @Override
        public Ref create(int row, int col) {
            return CVBook.this.isXlsx() ? createBig(row, col) : createSmall(row, col);
        }
    }

    public class MultiSheetBounds {
    }

    /**
     * Zero-based index into m_Sheets; it starts at 0 and is changed only by the
     * setActiveSheetIndex overloads.
     */
    private int activeSheetIndex;

    private CVBookInfo bookInfo;

    private int m_nLeftmostSheet;

    private CVImageDataMgr m_ImageDataMgr;

    private CVSupBookMgr m_SupBookMgr;

    private CVXTIMgr m_xtiMgr;

    private CVExternNameMgr m_AddinMgr;

    private CVExternNameMgr m_VbaMgr;

    private CVOptions m_Options;

    /**
     * Starts empty rather than null. createDefaultSheets, insertSheet and setSheets replace the
     * whole array, and the sheet count is always this array's length.
     */
    private CVSheet[] m_Sheets = new CVSheet[0];

    private CVSharedStringTable m_SharedStringTable;

    private Palette m_Palette;

    private String m_strVersion = "3.0";

    /**
     * Only ever raised by setMaxShapeID, never lowered.
     */
    private int maxShapeID = 0;

    /**
     * Highest cluster number seen so far. It is read and advanced by confirmLastCluster, so new
     * clusters always get a larger number.
     */
    private int lastClusterID; // for multi clusters

    /** Default shape properties, created on first use. */
    private Hashtable defShapeProperty;
    private boolean structureProtect;
    private boolean windowProtect;

    private boolean bBackup = false;

    private boolean bUseselfs = false;

    private boolean isExternBookRef = false;

    private boolean bookSheetProtect = false;
    private int password;

    private boolean prot4rev;
    private int prot4revPass;

    /**
     * The region code comes from the system locale, while the behavior code below comes from the
     * application locale, so the two can differ.
     */
    private short regionLocaleCode = LocaleUtility.getCountryCode(TFLocale.getSystemLocale());
    private short behaviorLocaleCode = LocaleUtility.getCountryCode(TFLocale.getApplicationLocale());

    private int localeIndex = CVBaseUtility.getLocaleIndex(TFLocale.getSystemLocale());

    private PropertySet summaryInfomation;
    private PropertySet docSummaryInfomation;

    private PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    protected CellFontMgr m_CFontMgr;
    private FormatStrMgr m_FormatStrMgr;
    private CellFormatMgr m_CFormatMgr;

    private CVFormatHandler m_FormatHandler = new CVFormatHandler();
    /**
     * Needs m_FormatHandler to be declared and set first, because field initializers run in the
     * order they appear.
     */
    private DateTimeParser m_dateTimeParser = new DateTimeParser(m_FormatHandler);
    private NumberParser m_numberParser = new NumberParser();
    protected CVFormulaManager m_formulaMgr;
    protected CVFunctionTable functionTable;
    protected CVNameMgr m_nameMgr;
    private boolean updateSuccess = true;
    private Vector gotoHistory = new Vector();

    private Map<String, Entry> oleEntryMap;

    /**
     * Created by newBook and handed out unchanged by getDereferenceMap; this class never adds
     * entries to it.
     */
    private Map<Long, DereferenceContext> dereferenceMap;

    /** True when the book uses the xlsx grid limits. */
    private boolean isXlsx = false;

    private ImmutableRangeFactory immutableRangeFactory;

    public CVBook() {
        // Runs the full setup, so every manager newBook builds is set before the constructor
        // returns.
        newBook();
    }

    /**
     * Shared by newBook and loadBook; it builds only the options, the palette and the range
     * factory.
     */
    private void initBook() {
        m_Options = new CVOptions();
        m_Palette = new Palette();
        immutableRangeFactory = new CVImmutableRangeFactory();
    }

    /**
     * Selects only the tab at activeIndex and clears the other selected tabs. Hidden sheets are
     * skipped, so their selection flags are left exactly as they were.
     */
    private void selectSheetOnly(int activeIndex) {
        for (int i = 0; i < getSheetCount(); i++) {
            CVSheet sheet = getSheet(i);
            if (sheet.isHidden() == true) {
                continue;
            }

            if (i == activeIndex) {
                sheet.setSelectedSheetTab(true);
            } else if (sheet.isSelectedTab() == true) {
                sheet.setSelectedSheetTab(false);
            }
        }
    }

    /**
     *@param listener The listener to add.
     */
    public void addListener(PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(listener);
    }

    /**
     * for multi clusters
     */
    public void clusterAdded(ICalcDrawingContainer drawingContainer, int clusterIndex) {
        // Keeps the largest index seen, so an index added out of order never lowers lastClusterID.
        if (clusterIndex > lastClusterID) {
            lastClusterID = clusterIndex;
        }
    }

    /**
     * for multi clusters
     */
    public void confirmLastCluster(ICalcDrawingContainer drawingContainer) {
        // A container with no cluster yet gets the next number. Otherwise a new cluster is added
        // only when the last shape ID is a multiple of 1023: for example, 2046 adds one and 2047
        // does not, and a last ID of 0 also adds one.
        if (drawingContainer.getClusters().size() == 0) {
            drawingContainer.addCluster(++lastClusterID);
        } else {
            int lastShapeID = drawingContainer.getLastShapeID();
            if (lastShapeID % 1023 == 0) // 1023 shapes for one cluster
            {
                drawingContainer.addCluster(++lastClusterID);
            }
        }
    }

    public Area create(int firstRow, int firstCol, int lastRow, int lastCol) {
        return immutableRangeFactory.create(firstRow, firstCol, lastRow, lastCol);
    }

    public IRange3D create(int sheet, int row, int col) {
        return immutableRangeFactory.create(sheet, row, col);
    }

    public IRange3D create(int sheet, int firstRow, int firstCol, int lastRow, int lastCol) {
        return immutableRangeFactory.create(sheet, firstRow, firstCol, lastRow, lastCol);
    }

    public Ref create(int row, int col) {
        return immutableRangeFactory.create(row, col);
    }

    public void createDefaultSheets(int sheetCount) {
        // Replaces every existing sheet. Each new CVSheet gets its position in the array as its
        // index.
        m_Sheets = new CVSheet[sheetCount];

        for (int i = 0; i < m_Sheets.length; i++) {
            m_Sheets[i] = new CVSheet(this, i);
        }
    }

    public final int findExternSheetIndex(int sheetIndexFirst, int sheetIndexLast) {
        // Passing a null name selects the internal SupBook, so this finds the XTI entry for a
        // sheet span inside this book.
        int supbook = findSupBookIndex(getSheetCount(), null);
        return getXTIMgr().getIndexOf(supbook, sheetIndexFirst, sheetIndexLast);
    }

    public final int findExternSheetIndex(int sheetIndexFirst, int sheetIndexLast, String supbook_name) {
        int supbook = findSupBookIndex(getSheetCount(), supbook_name);
        return getXTIMgr().getIndexOf(supbook, sheetIndexFirst, sheetIndexLast);
    }

    public IShape findShape(long oid) {
        int nSheetCount = getSheetCount();

        for (int i = 0; i < nSheetCount; i++) {
            // Searches sheets in index order and returns the first match. Chart sheets are
            // searched through their host container by getDrawingContainer.
            IShape shape = getDrawingContainer(i).findShape(oid);

            if (shape != null) {
                return shape;
            }
        }

        return null;
    }

    public final int findSupBookIndex(int sheetCount, String supbook_name) {

        int supbook;
        CVSupBook supbookStruct;

        // A null name means this book itself. Otherwise a probe SupBook is built from the sheet
        // count and the name, and the manager is asked where an equal entry sits.
        if (supbook_name == null) {
            supbook = getSupBookMgr().getInternalSupbookIndex();
        } else {
            supbookStruct = new CVSupBook(this, sheetCount, supbook_name);
            supbook = getSupBookMgr().getIndexOf(supbookStruct);
        }

        return supbook;
    }

    protected void fireSheetEvent(CVSheet sheet, String propertyName, Object oldValue, Object value) {
        // Wraps the sheet and the change in a CVEvent and sends it to every registered listener.
        listeners.firePropertyChange(new CVEvent(sheet, propertyName, oldValue, value));
    }

    public final CVSheet getActiveSheet() {
        // Returns null if the active index is outside the sheet array, because getSheet does not
        // throw.
        return getSheet(getActiveSheetIndex());
    }

    public final int getActiveSheetIndex() {
        return activeSheetIndex;
    }

    public final CVExternNameMgr getAddinMgr() {
        return m_AddinMgr;
    }

    public short getBehaviorLocaleCode() {
        return behaviorLocaleCode;
    }

    public IBlipStore getBlipStore() {
        return m_ImageDataMgr;
    }

    public CVBookInfo getBookInfo() {
        return bookInfo;
    }

    public final CellFontMgr getCellFontMgr() {
        return m_CFontMgr;
    }

    public final CellFormatMgr getCellFormatMgr() {
        return m_CFormatMgr;
    }

    public DateTimeParser getDateTimeParser() {
        return m_dateTimeParser;
    }

    public Hashtable getDefaultProperties() {
        // Built once on first call; later calls return the same Hashtable, so changes made by a
        // caller are seen by every later caller.
        if (defShapeProperty == null) {
            defShapeProperty = new Hashtable();

            // Set the background fill color.
            FillFormat fill = new FillFormat();
            fill.setColor(new MSOColor(0x8000041));

            LineFormat line = new LineFormat();
            line.setColor(new MSOColor(0x8000040));

            // Use automatic text margins.
            TextFormat text = new TextFormat();
            text.setAutoTextMargin(true);

            defShapeProperty.put(IShape.FILL_FORMAT, fill);
            defShapeProperty.put(IShape.LINE_FORMAT, line);
            defShapeProperty.put(IShape.TEXT_FORMAT, text);
        }
        return defShapeProperty;
    }

    public Map<Long, DereferenceContext> getDereferenceMap() {
        return dereferenceMap;
    }

    public IDrawingContainer getDrawingContainer(int sheetIndex) {
        CVSheet sheet = getSheet(sheetIndex);

        // Chart sheet (type 2): use the drawing container of its host chart shape.
        if (sheet.getSheetType() == 2) {
            CVHostControlShape hostControlShape = sheet.getChartShapeForChartSheet();
            IDrawingContainer drawingContainer = hostControlShape == null ? null : hostControlShape.getHostDrawingContainer();

            // No host container: use an empty one.
            if (drawingContainer == null) {
                // A new empty container is made on each such call, so nothing is stored on the
                // sheet.
                drawingContainer = new MSODrawingContainer();
            }

            return drawingContainer;
        }

        return sheet;
    }

    public final CVExternName getExternName(int xtiIndex, int nameIndex) {
        CVExternName externName = null;

        // Get XTI.
        CVXTI xti = (CVXTI) getXTIMgr().get(xtiIndex);

        // Get SupBook.
        CVSupBook supBook = (CVSupBook) getSupBookMgr().get(xti.getIndexSupBook());

        // The SupBook kind picks the source, tested in this order: add-in functions, then VBA
        // functions, then an external book's own name table, then this book.
        if (supBook.isAddInFunction()) {
            externName = (CVExternName) getAddinMgr().get(nameIndex);
        } else if (supBook.isVbaFunction()) {
            externName = (CVExternName) getVbaMgr().get(nameIndex);
        } else if (!supBook.isInternalReference()) {
            externName = (CVExternName) supBook.getExternTabMgr().get(nameIndex);
        } else if (supBook.isInternalReference()) {
            // If ExternName doesn't exists at ExternNameMgr,
            // Get name's defined formula and convert to ExternName.
            externName = (CVExternName) supBook.getExternTabMgr().get(nameIndex);

            // For this book, a name missing from the extern table is built from the defined name
            // at the same index, with its formula and a zero flag. Any exception during that
            // lookup leaves the result null.
            if (externName == null) {
                try {
                    CVName name = getNameMgr().get(nameIndex);
                    if (name != null) {
                        externName = new CVExternName(name.getName(), name.getFormula(), (short) 0);
                    }
                } catch (Exception excp) {
                }
            }
        }

        return externName;
    }

    public final int getFirstSheetIndex(int xtiIndex) {
        // Looks up the XTI entry by index and returns the first sheet of its span; the short
        // overload below does the same.
        CVXTI xti = (CVXTI) getXTIMgr().get(xtiIndex);

        return xti.getIndexTabFirst();
    }

    public int getFirstSheetIndex(short xtiIndex) {
        CVXTI xti = (CVXTI) getXTIMgr().get(xtiIndex);

        return xti.getIndexTabFirst();
    }

    public CVFormatHandler getFormatHandler() {
        return m_FormatHandler;
    }

    public final FormatStrMgr getFormatStrMgr() {
        return m_FormatStrMgr;
    }

    public final CVFormulaManager getFormulaManager() {
        return m_formulaMgr;
    }

    public CVFunctionTable getFunctionTable() {
        return functionTable;
    }

    public final CVImageDataMgr getImageDataMgr() {
        return m_ImageDataMgr;
    }

    protected String getInsertedSheetName() {
        // Returns null here, so insertSheet(int) gives the new sheet a null name unless a subclass
        // overrides this.
        return null;
    }

    public int getLastSheetIndex(short xtiIndex) {
        CVXTI xti = (CVXTI) getXTIMgr().get(xtiIndex);

        return xti.getIndexTabLast();
    }

    public final int getLeftmostSheet() {
        return m_nLeftmostSheet;
    }

    public int getLocaleIndex() {
        return localeIndex;
    }

    public short getMaxCol() {
        // Last zero-based column index: xlsx grids have 16384 columns and older grids have 256.
        return isXlsx ? (short) 16383 : (short) 255;
    }

    public int getMaxRow() {
        // Last zero-based row index: 1048576 rows for xlsx and 65536 otherwise.
        return isXlsx ? 1048575 : 65535;
    }

    public int getMaxShapeID() {
        return maxShapeID;
    }

    public final CVNameMgr getNameMgr() {
        return m_nameMgr;
    }

    public final int getNextVisibleSheet() {
        return getNextVisibleSheet(getActiveSheetIndex());
    }

    public final int getNextVisibleSheet(int sheetIndex) {
        int nSheetCount = getSheetCount();

        // Starts at sheetIndex itself, so a visible sheet at that index is returned. A negative
        // start is raised to 0, and -1 means no visible sheet at or after it.
        for (int i = Math.max(0, sheetIndex); i < nSheetCount; i++) {
            if (isHiddenSheet(i) == false) {
                return i;
            }
        }

        return -1;
    }

    public NumberParser getNumberParser() {
        return m_numberParser;
    }

    public final Entry getOleEntry(String name) {
        // Before the first putOleEntry there is no map, so both lookups return null rather than an
        // empty result.
        return oleEntryMap == null ? null : oleEntryMap.get(name);
    }

    public final Set<String> getOleEntryKeys() {
        return oleEntryMap == null ? null : oleEntryMap.keySet();
    }

    public final CVOptions getOptions() {
        return m_Options;
    }

    public final Palette getPalette() {
        return m_Palette;
    }

    public int getPassword() {
        return password;
    }

    public final int getPreVisibleSheet() {
        return getPreVisibleSheet(getActiveSheetIndex());
    }

    public final int getPreVisibleSheet(int sheetIndex) {
        // Starts one before sheetIndex, so the given sheet is never returned; -1 means no visible
        // sheet before it.
        for (int i = sheetIndex - 1; i >= 0; i--) {
            if (isHiddenSheet(i) == false) {
                return i;
            }
        }

        return -1;
    }

    public int getProt4revPass() {
        return prot4revPass;
    }

    public short getRegionLocaleCode() {
        return regionLocaleCode;
    }

    public final int getSSTIndex(CVUnicodeString sstString) {
        return getSharedStringTable().getIndexOf(sstString);
    }

    public final int getSSTIndex(String sstString) {
        // Wraps the plain text so the shared string table can compare it with its stored entries.
        CVUnicodeString unicodeString = new CVUnicodeString(sstString);
        unicodeString.setText(sstString);

        return getSharedStringTable().getIndexOf(unicodeString);
    }

    public final CVSharedStringTable getSharedStringTable() {
        return m_SharedStringTable;
    }

    public final CVSheet getSheet(int i) {
        CVSheet sheet = null;

        try {
            // An index outside the array gives null instead of an exception, and callers such as
            // getActiveSheet pass that null on.
            sheet = m_Sheets[i];
        } catch (ArrayIndexOutOfBoundsException excp) {
        }

        return sheet;
    }

    public final int getSheetCount() {
        return m_Sheets == null ? 0 : m_Sheets.length;
    }

    public final int getSheetIndex(String sheetName) {
        // The match ignores case and returns the first sheet found, so "Sheet1" and "SHEET1"
        // resolve to the same index.
        for (int i = 0; i < m_Sheets.length; i++) {
            if (m_Sheets[i].getName().equalsIgnoreCase(sheetName)) {
                return i;
            }
        }

        return -1;
    }

    public final String[] getSheetNameList() {
        String[] sheetNames = new String[getSheetCount()];

        for (int i = 0; i < sheetNames.length; i++) {
            sheetNames[i] = getSheets()[i].getName();
        }

        return sheetNames;
    }

    protected final CVSheet[] getSheets() {
        return m_Sheets;
    }

    public SplitMenuColors getSplitMenuColors() {
        return null;
    }

    public final Strun[] getStruns(int sstIndex) {
        final CVUnicodeString sstString = (CVUnicodeString) getSharedStringTable().get(sstIndex);

        // Returns null when the table has no string at that index, as well as the string's runs
        // when it has one.
        return sstString == null ? null : sstString.getStruns();
    }

    public final CVSupBookMgr getSupBookMgr() {
        return m_SupBookMgr;
    }

    public final String getTextFromSST(int sstIndex) {
        return getSharedStringTable().getText(sstIndex);
    }

    // --------------------------------------------------------------------------
    /// @return total shape count of all sheets.
    // --------------------------------------------------------------------------
    public int getTotalShapeCount() {
        int totalShapeCount = 0;

        for (int i = 0, n = getSheetCount(); i < n; i++) {
            CVSheet sheet = getSheet(i);

            // Chart sheets count the shapes of their host container. A missing host, container or
            // shape list counts as zero.
            if (sheet.getSheetType() == 2) {
                // Chart Sheet case
                CVHostControlShape hostControlShape = sheet.getChartShapeForChartSheet();
                if (hostControlShape != null) {
                    MSODrawingContainer container = hostControlShape.getHostDrawingContainer();
                    if (container != null) {
                        IShapeList shapeList = container.getShapeList();
                        if (shapeList != null) {
                            totalShapeCount += shapeList.size();
                        }
                    }
                }
            } else {
                totalShapeCount += sheet.getShapeList().size();
            }
        }
        return totalShapeCount;
    }

    public final CVExternNameMgr getVbaMgr() {
        return m_VbaMgr;
    }

    public final String getVersionStr() {
        return m_strVersion;
    }

    public final int getVisibleActiveSheet() {
        // Prefers the active sheet if it is visible, then the nearest visible sheet after it, then
        // the nearest one before it. For example, with three sheets, sheet 1 active and sheets 1
        // and 2 hidden, the forward walk gives -1 and the backward walk gives 0.
        int sheetIndex = getNextVisibleSheet();

        return sheetIndex == -1 ? getPreVisibleSheet() : sheetIndex;
    }

    public final CVXTIMgr getXTIMgr() {
        return m_xtiMgr;
    }

    public XTIParser getXTIParser() {
        return m_xtiMgr.getXTIParser();
    }

    public XTIUnparser getXTIUnparser() {
        return m_xtiMgr.getXTIUnparser();
    }

    protected void initCellFontMgr() {
        m_CFontMgr = new CellFontMgr();
    }

    public final void initFormatStrMgr() {
        m_FormatStrMgr = new FormatStrMgr(m_FormatHandler);
    }

    public final void initFormatStrMgr(FormatStrMgr formatStrMgr) {
        // May be called only once, and only while no manager is set; newBook leaves this field
        // null, so one of the two init methods must run before getFormatStrMgr returns a manager.
        if (m_FormatStrMgr != null) {
            throw new IllegalStateException("format string manager already been set");
        }
        m_FormatStrMgr = formatStrMgr;
    }

    protected void initFormulaManager() {
        m_formulaMgr = new CVFormulaManager(this);
    }

    protected void initFunctionTable() {
        functionTable = new CVFunctionTable();
    }

    protected void initNameMgr() {
        m_nameMgr = new CVNameMgr(this);
    }

    public final void initSharedStringTable() {
        m_SharedStringTable = new CVSharedStringTable();
    }

    public final void insertSheet(int sheetIndex) {
        insertSheet(sheetIndex, getInsertedSheetName());
    }

    public void insertSheet(int sheetIndex, String name) {
        // The XTI manager is told about the new position before the sheet array changes.
        getXTIMgr().insertSheet(sheetIndex);

        // Insert sheet.
        CVSheet[] sheets = new CVSheet[getSheetCount() + 1];

        // Copies the sheets before the insertion point and shifts the rest up by one. For example,
        // with three sheets and insertion at 1, old 0 stays at 0 and old 1 and 2 move to 2 and 3.
        // sheetIndex must be between 0 and the sheet count, or arraycopy throws.
        System.arraycopy(getSheets(), 0, sheets, 0, sheetIndex);
        System.arraycopy(getSheets(), sheetIndex, sheets, sheetIndex + 1, getSheetCount() - sheetIndex);

        setSheets(sheets);
        setSheet(sheetIndex, new CVSheet(this, sheetIndex));
        getSheet(sheetIndex).setName(name); // 사용자가 시트이름을 가지려는 경우, 설정됩니다.
    }

    public boolean isAllMultiSheetSelected() {
        // Hidden sheets are ignored, so the result is true when every visible tab is selected, and
        // also when there are no visible sheets.
        for (int i = 0; i < getSheetCount(); i++) {
            if (getSheet(i).isHidden() == true) {
                continue;
            }

            if (getSheet(i).isSelectedTab() == false) {
                return false;
            }
        }

        return true;
    }

    public final boolean isHiddenSheet(final int sheetIdx) {
        // Uses getSheet, so sheetIdx must be a valid index.
        final byte state = getSheet(sheetIdx).getState();

        // 32: hidden, 48: very hidden
        return state == 32 || state == 48;
    }

    public boolean isProt4rev() {
        return prot4rev;
    }

    public boolean isStructureProtect() {
        return structureProtect;
    }

    public boolean isUseSelfs() {
        return bUseselfs;
    }

    public boolean isWindowProtect() {
        return windowProtect;
    }

    public boolean isXlsx() {
        return isXlsx;
    }

    public final void loadBook() {
        // Rebuilds only the options, palette and range factory; the name, string, format, SupBook
        // and XTI managers made by the constructor stay in place.
        initBook();
    }

    public void newBook() {
        initBook();
        // The order matters: the SupBook manager must exist before the XTI manager that is built
        // on it, and the formula manager is created last and receives this book.
        initNameMgr();
        initCellFontMgr();
        initSharedStringTable();
        initFunctionTable();
        m_CFormatMgr = new CellFormatMgr();
        m_AddinMgr = new CVExternNameMgr();
        m_VbaMgr = new CVExternNameMgr();
        m_SupBookMgr = new CVSupBookMgr(this);
        m_xtiMgr = new CVXTIMgr(m_SupBookMgr);
        m_ImageDataMgr = new CVImageDataMgr();
        this.dereferenceMap = new HashMap<Long, DereferenceContext>();
        initFormulaManager();
    }

    public final void putOleEntry(String name, Entry src) {
        // The map is created only when the first entry is stored. Storing under an existing name
        // replaces the old entry.
        if (oleEntryMap == null) {
            oleEntryMap = new HashMap<String, Entry>();
        }

        oleEntryMap.put(name, src);
    }

    /**
     * @param listener The listener to remove.
     */
    public void removeListener(PropertyChangeListener listener) {
        listeners.removePropertyChangeListener(listener);
    }

    public final void setActiveSheetIndex(int activeIndex) {
        // The old sheet is read before the index changes, so the event carries the previous sheet.
        // Both events fire even when the index does not change.
        CVSheet oldSheet = getSheet(activeSheetIndex);
        CVSheet newSheet = getSheet(activeIndex);

        if (activeSheetIndex != activeIndex) {
            activeSheetIndex = activeIndex;
            // If all sheets are multiple sheets, make active and be single sheet.
            if (isAllMultiSheetSelected() || !newSheet.isSelectedTab()) {
                selectSheetOnly(activeIndex);
            }

            newSheet = getActiveSheet();
        }
        listeners.firePropertyChange("multiSheetSelectionChanged", null, null);
        listeners.firePropertyChange("activeSheet", oldSheet, newSheet);
    }

    public final void setActiveSheetIndex(CVSheet oldActiveSheet, int index) {
        // Unlike the other overload, this one takes the previous sheet from the caller and fires
        // only the activeSheet event.
        activeSheetIndex = index;

        if (isAllMultiSheetSelected() || !getSheet(index).isSelectedTab()) {
            selectSheetOnly(index);
        }

        CVSheet newActiveSheet = getActiveSheet();

        // Fire event.
        listeners.firePropertyChange("activeSheet", oldActiveSheet, newActiveSheet);
    }

    public void setBackup(boolean makeBackup) {
        bBackup = makeBackup;
    }

    public void setBookInfo(CVBookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    public void setBookSheetProtect(boolean bookSheetProtect) {
        this.bookSheetProtect = bookSheetProtect;
    }

    public void setCellFontMgr(CellFontMgr cellFontMgr) {
        this.m_CFontMgr = cellFontMgr;
    }

    public void setCellFormatMgr(CellFormatMgr cellFormatMgr) {
        this.m_CFormatMgr = cellFormatMgr;
    }

    public void setDocSummaryInfomation(PropertySet propertySet) {
        this.docSummaryInfomation = propertySet;
    }

    public final void setLeftmostSheet(int leftmostSheet) {
        this.m_nLeftmostSheet = leftmostSheet;
    }

    public void setLocaleIndex(int localeIndex) {
        this.localeIndex = localeIndex;
    }

    public void setMaxShapeID(int maxShapeID) {
        // Keeps the larger value; for example, with 10 stored, passing 5 leaves 10 and passing 12
        // stores 12.
        this.maxShapeID = Math.max(this.maxShapeID, maxShapeID);
    }

    public void setPassword(int hashedShort) {
        this.password = hashedShort;
    }

    public void setProt4rev(boolean prot4rev) {
        this.prot4rev = prot4rev;
    }

    protected final void setSheet(int index, CVSheet sheet) {
        // Writes into the current array without resizing, so the index must already fit.
        m_Sheets[index] = sheet;
    }

    public final void setSheets(CVSheet sheets[]) {
        // Stores the caller's array itself, so later changes the caller makes to it are seen by
        // this book.
        this.m_Sheets = sheets;
    }

    public void setStructureProtect(boolean structureProtect) {
        // Turning structure protection on also turns on book sheet protection, but turning it off
        // leaves that flag unchanged; setWindowProtect below follows the same rule.
        if (structureProtect) {
            setBookSheetProtect(true);
        }
        this.structureProtect = structureProtect;
    }

    public void setSummaryInfomation(PropertySet propertySet) {
        this.summaryInfomation = propertySet;
    }

    public void setUpdateSuccess(boolean updateSuccess) {
        this.updateSuccess = updateSuccess;
    }

    /**
     * @param useSelfs The useSelfs to set.
     */
    public void setUseSelfs(boolean useSelfs) {
        this.bUseselfs = useSelfs;
    }

    public void setWindowProtect(boolean windowProtect) {
        if (windowProtect) {
            setBookSheetProtect(true);
        }
        this.windowProtect = windowProtect;
    }

    public void setXlsx(boolean isXlsx) {
        // The range factory reads this flag at each call, so ranges made after this call use the
        // new setting.
        this.isXlsx = isXlsx;
    }
}
