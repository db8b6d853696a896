package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.CellFormat;

/**
 * Content Range Selector<br>
 * find content range and expand selection range if empty cell selected <br>
 * end row/col are determined by confirming empty cell <br>
 * 
 */
public class CVContentRangeSelector implements CVDocConst {
	/**
	 * Null until setSheet is called; getSelectedAllRange then returns null, and every other method
	 * assumes it is set.
	 */
	private CVSheet sheet;

	/**
	 * Cached from the sheet's format 0 on the first call to isExpandableCell.
	 */
	private CellFormat defaultCF;

	/** Constructor */
	public CVContentRangeSelector() {
	}

	/**
	 * confirming merged cell range <br>
	 * rowSpan/colSpan cell을 포함할 확장 가능성이 있기 때문에 <br>
	 * 검토 대상에 포함해야 한다
	 */
	private CVRange confirmMergedRange(CVRange range) {
		// Any overlap with a merge widens the range to the merge-aware minimum bounds, since a
		// merged cell may reach past the current edge.
		CVMergedCells merge = sheet.getMergedCells();
		CVRange intersectRange = merge.getIntersectsRange(range);
		if (intersectRange != null) {
			range = merge.getMinBounds(range);
		}
		return range;
	}

	/** expand selection range */
	private CVRange expand(CVRange argRange) {
		// Working copy: range grows during a pass while argRange keeps the previous pass's result
		// for comparison.
		CVRange range = new CVRange(argRange.getRow1(), argRange.getCol1(),
				argRange.getRow2(), argRange.getCol2());
		// cell1 : row1, cell2 : col1, cell3 : row2, cell4 : col2
		boolean cell1FirstDetectFlg = true;
		boolean cell2FirstDetectFlg = true;
		boolean cell3FirstDetectFlg = true;
		boolean cell4FirstDetectFlg = true;

		// Each pass tries to grow every side by one row or column. A side that moved on the last
		// pass is rescanned along its whole length. A side that did not move only checks its new
		// corner cells, and only where the adjoining side moved. On the first pass every side gets
		// a full scan.
		while (true) {
			int row1 = range.getRow1() - 1;
			int row2 = range.getRow2() + 1;
			int col1 = range.getCol1() - 1;
			int col2 = range.getCol2() + 1;

			// range 확장 여부 체크
			if (row1 >= 0) {
				// A missing row has no cells, so that side cannot grow.
				CVRow row = sheet.get(row1);
				if (row != null && row.intersects(col1, col2)) {
					if (cell1FirstDetectFlg) {
						// check range
						for (int i = col1; i <= col2; i++) {
							if (!isEmptyCell(row1, i)) {
								// expand range
								range.setRow1(row1);
								break;
							}
						}
					} else {
						// check the edge cells
						if (cell2FirstDetectFlg) {
							if (!isEmptyCell(row1, col1)) {
								range.setRow1(row1);
							}
						}
						if (cell4FirstDetectFlg) {
							if (!isEmptyCell(row1, col2)) {
								range.setRow1(row1);
							}
						}
					}
				}
			}
			if (row2 <= sheet.getMaxRow()) {
				CVRow row = sheet.get(row2);
				if (row != null && row.intersects(col1, col2)) {
					if (cell3FirstDetectFlg) {
						// check range
						for (int i = col1; i <= col2; i++) {
							if (!isEmptyCell(row2, i)) {
								// expand range
								range.setRow2(row2);
								break;
							}
						}
					} else {
						// check the edge cells
						if (cell2FirstDetectFlg) {
							if (!isEmptyCell(row2, col1)) {
								range.setRow2(row2);
							}
						}
						if (cell4FirstDetectFlg) {
							if (!isEmptyCell(row2, col2)) {
								range.setRow2(row2);
							}
						}
					}
				}
			}
			// row1 and row2 may lie one past the sheet here; isEmptyCell reports such cells empty,
			// so the scan needs no clamping.
			if (col1 >= 0) {
				if (cell2FirstDetectFlg) {
					// check range
					for (int i = row1; i <= row2; i++) {
						if (!isEmptyCell(i, col1)) {
							// expand range
							range.setCol1(col1);
							break;
						}
					}
				} else {
					// check the edge cells
					if (cell1FirstDetectFlg) {
						if (!isEmptyCell(row1, col1)) {
							range.setCol1(col1);
						}
					}
					if (cell3FirstDetectFlg) {
						if (!isEmptyCell(row2, col1)) {
							range.setCol1(col1);
						}
					}
				}
			}
			if (col2 <= sheet.getMaxCol()) {
				if (cell4FirstDetectFlg) {
					// check range
					for (int i = row1; i <= row2; i++) {
						if (!isEmptyCell(i, col2)) {
							// expand range
							range.setCol2(col2);
							break;
						}
					}
				} else {
					// check the edge cells
					if (cell1FirstDetectFlg) {
						if (!isEmptyCell(row1, col2)) {
							range.setCol2(col2);
						}
					}
					if (cell3FirstDetectFlg) {
						if (!isEmptyCell(row2, col2)) {
							range.setCol2(col2);
						}
					}
				}
			}
			// end range cell confirm => 범위 확장이 필요한 case가 있으므로
			range = confirmMergedRange(range);

			// The merge check runs on every pass, so a merge crossing an edge pulls the range
			// outward too. The loop ends on a pass that changes nothing, and an unchanged single
			// cell yields null.
			if (argRange.equals(range)) {
				if (argRange.isSingleCell()) {
					return null;
				}
				return argRange;
			}
			cell1FirstDetectFlg = false;
			cell2FirstDetectFlg = false;
			cell3FirstDetectFlg = false;
			cell4FirstDetectFlg = false;
			if (argRange.getRow1() != range.getRow1()) {
				cell1FirstDetectFlg = true;
			}
			if (argRange.getRow2() != range.getRow2()) {
				cell3FirstDetectFlg = true;
			}
			if (argRange.getCol1() != range.getCol1()) {
				cell2FirstDetectFlg = true;
			}
			if (argRange.getCol2() != range.getCol2()) {
				cell4FirstDetectFlg = true;
			}
			// argRange is the caller's object and is changed in place.
			argRange.set(range.getRow1(), range.getCol1(), range.getRow2(),
					range.getCol2());
		}
	}

