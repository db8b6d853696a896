package com.tf.cvcalc.doc;

import com.tf.cvcalc.ToolkitHelper;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.util.IndexRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Maintain CVColInfo's information
 */
public class CVColInfoMgr implements Cloneable, CVDocConst{
	
	/** Marker returned when more than one column information matches a range */
	public static final CVColInfo DIRTY_COLINFO = new CVColInfo(-1, -1, (short)0, (short)-1);
	
	/** CVBook */
	protected CVBook workBook;
	
	/** CVSheet */
	protected CVSheet workSheet;
	
	/** Column information list, ordered by column index */
	protected List<CVColInfo> colInfos;
	
	/** Default column width */
	protected short defaultColWidth;
	private short averageCharWidth;
	private short standardColWidth;

	/**
	 * init reads workSheet through getDefaultMargin, so book and sheet must be assigned before it
	 * runs.
	 */
	public CVColInfoMgr(CVBook book, CVSheet sheet, CellFont deffont) {
		this.workBook = book;
		this.workSheet = sheet;
		
		colInfos = new ArrayList<CVColInfo>();
		
		init(deffont);
	}

	/**
	 * Used by clone. Each entry is cloned so edits to the copy leave the source list alone, while
	 * book and sheet are shared.
	 */
	protected CVColInfoMgr(CVColInfoMgr shared) {
		this.workBook = shared.workBook;
		this.workSheet = shared.workSheet;

		this.defaultColWidth = shared.defaultColWidth;
		this.averageCharWidth = shared.averageCharWidth;
		this.standardColWidth = shared.standardColWidth;
		
		this.colInfos = new ArrayList<CVColInfo>(shared.colInfos.size());
		for (CVColInfo ci : shared.colInfos) {
			this.colInfos.add((CVColInfo) ci.clone());
		}
	}
	
	/**
	 * Clear the property of the column information.
	 * 
	 * @param info column information
	 * @param what option
	 */
	private void clearColInfo(CVColInfo info, short what) {
		// If isDefault still reports false after the clear, the entry falls back to the standard
		// width and option 0.
		info.clear(what);
		if (!info.isDefault(what, standardColWidth)) {
			info.setSize(standardColWidth);
			info.setOption((short) 0);
		}
	}

	/**
	 * Find and return the index of the column information.
	 * 
	 * @param col column index
	 */
	private int findColInfoIndex(int col) {
		int ret = -1;
		if (getLastCol() == -1) {
			ret = -1;
		} else {
			if (col < getFirstCol() + (colInfos.size() >> 1)) {
				for (int i = 0; i < colInfos.size(); i++) {
					CVColInfo ci = colInfos.get(i);
					if (ci.intersects(col, col)) {
						ret = i;
						break;
					}
				}
			} else {
				for (int i = colInfos.size() - 1; i >= 0; i--) {
					CVColInfo ci = colInfos.get(i);
					if (ci.intersects(col, col)) {
						ret = i;
						break;
					}
				}
			}
		}
		
		return ret;
	}

	/**
	 * Find the column information intersecting the range from first column
	 * to last column. Returns DIRTY_COLINFO if more than one intersects.
	 *   
	 * @param first start column
	 * @param last end column
	 */
	private CVColInfo get(final int first, final int last) {
		// Entries never overlap, so once one starts past last going forward, or ends before first
		// going backward, no later one can match. Returns null when none matches.
		int size = colInfos.size();
		CVColInfo info = null, tmpInfo = null;

		// Scans from the end that is probably nearer. The result does not depend on the direction.
		if (first < getFirstCol() + (size >> 1)) {
			for (int i = 0; i < size; i++) {
				tmpInfo = colInfos.get(i);
				if (tmpInfo.intersects(first, last)) {
					if (info != null) {
						return DIRTY_COLINFO;
					} else
						info = tmpInfo;
				} else if (tmpInfo.getFirstIndex() > last) {
					return info;
				}
			}
		} else {
			for (int i = size - 1; i >= 0; i--) {
				tmpInfo = colInfos.get(i);
				if (tmpInfo.intersects(first, last)) {
					if (info != null) {
						return DIRTY_COLINFO;
					} else
						info = tmpInfo;
				} else if (tmpInfo.getLastIndex() < first) {
					return info;
				}
			}
		}
		return info;
	}
	
