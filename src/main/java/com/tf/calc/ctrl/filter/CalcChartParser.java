/*
 * Makes the shared chart parser store each chart it reads as this package's chart document, built
 * from the sheet. Every constructor argument goes straight to the parent parser.
 */
package com.tf.calc.ctrl.filter;

import com.tf.calc.doc.CalcChartDoc;
import com.tf.cvcalc.ctrl.filter.CVCalcChartParser;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.seltatec.io.DocumentSession;

import java.util.Map;

public class CalcChartParser extends CVCalcChartParser {
    public CalcChartParser(CVSheet _sheet, Map<Integer, CVHostControlShape> _wrp, boolean _bCreateRefMap, DocumentSession session) {
        super(_sheet, _wrp, _bCreateRefMap, session);
    }

    @Override
    protected ChartDoc createChartDoc(CVSheet sheet) {
        return new CalcChartDoc(sheet);
    }
}