	/**
	 * find expendable range <br>
	 * 동심원을 그리면서 contents 영역 찾음 <br>
	 * 처음으로 만나게 되는 간단한 expendable range를 찾음
	 */
	private CVRange findDownSideFirstRange(int row, int col) {
		// Searches downward: the cell at row+1, col-1 must have content, then rows from row+2 are
		// scanned across col-1 to col+1.
		int topRow = row + 1;
		int topCol = col - 1;
		int leftCol = col + 1;
		int direction = 0; // 0 : current direction, 1 : expendable, 2 : next
		// direction
		CVRange range = null;

		if (!isEmptyCell(topRow, topCol)) {
			topRow++;

			// A line with no content ends the search with null. Cells outside the sheet read
			// empty, so this loop, like those in the other three find methods, always ends.
			while (true) {
				int i = topCol;
				while (i <= leftCol) {
					if (isEmptyCell(topRow, i)) {
						// empty cell이면 continue
						i++;
						continue;
					}
					if (i != topCol) {
						range = confirmMergedRange(new CVRange(row, topCol,
								topRow, i));
						direction = 1;
					} else {
						// 첫 col에서 끊길 경우 그 col 바로 오른쪽 방향에 ExpendableCell count
						if (!isExpandableCell(topRow, i + 1)) {
							direction = 2;
							// Skips the neighbour just tested and keeps scanning; if nothing else
							// on the line has content, the search moves one line further.
							i += 2;
							continue;
						}
						range = confirmMergedRange(new CVRange(row, topCol,
								topRow, i + 1));
						direction = 1;
					}
					break;
				}
				if (direction == 1) {
					return range;
				} else if (direction == 2) {
					topRow++;
					direction = 0;
				} else {
					return range;
				}
			}
		}

		return null;
	}

