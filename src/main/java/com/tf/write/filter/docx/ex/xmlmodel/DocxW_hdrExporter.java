/*
 * Writes a headerReference or footerReference element for a W_hdr and exports the part it points
 * to. The two are linked through the relationship id that HeaderExporter returns.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.part.HeaderExporter;
import com.tf.write.filter.docx.ex.type.StHdrFtr;
import com.tf.write.filter.xmlmodel.w.W_hdr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class DocxW_hdrExporter {
    
    public static void exportDocx(DocxDirectExporter docxDirectExporter, SimpleXmlSerializer simpleXmlSerializer, W_hdr w_hdr, W_wordDocument doc) throws DocxExportException,
            InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
        // is_header picks the element name, and any other value gives footerReference. The same
        // HeaderExporter path handles both kinds.
        if (w_hdr.is_header()) {
            simpleXmlSerializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "headerReference");
        }
        else
            simpleXmlSerializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "footerReference");
        HeaderExporter headerExporter = new HeaderExporter(docxDirectExporter, w_hdr);
        // The part is exported before the attributes are written because getRId is read
        // afterwards. The start element is already open, so the type and id attributes land on it.
        headerExporter.exportPart();
        simpleXmlSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", StHdrFtr.toDocxValue(w_hdr.get_type()));
        simpleXmlSerializer.writeAttribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", headerExporter.getRId());
        simpleXmlSerializer.writeEndElement();

    }

}
