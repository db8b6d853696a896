/*
 * Builds the empty CVBook and picks the import loader for a numeric file-type code. Code 2 gives a
 * CVXlsLoader, 12 marks the book as xlsx and gives a CVXlsxLoader, and 7 gives a comma-separated
 * CVTxtLoader.
 */
package com.tf.thinkdroid.calc;

import com.tf.cvcalc.ctrl.filter.CVSVMark;
import com.tf.cvcalc.ctrl.filter.txt.CVTxtLoader;
import com.tf.cvcalc.ctrl.filter.xls.CVXlsLoader;
import com.tf.cvcalc.ctrl.filter.xlsx.CVXlsxLoader;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.filter.IFileFilter;
import com.seltatec.io.DocumentSession;

/**
 * Import filter factory of Viewer.
 */
class ViewerImporterFactory extends ImporterFactory {

    @Override
    protected CVBook createBook() {
        return new CVBook();
    }

    @Override
    public IFileFilter.IImportFilter createFilter(CVBook book, DocumentSession session, int fileType, String encoding) {
        // Any other type code leaves this null, and null is what the caller receives.
        IFileFilter.IImportFilter filter = null;

        switch (fileType) {
        case 2:
            filter = new CVXlsLoader(book, session);
            break;
        case 12:
            // The xlsx flag is set on the book before the loader is built around it.
            book.setXlsx(true);
            filter = new CVXlsxLoader(book, session);
            break;
        case 7:
            CVTxtLoader loader = new CVTxtLoader(book, session, CVSVMark.COMMA_SEPARATOR);
            // A null encoding leaves the text loader's own default in place.
            if (encoding != null) {
                loader.setEncoding(encoding);
            }
            filter = loader;
            break;
        }

        return filter;
    }
}
