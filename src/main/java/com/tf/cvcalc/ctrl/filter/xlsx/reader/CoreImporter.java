package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Importer for Core in XLSX format file 
 *
 */
public class CoreImporter extends XMLPartImporter {

	/* (non-Javadoc)
	 * @see com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter#createTagAction(java.lang.String)
	 */
	@Override
	protected TagAction createTagAction(String name) {
		// Both hooks throw AbstractMethodError, so this importer cannot supply any tag actions.
		throw new AbstractMethodError();
	}

	/* (non-Javadoc)
	 * @see com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter#initTagActions()
	 */
	@Override
	protected void initTagActions() {
		throw new AbstractMethodError();
	}

}
