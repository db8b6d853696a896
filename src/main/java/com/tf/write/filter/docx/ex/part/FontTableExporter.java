/*
 * Writes the font table part of a DOCX package from the fonts held by the word document. XMLHelper
 * builds the w:fonts root with the two declared prefixes and calls exportExceptRoot, where each
 * W_font writes its own XML. exportPart passes the resulting bytes to the package writer.
 */
package com.tf.write.filter.docx.ex.part;

import com.tf.common.openxml.exceptions.DuplicatedPartException;
import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.XMLContentGenerator;
import com.tf.write.filter.docx.ex.XMLHelper;
import com.tf.write.filter.xmlmodel.w.W_font;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.util.Enumeration;

public class FontTableExporter extends PartExporter implements XMLContentGenerator {

	public FontTableExporter(DocxDirectExporter exporter) {
		super(exporter);
	}
	
	@Override
	public void exportExceptRoot(SimpleXmlSerializer xmlWriter) throws DocxExportException, InvalidFormatException, IOException {
		
		W_wordDocument doc = getDocxDirectExporter().getWordDocument();
		// Fonts are written in the order the fonts collection enumerates them. An empty collection
		// yields a w:fonts root with no children.
		for(Enumeration elements = getDocxDirectExporter().getWordDocument().get_fonts().elements() ; elements.hasMoreElements() ;) {
			W_font font = (W_font) elements.nextElement();
			font.exportXML(doc, xmlWriter);
		}
	}
	
	public void exportPart() throws DocxExportException, InvalidFormatException {
		try {
			byte[] xmlBytes = XMLHelper.generateXMLContent(this);

			// When XMLHelper returns null bytes, no font table is written.
			if(xmlBytes != null) {
				getDocxDirectExporter().getWritePackageWriter().writeFontTable(xmlBytes);
			}
		} catch (IOException e) {
			throw new DocxExportException(e);
		} catch (DuplicatedPartException e) {
			// A DuplicatedPartException is printed and not rethrown, so exportPart returns
			// normally and the overall export goes on.
			e.printStackTrace();
		}
	}

	@Override
	public String getRootElement() {
		return "w:fonts";
	}

	@Override
	public void initNamespaces(SimpleXmlSerializer xmlWriter) throws IllegalArgumentException, IllegalStateException, IOException {
        xmlWriter.setPrefix("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        xmlWriter.setPrefix("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
	}

}
