/*
 * Writes one w:tc element: the optional cell properties first, then the cell's paragraphs through
 * ParagraphsExporter, then the closing tag.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.xmlmodel.w.W_tc;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class DocxW_tcExporter {

    public static void exportDocx(DocxDirectExporter docx, SimpleXmlSerializer xsw, W_tc tc, W_wordDocument doc) throws InvalidFormatException,
            DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
        xsw.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tc");

        if (tc.get_tcPr() != null) {
            DocxW_tcPrExporter.exportDocx(xsw, tc.get_tcPr(), doc);
        }

        // Paragraph content is always written and always after tcPr, even when the cell has no
        // properties.
        ParagraphsExporter.exportDocx(docx, xsw, tc);

        xsw.writeEndElement();
    }

}
