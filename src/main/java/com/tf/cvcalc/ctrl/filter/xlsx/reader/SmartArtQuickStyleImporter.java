/*
 * Importer for a SmartArt quick style part that registers no tag actions and creates none on
 * demand, so no element here gets its own handler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.CachedZipFile;

public class SmartArtQuickStyleImporter extends XMLPartImporter{

	public SmartArtQuickStyleImporter(XMLPartImporter parent, CachedZipFile cache, String fullName) throws PartNotFoundException {
		super(parent, cache, fullName);
	}

	@Override
	protected void initTagActions() {
		
	}
	
	@Override
	protected TagAction createTagAction(String qName) {
		return null;
	}
}
