/*
 * Writes a w:tblPr element for table properties in a fixed child order. Borders, justification and
 * shading go to their own exporters, and most other settings are written by the W_tblPr write_
 * methods. When the properties carry an annotation of type 5, a tblPrChange record goes last. That
 * record holds the earlier properties, written by calling exportDocx again on the tblPr kept in
 * the annotation, so nesting continues as long as each inner tblPr has such an annotation.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.aml.HPropFormatting;
import com.tf.write.filter.xmlmodel.aml.HTablePropContent;
import com.tf.write.filter.xmlmodel.w.W_tblBorders;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class DocxW_tblPrExporter {

    /**
     * The annotation is cast to HPropFormatting and its content to HTablePropContent, so a type-5
     * annotation must have exactly that shape. The id, author and date attributes go on the
     * tblPrChange element before any nested content.
     */
    private static void exportAnnotationFormatting(SimpleXmlSerializer xsw, W_tblPr tblPr, W_wordDocument doc) throws InvalidFormatException,
            IllegalArgumentException, IllegalStateException, IOException {
        // w:id, w:author & w:date attributes
        xsw.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblPrChange");
        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", tblPr.get_annotation().get_id());
        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", tblPr.get_annotation().get_author());
        // String.valueOf turns whatever get_createdate returns into text, producing "null" for a
        // null object.
        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(tblPr.get_annotation().get_createdate()));

        if (((HTablePropContent) ((HPropFormatting) tblPr.get_annotation()).getContent()).get_tblPr() != null) {

            // Must run before the nested export, because it changes the earlier tblPr in place so
            // that the width type it copies is included in the nested output.
            proccessCompatibilityForWord(tblPr, ((HTablePropContent) ((HPropFormatting) tblPr.get_annotation()).getContent()).get_tblPr());
            exportDocx(xsw, ((HTablePropContent) ((HPropFormatting) tblPr.get_annotation()).getContent()).get_tblPr(), doc);
        }
        xsw.writeEndElement();
    }

    /**
     * The call order here fixes the order of children inside w:tblPr. Only borders, jc and shd are
     * checked for null here; the write_ methods take the serializer directly, and write_tblCellMar
     * also takes the document.
     */
    public static void exportDocx(SimpleXmlSerializer xsw, W_tblPr tblPr, W_wordDocument doc) throws InvalidFormatException, IllegalArgumentException,
            IllegalStateException, IOException {
        xsw.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblPr");

        tblPr.write_tblStyle(xsw);
        tblPr.write_tblW(xsw);
        if (tblPr.get_tblBorders() != null) {
            exportW_tblBorders(xsw, tblPr.get_tblBorders());
        }
        tblPr.write_bidiVisual(xsw);

        if (tblPr.get_jc() != null) {
            DocxW_jcExporter.exportDocx(xsw, tblPr.get_jc());
        }
        if (tblPr.get_shd() != null) {
            DocxW_shdExporter.exportDocx(xsw, tblPr.get_shd());
        }

        tblPr.write_tblCellMar(doc, xsw);

        tblPr.write_tblCellSpacing(xsw);

        tblPr.write_tblInd(xsw);
        tblPr.write_tblLayout(xsw);
        tblPr.write_tblLook(xsw);
        tblPr.write_tblOverlap(xsw);
        tblPr.write_tblpPr(xsw);
        tblPr.write_tblStyleColBandSize(xsw);
        tblPr.write_tblStyleRowBandSize(xsw);

        if (tblPr.get_annotation() != null) {
            // Only annotation type 5 produces a change record; any other type is ignored by this
            // exporter.
            if (tblPr.get_annotation().get_type() == 5) {
                exportAnnotationFormatting(xsw, tblPr, doc);
            }
        }
        xsw.writeEndElement();
    }

    /**
     * Sides are written in the order top, left, bottom, right, insideH, insideV, skipping null
     * ones. If all six are null, an empty tblBorders element is still written.
     */
    private static void exportW_tblBorders(SimpleXmlSerializer xsw, W_tblBorders tblBorders) throws IllegalArgumentException, IllegalStateException,
            IOException {
        xsw.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblBorders");

        if (tblBorders.getTopBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tblBorders.getTopBorder(), "top");
        }

        if (tblBorders.getLeftBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tblBorders.getLeftBorder(), "left");
        }

        if (tblBorders.getBottomBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tblBorders.getBottomBorder(), "bottom");
        }

        if (tblBorders.getRightBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tblBorders.getRightBorder(), "right");
        }

        if (tblBorders.getInsideHBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tblBorders.getInsideHBorder(), "insideH");
        }

        if (tblBorders.getInsideVBorder() != null) {
            DocxBorderSideExporter.exportDocx(xsw, tblBorders.getInsideVBorder(), "insideV");
        }

        xsw.writeEndElement();
    }

    /**
     * for compatibility with Word: copies the table width type into the changed properties when they lack one
     * 
     * @param tblProperty
     * @param htblProperty
     */
    private static void proccessCompatibilityForWord(W_tblPr tblProperty, W_tblPr htblProperty) {
        // Copies the width type only when the current properties have one and the earlier ones do
        // not, so an existing earlier value is never overwritten.
        if (tblProperty.get_tblW_type() != null && htblProperty.get_tblW_type() == null) {
            htblProperty.set_tblW_type(tblProperty.get_tblW_type());
        }
    }
}
