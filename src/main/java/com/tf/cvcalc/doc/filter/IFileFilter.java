/*
 * Contract for document filters: a caller sets a FileFilterContext and then calls doFilter, which
 * reports success as a boolean and may throw IOException. Import filters also expose the resulting
 * CVBook, the unsupported-feature lists and a preferred export filter ID; export filters add
 * nothing.
 */
package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.doc.CVBook;

import java.io.IOException;
import java.util.List;

public interface IFileFilter {

    /**
     * Do filtering
     */
    public boolean doFilter() throws IOException;

    /**
     * Set FileFilterContext
     */
    public void setFileFilterContext(FileFilterContext context) throws IOException;


    public interface IImportFilter extends IFileFilter {

        /**
         * getBook
         */
        public CVBook getBook();

        /**
         * Critical unSupported list 획득.
         */
        public List getCriticalUnSupportedList();

        /**
         * unSupported list 획득.
         */
        public List getUnSupportedList();

        /**
         * 추천 export filter ID
         */
        public int getPreferredExportFilterID();

    }


    public interface IExportFilter extends IFileFilter {

    }
}
