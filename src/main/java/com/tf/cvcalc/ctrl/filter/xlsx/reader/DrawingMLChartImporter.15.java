package com.tf.cvcalc.ctrl.filter.xlsx.reader;
import com.tf.base.Debug;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.FormatException;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.rec.AIRec;
import com.tf.cvcalc.doc.chart.rec.PieFormatRec;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BopPopRec;
import com.tf.cvcalc.doc.chart.rec.charttype.LineRec;
import com.tf.cvcalc.doc.chart.rec.charttype.PieRec;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * DrawingML import class
 */
public class DrawingMLChartImporter extends XMLPartImporter{

	AxisInformation	axisInformation;

	ChartDoc chartDoc;

	CVSheet sheet;

	// <c:grouping val="...">
	private class TagGroupingAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			String group = attrs.getValue("val");

			if (group == null) {
				group = "";
			}

			// Settings apply to the chart format added last to the current chart group. The group
			// and its format list must not be empty.
			ChartGroupDoc chartGroupDoc = chartDoc
					.getChartGroupAt(axisInformation.currentChartGroupIndex);

			ChartFormatDoc chartFormatDoc = chartGroupDoc
					.getChartFormatItemAt(chartGroupDoc.getChartFormatList()
							.size() - 1);

			// The parent element decides which chart type record the cast expects. It must match
			// the record already created for this format.
			if (getParent().equals("area3DChart")
					|| getParent().equals("areaChart")) {
				// Only "stacked" and "percentStacked" change the format type. Any other value,
				// including a missing one, clears both flags and leaves the type as it is.
				if (group.equals("stacked")) {
					((AreaRec) chartFormatDoc.getChartTypeRec()).setStacked(true);
					((AreaRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
					chartFormatDoc.setType((byte) 7);
				} else if (group.equals("percentStacked")) {
					((AreaRec) chartFormatDoc.getChartTypeRec()).setStacked(true);
					((AreaRec) chartFormatDoc.getChartTypeRec()).set100Percent(true);
					chartFormatDoc.setType((byte) 7);
				} else {
					((AreaRec) chartFormatDoc.getChartTypeRec()).setStacked(false);
					((AreaRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
				}
			} else if (getParent().equals("line3DChart")
					|| getParent().equals("lineChart")) {
				if (group.equals("stacked")) {
					((LineRec) chartFormatDoc.getChartTypeRec()).setLineStacked(true);
					((LineRec) chartFormatDoc.getChartTypeRec()).setLine100Percent(false);
					chartFormatDoc.setType((byte) 3);
				} else if (group.equals("percentStacked")) {
					((LineRec) chartFormatDoc.getChartTypeRec()).setLineStacked(true);
					((LineRec) chartFormatDoc.getChartTypeRec()).setLine100Percent(true);
					chartFormatDoc.setType((byte) 3);
				} else {
					((LineRec) chartFormatDoc.getChartTypeRec()).setLineStacked(false);
					((LineRec) chartFormatDoc.getChartTypeRec()).setLine100Percent(false);
				}
			} else if (getParent().equals("barChart")) {
				if (group.equals("stacked")) {
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(true);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
					chartFormatDoc.setType((byte) 1);
				} else if (group.equals("percentStacked")) {
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(true);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(true);
					chartFormatDoc.setType((byte) 1);
				} else {
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(false);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
				}
			} else if (getParent().equals("bar3DChart")) {
				// For 3D bars the cluster option is true only for "clustered". Every other
				// grouping clears it.
				if (group.equals("stacked")) {
					chartGroupDoc.get3DOption().setCluster(false);
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(true);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
					chartFormatDoc.setType((byte) 1);
				} else if (group.equals("percentStacked")) {
					chartGroupDoc.get3DOption().setCluster(false);
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(true);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(true);
					chartFormatDoc.setType((byte) 1);
				} else if (group.equals("clustered")) {
					chartGroupDoc.get3DOption().setCluster(true);
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(false);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
				} else {
					chartGroupDoc.get3DOption().setCluster(false);
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(false);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
				}
			}
		}
	}

	// <c:gapWidth val="..."/>
	private class TagGapWidthAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			// 150 is used when val is missing or is not a valid short.
			short gap = 150;
			try {
				gap = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				// keep the default gap
			}

			ChartGroupDoc chartGroupDoc = chartDoc
					.getChartGroupAt(axisInformation.currentChartGroupIndex);

			ChartFormatDoc chartFormatDoc = chartGroupDoc
					.getChartFormatItemAt(chartGroupDoc.getChartFormatList()
							.size() - 1);

			// The up/down bar gap is stored on axisInformation rather than on a chart type record.
			// Parents other than those listed change nothing.
			if (getParent().equals("upDownBars")) {
				axisInformation.upDownBarGap = gap;
			}

			else if (getParent().equals("ofPieChart")) {
				((BopPopRec) chartFormatDoc.getChartTypeRec()).setGap(gap);
			} else if (getParent().equals("barChart")
					|| getParent().equals("bar3DChart")) {
				((BarRec) chartFormatDoc.getChartTypeRec()).setGap(gap);
			}
		}
	}

