/*
 * Extends the importer contract with a readContent overload that reads from a cached zip file.
 */
package com.tf.write.filter;

import com.tf.io.CachedZipFile;
import com.seltatec.io.DocumentSession;

public interface SupportedDocx extends IWriteImporter{	
	public void readContent(CachedZipFile czf, DocumentSession session, String password, IDocPassword pass) throws ImportException;
}
