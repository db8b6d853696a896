/*
 * Specializes ChartParser so that parsing fills a CVCalcChartDoc built for the parser's sheet.
 * parse initializes the parser from the directory stream and chart bytes, creates and registers
 * the document, reads the chart records and then runs processDocForEarlier.
 */
package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.ctrl.filter.chart.ChartParser;
import com.tf.cvcalc.doc.CVCalcChartDoc;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.seltatec.io.DocumentSession;

import java.io.InputStream;
import java.util.Map;

public class CVCalcChartParser extends ChartParser {

    public CVCalcChartParser(CVSheet sheet, Map<Integer, CVHostControlShape> hostControlShapeMap, boolean includePic,
            DocumentSession session) {
        super(sheet, hostControlShapeMap, includePic, session);
    }

    /**
     * Called by parse after init; overriding it changes which document type gets filled.
     */
    protected ChartDoc createChartDoc(CVSheet sheet) {
        return new CVCalcChartDoc(sheet);
    }

    @Override
    public ChartDoc parse(InputStream directory, byte[] chart) {
        init(directory, chart);
        try {
            ChartDoc chartDoc = createChartDoc(getSheet());
            setChartDoc(chartDoc);
            readChartRecord();
            processDocForEarlier();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getChartDoc();
    }
}
