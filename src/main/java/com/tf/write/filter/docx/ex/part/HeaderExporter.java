/*
 * Writes one header or one footer of the document as its own DOCX part, chosen by the is_header
 * flag of the W_hdr given at construction. exportPart builds the XML content from this generator
 * and passes it to the package writer as a header or as a footer, keeping the relationship id the
 * writer returns. getRId yields that id; it stays null until exportPart has run. The same flag
 * picks the root element, so a header is written under w:hdr and a footer under w:ftr.
 */
package com.tf.write.filter.docx.ex.part;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.WritePackageWriter;
import com.tf.write.filter.docx.ex.XMLContentGenerator;
import com.tf.write.filter.docx.ex.XMLHelper;
import com.tf.write.filter.docx.ex.xmlmodel.ParagraphsExporter;
import com.tf.write.filter.xmlmodel.w.W_hdr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class HeaderExporter extends PartExporter implements XMLContentGenerator {

    /**
     * Relationship id returned by the package writer for this part; null until exportPart stores
     * it, so callers must run exportPart before getRId.
     */
    private String rId = null;
    private W_wordDocument doc;
    private W_hdr hdr;

    public HeaderExporter(DocxDirectExporter docxDirectExporter, W_hdr hdr) {
        super(docxDirectExporter);
        doc = docxDirectExporter.getWordDocument();
        this.hdr = hdr;
    }

    @Override
    public void exportExceptRoot(SimpleXmlSerializer serializer)
            throws DocxExportException, InvalidFormatException, IllegalArgumentException,
            IllegalStateException, IOException {
        // The whole body is the paragraph content of hdr; the w:hdr or w:ftr element around it
        // comes from getRootElement.
        ParagraphsExporter.exportDocx(getDocxDirectExporter(), serializer, hdr);
    }

    public void exportPart() throws DocxExportException, InvalidFormatException,IllegalArgumentException,
            IllegalStateException, IOException {
        WritePackageWriter writer = getDocxDirectExporter().getWritePackageWriter();
        
        // Headers and footers use separate writer calls, and each write sits between its own start
        // and end call.
        if (hdr.is_header()) {
            writer.startHeader();
            rId = writer.writeHeader(XMLHelper.generateXMLContent(this));
            writer.endHeader();
        } else {
            writer.startFooter();
            byte[] footer = XMLHelper.generateXMLContent(this);
            // The footer's id is stored in rId just like a header's, so getRId works for either
            // kind of part.
            rId = getDocxDirectExporter().getWritePackageWriter().writeFooter(footer);
            writer.endFooter();
        }
    }
    
    public String getRId() {
        return rId;
    }

    @Override
    public String getRootElement() {
        // This choice must agree with the branch exportPart takes; both test the same flag on hdr.
        return hdr.is_header()? "w:hdr" : "w:ftr";
    }

    @Override
    public void initNamespaces(SimpleXmlSerializer serializer)
            throws IllegalArgumentException, IllegalStateException, IOException {
            // Binds the prefixes used in the part, including w for the header and footer elements.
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
