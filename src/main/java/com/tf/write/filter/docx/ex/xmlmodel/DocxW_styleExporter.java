/*
 * Writes one w:style element for a style model object, choosing its form from the object's runtime
 * class. exportDocx opens the element and hands it to one of four private writers, one each for
 * paragraph, character, table and numbering styles. Each writer first puts the type attribute on
 * the still-open element. It then calls exportGeneralStyleProperties and finally hands each
 * property block that is not null to the matching pPr, rPr, tblPr, trPr or tcPr exporter. The same
 * serializer and document flow through every call, and the caller's element is closed only after
 * the writer returns.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.types.ST_OnOff;
import com.tf.write.filter.docx.types.ST_StyleType;
import com.tf.write.filter.xmlmodel.w.StyleCharacter;
import com.tf.write.filter.xmlmodel.w.StyleList;
import com.tf.write.filter.xmlmodel.w.StyleParagraph;
import com.tf.write.filter.xmlmodel.w.StyleTable;
import com.tf.write.filter.xmlmodel.w.W_style;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class DocxW_styleExporter {

    /**
     * Character styles carry only run properties, so the element gets the character type, the
     * general properties and, when present, the rPr block.
     */
    private static void exportCharacterStyle(SimpleXmlSerializer xsw, StyleCharacter styleCharacter, W_wordDocument doc) throws InvalidFormatException,
            IllegalArgumentException, IllegalStateException, IOException {
        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", ST_StyleType.character.toString());
        exportGeneralStyleProperties(xsw, styleCharacter);
        if (styleCharacter.get_rPr() != null) {
            DocxW_rPrExporter.exportDocx(xsw, styleCharacter.get_rPr(), doc);
        }
    }

    /**
     * The instanceof chain picks at most one writer. A W_style of any other class still produces a
     * w:style start and end, but with nothing written between them.
     */
    public static void exportDocx(DocxDirectExporter docx, SimpleXmlSerializer xsw, W_style style, W_wordDocument doc)
            throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
        xsw.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "style");
        if (style instanceof StyleParagraph) {
            exportParagraphStyle(docx, xsw, (StyleParagraph) style, doc);
        } else if (style instanceof StyleCharacter) {
            exportCharacterStyle(xsw, (StyleCharacter) style, doc);
        } else if (style instanceof StyleTable) {
            exportTableStyle(docx, xsw, (StyleTable) style, doc);
        } else if (style instanceof StyleList) {
            exportNumberingStyle(docx, xsw, (StyleList) style, doc);
        }
        xsw.writeEndElement();
    }

    /**
     * Shared by all four style writers, and always called after the type attribute. styleId is
     * written even when it is null, with whatever the serializer does for that. The write_ calls
     * then run in this fixed sequence, which sets the order of whatever they emit.
     */
    private static void exportGeneralStyleProperties(SimpleXmlSerializer xsw, W_style style) throws IOException {

        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "styleId", style.get_styleId());
        // is_default is a Boolean that may be null; the null check comes first so unboxing cannot
        // throw, and null is treated like false, so no default attribute is written.
        if (style.is_default() != null && style.is_default()) {
            xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "default", ST_OnOff.on.toString());
        }
        style.write_name(xsw);
        style.write_aliases(xsw);
        style.write_basedOn(xsw);
        style.write_next(xsw);
        style.write_link(xsw);
        style.write_autoRedefine(xsw);
        style.write_hidden(xsw);
        style.write_semiHidden(xsw);
        style.write_personal(xsw);
        style.write_personalCompose(xsw);
        style.write_personalReply(xsw);
        style.write_rsid(xsw);
    }

    /**
     * Numbering styles write the numbering type, the general properties and then only paragraph
     * properties; run and table blocks are never written for them.
     */
    private static void exportNumberingStyle(DocxDirectExporter docx, SimpleXmlSerializer xsw, StyleList style, W_wordDocument doc)
            throws InvalidFormatException, DocxExportException, IOException {

        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", ST_StyleType.numbering.toString());
        exportGeneralStyleProperties(xsw, style);
        if (style.get_pPr() != null) {
            DocxW_pPrExporter.exportDocx(docx, xsw, style.get_pPr(), doc);
        }
    }

    /**
     * Paragraph properties are written before run properties, and either one is skipped
     * independently when it is null.
     */
    private static void exportParagraphStyle(DocxDirectExporter docx, SimpleXmlSerializer xsw, StyleParagraph styleParagraph, W_wordDocument doc)
            throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", ST_StyleType.paragraph.toString());
        exportGeneralStyleProperties(xsw, styleParagraph);
        if (styleParagraph.get_pPr() != null) {
            DocxW_pPrExporter.exportDocx(docx, xsw, styleParagraph.get_pPr(), doc);
        }
        if (styleParagraph.get_rPr() != null) {
            DocxW_rPrExporter.exportDocx(xsw, styleParagraph.get_rPr(), doc);
        }
    }

    /**
     * Table styles may carry five property blocks, written in the order tblPr, trPr, tcPr, pPr,
     * rPr, each skipped when null.
     */
    private static void exportTableStyle(DocxDirectExporter docx, SimpleXmlSerializer xsw, StyleTable style, W_wordDocument doc)
            throws InvalidFormatException, DocxExportException, IOException {

        xsw.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", ST_StyleType.table.toString());
        exportGeneralStyleProperties(xsw, style);
        if (style.get_tblPr() != null) {
            DocxW_tblPrExporter.exportDocx(xsw, style.get_tblPr(), doc);
        }
        if (style.get_trPr() != null) {
            DocxW_trPrExporter.exportDocx(xsw, style.get_trPr(), doc);
        }
        if (style.get_tcPr() != null) {
            DocxW_tcPrExporter.exportDocx(xsw, style.get_tcPr(), doc);
        }
        if (style.get_pPr() != null) {
            DocxW_pPrExporter.exportDocx(docx, xsw, style.get_pPr(), doc);
        }
        if (style.get_rPr() != null) {
            DocxW_rPrExporter.exportDocx(xsw, style.get_rPr(), doc);
        }

    }
}
