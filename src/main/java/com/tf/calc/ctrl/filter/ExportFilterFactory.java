package com.tf.calc.ctrl.filter;

import com.tf.calc.ctrl.filter.xls.XlsWriter;
import com.tf.cvcalc.doc.filter.IFileFilter;
import com.tf.cvcalc.doc.filter.IFilterFactory;
import com.seltatec.io.ByteStorageFactory;
import com.seltatec.io.DocumentSession;

import java.io.IOException;

public class ExportFilterFactory implements IFilterFactory {

    /**
     * The writer for a filter id: 0 Excel 97-2003 (BIFF8), 5 Excel 5/95 (BIFF7), both written
     * through temporary files of the session. Other ids give null.
     */
    @Override
    public IFileFilter createFilter(int filterID, DocumentSession session) {
        try {
            switch (filterID) {
            case 0:
                return new XlsWriter(false, new ByteStorageFactory((byte) 1, session), session);
            case 5:
                return new XlsWriter(true, new ByteStorageFactory((byte) 1, session), session);
            default:
                return null;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
