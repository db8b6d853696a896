/*
 * Picks the import loader for the editor by file type code. Code 2 gives the xls loader, 7 a
 * comma-separated text loader and 12 the xlsx loader. Each loader is bound to the given book and
 * document session. createBook supplies a plain Book.
 */
package com.tf.thinkdroid.calc.editor;

import com.tf.calc.ctrl.filter.txt.TxtLoader;
import com.tf.calc.ctrl.filter.xls.XlsLoader;
import com.tf.calc.ctrl.filter.xlsx.XlsxLoader;
import com.tf.calc.doc.Book;
import com.tf.cvcalc.ctrl.filter.CVSVMark;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.filter.IFileFilter;
import com.tf.thinkdroid.calc.ImporterFactory;
import com.seltatec.io.DocumentSession;

public class EditorImporterFactory extends ImporterFactory {
    @Override
    protected Book createBook() {
        return new Book();
    }

    @Override
    public IFileFilter.IImportFilter createFilter(CVBook book, DocumentSession session, int fileType,
            String encoding) {
        // Any other type code returns null, so callers must handle a null filter.
        IFileFilter.IImportFilter filter = null;
        switch (fileType) {
            case 2: // xls
                filter = new XlsLoader(book, session);
                break;
            case 7: // comma separated text
                TxtLoader txtImportFilter = new TxtLoader(book, session, CVSVMark.COMMA_SEPARATOR);
                // A null encoding leaves the text loader's default encoding in place.
                if (encoding != null) {
                    txtImportFilter.setEncoding(encoding);
                }
                filter = txtImportFilter;
                break;
            case 12: // xlsx
                // The book is flagged as xlsx before its loader is built.
                book.setXlsx(true);
                filter = new XlsxLoader(book, session); 
                break;
        }
        return filter;
    }
    

}
