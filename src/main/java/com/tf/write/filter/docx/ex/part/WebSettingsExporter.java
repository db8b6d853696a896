/*
 * Builds the webSettings.xml part from the document's W_docPr. exportExceptRoot emits the
 * web-publishing options in a fixed order, mostly through W_docPr write_ methods. exportPart turns
 * this generator into bytes with XMLHelper.generateXMLContent and passes them to the package
 * writer's writeWebSettings.
 */
package com.tf.write.filter.docx.ex.part;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.XMLContentGenerator;
import com.tf.write.filter.docx.ex.XMLHelper;
import com.tf.write.filter.xmlmodel.w.W_docPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class WebSettingsExporter extends com.tf.write.filter.docx.ex.part.PartExporter implements XMLContentGenerator {

	private W_wordDocument doc;

	private W_docPr docPr;

	public WebSettingsExporter(DocxDirectExporter exporter) {
		super(exporter);
		doc = exporter.getWordDocument();
		docPr = doc.get_docPr();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void exportExceptRoot(SimpleXmlSerializer serializer) throws DocxExportException, InvalidFormatException,
	        IOException {
		docPr.write_optimizeForBrowser(serializer);
		docPr.write_relyOnVML(serializer);
		docPr.write_allowPNG(serializer);
		docPr.write_doNotRelyOnCSS(serializer);

		// The only option written inline. The element name doNotSaveAsSingleFile differs from the
		// model flag doNotSaveWebPagesAsSingleFile, and the element appears only when that flag is
		// true.
		if (docPr.is_doNotSaveWebPagesAsSingleFile()) {
			serializer.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
			        "doNotSaveAsSingleFile");
		}

		docPr.write_doNotOrganizeInFolder(serializer);
		docPr.write_doNotUseLongFileNames(serializer);
		docPr.write_pixelsPerInch(serializer);
		// targetScreenSz is the only writer here that also receives the document.
		docPr.write_targetScreenSz(doc, serializer);
	}

	/**
	 * {@inheritDoc}
	 */
	public void exportPart() throws DocxExportException, InvalidFormatException {
		try {
			byte[] partByte = XMLHelper.generateXMLContent(this);
			getDocxDirectExporter().getWritePackageWriter().writeWebSettings(partByte);
		} catch (IOException e) {
			// An IOException is wrapped in DocxExportException with the original kept as its
			// cause.
			throw new DocxExportException(e);
		}
	}

	@Override
	public String getRootElement() {
		return "w:webSettings";
	}

	@Override
	public void initNamespaces(SimpleXmlSerializer serializer) throws IllegalArgumentException, IllegalStateException,
	        IOException {
		// Only the relationships and main prefixes are bound; the w:webSettings root name depends
		// on the w binding.
		serializer.setPrefix("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		serializer.setPrefix("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
	}
}
