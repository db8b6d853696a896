/*
 * Holds a sheet's page setup: paper choice, orientation and other print flags packed into one
 * short bit set, margins in points, fit and scale settings, row and column page breaks, and header
 * and footer content. The static CVPaper table defines the supported papers, and a sheet's paper
 * is stored as a CVPaper id, which is also that paper's position in ALL_PAPERS. Margin setters
 * replace values below a per-device minimum and record that they did, which the zero-base getters
 * read back. Changing paper or orientation fires a paperChanged sheet event through the owning
 * sheet's book.
 */
package com.tf.cvcalc.doc;

import com.tf.awt.Dimension;
import com.tf.awt.Rectangle;
import com.tf.base.Debug;
import com.tf.cvcalc.base.util.CVUnitConverter;

/**
 * Spread sheet specific print infomation implementation.
 */
// Print option bit flags (m_sOption)
// 0x0001 : Grid lines
// 0x0004 : Center horizontally
// 0x0008 : Center vertically
// 0x0010 : Left to right
// 0x0020 : Landscape
// 0x0080 : No color
// 0x0100 : Fit to pages : FitWidth and FitHeight
// 0x0C00 : Error cell print
// 0x3000 : Memo print

public class CVPrintInfo implements Cloneable {
	
	/**
	 * Default left and right margin, 19 mm converted to points; both margin fields start from it.
	 */
	public static final double DEFAULT_LR_MARGIN_IN_POINT = CVUnitConverter.MMtoPoint(19);

	/**
	 * Immutable description of one paper: id is its position in ALL_PAPERS and the value kept in
	 * m_sPaperSize, while index is a second numbering that getPaperIndex and setPaperIndex
	 * translate to and from.
	 */
	public static class CVPaper {
		private byte m_ID;
		private String m_Name;
		private String m_PaperSize;
		private int m_nWidthInPoint;
		private int m_nHeightInPoint;
		private byte m_Index;

		public CVPaper(int id, int index, String name, String psName, double width, double height) {
			m_ID = (byte)id;
			m_Index = (byte)index;
			m_Name = name;
			m_PaperSize = psName;
			// Width and height are truncated to whole points by the int casts, and id and index
			// are narrowed to byte, so they must fit in -128..127.
			m_nWidthInPoint = (int)width;
			m_nHeightInPoint = (int)height;
		}

		public int getHeightInPoint() {
			return m_nHeightInPoint;
		}

		/**
		 * Get the paper id.
		 * 
		 * @return the paper id.
		 */
		public byte getID() {
			return m_ID;
		}
		
		public byte getIndex(){
			return m_Index;
		}

		public int getWidthInPoint() {
			return m_nWidthInPoint;
		}

		public String toString() {
			return m_Name;
		}
	}

	/**
	 * Each id below matches its slot in ALL_PAPERS, and no two papers share an index, so
	 * setPaperIndex can find at most one match.
	 */
	public static final CVPaper PAPER_B5 = new CVPaper(0, 13, "B5", "iso-b5",
	        CVUnitConverter.MMtoPoint(176), CVUnitConverter.MMtoPoint(250));
	public static final CVPaper PAPER_A4 = new CVPaper(1, 9, "A4", "iso-a4",
	        CVUnitConverter.MMtoPoint(210), CVUnitConverter.MMtoPoint(297));
	public static final CVPaper PAPER_B4 = new CVPaper(2, 12, "B4", "iso-b4",
	        CVUnitConverter.MMtoPoint(250), CVUnitConverter.MMtoPoint(353));
	public static final CVPaper PAPER_A3 = new CVPaper(3, 8, "A3", "iso-a3",
	        CVUnitConverter.MMtoPoint(297), CVUnitConverter.MMtoPoint(420));
	public static final CVPaper PAPER_LETTER = new CVPaper(4, 1, "Letter",
	        "na-letter", CVUnitConverter.INtoPoint(8.5),
	        CVUnitConverter.INtoPoint(11));
	public static final CVPaper PAPER_A5 = new CVPaper(5, 11, "A5", "iso-a5",
	        CVUnitConverter.MMtoPoint(148), CVUnitConverter.MMtoPoint(210));
	public static final CVPaper PAPER_LEGAL = new CVPaper(6, 5, "Legal",
	        "na-legal", CVUnitConverter.INtoPoint(8.5),
	        CVUnitConverter.INtoPoint(14));
	
