package com.tf.cvcalc.view.chart.util;

import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxTrendRec;
import com.tf.cvcalc.doc.chart.util.ItemNameResourceManager;
import com.tf.cvcalc.view.chart.RootView;

/**
 * This class is Chart utility class
 */
public class CVChartUtils {

	/**
	 * Gets legend type
	 * 
	 * @param rootView root view
	 * @param formatDoc chart format document
	 * @param datPtIdx data point index
	 * @param checkStack checking stack legend or not
	 * @return legend type (0: series, 1: data point, 2: band)
	 */
	public static byte getLegendType(RootView rootView, ChartFormatDoc formatDoc, int datPtIdx, boolean checkStack) {
		// The legend type depends only on the chart group count, the chart type flags, vary
		// colors, datPtIdx and checkStack.
		boolean varyColors = formatDoc.getChartFormatOption().isVaryColor();												//! varyColors 
		boolean doughnut = formatDoc.isDoughnutChart();																	//! doughnut chart
		boolean pieChart = formatDoc.isPieGroup();																			//! pie chart
		boolean surfaceChart = formatDoc.isSurfaceChart();																	//! surface chart
		boolean multiChart = rootView.getChartDoc().getChartGroupList().size() > 1;											//! multiplicity chart
		
	    // This check must stay first: with more than one chart group the legend always lists
	    // series, whatever the chart types are.
	    if(multiChart)																										//! case 1: in multi-chart
	    	return (byte) 0;																								//! -> legend for series	    	
	    else																												//! case 2: in single chart
	    {
	        // Pie is tested before doughnut, so if both flags are set the result is the data point
	        // legend and vary colors is not consulted.
	        if(pieChart)																									//! check Pie
	        	return (byte) 1;																							//! -> legend for data point
	        else if(surfaceChart)																							//! check Surface
	        	return (byte) 2;																							//! -> legend for band
	        else if(doughnut)																								//! check Doughnut
	        	if(varyColors)																								//! case a: vary color
	        		return (byte) 1;																						//! -> legend for data point
	        	else																										//! case b: others
	        		return (byte) 0;																						//! -> legend for series
	        else																		
	        {
	        	// Only datPtIdx equal to 1, with checkStack false and vary colors on, gives the
	        	// data point legend. Every other index gives the series legend.
	        	if(datPtIdx == 1 && !checkStack && varyColors)																//! single data point, no stack, vary color
	        		return (byte) 1;																						//! -> legend for data point
	        	else																										//! others 
	        	return (byte) 0;																							//! -> legend for series
	        }
        }
	} 
	 
	/**
	 * Gets Linked Text
	 * 
	 * @param objLinkRec ObjectLinkRec
	 * @param rootView Tree root for Chart
	 * @return Linked String
	 */
    private static String getLinkedText(ObjectLinkRec objLinkRec, RootView rootView)
    {
    	// The result is never null: a missing array, value or text all become an empty string.
    	String text = null;
        short varCategory = objLinkRec.getLinkVariable1();												//! category
        short varValue = objLinkRec.getLinkVariable2();													//! value
        
        // Link object 4 reads a number. Variable 1 selects the series data array and variable 2
        // selects the element in it.
        if (objLinkRec.getLinkObject() == 4)															//! case 1: value
        {
            Double[] posDblArray = rootView.getSeriesDataAt(varCategory);								//! get data array

            // A null array, an index past the end or a null element all give an empty string
            // instead of an exception.
            if (posDblArray == null || posDblArray.length - 1 < varValue ||
                    posDblArray[varValue] == null) {
                text = "";
            }													 
            else
            {
                text = Format.formatGeneral(posDblArray[varValue], false);
            }
        }
        else 																							//! case 2: text at cell 
        {
        	//! get series text at series/ category index
            text = rootView.getSeriesTextAt(varCategory, true);											

            if (text == null) {
                text = "";
            }
        }

        return text;
    }
	
    /**
     * get real Text
     * 
     * @param textDoc
     * @param rootView
     * @return text
     */
    public static String getTextString(TextDoc textDoc, RootView rootView)
    {
    	// A literal text record takes precedence over a link. With neither, the result is empty.
    	String text = null;
        if (textDoc.getTextRec() != null) {
            text = textDoc.getTextRec().getText();
        }
        else if (textDoc.getAttachedInfo() != null) {
            text = getLinkedText(textDoc.getAttachedInfo(), rootView);
        }
        else {
            text = "";
        }

        return text;
    }
    
    /**
     * Gets trend line name
     * 
     * @param rootView
     * @param auxTrend
     * @param seriesIdx
     * @return trendline legend text
     */
	public static String getTrendLineLegendText(RootView rootView, SerAuxTrendRec auxTrend, int seriesIdx) {
		String text = "";

		// Type 0 with equation order 1 uses name 1, and other orders use name 0. Types 1 to 3 use
		// names 2 to 4. Any other type leaves the text empty, so only the series suffix remains.
		switch(auxTrend.getRegressionType()) {
		case 0 :
			if(auxTrend.getEquationOrder() == 1) {
				text = ItemNameResourceManager.getTrendLineName((byte) 1);
			} else {
				text = ItemNameResourceManager.getTrendLineName((byte) 0);
			}
			break;
		case 1 :
			text = ItemNameResourceManager.getTrendLineName((byte) 2);
			break;
		case 2 :
			text = ItemNameResourceManager.getTrendLineName((byte) 3);
			break;
		case 3 :
			text = ItemNameResourceManager.getTrendLineName((byte) 4);
			break;
		case 4 :	// the name contains a period placeholder
			byte equationOrder = auxTrend.getEquationOrder();
			text = ItemNameResourceManager.getTrendLineName((byte) 5);
			// replaceAll reads the pattern as a regex. The replacement holds only digits and
			// perhaps a minus sign, so it needs no escaping; for example, order 3 puts "3" where
			// "%period%" was.
			text = text.replaceAll("%period%", String.valueOf(equationOrder));
			break;
		}
		
		// The series name in parentheses is appended for every regression type.
		text+= " (" + rootView.getSeriesTextAt(seriesIdx, true) + ")"; 

		return text;
	}
    
}
