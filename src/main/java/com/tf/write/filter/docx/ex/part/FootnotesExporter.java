/*
 * Collects footnotes as they are added and writes them all as one footnotes part of the DOCX
 * package. addFootnote appends each footnote to a list and returns its index as its id. exportPart
 * builds the XML content from this generator, whose overrides supply the w:footnotes root, the
 * namespace prefixes and the body, and hands the bytes to the package writer. Each footnote's
 * written w:id is its list position, so it matches the string addFootnote returned for it.
 */
package com.tf.write.filter.docx.ex.part;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.WritePackageWriter;
import com.tf.write.filter.docx.ex.XMLContentGenerator;
import com.tf.write.filter.docx.ex.XMLHelper;
import com.tf.write.filter.docx.ex.type.StFtnEdn;
import com.tf.write.filter.docx.ex.xmlmodel.ParagraphsExporter;
import com.tf.write.filter.xmlmodel.w.W_footnote;

import java.io.IOException;
import java.util.Vector;

/**
 * FootnotesExporter 입니다.
 * 
 *
 */
public class FootnotesExporter extends PartExporter implements XMLContentGenerator {

    /**
     * Footnotes in the order they were added; a footnote's index here is its id, both in
     * addFootnote's return value and in the exported w:id attribute.
     */
    private Vector<W_footnote> footnotes = new Vector<W_footnote>();

    public FootnotesExporter(DocxDirectExporter docxDirectExporter) {
        super(docxDirectExporter);
    }
    
    /**
     * Footnote 추가. 
     * @param footnote Footnote
     * @return 추가된 Footnote를 가리키기 위한 ID.
     */
    public String addFootnote(W_footnote footnote) {
        footnotes.add(footnote);
        // The id is the index of the element just added: the first footnote gets "0" and the third
        // gets "2".
        return String.valueOf(footnotes.size() - 1);
    }

    @Override
    public void exportExceptRoot(SimpleXmlSerializer serializer) throws DocxExportException, InvalidFormatException,
            IllegalArgumentException, IllegalStateException, IOException {
        DocxDirectExporter exporter = getDocxDirectExporter();
        // The loop index i becomes the w:id, so the ids follow list order and match the values
        // addFootnote handed out.
        for (int i = 0; i < footnotes.size(); i++) {
            W_footnote fn = footnotes.elementAt(i);
            serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "footnote");

            // The w:type attribute is written only when a type is set; a footnote with a null type
            // is written without it.
            if(fn.get_type() != null) {
                serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", StFtnEdn.toDocxValue(fn.get_type().intValue()));
            }
            
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", String.valueOf(i));
            
            // The footnote's paragraph content goes inside the open w:footnote element, so it must
            // be written before the element is closed below.
            ParagraphsExporter.exportDocx(exporter, serializer, fn);
            
            serializer.writeEndElement();
        }
    }

    public void exportPart() throws DocxExportException, InvalidFormatException,IllegalArgumentException,
    IllegalStateException, IOException {
        // When no footnote has been added, no footnotes part is written to the package at all.
        if (footnotes.size() != 0) {
            DocxDirectExporter exporter = getDocxDirectExporter();
            WritePackageWriter writer = exporter.getWritePackageWriter();
            // The footnote bytes are written between startFootnotes and endFootnotes on the same
            // package writer.
            writer.startFootnotes();
            writer.writeFootnotes(XMLHelper.generateXMLContent(this));
            writer.endFootnotes();
        }
    }

    @Override
    public String getRootElement() {
        return "w:footnotes";
    }

    @Override
    public void initNamespaces(SimpleXmlSerializer serializer)
            throws IllegalArgumentException, IllegalStateException, IOException {
        // These prefixes include w, the namespace of the footnote elements and attributes written
        // in exportExceptRoot.
        serializer.setPrefix("ve", "http://schemas.openxmlformats.org/markup-compatibility/2006");
        serializer.setPrefix("o", "urn:schemas-microsoft-com:office:office");
        serializer.setPrefix("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        serializer.setPrefix("m", "http://schemas.openxmlformats.org/officeDocument/2006/math");
        serializer.setPrefix("v", "urn:schemas-microsoft-com:vml");
        serializer.setPrefix("wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        serializer.setPrefix("w10", "urn:schemas-microsoft-com:office:word");
        serializer.setPrefix("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        serializer.setPrefix("wne", "http://schemas.microsoft.com/office/word/2006/wordml");
    }
}