	/**
	 * Owning sheet; its book receives the paperChanged events, so the paper and orientation
	 * setters need it to be non-null.
	 */
	private CVSheet sheet;

	/**
	 * Whether is the range headers are needed
	 */
	private boolean m_bPrintHeader;

	private boolean m_bDraftQuality;

	/**
	 * The horizontal resolution option
	 */
	private short m_sRes;

	/**
	 * The vertical resolution option
	 */
	private short m_sVRes;

	/**
	 * The printed first page ordinal
	 */
	private short m_sPageStart = 1;

	/**
	 * The fitting page width max value for print
	 */
	private short m_sFitWidth = 1;

	/**
	 * The fitting page height max value for print
	 */
	private short m_sFitHeight = 1;

	/**
	 * The ID of the selected print paper.
	 */
	private short m_sPaperSize;

	/**
	 * The print option bit flags
	 */
	private short m_sOption;

	/**
	 * The printing copies
	 */
	private short m_sCopies;

	/**
	 * Top and bottom margins default to 25 mm and the header and footer distances to 13 mm, all
	 * converted to points.
	 */
	private double m_nLeftMargin = DEFAULT_LR_MARGIN_IN_POINT; // in points
	private double m_nRightMargin = DEFAULT_LR_MARGIN_IN_POINT; // in points
	private double m_nTopMargin = CVUnitConverter.MMtoPoint(25); // in points
	private double m_nBottomMargin = CVUnitConverter.MMtoPoint(25); // in points
	private double m_nHeaderMargin = CVUnitConverter.MMtoPoint(13); // in points
	private double m_nFooterMargin = CVUnitConverter.MMtoPoint(13); // in points

	private HeaderFooter m_Header = null;
	private HeaderFooter m_Footer = null;

	private CVPageBreaks m_RowBreaks = new CVPageBreaks();
	private CVPageBreaks m_ColBreaks = new CVPageBreaks();
	private int m_sScaleAdjustPercent = 100;
	private boolean m_bAdjustSelected = true;
	private boolean m_bValidInfo = true;

	private Dimension m_BarePaperSize = new Dimension();
	private Rectangle m_PaperPrintableArea = new Rectangle();

	private CVName colTitleName;
	private CVName rowTitleName;

	/**
	 * Minimum margins of Page setup print option to fit a printing device.
	 */
	private float print_LeftMargin = 0.0f;
	/**
	 * These minimums start at 0, so while they keep that value every non-negative margin is stored
	 * as given.
	 */
	private float print_PaperWidth = 0.0f;
	private float print_RightMargin = 0.0f;
	private float print_TopMargin = 0.0f;
	private float print_PaperHeight = 0.0f;
	private float print_BottomMargin = 0.0f;

	/**
	 * Checking the setting margin small then real printer's minimum margin.
	 * 
	 * If yes, the method returns zero based margin.
	 */
	private boolean isLeftMinMargin = false;
	/**
	 * Each flag is set by its margin setter when the requested value fell below the device
	 * minimum, and makes the matching zero-base getter report 0.
	 */
	private boolean isRightMinMargin = false;
	private boolean isTopMinMargin = false;
	private boolean isBottomMinMargin = false;
	private boolean isHeaderMinMargin = false;
	private boolean isFooterMinMargin = false;

	public CVPrintInfo(CVSheet sheet) {
		this.sheet = sheet;
		// Assigning the field directly instead of calling setPaperSize means no paperChanged event
		// fires during construction.
		m_sPaperSize = PAPER_A4.getID();
	}

