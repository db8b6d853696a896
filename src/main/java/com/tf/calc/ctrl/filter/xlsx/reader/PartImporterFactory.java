/*
 * Decides which importer class reads each sheet part the workbook reader hands it: chart sheets go
 * to ChartSheetImporter and worksheets to WorksheetImporter, each given the workbook importer, the
 * open zip file and the part path unchanged. WorkbookImporter obtains this factory through
 * createImporterFactory.
 */
package com.tf.calc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.CVChartSheetImporter;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.CVPartImporterFactory;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.CVWorksheetImporter;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter;
import com.tf.io.CachedZipFile;

public class PartImporterFactory extends CVPartImporterFactory {

    /**
     * Has no fields; everything each importer needs arrives as method arguments.
     */
    public PartImporterFactory() {

    }

    @Override
    protected CVChartSheetImporter createChartSheetImporter(XMLPartImporter workbookImporter, 
                                          CachedZipFile zipFile, 
                                          String path) 
                                          throws PartNotFoundException {
        ChartSheetImporter importer = new ChartSheetImporter(workbookImporter, zipFile, path);
        return importer;
    }

    @Override
    protected CVWorksheetImporter createSheetImporter(XMLPartImporter workbookImporter, 
                                        CachedZipFile zipFile, 
                                        String path) 
                                        throws PartNotFoundException {
        WorksheetImporter importer = new WorksheetImporter(workbookImporter, zipFile, path);
        return importer;
    }
}
