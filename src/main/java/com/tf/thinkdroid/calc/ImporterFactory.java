/*
 * Creates the import filter that loads a book. Subclasses supply an empty book and a filter for a
 * given ID. The public createFilter first fills in a missing encoding. If the subclass has no
 * filter for the ID, it wraps the trial IDs in a TrialLoader, which tries them one by one on the
 * same book and delegates its results to the first one that succeeds.
 */
package com.tf.thinkdroid.calc;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.filter.FileFilterContext;
import com.tf.cvcalc.doc.filter.IFileFilter;
import com.tf.cvcalc.doc.filter.IFileFilter.IImportFilter;
import com.seltatec.io.DocumentSession;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;

public abstract class ImporterFactory {
    
    protected abstract CVBook createBook();
    
    /**
     * Returns null for an ID it does not handle, which makes the public createFilter use trial
     * loading.
     */
    protected abstract IImportFilter createFilter(CVBook book, DocumentSession session,
            int filterId, String encoding);
    
    protected int[] getTrialFilterIds() {
        return new int[] { 2, 12, 7 };
    }
    
    public final IImportFilter createFilter(
            DocumentSession session, int filterId, String encoding) {
        
        // With no encoding given, a Korean default locale gets "EUC-KR" and any other locale gets
        // the platform default charset.
        if (encoding == null) {
            Locale locale = Locale.getDefault();
            if(locale.getLanguage().equals(Locale.KOREAN.getLanguage())) {
                encoding = "EUC-KR";    // ksc5601
            } else {
                encoding = Charset.defaultCharset().name();
            }
        }
        
        CVBook book = createBook();
        IImportFilter filter = createFilter(book, session, filterId, encoding);
        
        if (filter == null) {
            // For example, an unknown extension gives ID -4444; when the subclass returns null for
            // it, IDs 2, 12 and 7 are tried in that order.
            filter = new TrialLoader(book, session, encoding, getTrialFilterIds());
        }
        
        return filter;
    }
    
    private class TrialLoader implements IFileFilter.IImportFilter {
        private CVBook book;
        private DocumentSession session;
        private String encoding;
        private int[] trialFilterIds;
        
        private FileFilterContext filterContext;
        private IImportFilter properFilter;
        
        public TrialLoader(CVBook book, DocumentSession session, String encoding,
                int[] trialFilterIds) {
            
            this.book = book;
            this.session = session;
            this.encoding = encoding;
            this.trialFilterIds = trialFilterIds;
        }
        
        public boolean doFilter() throws IOException {
            // An IOException from one candidate is printed and the next ID is tried; only a
            // successful doFilter ends the loop.
            for (int filterId : trialFilterIds) {
                // Calls the abstract four-argument overload, so encoding is not filled in again
                // and no nested TrialLoader is made; every attempt fills the same book object.
                IImportFilter filter = ImporterFactory.this.createFilter(book, session, filterId, encoding);
                
                if (filter != null) {
                    filter.setFileFilterContext(filterContext);
                    try {
                        if (filter.doFilter()) {
                            properFilter = filter;
                            return true;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            return false;
        }
        
        public CVBook getBook() {
            return book;
        }
        
        public List<?> getCriticalUnSupportedList() {
            return (properFilter == null) ? null : properFilter.getCriticalUnSupportedList();
        }
        
        public int getPreferredExportFilterID() {
            // Reports -4444 when no attempt succeeded, the same value getFilterIdByExtension gives
            // for an unknown extension.
            return (properFilter == null) ? -4444 : properFilter
                    .getPreferredExportFilterID();
        }
        
        public List<?> getUnSupportedList() {
            return (properFilter == null) ? null : properFilter.getUnSupportedList();
        }
        
        /**
         * Only stores the context; it must be called before doFilter, which hands it to each
         * candidate filter.
         */
        public void setFileFilterContext(FileFilterContext filterContext) throws IOException {
            this.filterContext = filterContext;
        }
    }
}