	private int applyBoolToInt(boolean bValue, int nFlag, int nBitPosition) {
		// Sets or clears only the nBitPosition bits: with nFlag 0x0021, true and bit 0x0100 give
		// 0x0121, while false and bit 0x0020 give 0x0001.
		nFlag = bValue ? nFlag | nBitPosition : nFlag & (~nBitPosition);
		return nFlag;
	}

	// Header or Footer
	public final HeaderFooter createFooter(CVBook book) {
		// Replaces any existing footer with an empty one bound to book; the caller fills its left,
		// center and right parts.
		m_Footer = new HeaderFooter(book);
		return m_Footer;
	}

	public final HeaderFooter createHeader(CVBook book) {
		m_Header = new HeaderFooter(book);
		return m_Header;
	}

	public final double getBottomMargin() {
		return m_nBottomMargin;
	}

	public final CVPageBreaks getColBreaks() {
		return m_ColBreaks;
	}

	/**
	 * @return Returns the m_sCopies.
	 */
	public final short getCopies() {
		return m_sCopies;
	}

	public final short getError() {
		// Returns the error-cell bits masked but not shifted, so the result is 0 or a combination
		// of 0x0400 and 0x0800.
		return (short)(this.m_sOption & 0xC00);
	}

	public final short getFitHeight() {
		return m_sFitHeight;
	}

	public final short getFitWidth() {
		return m_sFitWidth;
	}

	// Header or Footer
	public final HeaderFooter getFooter() {
		return m_Footer;
	}

	public final HeaderFooter getHeader() {
		return m_Header;
	}

	public final double getLeftMargin() {
		return m_nLeftMargin;
	}

	/**
	 * @return the memo print option bits.
	 */
	public final short getMemo() {
		// Like getError, the memo bits come back in place, as 0 or a combination of 0x1000 and
		// 0x2000.
		return (short)(this.m_sOption & 0x3000);
	}

	/**
	 * @return Returns the m_sPageStart.
	 */
	public final short getPageStart() {
		return m_sPageStart;
	}
	
	public final short getPaperIndex(){
		// Uses the stored id as the ALL_PAPERS position, so m_sPaperSize must be 0 to 6 or the
		// lookup throws ArrayIndexOutOfBoundsException.
		return (short)ALL_PAPERS[getPaperSize()].getIndex();
	}

	public final short getPaperSize() {
		return m_sPaperSize;
	}

	public final short getRes() {
		return m_sRes;
	}

	public final double getRightMargin() {
		return m_nRightMargin;
	}

	public final CVPageBreaks getRowBreaks() {
		return m_RowBreaks;
	}

	/**
	 * @return Returns the m_sScaleAdjustPercent.
	 */
	public int getScaleAdjustPercent() {
		return m_sScaleAdjustPercent;
	}

	public final double getTopMargin() {
		return m_nTopMargin;
	}

	public final short getVRes() {
		return m_sVRes;
	}

	/**
	 * The zero-base getters report 0 when the last value set for that margin fell below the device
	 * minimum, and the stored margin otherwise.
	 */
	public final double getZeroBaseBottomMargin() {
		return isBottomMinMargin ? 0 : m_nBottomMargin;
	}

	public final double getZeroBaseFooterMargin() {
		return isFooterMinMargin ? 0 : m_nFooterMargin;
	}

	public final double getZeroBaseHeaderMargin() {
		return isHeaderMinMargin ? 0 : m_nHeaderMargin;
	}

	public final double getZeroBaseLeftMargin() {
		return isLeftMinMargin ? 0 : m_nLeftMargin;
	}

	public final double getZeroBaseRightMargin() {
		return isRightMinMargin ? 0 : m_nRightMargin;
	}

	public final double getZeroBaseTopMargin() {
		return isTopMinMargin ? 0 : m_nTopMargin;

	}

	public boolean isDraftQuality() {
		return m_bDraftQuality;
	}

	public final boolean isFitToPage() {
		return (this.m_sOption & 0x0100) == 0x0100;
	}

	public final boolean isGrid() {
		return (this.m_sOption & 0x0001) == 0x0001;
	}

