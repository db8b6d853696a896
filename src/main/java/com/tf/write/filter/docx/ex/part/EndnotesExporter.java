/*
 * Collects endnotes during export and writes them as the endnotes part of a DOCX package when any
 * exist. addEndnote stores an endnote and returns its position as the id. exportExceptRoot later
 * writes each endnote as a w:endnote with that same index as its id, an optional type, and its
 * paragraphs via ParagraphsExporter. XMLHelper builds the part from this generator, and exportPart
 * wraps it with the package writer's start and end calls.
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
import com.tf.write.filter.xmlmodel.w.W_endnote;

import java.io.IOException;
import java.util.Vector;

public class EndnotesExporter extends PartExporter implements XMLContentGenerator {

	/**
	 * The position in this Vector is the endnote's id, so entries must not be removed or reordered
	 * once an id has been handed out.
	 */
	private Vector<W_endnote> endnotes = new Vector<W_endnote>();
	
	public EndnotesExporter(DocxDirectExporter exporter) {
		super(exporter);
	}
	
	public String addEndnote(W_endnote en) 
	{
		endnotes.add(en);
		// The id is the index just used: the first endnote gets "0" and the second "1", matching
		// the id written in exportExceptRoot. Adding the same endnote twice stores it twice under
		// two ids.
		return ""+(endnotes.size()-1);
	}
	
	@Override
	public void exportExceptRoot(SimpleXmlSerializer xmlWriter) throws DocxExportException, InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
		DocxDirectExporter exporter = getDocxDirectExporter();
		for(int i=0;i<endnotes.size();i++)
		{
			W_endnote w_endnote = endnotes.elementAt(i);
			xmlWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "endnote");
			
			if (w_endnote.get_type() != null)
				xmlWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", StFtnEdn.toDocxValue(w_endnote.get_type().intValue()));
			
			// The loop index is used as the id instead of a value stored on the endnote, which
			// keeps it equal to the string addEndnote returned.
			xmlWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", ""+i);
			
			// body내 내용 export.
			ParagraphsExporter.exportDocx(exporter, xmlWriter, w_endnote);
			
			xmlWriter.writeEndElement();
		}
	}
	
	public void exportPart() throws DocxExportException, InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
		// With no endnotes, no endnotes part is written.
		if(endnotes.size() != 0) {
			WritePackageWriter writer = getDocxDirectExporter().getWritePackageWriter();
			writer.startEndnotes();
			writer.writeEndnotes(XMLHelper.generateXMLContent(this));
			writer.endEndnotes();
		}
	}

	@Override
	public String getRootElement() {
        return "w:endnotes";
	}

	@Override
	public void initNamespaces(SimpleXmlSerializer xmlWriter) throws IllegalArgumentException, IllegalStateException, IOException {
        xmlWriter.setPrefix("ve", "http://schemas.openxmlformats.org/markup-compatibility/2006");
        xmlWriter.setPrefix("o", "urn:schemas-microsoft-com:office:office");
        xmlWriter.setPrefix("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        xmlWriter.setPrefix("m", "http://schemas.openxmlformats.org/officeDocument/2006/math");
        xmlWriter.setPrefix("v", "urn:schemas-microsoft-com:vml");
        xmlWriter.setPrefix("wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        xmlWriter.setPrefix("w10", "urn:schemas-microsoft-com:office:word");
        xmlWriter.setPrefix("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        xmlWriter.setPrefix("wne", "http://schemas.microsoft.com/office/word/2006/wordml");
	}

}
