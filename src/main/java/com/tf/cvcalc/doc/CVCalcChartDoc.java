/*
 * Chart document bound to a CVSheet, whose book supplies the chart formula handler set at
 * construction. Clone and create keep the same sheet, and a shape id is stored alongside.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.formula.CVChartFormulaHandler;

public class CVCalcChartDoc extends ChartDoc implements IHostObj
{
	protected CVSheet sheet;
    protected long shapeId;

    public CVCalcChartDoc(CVSheet sheet)
	{
		this.sheet = sheet;
        setChartFormulaParser(new CVChartFormulaHandler(sheet.getBook()));
	}

    @Override
	public Object clone() {
		CVCalcChartDoc newObj = (CVCalcChartDoc) super.clone();
		// The copy shares this sheet reference rather than a copy of the sheet.
		newObj.sheet = this.sheet;

		return newObj;
	}

    /**
     * Creates a {@link ChartDoc} instance.
     */
    protected ChartDoc create(){
        return new CVCalcChartDoc(sheet);
    }
    
    public long getShapeId()
    {
        return shapeId;
    }

    public void setShapeId(long shapeId)
    {
        this.shapeId = shapeId;
    }

	public void setSheet(CVSheet sheet) {
		this.sheet = sheet;
	}

}