	public final boolean isHCenter() {
		return (this.m_sOption & 0x0004) == 0x0004;
	}

	public final boolean isLandscape() {
		return (this.m_sOption & 0x0020) == 0x0020;
	}

	public final boolean isLeftToRight() {
		return (this.m_sOption & 0x0010) == 0x0010;
	}

	public final boolean isNoColor() {
		return (this.m_sOption & 0x0080) == 0x0080;
	}

	/**
	 * @return Returns the m_bPrintHeader.
	 */
	public boolean isPrintHeader() {
		return m_bPrintHeader;
	}

	public final boolean isVCenter() {
		return (this.m_sOption & 0x0008) == 0x0008;
	}
	
	public boolean isValidInfo() {
		return m_bValidInfo;
	}

	/**
	 * @param nValue
	 */
	public final void setBottomMargin(double nValue) {
		// A value below the device minimum is replaced and flagged; with print_BottomMargin at 0
		// only negative values take this branch.
		if (print_BottomMargin > nValue) {
			this.m_nBottomMargin = print_LeftMargin;
			isBottomMinMargin = true;
		} else {
			this.m_nBottomMargin = nValue;
			isBottomMinMargin = false;
		}
	}
	
	public void setColTitleName(CVName colName) {
		this.colTitleName = colName;
	}
	
	public final void setCopies(short copies) {
		this.m_sCopies = copies;
	}

	public void setDraftQaulity(boolean bEnable) {
		m_bDraftQuality = bEnable;
	}

	public final void setError(short sValue) {
		// ORs sValue into the option bits without masking it, so any bit it holds becomes set and
		// no bit is cleared.
		this.m_sOption |= sValue;
	}

	/**
	 * @param printHeight
	 */
	public final void setFitHeight(short printHeight) {
		this.m_sFitHeight = printHeight;
	}

	public final void setFitToPage(boolean ftp) {
		// Like the other flag setters, applyBoolToInt changes only this bit and the result is
		// narrowed back to short.
		this.m_sOption = (short)applyBoolToInt(ftp, this.m_sOption, 0x0100);
	}

	/**
	 * @param printWidth
	 */
	public final void setFitWidth(short printWidth) {
		this.m_sFitWidth = printWidth;
	}

	public final void setFooterMargin(double nValue) {
		// A footer distance below the bottom device minimum is raised to that minimum and flagged
		// for getZeroBaseFooterMargin.
		if (print_BottomMargin > nValue) {
			this.m_nFooterMargin = print_BottomMargin;
			isFooterMinMargin = true;
		} else {
			this.m_nFooterMargin = nValue;
			isFooterMinMargin = false;
		}
	}

	/**
	 * @param printGrid
	 */
	public final void setGrid(boolean printGrid) {
		this.m_sOption = (short)applyBoolToInt(printGrid, this.m_sOption, 0x0001);
	}

	/**
	 * @param bCenter
	 */
	public final void setHCenter(boolean bCenter) {
		this.m_sOption = (short)applyBoolToInt(bCenter, this.m_sOption, 0x0004);
	}

	public final void setHeaderMargin(double nValue) {
		// A header distance below the top device minimum is raised to that minimum and flagged for
		// getZeroBaseHeaderMargin.
		if (print_TopMargin > nValue) {
			this.m_nHeaderMargin = print_TopMargin;
			isHeaderMinMargin = true;
		} else {
			this.m_nHeaderMargin = nValue;
			isHeaderMinMargin = false;
		}
	}

	public final void setLandscape(boolean isIt) {
		this.m_sOption = (short)applyBoolToInt(isIt, this.m_sOption, 0x0020);
		// Because setPaperSize fires only when the id changes, passing the current id fires
		// nothing, so the paperChanged event is raised explicitly on the next line.
		setPaperSize(getPaperSize());
		sheet.getBook().fireSheetEvent(sheet, "paperChanged", null, null);
	}

