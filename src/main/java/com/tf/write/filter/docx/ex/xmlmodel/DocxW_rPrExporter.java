/*
 * Writes a run's character properties as a WordprocessingML rPr element through a
 * SimpleXmlSerializer. exportDocx opens the element and emits each property in a fixed sequence,
 * then closes it. Some properties are written by the W_rPr model's own write_ methods, some by the
 * private helpers below, and some by the border and shading exporters. Revision marks come last: a
 * formatting change writes rPrChange and calls exportDocx again for the earlier properties inside
 * it, followed by any ins and del marks. Every helper writes into the element exportDocx has open,
 * so they only make sense between its start and end calls.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.type.StHighlightColor;
import com.tf.write.filter.docx.ex.type.StLang;
import com.tf.write.filter.docx.ex.type.StTextEffect;
import com.tf.write.filter.docx.ex.type.StUnderline;
import com.tf.write.filter.xmlmodel.XColor;
import com.tf.write.filter.xmlmodel.aml.HRunPropContent;
import com.tf.write.filter.xmlmodel.w.HFontsElt;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class DocxW_rPrExporter {

    /**
     * Null or empty properties write nothing at all, not an empty rPr, so a caller can pass any
     * run's properties without checking them. The call sequence below is the order in which
     * children appear in the output, so moving a call moves that child in the XML. wdoc is only
     * handed on to the revision helpers. Exceptions from the serializer and the type mappers
     * propagate unchanged.
     */
    public static void exportDocx(SimpleXmlSerializer xmls, W_rPr rPrElement, W_wordDocument wdoc)
        throws InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {

        if (rPrElement == null) {
            return;
        }

        if (rPrElement.getPropertyCount() == 0) {
            return;
        }
        // The start element is written only after both guards pass, so the early returns never
        // leave an element open.
        xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rPr");

        rPrElement.write_rStyle(xmls);
        rPrElement.write_b(xmls);
        
        exportW_bCs(xmls, rPrElement);

        // The border side exporter is told the element name "bdr", the same helper the section
        // exporter uses with "top", "left" and similar names.
        if (rPrElement.get_bdr() != null) {
            DocxBorderSideExporter.exportDocx(xmls, rPrElement.get_bdr(), "bdr");
        }

        rPrElement.write_caps(xmls);

        rPrElement.write_color(xmls);

        rPrElement.write_cs(xmls);

        rPrElement.write_dstrike(xmls);

        exportW_effect(xmls, rPrElement);

        rPrElement.write_em(xmls);

        rPrElement.write_emboss(xmls);

        rPrElement.write_fitText(xmls);

        // get_highlight returns a boxed value that is unboxed to int when passed to
        // exportW_highlight, so the null check is what prevents a NullPointerException there.
        if (rPrElement.get_highlight() != null) {
            exportW_highlight(xmls, rPrElement.get_highlight());
        }

        rPrElement.write_i(xmls);

        exportW_iCs(xmls, rPrElement);

        rPrElement.write_imprint(xmls);

        rPrElement.write_kern(xmls);

        exportW_lang(xmls, rPrElement);

        rPrElement.write_noProof(xmls);

        rPrElement.write_outline(xmls);

        rPrElement.write_position(xmls);

        if (rPrElement.get_rFonts() != null) {
            exportW_rFonts(xmls, rPrElement.get_rFonts());
        }

        rPrElement.write_rtl(xmls);

        rPrElement.write_shadow(xmls);

        if (rPrElement.get_shd() != null) {
            DocxW_shdExporter.exportDocx(xmls, rPrElement.get_shd());
        }

        rPrElement.write_smallCaps(xmls);

        rPrElement.write_snapToGrid(xmls);

        rPrElement.write_spacing(xmls);

        rPrElement.write_specVanish(xmls);

        rPrElement.write_strike(xmls);

        rPrElement.write_sz(xmls);

        exportW_szCs(xmls, rPrElement);

        exportW_u(xmls, rPrElement);

        rPrElement.write_vanish(xmls);

        rPrElement.write_vertAlign(xmls);

        rPrElement.write_w(xmls);

        rPrElement.write_webHidden(xmls);

        // The formatting revision is written before insertion and deletion, so rPrChange always
        // precedes ins and del within the same rPr.
        if (rPrElement.get_annotation_formatting() != null) {
            exportW_formatting(xmls, rPrElement, wdoc); 
        }

        // w:rPr elements (annotation insertion)
        if (rPrElement.get_annotation_insertion() != null) {
          exportW_Insertion(xmls, rPrElement, wdoc);
        }
        
        // w:rPr elements (annotation deletion)
        if (rPrElement.get_annotation_deletion() != null) {
        	exportW_Deletion(xmls, rPrElement, wdoc);
        }

        xmls.writeEndElement();
    }

    /**
     * Writes an empty del element whose id, author and date attributes come from the deletion
     * annotation. The date is whatever String.valueOf produces for get_createdate, so its text
     * format depends on that value's type.
     */
    private static void exportW_Deletion(SimpleXmlSerializer xmls, W_rPr rPr, W_wordDocument wdoc)
            throws InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
        
        xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "del");

        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", rPr.get_annotation_deletion().get_id());
        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", rPr.get_annotation_deletion().get_author());
        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(rPr.get_annotation_deletion().get_createdate()));
        
        xmls.writeEndElement();
        
    }

    /**
     * Same shape as exportW_Deletion but reads the insertion annotation and writes ins; the caller
     * has already checked that annotation is non-null.
     */
    private static void exportW_Insertion(SimpleXmlSerializer xmls, W_rPr rPr, W_wordDocument wdoc)
            throws InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {

        xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ins");

        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", rPr.get_annotation_insertion().get_id());
        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", rPr.get_annotation_insertion().get_author());
        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(rPr.get_annotation_insertion().get_createdate()));
        
        xmls.writeEndElement();
        
    }

    /**
     * The boxed Boolean gives three outcomes. Null writes nothing, true writes a bare bCs element
     * (which means on), and false writes bCs with val="off". A bare element for false would turn
     * the property on instead.
     */
    private static void exportW_bCs(SimpleXmlSerializer xmls, W_rPr rPr)
            throws IllegalArgumentException, IllegalStateException, IOException {

        if(rPr.get_b_cs() != null){
            if(rPr.get_b_cs()){
                xmls.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bCs");
            }
            else{
                xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bCs");   
                xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", "off");
                xmls.writeEndElement();
            }
        }
    }

    /**
     * The stored effect is a boxed number; intValue() unboxes it and StTextEffect maps it to the
     * attribute text.
     */
    private static void exportW_effect(SimpleXmlSerializer xmls, W_rPr rPr)
            throws InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {

        if (rPr.get_effect() != null) {
            xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "effect");
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", StTextEffect.toDocxValue(
                    rPr.get_effect().intValue()));
            xmls.writeEndElement();
        }
    }

    /**
     * Writes rPrChange with id, author and date, then the earlier run properties as a nested rPr
     * by calling exportDocx again. If that nested rPr carries its own formatting annotation, the
     * recursion writes another rPrChange inside it. A null content yields rPrChange with
     * attributes only.
     */
    private static void exportW_formatting(SimpleXmlSerializer xmls, W_rPr rPr, W_wordDocument wdoc)
            throws InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {

        xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rPrChange");

        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", rPr.get_annotation_formatting().get_id());
        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", rPr.get_annotation_formatting().get_author());
        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(rPr.get_annotation_formatting().get_createdate()));
        
        // Casting null is allowed, so the check works as written; content that is not an
        // HRunPropContent throws ClassCastException here.
        if ((HRunPropContent)rPr.get_annotation_formatting().getContent() != null) {
        exportDocx(xmls, ((HRunPropContent)rPr.get_annotation_formatting().getContent()).get_rPr(), wdoc);
        }

        xmls.writeEndElement();
    }

    /**
     * The caller unboxes the highlight value; StHighlightColor turns the int into the val text.
     */
    private static void exportW_highlight(SimpleXmlSerializer xmls, int color)
            throws IllegalArgumentException, IllegalStateException, IOException {

        xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "highlight");
        xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", StHighlightColor.toDocxValue(color));
        xmls.writeEndElement();
    }

    /**
     * Same three outcomes as exportW_bCs, applied to iCs: null writes nothing, true a bare
     * element, false val="off".
     */
    private static void exportW_iCs(SimpleXmlSerializer xmls, W_rPr rPr)
            throws IllegalArgumentException, IllegalStateException, IOException {

        if(rPr.get_i_cs() != null){
            if(rPr.get_i_cs()){
                xmls.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "iCs");
            }
            else{
                xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "iCs");   
                xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", "off");
                xmls.writeEndElement();
            }
        }
    }

    private static void exportW_lang(SimpleXmlSerializer xmls, W_rPr rPr)
            throws IllegalArgumentException, IllegalStateException, IOException {

        if (rPr.get_lang_val() != null || rPr.get_lang_fareast() != null || rPr.get_lang_bidi() != null) {
            xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lang");

            if (rPr.get_lang_val() != null) {
                xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", StLang.toDocxValue(rPr.get_lang_val()));
            }

            if (rPr.get_lang_fareast() != null) {
                xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia",
                        StLang.toDocxValue(rPr.get_lang_fareast()));
            }

            if (rPr.get_lang_bidi() != null) {
                xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bidi", StLang.toDocxValue(rPr.get_lang_bidi()));
            }

            xmls.writeEndElement();
        }
    }

    /**
     * Public and null-safe, so other exporters can call it directly. Attributes come out in the
     * order ascii, hAnsi, eastAsia, cs, hint. The model's fareast value is written under the
     * attribute name eastAsia.
     */
    public static void exportW_rFonts(SimpleXmlSerializer stream, HFontsElt rFontsElement)
            throws IllegalArgumentException, IllegalStateException, IOException {

        if (rFontsElement != null) {
            stream.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rFonts");
            rFontsElement.write_ascii(stream);

            if (rFontsElement.get_h_ansi() != null) {
                stream.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnsi", rFontsElement.get_h_ansi());
            }
            if (rFontsElement.get_fareast() != null) {
                stream.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia", rFontsElement.get_fareast());
            }

            rFontsElement.write_cs(stream);
            rFontsElement.write_hint(stream);
            stream.writeEndElement();
        }
    }

    /**
     * szCs is measured in half-points, so the stored size is doubled and then truncated toward
     * zero by the int cast. For example, 10.5 becomes 21 and 10.3 becomes 20, because 20.6 is
     * truncated.
     */
    private static void exportW_szCs(SimpleXmlSerializer xmls, W_rPr rPr)
            throws IllegalArgumentException, IllegalStateException, IOException {

        if (rPr.get_sz_cs() != null) {
            xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "szCs");
            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
                    Integer.toString((int) (rPr.get_sz_cs().floatValue() * 2.0f)));
            xmls.writeEndElement();
        }
    }

    /**
     * The u element is written when either the underline type or its color is set, so a color with
     * no type produces u with only a color attribute.
     */
    private static void exportW_u(SimpleXmlSerializer xmls, W_rPr rPr)
            throws IllegalArgumentException, IllegalStateException, IOException {
        if (rPr.get_u() != null || rPr.get_u_color() != null) {
            xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "u");

            if (rPr.get_u() != null) {
                xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", StUnderline.toDocxValue(rPr.get_u().intValue()));
            }

            if (rPr.get_u_color() != null) {
                // This is a reference comparison, so only the XColor.AUTO instance itself is
                // written via toString(). Every other color, including an equal but separate
                // object, is written as an RGB string.
                if (rPr.get_u_color() == XColor.AUTO) {
                    xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color", rPr.get_u_color().toString());
                } else {
                    xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color", rPr.get_u_color().toRGBString());
                }
            }

            xmls.writeEndElement();
        }
    }
}
