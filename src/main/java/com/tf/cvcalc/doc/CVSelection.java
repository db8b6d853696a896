package com.tf.cvcalc.doc;

/**
 * spreadsheet 도메인에서 사용자가 선택하는 셀 영역에 대한 데이터를 가지고
 * 있는 클래스이다. 다중 영역을 선택할 수 있으므로 그 처리를 위해서
 * <code>CVRegion</code>의 서브 클래스로 정의되어있다.
 */
public class CVSelection extends CVRegion implements CVDocConst, Cloneable {
	////////////////////////////////////////////////////////////////////////////
	// field(s)
	////////////////////////////////////////////////////////////////////////////
	/**
	 * 사용자가 마지막으로 선택한 range에 대한 정보를 가지고 있다. 이 정보는
	 * cell cursor로의 이동 등 상당히 중요한 의미를 가지는 정보이다.
	 */
	private CVRange activeRange;

	/**
	 * 현재 range 인덱스에 대한 정보를 가지고 있다.
	 */
	private int m_nCurRange;

	////////////////////////////////////////////////////////////////////////////
	// constructor(s)
	////////////////////////////////////////////////////////////////////////////
	/**
	 * 생성자 CVSelection object를 생성한다.
	 */
	public CVSelection() {
		super();
		activeRange = new CVRange();
	}

	/**
	 * 생성자 CVSelection object를 생성한다. 입력으로 들어온 좌표의 셀을
	 * 선택 영역으로 한다.
	 *
	 * @param   row 셀의 row index
	 * @param   col 셀의 col index
	 */
	public CVSelection(int row, int col) {
		super();
		activeRange = new CVRange();
		init(row, col);
	}

	/**
	 * 생성자 CVSelection object를 생성한다. 입력으로 들어온 좌표의 영역을
	 * 선택 영역으로 한다.
	 *
	 * @param   row1 left / top의 row index
	 * @param   col1 left / top의 col index
	 * @param   row2 right / bottom의 row index
	 * @param   col2 right / bottom의 col index
	 */
	public CVSelection(int row1, int col1, int row2, int col2) {
		super();
		activeRange = new CVRange();
		init(row1, col1, row2, col2);
	}

	/**
	 * 생성자. CVSelection object를 생성한다. 입력 인자로 들어온 <code>xti</code>와
	 * <code>range</code>로 CVSelection을 생성한다.
	 */
	public CVSelection(int xti, CVRange range) {
		// The active cell stays at a fresh CVRange and is not taken from range, so callers must
		// set it themselves.
		super(xti, range);
		activeRange = new CVRange();
	}

	/**
	 * range must not be null; the active cell becomes its top-left cell.
	 */
	public CVSelection(CVRange range) {
		super();
		activeRange = new CVRange();
		init(range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2());
	}

	////////////////////////////////////////////////////////////////////////////
	// method(s)
	////////////////////////////////////////////////////////////////////////////
	/**
	 * 현재 설정되어진 CVRange에 새로운 1차원 참조를 추가한다.
	 *
	 * @param   row row index
	 * @param   col col index
	 */
	public final void addRange(int row, int col) {
		// This overload advances the current range index and moves the active cell to the new
		// cell, as the overloads below do.
		m_nCurRange++;
		super.addRange(row, col);
		activeRange.set(row, col);
	}

	/**
	 * 현재 설정되어진 CVRange에 새로운 2차원 참조를 추가한다.
	 *
	 *
	 * @param   row1 left/top의 row index
	 * @param   col1 left/top의 col index
	 * @param   row2 right/bottom의 row index
	 * @param   col2 right/bottom의 col index
	 */
	public final void addRange(int row1, int col1, int row2, int col2) {
		// The active cell moves to the top-left of the new range, and m_nCurRange advances to
		// it.
		m_nCurRange = getRefCount();
		super.addRange(row1, col1, row2, col2);
		activeRange.set(row1, col1);
	}

	/**
	 *
	 * 현재 설정되어진 CVRange에 새로운 2차원 참조를 추가한다.
	 *
	 * @param   isAbsRow1 row 인덱스 isAbsolute1의 절대/상대 여부
	 * @param   row1 left/top의 row index
	 * @param   isAbsCol1 col 인덱스 isAbsolute1의 절대/상대 여부
	 * @param   col1 left/top의 col index
	 * @param   isAbsRow2 row 인덱스 isAbsolute2의 절대/상대 여부
	 * @param   row2 right/bottom의 row index
	 * @param   isAbsCol2 col 인덱스 isAbsolute2의 절대/상대 여부
	 * @param   col2 right/bottom의 col index
	 */
	public final void addRange(boolean isAbsRow1, int row1, boolean isAbsCol1, int col1, boolean isAbsRow2, int row2, boolean isAbsCol2, int col2) {
		m_nCurRange = getRefCount();
		super.addRange(isAbsRow1, row1, isAbsCol1, col1, isAbsRow2, row2, isAbsCol2, col2);
		activeRange.set(row1, col1);
	}

