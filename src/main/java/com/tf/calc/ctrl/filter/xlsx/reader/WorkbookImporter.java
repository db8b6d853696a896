/*
 * Reads the workbook part and routes its sheet parts to calc importers. createImporterFactory
 * supplies the factory that picks an importer per part, and createWorksheetImporter fetches one
 * through getPartImporter. Formula text met while reading is turned into tokens by the generator
 * that initFormulaGenerator stores in fGenerator.
 */
package com.tf.calc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.CVPartImporterFactory;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.CVSheetImporter;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.CVWorkbookImporter;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.XlsxXTIParser;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.CVFormulaGenerator;
import com.tf.cvcalc.doc.formula.XTIParser;
import com.tf.io.CachedZipFile;

import java.util.Locale;

public class WorkbookImporter extends CVWorkbookImporter {
    
    public WorkbookImporter(CVBook bookDoc, 
                            XMLPartImporter xlsxImporter,
                            CachedZipFile zipFile, 
                            String path) 
                            throws PartNotFoundException {
        super(bookDoc, xlsxImporter, zipFile, path);
    }
    
    protected CVPartImporterFactory createImporterFactory() {
        return new PartImporterFactory();
    }

    @Override
    protected CVSheetImporter createWorksheetImporter(
            CVBook bookDoc, String wsPath, CVSheet sheet)
            throws PartNotFoundException {
        // The sheet argument is not used: the importer is looked up by part path alone, with null
        // as the third argument, and the result is cast to CVSheetImporter.
        CVSheetImporter importer = (CVSheetImporter)getPartImporter(bookDoc, wsPath, null);
        return importer;
    }

    protected XTIParser getXTIParser(CVBook book) {
        XTIParser xtiManager = new XlsxXTIParser(book);
        return xtiManager;
    }

    protected void initFormulaGenerator() {
        // Builds its own XlsxXTIParser rather than calling getXTIParser, and fixes en_US as the
        // generator's locale instead of the platform default.
        fGenerator = new CVFormulaGenerator(book, new XlsxXTIParser(book), false, new Locale("en", "US"));
    }
}
