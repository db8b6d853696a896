package com.tf.calc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.CVWorkbookImporter;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.CVXlsxImporter;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter;
import com.tf.cvcalc.doc.CVBook;
import com.tf.io.CachedZipFile;
import com.seltatec.io.DocumentSession;

/**
 * Calc-side entry importer whose only change is the workbook importer it creates.
 */
public class XlsxImporter extends CVXlsxImporter {
    
    public XlsxImporter(CVBook bookDoc, 
                        CachedZipFile zipFile, 
                        DocumentSession session) 
                        throws PartNotFoundException {
        super(bookDoc, zipFile, session);
    }

    protected CVWorkbookImporter 
                createWorkbookImporter(CVBook bookDoc, 
                            XMLPartImporter xmlImporter, 
                            CachedZipFile zipFile, 
                            String wbPath) 
                            throws PartNotFoundException {
        // Passes itself as the parent XML importer, not the xmlImporter argument, so the workbook
        // importer hangs off this object.
        return new WorkbookImporter(bookDoc, this, zipFile, wbPath);
    }
}
