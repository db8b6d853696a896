/*
 * Supplies the calc-specific xlsx reader to the shared loading path, so a book read through this
 * loader is filled by XlsxImporter and the chain of calc part importers it sets up.
 */
package com.tf.calc.ctrl.filter.xlsx;

import com.tf.calc.ctrl.filter.xlsx.reader.XlsxImporter;
import com.tf.cvcalc.ctrl.filter.xlsx.CVXlsxLoader;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.CVXlsxImporter;
import com.tf.cvcalc.doc.CVBook;
import com.tf.io.CachedZipFile;
import com.seltatec.io.DocumentSession;

public class XlsxLoader extends CVXlsxLoader {

    public XlsxLoader(CVBook book, DocumentSession session) {
        super(book, session);
    }

    /**
     * Passes the loader's own session, from getSession(), on to the importer.
     */
    protected CVXlsxImporter createXlsxImporter(CVBook book, CachedZipFile zipFile) 
                                                            throws PartNotFoundException {
        return new XlsxImporter(book, zipFile, getSession());
    }
}
