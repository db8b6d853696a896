package com.tf.calc.ctrl.filter;

import com.tf.cvcalc.doc.filter.IFileFilter;
import com.tf.cvcalc.doc.filter.IFilterFactory;
import com.seltatec.io.DocumentSession;

public class ExportFilterFactory implements IFilterFactory {

    /**
     * Every call throws InternalError, so this factory never returns a filter.
     */
    @Override
    public IFileFilter createFilter(int filterID, DocumentSession session) {
        throw new InternalError("Badly shrinked");
    }
}
