/*
 * Writes the w:tblGrid element of a table as gridCol widths, taken either from the table's stored
 * grid or from a vector of column edges. When the table properties carry an annotation, a
 * tblGridChange record holding the earlier column widths is nested inside the same w:tblGrid
 * before it closes. All paths end in the private exportTableGrid.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.aml.HTableGridPropContent;
import com.tf.write.filter.xmlmodel.w.W_tbl;

import java.io.IOException;
import java.util.Vector;

public class DocxW_tblGridExporter {

    /**
     * Reads tbl.get_tblGrid() and its annotation without null checks, so both must be set. The id
     * falls back to "0" when absent. Earlier widths are written only when the annotation content
     * is an HTableGridPropContent holding a grid with a width array; otherwise an empty inner
     * w:tblGrid is written.
     */
    public static void exportAnnotationFormatting(SimpleXmlSerializer xsw, W_tbl tbl) throws InvalidFormatException, IllegalArgumentException,
            IllegalStateException, IOException {
        xsw.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblGridChange");
        if (tbl.get_tblPr().get_annotation().get_id() != null) {
            xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", tbl.get_tblPr().get_annotation().get_id());
        } else {
            xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", "0");
        }
        // Unlike the id attribute, these names are written in prefixed "w:" form rather than
        // namespace-plus-local-name form.
        xsw.writeStartElement("w:tblGrid");
        if (!(tbl.get_tblGrid().get_annotation().getContent() == null)) {
            if (tbl.get_tblGrid().get_annotation().getContent() instanceof HTableGridPropContent) {
                if (((HTableGridPropContent) tbl.get_tblGrid().get_annotation().getContent()).get_tblGrid() != null) {
                    if (((HTableGridPropContent) tbl.get_tblGrid().get_annotation().getContent()).get_tblGrid().getTableGrid() != null) {
                        int[] tableGrid = ((HTableGridPropContent) tbl.get_tblGrid().get_annotation().getContent()).get_tblGrid().getTableGrid();
                        for (int val : tableGrid) {
                            // write cell info
                            xsw.writeStartElement("w:gridCol");
                            xsw.writeAttribute("w:w", Integer.toString(val));
                            xsw.writeEndElement();
                        }
                    }
                }
            }
        }
        // The first end closes the inner w:tblGrid and the second closes tblGridChange.
        xsw.writeEndElement();
        xsw.writeEndElement();
    }

    /**
     * Uses the widths stored on the table's own grid.
     */
    public static void exportDocx(SimpleXmlSerializer xsw, W_tbl tbl) throws InvalidFormatException, IllegalArgumentException,
            IllegalStateException, IOException {

        exportTableGrid(xsw, tbl);
    }

    /**
     * grid holds the increasing right edges of the columns, measured from 0 as
     * W_tbl.makeSpanInfo_old builds them, and neighbouring entries are subtracted to get column
     * widths. For example, 1440, 4320 gives 1440 and 2880. An empty grid writes nothing at all.
     */
    public static void exportDocx(SimpleXmlSerializer xsw, W_tbl tbl, Vector<Integer> grid) throws InvalidFormatException, IllegalArgumentException,
            IllegalStateException, IOException {
        if (grid.size() != 0) {
            // vincelposs holds the previous right edge; starting it at 0 makes the first width
            // equal the first edge.
            int vincelposs = 0;
            int vintmpgrid;

            int[] vtr_gridCol = new int[grid.size()];

            for (int vincolgridcnt = 0; vincolgridcnt < grid.size(); vincolgridcnt++) {
                vintmpgrid = grid.elementAt(vincolgridcnt);
                vtr_gridCol[vincolgridcnt] = vintmpgrid - vincelposs;
                vincelposs = vintmpgrid;
            }

            exportTableGrid(xsw, tbl, vtr_gridCol);
        }
    }

    /**
     * export table grid
     * 
     * @param xsw
     * @param tbl
     * @throws InvalidFormatException
     * @throws IllegalArgumentException
     * @throws IllegalStateException
     * @throws IOException
     */
    public static void exportTableGrid(SimpleXmlSerializer xsw, W_tbl tbl) throws InvalidFormatException, IllegalArgumentException,
            IllegalStateException, IOException {

        // The stored grid must be non-null; its widths are written unchanged.
        exportTableGrid(xsw, tbl, tbl.get_tblGrid().getTableGrid());
    }

    /**
     * Each width becomes one gridCol with a w:w attribute. The change record is added after all
     * columns and before w:tblGrid closes, so it sits inside the grid element.
     */
    private static void exportTableGrid(SimpleXmlSerializer xsw, W_tbl tbl, int[] tableGrid) throws InvalidFormatException, IllegalArgumentException,
            IllegalStateException, IOException {

        // One gridCol per width, written as given.
        xsw.writeStartElement("w:tblGrid");
        for (int val : tableGrid) {
            xsw.writeStartElement("w:gridCol");

            xsw.writeAttribute("w:w", Integer.toString(val));

            xsw.writeEndElement();
        }
        // tblPr is dereferenced here as well, so a table reaching this point must have table
        // properties.
        if (tbl.get_tblPr().get_annotation() != null) {
            exportAnnotationFormatting(xsw, tbl);
        }
        xsw.writeEndElement();
    }

}