	public final void setLeftMargin(double nValue) {
		// A left margin below the device minimum is raised to it and flagged, so
		// getZeroBaseLeftMargin then returns 0.
		if (print_LeftMargin > nValue) {
			this.m_nLeftMargin = print_LeftMargin;
			isLeftMinMargin = true;
		} else {
			this.m_nLeftMargin = nValue;
			isLeftMinMargin = false;
		}
	}

	/**
	 * @param bLeft2Right
	 */
	public final void setLeftToRight(boolean bLeft2Right) {
		this.m_sOption = (short)applyBoolToInt(bLeft2Right, this.m_sOption, 0x0010);
	}

	public final void setMemo(short sValue) {
		// Same as setError: the given bits are ORed in and existing bits stay set.
		this.m_sOption |= sValue;
	}

	public final void setNoColor(boolean bPrintColor) {
		// A true argument sets the 0x0080 bit that isNoColor reads.
		this.m_sOption = (short)applyBoolToInt(bPrintColor, this.m_sOption, 0x0080);
	}

	/**
	 * @param startPage
	 */
	public final void setPageStart(short startPage) {
		this.m_sPageStart = startPage;
	}
	
	public final void setPaperIndex(short paperIndex){
		final CVPrintInfo.CVPaper[] papers  = ALL_PAPERS;
		// Scans every paper for the index after narrowing it to byte; an unknown index leaves the
		// paper unchanged, and a match goes through setPaperSize, so an event fires only if the
		// paper differs.
		for(int i=0; i<papers.length; i++){
			if(papers[i].getIndex() == (byte)paperIndex){
				setPaperSize((short)papers[i].getID());
			}
		}
	}

	public final void setPaperSize(short sValue) {
		// Callers must pass an id from ALL_PAPERS, since getPaperIndex uses it as a table
		// position.
		if (sValue != m_sPaperSize) {
			m_sPaperSize = sValue;
			sheet.getBook().fireSheetEvent(sheet, "paperChanged", null, null);
		}
	}

	/**
	 * @param bHeader
	 */
	public void setPrintHeader(boolean bHeader) {
		m_bPrintHeader = bHeader;
	}

	public final void setRes(short res) {
		m_sRes = res;
	}

	public final void setRightMargin(double nValue) {
		// A right margin below the device minimum is raised to it and flagged for
		// getZeroBaseRightMargin.
		if (print_RightMargin > nValue) {
			this.m_nRightMargin = print_RightMargin;
			isRightMinMargin = true;
		} else {
			this.m_nRightMargin = nValue;
			isRightMinMargin = false;
		}
	}
	
	public void setRowTitleName(CVName rowName) {
		this.rowTitleName = rowName;
	}
	
	/**
	 * @param adjustPercent
	 */
	public void setScaleAdjustPercent(int adjustPercent) {
		m_sScaleAdjustPercent = adjustPercent;
	}

	public final void setTopMargin(double nValue) {
		// A top margin below the device minimum is raised to it and flagged for
		// getZeroBaseTopMargin.
		if (print_TopMargin > nValue) {
			this.m_nTopMargin = print_TopMargin;
			isTopMinMargin = true;
		} else {
			this.m_nTopMargin = nValue;
			isTopMinMargin = false;
		}
	}

	/**
	 * @param bCenter
	 */
	public final void setVCenter(boolean bCenter) {
		this.m_sOption = (short)applyBoolToInt(bCenter, this.m_sOption, 0x0008);
	}

	public final void setVRes(short res) {
		m_sVRes = res;
	}

	public void setValidInfo(boolean validInfo) {
		m_bValidInfo = validInfo;
	}
	
	/**
	 * Header or footer content split into left, center and right element arrays, each possibly
	 * null, rendered to text against the owning book.
	 */
	public static class HeaderFooter implements Cloneable {
		protected CVBook m_Book;
		protected CVHFInfoElement[] m_LeftPart;
		protected CVHFInfoElement[] m_RightPart;
		protected CVHFInfoElement[] m_CenterPart;