	// <c:gapDepth val="..."/>
	private class TagGapDepthAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			// A val that is missing or not a valid short skips the element.
			short gap;
			try {
				gap = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			// A view3D depth is only recorded, and isGap3d marks that it was given. Any other
			// parent sets the gap on the current chart format's 3D option.
			if (getParent().equals("view3D")) {
				axisInformation.gap3d = gap;
				axisInformation.isGap3d = true;
			} else {
				ChartGroupDoc chartGroupDoc = chartDoc
						.getChartGroupAt(axisInformation.currentChartGroupIndex);

				ChartFormatDoc chartFormatDoc = chartGroupDoc
						.getChartFormatItemAt(chartGroupDoc.getChartFormatList()
								.size() - 1);

				chartFormatDoc.get3DOption().setGap(gap);
			}
		}
	}

	// <c:forward val="..."/>
	private class TagForwardAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			double forward;
			try {
				forward = Double.parseDouble(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			// The forecast applies to the trendline added last, so at least one must exist.
			chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1)
					.getTrendlineFormat().setForecastNumber(forward);
		}
	}

	// <c:formatting>
	private class TagFormattingAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:fmtId val="..."/>
	private class TagFmtIdAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			if (axisInformation.isPivot) {
			}
		}
	}

	// <c:formatCode>
	private class TagFormatCodeAction extends XMLPartImporter.TagAction {
		StringBuilder	formatString	= new StringBuilder();

		@Override
		public void characters(String s) throws SAXException {
			// Character data may arrive in several calls and is joined before end() uses it.
			formatString.append(s);
		}

		@Override
		public void end(String uri) throws SAXException {

			// format string
			String srcStr = formatString.toString();
			// Any "mm" in the code, such as "yyyy-mm-dd", resets the category or value type of the
			// last series to 0 below.
			boolean isOOXMLCommentMeasuredInMM = srcStr.indexOf("mm") >= 0;

			// get AIRec
			AIRec aiRec;
						
			// Category or value is decided by the element four entries back from the end of the
			// trace. The size check keeps that lookup in range, and a formatCode found anywhere
			// else is ignored.
			if ((trace.size() > 4) && ((trace.get(trace.size() - 4).equals("cat")) || (trace.get(trace.size() - 4).equals("xVal")))) {
				aiRec = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesCategoryAIRec();
				
				if(isOOXMLCommentMeasuredInMM) {
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesRec().setCategoryType((short) 0);
				}
			} else if ((trace.size() > 4) && ((trace.get(trace.size() - 4).equals("val")) || (trace.get(trace.size() - 4).equals("yVal")))) {
				aiRec = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesValueAIRec();
				
				if(isOOXMLCommentMeasuredInMM) {
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesRec().setValueType((short) 0);
				}
			} else {
				return;
			}

			// set format code
			Format format = new Format();
			try {
				// A FormatException is only printed. The format is still looked up and assigned.
				format.setFormat(srcStr, sheet.getBook().getFormatHandler().parseRawFormatHandleException(srcStr));
			} catch (FormatException ex) {
				ex.printStackTrace();
			}
			short formatIndex = sheet.getBook().getFormatStrMgr().findIndex(format);
			aiRec.setFormatIndex(formatIndex);
			// The index is also kept on axisInformation for later use.
			axisInformation.formatIndex = formatIndex;
		}

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {
			// One builder is reused for every formatCode element. Clearing it here keeps codes
			// from running together.
			if (formatString.length() > 0) {
				formatString.delete(0, formatString.length());
			}
		}
	}

	// <c:firstSliceAng val="..."/>
	private class TagFirstSliceAngAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			short firstSlice;
			try {
				firstSlice = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}
			ChartGroupDoc chartGroupDoc = chartDoc
					.getChartGroupAt(axisInformation.currentChartGroupIndex);

			ChartFormatDoc chartFormatDoc = chartGroupDoc
					.getChartFormatItemAt(chartGroupDoc.getChartFormatList()
							.size() - 1);

			// The cast needs the current chart format to hold a PieRec.
			PieRec pieRec = (PieRec) chartFormatDoc.getChartTypeRec();
			pieRec.setStartAngle(firstSlice);
		}
	}

	// <c:f>
	private class TagFAction extends XMLPartImporter.TagAction {
		
		private String strFormula;

		@Override
		public void characters(String chData) throws SAXException {
			// Text can arrive in several chunks, so it is appended. start() resets it for each
			// element.
			strFormula += chData;
		}

		@Override
		public void end(String uri) throws SAXException {

			AIRec	aiRec	= new AIRec(AIRec.AI_LINKID_SERIESVALUES);

			// set formula
			String strValue	= "=" + strFormula;
			byte[] formula;
			try {

				// If generation fails, nothing is attached and the series keeps whatever
				// references it already had.
				formula = getFormulaGenerator().generateReferenceLists(strValue, sheet.getSheetIndex(), true);

			} catch (Exception e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			// set Formula to AIRec
			aiRec.setFormula(formula);
			// The byte length is stored as a short alongside the formula.
			aiRec.setFormulaSize((short) formula.length);

			// set RefType
			aiRec.setReferenceType(AIRec.AI_REFTYPE_LINKWORKSHEET);

			// A string reference becomes the series title only under ser/tx. Under cat or xVal it
			// becomes the category, with category type 3. Under any other parent it is not
			// attached to the series.
			if (getParent().equals("strRef")) {
				if (trace.size() > 4 && trace.elementAt(trace.size() - 4).equals("ser") 
						&& getAncestor().equals("tx")) {
					aiRec.setID(AIRec.AI_LINKID_SERIESTITLE);
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).setSeriesTitleAIRec(aiRec);
				} else if (getAncestor().equals("cat") || getAncestor().equals("xVal")) {
					aiRec.setID(AIRec.AI_LINKID_SERIESCATEGORY);
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).setSeriesCategoryAIRec(aiRec);
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesRec().setCategoryType((short) 3);
				}
			}  else if (getAncestor().equals("plus") || getAncestor().equals("minus")) {
				// error bar references are not stored
			} else if (getAncestor().equals("xVal") || getAncestor().equals("cat")) {
				aiRec.setID(AIRec.AI_LINKID_SERIESCATEGORY);
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).setSeriesCategoryAIRec(aiRec);
			} else if (getAncestor().equals("bubbleSize")) {
				aiRec.setID(AIRec.AI_LINKID_BUBBLE);
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).setBubbleSizeAIRec(aiRec);
			} else {
				aiRec.setID(AIRec.AI_LINKID_SERIESVALUES);
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).setSeriesValueAIRec(aiRec);
			}
		}

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {
			strFormula = "";
		}
	}

	// <c:extLst>
	private class TagExtLstAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:externalData r:id="...">
	private class TagExternalDataAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:ext uri="...">
	private class TagExtAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:explosion val="..."/>
	private class TagExplosionAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			short explosion;
			try {
				explosion = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			if (getParent().equals("dPt")) {
				// A data point's explosion goes into that point's format at
				// axisInformation.currentIdx. The format is created when the point has none yet.
				DataFormatDoc dataFormat = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getElementFormatItemAt(axisInformation.currentIdx);
				if (dataFormat == null) {
					dataFormat = makeDataPointFormat(chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1));
				}
				
				if (dataFormat.getDataPieFormat() == null) {
					dataFormat.setDataPieFormat(new PieFormatRec());
				}
				
				dataFormat.getDataPieFormat().setRelativeSlicePosition(explosion);
			} else {
				// Without a data point parent, the explosion goes to the series format, which gets
				// a pie format created if it has none.
				if (chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().getDataPieFormat() == null) {
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().setDataPieFormat(new PieFormatRec());
				}
				
				chartDoc
						.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1)
						.getSeriesFormat().getDataPieFormat()
						.setRelativeSlicePosition(explosion);
			}

			ChartGroupDoc chartGroupDoc = chartDoc
					.getChartGroupAt(axisInformation.currentChartGroupIndex);

			// The group-level format is found through the last series' chart format index, so that
			// series must already be linked to a format in the current group.
			DataFormatDoc dataFormat = chartGroupDoc
					.getChartFormat(
							chartDoc.getDataSeriesAt(
									chartDoc.getDataSeriesCount() - 1)
									.getChartFormatIndex())
					.getChartGroupDataFormat();

			if (dataFormat.getDataPieFormat() == null) {
				dataFormat.setDataPieFormat(new PieFormatRec());
			}

			// The chart-group pie format keeps the largest explosion seen so far. For example,
			// series values 10, 25 and 5 leave 25.
			if (dataFormat.getDataPieFormat().getRelativeSlicePosition() < explosion) {
				dataFormat.getDataPieFormat().setRelativeSlicePosition(explosion);
			}
		}
	}

	// <c:evenHeader>
	private class TagEvenHeaderAction extends XMLPartImporter.TagAction {

		@Override
		public void characters(String chData) throws SAXException {
			super.characters(chData);
		}

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:evenFooter>
	private class TagEvenFooterAction extends XMLPartImporter.TagAction {

		@Override
		public void characters(String chData) throws SAXException {
			super.characters(chData);
		}

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:firstHeader>
	private class TagFirstHeaderAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:firstFooter>
	private class TagFirstFooterAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {
	
		}
	}

	// <c:floor>
	private class TagFloorAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}
}
