package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.common.openxml.exceptions.MissingContentTypeException;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.io.CachedZipFile;
import com.seltatec.io.DocumentSession;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The root of an xlsx import: reads the package relationships, finds the workbook part and
 * imports it. It keeps the part importer factory and the features reported unsupported.
 */
public class CVXlsxImporter extends XMLPartImporter {

	private static final String OFFICE_DOCUMENT = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";

	protected CVBook book;

	private CVPartImporterFactory factory;

	private final List<Integer> unsupported = new ArrayList<Integer>();

	public CVXlsxImporter(CVBook book, CachedZipFile zipFile, DocumentSession session) throws PartNotFoundException {
		super(null, zipFile, "", session);
		this.book = book;
	}

	protected CVWorkbookImporter createWorkbookImporter(CVBook book, XMLPartImporter xmlImporter, CachedZipFile zipFile, String wbPath)
			throws PartNotFoundException {
		return new CVWorkbookImporter(book, xmlImporter, zipFile, wbPath);
	}

	/** Imports the workbook part the package relationships point at. */
	public boolean doImport() {
		if (rels == null) {
			return false;
		}
		CT_Relationship[] found;
		try {
			found = rels.getByType(new URI(OFFICE_DOCUMENT));
		} catch (java.net.URISyntaxException e) {
			return false;
		}
		if (found == null || found.length == 0) {
			return false;
		}
		String target = found[0].getTarget().toString();
		if (target.startsWith("/")) {
			target = target.substring(1);
		}
		try {
			return createWorkbookImporter(book, this, archive, target).doImport();
		} catch (PartNotFoundException e) {
			return false;
		}
	}

	/** Which features of the file could not be shown. */
	public List<Integer> getUnsupportedList() {
		return unsupported;
	}

	public void fillUnsupportedList(int featureType) {
		Integer feature = Integer.valueOf(featureType);
		if (!unsupported.contains(feature)) {
			unsupported.add(feature);
		}
	}

	protected void confirmContentType(CT_Relationships rels, List<String> types) throws MissingContentTypeException {
		// the parts are read by relationship; their content types are not checked
	}

	protected CVPartImporterFactory getPartImporterFactory() {
		return factory;
	}

	protected void setPartImporterFactory(CVPartImporterFactory factory) {
		this.factory = factory;
	}

	protected TagAction createTagAction(String tag) {
		return null;
	}

	protected void initTagActions() {
	}
}
