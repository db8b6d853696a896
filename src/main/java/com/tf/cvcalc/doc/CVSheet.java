package com.tf.cvcalc.doc;

import com.tf.awt.Color;
import com.tf.awt.Dimension;
import com.tf.awt.Rectangle;
import com.tf.base.Debug;
import com.tf.cvcalc.base.ICalcDrawingContainer;
import com.tf.cvcalc.base.format.AlignmentValues;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.CellFormatMgr;
import com.tf.cvcalc.base.format.ColorValues;
import com.tf.cvcalc.base.format.FontValues;
import com.tf.cvcalc.base.format.LineBorderValues;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.base.util.CVUnitConverter;
import com.tf.cvcalc.base.util.ICcConstants;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.filter.FormatManager;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.DrawingModelEvent;
import com.tf.drawing.DrawingModelListener;
import com.tf.drawing.Format;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeListChangeEvent;
import com.tf.drawing.ShapeListChangeListener;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.SolverContainer;
import com.tf.xcom.pattern.FillPatternValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TreeSet;

public class CVSheet extends RowBlockContainer implements ICcConstants, CVDocConst, ColorValues, AlignmentValues, 
	ICalcDrawingContainer, FillPatternValues, LineBorderValues, FontValues, DrawingModelListener, ShapeListChangeListener, 
	ISheetOptionValues, ISheetBounds{
	
	// 필수로 구현해야 하는 인터페이스에 대한 override method들.
	public IShape getBackground() {
		return null;
	}

	public SolverContainer getSolverContainer() {
		return solverContainer;
	}

	public int getMaxRow() {
		return book.getMaxRow();
	}

	public short getMaxCol() {
		return book.getMaxCol();
	}

	public IDrawingGroupContainer getDrawingGroupContainer() {
		return book;
	}
	
	public void setBackground(IShape shape) {
		// nothing
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////
	// CVSheet 전용 멤버변수
	//////////////////////////////////
	public static String SHEET_OBJ_NAME = "Sheet";
	/**
	 * Heights are in twips, so 270 twips is 13.5 points.
	 */
	public static short DEFAULT_ROW_HEIGHT = 270;
	
	// original chart size of a chart sheet
	public static Dimension m_OrgChartSizeOfChartSheet = new Dimension(800, 600);

	// sheet type mask
	private byte m_btType; // worksheet, chart sheet, macrosheet, dialogsheet

	// option mask
	private short m_sOptions = 0x029C;

	// merged cells
	private CVMergedCells m_MergedCells;

	// Comment Manager
	protected CVCommentMgr commentMgr;

	// Hyperlink Manager
	private CVHyperlinkMgr hyperlinkMgr = new CVHyperlinkMgr();
	
	// protection option.
	private CVSheetProtection m_protection;
	// worksheet option.
	private CVWsBool m_WsBool;

	// show page break line
	private boolean m_bShowPageBreakLine = false;
	private boolean m_bShowPageBreakLineDirty = false;
	
	// conditional formatting manager
	private CVCondFormatMgr m_CondFormatMgr;

	// guts
	private CVGuts m_Guts;
	// default row height and default row height turn on flag
	private short m_sDefaultRowHeight = DEFAULT_ROW_HEIGHT;

	/**
	 * Passed to every row this sheet creates.
	 */
	private boolean m_bDefaultUnSynced;

	// default color of sheet gridline
	private byte m_btGridColor = (byte) 0x38;
	
	private String m_strName = ""; // Sheet Name
	
	// Main View Area
	// top row/left column/rowTop of the view (x,y) of the view
	private int topRow;
	private int leftCol;
	private int rowTop;
	private int colLeft;
	private int x;
	private int y;
	// Zoom Ratio
	private float m_zoomRatio = 1f;
	/**
	 * Used instead of m_zoomRatio while page-break view is on.
	 */
	private float m_pageBreakZoomRatio = 0.6f;

	protected CVBook book;
	protected CVColInfoMgr m_ColInfos;
	private CVSelection selection;

	// print setup information
	private CVPrintInfo m_PrintInfo;
	// paper used for the page break preview
	protected PageBreakDynamicPaper pageBreakPaper;
	// paper size manager
	private CVPaperSizeMgr m_PaperSizeMgr;

	// active pane
	private short m_nPnnAct = 0x3;

	// reusable buffer for the next search position
	private transient int[] m_Position = new int[2];

	// cell format index
	private short cellFormatIndex;

	/**
	 * Sorted, so that iteration in getObjectID goes in ascending cluster order.
	 */
	private SortedSet<Integer> clusters;
	
	private int baseObjectCluster;
	
	private boolean isBaseObjectClusterInitialized = false;
	
	private int lastShapeID;
	
	private String sheetDescription;
	
	private SolverContainer solverContainer = new SolverContainer();
	
	private boolean m_bDefaultZeroHeight;
	
	private int tabColorIndex = -1;
	
	protected AbstractFormulaManager	m_arrayFmlMgr		= new AbstractFormulaManager();

	private AbstractFormulaManager m_sharedFmlMgr = new AbstractFormulaManager();
	
	// the manager of excel auto filter
	private CVAutoFilterManager autoFilterHandler;

	// drawing objects
	protected IShapeList shapeList;
	
	protected CVOutlineControl outlineCtl;
	
	protected CVOutlineManager rowOutlineManager;

	protected CVOutlineManager colOutlineManager;
	
	// automatic page break mode
	private boolean autoBreakMode = true;
	
	private CVRange autoBreakRange = null;
	
	private TableManager m_tableMgr = new TableManager();
	
	private CVHostControlShape chartShape;
	
	private CVCalcChartDoc chartDoc;
	//////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////
	
	///////////////////////////////////////////////////////////////////////////////////////
	// 생성자 관련.
	/////////////////////////////
	/**
	 * Constructor Method.
	 * 
	 * @param book
	 *            the book
	 * @param sheetNum
	 *            sheet index
	 */
	public CVSheet(CVBook book, int sheetNum) {
		init(book, sheetNum);
		m_strName = SHEET_OBJ_NAME + (sheetNum+1);
	}

	public CVSheet(CVBook book, int sheetNum, String sheetName) {
		init(book, sheetNum);
		m_strName = sheetName;
	}
	
	/**
	 * This is called from init during construction, so an override cannot rely on subclass fields
	 * yet.
	 */
	protected void initColInfos(CVBook book) {
		m_ColInfos = new CVColInfoMgr(book, this, (CellFont) book.getCellFontMgr().get(0));
	}

	private void init(CVBook book, int sheetNum) {
		this.book = book;

		clusters = new TreeSet<Integer>();
		
		// Column Information
		initColInfos(book);

		selection = new CVSelection(0, 0);

		// Print Setup Information
		m_PrintInfo = new CVPrintInfo(this);

		// Initialize a manager of paper size
		initPageBreakPaper();
		m_PaperSizeMgr = new CVPaperSizeMgr(this);

		// merged cells
		m_MergedCells = new CVMergedCells();
		
		// conditional formatting manager
		m_CondFormatMgr = new CVCondFormatMgr();

		// guts
		m_Guts = new CVGuts();

		// worksheet option.
		m_WsBool = new CVWsBool();

		// sheet protection option.
		m_protection = new CVSheetProtection(false, this);

		// shape list
		shapeList = new ShapeRange();
		// This is called from the constructor, so an override runs before the subclass's own field
		// initializers.
		outlineCtl = createOutlineControl();
		// The sheet listens to list changes so it can attach itself to each added shape.
		shapeList.addShapeListChangeListener(this);

		commentMgr = new CVCommentMgr(this);
	}

	protected CVOutlineControl createOutlineControl() {
		return new CVOutlineControl(this);
	}

	///////////////////////
	////////////////////////////////
	
	////////////////////////////////////////////////////////////////////////////////////////
	// 내부 메소드 관련
	///////////////////////
	
	private int getGroupShapeCount(GroupShape groupShape){
		
		// Counts the direct children, plus the descendants of any child that is itself a group.
		int retNum = 0;
		
		for(int i=0; i<groupShape.getChildren().size(); i++){
			retNum++;
			if(groupShape.getChild(i) instanceof GroupShape){
				GroupShape gs = (GroupShape)groupShape.getChild(i);
				retNum += getGroupShapeCount(gs);
			}
		}
		
		return retNum;
	}
	
	/**
	 * Builds a new totalSize array holding size blocks from fromRange at toRange. When there is
	 * room after them and the source has blocks after fromRange + size, the source tail from
	 * copyFromRange is copied to the end. rowBlocks is replaced only after both copies.
	 */
	protected void copyObjList(int fromRange, int toRange, int size,
			int copyFromRange, int totalSize) {
		CVRowBlock[] rows = new CVRowBlock[totalSize];
		
		System.arraycopy(rowBlocks, fromRange, rows, toRange, size);
		if(toRange + size != rows.length && fromRange + size != rowBlocks.length) {
			System.arraycopy(rowBlocks, copyFromRange, rows,
					totalSize - (rowBlocks.length - copyFromRange),
					rowBlocks.length - copyFromRange);
		}
		rowBlocks = rows;
	}
	
	// Returns the index of the first block that is not default; default blocks before it are released.
	private int getFirstSizeOfNotNull() {
		int i = 0;
		int length = rowBlocks.length;
		
		for (; i < length; i++) {
			if (rowBlocks[i] != null) {
				if (!rowBlocks[i].isDefault()) {
					return i;
				}
				rowBlocks[i] = null;
			}
		}
		
		return i;
	}
	
	// Returns the index of the last block that is not default; default blocks after it are released.
	private int getLastSizeOfNotNull() {
		int i;
		
		for (i = rowBlocks.length - 1; i > -1; i--) {
			if (rowBlocks[i] != null) {
				if (!rowBlocks[i].isDefault()) {
					return i;
				}
				rowBlocks[i] = null;
			}
		}
		
		return i;
	}
	
	/**
	 * Drops default blocks at both ends and shifts firstIndex by the number dropped from the
	 * front. For example, 10 blocks whose non-default range is 2..6 become a 5-block array, with
	 * firstIndex raised by 2. If every block is null or default, rowBlocks becomes null and
	 * firstIndex becomes 0.
	 */
	public final void pack() {
		if (getLastIndex() != -1) {
			// This call also nulls every default block before the first non-default one. If
			// nothing is found it returns rowBlocks.length.
			int first = getFirstSizeOfNotNull();
			
			if (first == rowBlocks.length) {
				firstIndex = 0;
				rowBlocks = null;
			} else {
				// This call nulls default blocks after the last non-default one.
				int last = getLastSizeOfNotNull();
				
				if (first > 0 || last < rowBlocks.length - 1) {
					firstIndex += first;
					copyObjList(first, 0, last - first + 1, last, last - first + 1);
				}
			}
		}
	}
	
	/**
	 * Expects every slot to be filled, as initRowsBeforeLoad does. Each block is shrunk before the
	 * default test so that trimmed blocks can be released.
	 */
	public final void packAfterLoad() {
		if (rowBlocks != null) {
			for (int i = 0; i < rowBlocks.length; i++) {
				rowBlocks[i].shrink();
				
				if (rowBlocks[i].isDefault()) {
					rowBlocks[i] = null;
				}
			}
			
			pack();
		}
	}
	
	/**
	 * Every block slot in the range gets an import block up front, so the loader can write rows
	 * without null checks.
	 */
	public final void initRowsBeforeLoad(int firstRow, int lastRow) {
		ensureCapacity(firstRow, lastRow);
		
		if (rowBlocks != null) {
			for (int i = 0; i < rowBlocks.length; i++) {
				rowBlocks[i] = createRowBlockForImport();
			}
		}
	}
	
	public CVRowCellSelector getRowCellSelector(CVRow row, byte type) {
		return new CVRowCellSelector(row, type, (short) 0, book.getMaxCol());
	}
	
	public RowBlockContainer.CellSelector getCellSelector(byte type) {
		return new RowBlockContainer.CellSelector(type, getFirstRow(), (short) 0, getLastRow(), book.getMaxCol());
	}
	
	protected void fireEvent(String eventType, Object oldValue, Object newValue) {
		
		getBook().fireSheetEvent(this, eventType, oldValue, newValue);
	}
	
	public final boolean isDefaultUnSynced() {
		return m_bDefaultUnSynced;
	}
	
	public final void setDefaultUnSynced(boolean bDefaultUnSynced) {
		m_bDefaultUnSynced = bDefaultUnSynced;
	}
	
	/**
	 * Missing rows are created with the sheet's default height and the unsynced flag. The row is
	 * read back through get() so the stored instance is returned.
	 */
	protected CVRow getDesiredRow(int rowIndex) {
		CVRow row = get(rowIndex);
		if (row == null) {
			set(rowIndex, new CVRow(getDefaultRowHeight(), (short)0, isDefaultUnSynced()));
			row = get(rowIndex);
		}
		return row;
	}
	
	public final int getRowTop() {
		
		return rowTop;
	}
	
	/**
	 * Only the top-left cell of a merged area is tested, so each merged area is matched once. An
	 * empty findKey matches empty cells. Otherwise, without matchCase both sides are upper-cased.
	 * wholeWord then needs the whole displayed text to be equal, and without it a substring is
	 * enough.
	 */
	protected boolean isFound(int row, int col, byte lookIn, boolean wholeWord,
			boolean matchCase, String findKey) {
		CVRange activeRange = getActiveRange(row, col);
		boolean isFound = false;

		if (row == activeRange.getRow1()
				&& col == activeRange.getCol1()) {
			ICell cell = getCell(row, col);

			// Find the empty cell
			if (findKey.length() == 0) {
				isFound = cell.isEmptyCell();
			} else {
				if (cell.isEmptyCell()) {
					isFound = false;
				} else {
					// the displayed text is compared whatever lookIn is
					String cellText = getDisplayString(row, col);

					String compareText = "";
					String compareFindKey = "";

					if (!matchCase) {
						compareText = cellText.toUpperCase();
						compareFindKey = findKey.toUpperCase();
					} else {
						compareText = cellText;
						compareFindKey = findKey;
					}

					if (wholeWord) {
						isFound = compareText.equals(compareFindKey);
					} else {
						isFound = compareText.indexOf(compareFindKey) != -1;
					}
				}
			}
		}

		return isFound;
	}

	/**
	 * Returns endRow + 1 when no row object exists in nextIndex..endRow. Callers treat that as
	 * "past the end".
	 */
	private int getNextNonNullRowIndex(int nextIndex, int endRow) {
		while (nextIndex <= endRow) {
			if (get(nextIndex) != null)
				return nextIndex;
			nextIndex++;
		}
		return endRow + 1;
	}
	
	/**
	 * The returned array is the shared m_Position buffer, so the next call overwrites it. Callers
	 * copy both values out before calling again.
	 */
	private int[] getNextPositionInSelection(int row, int col,
			boolean lookInRowFirst) {

		int currRange = getSelection().getCurRange();
		CVRange currentRef = getSelection().getRef(currRange);
		int startRow = currentRef.getRow1();
		int startCol = currentRef.getCol1();
		int endRow = 0;
		int endCol = 0;

		int colLeft = 0;
		int rowTop = 0;

		if (getLastRow() < currentRef.getRow2())
			endRow = getLastRow();
		else
			endRow = currentRef.getRow2();

		if (getLastCol() < currentRef.getCol2())
			endCol = getLastCol();
		else
			endCol = currentRef.getCol2();

		// At the last cell of the current range, the search moves to the next range, wrapping to
		// the first. It starts again at that range's top-left cell. This also changes the
		// selection's current range as a side effect.
		if (row == endRow && col == endCol) {
			currRange++;
			if (currRange >= getSelection().getRefCount()) {
				currRange = 0;
			}
			getSelection().setCurRange(currRange);
			CVRange nextRef = getSelection().getCurRef();
			rowTop = nextRef.getRow1();
			colLeft = nextRef.getCol1();

			m_Position[0] = rowTop;
			m_Position[1] = colLeft;
			return m_Position;
		} else {
			// lookInRowFirst가 true이면 우측으로 false이면 밑으로
			if (lookInRowFirst) {
				// Row-first order walks across the columns and then jumps to the next existing
				// row. Rows without a CVRow object are skipped entirely.
				if (col >= endCol) {
					int tempRow = getNextNonNullRowIndex(row + 1, endRow);
					if (tempRow > endRow) {
						row = startRow;
						col = startCol;
					} else {
						row = tempRow;
						col = startCol;
					}
				} else {
					col++;
				}
			} else {
				if (row >= endRow) {
					col++;
					if (col > endCol) {
						col = startCol;
					}
					row = startRow;
				} else {
					row = getNextNonNullRowIndex(row + 1, endRow);
				}
			}

			m_Position[0] = row;
			m_Position[1] = col;
			return m_Position;
		}

	}

	/**
	 * Same as above, but the whole sheet is scanned from row 0, col 0 up to endRow/endCol. Past
	 * the end, the position wraps to 0, 0.
	 */
	private int[] getNextPositionInSheet(int row, int col, boolean lookInRowFirst, int endRow, int endCol) {
		
		if (lookInRowFirst) {
			if (col >= endCol) {
				row = getNextNonNullRowIndex(row + 1, endRow);
				if (row > endRow) {
					row = col = 0;
				} else {
					col = 0;
				}
			} else {
				col++;
			}
		} else {
			if (row >= endRow) {
				col++;
				if (col > endCol) {
					row = col = 0;
				} else {
					row = 0;
				}
			} else {
				row = getNextNonNullRowIndex(row + 1, endRow);
			}
		}

		m_Position[0] = row;
		m_Position[1] = col;
		return m_Position;

	}
	
	private boolean findMultipleCellSelected( int row, int col,
			boolean lookInRowFirst, byte lookIn, boolean wholeWord,
			boolean matchCase, String findKey) {
		
		// 루프를 돌다가 원위치로 다시 오면 원위치에 찾을 값이 있다.
		// 루프를 돌다가 한번이상 원위치를 통과하면 원위치에 찾을 값이 없다.
		long curPosition = calcSerialNumber(row, col, lookInRowFirst);
		long prevPosition = curPosition;
		int loopCount = 0;

		// This stops once the scan has crossed the start position more than once. A crossing is a
		// step that goes from at or before the start to at or after it. One crossing is allowed so
		// the start cell itself gets tested again after the wrap.
		while (!isFound(row, col, lookIn, wholeWord, matchCase, findKey)) {
			int[] cellPosition = getNextPositionInSelection(row, col,
					lookInRowFirst);
			row = cellPosition[0];
			col = cellPosition[1];

			long serialNumber = calcSerialNumber(row, col, lookInRowFirst);
			if ((prevPosition <= curPosition) 
					&& (serialNumber >= curPosition)) {
				loopCount++;
			}

			if (loopCount > 1) {
				return false;
			}

			prevPosition = serialNumber;
		}

		// 찾았을 경우 현재 선택된 위치를 설정한다.
		getSelection().setActiveRC(row, col);
		return true;
		
	}
	
	private boolean findSingleCellSelected(int row, int col,
			boolean lookInRowFirst, byte lookIn, boolean wholeWord,
			boolean matchCase, String findKey, int endRow, int endCol) {
		
		// one cell selection
		
		long curPosition = calcSerialNumber(row, col, lookInRowFirst);
		long prevPosition = curPosition;
		int loopCount = 0;

		// The same stop rule applies as in the multi-range search. Reaching serial 0, which is the
		// wrap to the sheet origin, also counts as a crossing, so the limit here is two.
		while (!isFound(row, col, lookIn, wholeWord, matchCase, findKey)) {
			int[] cellPosition = getNextPositionInSheet(row, col,
					lookInRowFirst, endRow, endCol);
			row = cellPosition[0];
			col = cellPosition[1];

			long serialNumber = calcSerialNumber(row, col, lookInRowFirst);
			if (((prevPosition <= curPosition) && (serialNumber >= curPosition))
					|| (serialNumber == 0)) {
				loopCount++;
			}

			if (loopCount > 2) {
				return false;
			}

			prevPosition = serialNumber;
		}

		// 찾았을 경우 현재 선택된 위치를 설정한다
		initSelection(row, col);

		return true;
	}
	
	/**
	 * This gives a linear position in scan order. It is row-major when lookInRowFirst is set and
	 * column-major otherwise. For example, with a max column of 255, row 2 col 3 is 256 * 2 + 3 =
	 * 515.
	 */
	private final long calcSerialNumber(int row, int col, boolean lookInRowFirst) {
		long serialNumber = 0;
		if(lookInRowFirst) {
			serialNumber = (book.getMaxCol() + 1) * row + col;
		} else {
			serialNumber = (book.getMaxRow() + 1) * col + row;
		}
		
		return serialNumber;
	}

	
	/**
	 * An empty sheet returns false at once. Otherwise the scan starts at the cell after the active
	 * cell, so the active cell is tested last. Several ranges, or a multi-cell range, limit the
	 * search to the selection. A single cell or a single merged area searches the sheet up to
	 * endRow/endCol.
	 */
	public boolean find(boolean lookInRowFirst, byte matchIn,
			boolean caseSensitive, boolean matchEntireCell, String findKey,
			int endRow, int endCol) {

		if(getLastRow() == -1){
			return false;
		}
		
		boolean isFind = false;

		// 현재 active cell의 row
		int row = getSelection().getActiveRow();
		// 현재 active cell의 col
		int col = getSelection().getActiveCol();
		boolean isSingleCell = isCurrSelectionSingleCell();

		if (getSelection().getRefCount() > 1 || !isSingleCell) {

			// Find the location to find at the multiple/partial cellselection
			int[] cellPosition = getNextPositionInSelection(row, col,
					lookInRowFirst);

			isFind = findMultipleCellSelected( cellPosition[0],
					cellPosition[1], lookInRowFirst, matchIn, matchEntireCell,
					caseSensitive, findKey);
		} else { // single cell selected

			int[] cellPosition = getNextPositionInSheet(row, col,
					lookInRowFirst, endRow, endCol);

			isFind = findSingleCellSelected(cellPosition[0], cellPosition[1],
					lookInRowFirst, matchIn, matchEntireCell, caseSensitive,
					findKey, endRow, endCol);
		}

		return isFind;
	}
	
	/**
	 * A clone is returned so that callers can change it without altering the merged cells table.
	 */
	public final CVRange getActiveRange(int row, int col) {
		CVRange retRange = null;

		if (getCellFormat(row, col).isMerged()) {
			retRange = getMergedCells().getMergeRange(row, col);
		}
		if (retRange == null) {
			retRange = new CVRange(row, col, row, col);
		} else {
			retRange = (CVRange) retRange.clone();
		}

		return retRange;
	}
	
	/**
	 * A merged area selected as a whole counts as a single cell.
	 */
	public final boolean isCurrSelectionSingleCell() {
		CVSelection selection = getSelection();

		// if multiple selection, it will be succeeded even if each occupies one
		// row.
		if (selection.getRefCount() > 1) {
			return false;
		}

		if (selection.isSingleCell()) {
			return true;
		}

		// when current cell is merged cell.
		CVRange activeRange = getActiveRange(selection.getActiveRow(),
				selection.getActiveCol());
		// 1 cell selection
		if (activeRange.equals(selection.getRef(0)))
			return true;

		return false;
	}
	
	/**
	 * A lastRow of -1 drops all row blocks and resets firstIndex. Otherwise the rows are turned
	 * into block indices first.
	 */
	public void ensureCapacity(int firstRow, int lastRow) {
		
		if (lastRow == -1) {
			rowBlocks = null;
			firstIndex = 0;
		} else {
			ensureCapacity(getRowBlockIndex(firstRow), getRowBlockIndex(lastRow));
		}
	}
	
	public final void ensureCapacity(CVSelection selection) {
		CVRange range = selection.getUnifiedRange();

		ensureCapacity(range.getRow1(), range.getRow2());
	}
	
	/**
	 * Arguments are row-block indices, not rows. When no blocks exist, the array covers exactly
	 * firstIndex..lastIndex. When the request reaches outside the current span, the array grows to the
	 * union and old blocks keep their positions. For example, blocks 5..7 plus a request 2..3 give
	 * six slots, with the old ones copied starting at slot 3.
	 */
	public void ensureCapacity(short firstIndex, short lastIndex) {
		
		short myLastIndex = getLastIndex();
		if (myLastIndex == -1) {
			rowBlocks = new CVRowBlock[lastIndex - firstIndex + 1];
			this.firstIndex = firstIndex;
		} else if (firstIndex < this.firstIndex || lastIndex > myLastIndex) {
			int minStart = Math.min(firstIndex, this.firstIndex);
			int maxEnd = Math.max(myLastIndex, lastIndex);
			CVRowBlock[] newBlocks = new CVRowBlock[maxEnd - minStart + 1];
			System.arraycopy(rowBlocks, 0, newBlocks, this.firstIndex - minStart,
					rowBlocks.length);
			rowBlocks = newBlocks;
			this.firstIndex = (short) minStart;
		}
		
	}
	
	/**
	 * 실제 표시될 문자열과 관련된 Value를 반환한다. <br>
	 * 문자열일경우 String, Double, Boolean, char
	 * 
	 * @param	row			low index
	 * @param	col			column index
	 * @return	Object 		실제 표시될 문자열과 관련된 Value
	 */
	public final Object getCellData(int row, int col) {		
		
		return get(row, col).getCellData(getBook());
		
	}
	
	/**
	 * <br>
	 * A Cell error data.
	 * 
	 * @param row 
	 *            row [in]
	 * @param col 
	 *            col [in]
	 * @return byte : the error code, or -1 if the cell is empty.
	 */
	public final byte getCellErrorData(int row, int col) {
		
		return isEmptyCell(row, col) ?
				(byte) -1 : get(row, col).getCellErrorData();
		
	}
	
	/**
	 * <br>
	 * A Cell Numeric data.
	 * 
	 * @param	row			row [in]
	 * @param	col			col [in]
	 * @return	double  	the double data.
	 */
	public final double getCellNumericData(int row, int col) {
		
		return isEmptyCell(row, col) ? 0.0 : get(row, col).getCellDoubleData();
		
	}
		
	/**
	 * Returns the sheet's activated Pane(Zero Based).<br>
	 * The active pane is the pane on the sheet which has the focus.
	 *
	 * @return short the currently activated pane index(Zero based).
	 */
	public final short getActivePane() {
		
		return m_nPnnAct;
		
	}
	
	public final void setActivePane(short iPN) {
		
		m_nPnnAct = iPN;
		
	}
	
	public final ICell getActiveCell() {
		return getCell(getSelection().getActiveRow(), getSelection().getActiveCol());
	}
	
	public final CellFormat getCellFormat(int index) {
		return (CellFormat) getBook().getCellFormatMgr().get(index);
	}
	
	public final CellFont getCellFont(CellFormat cellFormat) {
		return (CellFont) book.getCellFontMgr().get(cellFormat.getCellFont());
	}
	
	public final ICell getCell(int row, int col) {
		CVRow rowInstance = get(row);
		return rowInstance == null ? CVRow.EMPTY_CELL : rowInstance.get(col);
	}
	
	/**
	 * Retuns a <code>CellFormat</code>.
	 *
	 * @param   row			row[in]
	 * @param   col			col [in]
	 * @return		    	 <code>CellFormat</code>.
	 */
	public final CellFormat getCellFormat(int row, int col) {
		
		return getCellFormat(getCellFormatIndex(row, col));
		
	}
	
	/**
	 * Retuns a <code>CellFormat</code>.
	 *
	 * @param cell [in]
	 * @return <code>CellFormat</code>.
	 */
	public final CellFormat getCellFormat(ICell cell){
		
		return getCellFormat(getCellFormatIndex(cell));
		
	}
	
	/**
	 * A missing row reports type 0.
	 */
	public final short getCellType(int row, int col) {
		
		return get(row) == null ? (byte)0 : get(row).getCellType(col);
		
	}
	
	/**
	 * Shared Cell String Table의 Strun 배열을 리턴한다.
	 *
	 * <br>
	 * @param		row				low index
	 * @param		col				column index
	 * @return		Strun[]			Shared Cell String Table's Strun.
	 */
	public final Strun[] getCellStruns(int row, int col) {	
		
		// Returns null when there is no cell object at the position.
		return (get(row, col) != null) ?
		    book.getStruns(get(row, col).getSharedStringTableIndexData()): null;
		
	}
	
	/**
	 * With a string prefix, the first character of the stored text is dropped, and text of length
	 * one or less becomes empty. The runs are then registered in the shared string table, and the
	 * cell points at the new entry with its current format.
	 */
	public final void setCellStruns(int row, int col, Strun[] struns) {
		String text;
		
		if (get(row, col).isTextCell() && getCellFormat(row, col).isStrPrefix()) {
			// drop the string prefix
			String cellText = getCellTextData(row, col);
			text = cellText.length() <= 1 ? "" : cellText.substring(1);
		} else {
			text = getCellTextData(row, col);
		}
		
		CVUnicodeString uString = new CVUnicodeString(text, struns);
		setCellData(row, col, book.getSharedStringTable().getIndexOf(uString), getCellFormatIndex(row, col));
	}
	
	public final void setCellData(int row, int col, byte data, short cellFormatIndex) {
		
		getDesiredRow(row).setCellData(getBook(), col, data, cellFormatIndex);
		
	}
	
	public final void setCellData(int row, int col, boolean data, short cellFormatIndex) {
		
		getDesiredRow(row).setCellData(getBook(), col, data, cellFormatIndex);
		
	}
	
	/**
	 * Modify a cell data of the specific row and column position.
	 * 
	 * <br>
	 * @param	row		row to retrieve [in]
	 * @param	col		column to retrieve [in]
	 * @param	data	data type [in]
	 */
	public final void setCellData(int row, int col, double data, short cellFormatIndex) {
		
		getDesiredRow(row).setCellData(getBook(), col, data, cellFormatIndex);
		
	}
	
	/**
	 * Modify a cell data of the specific row and column position.
	 * 
	 * <br>
	 * @param	row			row to retrieve [in]
	 * @param	col			column to retrieve [in]
	 * @param	data		data type [in]
	 * @param	cellFormatIndex	the cell format index in cell format manager.
	 * @param	isSerial	day type [in]
	 */
	public final void setCellData(int row, int col, double data, short cellFormatIndex, boolean isSerial) {
		
		getDesiredRow(row).setCellData(getBook(), col, data, cellFormatIndex, isSerial);
		
	}
	public final void setCellData(int row, int col, int data, short cellFormatIndex) {
		
		getDesiredRow(row).setCellData(getBook(), col, data, cellFormatIndex);
		
	}
	
	public final void setCellData(int row, int col, ICell cell) {
		
		getDesiredRow(row).setCellData(col, cell);
		
	}
	
	public final void setCellData(int row, int col, byte[] formula, long value, byte type, short cellFormatIndex) {
		
		getDesiredRow(row).setCellData(getBook(), getSheetIndex(), row, col, formula, value, type, cellFormatIndex);
		
	}
	
	public final void setCellData(int row, int col, byte[] formula, String value, byte type, short cellFormatIndex) {
		
		getDesiredRow(row).setCellData(getBook(), getSheetIndex(), row, col, formula, value, type, cellFormatIndex);
		
	}
	
	/**
	 * Modify a cell data of the specific row and column position.
	 * 
	 * <br>
	 * @param	row			몇행[in]
	 * @param	col			몇열[in]
	 * @param	cellFormatIndex		cell format[in]
	 */
	public final void setCellData(int row, int col, short cellFormatIndex) {
		
		// Order matters. A formatted row or a non-empty cell always takes the index. Otherwise the
		// column's format is compared, and with no column info the cell's current index and the
		// sheet default are compared. When the column already has the same index nothing is
		// stored, and the cell keeps inheriting it.
		CVRow referenceRow = get(row);
		
		// 1. formatted row
		if (referenceRow != null && referenceRow.isFormatted()) {
			referenceRow.setCellData(getBook(), col, cellFormatIndex);
		} 
		
		// 2. cell이 null object가 아닐 때
		else if (referenceRow != null && !referenceRow.get(col).isEmptyCell()) {
			referenceRow.setCellData(getBook(), col, cellFormatIndex);
		}
		
		// 3. row가 없거나 cell이 비어 있을 때
		else {
			CVColInfo colInfo = m_ColInfos.getColInfo(col);
			
			// 3.1 column format과 비교한다.
			if (colInfo != null) {
				if (colInfo.getCellFormatIndex() != cellFormatIndex) {
					
					CVRow targetRow = newRow(row);
					
					// When the new row already carries the requested index, the index is looked up
					// again from a clone through the format manager, using the row's index, before
					// it is stored on the cell.
					if(targetRow.getCellFormatIndex() == cellFormatIndex) {
						CellFormatMgr cellFormatMgr = getBook().getCellFormatMgr();
						CellFormat referCellFormat = (CellFormat) cellFormatMgr.get(cellFormatIndex).clone();
						cellFormatIndex = (short) cellFormatMgr.getIndexOf(referCellFormat, targetRow.getCellFormatIndex());
					}
					
					targetRow.setCellData(getBook(), col, cellFormatIndex);
					
				}
			}
			// 3.2 현재 cell format 및 기본 format과 비교한다.
			else if (getCellFormatIndex(row, col) != cellFormatIndex || getCellFormatIndex() != cellFormatIndex){
				
				getDesiredRow(row).setCellData(getBook(), col, cellFormatIndex);
				
			}
		}
			
	}
	
	/**
	 * Retuns a Cell Format Index From the specific row and column position.
	 * Cell Format Index가 set되어 있지 않을 경우
	 * 상위의 Cell (a Column, a row)에서 Cell Format Index를 검구한다.
	 *
	 * @param row [in]
	 * @param col [in]
	 * @return Cell Format Index. When error occurs, return 0 value.
	 */
	public final short getCellFormatIndex(int row, int col) {
		
		// Precedence is the cell's own index, then a formatted row, then the column. With no row
		// and no column info the result is 0, not the sheet default.
		CVRow referenceRow = get(row);
		short retCellFormatIndex = 0;
		
		if (referenceRow == null) {
			CVColInfo colInfo = getColInfoMgr().getColInfo(col);
			retCellFormatIndex = colInfo == null ? 0 : getColFormatIndex(colInfo);
		} else {
			ICell cell = referenceRow.get(col);
			
			if(cell.isEmptyCell()){
				if(referenceRow.isFormatted()){
					retCellFormatIndex = getRowFormatIndex(referenceRow);
				}else{
					CVColInfo colInfo = getColInfoMgr().getColInfo(col);
					retCellFormatIndex = colInfo == null ? 0 : getColFormatIndex(colInfo);
				}
				
			} else {
				retCellFormatIndex = getCellFormatIndex(cell);
			}
		}
		
		return retCellFormatIndex;
		
	}
	
	/**
	 * Retuns a Default Cell Format Index.
	 *
	 * @return Cell Format Index.
	 */
	public final short getCellFormatIndex() {
		
		return cellFormatIndex;
		
	}
	
	/**
	 * Changes the sheet-wide default and notifies listeners. The worksheet variant below does so
	 * silently, and only for ranges that cover the worksheet.
	 */
	public final void setCellFormatIndex(short cellFormatIndex) {
		
		this.cellFormatIndex = cellFormatIndex;
		fireEvent("cellData", null, null);
		
	}
	
	public final void setCellFormatIndexOfWorkSheet(CVRange range, short cellFormatIndex) {
		
		if (range.isToChangeWorkSheetProperty(book)) {
			this.cellFormatIndex = cellFormatIndex;
		}
		
	}
	
	/**
	 * A null or empty cell falls back to the sheet-wide default index.
	 */
	public final short getCellFormatIndex(ICell cell) {
		return (cell == null || cell.isEmptyCell()) ? getCellFormatIndex() : cell.getCellFormatIndex();
	}
	
	public final CellFormat getColFormat(int col){
		return getCellFormat(getColFormatIndex(col));
	}
	
	public final short getColFormatIndex(int col){
		return getColFormatIndex(getColInfoMgr().getColInfo(col));
	}
	
	public final short getColFormatIndex(CVColInfo colInfo){
		
		return colInfo == null ? getCellFormatIndex() : colInfo.getCellFormatIndex();

	}
	
	public final CellFormat getRowFormat(int row){
		return getCellFormat(getRowFormatIndex(row));
	}
	
	public final CellFormat getRowFormat(CVRow row){
		return getCellFormat(getRowFormatIndex(row));
	}
	
	public final short getRowFormatIndex(int row){
		return getRowFormatIndex(get(row));
	}
	
	public final short getRowFormatIndex(CVRow row){
		
		return row == null ? getCellFormatIndex() : row.getCellFormatIndex();
		
	}
	
	public final short getRowHeight(int row) {
		
		return getRowHeight(get(row));
		
	}
	
	public final int getRowHeightIgnoreHidden(int row) {
		
		return getRowHeightIgnoreHidden(get(row));
		
	}
	
	public final short getRowHeight(CVRow row) {
		
		return row == null ? getDefaultRowHeight() : row.getSize();
		
	}
	
	public final int getRowHeightIgnoreHidden(CVRow row) {
		
		return row == null ? (int) getDefaultRowHeight() : (int) row.getSizeIgnoreHidden();
		
	}
	
	public final double getRowHeightInPoints(int row) {
		// For example, 270 twips is 13.5 points.
		return CVUnitConverter.twipToPoint(getRowHeight(row));
	}
	
	/**
	 * Get the first column in the sheet.
	 *
	 * @return short the first cell's column index.
	 */
	public final short getFirstCol() {
		
		return getFirstCol(0, book.getMaxRow());
		
	}
	
	/**
	 * endRow is clamped to the last row and startRow to the first row. Missing rows are skipped.
	 */
	public final short getFirstCol(int startRow, int endRow) {
		
		short minFirstCol = book.getMaxCol();
		endRow = Math.min(endRow, getLastRow());
		
		for (int row = Math.max(startRow, getFirstRow()); row <= endRow; row++) {
			CVRow rowObj = get(row);
			
			// row가 null 인 경우가 있고 row 내의 첫번째 column은 0임이 보장되지 않는다.
			if (rowObj != null && minFirstCol > rowObj.getFirstCol()) {
				minFirstCol = rowObj.getFirstCol();
			}
		}
		
		// An empty column list reports first col 0 but holds no formatted column.
		int formatFirstCol = (getColInfoMgr().getLastCol() == -1) ? minFirstCol : getColInfoMgr().getFirstCol();
		minFirstCol = (short) Math.min(minFirstCol, formatFirstCol);
		
		return minFirstCol;
		
	}
	
	/**
	 * Return the <code>CVColInfo</code> instance manager of this sheet.
	 *
	 * @return always not null.
	 */
	public final CVColInfoMgr getColInfoMgr(){
		
		return m_ColInfos;
		
	}
	
	public final int getFirstRow(int col) {
		
		return getFirstRow(col, col);
		
	}
	
	/**
	 * Retuns a first row index among rows contain a cell in range of col1 and col2.
	 * If there is no cell in range of col1 and col2, return 0.
	 *
	 * @param   startCol [in]
	 * @param   endCol [in]
	 * @return  If the row is not empty, return the first row index. If empty, return value is 0.
	 */
	public final int getFirstRow(int startCol, int endCol) {
		
		return getFirstRow(startCol, endCol, true);
		
	}
	
	/**
	 * Retuns a first row index among rows contain a cell in range of col1 and col2.
	 * If there is no cell in range of col1 and col2, return 0.
	 *
	 * @param   startCol [in]
	 * @param   endCol [in]
	 * @return  If the row is not empty, return the first row index. If empty, return value is 0.
	 */
	public final int getFirstRow(int startCol, int endCol, boolean includeFormatted) {
		
		if (getLastIndex() == -1) {
			return 0;
		} else {
			for (int i = 0; i < rowBlocks.length; i++) {
				if (rowBlocks[i] != null) {
					int firstRow = rowBlocks[i].getFirstRow(getRowBlockStart(firstIndex + i),
							startCol, endCol, includeFormatted);
					
					if (firstRow > -1) {
						return firstRow;
					}
				}
			}
		}
		
		return 0;
		
	}
	
	/**
	 * Get the last column in the sheet.
	 *
	 * @return short the last cell's column index.
	 */
	public final short getLastCol() {
		
		return getLastCol(0, book.getMaxRow());
		
	}
	
	/**
	 * Starts from the last formatted column, so formatting alone counts as used.
	 */
	public final short getLastCol(int startRow, int endRow) {
		
		int lastCol = getColInfoMgr().getLastFormattedCol();
		
		for (RowSelector crs = getRowSelector(startRow, 0, endRow, book.getMaxCol()); crs.hasNext();) {
			 CVRow row = crs.next();
			 
			 if (row.getLastCol() > lastCol) {
                 lastCol = row.getLastCol();
			 }			
		}
		
		return (short) lastCol;
		
	}
	
	/**
	 * Returns the last column used by a cell or a shape.
	 */
	public final int getLastCellCol() {
		// Takes the largest last column over all row blocks and then over all shape bounds. It
		// returns 0 when there is nothing.
		int lastCol = 0;
		
		if (rowBlocks != null) {
			for (int i = 0; i < rowBlocks.length; i++) {
				if (rowBlocks[i] != null) {
					int blockLastCol = rowBlocks[i].getLastCellCol();
					
					if (blockLastCol > lastCol) {
						lastCol = blockLastCol;
					}
				}
			}
		}
		
		int size = shapeList.size();
		
		for (int i = 0; i < size; i++) {
			CVShapeBounds bounds = (CVShapeBounds) shapeList.get(i).getBounds();
			
			if (bounds != null) {
				int col2 = bounds.getRcBounds().getCol2();
				
				if (lastCol < col2) {
					lastCol = col2;
				}
			}
		}
		
		return lastCol;
	}
	
	/**
	 * Returns the last column used by a cell or a shape between startRow and endRow.
	 */
	public final int getLastCellCol(int startRow, int endRow) {
		// Shapes count only when they lie entirely within startRow..endRow.
		short maxCol = 0;
		
		for (int row = endRow; row >= startRow; row--) {
			if (get(row) != null && maxCol < get(row).getLastCol()) {
				maxCol = get(row).getLastCol();
			}
		}
		
		int size = shapeList.size();
		int lastCol = maxCol;
		
		for (int i = 0; i < size; i++) {
			CVShapeBounds bounds = (CVShapeBounds) shapeList.get(i).getBounds();
			
			if (bounds != null) {
				CVRCBounds rcBounds = bounds.getRcBounds();
				
				if (rcBounds.getRow1() >= startRow && rcBounds.getRow2() <= endRow
						&& lastCol < rcBounds.getCol2()) {
					lastCol = rcBounds.getCol2();
				}
			}
		}
		
		return lastCol;
	}
	
	/**
	 * Returns the last row used by a cell or a shape.
	 */
	public final int getLastCellRow() {
		// Blocks are scanned from the end, stopping at the first one that holds a cell. Shapes can
		// then push the result further down, and -1 means no cells and no shapes.
		int lastRow = -1;
		
		if (rowBlocks != null) {
			for (int i = rowBlocks.length - 1; i >= 0; i--) {
				if (rowBlocks[i] != null) {
					lastRow = Math.max(rowBlocks[i].getLastCellRow(getRowBlockStart(firstIndex + i)), lastRow);
					
					if (lastRow > -1) {
						break;
					}
				}
			}
		}
		
		int size = shapeList.size();
		
		for (int i = 0; i < size; i++) {
			CVShapeBounds bounds = (CVShapeBounds) shapeList.get(i).getBounds();
			
			if (bounds != null) {
				int row2 = bounds.getRcBounds().getRow2();
				
				if (lastRow < row2) {
					lastRow = row2;
				}
			}
		}
		
		return lastRow;
	}
	
	public final int getLastRow(int col) {			
		return getLastRow(getFirstRow(), col, col);
	}
	
	public final int getLastRow(int startCol, int endCol) {		
		return getLastRow(getFirstRow(), startCol, endCol);
	}
	
	public final int getLastRow(int startRow, int startCol, int endCol) {	
		return getLastRow(startRow, startCol, endCol, true);
	}
	
	/**
	 * Retuns a last row index among rows contain a cell in range of col1 and col2.
	 * If there is no cell in range of col1 and col2, return -1.
	 *
	 * @param	startRow [in]
	 * @param   startCol [in]
	 * @param   endCol [in]
	 * @param   includeFormatted [in]
	 * @return  If the row is not empty, return the last row index. If empty, return value is -1.
	 */
	public final int getLastRow(int startRow, int startCol, int endCol, boolean includeFormatted) {
		
		// A span covering every column uses the sheet's last row directly. Narrower spans scan
		// blocks backwards and stop below startRow's block, returning -1 when no cell matches.
		int lastRow = getLastRow();
		
		if (lastRow != -1) {
			startRow = Math.max(getFirstRow(), startRow);
			
			if (startCol == 0 && endCol == book.getMaxCol()) {
				lastRow = (startRow > lastRow) ? -1 : lastRow;
			} else {
				short startRowBlockIndex = getRowBlockIndex(startRow);
				
				for (int i = rowBlocks.length - 1; i >= 0; i--) {
					if (firstIndex + i < startRowBlockIndex) {
						break;
					}
					if (rowBlocks[i] != null) {
						int lastRowInBlock = rowBlocks[i].getLastRow(getRowBlockStart(firstIndex + i),
								startCol, endCol, includeFormatted);
						if (lastRowInBlock > -1) {
							return lastRowInBlock;
						}
					}
				}
				lastRow = -1;
			}
		}
		
		return lastRow;
		
	}
	
	/**
	 * Returns the last column, from col on, whose horizontal alignment is the across-selection value.
     */
	public final int getLastHacrossColIndex(int row, int col) {
		
		// Returns the max column when every column to the end matches. A mismatch at the starting
		// column gives col - 1.
		int lastCol = book.getMaxCol();
		
		while (col <= lastCol) {
			if (getCellFormat(row, col).getHAlign() != 268435456) {
				lastCol = col - 1;
				break;
			}
			col++;
		}
		
		return lastCol;
		
	}
	
	/**
	 * Get <code>CVCondFormatMgr</code>.
	 *
	 * @return <code>CVCondFormatMgr</code>.
	 */
	public final CVCondFormatMgr getCondFormatMgr(){
		return m_CondFormatMgr;
	}
	
	/**
	 * Retuns a Horizontal Page Break Preview data.
	 *
	 * @return          <code>CVPageBreaks</code>
	 */
	public final CVPageBreaks getHPageBreaks() {
		
		return getPrintInfo().getRowBreaks();
		
	}
	
	/**
	 * Retuns a Vertical Page Break Preview data.
	 *
	 * @return		<code>CVPageBreaks</code>
	 */
	public final CVPageBreaks getVPageBreaks() {
		
		return getPrintInfo().getColBreaks();
		
	}
	
	public final int getX() {
		
		return x;
		
	}
	
	/**
	 * Get the top location of visible region of the sheet.
	 *
	 * @return int the top y-coordinate.
	 */
	public final int getY() {
		
		return y;
		
	}
	
	/**
	 * Get a Merged cells retrieval object.
	 *
	 * @return <code>CVMergedCell</code>.
	 */
	public final CVMergedCells getMergedCells(){
		
		return m_MergedCells;
		
	}
	
	/**
	 * Get a Protection on the sheet retrieval object.
	 *
	 * @return <code>CVSheetProtection</code>.
	 */
	public CVSheetProtection getProtection() {
		return m_protection;
	}	
	
	/**
	 * Returns Get a retrieval object <code>CVWsBool</code>.
	 *
	 * @return <code>CVWsBool</code>
	 */
	public final CVWsBool getWsBool() {
		
		return m_WsBool;
		
	}
	
	public boolean isColRight() {
		return getWsBool().isColSumsRight();
	}
	
	/**
	 * Returns default zero height.
	 * @return		boolean.
	 */
	public final boolean isDefaultZeroHeight(){
		return m_bDefaultZeroHeight;
	}
	
	/**
	 * Set default zero height.
	 * @param	b		default zero height.
	 */
	public final void setDefaultZeroHeight(boolean b){
		m_bDefaultZeroHeight = b;
	}
	
	/**
	 * Set sheet type. (workschet, chart sheet, macrosheet, dialogsheet(X))
	 *
	 * @param btType		: sheet type
	 */
	public final void setSheetType(byte btType) {
		
		// m_btType keeps the sheet type in the low four bits, the visibility state in 0x30 and the
		// protected flag in 0x40. btType is not masked here, so it must fit in 0xf or it will
		// overwrite the other bits.
		m_btType = (byte) ((m_btType & ~0xf)
				| btType);
		
	}
	
	/**
	 * Returns sheet type (worksheet, chart sheet, macrosheet, dialogsheet).
	 * @return		sheet type
	 */
	public final byte getSheetType() {
		
		return (byte) (m_btType & 0xf);
		
	}
	
	/**
	 * Returns a sheet visibility state.(hidden, very hidden)
	 * 
	 * @return      sheet visibility state
	 */
	public final byte getState(){
		
		return (byte) (m_btType & 0x30);
		
	}
	
	/**
	 * Check sheet is hidden or not.
	 * 
	 * @return      true if sheet is hidden.
	 */
	public final boolean isHidden(){
		
		// 32 and 48 are the two non-zero values of the 0x30 state bits. Any hidden state counts as
		// hidden.
		byte state = getState();

		return (state == 32 
				|| state == 48);
		
	}
	
	/**
	 * Set sheet state.(hidden, very hidden)
	 *
	 * @param       btHidden sheet state
	 */
	public final void setState(byte btHidden){
		
		// btHidden must already be in the 0x30 bit positions. The type and protection bits are
		// kept as they are.
		m_btType = (byte) ((m_btType & ~0x30) | btHidden);
		
		fireEvent("sheetVisibility", null, null);
		
	}
	
	/**
	 * Retuns a the show result of page break.
	 *
	 * @return      boolean the page break is show or not.
	 */
	public final boolean isShowPageBreaks(){
		
		// m_sOptions bits: 1 page breaks, 2 formulas, 4 gridlines, 8 row/column headers, 0x10 zero
		// values, 0x20 selected tab, 0x80 default header color, 0x100 arabic, 0x200 outline
		// symbols, 0x400 frozen, 0x800 frozen without split, 0x1000 visible, 0x8000 remove split.
		// The initial 0x029C turns on 0x200, 0x80, 0x10, 8 and 4.
		return (m_sOptions & 1) == 1;
		
	}
	
	/**
	 * Set the show result of page break.<br>
	 *
	 * @param enabled		the page break is show or not
	 */
	public final void setShowPageBreaks(boolean enabled){
		
		// The event fires only on a real change. Toggling this bit also switches which zoom ratio
		// getZoomRatio returns.
		if(enabled != isShowPageBreaks()){
			Boolean old = new Boolean(isShowPageBreaks());
			
			if(enabled){
				m_sOptions |= 1;
			}else{
				m_sOptions &= ~1;
			}
			
			fireEvent("pageBreak", old, new Boolean(enabled));
		}		
	}
	
	/**
	 * Takes effect only while the dirty flag is clear.
	 */
	public void showPageBreakLine() {
		if (!m_bShowPageBreakLineDirty) {
			m_bShowPageBreakLine = true;
		}
	}
	
	/**
	 * Retuns a the show result of formula.
	 *
	 * @return      boolean the formula is show or not.
	 */
	public final boolean isShowFormulas() {
		
		return (m_sOptions & 2) == 2;
		
	}
	
	/**
	 * cell의 수식보기 설정
	 *
	 * @param showFormula boolean
	 */
	public final void setShowFormulas(boolean showFormula) {
		
		if (showFormula != isShowFormulas()) {
			Boolean old = new Boolean(isShowFormulas());

			if (showFormula) {
				m_sOptions |= 2;
			} else {
				m_sOptions &= ~2;
			}

			fireEvent("showFormulas", old, new Boolean(showFormula));
		}
	}
	
	/**
	 * Set the show result of gridline. <br>
	 *
	 * @param state		boolean
	 */
	public final void setShowGridlines(boolean state){
		
		if (state) {
			m_sOptions |= 4;
		} else {
			m_sOptions &= ~4;
		}
		
	}
	
	/**
	 * show grid line or not.
	 *
	 * @return          boolean for a show result of gridline
	 */
	public final boolean isShowGridlines() {
		
		return (m_sOptions & 4) == 4;
		
	}
	
	/**
	 * [To sheet object] show row column header
	 *
	 * @param state			boolean
	 */
	public final void setShowRowColHdr(boolean state) {
		
		if (state) {
			m_sOptions |= 8;
		} else {
			m_sOptions &= ~8;
		}
		
	}
	
	/**
	 * show a row column header or not
	 *
	 * @return      boolean for a show result of a row column header
	 */
	public final boolean isShowRowColHdr() {
		
		return (m_sOptions & 8) == 8;
		
	}
	
	/**
	 * show outline symbol or not.
	 *
	 * @return		boolean
	 */
	public final boolean isShowOutlineSymbols() {
		return (m_sOptions & 0x200) == 512;
	}
	
	/**
	 * Set the show result of outline symbols; showing them creates the outline managers.
	 *
	 * @param state		boolean
	 */
	public final void setShowOutlineSymbols(boolean state) {
		
		// The 0x200 bit is set in the initial mask without building the managers. Only this setter
		// creates them, and turning the bit off leaves existing managers in place.
		if (state) {
			m_sOptions |= 0x200;
			makeRowOutlineManager();
			makeColOutlineManager();
		} else {
			m_sOptions &= ~0x200;
		}
		
	}
	
	/**
	 * [To sheet object] default header color turn on mode
	 *
	 * @param state			boolean of default header color turn on mode
	 */
	public final void setDefaultHdrRGB(boolean state) {
		
		if (state) {
			m_sOptions |= 0x80;
		} else {
			m_sOptions &= ~0x80;
		}
		
	}
	
	/**
	 * default header color turn on mode
	 *
	 * @return 		boolean of default header color turn on mode
	 */
	public final boolean isDefaultHdrRGB() {
		
		return (m_sOptions & 0x80) == 128;
		
	}
	
	public final void setArabic(boolean state) {
		
		if (state) {
			m_sOptions |= 0x100;
		} else {
			m_sOptions &= ~0x100;
		}
		
	}
	
	/**
	 * Is the arabic mode turn on or not
	 *
	 * @return		<code>boolean</code>
	 */
	public final boolean isArabic() {
		
		return (m_sOptions & 0x100) == 256;
		
	}
	
	public final boolean isFrozen() {
		
		return (m_sOptions & 0x400) == 1024;
		
	}
	
	public final void setFrozen(boolean state) {
		
		if (state) {
			m_sOptions |= 0x400;
		} else {
			m_sOptions &= ~0x400;
		}
		
	}
	
	public final boolean isFrozenNoSplit() {
		
		return (m_sOptions & 0x800) == 2048;
		
	}
	
	public final void setRemoveSplit(boolean state) {
		
		if (state) {
			m_sOptions |= 0x8000;
		} else {
			m_sOptions &= ~0x8000;
		}
		
	}
	
	public final boolean isSelectedTab() {
		
		return (m_sOptions & 0x20) == 32;
		
	}
	
	public final void setSelectedSheetTab(boolean state) {
		
		if (state) {
			m_sOptions |= 0x20;
		} else {
			m_sOptions &= ~0x20;
		}
		
		fireEvent("multiSheetSelectionChanged", null, null);
		
	}
	
	/**
	 * [To sheet object] Set the show result of the cell value.
	 *
	 * @param state		show state
	 */
	public final void setShowZeroValues(boolean state){
		
		if (state) {
			m_sOptions |= 0x10;
		} else {
			m_sOptions &= ~0x10;
		}
		
	}
	
	/**
	 * Retuns a the show result of zero value in a sheet.
	 *
	 * @return   boolean the show result of a zero value in a sheet.
	 */
	public final boolean isShowZeroValues(){
		
		return (m_sOptions & 0x10) == 16;
		
	}
	
	/**
	 * Set protect or not the sheet. <br>
	 *
	 * @param		state( true - protect, false -unprotect)
	 */
	public final void setProtected(boolean state){
		
		// Protecting a sheet also sets the book's sheet-protect flag. Unprotecting does not clear
		// the book's flag.
		if (state) {
			m_btType |= 0x40;
			getBook().setBookSheetProtect( true );
		} else {
			m_btType &= ~0x40;
		}
		
	}
	
	/**
	 * Check sheet is protected or not.
	 *
	 * @return			true, if sheet is protected.
	 */
	public final boolean isProtected(){
		
		return (m_btType & 0x40)
				== 64;
		
	}
	
	/**
	 * Returns the zoom ratio of the current mode.
	 *
	 * @return		<code>float</code>
	 */
	public final float getZoomRatio(){
		
		// Page-break view and normal view each keep their own zoom. The page-break ratio starts at
		// 0.6.
		return isShowPageBreaks() ? m_pageBreakZoomRatio : m_zoomRatio;
		
	}
	
	/**
	 * Returns first visible column index .
	 *
	 * @return		<code>int</code>
	 */
	public final int getLeftCol(){
		
		return leftCol;
		
	}
	
	/**
	 * Returns first visible row index .
	 *
	 * @return		<code>int</code>
	 */
	public final int getTopRow(){
		
		return topRow;
		
	}
	
	public final int getColLeft() {
		return colLeft;
	}
	
	public final void setZoomRatio( int iPageBreakZoomScale, int iNormalZoomScale ){
		setZoomRatio((float)iPageBreakZoomScale / (float)iNormalZoomScale);
	}
	
	/**
	 * In the normal mode and the page break mode, set the zoom ratio respectively.<br>
	 *
	 * @param	zoomRatio					float
	 */
	public final void setZoomRatio(float zoomRatio) {
		
		// Only the ratio of the view mode currently on is replaced.
		Float old = null;
		
		if (isShowPageBreaks()) {
			old = new Float(m_pageBreakZoomRatio);
			m_pageBreakZoomRatio = zoomRatio;
		} else {
			old = new Float(m_zoomRatio);
			m_zoomRatio = zoomRatio;
		}
		
		fireEvent("zoom", old, new Float(zoomRatio));
		
	}
	
	public final void _setZoomRatio(float zoomRatio) {
		
		Float old = null;
		
		if (isShowPageBreaks()) {
			old = new Float(m_zoomRatio);
			m_pageBreakZoomRatio = zoomRatio;
		} else {
			old = new Float(m_pageBreakZoomRatio);
			m_zoomRatio = zoomRatio;
		}
		
		fireEvent("zoom", old, new Float(zoomRatio));
		
	}
	
	/**
	 * Retuns a print information.
	 *
	 * @return		<code>CVPrintInfo</code>
	 */
	public final CVPrintInfo getPrintInfo() {
		
		return m_PrintInfo;
		
	}
	
	/**
	 * Returns Page Break Preview Zoom Ratio.
	 *
	 * @return		<code>float</code>
	 */
	public final float getPageBreakZoomRatio() {
		
		return m_pageBreakZoomRatio;
		
	}
	
	/**
	 * Returns default row height in twips.
	 *
	 * @return          <code>short</code>
	 */
	public final short getDefaultRowHeight() {
		
		return m_sDefaultRowHeight;
		
	}
	
	/**
	 * Set default row height.
	 *
	 * @param height				default row height
	 */
	public final void setDefaultRowHeightInTwips(short height) {

		m_sDefaultRowHeight = height;

	}
	
	/**
	 * Return a zoomed default row height in pixel.
	 * @param	zoomRatio	Zoom ratio
	 * @return	a zoomed default row height
	 */
	public final short getViewDefaultRowHeight(float zoomRatio) {
		
		// Rounds half up to whole pixels after zooming.
		return (short) ((int)(CVUnitConverter.twipToPixel(getDefaultRowHeight()) * zoomRatio + 0.5f));
		
	}
	
	/**
	 * Returns a grid line color index
	 *
	 * @return	<code>byte</code>
	 */
	public final byte getGridColor() {
		
		return m_btGridColor;
		
	}
	
	/**
	 * Set a grid line color index.
	 *
	 * @param btGridColor	<code>byte</code>
	 */
	public final void setGridColor(byte btGridColor) {
		
		this.m_btGridColor = btGridColor;
		
	}
	
	/**
	 * Returns the total pixel length between cols for the specific zoomRatio.
	 * this length is from from leftCol to rightCol.
	 *
	 * @param leftCol
	 * @param rightCol
	 * @param		zoomRatio		zoom ratio
	 * @return the pixel length between cols
	 */
	public final int getPixelsBetweenCols(int leftCol, int rightCol, float zoomRatio) {
		
		// Half-open range leftCol..rightCol - 1. When rightCol <= leftCol the result is 0.
		int pixelsize = 0;
		int i = leftCol;
		
		while (i < rightCol) {
			pixelsize += getColInfoMgr().getViewColWidth(i++, zoomRatio);
		}
		
		return pixelsize;
		
	}
	
	/**
	 * Return the total pixel length between rows for the specific zoomRate.
	 * this length is from from topRow to bottomRow.
	 *
	 * @param topRow
	 * @param bottomRow
	 * @param		zoomRatio		zoom ratio
	 * @param 		skipSheetHidden
	 * @return the pixel length between rows
	 */
	public final int getPixelsBetweenRows(int topRow, int bottomRow, float zoomRatio, boolean skipSheetHidden) {
		
		// Half-open range topRow..bottomRow - 1, using the same hidden rules as getViewRowHeight.
		int pixelsize = 0;
		int i = topRow;
		
		while (i < bottomRow) {
			pixelsize += getViewRowHeight(i++, zoomRatio, skipSheetHidden);
		}
		
		return pixelsize;
		
	}
	
	/**
	 * Return the name of this sheet.
	 *
	 * @return <code>String</code> the name of sheet.
	 */
	public final String getName() {
		
		return m_strName;
		
	}
	
	public void setName(String name) {
		
		m_strName = name;
		
		fireEvent("sheetName", null, null);
		
	}
	
	/**
	 * Matches by identity. Returns -1 when the sheet is not in the book, and costs one pass over
	 * the sheets.
	 */
	public final int getSheetIndex(){
		
		for (int i = 0; i < book.getSheetCount(); i++) {
			if (book.getSheet(i) == this) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * A negative row is treated as row 0. The block array is grown when the row's block lies
	 * before or after the current span. The block is then created on first use, and the row is
	 * made inside it at its offset from the block's first row.
	 */
	public CVRow newRow(int rowIndex) {
		
		if(rowIndex < 0) {
			rowIndex = 0;
		}
		
		short index = getRowBlockIndex(rowIndex);
		
		if (rowBlocks == null) {
			ensureCapacity(index);
		} else if (index - firstIndex < 0) {
			ensureCapacity(index);
			firstIndex = index;
		} else if (index - firstIndex >= rowBlocks.length) {
			// With an empty array at index 0, the base moves straight to the requested block
			// instead of growing from block 0.
			if (firstIndex == 0 && rowBlocks.length == 0) {
				firstIndex = index;
			}
				
			ensureCapacity(index);
		}
		
		if (rowBlocks[index - firstIndex] == null) {
			rowBlocks[index - firstIndex] = createRowBlock();
		}
		
		int rowBlockBaseRowIndex = getRowBlockStart(index);
		
		return rowBlocks[index - firstIndex].newRow(rowIndex
				- rowBlockBaseRowIndex, getDefaultRowHeight(), isDefaultUnSynced());
		
	}
	
	public final int getViewRowHeight(int row, float zoomRatio) {
		return getViewRowHeight(row, zoomRatio, false);
	}
	
	/**
	 * Returns a zoomed row height in pixel.
	 * @param row 	row index
	 * @param zoomRatio 	zoom ratio
	 * @param skipSheetHidden
	 * @return 		the zoomed row height in pixel
	 */
	public final int getViewRowHeight(int row, float zoomRatio, boolean skipSheetHidden) {
		// Rounds half up to whole pixels.
		return (int) (_getViewRowHeight(row, zoomRatio, skipSheetHidden) + 0.5);
	}
	
	/**
	 * A hidden sheet makes every row 0 pixels tall unless skipSheetHidden is set. A hidden row is
	 * also 0. A missing row uses the default height.
	 */
	public final double _getViewRowHeight(int row, float zoomRatio, boolean skipSheetHidden) {
		boolean bSheetHidden = skipSheetHidden ? false : isHidden();
		CVRow rowInst = null;

		if (!bSheetHidden) {
			rowInst = get(row);
			bSheetHidden = rowInst != null && rowInst.isHidden();
		}

		return bSheetHidden ? 0d
				: CVUnitConverter.twipToPixel(getRowHeight(rowInst)) * zoomRatio;
	}	
	
	public final boolean isHiddenRow(int row){
		
		return isHiddenRow(get(row));
		
	}
	
	public final boolean isHiddenRow(CVRow row){
		
		return row == null ? false : row.isHidden();
		
	}
	
	public final CVGuts getGuts(){
		
		return m_Guts;
		
	}
	
	// Hides every existing row and sets the default row height to zero.
	public final void setWholeRowHidden() {

		// Setting the default height to 0 also collapses rows that have no CVRow object. Existing
		// rows are flagged hidden one by one.
		setDefaultRowHeightInTwips((short) 0);

		for (int i = getFirstRow(), end = getLastRow(); i <= end; i++) {
			CVRow row = get(i);

			if (row != null) {
				row.setHidden(true);
			}
		}
	}
	
	/**
	 * Show / Hide row with range of rows.
	 * 
	 * @param		startRow		start row index to set(including).
	 * @param		endRow			end row index to set(including).
	 * @param		isHide			if true, row will be hidden.
	 */	
	public final void setRowHidden(int startRow, int endRow, boolean isHide) {
		// Set the hidden information about each row.
		for (int i = startRow; i <= endRow; i++) {
			// Rows are created even when unhiding, so every row in the range ends up with an
			// explicit flag.
			newRow(i).setHidden(isHide);
		}
		
		setRowCollapsed(startRow, endRow, isHide);
	}
	
	/**
	 * With summaries below, the flag goes on the row after endRow. Otherwise it goes on the row
	 * before startRow, compared with startRow. It is set only when the detail row sits at a deeper
	 * outline level than the summary row, and a missing summary row is created.
	 */
	private void setRowCollapsed(int startRow, int endRow, boolean isHide) {
		CVRow ref, group;
		int row;
		
		if (getWsBool().isRowSumsBelow()) {
			if (endRow >= book.getMaxRow()) { // out of range.
				return;
			}
			
			row = endRow + 1;
		} else {
			if (startRow <= 0) { // out of range.
				return;
			}
			
			row = startRow - 1;
			endRow = startRow;
		}
		
		ref = get(endRow);
		group = get(row);
		
		if (ref != null) {
			if(group == null) {
				group = newRow(row);
			}
			
			if (ref.getOutlineLevel() > group.getOutlineLevel()) {
				group.setCollapsed(isHide);
			}
		}
	}
	
	private void setRowCollapsed(CVSelection selection, boolean isHide, boolean isUseRange) {
		// Collapse에 대한 처리.
		for (int i = 0; i < selection.getRefCount(); i++) {
			CVRange ref = selection.getRef(i);
			
			if(isHide) {
				setRowCollapsed(ref.getRow1(), ref.getRow2(), isHide);
			} else {
				setRowCollapsedUnhide(ref, isUseRange);
			}
		}
	}
	
	/**
	 * Unhide될 때 개별로 Row Collapse 처리한다.<br>
	 * 범위를 사용하지 않을 경우에는 범위에 걸친 그룹마다 collapse 여부를 확인하여 처리한다.
	 */
	private void setRowCollapsedUnhide(CVRange ref, boolean isUseRange) {
		CVGroupArray groups = getOutlineCtl().getGroupsWithRange(ref, true);
		CVGroup group;
		boolean isBelow = getWsBool().isRowSumsBelow();
		int preRow;
		CVRow row;
		
		if(!isUseRange) {
			for(int i = 0; i < groups.size(); i++) {
				group = groups.get(i);
				preRow = isBelow ? group.getLast() : group.getFirst() - 2;
				row = get(preRow);
				
				if(row != null && row.isCollapsed()) {
					row.setCollapsed(false);
				}
			}
		} else {
			// The summary row is taken next to the range, on the side given by the summary
			// direction, and never below row 0.
			preRow = isBelow ? ref.getRow2() + 1 : ref.getRow1() - 1;
			
			if (preRow < 0) {
				preRow = 0;
			}
			
			if(get(preRow) != null && get(preRow).isCollapsed()) {
				get(preRow).setCollapsed(false);
			}
		}
	}
	
	/**
	 * Show / Hide row with selection.
	 *
	 * @param		selection		CVSelection
	 * @param		isHide			if true, row will be hidden.
	 */
	public final void setRowHidden(CVSelection selection, boolean isHide, boolean isUseRange) {
		// Hiding an entire-column selection hides through the default height. Unhiding brings back
		// a zero default as 270 twips and gives zero-height rows that height. The auto filter is
		// told after the rows change, and the selection gets the sheet's xti before the event
		// fires.
		CVAutoFilterManager afm = getAutoFilterManager();
		int refCount = selection.getRefCount();
		
		if (isHide) {
			refCount = selection.getRefCount();
			
			for (int j = 0; j < refCount; j++) {
				CVRange range = selection.getRef(j);
				
				if (range.isEntireCol(book)) {
					setWholeRowHidden();
					// collapse row
					setRowCollapsed(selection, isHide, isUseRange);
				} else {
					int startRow = range.getRow1();
					
					setRowHidden(startRow, range.getRow2(), true);
					
					if (startRow == 0) {
						setTopRow(startRow);
					}
				}
			}
		} else {
			// Set the hidden information about each row.
			short rowHeight = getDefaultRowHeight();

			if (rowHeight == 0) {
				rowHeight = DEFAULT_ROW_HEIGHT;
				setDefaultRowHeightInTwips(rowHeight);
			}

			for (int i = 0; i < refCount; i++) {
				CVRange range = selection.getRef(i);
				int topRow = range.getRow1();
				int lastRow = range.getRow2();
				topRow = Math.max(getFirstRow(), topRow);
				lastRow = Math.min(getLastRow(), lastRow);
				
				for (int j = topRow; j <= lastRow; j++) {
					CVRow row = get(j);
					
					if (row != null) {
						row.setHidden(false);
						
						// Row Size가 0으로 되어 있는 상황에서 Hidden을 해제할 경우 높이 설정.
						if(row.getSize() == 0) {
							row.setSize(rowHeight);
						}
					}
				}
				
				// When the range starts at row 0, the view is scrolled back to the top.
				if (topRow == 0) {
					setTopRow(topRow);
				}
			}
			
			setRowCollapsed(selection, isHide, isUseRange);
		}
		
		if(afm != null) {
			if(isHide) {
				afm.hide(selection);
			} else {
				afm.unhide(selection);
			}
		}
		
		selection.setXti(CVDocUtility.getXti(this));
		
		fireEvent("cellData", null, null);
	}
	
	/**
	 * For the specific column, check whether the hidden information is set or not.<br>
	 * 
	 * @param  col				int [in]
	 * @return boolean for checking column hidden
	 */
	public final boolean isHiddenCol(int col){
		
		return isHiddenCol(getColInfoMgr().getColInfo(col));
		
	}
	
	/**
	 * For the specific column information, check whether the hidden information is set or not.<br>
	 *
	 * @param      info			column info
	 * @return					true( hidden column), false( no hidden column)
	 */
	public final boolean isHiddenCol(CVColInfo info){
		
		return info == null ? false : info.isHidden();
		
	}
	
	/**
	 * Generates the next shape ID and registers it with the book.
	 * @return  the new last shape ID
	 */
	public int generate() {
		// The book checks the sheet's last cluster before the counter moves. The book's maximum
		// shape ID is then updated with the new value.
		book.confirmLastCluster(this);
		book.setMaxShapeID(++lastShapeID);
		
		return lastShapeID;
	}
	
	/**
	 * return autoshape object id
	 * @return increment ShapeID
	 */
	public long increaseLastShapeID() {
		// The ID returned is the one generate() just stored.
		generate();
		
		return getLastShapeID();
	}
	
	public void addCluster(int cluster) {
		clusters.add(cluster);
		// The next generate() call returns cluster * 1024 + 1, which is the first ID inside the
		// new cluster.
		lastShapeID = cluster * 1024;
		book.clusterAdded(this, cluster);
	}
	
	public void update(int shapeID) {
		// This registers the cluster of an ID that arrives from outside, such as a loaded shape.
		// lastShapeID only ever grows here, so an older ID cannot lower it.
		int cluster = shapeID / 1024;
		
		if (!clusters.contains(cluster)) {
			clusters.add(cluster);
			book.clusterAdded(this, cluster);
		}
		
		lastShapeID = Math.max(lastShapeID, shapeID);
	}
	
	public SortedSet<Integer> getClusters() {
		return clusters;
	}
	
	public void setBaseObjectBlock(int baseObjectCluster) {
		// The first call stores the value as given. Every later call keeps the smaller of the
		// stored and new values.
		if (!isBaseObjectClusterInitialized) {
			this.baseObjectCluster = baseObjectCluster;
			isBaseObjectClusterInitialized = true;
		} else {
			this.baseObjectCluster = Math.min(baseObjectCluster, this.baseObjectCluster);
		}
	}
	
	/**
	 * Converts a shape ID to an object ID relative to the base object cluster.
	 */
	public int getObjectID(long shapeID) {
		// Shape IDs are packed as cluster * 1024 + local ID, so 0x3ff keeps the low ten bits and
		// the division gives the cluster. For example, clusters {2, 3, 5} with base 1 and shape ID
		// 5 * 1024 + 7 give index 2 and (5 - 2 + 1) * 1024 + 7 = 4103. A shape in the first
		// cluster maps to base * 1024 + local ID.
		int localID = (int) (0x3ffL & shapeID);
		int cluster = (int) (shapeID / 1024L);
		int index = 0;
		int firstCluster = -1;
		int currentCluster = -1;
		
		// The set is sorted, so firstCluster is the smallest cluster. If the shape's cluster is
		// not in the set, the loop ends on the largest cluster, with index equal to the set size.
		for (Integer value : clusters) {
			currentCluster = value;
			
			if (firstCluster == -1) {
				firstCluster = currentCluster;
			}
			if (currentCluster == cluster) {
				break;
			}
			index++;
		}
		
		int base = this.baseObjectCluster;
		
		return (index > 0 ? currentCluster - firstCluster + base : base) * 1024 + localID;
	}
	
	/**
	 * Containers are searched only through their own findShape. A container's own ID is not
	 * compared here.
	 */
	public IShape findShape(long shapeID) {
		int size = shapeList.size();
		
		for (int i = 0; i < size; i++) {
			IShape shape = shapeList.get(i);
			
			if (shape instanceof IDrawingContainer) {
				shape = ((IDrawingContainer) shape).findShape(shapeID);
				
				if (shape != null) {
					return shape;
				}
			} else if (shape.getShapeID() == shapeID) {
				return shape;
			}
		}
		
		return null;
	}
	
	public Color getSchemeColor(int index) {
		byte paletteIndex = FormatManager.getPaletteIndex(index);
		
		return book.getPalette().getColor(paletteIndex);
	}
	
	/**
	 * colOffset1 is in 1/1024 of the column width and rowOffset1 is in 1/256 of the row height.
	 * For example, a 64-pixel column with offset 512 gives dx 32. Negative offsets count as 0, and
	 * width and height are at least one pixel.
	 */
	public IClientBounds createClientBounds(int row1, int rowOffset1, int col1, int colOffset1, int width, int height) {
		if (colOffset1 < 0) {
			colOffset1 = 0;
		}
		if (rowOffset1 < 0) {
			rowOffset1 = 0;
		}
		
		int dx = (int) (getColInfoMgr().getViewColWidth(col1, getZoomRatio()) * (colOffset1 / 1024.0));
		int dy = (int) (getViewRowHeight(row1, getZoomRatio()) * (rowOffset1 / 256.0));
		int pixelWidth = (int) CVUnitConverter.twipToPixel((double) width);
		
		if (pixelWidth < 1) {
			pixelWidth = 1;
		}
		
		int pixelHeight = (int) CVUnitConverter.twipToPixel((double) height);
		
		if (pixelHeight < 1) {
			pixelHeight = 1;
		}
		
		int[] result = new int[2];
		CVShapeBounds.calcRowNOffset(this, 1.0F, row1, dy + pixelHeight, result);
		int row2 = result[0];
		int rowOffset2 = result[1];
		
		// keep the shape above the last row
		if (row2 > 65535) {
			CVShapeBounds.calcRowNOffset(this, 1.0F, 0, CVShapeBounds.calcY(0, 65535, 255, this, 1.0F) - pixelHeight, result);
			row1 = result[0];
			rowOffset1 = result[1];
			rowOffset2 = 255;
			row2 = 65535;
		}
		
		CVShapeBounds.calcColNOffset(this, 1.0F, col1, dx + pixelWidth, result);
		int col2 = result[0];
		int colOffset2 = result[1];
		
		// keep the shape left of the last column
		if (col2 > 16383) {
			CVShapeBounds.calcColNOffset(this, 1.0F, 0, CVShapeBounds.calcX(0, 16383, 1023, this, 1.0F) - pixelWidth, result);
			col1 = result[0];
			colOffset1 = result[1];
			colOffset2 = 1023;
			col2 = 16383;
		}
		
		return new CVShapeBounds(new CVRCBounds(row1, rowOffset1, col1, colOffset1, row2, rowOffset2, col2, colOffset2));
	}
	
	public IClientBounds createClientBounds(Rectangle rectangle) {
		// Negative positions are clamped in the caller's rectangle itself, so the caller sees the
		// change.
		if (rectangle.x < 0) {
			rectangle.x = 0;
		}
		if (rectangle.y < 0) {
			rectangle.y = 0;
		}
		
		int left = CVUnitConverter.twipToPixel(rectangle.x);
		int top = (int) CVUnitConverter.twipToPixel((double) rectangle.y);
		int pixelWidth = CVUnitConverter.twipToPixel(rectangle.width);
		
		if (pixelWidth < 1) {
			pixelWidth = 1;
		}
		
		int pixelHeight = (int) CVUnitConverter.twipToPixel((double) rectangle.height);
		
		if (pixelHeight < 1) {
			pixelHeight = 1;
		}
		
		int[] result = new int[2];
		CVShapeBounds.calcRowNOffset(this, 1.0F, 0, top, result);
		int row1 = result[0];
		int rowOffset1 = result[1];
		CVShapeBounds.calcRowNOffset(this, 1.0F, 0, top + pixelHeight, result);
		int row2 = result[0];
		int rowOffset2 = result[1];
		
		// keep the shape above the last row
		if (row2 > 65535) {
			CVShapeBounds.calcRowNOffset(this, 1.0F, 0, CVShapeBounds.calcY(0, 65535, 255, this, 1.0F) - pixelHeight, result);
			row1 = result[0];
			rowOffset1 = result[1];
			row2 = 65535;
			rowOffset2 = 255;
		}
		
		CVShapeBounds.calcColNOffset(this, 1.0F, 0, left, result);
		int col1 = result[0];
		int colOffset1 = result[1];
		CVShapeBounds.calcColNOffset(this, 1.0F, 0, left + pixelWidth, result);
		int col2 = result[0];
		int colOffset2 = result[1];
		
		// keep the shape left of the last column
		if (col2 > 16383) {
			colOffset2 = 1023;
			CVShapeBounds.calcColNOffset(this, 1.0F, 0, CVShapeBounds.calcX(0, 16383, 1023, this, 1.0F) - pixelWidth,
					result);
			col1 = result[0];
			colOffset1 = result[1];
			col2 = 16383;
		}
		
		return new CVShapeBounds(new CVRCBounds(row1, rowOffset1, col1, colOffset1, row2, rowOffset2, col2, colOffset2));
	}

	public String toString() {
		return "SheetName=" + getName();
	}

	public final void setRowTop(int rowTop) {
		
		Integer old = new Integer(this.rowTop);
		this.rowTop = rowTop;
		fireEvent("rowTop", old, new Integer(this.rowTop));
		
	}
	
	public final void setColLeft(int iLeft) {
		
		Integer old = new Integer(colLeft);
		colLeft = iLeft;
		fireEvent("colLeft", old, new Integer(colLeft));
		
	}
	
	public final CVCommentMgr getCommentMgr() {
		return commentMgr;
	}

	public CVHyperlinkMgr getHyperlinkMgr() {
		return hyperlinkMgr;
	}
	
	public IShapeList getShapeList() {
		return shapeList;
	}

	/////////////////
	/////////////////////////////

	///////////////////////////////////////////////////////////////////////////////////////
	// get, set 관련
	/////////////////////////////////////////////
	public final CVBook getBook() {
		return book;
	}
	
	public final CVSelection getSelection() {
		
		return selection;
		
	}
	
	/**
	 * Only a different instance causes a change. The new selection is given the sheet's xti before
	 * the event.
	 */
	public final void setSelection(CVSelection sel) {
		
		if (selection != sel) {
			CVSelection old = null;
			
			if (sel != null) {
				old = (CVSelection) selection.clone();
			}
			selection = sel;

			selection.setXti(CVDocUtility.getXti(this));
			_fireSelectionChange(old, sel);
		}
		
	}
	
	public void _fireSelectionChange(CVSelection old, CVSelection selection) {
		
		fireEvent("selction", old, selection);
		
	}
	
	public final float getNormalZoomRatio(){
		
		return m_zoomRatio;
		
	}
	
	public final void setNormalZoomRatio(float fZoomRatio){
		
		m_zoomRatio = fZoomRatio;
		
	}
	
	/**
	 * The zoom is written as a reduced fraction. For example, 0.75 gives 75/100, gcd 25, so 3/4. A
	 * zoom of 0 gives gcd 100 and therefore 0/1.
	 */
	public final Dimension getZoomRecord(){
		
		int nZoom = Math.round(getZoomRatio() * 100f);
		int gcd = _gcd(nZoom, 100);
		int iSmall = nZoom / gcd;
		int iLarge = 100 / gcd;
		
		return new Dimension(iSmall, iLarge);
		
	}
	
	/**
	 * Euclid's algorithm, with the smaller value kept in m. When m is 0 the loop ends and n is
	 * returned, so _gcd(0, 100) is 100.
	 */
	private int _gcd(int m, int n) {
		int t;
		
		for (;;) {
			if (m > n) {
				t = m;
				m = n;
				n = t;
			}
			
			if (m < 1) {
				break;
			}
			
			t = n % m;
			n = m;
			m = t;
		}
		
		return n;
		
	}
	
	public final void setPageBreakZoomRatio(float fZoomRatio) {
		
		Float old = new Float(m_pageBreakZoomRatio);		
		m_pageBreakZoomRatio = fZoomRatio;

		fireEvent("zoom", old, new Float(m_pageBreakZoomRatio));
	}
	/**
	 * Set the x position of the view.
	 * 
	 * <br>
	 * @param		x		the x position [in]
	 */
	public final void setX(int x) {
		
		Integer old = new Integer(this.x);
		this.x = x;
		fireEvent("x", old, new Integer(this.x));
		
	}
	
	/**
	 * Set the y position of the view.
	 * 
	 * <br>
	 * @param		y		the y position [in]
	 */
	public final void setY(int y) {
		
		Integer old = new Integer(this.y);
		this.y = y;
		fireEvent("y", old, new Integer(this.y));
		
	}
	
	/**
	 * Set Top row.
	 *
	 * @param r		the top row of the view
	 */
	public final void setTopRow(int r) {
		Integer old = new Integer(topRow);
		
		topRow = r;
		fireEvent("topRow", old, new Integer(topRow));
	}
	
	/**
	 * Set left column.
	 *
	 * @param c		the left column of the view
	 */
	public final void setLeftCol(int c) {
		Integer old = new Integer(leftCol);
		
		leftCol = c;
		fireEvent("leftCol", old, new Integer(leftCol));
	}
	
	/**
	 * Returns whether the sheet is visible.
	 * 
	 * @return		boolean 	true if visible.
	 */
	public final boolean isVisibleSheet(){
		
		return (m_sOptions & 0x1000) == 4096;
		
	}
	
	/**
	 * Sets whether the sheet is visible.<br>
	 * @param		visible	visible
	 */
	public final void setVisibleSheet(boolean visible){
		
		if(visible){
			m_sOptions |= 0x1000;
		}else{
			m_sOptions &= ~0x1000;
		}
		
	}
	
	/**
	 * Makes a <code>PageBreakDynamicPaper</code> instance.
	 */
	private void initPageBreakPaper() {
		
		pageBreakPaper = new PageBreakDynamicPaper(this);
		
	}
	
	public final boolean isEmptyCell(int row, int col) {
		return isEmptyCell(getCell(row, col));
	}

	/**
	 * A cell of type 0 also counts as empty, as well as null and empty-cell objects.
	 */
	public final boolean isEmptyCell(ICell cell){
		return cell == null || cell.isEmptyCell() || cell.getType() == 0;
	}
	
	public final boolean isCellEmpty(int row, int col) {
		return get(row, col).isEmptyCell();
	}

	public final boolean isCellText(int row, int col) {
		return get(row, col).isTextCell();
	}

	public final boolean isCellNumeric(int row, int col) {
		return get(row, col).isNumericCell();
	}

	public final boolean isCellBlank(int row, int col) {
		return get(row, col).isBlankCell();
	}

	public final boolean isCellFormula(int row, int col) {
		return get(row, col).isFormulaCell();
	}
	
	public final boolean isCellLogical(int row, int col) {
		return get(row, col).isLogicalCell();
	}
	
	public final boolean isCellError(int row, int col) {
		return get(row, col).isErrorCell();
	}

	/**
	 * Returns null for a null or empty cell. Type 2 is text, 3 logical and 4 error, and numeric
	 * types are checked through the utility. Any other type gives an empty array. Text formula
	 * cells show their result text, and plain text comes from the shared string table.
	 */
	public final char[] getDisp(ICell cell, short cellFormatIdx) {
		char[] chars;

		if(cell == null || cell.isEmptyCell()){
			return null;
		}

		CVFormatHandler formatHandler = book.getFormatHandler();
		
		if(cell.getType() == 2){ // text cell
			
			byte[] formatString = ((com.tf.cvcalc.base.format.Format)book.getFormatStrMgr().get(cellFormatIdx)).getFormat();
			
			String text;
			if(cell.isFormulaCell())
				text = cell.getCellTextData(book);				// 수식 셀일경우는 결과값 가져와 뿌려 준다.
			else
				text = book.getTextFromSST(cell.getSharedStringTableIndexData()); // SST에서 꺼내온다.
			
			// rotated text is shown without surrounding spaces
			CellFormat format = getCellFormat(cell.getCellFormatIndex());
			int btRotate = format.getRotate();
			if(CellFormat.isRotate(btRotate)){
				text = text.trim();
			}
			
			// trailing non-breaking spaces are not shown
			if(text.endsWith("\u00a0")){
				int i = text.length() - 1;
				while(i >= 0){
					if(text.charAt(i) != '\u00a0'){
						break;
					}
					i--;
				}
				
				text = text.substring(0, ++i);
			}
						
			chars = formatHandler.format(formatString, text);

		}
		else if(CVBaseUtility.isNumberCell(cell.getType())){
			
			byte[] formatString = ((com.tf.cvcalc.base.format.Format)book.getFormatStrMgr().get(cellFormatIdx)).getFormat();
			
			chars = formatHandler.format(formatString, cell.getCellDoubleData(), book.getOptions().is1904Date());
			
		}
		else if(cell.getType() == 3){ // logical cell
			
			byte[] formatString = ((com.tf.cvcalc.base.format.Format)book.getFormatStrMgr().get(cellFormatIdx)).getFormat();
			
			chars = formatHandler.format(formatString, cell.getCellLogicalData());
			
		}
		else if(cell.getType() == 4){ // error cell
			
			chars = CVErr.getErrorChars(cell.getCellErrorData());
			
		}
		else{
			chars = new char[0];
		}

		return chars;
	}

	public final char[] getDispCharArray(int row, int col) {
		
		return get(row) == null ? new char[0] : get(row).getDispCharArray(getBook(), col);
		
	}
	
	/**
	 * Return displayed string of specified cell, without the format control characters.
	 * 
	 * @param    row    row
	 * @param    col    column
	 * @return   text string
	 */
	public final String getDisplayString(int row, int col) {
		char[] dispCha = getDispCharArray(row, col);
		String dispString;
		
		if (dispCha == null) {
			dispString = "";
		} else {
			StringBuffer dispStringBuf = new StringBuffer();
			
			for (int i = 0; i < dispCha.length; i++) {
				if(dispCha[i] == '\uffff'){
					if(dispCha[++i] == '_')
						i++;
					else if(dispCha[i] == 'c')
						i = i + 2;
					else if(dispCha[i] == '*')
						i++;
					
					continue;
				}
				
				dispStringBuf.append(dispCha[i]);
			}
			
			dispString = dispStringBuf.toString();
		}
		
		return dispString;
		
	}
	
	public final String getCellTextData(int row, int col) {		
		return get(row, col).getCellTextData(book);
	}
	
	public final String getCellTextData(int row, int col, boolean isSerial) {		
		return get(row, col).getCellTextData(book, isSerial);
	}

	/**
	 * Shared Cell String Table의 Index를 읽는다.
	 * <br>
	 * @param		row				low index
	 * @param		col				column index
	 * @return		int				Shared Cell String Table's Index
	 */
	public final int getCellTextIndexData(int row, int col) {
		return isEmptyCell(row, col) ? -1 : get(row, col).getSharedStringTableIndexData();	
	}
	
	public final boolean getCellLogicalData(int row, int col) {
		return isEmptyCell(row, col) ? false : get(row, col).getCellLogicalData();
	}
	
	public final void initSelection(int row, int col){
		
		initSelection(getSelection(), row, col);
		
	}
	
	/**
	 * Inside a merged area the whole merge range is selected. The old selection is cloned before
	 * the change for the event.
	 */
	public final void initSelection(CVSelection selection, int row, int col){
		
		CVSelection old = (CVSelection) selection.clone();
		
		if(getCellFormat(row, col).isMerged()){
			selection.init(getMergedCells().getMergeRange(row, col));
		}else{
			selection.init(row, col);
		}
		
		_fireSelectionChange(old, selection);
		
	}
	
	/**
	 * Return the total number of shapes on this sheet.
	 *
	 * @return the total number of shapes on this sheet.
	 */
	public int getShapeCount() {
		// Groups count themselves plus every descendant. For example, a group with two children,
		// one of them a group of three, counts 1 + 2 + 3 = 6.
		int shapeCount = 0;
		for (int i = 0; i < shapeList.size(); i++) {
			shapeCount++;
			if (shapeList.get(i) instanceof GroupShape) {
				GroupShape groupShape = (GroupShape) shapeList.get(i);
				shapeCount += getGroupShapeCount(groupShape);
			}
		}
		
		return shapeCount;
	}
	
	/**
	 * Retuns a last shape ID.
	 * 
	 * @return last shape ID.
	 */
	public int getLastShapeID() {
		return lastShapeID;
	}
	
	public int getTabColorIndex() {
		return tabColorIndex;
	}
	
	public String getSheetDescription() {
		return sheetDescription;
	}
	
	public void setSheetDescription(String sheetDescription) {
		this.sheetDescription = sheetDescription;
	}
	
	public final AbstractFormulaManager getArrayFormulaManager(){
		return m_arrayFmlMgr;
	}
	
	public final AbstractFormulaManager getSharedFormulaManager(){
		return m_sharedFmlMgr;
	}
	
	public CVOutlineControl getOutlineCtl() {
		return outlineCtl;
	}
	
	public CVAutoFilterManager getAutoFilterManager() {
		return autoFilterHandler;
	}

	public void addChartFormula(ChartDoc chartDoc) {
	}

	public final TableManager getTableManager() {
		return m_tableMgr;
	}
	
	public void clearTitleName(CVName name, CVRegion region) {
		if (region != null && name.getName().equals("Print_Titles")) {
			name.setFormula(null);
			name.setResult(null);
		}
	}
	
	public void setTitleName(CVName name, CVRegion region) {
		if (region != null && name.getName().equals("Print_Titles")) {
			for (int i = 0; i < region.getRefCount(); i++) {
				CVRange ref = region.getRef(i);
				int row1 = ref.getRow1();
				int row2 = ref.getRow2();
				int col1 = ref.getCol1();
				int col2 = ref.getCol2();
				
				// whole columns are column titles, whole rows are row titles
				if (row1 == 0 && row2 == book.getMaxRow()) {
					m_PrintInfo.setColTitleName(name);
				} else if (col1 == 0 && col2 == book.getMaxCol()) {
					m_PrintInfo.setRowTitleName(name);
				} else if (Debug.isDebug()) {
					System.err.println("CVSheet setBuiltInName");
				}
			}
		}
	}
	
	public ChartDoc getChartDoc4ChartSheet() {
		return chartDoc;
	}
	
	/**
	 * Each call with a chart doc creates a new shape with a fresh ID and replaces chartShape.
	 * Without a chart doc the cached shape is returned.
	 */
	public CVHostControlShape getChartShape4ChartSheet() {
		if(chartDoc!=null){
			CVHostControlShape shape = (CVHostControlShape) create(201, true, false);
			chartDoc.setShapeId(shape.getShapeID());
			chartShape = shape;
			shape.setHostObj(chartDoc);
		}	
		
		return chartShape;
	}
	
	/**
	 * Returns the chart shape of this chart sheet, creating it when needed.
	 * @return the chart shape
	 */
	public CVHostControlShape getChartShapeForChartSheet() {
		// The shape is built only when none is cached, so repeated calls keep one shape ID.
		if (chartShape == null) {
			chartShape = getChartShape4ChartSheet();
		}
		return chartShape;
	}	
	
	public void setChartShapeForChartSheet(CVHostControlShape chartShape) {
		assert chartShape.getHostObj() != null : "\ucc28\ud2b8 \ubaa8\ub378\uc774 \uc124\uc815\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.";
		this.chartShape = chartShape;
	}
	
	public void setChartDoc4ChartSheet(ChartDoc chartDoc) {
		this.chartDoc = (CVCalcChartDoc) chartDoc;
	}
	//////////////////////////////////////////////////////////////////////////////////////////////

	public CVOutlineManager makeColOutlineManager() {
		if (colOutlineManager == null) {
			colOutlineManager = new CVOutlineManager(getColInfoMgr());
		}
		
		return colOutlineManager;
	}

	public CVOutlineManager makeRowOutlineManager() {
		if (rowOutlineManager == null) {
			rowOutlineManager = new CVOutlineManager();
		}
		
		return rowOutlineManager;
	}
	
	public CVOutlineManager getColOutlineManager() {
		return colOutlineManager;
	}

	public void removeColOutlineManager() {
		colOutlineManager = null;
	}
	
	public CVOutlineManager getRowOutlineManager() {
		return rowOutlineManager;
	}
	
	public void removeRowOutlineManager() {
		rowOutlineManager = null;
	}

	/**
	 * Type 201 gives a host control shape and anything else an auto shape. An ID is assigned only
	 * for raster shapes. Type 202 has rotation turned off.
	 */
	public IShape create(int shapeType, boolean isRasterShape, boolean isUseDefaultProperties) {
		IShape ret = null;

		if(shapeType == 201){ // host control shape
			ret = new CVHostControlShape();
		}
		else{
			ret = new CVAutoShape();
		}

		ret.setShapeType(shapeType);
		ret.setContainer(this);
		
		if (isRasterShape) {
			increaseLastShapeID();
			ret.setShapeID(getLastShapeID());
		}
		
		if (isUseDefaultProperties) {
			// The book's defaults are first copied into a new map, and that map is handed to the
			// shape.
			Map properties = new HashMap();
			Format.copyMap(getDrawingGroupContainer().getDefaultProperties(), properties);
			ret.putAll(properties);
		}
		
		if (ret instanceof DefaultShape) {
			// rotate 불가능 적용.
			if (shapeType == 202) {
				((DefaultShape) ret).setRotateOK(false);
			}
		}
		
		return ret;
	}
	
	protected void shapeSelectionChanged(IShape shape) {
	}
	
	/**
	 * Only SELECTION and BOUNDS are registered by listChanged, so any other key throws. When the
	 * old value was null or false the shape has just been selected and is passed on. Otherwise
	 * null reports a deselection.
	 */
	public void propertyChanged(DrawingModelEvent evt) {
		IShape.Key key = evt.getKey();

		if (key == IShape.SELECTION) {
			IShape shape = (IShape) evt.getSource();
			shapeSelectionChanged(shape);

			Object selected = evt.getOldValue();
			Object newShape = null;

			if (selected == null
					|| (selected instanceof Boolean && !((Boolean) selected)
							.booleanValue())) {
				newShape = evt.getSource();
			}

			fireEvent("shapeSelection", null, newShape);
		} else if (key == IShape.BOUNDS) {
			fireEvent("shapeBounds", null, null);
		} else {
			throw new IllegalArgumentException("Unknown event key : " + key);
		}
		
	}

	/**
	 * Type 0 is add and type 1 is remove, and each wires or unwires the SELECTION and BOUNDS
	 * listeners. The sheet event carries the shape only for add and type 2. Remove and unknown
	 * types send null.
	 */
	public void listChanged(ShapeListChangeEvent ev) {
		IShape oldShape = ev.getOldShape();
		switch (ev.getType()) {
		case 0: // shape added
			oldShape.addModelListener(IShape.SELECTION, this);
			oldShape.addModelListener(IShape.BOUNDS, this);
			break;
		case 1: // shape removed
			oldShape.removeModelListener(IShape.SELECTION, this);
			oldShape.removeModelListener(IShape.BOUNDS, this);
			oldShape = null;
			break;

		case 2: {
			break;
		}
		default:
			oldShape = null;
		}

		getBook().fireSheetEvent(this, "shapeListChanged", null, oldShape);
	}
	
	public boolean isRowBelow() {
		return getWsBool().isRowSumsBelow();
	}
	
	public void setAutoBreakMode(boolean autoBreak) {
		autoBreakMode = autoBreak;
	}
	
	public void setAutoFilterManager(CVAutoFilterManager afm) {
		autoFilterHandler = afm;
		
	}
	
	public void setLastShapeID(int lastShapeID) {
		this.lastShapeID = lastShapeID;
	}
	
	public void setTabColorIndex(int tabColorIndex) {
		this.tabColorIndex = tabColorIndex;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////
	// Inner classes.
	/////////////////////
	public class CVOutlineManager {
		
		protected CVOutline outline;
	
		protected CVOutlineManager() {
			init();
			
			init(CVSheet.this, getFirstRow(), getLastRow());
		}
		protected CVOutlineManager(CVColInfoMgr colInfoMgr) {
			init();
			
			init(colInfoMgr, colInfoMgr.getFirstCol(), colInfoMgr.getLastCol());
		}
		private void init() {
			outline = new CVOutline();
		}
		/**
		 * Groups are built with a stack of open groups. A deeper level pushes one entry per new
		 * level, a shallower level closes deeper groups, and a column without info closes them
		 * all. The start passed is i + 1, and the end is the first index outside the group. For
		 * example, columns 3..5 at level 1 produce new CVGroup(4, 6, 1), both read as one-based
		 * numbers.
		 */
		protected void init(CVColInfoMgr colInfoMgr, int startCol, int endCol) {
			Stack<OutlineCreateInfo> stack = new Stack<OutlineCreateInfo>();
			OutlineCreateInfo createInfo;
			CVColInfo colInfo;
			int i;
			
			for(i = startCol; i <= endCol; i++) {
				colInfo = colInfoMgr.getColInfo(i);
				
				if(colInfo != null) {
					byte level = colInfo.getOutlineLevel();
					
					if(stack.size() > 0) {
						createInfo = stack.peek();
						
						if(level < createInfo.level) {
							setGroupFromStack(stack, level, i);
						} else if(level > createInfo.level) {
							if(level > outline.getMaxLevel()) {
								outline.setMaxLevel(level);
							}
							
							for(byte j = (byte) (createInfo.level + 1); j <= level; j++) {
								stack.push(new OutlineCreateInfo(j, i + 1));
							}
						}
					} else {
						if(level > 0) {
							if(level > outline.getMaxLevel()) {
								outline.setMaxLevel(level);
							}
							
							for(byte j = 1; j <= level; j++) {
								stack.push(new OutlineCreateInfo(j, i + 1));
							}
						}
					}
				} else {
					setGroupFromStack(stack, 0, i);
				}
			}
			
			// Closes the groups still open at the end of the scan.
			setGroupFromStack(stack, 0, endCol + 1);
		}
		/**
		 * Same construction over rows. Only rows present when the manager is built are used, so
		 * later outline changes are not seen here.
		 */
		protected void init(CVSheet sheet, int startRow, int endRow) {
			Stack<OutlineCreateInfo> stack = new Stack<OutlineCreateInfo>();
			OutlineCreateInfo createInfo;
			CVRow row;
			int i;
			
			for(i = startRow; i <= endRow; i++) {
				row = sheet.get(i);
				
				if(row != null) {
					byte level = row.getOutlineLevel();
					
					if(stack.size() > 0) {
						createInfo = stack.peek();
						
						if(level < createInfo.level) {
							setGroupFromStack(stack, level, i);
						} else if(level > createInfo.level) {
							if(level > outline.getMaxLevel()) {
								outline.setMaxLevel(level);
							}
							
							for(byte j = (byte) (createInfo.level + 1); j <= level; j++) {
								stack.push(new OutlineCreateInfo(j, i + 1));
							}
						}
					} else {
						if(level > 0) {
							if(level > outline.getMaxLevel()) {
								outline.setMaxLevel(level);
							}
							
							for(byte j = 1; j <= level; j++) {
								stack.push(new OutlineCreateInfo(j, i + 1));
							}
						}
					}
				} else {
					setGroupFromStack(stack, 0, i);
				}
			}
			
			setGroupFromStack(stack, 0, endRow + 1);
		}
		/**
		 * Pops and records every open group deeper than level, ending each one at end. Groups at
		 * or above level stay open.
		 */
		private void setGroupFromStack(Stack<OutlineCreateInfo> stack, int level, int end) {
			OutlineCreateInfo removeInfo;
			
			while(stack.size() != 0) {
				removeInfo = stack.peek();
				
				if(removeInfo.level > level) {
					stack.pop();
					outline.get(removeInfo.level).add(new CVGroup(removeInfo.start, end, removeInfo.level));
				} else {
					break;
				}
			}
		}
		public CVOutline getOutline() {
			return outline;
		}
		/**
		 * Levels are scanned from 1, stopping at the first level with no intersecting group. The
		 * loop breaks on the first group past end, so each level's groups must be in ascending
		 * order. With children set, the window widens by one on each side so that adjacent groups
		 * are included.
		 */
		public CVOutline getIntersectedOutline(CVGroup origin, boolean children) {
			List<List<CVGroup>> tempList = new ArrayList<List<CVGroup>>(outline.getMaxLevel());
			List<CVGroup> result = new LinkedList<CVGroup>();
			CVGroup group;
			int start, end;
			
			for(int i = 1; i <= outline.getMaxLevel(); i++) {
				start = origin.getFirst();
				end = origin.getLast();
				
				if(children) {
					start--;
					end++;
				}
				
				for(int j = 0; j < outline.get(i).size(); j++) {
					group = outline.get(i).get(j);
					
					if(group.getLast() < start) {
						continue;
					}
					if(group.getFirst() > end) {
						break;
					}
					
					result.add(group);
				}
				
				if(result.size() > 0) {
					tempList.add(new ArrayList<CVGroup>(result));
					result.clear();
				} else {
					break;
				}
			}
			
			// Change list to array.
			List<CVGroup>[] levels = new List[tempList.size()];
			tempList.toArray(levels);
			
			return new CVOutline((byte) levels.length, levels);
		}
		private class OutlineCreateInfo {
			byte level;
			int start;
			
			public OutlineCreateInfo(byte level, int start) {
				this.level = level;
				this.start = start;
			}
		}
	}
}