	/**
	 * Calculates the number of characters in pixels.
	 * 
	 * @param n pixel
	 * @param doubled whether or not it's be doubled
	 * @return number of characters
	 */
	private final double getCharsFromPixels(short n, boolean doubled) {
		// n /= 2 is integer division on the short. The second division is in double because
		// getAverageCharWidth returns double. Example: 65 doubled with width 7 gives 32 / 7.0,
		// about 4.57.
		if (doubled) {
			n /= 2;
		}
		return n / getAverageCharWidth();
	}

	/**
	 * Get column width.
	 * 
	 * @param info column information
	 * @return column width
	 */
	private short getColWidth(CVColInfo info) {
		short width = 0;
		if (info == null) {
			width = getStandardColWidth();
		} else {
			width = info.getSize();
		}
		// Showing formulas doubles every column width.
		if (workSheet.isShowFormulas()) {
			width *= 2;
		}
		return width;
	}
	
	private short getColWidthIgnoreHidden(CVColInfo info) {
		short width = 0;
		if (info == null) {
			width = getStandardColWidth();
		} else {
			width = info.getSizeIgnoreHidden();
		}
		if (workSheet.isShowFormulas()) {
			width *= 2;
		}
		return width;
	}

	private short getViewColWidth(CVColInfo info, float zoomFactor,
			boolean isDouble) {
		double ret = 0;
		if (info == null) {
			ret = getViewStandardColWidth(zoomFactor, isDouble);
		} else {
			// Hidden entries have zero view width whatever their stored size.
			if (info.isHidden() == true) {
				return 0;
			}
			// Rounding is added before doubling, so a doubled width can be odd. Example: size 64
			// at zoom 1.5 gives 96.5, doubled to 193.
			ret = (double) info.getSize() * zoomFactor + 0.5;
			if (isDouble) {
				ret *= 2;
			}
		}
		return (short) ret;
	}
	
	/**
	 * Calculates the standard column width.
	 */
	private void initColWidth() {
		// Example: averageCharWidth 7 gives margin 5, and 5 / 8 is 0 in integer division, so the
		// default 8 gives (7 + 1 + 0) * 8 = 64. The margin term depends on whether formulas are
		// shown when this runs.
		standardColWidth = (short) ((averageCharWidth + 1 + getDefaultMargin() / 8) * defaultColWidth);
	}

	private void setHidden(CVColInfo info, boolean hidden, boolean update) {
		// Hiding or showing always marks the column resized and drops fit-to-data.
		info.setHidden(hidden);
		info.setResized(true, update);
		info.setFitToData(false);
	}