		public HeaderFooter(CVBook book) {
			m_Book = book;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#clone()
		 */
		public Object clone() {
			// Deep copies each non-null part array by cloning every element, so edits to the copy
			// do not reach this object; null parts stay null, and if cloning fails the method
			// returns null.
			HeaderFooter headerFooter = null;

			try {
				headerFooter = (HeaderFooter)super.clone();

				CVHFInfoElement[] left = null;
				if (m_LeftPart != null) {
					left = new CVHFInfoElement[m_LeftPart.length];
					for (int i = 0; i < left.length; i++) {
						left[i] = (CVHFInfoElement)m_LeftPart[i].clone();
					}
				} else {
					left = null;
				}

				CVHFInfoElement[] center = null;
				if (m_CenterPart != null) {
					center = new CVHFInfoElement[m_CenterPart.length];
					for (int i = 0; i < m_CenterPart.length; i++) {
						center[i] = (CVHFInfoElement)m_CenterPart[i].clone();
					}
				} else {
					center = null;
				}

				CVHFInfoElement[] right = null;
				if (m_RightPart != null) {
					right = new CVHFInfoElement[m_RightPart.length];
					for (int i = 0; i < m_RightPart.length; i++) {
						right[i] = (CVHFInfoElement)m_RightPart[i].clone();
					}
				} else {
					right = null;
				}

				// super.clone copies only references, so the fresh arrays must replace the shared
				// ones here.
				headerFooter.setLeft(left);
				headerFooter.setCenter(center);
				headerFooter.setRight(right);
			} catch (CloneNotSupportedException e) {
				if (Debug.isDebug())
					System.out.println("[CVPrintInfo.HeaderFooter] Clone Failed");
			}

			return headerFooter;
		}

		public CVHFInfoElement[] getCenter() {
			return m_CenterPart;
		}

		public CVHFInfoElement[] getLeft() {
			return m_LeftPart;
		}

		public CVHFInfoElement[] getRight() {
			return m_RightPart;
		}

		public void setCenter(CVHFInfoElement[] center) {
			m_CenterPart = center;
		}

		public void setLeft(CVHFInfoElement[] left) {
			m_LeftPart = left;
		}

		public void setRight(CVHFInfoElement[] right) {
			this.m_RightPart = right;
		}

		public String toString() {
			// With all three parts null the predefined none text is returned instead of an empty
			// string.
			if (m_LeftPart == null && m_CenterPart == null && m_RightPart == null)
				return CVPredefinedHFElements.getNoneString();

			String leftPart = "";
			if (m_LeftPart != null) {
				int i;
				for (i = 0; i < m_LeftPart.length; ++i) {
					leftPart += CVHFInfoElement.HFElem2String(m_Book, m_LeftPart[i], false);
				}
			}

			String centerPart = "";
			if (m_CenterPart != null) {
				int i;
				for (i = 0; i < m_CenterPart.length; ++i) {
					centerPart += CVHFInfoElement.HFElem2String(m_Book, m_CenterPart[i], false);
				}
			}

			String rightPart = "";
			if (m_RightPart != null) {
				int i;
				for (i = 0; i < m_RightPart.length; ++i) {
					rightPart += CVHFInfoElement.HFElem2String(m_Book, m_RightPart[i], false);
				}
			}

			// Joins non-empty parts with ", ": left "A", empty center and right "C" give "A, C",
			// and center "B" alone gives "B"; parts that are present but empty yield an empty
			// string.
			return leftPart
			        + ((leftPart.equals("") || (centerPart.equals("") && rightPart.equals(""))) ? "" : ", ")
			        + centerPart + ((centerPart.equals("") || rightPart.equals("")) ? "" : ", ") + rightPart;
		}
	}

	/**
	 * Static fields initialise in textual order, so the constants above already exist here; the
	 * array order must match each paper's id.
	 */
	public static final CVPaper[] ALL_PAPERS = new CVPaper[] {
	        PAPER_B5, PAPER_A4, PAPER_B4, PAPER_A3, PAPER_LETTER, PAPER_A5, PAPER_LEGAL
	};
}
