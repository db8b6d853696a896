/*
 * Writes a section's properties as a WordprocessingML sectPr element. exportDocx emits the
 * children in a fixed sequence and ends with any sectPrChange, whose body is a recursive
 * exportDocx of the earlier section properties. Some children are written by model objects' own
 * exportXML with the document, some by private helpers here, and the rest by the header, border
 * and text direction exporters. The DocxDirectExporter is used only by the header and footer
 * exporter and is passed along through the recursion.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.type.StChaperSep;
import com.tf.write.filter.docx.ex.type.StDocGrid;
import com.tf.write.filter.docx.ex.type.StLineNumberRestart;
import com.tf.write.filter.docx.ex.type.StNumberFormat;
import com.tf.write.filter.docx.ex.type.StPageBorderDisplay;
import com.tf.write.filter.docx.ex.type.StPageBorderOffset;
import com.tf.write.filter.docx.ex.type.StPageBorderZOrder;
import com.tf.write.filter.docx.ex.type.StSectionMark;
import com.tf.write.filter.xmlmodel.aml.HSectPropContent;
import com.tf.write.filter.xmlmodel.w.W_docGrid;
import com.tf.write.filter.xmlmodel.w.W_hdr;
import com.tf.write.filter.xmlmodel.w.W_lnNumType;
import com.tf.write.filter.xmlmodel.w.W_pgBorders;
import com.tf.write.filter.xmlmodel.w.W_pgNumType;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.util.Vector;

public class DocxW_sectPrExporter {
    
	/**
	 * Unlike the run property exporter, there is no null or empty guard. A sectPr element is
	 * written even when no child is set, and a null sectPrElement throws NullPointerException at
	 * the first getter. get_headers and get_footers are sized directly, so they must not return
	 * null. Output order follows the call order below.
	 */
	public static void exportDocx(DocxDirectExporter dDE, SimpleXmlSerializer xmls, W_sectPr sectPrElement, W_wordDocument wdoc)
        throws InvalidFormatException, DocxExportException, IOException {

        xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sectPr");

        // get_type returns a boxed value that is unboxed into exportW_type's int parameter; the
        // null check avoids a NullPointerException there.
        if (sectPrElement.get_type() != null) {
            exportW_type(xmls, sectPrElement.get_type());
        }

        sectPrElement.write_bidi(xmls);

        if (sectPrElement.get_cols() != null) {
            sectPrElement.get_cols().exportXML(wdoc, xmls);
        }

        if (sectPrElement.get_docGrid() != null) {
            exportW_docGrid(xmls, sectPrElement.get_docGrid());
        }

        // Headers and footers both go through DocxW_hdrExporter, one call per entry in vector
        // order. Every header is written before any footer.
        Vector<W_hdr> hdr = sectPrElement.get_headers();
        for (int i = 0; i < hdr.size(); i++) {
            DocxW_hdrExporter.exportDocx(dDE, xmls, hdr.elementAt(i), wdoc);
        }

        Vector<W_hdr> ftr = sectPrElement.get_footers();
        for (int i = 0; i < ftr.size(); i++) {
            DocxW_hdrExporter.exportDocx(dDE, xmls, ftr.elementAt(i), wdoc);
        }

        sectPrElement.write_formProt(xmls);

        if (sectPrElement.get_lnNumType() != null) {
            exportW_lnNumType(xmls, sectPrElement.get_lnNumType());
        }

        sectPrElement.write_noEndnote(xmls);

        if (sectPrElement.get_paperSrc() != null) {
            sectPrElement.get_paperSrc().exportXML(wdoc, xmls);
        }

        if (sectPrElement.get_pgBorders() != null) {
            exportW_pgBorders(xmls, sectPrElement.get_pgBorders());
        }

        if (sectPrElement.get_pgMar() != null) {
            sectPrElement.get_pgMar().exportXML(wdoc, xmls);
        }

        if (sectPrElement.get_pgNumType() != null) {
            exportW_pgNumType(xmls, sectPrElement.get_pgNumType());
        }

        if (sectPrElement.get_pgSz() != null) {
            sectPrElement.get_pgSz().exportXML(wdoc, xmls);
        }

        sectPrElement.write_rtfGutter(xmls);

        if (sectPrElement.get_textFlow() != null) {
            DocxW_textDirectionExporter.exportDocx(xmls, sectPrElement.get_textFlow());
        }

        sectPrElement.write_titlePg(xmls);

        // The revision annotation is written last, after all current properties, so sectPrChange
        // is always the final child.
        if (sectPrElement.get_vAlign() != null) {
            sectPrElement.get_vAlign().exportXML(wdoc, xmls);

        }

        if (sectPrElement.get_annotation() != null) {
            exportW_formatting(dDE, xmls, sectPrElement, wdoc);

        }

        xmls.writeEndElement();
    }

    /**
     * Each attribute is written only when non-null. type is mapped by StDocGrid, while linePitch
     * and charSpace are written as the string form of the stored values.
     */
    private static void exportW_docGrid(SimpleXmlSerializer xmls, W_docGrid docGrid)
            throws InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {

        xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docGrid");

        if (docGrid.get_type() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type",
                    StDocGrid.toDocxValue(docGrid.get_type().intValue()));
        }

        if (docGrid.get_line_pitch() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "linePitch", docGrid.get_line_pitch() + "");
        }

        if (docGrid.get_char_space() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "charSpace", docGrid.get_char_space() + "");
        }

        xmls.writeEndElement();
    }

    /**
     * No null guard on the content. It must be an HSectPropContent with a non-null sectPr,
     * otherwise the cast or the nested exportDocx throws. The nested call writes a complete sectPr
     * inside sectPrChange, and it recurses further if that sectPr has its own annotation.
     */
    private static void exportW_formatting(DocxDirectExporter dDE, SimpleXmlSerializer xmls, W_sectPr sectPrElement, W_wordDocument wdoc)
            throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {

        xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sectPrChange");

        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", sectPrElement.get_annotation().get_id());
        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", sectPrElement.get_annotation().get_author());
        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(sectPrElement.get_annotation().get_createdate()));

        exportDocx(dDE, xmls, ((HSectPropContent)sectPrElement.get_annotation().getContent()).get_sectPr(), wdoc);

        xmls.writeEndElement();
    }

    /**
     * countBy, start and distance are written as the string form of the stored values, and restart
     * is mapped through StLineNumberRestart. Each attribute is skipped when its value is null.
     */
    private static void exportW_lnNumType(SimpleXmlSerializer xmls, W_lnNumType lnNumType)
            throws InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {

        xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lnNumType");

        if (lnNumType.get_count_by() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "countBy", lnNumType.get_count_by() + "");
        }

        if (lnNumType.get_start() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start", lnNumType.get_start() + "");
        }

        if (lnNumType.get_distance() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "distance", lnNumType.get_distance() + "");
        }

        if (lnNumType.get_restart() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "restart",
                    StLineNumberRestart.toDocxValue(lnNumType.get_restart().intValue()));
        }

        xmls.writeEndElement();
    }

    /**
     * The three attributes come first, each mapped by its own type class, because they must all be
     * written before any child element is started. The sides then follow in the order top, left,
     * bottom, right, each named for DocxBorderSideExporter.
     */
    private static void exportW_pgBorders(SimpleXmlSerializer xmls, W_pgBorders pgBorders)
            throws IllegalArgumentException, IllegalStateException, IOException {

        xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pgBorders");

        if (pgBorders.get_z_order() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "zOrder",
                    StPageBorderZOrder.toDocxValue(pgBorders.get_z_order().intValue()));
        }

        if (pgBorders.get_display() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "display",
                    StPageBorderDisplay.toDocxValue(pgBorders.get_display().intValue()));
        }
      
        if (pgBorders.get_offset_from() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "offsetFrom",
                    StPageBorderOffset.toDocxValue(pgBorders.get_offset_from().intValue()));
        }

        if (pgBorders.getTopBorder() != null) {
            DocxBorderSideExporter.exportDocx(xmls, pgBorders.getTopBorder(), "top");
        }

        if (pgBorders.getLeftBorder() != null) {
            DocxBorderSideExporter.exportDocx(xmls, pgBorders.getLeftBorder(), "left");
        }

        if (pgBorders.getBottomBorder() != null) {
            DocxBorderSideExporter.exportDocx(xmls, pgBorders.getBottomBorder(), "bottom");
        }

        if (pgBorders.getRightBorder() != null) {
            DocxBorderSideExporter.exportDocx(xmls, pgBorders.getRightBorder(), "right");
        }

        xmls.writeEndElement();
    }

    /**
     * fmt and chapSep are mapped through their type classes; start and chapStyle are written with
     * toString(). A null value skips its attribute, so an all-null model gives an empty pgNumType
     * element.
     */
    private static void exportW_pgNumType(SimpleXmlSerializer xmls, W_pgNumType pgNumType)
            throws InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {

        xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pgNumType");

        if (pgNumType.get_fmt() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fmt",
                    StNumberFormat.toDocxValue(pgNumType.get_fmt().intValue()));
        }

        if (pgNumType.get_start() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start", pgNumType.get_start().toString());
        }

        if (pgNumType.get_chap_style() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapStyle", pgNumType.get_chap_style().toString());
        }

        if (pgNumType.get_chap_sep() != null) {
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapSep",
                    StChaperSep.toDocxValue(pgNumType.get_chap_sep().intValue()));
        }

        xmls.writeEndElement();
    }

    /**
     * Writes a type element whose val is the section mark int mapped by StSectionMark.
     */
    private static void exportW_type(SimpleXmlSerializer xmls, int type)
            throws IllegalArgumentException, IllegalStateException, IOException {

        xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", StSectionMark.toDocxValue(type));
        xmls.writeEndElement();
    }
}