	/**
	 * Add column information to the list.
	 */
	public final void add(CVColInfo info) {
		// Keeps the list sorted and non-overlapping. The new entry wins every overlap, so existing
		// entries are trimmed, split or dropped. Example: existing 2..9 plus new 4..5 gives 2..3,
		// 4..5, 6..9.
		if (colInfos.size() > 0) {
			int i = 0;
			for (i = 0; i < colInfos.size(); i++) {
				CVColInfo tmpInfo = colInfos.get(i);
				if (info.getFirstIndex() < tmpInfo.getFirstIndex()) {
					if (info.getLastIndex() < tmpInfo.getFirstIndex()) {
						colInfos.add(i, info);
						break;
					} else if (info.getLastIndex() < tmpInfo.getLastIndex()) {
						colInfos.add(i, info);
						tmpInfo.setFirstIndex(info.getLastIndex() + 1);
						break;
					} else if (info.getLastIndex() == tmpInfo.getLastIndex()) {
						colInfos.set(i, info);
						break;
					}
					else if (info.getLastIndex() > tmpInfo.getLastIndex()) {
						// remove tmpInfo
						colInfos.remove(i--);
						// remove(i--) steps back so the next pass sees the entry that slid into
						// this slot. If the removed entry was the last one, the new entry is
						// appended here instead.
						if (i == colInfos.size() - 1) {
							colInfos.add(info);
							break;
						} else {
							continue;
						}
					}
				} else if (info.getFirstIndex() == tmpInfo.getFirstIndex()) {
					if (info.getLastIndex() == tmpInfo.getLastIndex()) {
						colInfos.set(i, info);
						break;
					} else if (info.getLastIndex() < tmpInfo.getLastIndex()) {
						tmpInfo.setFirstIndex(info.getLastIndex() + 1);
						colInfos.add(i, info);
						break;
					}
					// remove tmpInfo
					colInfos.remove(i--);
					if (i == colInfos.size() - 1) {
						colInfos.add(info);
						break;
					} else {
						continue;
					}
				} else if (info.getFirstIndex() > tmpInfo.getFirstIndex()) {
					if (info.getFirstIndex() > tmpInfo.getLastIndex()) {
						if (i == colInfos.size() - 1) {
							colInfos.add(info);
							break;
						} else {
							continue;
						}
					} else {
						if (info.getLastIndex() == tmpInfo.getLastIndex()) {
							tmpInfo.setLastIndex(info.getFirstIndex() - 1);
							colInfos.add(i + 1, info);
							break;
						} else if (info.getLastIndex() < tmpInfo.getLastIndex()) {
							// The new range lies strictly inside tmpInfo. The clone becomes the
							// tail after it and tmpInfo keeps the head.
							CVColInfo aInfo = (CVColInfo) tmpInfo.clone();
							tmpInfo.setLastIndex(info.getFirstIndex() - 1);
							colInfos.add(i + 1, info);
							aInfo.setFirstIndex(info.getLastIndex() + 1);
							colInfos.add(i + 2, aInfo);
							break;
						}
						// The new range runs past tmpInfo's end. Only the head of tmpInfo
						// survives, and the scan goes on trimming later entries.
						tmpInfo.setLastIndex(info.getFirstIndex() - 1);
						if (i == colInfos.size() - 1) {
							colInfos.add(info);
							break;
						} else {
							continue;
						}
					}
				}
			}
		}
		else {
			colInfos.add(info);
		}
	}
	
