package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IEndFragmentElt;
import com.tf.write.util.Converter;

import java.io.IOException;
import java.util.Vector;

/**
 * The W_tbl class is the holder class, which contains table grid information and the vector of table rows.
 */
public class W_tbl implements IParaLevelElement, IEndFragmentElt {

    W_tblPr _tblPr = null;

    Vector<ITblRow> _rows = new Vector<ITblRow>();

    W_tblGrid _tblGrid = null;

    /**
     * When set, a StartFragment or EndFragment processing instruction is written just outside the
     * w:tbl element.
     */
    private boolean startFragment = false;

    private boolean endFragment = false;

    /**
     * Adds a table row to this table.
     * 
     * @param row the table row added to this table
     */
    public void add_row(ITblRow row) {
        _rows.addElement(row);
    }

    /**
     * Gets the count of table rows added to this table.
     * 
     * @return the count of table rows
     */
    public int count_row() {
        return _rows.size();
    }

    /**
     * Writes this table to a file with the XML format.
     * 
     * @param out the output stream that writes this table
     * @exception InvalidFormatException if this table is not in the compatible format
     * @exception IOException if any io related problems occurs
     */
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer out) throws InvalidFormatException, IOException {
        if (startFragment) {
            out.writeProcessingInstruction("StartFragment");
        }

        out.writeStartElement("w:tbl");

        if (Debug.DEBUG) {
            Debug.ASSERT(_tblPr != null, "The table property isn't initialized.(null)", true);
        }

        if (_tblPr != null) {
            _tblPr.exportXML(doc, out);
        }

        // A grid that already holds widths is written as is. Otherwise the grid is rebuilt from
        // the rows' cell positions on every export.
        if (_tblGrid != null && _tblGrid.getTableGrid() != null) {
            _tblGrid.exportXML(doc, out);

            for (int rNo = 0; rNo < _rows.size(); rNo++) {
                _rows.elementAt(rNo).exportXML(doc, out);
            }
        } else {
            // create columnsInfo from cells in tr
            Vector<Integer> columnsInfo = new Vector<Integer>();
            _tblGrid = new W_tblGrid();
            // Requires at least one row, and the first row must be a W_tr. Only that row decides
            // which rebuild path is taken.
            if (((W_tr) _rows.elementAt(0)).get_gridColPos() != null) {
                makeSpanInfo(columnsInfo);
                _tblGrid.write_tblGrid(out, columnsInfo);
            } else { // file was opend with old version, pos info was no build
                makeSpanInfo_old(columnsInfo);
                _tblGrid.write_tblGrid_old(out, columnsInfo);
            }

            for (int rNo = 0; rNo < _rows.size(); rNo++) {
                // Rows receive the merged boundary list so their cells can be laid against the
                // rebuilt grid.
                _rows.elementAt(rNo).exportXML(doc, out, columnsInfo);
            }

            // The rebuilt grid is dropped, so a later export derives it again from the current
            // rows.
            _tblGrid = null;
        }

        out.writeEndElement();

        if (endFragment) {
            out.writeProcessingInstruction("EndFragment");
        }
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer out, W_sectPr sectPr) throws IOException, InvalidFormatException {
        exportXML(doc, out);
    }

    /**
     * Gets the row specified by the parameter.
     * 
     * @param row_index the row index
     * @return the table row specified by the row index or null if the row index is larger than the row count of this table
     */
    public W_tr get_row(int row_index) {
        // Indexes past the end give null, but a negative index still throws from Vector.elementAt.
        return (row_index > _rows.size() - 1) ? null : (W_tr) _rows.elementAt(row_index);
    }

    public W_tblGrid get_tblGrid() {
        return _tblGrid;
    }

    public W_tblPr get_tblPr() {
        return _tblPr;
    }

    /**
     * Merges every row's grid column positions into one ascending list without duplicates,
     * skipping annotation rows. Rows at 0, 100, 300 and 0, 200, 300 give 0, 100, 200, 300. Stops
     * at the first row without positions, leaving the list partly built.
     */
    public void makeSpanInfo(Vector<Integer> columnsInfo) {

        for (int rNo = 0; rNo < _rows.size(); rNo++) {
            if (!_rows.elementAt(rNo).is_aml_annotation()) {
                W_tr row = (W_tr) _rows.elementAt(rNo);
                int index = 0;
                int grid_pos;
                if (row.get_gridColPos() != null) {

                    for (int cNo = 0; cNo < row.get_gridColPos().size(); cNo++) {
                        grid_pos = row.get_gridColPos().elementAt(cNo);

                        // The scan resumes where the previous cell stopped, so each row's
                        // positions must already be ascending.
                        for (; index < columnsInfo.size(); index++) {
                            int pos = columnsInfo.elementAt(index);
                            if (grid_pos < pos) {
                                columnsInfo.insertElementAt(new Integer(grid_pos), index);
                                break;
                            } else if (grid_pos == pos) {
                                break;
                            }
                        }
                        // 큰값이므로 맨끝에
                        if (index == columnsInfo.size()) {
                            columnsInfo.addElement(new Integer(grid_pos));
                        }
                    }
                } else {
                    return; // 이전버전 파일이면 grid_pos 정보가 없다.
                }
            }
        }
    }

    /**
     * Sums each row's gridCol widths into right-edge positions, so widths 100 and 200 give edges
     * 100 and 300; no left edge of 0 is added. A position within margin of an existing one counts
     * as the same boundary, and the existing value is kept.
     */
    public void makeSpanInfo_old(Vector<Integer> columnsInfo) {

        int grid_pos;
        // Half of what Converter.convert returns for these arguments, used as the matching
        // tolerance below.
        int margin = (int) (Converter.convert(3, 1.0f, 0) / 2);

        for (int rNo = 0; rNo < _rows.size(); rNo++) {
            if (!_rows.elementAt(rNo).is_aml_annotation()) {
                W_tr row = (W_tr) _rows.elementAt(rNo);
                int index = 0;

                grid_pos = 0;

                for (int cNo = 0; cNo < row.getCellSize(); cNo++) {
                    W_tc cell = (W_tc) row.getCell(cNo);

                    if (Debug.DEBUG) {
                        Debug.ASSERT(cell.get_tcPr().get_gridCol() != null, true);
                    }

                    // Each cell must carry a gridCol value; a null one fails on intValue.
                    grid_pos += cell.get_tcPr().get_gridCol().intValue();

                    for (; index < columnsInfo.size(); index++) {
                        int pos = columnsInfo.elementAt(index);
                        if ((grid_pos >= (pos - margin)) && (grid_pos <= (pos + margin))) {
                            break;
                        } else if (grid_pos < pos) {
                            columnsInfo.insertElementAt(new Integer(grid_pos), index);
                            break;
                        }
                    }

                    if (index == columnsInfo.size()) { // 큰값이므로 맨끝에
                        columnsInfo.addElement(new Integer(grid_pos));
                    }
                }
            }
        }
    }

    @Override
    public void setEndFragment(boolean endFragment) {
        this.endFragment = endFragment;
    }

    @Override
    public void setStartFragment(boolean startFragment) {
        this.startFragment = startFragment;
    }

    public void set_tblGrid(W_tblGrid tblGrid) {
        _tblGrid = tblGrid;
    }

    public void set_tblPr(W_tblPr tblPr) {
        _tblPr = tblPr;
    }
}
