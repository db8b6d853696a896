/*
 * Writes a w:tbl element: table properties first, then the column grid, then every row in index
 * order. When the table has a stored grid, that grid is written directly and the rows receive a
 * null grid. Otherwise a span vector is built from the rows, used for the grid and handed on to
 * each row exporter.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.xmlmodel.w.W_tbl;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.util.Vector;

public class DocxW_tblExporter {

    public static void exportDocx(DocxDirectExporter docx, SimpleXmlSerializer xsw, W_tbl tbl, W_wordDocument doc)
            throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
        xsw.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tbl");

        // tblPr is written without a null check, so every table must carry one.
        DocxW_tblPrExporter.exportDocx(xsw, tbl.get_tblPr(), doc);

        Vector<Integer> grid = null;

        if (tbl.get_tblGrid() != null) {
            DocxW_tblGridExporter.exportDocx(xsw, tbl);
        } else {
            // no grid stored: build the span info from the rows
            grid = new Vector<Integer>();
            // Row 0 decides which span builder runs, so this branch needs at least one row. When
            // gridColPos is set, makeSpanInfo fills grid and the table's own grid is exported.
            if (tbl.get_row(0).get_gridColPos() != null) {
                tbl.makeSpanInfo(grid);
                DocxW_tblGridExporter.exportDocx(xsw, tbl);
            } else {
                tbl.makeSpanInfo_old(grid);

                DocxW_tblGridExporter.exportDocx(xsw, tbl, grid);
            }
        }

        for (int i = 0, nRow = tbl.count_row(); i < nRow; i++) {
            // grid is null here whenever a stored grid existed, so row exporters must accept a
            // null grid.
            DocxW_trExporter.exportDocx(docx, xsw, tbl.get_row(i), doc, grid);
        }
        xsw.writeEndElement();
    }
}
