/*
 * Reads a chart sheet part through the shared chart-sheet reader and changes only the kind of
 * chart document built: createChartDoc returns a CalcChartDoc for the given sheet, the same type
 * WorksheetImporter builds for charts inside worksheets.
 */
package com.tf.calc.ctrl.filter.xlsx.reader;

import com.tf.calc.doc.CalcChartDoc;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.CVChartSheetImporter;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter;
import com.tf.cvcalc.doc.CVCalcChartDoc;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.io.CachedZipFile;

public class ChartSheetImporter extends CVChartSheetImporter{
    
    public ChartSheetImporter(XMLPartImporter workbookImporter, 
                              CachedZipFile zipFile, 
                              String sheetPath)  
                              throws PartNotFoundException {
        super(workbookImporter, zipFile, sheetPath);
    }

    protected CVCalcChartDoc createChartDoc(CVSheet sheet) {        
        return new CalcChartDoc(sheet);
    }
}