	/** find expendable range */
	private CVRange findLeftSideFirstRange(int row, int col) {
		int topRow = row - 1;
		int downRow = row + 1;
		int rightCol = col + 1;
		int direction = 0; // 0 : current direction, 1 : expendable, 2 : next
		// direction
		CVRange range = null;

		if (!isEmptyCell(topRow, col)) {
			int leftCol = rightCol - 1;
			while (true) {
				int j = topRow;
				while (j <= downRow) {
					if (isEmptyCell(j, leftCol)) {
						// empty cell이면 continue
						j++;
						continue;
					}
					if (j != topRow) {
						range = confirmMergedRange(new CVRange(topRow,
								leftCol, j, col));
						direction = 1;
					} else {
						// 첫 row에서 끊길 경우 그 row 바로 아래쪽 방향에 ExpendableCell count
						if (!isExpandableCell(j + 1, leftCol)) {
							direction = 2;
							j += 2;
							continue;
						}
						range = confirmMergedRange(new CVRange(topRow,
								leftCol, j + 1, col));
						direction = 1;
					}
					break;
				}
				if (direction == 1) {
					return range;
				} else if (direction == 2) {
					leftCol--;
					direction = 0;
				} else {
					return range;
				}
			}
		}
		return null;
	}

	/**
	 * Called only for an empty start cell. If the right, lower and diagonal neighbours are all
	 * empty, or the cell sits on the last row or column with its open neighbour empty, the four
	 * searches run right, down, left, up, and the first non-null result wins.
	 */
	private CVRange findRightDown(int row, int col) {
		boolean rightCol = isEmptyCell(row, col + 1);
		boolean downRow = isEmptyCell(row + 1, col);
		boolean rightDownCell = isEmptyCell(row + 1, col + 1);
		CVRange range;

		// && binds tighter than ||, so this condition has four alternatives.
		if (row == sheet.getMaxRow() && col == sheet.getMaxCol()
				|| row == sheet.getMaxRow() && rightCol || col == sheet.getMaxCol()
				&& downRow || rightCol && downRow && rightDownCell) {
			range = findRightSideFirstRange(row, col);
			if (range == null) {
				range = findDownSideFirstRange(row, col);
				if (range == null) {
					range = findLeftSideFirstRange(row, col);
					if (range == null) {
						range = findUpSideFirstRange(row, col);
					}
				}
			}
		} else if (rightDownCell && (rightCol || downRow)) {
			// rightCol and downRow mean "is empty": content to the right gives a one-by-two range,
			// otherwise content below gives a two-by-one range.
			if (!rightCol) {
				range = confirmMergedRange(new CVRange(row, col, row, col + 1));
			} else { // down row
				range = confirmMergedRange(new CVRange(row, col, row + 1, col));
			}
		} else {
			// In every other case the two-by-two block starting at the cell is taken.
			range = confirmMergedRange(new CVRange(row, col, row + 1, col + 1));
		}
		return range;
	}

	/** find expendable range */
	private CVRange findRightSideFirstRange(int row, int col) {
		int topRow = row - 1;
		int downRow = row + 1;
		int rightCol = col + 1;
		int direction = 0; // 0 : current direction, 1 : expendable, 2 : next
		// direction
		CVRange range = null;

		if (!isEmptyCell(topRow, rightCol)) {
			rightCol++;
			while (true) {
				int j = topRow;
				while (j <= downRow) {
					if (isEmptyCell(j, rightCol)) {
						// empty cell이면 continue
						j++;
						continue;
					}
					if (j != topRow) {
						range = confirmMergedRange(new CVRange(topRow, col, j,
								rightCol));
						direction = 1;
					} else {
						// 첫 row에서 끊길 경우 그 row 바로 아래쪽 방향에 ExpendableCell
						// count
						if (!isExpandableCell(j + 1, rightCol)) {
							direction = 2;
							j += 2;
							continue;
						}
						range = confirmMergedRange(new CVRange(topRow, col,
								j + 1, rightCol));
						direction = 1;
					}
					break;
				}
				if (direction == 1) {
					return range;
				} else if (direction == 2) {
					rightCol++;
					direction = 0;
				} else {
					return range;
				}
			}
		}
		return null;
	}

