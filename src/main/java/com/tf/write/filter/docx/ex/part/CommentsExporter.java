/*
 * Collects comment annotations during export and, when any were collected, writes them as the
 * comments part of the DOCX package. Callers add AML_annotation objects with addComment.
 * exportPart passes this generator to XMLHelper.generateXMLContent, which builds the bytes from
 * getRootElement, initNamespaces and exportExceptRoot. That produces one w:comment per annotation,
 * in the order they were added, with its body written by ParagraphsExporter.
 */
package com.tf.write.filter.docx.ex.part;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.WritePackageWriter;
import com.tf.write.filter.docx.ex.XMLContentGenerator;
import com.tf.write.filter.docx.ex.XMLHelper;
import com.tf.write.filter.docx.ex.xmlmodel.ParagraphsExporter;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.w.IParaLevelElementContainer;

import java.io.IOException;
import java.util.Vector;

public class CommentsExporter extends PartExporter implements XMLContentGenerator {

	/**
	 * Filled by addComment and read only by exportExceptRoot. Its insertion order becomes the
	 * order of the w:comment elements.
	 */
	private Vector<AML_annotation> comments = new Vector<AML_annotation>();
	
	public CommentsExporter(DocxDirectExporter exporter) {
		super(exporter);
	}
	
	public void addComment(AML_annotation annotationComment) {
		// The type check runs only when Debug.DEBUG is set; otherwise annotations are stored
		// without any check on their type.
		if(Debug.DEBUG){
			Debug.ASSERT(annotationComment.get_type() == 0, "commens.xml \ufffd\ufffd\u01ae\ufffd\ufffd comment \u0178\ufffd\ufffd\ufffd\ufffd aml:annotation \ufffd\ufffd\u00fc\ufffd\ufffd \u00f3\ufffd\ufffd\ufffd\u0474\ufffd!!", true);
		}
		comments.add(annotationComment);
	}
	
	@Override
	public void exportExceptRoot(SimpleXmlSerializer xmlWriter) throws DocxExportException, InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
		DocxDirectExporter exporter = getDocxDirectExporter();
		for(AML_annotation parent : comments) {
			xmlWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "comment");
			
			// The id is required: an annotation without one stops the whole part with
			// InvalidFormatException. Author, date and initials are simply omitted when null.
			if (parent.get_id() != null)
				xmlWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", parent.get_id());
			else
				throw new InvalidFormatException();
			
			if (parent.get_author() != null)
				xmlWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", parent.get_author());
			if (parent.get_createdate() != null)
				xmlWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", parent.get_createdate().format());
			if (parent.get_initials() != null)
				xmlWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "initials", parent.get_initials());
			
			// body내 내용 export.
			IParaLevelElementContainer container = (IParaLevelElementContainer) parent.getContent();
			// The annotation's content must be a paragraph-level container, or the cast above
			// throws ClassCastException after this comment's attributes were written.
			ParagraphsExporter.exportDocx(exporter, xmlWriter, container);
			
			xmlWriter.writeEndElement();
		}
	}
	
	public void exportPart() throws DocxExportException, InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
		// An empty collection writes no comments part at all. Otherwise the start, write and end
		// calls on the package writer are made in that order around the generated bytes.
		if(comments.size() != 0) {
			WritePackageWriter writer = getDocxDirectExporter().getWritePackageWriter();
			writer.startComments();
			writer.writeComments(XMLHelper.generateXMLContent(this));
			writer.endComments();
		}
	}

	@Override
	public String getRootElement() {
        return "w:comments";
	}

	@Override
	public void initNamespaces(SimpleXmlSerializer xmlWriter) throws IllegalArgumentException, IllegalStateException, IOException {
        // These prefixes are declared on the w:comments root so nested paragraph content can use
        // them; the set matches the one used for the main document.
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
