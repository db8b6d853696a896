package com.tf.cvcalc.ctrl.filter.xlsx.reader;
import com.tf.base.Debug;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.ChartDataCell;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.rec.PICFRec;
import com.tf.cvcalc.doc.chart.rec.PieFormatRec;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BopPopRec;
import com.tf.cvcalc.doc.chart.rec.charttype.PieRec;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each Tag...Action handles one chart element during SAX parsing. Most of them write into the last
 * data series, trend line or chart format added so far, so they rely on the document's element
 * order.
 */
public class DrawingMLChartImporter extends XMLPartImporter {

	ChartDoc chartDoc;

	/** this array will hold the value of data point */
	ArrayList<ArrayList<ChartDataCell>> chartDataCategory;
	/**
	 * One inner list is opened for each numRef found under val or yVal.
	 */
	ArrayList<ArrayList<ChartDataCell>> chartDataValue;
	/**
	 * One inner list is opened for each numLit found under bubbleSize.
	 */
	ArrayList<ArrayList<ChartDataCell>> chartDataBubble;

	/**
	 * Parse state shared by the actions: pivot flag, current chart group index, draw order,
	 * current data point index and perspective.
	 */
	AxisInformation axisInformation;

	private class TagPivotFmtAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	/**
	 * Marks that pivot formats are being parsed.
	 */
	private class TagPivotFmtsAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			// isPivot is a flag, not a counter, so ending either pivotFmts or pivotSource clears
			// it.
			axisInformation.isPivot = true;
		}

		@Override
		public void end(String localName) throws SAXException {
			axisInformation.isPivot = false;
		}
	}

	/**
	 * Marks that the pivot source is being parsed.
	 */
	private class TagPivotSourceAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			axisInformation.isPivot = true;
		}

		@Override
		public void end(String localName) throws SAXException {
			axisInformation.isPivot = false;
		}
	}

	private class TagPlotAreaAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	/**
	 * Gets the information of the plot visible only.
	 */
	private class TagPlotVisOnlyAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			String vis = attrs.getValue("val");
			boolean ret = convertXMLSchemaBooleanToBoolean(vis);
			chartDoc.getSheetProperty().setVisibleCellOnly(ret);
		}
	}

	private class TagPlusAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	private class TagPrintSettingsAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	private class TagProtectionAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	private class TagPtAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	private class TagPtCountAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			// A missing, non-numeric or out-of-range val makes parseShort throw, and no count is
			// changed.
			short ival = 0;
			try {
				ival = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			// the element four levels up names the series data this count belongs to
			if (trace.size() >= 4) {
				// The count goes to the last series added, so a series must already exist in
				// chartDoc.
				if (trace.get(trace.size() - 4).equals("bubbleSize")) {
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesRec().setBubbleCount(ival);
				} else if ((trace.get(trace.size() - 4).equals("val"))
						|| (trace.get(trace.size() - 4).equals("yVal"))) {
					// A val or yVal count sets both the value count and the category count.
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesRec().setValueCount(ival);
			
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesRec().setCategoryCount(ival);
				}
			}
		}
	}

	private class TagPerspectiveAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			try {
				// isPerspective is set only after a successful parse, so a bad val leaves both
				// fields as they were.
				axisInformation.perspective = Short.parseShort(attrs.getValue("val"));
				axisInformation.isPerspective = true;
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
			}
		}
	}

	private class TagPictureOptionsAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			
		}
	}

	private class TagPictureFormatAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			String val = attrs.getValue("val");
			PICFRec picRec = null;

			// The ancestor picks the target record: the series, the current data point
			// (currentIdx), the floor (value axis of group 0) or a wall (category axis of group
			// 0). Each PICFRec is created on first use and reused after that. Any other ancestor
			// returns with no change.
			if (getAncestor().equals("ser")) {
				picRec = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().getPictureFormat();

				if (picRec == null) {
					picRec = new PICFRec();
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat()
							.setPictureFormat(picRec);
				}
			} else if (getAncestor().equals("dPt")) {
				picRec = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1)
						.getElementFormatItemAt(axisInformation.currentIdx).getPictureFormat();

				if (picRec == null) {
					picRec = new PICFRec();
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1)
							.getElementFormatItemAt(axisInformation.currentIdx).setPictureFormat(picRec);
				}
			} else if (getAncestor().equals("floor")) {
				AxisDoc axisDoc = chartDoc.getChartGroupAt(0).getValueAxis();
				picRec = axisDoc.getPicFormat();

				if (picRec == null) {
					picRec = new PICFRec();
					axisDoc.setPicFormat(picRec);
				}
			}
			else if (getAncestor().equals("backWall") || getAncestor().equals("sideWall")) {
				AxisDoc axisDoc = chartDoc.getChartGroupAt(0).getCategoryAxis();
				picRec = axisDoc.getPicFormat();

				if (picRec == null) {
					picRec = new PICFRec();
					axisDoc.setPicFormat(picRec);
				}
			} else
				return;

			// An unknown val keeps whatever picture type the record already holds.
			if ("stretch".equals(val)) {
				picRec.setPictureType((short) 0x0001);
			} else if ("stack".equals(val)) {
				picRec.setPictureType((short) 0x0002);
			} else if ("stackScale".equals(val)) {
				picRec.setPictureType((short) 0x0003);
			}
		}
	}

	private class TagPictureStackUnitAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	private class TagPieChartAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			// The same code 4 goes to the group format index and to setType. The 3D pie below uses
			// it too.
			axisInformation.setChartGroupFormatIndex((byte) 4, null);
			ChartFormatDoc cfDoc = new ChartFormatDoc(chartDoc);
			cfDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			PieRec typeRec = new PieRec();
			cfDoc.setChartTypeRec(typeRec);
			cfDoc.setType((byte) 4);

			DataFormatDoc dataFomatDoc = new DataFormatDoc(chartDoc);
			dataFomatDoc.setDataPieFormat(new PieFormatRec());
			dataFomatDoc.setDataSeriesOption(new SerFmtRec());

			cfDoc.setChartGroupDataFormat(dataFomatDoc);
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(cfDoc);
		}

		@Override
		public void end(String localName) throws SAXException {
			// chartOrder advances only when the element ends, so the next chart format started
			// gets a draw order one higher.
			axisInformation.chartOrder++;
		}
	}

	private class TagPie3DChartAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			axisInformation.setChartGroupFormatIndex((byte) 4, null);
			ChartFormatDoc cfDoc = new ChartFormatDoc(chartDoc);
			cfDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			PieRec typeRec = new PieRec();
			cfDoc.setChartTypeRec(typeRec);
			// A 3D pie has the same records as a flat pie, plus the 3D flag and a 3D option built
			// for type 4.
			cfDoc.set3DChart(true);
			cfDoc.set3DOption(create3DRec((byte) 4));
			cfDoc.setType((byte) 4);

			DataFormatDoc dataFomatDoc = new DataFormatDoc(chartDoc);
			dataFomatDoc.setDataPieFormat(new PieFormatRec());
			dataFomatDoc.setDataSeriesOption(new SerFmtRec());

			cfDoc.setChartGroupDataFormat(dataFomatDoc);
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(cfDoc);

			// if val and category axis are pointed by chart-group record
			// they should be disconnected.
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxis(null);
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxis(null);
		}

		@Override
		public void end(String localName) throws SAXException {
			axisInformation.chartOrder++;
		}
	}

	private class TagOfPieChartAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			// Of-pie uses code 15. The BopPop defaults set below are auto split, second pie size
			// 75 and gap 100. Later elements may overwrite them on this last format.
			axisInformation.setChartGroupFormatIndex((byte) 15, null);
			ChartFormatDoc cfDoc = new ChartFormatDoc(chartDoc);
			cfDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			BopPopRec bopRec = new BopPopRec();
			bopRec.setAutoSplit(true);
			bopRec.setPie2Size((short) 75);
			bopRec.setGap((short) 100);
			cfDoc.setChartTypeRec(bopRec);
			cfDoc.setType((byte) 15);

			DataFormatDoc dataFomatDoc = new DataFormatDoc(chartDoc);
			dataFomatDoc.setDataPieFormat(new PieFormatRec());
			dataFomatDoc.setDataSeriesOption(new SerFmtRec());

			cfDoc.setChartGroupDataFormat(dataFomatDoc);
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(cfDoc);
		}

		@Override
		public void end(String localName) throws SAXException {
			axisInformation.chartOrder++;
		}
	}

	private class TagOfPieTypeAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			String val = attrs.getValue("val");

			// Default
			if (val == null || val.length() == 0)
				val = "pie";

			// The cast assumes the last format of the current group is the BopPopRec added by
			// ofPieChart. bar gives 2, pie or a missing val gives 1, and anything else gives 0.
			if (val.equals("bar"))
				((BopPopRec) chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(
						chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1)
						.getChartTypeRec()).setPieType((byte) 0x02);
			else if (val.equals("pie"))
				((BopPopRec) chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(
						chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1)
						.getChartTypeRec()).setPieType((byte) 0x01);
			else
				((BopPopRec) chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(
						chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1)
						.getChartTypeRec()).setPieType((byte) 0x00);
		}
	}

	private class TagPageSetupAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	private class TagPageMarginsAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	/**
	 * Gets the period of the trend line.
	 */
	private class TagPeriodAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			short ival = 0;

			try {
				ival = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}
			// The period is written to the equation order of the last trend line. The byte cast
			// keeps only the low 8 bits, so 200 becomes -56.
			chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1).getTrendlineFormat()
					.setEquationOrder((byte) ival);
		}
	}

	private class TagOverlayAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	private class TagOverlapAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			short ival = 0;

			try {
				ival = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				
				return;
			}
			// The overlap is applied to the last chart format of the current group, and its type
			// record must be a BarRec or the cast throws. For example, val 25 is stored as -25.
			ChartGroupDoc grpdoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
			ChartFormatDoc cfmtDoc = grpdoc.getChartFormatItemAt(grpdoc.getChartFormatList().size() - 1);
			// the overlap is stored with the opposite sign
			((BarRec) cfmtDoc.getChartTypeRec()).setOverlap((short) (-ival));
		}
	}

	/**
	 * Gets the order of the data series and trend line.
	 */
	private class TagOrderAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			short ival = 0;
			try {
				ival = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				
				return;
			}

			// Only the direct parent counts. Under ser this sets the series number, under
			// trendline it sets the equation order (cut to a byte), and under any other parent it
			// is ignored.
			if (getParent().equals("ser")) {
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().getDataFormatRec()
						.setSeriesNumber(ival);
			} else if (getParent().equals("trendline")) {
				chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1).getTrendlineFormat()
						.setEquationOrder((byte) ival);
			}
		}
	}

	/**
	 * Gets the orientation of the axis.
	 */
	private class TagOrientationAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			boolean isTrue = false;

			String val = attrs.getValue("val");

			// A missing or empty val leaves the axis as it is. Only maxMin reverses; any other
			// value sets normal order.
			if (val == null || val.length() == 0)
				return;

			if (val.equals("maxMin"))
				isTrue = true;
			else
				isTrue = false;

			// catAx, dateAx and serAx all map to the category axis of the current group.
			if (getAncestor().equals("catAx") || getAncestor().equals("dateAx")
					|| getAncestor().equals("serAx")) {
				AxisDoc cateAxisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
				cateAxisDoc.getCatSerRange().setReverseCategory(isTrue);
			} else if (getAncestor().equals("valAx")) {
				AxisDoc valueAxisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
				valueAxisDoc.getValueRange().setReverseOrder(isTrue);
			}
		}
	}

	private class TagOddHeaderAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	private class TagOddFooterAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	private class TagNumRefAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			// A fresh cell list is opened for each numRef, one per reference in parse order. A
			// numRef under any other parent adds no list.
			if (getParent().equals("cat") || getParent().equals("xVal")) {
				chartDataCategory.add(new ArrayList<ChartDataCell>());
			} else if (getParent().equals("val") || getParent().equals("yVal")) {
				chartDataValue.add(new ArrayList<ChartDataCell>());
			}
		}
	}

	private class TagNumLitAction extends TagAction {
		@Override
		public void start(String qName, Attributes atts) throws SAXException {
			// Only a numLit under bubbleSize opens a list.
			if (getParent().equals("bubbleSize")) {
				chartDataBubble.add(new ArrayList<ChartDataCell>());
			}
		}
	}

}