	/**
	 * CVSelection에 대해 clone을 만든다.
	 */
	public final Object clone() {
		// The constructor's single-cell region is only a placeholder: copy() then overwrites the
		// region, the active cell and the current range index.
		CVSelection copy = new CVSelection(activeRange.getRow1(), activeRange.getCol1());
		copy.setXti(getXti());
		this.copy(copy);
		return copy;
	}

	/**
	 * CVSelection에 대해 copy를 만든다.
	 */
	public final void copy(CVSelection copy) {
		super.copy(copy);
		copy.setActiveRange(activeRange);
		copy.setCurRange(m_nCurRange);
	}

	/**
	 * 영역, active 셀, 현재 range 인덱스가 모두 같으면 <code>true</code>를 리턴한다.
	 */
	public boolean equals(Object obj) {
		// A non-CVSelection is never equal, even when super.equals says so. Only the active row
		// and column are compared, not the whole activeRange.
		boolean ret = super.equals(obj);
		if (obj instanceof CVSelection) {
			CVSelection cvSelection = (CVSelection)obj;
			ret = (ret && activeRange.getRow1() == cvSelection.getActiveRow());
			ret = (ret && activeRange.getCol1() == cvSelection.getActiveCol());
			ret = (ret && m_nCurRange == cvSelection.getCurRange());
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * CVSelection을 구성하는 것들의 active column을 리턴한다.
	 */
	public final int getActiveCol() {
		return activeRange.getCol1();
	}

	/**
	 * activeRange를 리턴한다.
	 *
	 * @return activeRange
	 */
	public final CVRange getActiveRange() {
		return activeRange;
	}

	/**
	 * CVSelection을 구성하는 것들의 active row를 리턴시킨다.
	 */
	public final int getActiveRow() {
		return activeRange.getRow1();
	}

	/**
	 * 현재의 range index를 리턴시킨다.
	 *
	 * @return range index
	 */
	public final int getCurRange() {
		return m_nCurRange;
	}

	/**
	 * 현재의 range index에 대한 CVRange를 리턴시킨다.
	 *
	 * @return 현재 range index에 대한 CVRange
	 */
	public final CVRange getCurRef() {
		// Relies on m_nCurRange being a valid index into the region's ranges; setCurRange does no
		// bounds check.
		return getRef(m_nCurRange);
	}

	/**
	 * 세로 전체를 선택한 range가 있다면 true, 없다면 false를 반환한다.
	 *
	 * @param   sbound ISheetBounds
	 * @return 세로 전체를 선택한 range가 있다면 true, 없다면 false
	 */
	public final boolean hasWholeCols(ISheetBounds sbound) {
		// An empty selection has no whole columns and returns false.
		for (CVRange ref : list) {
			if (ref.isEntireCol(sbound)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 가로 전체를 선택한 range가 있다면 true, 없다면 false를 반환한다.
	 *
	 * @param   sbound ISheetBounds
	 * @return 가로 전체를 선택한 range가 있다면 true, 없다면 false
	 */
	public final boolean hasWholeRows(ISheetBounds sbound) {
		for (CVRange ref : list) {
			if (ref.isEntireRow(sbound)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <code>row</code>와 <code>col</code>을 기준으로 선택할 영역과 현재 선택영역을 초기화한다.
	 * <code>row</code>와 <code>col</code>위치의 셀이 선택영역이 된다.
	 *
	 * @param   row row index
	 * @param   col col index
	 */
	public final void init(int row, int col) {
		// set() resets m_nCurRange to 0, so after init the current range is the first one and the
		// active cell is its top-left.
		activeRange.set(row, col);
		this.set(row, col);
	}

	/**
	 * selection을 초기화한다.
	 *
	 * @param   row1 selection  영역의 left/top row index
	 * @param   col1 selection  영역의 left/top col index
	 * @param   row2 selection  영역의 right/bottom row index
	 * @param   col2 selection  영역의 right/bottom col index
	 */
	public final void init(int row1, int col1, int row2, int col2) {
		activeRange.set(row1, col1);
		this.set(row1, col1, row2, col2);
	}

	public final void init(CVRange range) {
		init(range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2());
	}

	/**
	 * 선택 영역의 모든 레인지의 크기가 한셀 크기인 경우 true를 반환한다.
	 *
	 * @return boolean 선택 영역의 모든 레인지의 크기가 한셀 크기인 경우 true, 그렇지 않으면
	 * false
	 */
	public final boolean isAllSingleCell() {
		// Returns true for an empty selection, since no range fails the test.
		boolean result = true;
		for (CVRange ref : list) {
			if (!ref.isSingleCell()) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * 한 셀이 선택되어있을 경우 true, 아닐 경우 false를 반환한다.
	 *
	 * @return 한 셀이 선택되어있을 경우 true, 아닐 경우 false
	 */
	public final boolean isSingleCell() {
		// Two ranges that are both single cells still return false; use isAllSingleCell for that
		// case.
		return (getRefCount() == 1 && getCurRef().isSingleCell());
	}

	/**
	 * sheet 전체가 선택된 상태인지를 나타내는 메소드이다.
	 * sheet 전체를 선택한 경우 selection은 오직 하나의 range만 가지고 있어야 하며
	 * 그 range가 sheet의 크기와 일치해야 한다.
	 *
	 * @param   sbound ISheetBounds
	 * @return true sheet 전체가 선택되었을 경우
	 */
	public final boolean isWholeSheet(ISheetBounds sbound) {
		// Only the first range is examined, and only when it is the sole range.
		return (getRefCount() == 1 && getRef(0).isWholeSheet(sbound));
	}

	/**
	 * @see CVRegion#set(int, int)
	 */
	public void set(int row, int col) {
		// The current range index goes back to 0. The active cell is not touched; use init to move
		// both.
		super.set(row, col);
		m_nCurRange = 0;
	}

	/**
	 * @see CVRegion#set(int, int,int,int)
	 */
	public void set(int row1, int col1, int row2, int col2) {
		super.set(row1, col1, row2, col2);
		m_nCurRange = 0;
	}

	public final void set(boolean isAbsRow1, int row1, boolean isAbsCol1, int col1, boolean isAbsRow2, int row2, boolean isAbsCol2, int col2) {
		super.set(isAbsRow1, row1, isAbsCol1, col1, isAbsRow2, row2, isAbsCol2, col2);
		m_nCurRange = 0;
	}

	/**
	 * activeRange 설정한다.
	 *
	 * @param   row active range의 row index
	 * @param   col active range의 col index
	 */
	public final void setActiveRC(int row, int col) {
			// No check is made that the cell lies inside the selected ranges.
			activeRange.set(row, col);
	}

	/**
	 * activeRange를 설정한다.
	 *
	 * @param   range active range
	 */
	public final void setActiveRange(CVRange range) {
		activeRange.set(range);
	}

	public final void setCurRange(int cur) {
		m_nCurRange = cur;
	}

	/**
	 * <code>setRefs</code>의 기능 추가.
	 * ranges을 설정한 <code>setRefs</code>와 달리 activeRange와  m_nCurRange를 추가로
	 * 설정한다.
	 */
	public final void setRefsEx(CVRange[] ranges) {
		// ranges must not be empty: with zero ranges cur is -1 and ranges[cur] throws
		// ArrayIndexOutOfBoundsException. With 3 ranges, cur is 2 and the active cell is the
		// top-left of ranges[2].
		setRefs(ranges);
		// activeRange, m_nCurRange 초기화.
		final int cur = ranges.length - 1;
		m_nCurRange = cur;
		activeRange.set(ranges[cur].getRow1(), ranges[cur].getCol1());
	}

    /**
     * Debug dump listing sheet index, current index, active cell and every range numbered from 0.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("[SELECTION INTERNAL STATE START]-------------------").append("\n");
        buf.append("Sheet Index : ").append(getXti()).append("\n");
        buf.append("Current Range Index : ").append(getCurRange()).append("\n");
        buf.append("Active Row Index : ").append(getActiveRow()).append("\n");
        buf.append("Active Col Index : ").append(getActiveCol()).append("\n");
        int count = 0;
        for (CVRange ref : this.list) {
            buf.append(count++).append(" : ");
            buf.append(ref.toString());
            buf.append('\n');
        }
        buf.append("[SELECTION INTERNAL STATE END]---------------------").append("\n");
        return buf.toString();
    }
}
