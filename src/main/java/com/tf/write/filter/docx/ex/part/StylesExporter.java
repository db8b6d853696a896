/*
 * Builds the styles.xml part of a docx package. exportExceptRoot writes a docDefaults block, then
 * every style in the document's W_styles in index order. exportPart passes this generator to
 * XMLHelper.generateXMLContent and hands the bytes to the package writer's writeStyles. The
 * constructor caches the document and its styles once.
 */
package com.tf.write.filter.docx.ex.part;

import com.tf.common.openxml.exceptions.DuplicatedPartException;
import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.XMLContentGenerator;
import com.tf.write.filter.docx.ex.XMLHelper;
import com.tf.write.filter.docx.ex.xmlmodel.DocxW_rPrExporter;
import com.tf.write.filter.docx.ex.xmlmodel.DocxW_styleExporter;
import com.tf.write.filter.xmlmodel.w.W_styles;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 * <p>
 * A class for exporting a docx file's styles.xml
 * </p>
 */
public class StylesExporter extends com.tf.write.filter.docx.ex.part.PartExporter implements XMLContentGenerator {
	private W_wordDocument doc;
	private W_styles styles;

	/**
	 * <p>
	 * Creates a exporter for exporting the part.
	 * </p>
	 * 
	 * @param exporter
	 *            A docx exporter.
	 */
	public StylesExporter(DocxDirectExporter exporter) {
		super(exporter);
		doc = exporter.getWordDocument();
		styles = doc.get_styles();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void exportExceptRoot(SimpleXmlSerializer serializer) throws DocxExportException, InvalidFormatException,
	        IllegalArgumentException, IllegalStateException, IOException {

		DocxDirectExporter docxDirectExporter = getDocxDirectExporter();

		// write docDefaults
		serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docDefaults");
		{
			// Default paragraph properties are an empty pPr inside pPrDefault. The nested braces
			// are only visual: the two end calls close pPr and then pPrDefault, leaving
			// docDefaults open for rPrDefault.
			serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pPrDefault");
			{
				serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pPr");
				{
					serializer.writeEndElement();
				}
				serializer.writeEndElement();
			}
		}
		serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rPrDefault");
		{
			serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rPr");
			{
				// The run defaults carry only the fonts taken from the default fonts of the
				// document's font table, written by DocxW_rPrExporter.
				DocxW_rPrExporter.exportW_rFonts(serializer, docxDirectExporter.getWordDocument().get_fonts()
				        .get_defaultFonts());
				serializer.writeEndElement();
			}
			serializer.writeEndElement();
		}
		// Closes docDefaults, so the styles that follow are its siblings under the root.
		serializer.writeEndElement();

		int styleCount = styles.getStyleCount();
		// Styles are written from index 0 to getStyleCount()-1, each with the exporter and the
		// whole document passed along. A count of zero leaves only docDefaults.
		for (int i = 0; i < styleCount; i++) {
			DocxW_styleExporter.exportDocx(docxDirectExporter, serializer, styles.getStyle(i), doc);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void exportPart() throws DocxExportException, InvalidFormatException {
		try {
			byte[] partByte = XMLHelper.generateXMLContent(this);
			getDocxDirectExporter().getWritePackageWriter().writeStyles(partByte);
		} catch (DuplicatedPartException e) {
			throw new DocxExportException(e.getMessage());
		} catch (IOException e) {
			throw new DocxExportException(e.getMessage());
		}
	}

	@Override
	public String getRootElement() {
		return "w:styles";
	}

	@Override
	public void initNamespaces(SimpleXmlSerializer serializer) throws IllegalArgumentException, IllegalStateException,
	        IOException {
		serializer.setPrefix("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		serializer.setPrefix("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
	}
}
