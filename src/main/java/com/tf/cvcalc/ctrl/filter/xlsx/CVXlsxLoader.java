/*
 * Imports an XLSX package into a CVBook. setFileFilterContext must run before doFilter, because it
 * supplies the in-memory contents or, when those are absent, a file path. doFilter opens the
 * package as a CachedZipFile, builds the importer through the overridable createXlsxImporter and
 * returns the importer's result, or false when a required part is missing. The unsupported-feature
 * lists stay null until doFilter has created an importer.
 */
package com.tf.cvcalc.ctrl.filter.xlsx;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.ColorValues;
import com.tf.cvcalc.ctrl.filter.IProgressCheckable;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.CVXlsxImporter;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.filter.FileFilterContext;
import com.tf.cvcalc.doc.filter.IFileFilter;
import com.tf.io.CachedZipFile;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * An opc reading class for an excel xlsx file.
 * 
 * 
 * 요약하면 단지 import 만 담당한다. 
 * 
 * 
 */
public class CVXlsxLoader implements IFileFilter.IImportFilter, ColorValues, IProgressCheckable {
    private CVXlsxImporter reader;
    
    private CVBook book;
    
    private RoBinary bytes;
    
    private DocumentSession session;
    
    private String filePath;
    
    public CVXlsxLoader(CVBook book, DocumentSession session) {
        this.book = book;
        this.session = session;
        //formatString(형식 문자열) 관리 클래스 초기화
        book.initFormatStrMgr();
    }
    
    protected CVXlsxImporter createXlsxImporter(CVBook workBook, CachedZipFile zipFile) throws PartNotFoundException {
        return new CVXlsxImporter(workBook, zipFile, session);
    }

    public boolean doFilter() throws IOException {
        CachedZipFile zipFile = null;
        // In-memory contents take precedence, and the path is read only when no bytes were given.
        RoBinary contents = bytes;
        if (contents == null) {
            contents = RoBinary.createFileRoBinary(new File(filePath));
        }

        // Opening the package sits outside the try, so its IOException reaches the caller instead
        // of turning into false.
        zipFile = CachedZipFile.create(contents, session);
        try {
            reader = createXlsxImporter(book, zipFile);
        } catch (PartNotFoundException e) {
            if (Debug.isDebug()) {
                // Debug mode 에서만 출력한다.
                e.printStackTrace();
            }
            return false;
        }
        
        return reader.doImport();
    }
    
    public CVBook getBook() {
        return book;
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.ctrl.filter.IProgressCheckable#getCriticalUnSupportedList()
     */
    public List<Integer> getCriticalUnSupportedList() {
        // Returns the same list as getUnSupportedList.
        return reader != null ? reader.getUnsupportedList() : null;
    }

    public int getPreferredExportFilterID() {
        return 9;
    }

    /**
     * @return The internal using session object.
     */
    protected DocumentSession getSession() {
        return session;
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.ctrl.filter.IProgressCheckable#getUnSupportedList()
     */
    public List<Integer> getUnSupportedList() {
        return reader != null ? reader.getUnsupportedList() : null;
    }

    /**
     * @param context The context data for I/O.
     */
    public void setFileFilterContext(FileFilterContext context) throws IOException {
        bytes = context.getFileContents();
        // The path is recorded only when the context carries no contents.
        if (bytes == null) {
            filePath = context.getFilePath();
        }
    }
}
