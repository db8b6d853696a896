package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.base.Debug;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.ChartDataCell;
import com.tf.cvcalc.doc.chart.ChartDataSheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.LegendExceptionDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.rec.AIRec;
import com.tf.cvcalc.doc.chart.rec.AxcExtRec;
import com.tf.cvcalc.doc.chart.rec.BopPopCustomRec;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarAreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterRec;
import com.tf.cvcalc.doc.chart.util.ChartModelUtils;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Imports DrawingML chart parts. The nested tag actions read chart axis, series, legend
 * and bubble settings from XML attributes and apply them to the chart document.
 */
public class DrawingMLChartImporter extends XMLPartImporter {

	/** target sheet */
	CVSheet sheet;
	/** axis options */
	AxisInformation axisInformation;
	/** Chart document created by this instance */
	ChartDoc chartDoc;
	/** Chart data - category data */
	ArrayList<ArrayList<ChartDataCell>> chartDataCategory;
	/** Chart data - value data */
	ArrayList<ArrayList<ChartDataCell>> chartDataValue;
	/** Chart data - bubble data */
	ArrayList<ArrayList<ChartDataCell>> chartDataBubble;

	private class TagDeleteAction extends TagAction {
		/**
		 * action for &lt;delete&gt; tag.
		 */
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			// Pivot charts and a delete whose val is false or missing change nothing; only an
			// explicit true hides the axis or legend entry.
			if(axisInformation.isPivot || !convertXMLSchemaBooleanToBoolean(attr.getValue("val"))) {
				return;
			}

			ChartGroupDoc chartGroup = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
			final String parent = getParent();

