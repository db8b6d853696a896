/*
 * Holds a table's column widths as an int array and writes them as a w:tblGrid element with one
 * w:gridCol per width. The widths come either from setTableGrid or from write_tblGrid and
 * write_tblGrid_old. Those two turn sorted column boundary positions into widths by taking
 * differences, then write the grid at once through writeTableGrid. An annotation can be kept in a
 * property table under a fixed key.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.PropertyKey;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class W_tblGrid {

    private static final PropertyKey PROP_KEY_annotation = new PropertyKey("annotation", null);

    /**
     * Keyed by PropertyKey; only the annotation key is read or written in this class.
     */
    private Hashtable __properties = new Hashtable();

    int[] tableGrid = null;

    public W_tblGrid() {
        super();
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer out) throws IOException, InvalidFormatException {
        writeProperties(doc, out);
    }

    public int[] getTableGrid() {
        return tableGrid;
    }

    public AML_annotation get_annotation() {
        return (AML_annotation) __properties.get(PROP_KEY_annotation);
    }

    public void setTableGrid(int[] tableGrid) {
        this.tableGrid = tableGrid;
    }

    /**
     * set annotation
     */
    public void set_annotation(AML_annotation val) {
        __properties.put(PROP_KEY_annotation, val);
    }

    /**
     * Needs tableGrid to be set first; W_tbl calls exportXML only after getTableGrid() returned
     * non-null.
     */
    public void writeProperties(W_wordDocument doc, SimpleXmlSerializer out) throws IOException, InvalidFormatException {

        out.writeStartElement("w:tblGrid");

        for (int i = 0; i < tableGrid.length; i++) {
            out.writeStartElement("w:gridCol");
            out.writeAttribute("w:w", Integer.toString(tableGrid[i]));
            out.writeEndElement();
        }

        out.writeEndElement();
    }

    /**
     * Writes the given grid; it replaces the stored grid only when one is already set.
     */
    public void writeTableGrid(SimpleXmlSerializer out, int[] grid) throws IOException {
        out.writeStartElement("w:tblGrid");

        for (int i = 0; i < grid.length; i++) {
            out.writeStartElement("w:gridCol");

            out.writeAttribute("w:w", Integer.toString(grid[i]));

            out.writeEndElement();
        }

        out.writeEndElement();
        if (getTableGrid() != null) {
            setTableGrid(grid);
        }
    }

    /**
     * The first position serves as the left edge, so n positions give n-1 widths: [0, 1440, 2880]
     * gives [1440, 1440]. An empty list writes nothing and leaves tableGrid as it was.
     */
    public void write_tblGrid(SimpleXmlSerializer out, Vector<Integer> columnsInfo) throws IOException {
        if (columnsInfo.size() == 0) {
            return;
        }

        int prev = columnsInfo.elementAt(0);
        tableGrid = new int[columnsInfo.size() - 1];
        int curr;
        int index = 0;

        for (int cNo = 1; cNo < columnsInfo.size(); cNo++) {
            curr = columnsInfo.elementAt(cNo);
            tableGrid[index++] = (curr - prev);
            prev = curr;
        }

        writeTableGrid(out, tableGrid);
    }

    /**
     * Here the list holds only right edges measured from 0, so each position gives one width:
     * [1440, 2880] gives [1440, 1440].
     */
    public void write_tblGrid_old(SimpleXmlSerializer out, Vector<Integer> columnsInfo) throws IOException {
        if (columnsInfo.size() == 0) {
            return;
        }

        int prev = 0;
        tableGrid = new int[columnsInfo.size()];
        int curr;
        int index = 0;
        for (int cNo = 0; cNo < columnsInfo.size(); cNo++) {
            curr = columnsInfo.elementAt(cNo);
            tableGrid[index++] = (curr - prev);
            prev = curr;
        }

        writeTableGrid(out, tableGrid);
    }
}
