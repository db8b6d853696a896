/*
 * Serializes a VML textbox and its paragraph content into a standalone UTF-8 XML string rather
 * than into the main document stream. The constructor stores the textbox. exportDocx then records
 * the exporter, opens a fresh in-memory serializer and writes v:textbox with its attributes. It
 * hands the inner w:txbxContent to ParagraphsExporter through exportTxbxContentXML. The
 * write.save.vml system property is set to false around this work and set back to true afterwards.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.io.xml.XMLStreamWriterFactory;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.xmlmodel.vml.V_textbox;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class DocxTextboxExporter {
    
    private V_textbox textbox;
    
    private W_wordDocument doc;
    
    /**
     * Set by exportDocx and read by exportTxbxContentXML, so the private method only works after
     * exportDocx has assigned it.
     */
    private DocxDirectExporter docxDirectExporter;
    
    public DocxTextboxExporter(V_textbox vtextbox) {
        this.textbox = vtextbox;
    }
    
    private void exportTxbxContentXML(SimpleXmlSerializer stream)
            throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
        stream.writeStartElement("w:txbxContent");
        ParagraphsExporter.exportDocx(docxDirectExporter, stream, textbox);
        stream.writeEndElement();
    }
    
    /**
     * Returns the textbox markup as a string, or null when decoding the bytes as UTF-8 throws
     * UnsupportedEncodingException.
     */
    public String exportDocx(DocxDirectExporter docxDirectExporter) throws DocxExportException, InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
        this.docxDirectExporter = docxDirectExporter;
        doc = docxDirectExporter.getWordDocument();
        // VML output is switched off while the textbox content is written
        System.setProperty("write.save.vml", "false");
        String result = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            SimpleXmlSerializer stream = XMLStreamWriterFactory.createXMLStreamWriter(byteArrayOutputStream);
            
            // Binds every prefix on the fresh serializer before the first element is written.
            stream.setPrefix("ve", "http://schemas.openxmlformats.org/markup-compatibility/2006");
            stream.setPrefix("o", "urn:schemas-microsoft-com:office:office");
            stream.setPrefix("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            stream.setPrefix("m", "http://schemas.openxmlformats.org/officeDocument/2006/math");
            stream.setPrefix("v", "urn:schemas-microsoft-com:vml");
            stream.setPrefix("wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
            stream.setPrefix("w10", "urn:schemas-microsoft-com:office:word");
            stream.setPrefix("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
            stream.setPrefix("wne", "http://schemas.microsoft.com/office/word/2006/wordml");

            stream.writeStartElement("v:textbox");
            // Only the left inset is checked. When it is present, all four insets are written as
            // integers with a comma after each, so insets 5, 3, 5, 3 give "5,3,5,3,".
            if(textbox.get_inset_left() != null)
                stream.writeAttribute("inset", textbox.get_inset_left().intValue() + "," + textbox.get_inset_top().intValue() + ","
                        + textbox.get_inset_right().intValue() + "," + textbox.get_inset_bottom().intValue() + ",");
            if(textbox.is_mso_fit_shape_to_text())
                stream.writeAttribute("style","mso-fit-shape-to-text:t");
            this.exportTxbxContentXML(stream);

            stream.writeEndElement();
            stream.flush();
            
            System.setProperty("write.save.vml", "true");
            String str = new String(byteArrayOutputStream.toByteArray(), "UTF-8");
            result = str;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The property is also set back to true on this path before null is returned.
            System.setProperty("write.save.vml", "true");
        }
        return result;
    }

}
