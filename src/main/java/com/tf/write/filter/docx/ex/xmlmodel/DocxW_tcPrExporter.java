/*
 * Writes a w:tcPr element for table cell properties in a fixed child order, sending shading,
 * borders and text direction to their own exporters and writing the rest through the W_tcPr write_
 * methods. Vertical merge is written only for a nonzero value. An annotation of type 5 or 6 adds a
 * tcPrChange record as the last child, written by calling exportDocx again.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.type.StMerge;
import com.tf.write.filter.xmlmodel.aml.HPropFormatting;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.aml.HTblCellPropContent;
import com.tf.write.filter.xmlmodel.w.W_tcBorders;
import com.tf.write.filter.xmlmodel.w.W_tcPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class DocxW_tcPrExporter {

    /**
     * For type 5, the annotation is cast to HPropFormatting and its content to
     * HTblCellPropContent. The earlier cell properties found there are written through exportDocx
     * inside tcPrChange, after the id, author and date attributes.
     */
    private static void exportAnnotationFormatting(SimpleXmlSerializer xsw, W_tcPr tcPr, W_wordDocument doc) throws InvalidFormatException,
            IllegalArgumentException, IllegalStateException, IOException {
        xsw.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tcPrChange");
        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", tcPr.get_annotation().get_id());
        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", tcPr.get_annotation().get_author());
        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(tcPr.get_annotation().get_createdate()));
        if (((HTblCellPropContent) ((HPropFormatting) tcPr.get_annotation()).getContent()).get_tcPr() != null) {
            exportDocx(xsw, ((HTblCellPropContent) ((HPropFormatting) tcPr.get_annotation()).getContent()).get_tcPr(), doc);
        }
        xsw.writeEndElement();
    }

    /**
     * For type 6, the content is cast to HRunContent. exportDocx is called once per run with the
     * same tcPr that was passed in. When the content or its run list is null, tcPrChange holds
     * only its three attributes.
     */
    private static void exportAnnotationInsert(SimpleXmlSerializer xsw, W_tcPr tcPr, W_wordDocument doc) throws InvalidFormatException,
            IllegalArgumentException, IllegalStateException, IOException {
        xsw.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tcPrChange");
        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", tcPr.get_annotation().get_id());
        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", tcPr.get_annotation().get_author());
        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(tcPr.get_annotation().get_createdate()));
        if (tcPr.get_annotation().getContent() != null
                && ((HRunContent) tcPr.get_annotation().getContent()).getRuns() != null) {
            for (int pos = 0; pos < ((HRunContent) tcPr.get_annotation().getContent()).getRuns().size(); pos++) {
                exportDocx(xsw, tcPr, doc);
            }
        }
        xsw.writeEndElement();
    }

    /**
     * The call order fixes the child order inside tcPr, and any change record is always the last
     * child.
     */
    public static void exportDocx(SimpleXmlSerializer xsw, W_tcPr tcPr, W_wordDocument doc) throws InvalidFormatException, IOException {
        xsw.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tcPr");

        tcPr.write_cnfStyle(xsw);
        tcPr.write_hmerge(xsw);
        tcPr.write_noWrap(xsw);

        if (tcPr.get_shd() != null) {
            DocxW_shdExporter.exportDocx(xsw, tcPr.get_shd());
        }

        if (tcPr.get_cellBorder() != null) {
            exportW_tcBorders(xsw, tcPr.get_cellBorder());
        }

        tcPr.write_tcFitText(xsw);
        tcPr.write_tcMar(doc, xsw);
        tcPr.write_tcW(xsw);
        if (tcPr.get_textFlow() != null) {
            DocxW_textDirectionExporter.exportDocx(xsw, tcPr.get_textFlow());
        }
        tcPr.write_vAlign(xsw);
        // get_vmerge can be null and is unboxed to int for exportW_vMerge, so the null check
        // prevents a NullPointerException.
        if (tcPr.get_vmerge() != null) {
            exportW_vMerge(xsw, tcPr.get_vmerge());
        }
        tcPr.write_gridSpan(xsw);
        if (tcPr.get_annotation() != null) {
            // Types 5 and 6 are tested separately, and any other annotation type writes no change
            // record.
            if (tcPr.get_annotation().get_type() == 5) {
                exportAnnotationFormatting(xsw, tcPr, doc);
            }
            if (tcPr.get_annotation().get_type() == 6) {
                exportAnnotationInsert(xsw, tcPr, doc);
            }
        }

        xsw.writeEndElement();
    }

    /**
     * Up to eight sides are written: the four edges, the two inside lines and the two diagonals
     * tl2br and tr2bl, in that order, with null sides skipped. An empty tcBorders element is
     * written if all are null.
     */
    private static void exportW_tcBorders(SimpleXmlSerializer xsw, W_tcBorders tcBorders) throws IllegalArgumentException, IllegalStateException,
            IOException {
        xsw.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tcBorders");
        if (tcBorders.getTopBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tcBorders.getTopBorder(), "top");
        }

        if (tcBorders.getLeftBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tcBorders.getLeftBorder(), "left");
        }

        if (tcBorders.getBottomBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tcBorders.getBottomBorder(), "bottom");

        }

        if (tcBorders.getRightBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tcBorders.getRightBorder(), "right");

        }

        if (tcBorders.getInsideHBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tcBorders.getInsideHBorder(), "insideH");
        }

        if (tcBorders.getInsideVBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tcBorders.getInsideVBorder(), "insideV");
        }

        if (tcBorders.getTl2brBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tcBorders.getTl2brBorder(), "tl2br");
        }

        if (tcBorders.getTr2blBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tcBorders.getTr2blBorder(), "tr2bl");
        }

        xsw.writeEndElement();
    }

    // writes nothing when the value is 0
    private static void exportW_vMerge(SimpleXmlSerializer xsw, int vmerge) throws InvalidFormatException, IllegalArgumentException,
            IllegalStateException, IOException {

        if (vmerge != 0) {
            xsw.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vMerge");
            xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", StMerge.toDocxValue(vmerge));
            xsw.writeEndElement();
        }
    }

}