			if (parent.equals("catAx") || parent.equals("dateAx")){
				int chartTypeRecSize = chartGroup.getChartFormatList().size();
				boolean isRadarChart = false;
				for(int i = 0; i < chartTypeRecSize; i++){
					// Any radar or radar-area format in the group makes the whole group count as
					// radar. Only the radar records then lose their axis labels, and the category
					// axis line and ticks are left as they are.
					if(chartGroup.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarRec || chartGroup.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarAreaRec){
						isRadarChart = true;
					}
				}
				if(isRadarChart){
					for(int i = 0; i < chartTypeRecSize; i++){
						if(chartGroup.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarRec){
							((RadarRec)chartGroup.getChartFormatItemAt(i).getChartTypeRec()).setAxisLabelExist(false);
						} else if(chartGroup.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarAreaRec){
							((RadarAreaRec)chartGroup.getChartFormatItemAt(i).getChartTypeRec()).setAxisLabelExist(false);
						}
					}
				}else{
					AxisDoc axis = chartGroup.getCategoryAxis();
					axis.getAxisLine().setVisible(false);
					axis.getAxisLine().getLineFormat().setVisible(false);
					axis.getTickOption().setMajorTickType((byte) 0);
					axis.getTickOption().setMinorTickType((byte) 0);
				}
			} else if (parent.equals("valAx")) {
				AxisDoc axis = chartGroup.getValueAxis();
				axis.getAxisLine().setVisible(false);
				axis.getAxisLine().getLineFormat().setVisible(false);
				axis.getTickOption().setMajorTickType((byte) 0);
				axis.getTickOption().setMinorTickType((byte) 0);
			} else if (parent.equals("legendEntry")) {
				SeriesDoc series;
				if(axisInformation.currentIdx < chartDoc.getDataSeriesCount()) {
					series = chartDoc.getDataSeriesAt(axisInformation.currentIdx);
				} else {
					series = (SeriesDoc) chartDoc.getTrendLineList().get(axisInformation.currentIdx - chartDoc.getDataSeriesCount());
				}
				LegendExceptionDoc lxn = ChartModelUtils.createLegendException(chartDoc, -1);
				lxn.getLegendXnRecord().setLegendEntryDeleted(true);
				series.addLegendException(lxn);
			}
		}
	}
	private class TagDateAxAction extends TagAction {
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagDate1904Action extends TagAction {
		/**
		 * action for &lt;date1904&gt; tag. put the value to the option model of containing document
		 */
		@Override
		public void start(final String tagName, final Attributes attr) throws SAXException {
			boolean date1904 = convertXMLSchemaBooleanToBoolean(attr.getValue("val"));
			// This is a workbook-wide option, so it affects every date in the book, not just this
			// chart.
			sheet.getBook().getOptions().set1904Date(date1904);
		}
	}

	private class TagDataAction extends TagAction {
		@Override
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagCustUnitAction extends TagAction {
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	/** Processes custSplit tag. */
	private class TagCustSplitAction extends TagAction {
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			BopPopCustomRec bopPopCustom = new BopPopCustomRec();
			chartDoc.getChartFormatDoc(axisInformation.chartOrder).setBopPopCustom(bopPopCustom);

			// This reads the series added most recently, so at least one series must exist here.
			SeriesDoc series = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1);
			// The slice array holds one entry more than the category count. For example, 4
			// categories give a 5-byte array and a count of 5. With no categories, the record
			// stays without an array.
			int nSize = series.getSeriesRec().getCategoryCount() + 1;
			if ( nSize>1 ){
				bopPopCustom.setPieSliceArray(new byte[nSize]);
				bopPopCustom.setPieSliceCount((short)nSize);
			}
		}
	}

	private class TagCrossesAtAction extends TagAction {
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			// A val that is missing or cannot be parsed leaves every axis unchanged.
			int crossAt = 0;
			try {
				crossAt = Integer.parseInt(attr.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) e.printStackTrace();
				return;
			}

			final String parent = getParent();
			if (parent.equals("catAx") || parent.equals("dateAx")){
				// The cast to short wraps large values. For example, 70000 becomes 4464.
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getCatSerRange().setCrossPoint((short)crossAt);
			} else if (parent.equals("valAx")){
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange().setCrossValue(crossAt);
			} else if (parent.equals("serAx")){
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis().getCatSerRange().setCrossPoint((short)crossAt);	
			}
		}
	}

	private class TagCrossesAction extends TagAction {
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			String val = attr.getValue("val");
			// A missing or empty val is ignored.
			if (val == null || val.length() == 0)
				return;

			AxisDoc axisDoc = null;
			final String parent = getParent();
			if (parent.equals("catAx") || parent.equals("dateAx")){
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
			} else if (parent.equals("valAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
			} else if(parent.equals("serAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
			} else {
				return;
			}

			// Value axes always take the value-range branch. Category, date and series axes use
			// the cat/ser range when they have one, or when they have no value range either.
			if (!parent.equals("valAx") && (axisDoc.getCatSerRange() != null || axisDoc.getValueRange() == null)) {
				// The axis option is created on demand so the autoCross calls below always have a
				// target.
				if (axisDoc.getAxisOption() == null) {
					axisDoc.setAxisOption(new AxcExtRec(false));
				}
				if (val.equals("min")) {
					axisDoc.getCatSerRange().setMaxCross(false);
					axisDoc.getAxisOption().setAutoCross(false);
				} else if (val.equals("max")) {
					axisDoc.getCatSerRange().setMaxCross(true);
					axisDoc.getAxisOption().setAutoCross(false);
				} else if (val.equals("autoZero")) {
					axisDoc.getCatSerRange().setMaxCross(false);
					axisDoc.getAxisOption().setAutoCross(true);
				}
			} else {
				if (val.equals("min")) {
					axisDoc.getValueRange().setCrossedAtMaximum(false);
					axisDoc.getValueRange().setAutoCross(false);
				} else if (val.equals("max")) {
					axisDoc.getValueRange().setCrossedAtMaximum(true);
					axisDoc.getValueRange().setAutoCross(false);
				} else if (val.equals("autoZero")) {
					axisDoc.getValueRange().setCrossedAtMaximum(false);
					axisDoc.getValueRange().setAutoCross(true);
				}
			}
		}
	}

	private class TagCrossBetweenAction extends TagAction {
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			String val = attr.getValue("val");
			if (val == null || val.length() == 0)
				return;

			if (val.equals("between")) {
				axisInformation.isAxisCrossBetween[axisInformation.currentChartGroupIndex] = true;
			} else if (val.equals("midCat")) {
				axisInformation.isAxisCrossBetween[axisInformation.currentChartGroupIndex] = true;
			}
		}
	}

	private class TagCrossAxAction extends TagAction {
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagClrMapOvrAction extends TagAction {
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagChartObjectAction extends TagAction {
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagCatAxAction extends TagAction {
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagCatAction extends TagAction {
		/**
		 * action for &lt;cat&gt; tag.
		 */
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			AIRec aiRec = new AIRec(AIRec.AI_LINKID_SERIESCATEGORY);
			// The category reference is attached to the series added most recently.
			chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).setSeriesCategoryAIRec(aiRec);
		}
	}

	private class TagBuiltInUnitAction extends TagAction {
		/**
		 * action for &lt;builtInUnit&gt; tag.
		 */
		@Override
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagBubbleSizeAction extends TagAction {
		/**
		 * action for &lt;bubbleSize&gt; tag.
		 */
		@Override
		public void end(String name) throws SAXException {
			// An existing bubble size reference that already has a formula is kept. Otherwise a
			// direct reference is created and the bubble count is copied from the value count.
			if (chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).getBubbleSizeAIRec() == null || chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).getBubbleSizeAIRec().getFormula() == null) {
				AIRec aiRec = new AIRec(AIRec.AI_LINKID_BUBBLE);
				aiRec.setReferenceType(AIRec.AI_REFTYPE_DIRECTLY_FORMULABAR);
				
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).getSeriesRec().setBubbleCount(chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).getSeriesRec().getValueCount());
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).setBubbleSizeAIRec(aiRec);
				// This replaces any series option already set on this series, and its flags start
				// at 0.
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).getSeriesFormat().setDataSeriesOption(new SerFmtRec());
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).getSeriesFormat().getDataSeriesOption().setOptionFlag((short)0);
			}
		}
	}

	private class TagBubbleScaleAction extends TagAction {
		/**
		 * action for &lt;bubbleScale&gt; tag.
		 */
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			// 100 stays in effect when val is missing or cannot be parsed.
			short bubbleScale = 100;
			try {
				bubbleScale = Short.parseShort(attr.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) e.printStackTrace();
			}

			ChartGroupDoc chartGroup = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
			ChartFormatDoc chartFormat = chartGroup.getChartFormatItemAt(chartGroup.getChartFormatList().size()-1);
			// The last format in the current group must be a ScatterRec, as added by bubbleChart
			// start; otherwise the cast throws.
			ScatterRec scatterRec = (ScatterRec)chartFormat.getChartTypeRec();
			scatterRec.setSizeRatio(bubbleScale);
		}
	}

	private class TagBubbleChartAction extends TagAction {
		/**
		 * Finds maximum column of chart data sheet.
		 * 
		 * @return maximum column
		 * 			maximum number of column of chart data sheet 
		 */
		private int findMaximumChartDataSheetColumn() {
			// Gives the widest list across category, value and bubble data. For example, lists of
			// sizes 3, 5 and 2 give 5. With no lists at all, the result is 0.
			int maximumColumn = 0;

			for (int i = 0; i < chartDataCategory.size(); i++) {
				maximumColumn = (maximumColumn < chartDataCategory.get(i).size()) ? chartDataCategory.get(i).size() : maximumColumn;
			}

			for (int i = 0; i < chartDataValue.size(); i++) {
				maximumColumn = (maximumColumn < chartDataValue.get(i).size()) ? chartDataValue.get(i).size() : maximumColumn;
			}

			for (int i = 0; i < chartDataBubble.size(); i++) {
				maximumColumn = (maximumColumn < chartDataBubble.get(i).size()) ? chartDataBubble.get(i).size() : maximumColumn;
			}

			return maximumColumn;
		}

		@Override public void end(String name) throws SAXException {
			// Bubble data is written only when some was collected. An existing data sheet is
			// reused, and a new one gets one row per bubble list and the widest column count.
			if (chartDataBubble.isEmpty() == false) {
				ChartDataSheet chartDataSheet = chartDoc.getChartDataSheet();
				if (chartDataSheet == null) {
					chartDataSheet = new ChartDataSheet(0, 0, chartDataBubble.size(), findMaximumChartDataSheetColumn());
					chartDoc.setChartDataSheet(chartDataSheet);
				}
				// set default row or column
				chartDataSheet.setOrientationType((byte) 0);
				for (int sIndex = 0; sIndex < chartDataBubble.size(); ++sIndex) {
					ArrayList<ChartDataCell> chartDataCellList = chartDataBubble.get(sIndex);
					for (int pIndex = 0; pIndex < chartDataCellList.size(); ++pIndex) {
						// Each bubble list is written as row sIndex, one cell per point.
						chartDataSheet.setCellData(3,sIndex,pIndex,chartDataCellList.get(pIndex).getNumber(), chartDataCellList.get(pIndex).getFormatIndex());
					}
				}
			}
			// The counter advances even without bubble data, so the next chart format gets the
			// next draw order.
			axisInformation.chartOrder++;
		}

		/**
		 * action for &lt;bubbleChart&gt; tag
		 */
		@Override
		public void start(final String tagName, final Attributes attr) throws SAXException {

			// The group format index is set before the new format is added to the current group.
			axisInformation.setChartGroupFormatIndex((byte) 11, null);

			ChartFormatDoc chartFormatDoc = new ChartFormatDoc(chartDoc);
			chartFormatDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			ScatterRec scatterRec = new ScatterRec();
			scatterRec.setBubbleSeries(true);
			scatterRec.setSize((short) 1);
			scatterRec.setSizeRatio((short) 100);
			chartFormatDoc.setChartTypeRec(scatterRec);
			chartFormatDoc.setType((byte) 11);

			DataFormatDoc dataFormatDoc = new DataFormatDoc(chartDoc);
			chartFormatDoc.setChartGroupDataFormat(dataFormatDoc);
			// The group data format always gets a series option, so bubble3D under bubbleChart can
			// set it without a null check.
			chartFormatDoc.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormatDoc);
		}
	}

	private class TagBubble3DAction extends TagAction {
		/**
		 * action for &lt;bubble3D&gt; tag.
		 */
		@Override
		public void start(final String tagName, final Attributes attr) throws SAXException {
			boolean bubble3D = convertXMLSchemaBooleanToBoolean(attr.getValue("val"));

			// Only bubbleChart, ser and dPt parents are applied; bubble3D under any other parent
			// is ignored.
			if (getParent().equals("bubbleChart")) {
				ChartGroupDoc chartGroup = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
				ChartFormatDoc chartFormat = chartGroup.getChartFormatItemAt(chartGroup.getChartFormatList().size()-1);
				chartFormat.getChartGroupDataFormat().getDataSeriesOption().setSeries3DBubble(bubble3D);
			} else if (getParent().equals("ser")) {
				SeriesDoc series = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1);
				DataFormatDoc dataFormat = series.getSeriesFormat();
				// Series formats may lack an option, so one is created on demand.
				if (dataFormat.getDataSeriesOption() == null) {
					dataFormat.setDataSeriesOption(new SerFmtRec());
				}
				dataFormat.getDataSeriesOption().setSeries3DBubble(bubble3D);
			} else if (getParent().equals("dPt")) {
				SeriesDoc series = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1);
				// The point format is looked up by currentDataIdx within the series added most
				// recently.
				DataFormatDoc dataFormat = series.getElementFormatItemAt(axisInformation.currentDataIdx);
				if (dataFormat.getDataSeriesOption() == null) {
					dataFormat.setDataSeriesOption(new SerFmtRec());
				}
				dataFormat.getDataSeriesOption().setSeries3DBubble(bubble3D);
			}
		}
	}
}