	/** find expendable range */
	private CVRange findUpSideFirstRange(int row, int col) {
		int topRow = row - 1;
		int downRow = row;
		int leftCol = col - 1;
		int rightCol = col + 1;
		int direction = 0; // 0 : current direction, 1 : expendable, 2 : next
		// direction
		CVRange range = null;

		if (!isEmptyCell(downRow, leftCol)) {
			while (true) {
				int j = leftCol;
				while (j <= rightCol) {
					if (isEmptyCell(topRow, j)) {
						// empty cell이면 continue
						j++;
						continue;
					}
					if (j != leftCol) {
						range = confirmMergedRange(new CVRange(topRow,
								leftCol, downRow, j));
						direction = 1;
					} else {
						// 첫 col에서 끊길 경우 그 col 바로 오른쪽 방향에 ExpendableCell count
						if (!isExpandableCell(topRow, j + 1)) {
							direction = 2;
							j += 2;
							continue;
						}
						range = confirmMergedRange(new CVRange(topRow,
								leftCol, downRow, j + 1));
						direction = 1;
					}
					break;
				}
				if (direction == 1) {
					return range;
				} else if (direction == 2) {
					topRow--;
					direction = 0;
				} else {
					return range;
				}
			}
		}
		return null;
	}

	/**
	 * a cell outside the sheet or without content is empty; <br>
	 * a merged cell is judged by its first cell
	 * @param row cell의 row index
	 * @param col cell의 col index
	 * @return boolean		empty cell 여부
	 */
	private boolean isEmptyCell(int row, int col) {
		// Cells outside the sheet count as empty; the search loops rely on this to stop.
		if (row > sheet.getMaxRow() || row < 0) {
			return true;
		}
		if (col > sheet.getMaxCol() || col < 0) {
			return true;
		}

		// 합쳐진 cell은 첫 cell의 content로 판단
		{
			CVMergedCells merge = sheet.getMergedCells();
			// A merged cell takes the emptiness of its top-left cell.
			int index = merge.getMergeIndex(row, col);
			if (index > -1) {
				CVRange range = merge.getMerge(index);
				if (sheet.isEmptyCell(range.getRow1(), range.getCol1())) {
					return true;
				}
				return false;
			}
		}

		if (sheet.isEmptyCell(row, col)) {
			return true;
		}
		return false;
	}

	/**
	 * a cell with content, or whose fill color or border styles differ from <br> 
	 * the default format, is an expendable cell
	 * 
	 * @param row cell의 row index
	 * @param col cell의 col index
	 * @return boolean		expendable cell 여부
	 */
	private boolean isExpandableCell(int row, int col) {
		// Unlike isEmptyCell, this checks neither bounds nor merges.
		if (!sheet.isEmptyCell(row, col)) {
			return true;
		}
		CellFormat currentCF = sheet.getCellFormat(row, col);
		if (defaultCF == null) {
			defaultCF = sheet.getCellFormat(0);
		}
		if (currentCF.getFillColor() != defaultCF.getFillColor()) {
			return true;
		} else if (currentCF.getTopStyle() != defaultCF.getTopStyle()
				|| currentCF.getBottomStyle() != defaultCF.getBottomStyle()
				|| currentCF.getLeftStyle() != defaultCF.getLeftStyle()
				|| currentCF.getRightStyle() != defaultCF.getRightStyle()
				|| currentCF.getDiagStyle() != defaultCF.getDiagStyle())
			return true;
		return false;
	}

	/**
	 * content range around the selected cell <br>
	 * the whole sheet if no content range is found
	 * 
	 * @param selRow selected first row
	 * @param selCol selected first col
	 * @return CVRange
	 */
	public CVRange getSelectedAllRange(int selRow, int selCol) {
		if (sheet == null)
			return null;
		CVRange allRange = new CVRange(selRow, selCol, selRow, selCol);
		if (allRange.isSingleCell()) {
			// Only an empty start cell triggers the neighbour search; a cell with content goes
			// straight to expand.
			if (sheet.isEmptyCell(allRange.getRow1(), allRange.getCol1())) {
				allRange = findRightDown(allRange.getRow1(), allRange.getCol1());
			}
		}

		// 텅상자면 전체 영역 선택
		if (allRange == null) {
			// With no content found nearby, the whole sheet is selected.
			allRange = new CVRange(0, 0, sheet.getMaxRow(), sheet.getMaxCol());
		} else {
			// expand returns null when a single cell cannot grow, so this method may still return
			// null.
			allRange = expand(allRange);
		}
		return allRange;
	}

	/**
	 * set sheet
	 * 
	 * @param sheet
	 */
	public void setSheet(CVSheet sheet) {
		this.sheet = sheet;
		this.defaultCF = null;
	}
}
