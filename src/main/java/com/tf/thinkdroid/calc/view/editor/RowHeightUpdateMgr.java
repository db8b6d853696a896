package com.tf.thinkdroid.calc.view.editor;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.thinkdroid.calc.util.CalcUtils;

/**
 * Row의 기본 높이를 업데이트하는 클래스.
 */
public class RowHeightUpdateMgr extends AbstractRowHeightUpdateMgr
{
	public RowHeightUpdateMgr(CVBook _book)
	{
		super(_book);
	}

	/**
	 * 행에 있는 셀들의 최대 높이를 구한다.
	 * @param _row CVRow
	 * @param _row_idx int
	 */
	protected short getMaxCellHeight(CVRow _row, int _row_idx)
	{
		// Starts at 0, so a row whose cells are all null or empty yields 0. Callers either fall
		// back to the default row height or take the larger of the two.
		int maximumHeight = 0;
		int startcol = _row.getFirstCol();
		int lastcol = _row.getLastCol();
		short cellFmtIndex;
		int maxCellHeight;

		for(int c=startcol; c<=lastcol; ++c)
		{
			ICell cell = m_sheet.getCell(_row_idx,c);

			if(cell == null || cell.isEmptyCell())
			{
				continue;
			}

			// also consider alignment, wrapText option
			cellFmtIndex = m_sheet.getCellFormatIndex(_row_idx,c);
			CellFormat theFmt = m_sheet.getCellFormat(cellFmtIndex);

			// merged cell: use its format height only when the merge spans a single row
			if( theFmt.isMerged())
			{

				if(_row==null)
				{
					maxCellHeight = m_sheet.getDefaultRowHeight();
				}
				else
				{
					maxCellHeight = m_sheet.getDefaultRowHeight();
					CVRange range = m_sheet.getMergedCells().getMergeRange(_row_idx,c);

					if(range!=null)
					{
						if(range.getRowCount()==1)
						{
							maxCellHeight = getRowHeightOfCellFormat(cellFmtIndex);
						}
					}


					// no need to calculate the cells within the merged range
					if(range!=null)
					{
						// Jump to the merge's last column so the loop's ++c resumes after the
						// merged block. A merge spanning several rows contributes only the default
						// height.
						c=range.getCol2();
					}
				}

				if(maximumHeight <maxCellHeight)
				{
					maximumHeight = maxCellHeight;
				}
				continue;
			}
			int allCellWidth;
			int lastCol;
			// horizontal-across alignment: use the width of all the spanned columns
			if( theFmt.getHAlign()==268435456)
			{
				lastCol = m_sheet.getLastHacrossColIndex(_row_idx, c);
				allCellWidth = m_sheet.getColInfoMgr().getAggregateColWidthIgnoreHIdden(c, lastCol);
			}
			else
			{
				allCellWidth = m_sheet.getColInfoMgr().getColWidthIgnoreHidden(c);
				lastCol = c;
			}

			if(allCellWidth == 0)
			{
				// 너비가 0이면 표준 column width 사용
				allCellWidth = m_sheet.getColInfoMgr().getViewStandardColWidth(1.0F);
			}

			// 마진 계산
			allCellWidth = getMarginIgnoredWidth(theFmt, allCellWidth);
			ICell theCell = m_sheet.getCell(_row_idx,c);

			boolean isWrapped = CalcUtils.isWrap(theCell, theFmt);

			Strun[] struns = m_sheet.getCellStruns(_row_idx,c);

			if( isWrapped ) // 값에 따라서 자동으로 높이 조절 된다.
			{
				if( struns!=null )
				{
					maxCellHeight = (int) (getWrappedDesiredHeight(theCell, theFmt, allCellWidth, struns) + getDefaultMargin());
				}
				else
				{
					maxCellHeight = (int) (getWrappedDesiredHeight( theCell, theFmt, allCellWidth ) + getDefaultMargin());
				}
			}
			else
			{
				if( struns!=null )
				{
					maxCellHeight = (int) (getDesiredHeight( theCell, theFmt, allCellWidth, struns ) + getDefaultMargin());
				}
				else
				{
					maxCellHeight = (int) (getRowHeightOfCellFormat(cellFmtIndex) + getDefaultMargin());
				}
			}

			// Skip the columns covered by a horizontal-across span so they are not measured again
			// as separate cells.
			c=lastCol;

			if(maximumHeight <maxCellHeight)
			{
				maximumHeight = maxCellHeight;
			}
		}

		// Heights above 32767 wrap when narrowed to short.
		return (short)maximumHeight;
	}

	protected void updateRowHeight(int _row_1, int _row_2)
	{
		_row_1 = Math.max(_row_1, m_sheet.getFirstRow());
		_row_2 = Math.min(_row_2, m_sheet.getLastRow());

		CVRow _row;
		for(int r = _row_1; r<=_row_2; ++r)
		{
			_row = m_sheet.get(r);
			if(_row == null)
			{
				// Rows missing inside the range are created. They get m_sMaxColHeight only while
				// the default height is synced, and count as an update either way.
				_row = m_sheet.newRow(r);

				if (!m_sheet.isDefaultUnSynced()) {
					_row.setSize(m_sMaxColHeight);
				}
				isUpdated = true;
				continue;
			}

			// 싱크가 해제된 행은 패스
			if (_row.isUnSync()) {
				continue;
			}

			// 셀의 최대 사이즈를 구함
			short desired;
			if(_row.isFormatted())
			{
				// A formatted row takes the larger of its cells' height and its own format height.
				// If both are 0, it falls back to the sheet default.
				desired = (short)Math.max(getMaxCellHeight(_row, r), getRowHeightOfCellFormat(_row.getCellFormatIndex()));
				if(desired == 0)
					desired = m_sheet.getDefaultRowHeight();
			}
			else
			{

				// 셀, 컬럼의 사이즈에서 디폴트 사이즈를 구해서 row 사이즈로 세팅함
				desired = (short)Math.max(m_sheet.getDefaultRowHeight(), Math.max(getMaxCellHeight(_row, r), getMaxColInfoHeight(_row, r)));
			}

			// Writing only on change keeps isUpdated false when every height already matches.
			if(desired != _row.getSize())
			{
				_row.setSize(desired);
				isUpdated = true;
			}
		}
	}

	/**
	 * 셀 범위로 부터 행의 높이를 다시 구한다.
	 * @param range CVRange
	 */
	protected void updateRowHeightForWholeCols(CVRange range)
	{
		int first = m_sheet.getFirstRow();
		int last = m_sheet.getLastRow();

		// default row의 사이즈 조정
		if (range.isWholeSheet(m_book) || !m_sheet.isDefaultUnSynced()) {
			// This runs before the empty-sheet return, so even a sheet without rows gets the new
			// default height.
			m_sheet.setDefaultRowHeightInTwips(m_sMaxColHeight);
		}

		// 시트가 비었는지 확인
		if(first == -1) {
			return;
		}

		// 시트의 각 행 높이를 갱신
		CVRow row;
		for(int ii=first; ii<=last; ++ii)
		{
			row = m_sheet.get(ii);
			if(row == null || row.isUnSync()) {
				continue;
			}

			// Unlike updateRowHeight, missing rows are not created here, and isUpdated is set even
			// when no size changed.
			row.setSize(getDesiredRowHeight(ii));
		}
		isUpdated = true;
	}
}
