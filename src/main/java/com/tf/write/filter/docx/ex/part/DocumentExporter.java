/*
 * Writes the main document part of a DOCX package by walking the body's sections and their
 * paragraph-level elements. exportPart opens the main document on the package writer and generates
 * the body XML through XMLHelper, using this generator's root element, namespaces and
 * exportExceptRoot. Paragraphs and tables are delegated to their own exporters, and section
 * properties are attached at each section boundary. The related parts are exported after
 * generation and before the generated bytes are written.
 */
package com.tf.write.filter.docx.ex.part;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.WritePackageWriter;
import com.tf.write.filter.docx.ex.XMLContentGenerator;
import com.tf.write.filter.docx.ex.XMLHelper;
import com.tf.write.filter.docx.ex.xmlmodel.DocxW_pExporter;
import com.tf.write.filter.docx.ex.xmlmodel.DocxW_sectPrExporter;
import com.tf.write.filter.docx.ex.xmlmodel.DocxW_tblExporter;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.W_body;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_tbl;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;
import com.tf.write.filter.xmlmodel.wx.WX_sect;

import java.io.IOException;

public class DocumentExporter extends PartExporter implements XMLContentGenerator {
	
	private W_wordDocument doc;
	/**
	 * Taken from the document in the constructor; exportExceptRoot reads its sections each time it
	 * runs.
	 */
	private W_body body;
	
	public DocumentExporter(DocxDirectExporter exporter) {
		super(exporter);
		doc = exporter.getWordDocument();
		body = doc.get_body();
	}
	
	public void exportPart() throws DocxExportException {
		try
		{
			WritePackageWriter writer = getDocxDirectExporter().getWritePackageWriter();
			writer.startMainDocument();
			
            // The body XML is built in memory before the related parts are exported. Any entries
            // that body export adds to collectors such as the comments or endnotes exporters
            // therefore exist when those parts are written. Only then are the bytes written and
            // the part closed.
            byte[] xmlContent = XMLHelper.generateXMLContent(this);
            
            // 문서 관련 파트들을 본문 쓰기 전에 export
			getDocxDirectExporter().exportPartsRelatedDocument();
			
			writer.writeMainDocument(xmlContent);
            writer.endMainDocument();
		}
		catch(Exception e)
		{
			// Every exception from opening, generating, exporting related parts or writing is
			// wrapped in DocxExportException.
			throw new DocxExportException(e);
		}
	}
	
	@Override
	public void exportExceptRoot(SimpleXmlSerializer xmlWriter) throws DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
		
		try {
			DocxDirectExporter exporter = getDocxDirectExporter();
			
			xmlWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "body");
			// With no sections, only an empty body element is written.
			int nSectionCount = body.countSection();
			for(int i=0 ; i < nSectionCount ; i ++) {

				WX_sect section = body.getSection(i);
				int nParaCnt = section.countOfParas();
				// For a section with no elements this is -1, and the inner loop does not run.
				int lastParaIndex = nParaCnt - 1;
				
				for(int nParaIdx=0 ; nParaIdx < nParaCnt ; nParaIdx ++) {
	
					IParaLevelElement element = section.getParaElt(nParaIdx);

					// Only paragraphs and tables are exported; any other paragraph-level element
					// in a section is skipped.
					if(element instanceof W_p) {

						// 마지막 섹션이 아닌 섹션의 마지막 문단은 section property까지 exporting.
						if(nParaIdx == lastParaIndex && i < nSectionCount - 1) {
							// With three sections, the last element of sections 0 and 1 carries
							// that section's sectPr inside its paragraph, while section 2's sectPr
							// is written after its elements as a direct child of body. If a
							// non-final section ends with a table, no sectPr is passed for that
							// section.
							DocxW_pExporter.exportDocx(exporter, xmlWriter, (W_p) element, doc, section.get_sectPr());
						} else {
							DocxW_pExporter.exportDocx(exporter, xmlWriter, (W_p) element, doc);
						}
					}else if(element instanceof W_tbl) {
						DocxW_tblExporter.exportDocx(exporter, xmlWriter, (W_tbl)element, doc);
					}
				}
				
				// 마지막 섹션에만 속성들을 export
				if(i == nSectionCount - 1) {
					DocxW_sectPrExporter.exportDocx(exporter, xmlWriter, section.get_sectPr(), doc);
				}
			}
			xmlWriter.writeEndElement();
			
		} catch (InvalidFormatException e) {
			// InvalidFormatException from the element exporters is wrapped, so this method
			// declares only DocxExportException and the serializer's own exceptions.
			throw new DocxExportException(e);
		}
	}
	
	@Override
	public String getRootElement() {
		return "w:document";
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
