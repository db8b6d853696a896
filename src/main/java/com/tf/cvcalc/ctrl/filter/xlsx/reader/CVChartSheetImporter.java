/*
 * Imports a chartsheet part using the sheet-part logic of CVSheetImporter. The only change is that
 * setSheet marks the sheet as CHART, and the other overrides just delegate to the superclass.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.io.CachedZipFile;

/**
 * sheet가 Chart sheet인경우. 
 * no sheetData가 하나의 chart drawing입니다. 
 * 
 * 
 */
public class CVChartSheetImporter extends CVSheetImporter{
    public CVChartSheetImporter(XMLPartImporter parent , CachedZipFile zipFile, String path) throws PartNotFoundException{
        super(parent, zipFile, path);
    }

    protected void setSheet(CVSheet sheet) {
        this.sheet = sheet;
        // The type is set on each sheet passed in, after the field is assigned.
        this.sheet.setSheetType(CHART);
    }

    public boolean doImport() {
        return super.doImport();
    }

    protected void initTagActions() {
        super.initTagActions();
    }

    protected TagAction createTagAction(String qName) {
        
        return super.createTagAction(qName);
    }
    
}