	/**
	 * Resets property what over range only. Entries are split at the range ends so columns outside
	 * keep their values. Columns with no entry are skipped, never created.
	 */
	public final void clear(short what, IndexRange range) {
		CVColInfo info, aInfo;
		if (colInfos.size() > 0) {
			for (int i = 0; i < colInfos.size(); i++) {
				info = colInfos.get(i);
				if (range.getFirstIndex() < info.getFirstIndex()) {			
					if (range.getLastIndex() < info.getFirstIndex()) {
						if (i == colInfos.size() - 1)
							break;
						else
							continue;
					} else if (range.getLastIndex() < info.getLastIndex()) {
						aInfo = (CVColInfo)info.clone();
						aInfo.setLastIndex(range.getLastIndex());
						clearColInfo(aInfo, what);
						colInfos.add(i, aInfo);
						info.setFirstIndex(range.getLastIndex() + 1);
						break;
					} else if (range.getLastIndex() == info.getLastIndex()) {
						clearColInfo(info, what);
						break;
					} else {
						clearColInfo(info, what);
					}
				} else if (range.getFirstIndex() == info.getFirstIndex()) {		
					if (range.getLastIndex() < info.getLastIndex()) {
						aInfo = (CVColInfo)info.clone();
						aInfo.setLastIndex(range.getLastIndex());
						clearColInfo(aInfo, what);
						colInfos.add(i, aInfo);
						info.setFirstIndex(range.getLastIndex() + 1);
						break;
					} else if (range.getLastIndex() == info.getLastIndex()) {
						clearColInfo(info, what);
						break;
					} else {
						clearColInfo(info, what);
					}
				} else {
					if (range.getFirstIndex() > info.getLastIndex()) {
						if (i == colInfos.size() - 1)
							break;
						else
							continue;
					} else {
						if (range.getLastIndex() < info.getLastIndex()) {
							// The range lies strictly inside info. Head and tail clones keep the
							// old values, and info itself is narrowed to the range and cleared.
							// Example: 2..9 with range 4..5 gives 2..3, 4..5, 6..9.
							aInfo = (CVColInfo)info.clone();
							aInfo.setLastIndex(range.getFirstIndex() - 1);
							colInfos.add(i, aInfo);
							aInfo = (CVColInfo)info.clone();
							aInfo.setFirstIndex(range.getLastIndex() + 1);
							colInfos.add(i + 2, aInfo);
							info.setFirstIndex(range.getFirstIndex());
							info.setLastIndex(range.getLastIndex());
							clearColInfo(info, what);
							break;
						} else if (range.getLastIndex() >= info.getLastIndex()) {
							aInfo = (CVColInfo)info.clone();
							aInfo.setLastIndex(range.getFirstIndex() - 1);
							// i++ moves past the inserted head so i points at info again.
							colInfos.add(i++, aInfo);
							info.setFirstIndex(range.getFirstIndex());
							clearColInfo(info, what);
							if (range.getLastIndex() == info.getLastIndex()) {
								break;
							} else {
								continue;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone(){
		return new CVColInfoMgr(this);
	}

	/**
	 * Delete the information of column that corresponds to the range.
	 * And adjust the rest of the information.
	 */
	public final void delete(IndexRange range) {
		CVColInfo info;
		int i, cNum;
		// Entries wholly after the range move left by its size. Example: deleting 3..4 turns 6..8
		// into 4..6.
		cNum = -range.getSize();
		if (colInfos.size() > 0) {
			// This loop drops or trims the entries touching the range and leaves i at the first
			// entry lying after it. The second loop shifts from there.
			for (i = 0; i < colInfos.size(); i++) {
				info = colInfos.get(i);
				if (range.getFirstIndex() < info.getFirstIndex()) {
					if (range.getLastIndex() < info.getFirstIndex()) {
						break;
					} else if (range.getLastIndex() < info.getLastIndex()) {
						info.setFirstIndex(range.getLastIndex() + 1);
						break;
					} else if (range.getLastIndex() == info.getLastIndex()) {
						colInfos.remove(i);
						break;
					} else {
						colInfos.remove(i--);
					}
				} else if (range.getFirstIndex() == info.getFirstIndex()) {
					if (range.getLastIndex() < info.getLastIndex()) {
						info.setFirstIndex(range.getLastIndex() + 1);
						break;
					} else if (range.getLastIndex() == info.getLastIndex()) {
						colInfos.remove(i);
						break;
					} else {
						colInfos.remove(i--);
					}
				} else {
					if (range.getFirstIndex() > info.getLastIndex()) {
						if (i == colInfos.size() - 1) {
							// The range is past every entry. i++ pushes i beyond the list so
							// nothing shifts.
							i++;
							break;
						} else {
							continue;
						}
					} else {
						if (range.getLastIndex() < info.getLastIndex()) {
							// The range lies inside info. info keeps the head, the clone keeps the
							// tail, and i++ makes the tail the first entry shifted. Example: 2..9
							// minus 4..5 gives 2..3, and 6..9 becomes 4..7.
							CVColInfo aInfo = (CVColInfo) info.clone();
							info.setLastIndex(range.getFirstIndex() - 1);
							aInfo.setFirstIndex(range.getLastIndex() + 1);
							colInfos.add(i + 1, aInfo);
							i++;
							break;
						} else if (range.getLastIndex() >= info.getLastIndex()) {
							info.setLastIndex(range.getFirstIndex() - 1);
							if (range.getLastIndex() == info.getLastIndex()) {
								i++;
								break;
							}
						}
					}
				}
			}
			for (; i < colInfos.size(); i++) {
				info = colInfos.get(i);
				info.move(cNum);
			}
		}
	}

	protected void fireCellDataChangedEvent() {
		// The event names the book's active sheet, which need not be this manager's sheet.
		CVSheet normalSheet = workBook.getActiveSheet();
		workBook.fireSheetEvent(normalSheet, "sizeChanged", null, null);
	}

	/**
	 * Return the aggregate number of the width of a columns
	 * excluding the number of wdths of hidden columns.
	 */
	public final int getAggregateColWidthIgnoreHIdden(int start, int end) {
		// Each column is looked up separately, and start > end returns 0.
		int width = 0;
		while (start <= end) {
			width = width + getColWidthIgnoreHidden(start);
			start++;
		}
		return width;
	}

	/**
	 * Return the average width for characters of the font
	 */
	public final double getAverageCharWidth() {
		return averageCharWidth;
	}

	/**
	 * Calculates the number of characters in pixels.
	 * 
	 * @param n pixel
	 * @return number of characters
	 */	 
	public final double getCharsFromPixels(short n) {
		return getCharsFromPixels(n, workSheet.isShowFormulas());
	}

	/**
	 * Get the number of column info.
	 */
	public final int getColCount() {
		return colInfos.size();
	}

	/**
	 * Get the column format index.
	 */
	public final short getColFormatIndex(int col) {
		// Returns 0 when no entry covers col.
		short fmtIdx = 0;
		CVColInfo info = get(col, col);
		if (info != null) {
			fmtIdx = info.getCellFormatIndex();
		}
		return fmtIdx;
	}

	/**
	 * Get column information.
	 */
	public final CVColInfo getColInfo(int col) {
		return get(col, col);
	}

	/**
	 * Get the column information
	 */
	public final CVColInfo getColInfoAtOfInfoArray(int col) {
		// col is a position in the list, not a column index.
		if (col < colInfos.size()) {
			return colInfos.get(col);
		}
		return null;
	}

	/**
	 * Get column width.
	 * 
	 * @param col column index
	 */
	public final short getColWidth(int col) {
		return getColWidth(getColInfo(col));
	}
	
	/**
	 * Gets the column width except hidden columns.
	 * 
	 * @param col column index
	 */
	public final short getColWidthIgnoreHidden(int col) {
		return getColWidthIgnoreHidden(getColInfo(col));
	}

	/**
	 * Get default margin.
	 */
	public final short getDefaultMargin() {
		return getDefaultMargin(workSheet.isShowFormulas());
	}

	/**
	 * Get default margin.
	 */
	public final short getDefaultMargin(boolean isShowFormulas) {
		// Example: averageCharWidth 7 gives 1 + (6 / 4 + 1) * 2 = 5, or 10 when formulas are
		// shown.
		int margin = 1 + (((averageCharWidth - 1) / 4) + 1) * 2;
		if (isShowFormulas) {
			margin *= 2;
		}
		return (short) margin;
	}

	/**
	 * Get first column index
	 */
	public final int getFirstCol() {
		// Returns 0 on an empty list, while getLastCol returns -1. findColInfoIndex relies on that
		// -1 to detect an empty list.
		if (colInfos.size() == 0) {
			return 0;
		}
		CVColInfo info = colInfos.get(0);
		return info.getFirstIndex();
	}

	/**
	 * Get last column index
	 */
	public final int getLastCol() {
		if (colInfos.size() == 0) {
			return -1;
		}
		CVColInfo info = colInfos.get(colInfos.size() - 1);
		return info.getLastIndex();
	}

	/**
	 * Get last column index that has a cell format
	 */
	public final int getLastFormattedCol() {
		if (colInfos.size() == 0) {
			return -1;
		}

		// Scans from the right so the first hit is the right-most formatted entry. Returns -1 when
		// every format index is 0.
		for (int i = colInfos.size() - 1; i >= 0; i--) {
			CVColInfo info = colInfos.get(i);
			if (info.getCellFormatIndex() != 0) {
				return info.getLastIndex();
			}
		}

		return -1;
	}
	
	/**
	 * Calculates the number of pixels in characters.
	 * 
	 * @param n number of characters
	 * @return pixel
	 */	 
	protected final short getPixelsFromChars(double n) {
		// Rounds half up: 8.5 characters at width 7 give 59.5 + 0.5 = 60.
		return (short)(getAverageCharWidth() * n + 0.5);
	}

	/**
	 * Get standard column width.
	 */
	public final short getStandardColWidth() {
		return standardColWidth;
	}

	/**
	 * Get the size, in characters, of a standard column
	 */
	public final double getStandardColWidthInChars() {
		return getCharsFromPixels(standardColWidth, false);
	}

	/**
	 * Get the viewable width of the column.
	 */
	public final short getViewColWidth(int col, float zoomFactor) {
		return getViewColWidth(getColInfo(col), zoomFactor, workSheet.isShowFormulas());
	}

	/**
	 * Get the viewable width of the standard column.
	 */
	public final short getViewStandardColWidth(float zoomFactor) {
		return getViewStandardColWidth(zoomFactor, workSheet.isShowFormulas());
	}

	/**
	 * Get the viewable width of the standard column.
	 */
	public final short getViewStandardColWidth(float zoomFactor, boolean isDouble) {
		double ret = standardColWidth * zoomFactor + 0.5;
		if (isDouble) {
			ret *= 2;
		}
		return (short) ret;
	}
	
	/**
	 * Initialization.
	 * 
	 * @param deffont default font
	 */
	public final void init(CellFont deffont) {
		defaultColWidth = 8;
		// The average width must be known before initColWidth derives the standard width from it.
		averageCharWidth = ToolkitHelper.getShared().calcAverageWidth(deffont);
		initColWidth();
	}
	
	/**
	 * Insert column information.
	 * 
	 * @param range index range
	 */
	public final void insert(IndexRange range) {
		CVColInfo info, aInfo;
		int i, cNum;
		// Entries from the insert point on move right by the range size, and the new columns get
		// no entry. Example: inserting 5..6 into 2..9 leaves 2..4 and moves 5..9 to 7..11.
		cNum = range.getSize();
		
		if (colInfos.size() > 0) {
			for (i = 0; i < colInfos.size(); i++) {
				info = colInfos.get(i);
				if (range.getFirstIndex() <= info.getFirstIndex()) {
					break;
				} else if (range.getFirstIndex() <= info.getLastIndex()) {
					// The entry straddles the insert point. It is split so only the part from the
					// insert point shifts, and the next pass breaks on that tail.
					aInfo = (CVColInfo)info.clone();
					info.setLastIndex(range.getFirstIndex() - 1);
					aInfo.setFirstIndex(range.getFirstIndex());
					colInfos.add(i + 1, aInfo);
					if (range.getLastIndex() <= info.getLastIndex()) {
						break;
					}
				}
			}
			for (; i < colInfos.size(); i++) {
				info = colInfos.get(i);
				info.move(cNum);
			}
		}
	}

	/**
	 * Check if or not set the column information for the property value.
	 * 
	 * @param what option
	 */
	public final boolean isClean(short what) {
		CVColInfo info;
		if (colInfos.size() != 0) {
			for (int i = 0; i < colInfos.size(); i++) {
				info = colInfos.get(i);
				// Returns false as soon as any entry reports isDefault(what). An empty list gives
				// true.
				if (info.isDefault(what)) {
					return false;
				}
			}
			return true;
		} else {
			return true;
		}
	}

	/**
	 * Create column information. if there is no column information,
	 * then create newly column information.
	 * And if the column information covers more than one column,
	 * then split the information.
	 * @param col Index of a Column
	 * @return Column information.
	 */
	public final CVColInfo newColInfo(int col) {
		CVColInfo info = getColInfo(col);
		// With no entry yet, a single-column entry of standard width is added.
		if (info == null) {
			info = new CVColInfo(col, 
					col, 
					getStandardColWidth(), (short)0);
			setColInfo(col, info);
		} else if (info.size() > 1) {
			if (info.getFirstIndex() < col) {
				split(col);
				info = getColInfo(col);
			}
			if (info.getLastIndex() > col) {
				split(col + 1);
			}
		}
		return info;
	}

	/**
	 * Sets the collapsed state of the outline column next to the given column.
	 * The state is set only if the given column has a higher outline level
	 * than the outline column.
	 * 
	 * @param col the column index
	 * @param shouldBeHidden whether the outline column is collapsed
	 */
	public void setColCollapsed(int col, boolean shouldBeHidden) {
		int outlineCol = -1;
		// check bounds to avoid (-1) bug
		if (workBook.getActiveSheet().getWsBool().isColSumsRight()) {
			if (col < workBook.getMaxCol())
				outlineCol = col + 1;
			else
				return;
		} else {
			if (col > 0)
				outlineCol = col - 1;
			else
				return;
		}
		CVColInfo colInfo = getColInfo(col);
		CVColInfo outlineColInfo = getColInfo(outlineCol);
		if (outlineColInfo == null) {
			outlineColInfo = new CVColInfo(outlineCol, outlineCol, 
					getStandardColWidth(), (short)0);
			add(outlineColInfo);
		} else if (outlineColInfo.size() > 1) {
			newColInfo(outlineCol);
			outlineColInfo = getColInfo(outlineCol);
		}
		// Only a column with a higher outline level than its neighbour changes the neighbour's
		// collapsed state.
		if (colInfo != null
				&& colInfo.getOutlineLevel() > (outlineColInfo == null ? (byte)10
						: outlineColInfo.getOutlineLevel())) {
			outlineColInfo.setCollapsed(shouldBeHidden);
		}
	}
	
	/**
	 * Clears the collapsed state of the outline columns related to the range.
	 * 
	 * @param r selected range
	 * @param shouldBeShown whether the range itself is being shown
	 */
	public void setColCollapsedUnhide(final CVRange r, boolean shouldBeShown) {
		boolean sumRight = workBook.getActiveSheet().getWsBool().isColSumsRight();
		int indexOfGroupToUnhide = -1;
		CVGroupArray affectedGroups = (workBook.getActiveSheet().getOutlineCtl()).getGroupsWithRange(r, false);
		// When hiding, the flag is cleared on the column chosen for each group that intersects r.
		// When showing, it is cleared on the column just past r on the summary side, clamped to 0
		// on the left.
		if (!shouldBeShown) {
			for (int i = 0; i < affectedGroups.size(); i++) {
				CVGroup temp = affectedGroups.get(i);
				if (sumRight)
					indexOfGroupToUnhide = temp.getLast();
				else
					indexOfGroupToUnhide = temp.getFirst() - 2;
				// Only existing entries are touched, and no entry is created here.
				if (getColInfo(indexOfGroupToUnhide) != null) {
					if (getColInfo(indexOfGroupToUnhide).isCollapsed()) {
						getColInfo(indexOfGroupToUnhide).setCollapsed(false);
					}
				}
			}
		} else {
			if (sumRight) {
				indexOfGroupToUnhide = r.getCol2() + 1;
			} else {
				indexOfGroupToUnhide = r.getCol1() - 1;
				if (indexOfGroupToUnhide < 0)
					indexOfGroupToUnhide = 0;
			}
			if (getColInfo(indexOfGroupToUnhide) != null) {
				if (getColInfo(indexOfGroupToUnhide).isCollapsed()) {
					getColInfo(indexOfGroupToUnhide).setCollapsed(false);
				}
			}
		}
	}
	
	/**
	 * Hide/Unhide column information for the given range.
	 * 
	 * @param col1 index of the first column to be hidden
	 * @param col2 index of the last column to be hidden
	 * @param hidden hidden or not
     * @param update 
	 */
	public final void setColHidden(int col1, int col2, boolean hidden, boolean update) {
		if (col1 > col2) {
			return;
		}
		
		int i;
		CVColInfo info;
		// Walks entries in order and advances col1 as parts of col1..col2 are covered. Gaps get
		// new standard-width entries.
		for (i = 0; i < colInfos.size(); i++) {
			info = colInfos.get(i);
			if (info.getFirstIndex() == col1) {
				if (info.getLastIndex() == col2) {
					setHidden(info, hidden, update);
					break;
				} else if (info.getLastIndex() > col2) {
					// info keeps only col1..col2, and the split-off tail keeps its old state.
					split(i, col2 + 1);
					setHidden(info, hidden, update);
					break;
				} else {
					setHidden(info, hidden, update);
					col1 = info.getLastIndex() + 1;
				}
			} else if (info.getFirstIndex() > col1) {
				if (info.getFirstIndex() == col2) {
					// add inserts the gap entry at i, pushing info to i + 1. The next pass reaches
					// info again with col1 equal to its first index.
					CVColInfo newInfo = new CVColInfo(col1, 
							info.getFirstIndex() - 1, 
							getStandardColWidth(), (short)0);
					col1 = info.getFirstIndex();
					setHidden(newInfo, hidden, update);
					add(newInfo);
				} else if (info.getFirstIndex() > col2) {
					break;
				} else {
					CVColInfo newInfo = new CVColInfo(col1, 
							info.getFirstIndex() - 1, 
							getStandardColWidth(), (short)0);
					col1 = info.getFirstIndex();
					setHidden(newInfo, hidden, update);
					add(newInfo);
				}
			} else {
				// The entry starts before col1 and reaches it. Splitting at col1 lets the next
				// pass handle the tail.
				if (info.getLastIndex() == col1) {
					split(i, col1);
				} else if (info.getLastIndex() > col1) {
					split(i, col1);
				}
			}
		}
			// Any part of col1..col2 still without an entry after the walk gets one, but only when
			// hiding.
			if (hidden) {
				if (i >= colInfos.size() || colInfos.get(i).getFirstIndex() > col2) {
					info = new CVColInfo(col1, 
							col2, 
							getStandardColWidth(), (short)0);
					setHidden(info, hidden, update);
					add(info);
				}
			}
	}
	/**
	 * Hide/Unhide column information for the given range.
	 * 
	 * @param sel selection
	 * @param hidden hidden or not
	 */
	public final void setColHidden(CVSelection sel, boolean hidden) {
		for (int i = 0; i < sel.getRefCount(); i++) {
			// hidden is also passed as the update flag.
			setColHidden(sel.getRef(i).getCol1(), 
					sel.getRef(i).getCol2(), hidden, hidden);
		}
	}
	
	/**
	 * Set column information.
	 * 
	 * @param index column information index
	 * @param info column information
	 */
	public final void setColInfo(int index, CVColInfo info) {
		// index is ignored, because add places info by its own range.
		if (info != null) {
			add(info);
		}
	}

	/**
	 * Set default column width.
	 * 
	 * @param size column size (the unit is character)
	 */
	public void setDefaultColWidth(short size) {
		// Recomputes the standard width from the formula, replacing any width set by
		// setStandardColWidth. Existing entries keep their sizes.
		this.defaultColWidth = size;
		initColWidth();
	}

	/**
	 * Set standard column width.
	 * And apply it to the default column information.
	 * 
	 * @param stWidth standard column width
	 */
	public final void setStandardColWidth(short stWidth) {
		// Only entries flagged as using the standard width follow the new value. defaultColWidth
		// is not updated.
		standardColWidth = stWidth;
		for (CVColInfo ci : colInfos) {
			if (ci.isStandardWidthApplied()) {
				ci.setSize(stWidth);
			}
		}
	}
	
	/**
	 * Set the size, in characters, of a standard column
	 * 
	 * @param stWidth standard column width (unit: character)
	 */
	public final void setStandardColWidthInChars(double stWidth) {
		setStandardColWidth(getPixelsFromChars(stWidth));
	}
	
	/**
	 * Split the information at the column.
	 * 
	 * @param col split position
	 */
	public void split(int col) {
		// If no entry covers col, there is nothing to split.
		int idx = findColInfoIndex(col);
		if (idx > -1) {
			split(idx, col);
		}
	}
	
	/**
	 * Split the information.
	 * 
	 * @param index index of column info to be split
	 * @param col split position
	 */
	public void split(int index, int col) {
		// info keeps first..col - 1 and the clone takes col..last. An index past the end does
		// nothing.
		if (index < colInfos.size()) {
			CVColInfo info = colInfos.get(index);
			CVColInfo aInfo = (CVColInfo) info.clone();

			aInfo.setFirstIndex(col);
			info.setLastIndex(col - 1);
			colInfos.add(index + 1, aInfo);
		}
	}
}
