/*
 * Maps the word document's property set onto the core properties part of a DOCX package and writes
 * it through the package writer. Each property that is set is copied, with date values formatted
 * by DT_date and the revision converted to text. Unset properties are left out.
 */
package com.tf.write.filter.docx.ex.part;

import com.tf.common.openxml.types.CT_CoreProperties;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.xmlmodel.dt.DT_date;
import com.tf.write.filter.xmlmodel.o.O_DocumentProperties;

public class CorePartExporter extends PartExporter {
	
	/**
	 * Taken in the constructor and dereferenced in exportPart without a null check.
	 */
	private O_DocumentProperties documentProperties;

	public CorePartExporter(DocxDirectExporter exporter) {
		super(exporter);
		documentProperties = exporter.getWordDocument().get_oDocumentProperties();
	}
	
	public void exportPart() throws DocxExportException {
			
		// Any exception, including runtime ones from formatting or from the writer, is wrapped in
		// DocxExportException, so callers see a single failure type.
		try {
			// docProperty to coreProperty
			CT_CoreProperties coreProperties = new CT_CoreProperties();
			
			if(documentProperties.get_category() != null) coreProperties.setCategory(documentProperties.get_category());
			if(documentProperties.get_created() != null) coreProperties.setCreated(DT_date.format(documentProperties.get_created()));
			// Some names change on the way: author becomes creator, lastAuthor becomes
			// lastModifiedBy and lastSaved becomes modified.
			if(documentProperties.get_author() != null) coreProperties.setCreator(documentProperties.get_author());
			if(documentProperties.get_description() != null) coreProperties.setDescription(documentProperties.get_description());
			if(documentProperties.get_keywords() != null) coreProperties.setKeywords(documentProperties.get_keywords());
			if(documentProperties.get_lastAuthor() != null) coreProperties.setLastModifiedBy(documentProperties.get_lastAuthor());
			if(documentProperties.get_lastPrinted() != null) coreProperties.setLastPrinted(DT_date.format(documentProperties.get_lastPrinted()));
			if(documentProperties.get_lastSaved() != null) coreProperties.setModified(DT_date.format(documentProperties.get_lastSaved()));
			// The revision object is stored as its toString text.
			if(documentProperties.get_revision() != null) coreProperties.setRevision(documentProperties.get_revision().toString());
			if(documentProperties.get_subject() != null) coreProperties.setSubject(documentProperties.get_subject());
			if(documentProperties.get_title() != null) coreProperties.setTitle(documentProperties.get_title());
			if(documentProperties.get_version() != null) coreProperties.setVersion(documentProperties.get_version());
			
			getDocxDirectExporter().getWritePackageWriter().writeCoreProperties(coreProperties);
			
		} catch (Exception e) {
			throw new DocxExportException(e);
		}
	}
}
