/*
 * Builds the extended properties part of a DOCX package from the word document's property set and
 * hands it to the package writer. The constructor captures the document's properties once.
 * exportPart copies each property that is set into a CT_ExtendedProperties, adds a fixed
 * application name and version, and writes the result in one call.
 */
package com.tf.write.filter.docx.ex.part;

import com.tf.common.openxml.types.CT_ExtendedProperties;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.xmlmodel.o.O_DocumentProperties;

import java.io.IOException;

public class AppPartExporter extends PartExporter {
	
	/**
	 * Taken from the word document in the constructor. exportPart dereferences it without a null
	 * check, so the document must supply a properties object.
	 */
	private O_DocumentProperties documentProperties;

	public AppPartExporter(DocxDirectExporter exporter) {
		super(exporter);
		documentProperties = exporter.getWordDocument().get_oDocumentProperties();
	}
	
	public void exportPart() throws DocxExportException {
		
		CT_ExtendedProperties extProperties = new CT_ExtendedProperties();
		
		// add properties if present
		if(documentProperties.get_manager() != null) extProperties.setManager(documentProperties.get_manager());
		if(documentProperties.get_company() != null) extProperties.setCompany(documentProperties.get_company());
		// Counts such as pages and words are passed through as stored. A null count leaves the
		// element out of the part rather than writing it as zero.
		if(documentProperties.get_pages() != null) extProperties.setPages(documentProperties.get_pages());
		if(documentProperties.get_words() != null) extProperties.setWords(documentProperties.get_words());
		if(documentProperties.get_characters() != null) extProperties.setCharacters(documentProperties.get_characters());
		if(documentProperties.get_presentationFormat() != null) extProperties.setPresentationFormat(documentProperties.get_presentationFormat());
		if(documentProperties.get_lines() != null) extProperties.setLines(documentProperties.get_lines());
		if(documentProperties.get_paragraphs() != null) extProperties.setParagraphs(documentProperties.get_paragraphs());
		if(documentProperties.get_totalTime() != null) extProperties.setTotalTime(documentProperties.get_totalTime());
		if(documentProperties.get_charactersWithSpaces() != null) extProperties.setCharactersWithSpaces(documentProperties.get_charactersWithSpaces());
		if(documentProperties.get_hyperlinkBase() != null) extProperties.setHyperlinkBase(documentProperties.get_hyperlinkBase());
		
		// always written
		extProperties.setApplication("SeltaTec Mobile Write");
		extProperties.setAppVersion("11.4920");
		
		// Only an IOException from the package writer is wrapped as DocxExportException; runtime
		// failures propagate unchanged.
		try {
			getDocxDirectExporter().getWritePackageWriter().writeAppProperties(extProperties);
		} catch (IOException e) {
			throw new DocxExportException(e);
		}
	}

}
