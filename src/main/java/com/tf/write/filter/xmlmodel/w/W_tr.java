/*
 * Models one table row (w:tr) and writes it out, either as stored or fitted to a table-wide list
 * of grid column positions. Cells are appended with add_cell, which counts the non-annotation
 * cells, and set_gridColPos then takes one boundary position per real cell plus one. When
 * exportXML receives a grid and boundaries are present, adjustGrid sets gridBefore, gridAfter,
 * wBefore and wAfter and each cell's gridSpan before the row properties and cells are written.
 * Without boundaries, a second path derives spans from each cell's gridCol width instead. The row
 * properties object is shared state: adjustGrid changes it and export then writes it.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.aml.HCellPropContent;
import com.tf.write.util.Converter;

import java.io.IOException;
import java.util.Vector;

public class W_tr implements ITblRow {
    /**
     * Cells in document order, with annotation cells mixed among real ones; adjustGrid may remove
     * leading real cells from this list.
     */
    protected Vector<ITblCell> _cells = new Vector<ITblCell>();
    /**
     * Starts non-null so that adjustGrid and export have an object to write grid settings into;
     * set_trPr can replace it or set it to null.
     */
    protected W_trPr _trPr = new W_trPr();
    protected W_tblPrEx _tblPrEx = null;
    /**
     * Absolute positions of cell boundaries, expected to hold one more entry than there are real
     * cells; null makes the grid export use the width-based path.
     */
    protected Vector<Integer> _gridColPos = null;
    /**
     * Counts only non-annotation cells passed to add_cell. Removals through removeElementAtCell or
     * adjustGrid do not lower it, and set_gridColPos checks the boundary count against it.
     */
    protected int _totalCell = 0;

    /**
     * adjustGrid must run before the row properties are written, because it sets their grid values
     * and each cell's gridSpan.
     */
    private void __write_cells(W_wordDocument doc,
                               SimpleXmlSerializer sxs, Vector<Integer> grid) throws IOException,
        InvalidFormatException {
        adjustGrid(grid);

        if (this.get_trPr() != null) {
            _trPr.exportXML(doc, sxs);
        }

        for (int i = 0; i < this.getCellSize(); i++) {
            ITblCell c = _cells.elementAt(i);
            c.exportXML(doc, sxs);
        }
    }

    /**
     * Used when no boundary positions exist. It walks the cells in order, adds each cell's gridCol
     * width to a running position cnt, and matches cnt to the next grid position within errGap on
     * either side. The matched grid index gives the span, e.g. with lastGrid 1 and a match at
     * index 3, j ends at 4 and the span is 3.
     */
    private void __write_cells_old(W_wordDocument doc,
                                   SimpleXmlSerializer sxs, Vector<Integer> grid) throws IOException,
        InvalidFormatException {
        if (this.get_trPr() != null) {
            _trPr.exportXML(doc, sxs);
        }

        // Matching tolerance: a grid position counts as equal to cnt when it lies within this
        // distance.
        int errGap = (int)(Converter.convert(3, 1f, 0) / 2.0f);

        int gridSpan = 0;
        int lastGrid = 0;
        int gridIndex = 0;
        int prevGrid = 0;

        int cnt = 0;

        for (int i = 0; i < this.getCellSize(); i++) {
            // Every cell is cast to W_tc, so this path expects no other ITblCell kind here.
            W_tc cell = (W_tc)_cells.elementAt(i); // TODO: annot cell인 경우는 어떻게...
            if (cell != null) {
                cnt += cell.get_tcPr().get_gridCol();
                int j = 0;
                // If no grid position matches, the loop ends with j equal to grid.size() and
                // gridIndex holding the last position tried, so the cell spans the rest of the
                // grid.
                for (j = lastGrid; j < grid.size(); j++) {
                    gridIndex = (int)grid.elementAt(j);
                    if (cnt >= gridIndex - errGap && cnt <= gridIndex + errGap) {
                        // Step past the matched index so that j - lastGrid also counts the matched
                        // column and the next cell's search starts after it.
                        j++;
                        break;
                    }
                }
                // Snap the cell width to the distance between the matched grid position and the
                // one matched for the previous cell.
                cell.get_tcPr().set_gridCol(gridIndex - prevGrid);
                int curGridSpan = j - lastGrid;

                if (Debug.DEBUG) {
                    Debug.ASSERT(curGridSpan > 0, "gridSpan: " + curGridSpan, true);
                }

                cell.get_tcPr().set_gridSpan(curGridSpan);
                // Keep the span in the annotation's own cell properties equal to the cell's span.
                if (cell.get_tcPr().get_annotation() != null) {
                    if (cell.get_tcPr().get_annotation().getContent() instanceof HCellPropContent) {
                        if (((HCellPropContent)cell.get_tcPr().get_annotation().getContent())
                            .get_tcPr() != null) {
                            ((HCellPropContent)cell.get_tcPr().get_annotation().getContent())
                                .get_tcPr().set_gridSpan(curGridSpan);
                        }
                    }
                }

                gridSpan += curGridSpan;
                cell.exportXML(doc, sxs);

                lastGrid = j;
                prevGrid = gridIndex;
            }
        }

    }

    /**
     * Counts real cells only, because annotation cells have no boundary entry in _gridColPos.
     */
    private int countCells() {
        int count = 0;
        for (int i = 0; i < this.getCellSize(); i++) {
            if (!(_cells.elementAt(i).is_aml_annotation())) {
                count++;
            }
        }
        return count;
    }

    public void add_cell(ITblCell cell) {
        _cells.addElement(cell);
        if (!cell.is_aml_annotation()) _totalCell++;
    }

    /**
     * Fits this row onto the table grid in four steps. It finds the grid index where the row
     * starts (grid_length) and sets gridBefore, removes real cells that have no boundary entry,
     * gives each real cell a gridSpan by matching its end boundary to a grid position, and sets
     * gridAfter. Grid entries are absolute positions, with grid.elementAt(0) as the table start.
     * _gridColPos must be non-null.
     */
    public void adjustGrid(Vector<Integer> grid) {
        int grid_length = 0;
        {
            int gridCount = 0;
            int cntGridBefore = 0;
            // When the row has a leading width, look for the grid offset from grid[0] that matches
            // it; spacing of type 3 adds three times the spacing to that width.
            if ( get_trPr() != null && get_trPr().get_wBefore() != null && get_trPr().get_wBefore().get_w() != 0 ) {
                int firstwidth = get_trPr().get_wBefore().get_w();
                int tblCellSpacingType = get_trPr().get_tblCellSpacingType() != null && get_trPr().get_tblCellSpacing() != null?get_trPr().get_tblCellSpacingType():0;
                int tblCellSpacing = tblCellSpacingType == 3 ?get_trPr().get_tblCellSpacing():0;
                firstwidth += tblCellSpacing * 3;
                // If firstwidth exceeds every offset, the loop ends without a break, leaving
                // grid_length at 0 and gridBefore unset.
                for ( int i = 0; i < grid.size(); i ++ ) {
                    int gridWidth = grid.elementAt(i) - grid.elementAt(0);
                    if ( firstwidth == gridWidth ) {
                        cntGridBefore = i - 0;
                        get_trPr().set_gridBefore(cntGridBefore);
                        grid_length = i;
                        break;
                    } else if ( firstwidth >= gridWidth ) {
                        continue;
                    } else {
                        int temp_width = 0;
                        if ( i - 1 < 0 ) {
                            temp_width = grid.elementAt(0);
                        } else {
                            temp_width = grid.elementAt(i - 1) - grid.elementAt(0);
                            int temp_total = firstwidth - temp_width;
                            int total_diff = gridWidth - firstwidth;
                            // Choose whichever neighbouring offset is nearer. For example, offsets
                            // 0, 500 and 1200 with firstwidth 800 give temp_total 300 and
                            // total_diff 400, so i drops to 1 and gridBefore becomes 1. A tie
                            // keeps the larger index.
                            if ( temp_total < total_diff ) {
                                i--;
                            }
                        }
                        cntGridBefore = i - 0;
                        get_trPr().set_gridBefore(cntGridBefore);
                        grid_length = i;
                        break;
                    }
                }
            } else {
                // Without a leading width, count the grid positions that lie before the first
                // cell's start. For example, grid 0, 400, 900 with a start of 400 gives gridCount
                // 1, so gridBefore is 1, the wBefore width is 400 and grid_length is 1.
                int width = _gridColPos.elementAt(0);  // 행의 첫 번째 셀 위치
                for ( int i = 0; i < grid.size(); i ++ ) {
                    int gridWidth = grid.elementAt(i);
                    if ( width <= gridWidth ) {
                        if ( gridCount > 0 ) {
                            _trPr.set_gridBefore(gridCount);
                            int grid_s = grid.elementAt(gridCount);
                            int grid_first = grid.elementAt(0);
                            int before_gird = grid_s - grid_first;
                            W_wBefore w_Before = new W_wBefore(3,before_gird);
                            _trPr.set_wBefore(w_Before);
                        }
                        grid_length = i;
                        break;
                    } else if ( width > gridWidth ) {
                        gridCount ++;
                    }
                }
            }
        }
        // With fewer boundaries than real cells plus one, real cells are dropped from the front,
        // skipping annotation cells, until the counts agree; e.g. 4 real cells and 4 boundaries
        // remove the first real cell. cellIdx moves only past annotations, because a removal
        // shifts the next cell into that index.
        if ( get_gridColPos().size() < (countCells() + 1) ) {
            int cellAddCnt = (countCells()+1) - get_gridColPos().size();
            int cellIdx = 0;
            while ( cellAddCnt > 0 ) {
                if ( !(_cells.elementAt(cellIdx).is_aml_annotation()) ) {
                    _cells.removeElementAt(cellIdx);
                    cellAddCnt--;
                } else {
                    cellIdx++;
                }
            }
        }
        int cellAdjust = 0;
        for (int i = 0 ; i < this.getCellSize(); i++) {
            ITblCell cell = _cells.elementAt(i);
            if (!(cell.is_aml_annotation())) { // TODO: annot cell인 경우는 어떻게...
                W_tc tc_cell = (W_tc)cell;
                // i - cellAdjust is this cell's position among real cells, so adding 1 picks its
                // end boundary.
                int cellEnd = get_gridColPos().elementAt(i-cellAdjust+1);
                // Only an exact match counts; without one, the cell keeps its previous gridSpan
                // and grid_length does not move. For example, grid_length 1, grid 0, 400, 900,
                // 1500 and cellEnd 1500 give a span of 2 and move grid_length to 3.
                for ( int j = grid_length; j < grid.size(); j ++ ) {
                    int grid_width = grid.elementAt(j);
                    if ( cellEnd == grid_width ) {
                        tc_cell.get_tcPr().set_gridSpan(j-grid_length);
                        if (tc_cell.get_tcPr().get_annotation() != null) {
                            if (tc_cell.get_tcPr().get_annotation().getContent() instanceof HCellPropContent) {
                                if (((HCellPropContent)tc_cell.get_tcPr().get_annotation().getContent()).get_tcPr()
                                    != null) {
                                    ((HCellPropContent)tc_cell.get_tcPr().get_annotation().getContent())
                                        .get_tcPr().set_gridSpan(j-grid_length);
                                }
                            }
                        }
                        grid_length = j;
                        break;
                    } else {
                        continue;
                    }
                }
            }
            else {
                cellAdjust++;
            }
        }

        // Without an explicit wAfter, count from the right the grid positions past the row's last
        // boundary, and store that count with the matching trailing width. Otherwise gridAfter is
        // the number of grid columns after the last matched cell end, e.g. 4 grid positions and
        // grid_length 2 give 1.
        if ( get_trPr() == null || get_trPr().get_wAfter() == null ) {
            int rowEnd = _gridColPos.elementAt(_gridColPos.size()-1);  // 행의 마지막 셀 끝 위치
            int gridafterCount = 0;
            for ( int i = grid.size() - 1; i >= 0; i-- ) {
                int grid_0 = grid.elementAt(i);
                if ( rowEnd >= grid_0 ) {
                    if ( gridafterCount > 0 ) {
                        _trPr.set_gridAfter(gridafterCount); // 행의 끝이 마지막 grid보다 앞에 있으면 gridAfter 설정
                        int after_width = grid.elementAt(grid.size()-1) - grid.elementAt(i);
                        W_wAfter wAfter = new W_wAfter(3,after_width);
                        _trPr.set_wAfter(wAfter);
                    }
                    break;
                } else if ( rowEnd < grid_0 ) {
                    gridafterCount ++;
                }
            }
        } else {
            get_trPr().set_gridAfter(grid.size()-1 - grid_length);
        }
    }

    /**
     * Writes the row as stored, without fitting it to a grid; table property exceptions are
     * written before the row properties.
     */
    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer sxs) throws InvalidFormatException,
        IOException {
        sxs.writeStartElement("w:tr");
        if (_tblPrEx != null) {
            _tblPrEx.exportXML(doc, sxs);
        }

        if (this.get_trPr() != null) {
            _trPr.exportXML(doc, sxs);
        }
        for (int i = 0; i < this.getCellSize(); i++) {
            ITblCell c = _cells.elementAt(i);
            c.exportXML(doc, sxs);
        }
        sxs.writeEndElement();
    }

    /**
     * Chooses the fitting method by whether boundary positions were supplied.
     */
    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer sxs, Vector<Integer> grid) throws IOException,
        InvalidFormatException {
        sxs.writeStartElement("w:tr");
        if (_tblPrEx != null) {
            _tblPrEx.exportXML(doc, sxs);
        }

        if (this.get_gridColPos() != null) {
            __write_cells(doc, sxs, grid);
        } else { // gridColPos 값이 없는 경우
            __write_cells_old(doc, sxs, grid);
        }

        sxs.writeEndElement();
    }

    public ITblCell getCell(int i) {
        return _cells.elementAt(i);
    }

    public int getCellSize() {
        return _cells.size();
    }

    public Vector<Integer> get_gridColPos() {
        return _gridColPos;
    }

    public W_tblPrEx get_tblPrEx() {
        return _tblPrEx;
    }

    public W_trPr get_trPr() {
        return _trPr;
    }

    /**
     * A row is never an annotation, so callers that skip annotations always keep rows.
     */
    @Override
    public boolean is_aml_annotation() {
        return false;
    }

    /**
     * Removes by index without changing _totalCell.
     */
    public void removeElementAtCell(int index) {
        _cells.removeElementAt(index);
    }

    /**
     * The boundaries must number one more than the real cells added so far: the start of the first
     * cell plus the end of each cell. This is checked only in debug builds.
     */
    public void set_gridColPos(Vector<Integer> value) {
        if (JDebug.DEBUG) {
            JDebug.ASSERT(value.size() == (this._totalCell+1),
                                    "gridColPos 값이 적절하지 않습니다.", true);
        }

        _gridColPos = value;
    }

    public void set_tblPrEx(W_tblPrEx value) {
        _tblPrEx = value;
    }

    public void set_trPr(W_trPr value) {
        _trPr = value;
    }
}
