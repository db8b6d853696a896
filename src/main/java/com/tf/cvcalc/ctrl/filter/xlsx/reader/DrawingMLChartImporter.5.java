package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.base.Debug;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRec;
import com.tf.cvcalc.doc.chart.rec.PosRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxTrendRec;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;
import com.tf.cvcalc.doc.chart.rec.TickRec;
import com.tf.cvcalc.doc.chart.rec.charttype.LineRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarAreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.SurfaceRec;
import com.tf.cvcalc.doc.chart.util.ChartModelUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * DrawingML chart importer
 */
public class DrawingMLChartImporter extends XMLPartImporter {

	/**
	 * This is the chart every tag action writes into.
	 */
	ChartDoc chartDoc;
	/**
	 * This holds the parse state the actions share: the current chart group index, draw order,
	 * data point index and pivot flag.
	 */
	AxisInformation axisInformation;
	
	/** 
	 * Trendline 객체 설정
	 */
	private class TagTrendlineTypeAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
			String val = attrs.getValue("val");
			// This writes to the last entry of the trendline list, so it depends on
			// TagTrendlineAction having already created one. With an empty list the index is -1.
			SerAuxTrendRec trendRec = chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1).getTrendlineFormat();
			// A missing or empty val counts as linear (0). Unrecognised values leave the
			// regression type unchanged.
			if (val == null || val.length() == 0 || val.equals("linear")) {
				ChartModelUtils.setRegressionType(trendRec, (byte) 0);
			} else if (val.equals("log")) {
				ChartModelUtils.setRegressionType(trendRec, (byte) 1);
			} else if (val.equals("poly")) {
				ChartModelUtils.setRegressionType(trendRec, (byte) 2);
			} else if (val.equals("power")) {
				ChartModelUtils.setRegressionType(trendRec, (byte) 3);
			} else if (val.equals("exp")) {
				ChartModelUtils.setRegressionType(trendRec, (byte) 4);
			} else if (val.equals("movingAvg")) {
				ChartModelUtils.setRegressionType(trendRec, (byte) 5);
			}	
		}
	}
	
	/** 
	 * Trendline 의 Label, 아직 구현되지 않음
	 */
	private class TagTrendlineLblAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
		}
	}
	
	/** 
	 * Trendline 객체 생성
	 */
	private class TagTrendlineAction extends TagAction {
		
		/**
		 * The trendline is built from the last data series read, so it must come after its series
		 * element. The finished trendline series is itself added to the chart's data series.
		 */
		public void start(String stag, Attributes attrs) throws SAXException {
			// plot for type Exponential, Linear, Logarithmic, Polynomial, Power, and Moving Average
			SeriesDoc trendlineSeries = ChartModelUtils.createTrendLineDoc(chartDoc, 
					chartDoc.getDataSeriesCount() - 1, (byte) 0);
			trendlineSeries.getSeriesRec().setValueType((short) 1);
			trendlineSeries.getSeriesCategoryAIRec().setReferenceType((byte) 1);
			chartDoc.addDataSeries(trendlineSeries);
		}
	}
	
	/** 
	 * Chart Title 객체 설정
	 */
	private class TagTitleAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
			TextDoc titleText = null;
			
			// The parent element picks which title to fill: the chart, or the category (also
			// date), value or series axis of the current chart group. The first ObjectLinkRec
			// argument differs for each (1, 3, 2, 7).
			if (getParent().equals("chart")) {
				titleText = chartDoc.getChartTitle();
				if (titleText == null) {
					titleText = new TextDoc(chartDoc);
					chartDoc.setChartTitle(titleText);
				}
				// An existing title still gets a new frame and position, which discards any
				// earlier frame settings.
				titleText.setTextFrame(new FrameDoc(chartDoc));
				titleText.setPosition(new PosRec((short)2, (short)2));
				titleText.setAttachedInfo(new ObjectLinkRec((short)1, (short)0, (short)0));
			}
			else if (getParent().equals("catAx") || getParent().equals("dateAx")) {
				titleText = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxisTitle();
				if (titleText == null) {
					titleText = new TextDoc(chartDoc);
					chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxisTitle(titleText);
				}
				titleText.setTextFrame(new FrameDoc(chartDoc));
				titleText.setPosition(new PosRec((short)2, (short)2));
				titleText.setAttachedInfo(new ObjectLinkRec((short)3, (short)0, (short)0));
			}
			else if (getParent().equals("valAx")) {
				titleText = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle();
				if (titleText == null) {
					titleText = new TextDoc(chartDoc);
					chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxisTitle(titleText);
				}
				titleText.setTextFrame(new FrameDoc(chartDoc));
				titleText.setPosition(new PosRec((short)2, (short)2));
				titleText.setAttachedInfo(new ObjectLinkRec((short)2, (short)0, (short)0));
			}
			else if (getParent().equals("serAx")) {
				titleText = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxisTitle();
				if (titleText == null) {
					titleText = new TextDoc(chartDoc);
					chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setSeriesAxisTitle(titleText);
				}
				titleText.setTextFrame(new FrameDoc(chartDoc));
				titleText.setPosition(new PosRec((short)2, (short)2));
				titleText.setAttachedInfo(new ObjectLinkRec((short)7, (short)0, (short)0));
			}
			else {
				// Any other parent returns here, so titleText is never null at the frame-line step
				// below.
				return;
			}
			
			// The title frame always gets a border record that is hidden and not automatic.
			if (titleText.getTextFrame().getFrameLineFormat() == null) {
				titleText.getTextFrame().setFrameLineFormat(new LineFormatRec());
			}
			titleText.getTextFrame().getFrameLineFormat().setVisible(false);
			titleText.getTextFrame().getFrameLineFormat().setLineAuto(false);
		}
	}
	
	/** 
	 * Tick mark 의 설정
	 */
	private class TagTickMarkSkipAction extends TagAction {

		/**
		 * A missing val also lands in the catch, because Short.parseShort throws
		 * NumberFormatException on null. Values outside the short range do the same. In every such
		 * case the tag is ignored.
		 */
		public void start(String stag, Attributes attrs) throws SAXException {
			short skip;
			try {
				skip = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}
			
			AxisDoc axis = null;
			// Only category and series axes take a tick-mark skip. dateAx and valAx parents are
			// ignored.
			if (getParent().equals("catAx")) {
				axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
			}
			else if (getParent().equals("serAx")) {
				axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
			}
			else {
				return;
			}
			// A TickRec is ensured even though the skip is stored in the category/series range.
			if (axis.getTickOption() == null) {
				axis.setTickOption(new TickRec());
			}
			axis.getCatSerRange().setTickFrequency(skip);
		}
	}
	
	/** 
	 * Text Label 의 설정
	 */
	private class TagTickLblSkipAction extends TagAction {

		public void start(String stag, Attributes attrs) throws SAXException {
			short skip;
			try {
				skip = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}
			
			AxisDoc axis = null;
			if (getParent().equals("catAx")) {
				axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
			}
			else if (getParent().equals("serAx")) {
				axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
			}
			else {
				return;
			}
			if (axis.getTickOption() == null) {
				axis.setTickOption(new TickRec());
			}
			axis.getCatSerRange().setLabelFrequency(skip);
			// Any label skip other than 1 makes sure the axis has an extension doc.
			if (skip != 1 && axis.getAxisExtDoc() == null) {
				axis.setAxisExtDoc(ChartModelUtils.createAxisExtDoc(chartDoc));
			}
		}
	}
	
	/** 
	 * Text Label 의 Position 설정
	 */
	private class TagTickLblPosAction extends TagAction {

		public void start(String stag, Attributes attrs) throws SAXException {
			String val = attrs.getValue("val");
			// A missing or empty val is read as "nextTo".
			if (val == null || val.length() == 0) {
				val = "nextTo";
			}
			
			ChartGroupDoc group = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
			AxisDoc axis = null;
			boolean isContainingRadar = false;
			// This scans every chart format in the group, because radar formats can share the
			// group with other types.
			for (int i = 0; i < group.getChartFormatList().size(); i++) {
				if (group.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarRec 
					|| group.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarAreaRec) {
					isContainingRadar = true;
				}
			}
			
			// On a radar chart, a category or date axis with "none" also turns off axis labels on
			// each radar format. The label position below is still set to 0.
			if (isContainingRadar && (getParent().equals("catAx") || getParent().equals("dateAx")) && val.equals("none")) {
				for (int i = 0; i < group.getChartFormatList().size(); i++) {
					if (group.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarRec) {
						((RadarRec)group.getChartFormatItemAt(i).getChartTypeRec()).setAxisLabelExist(false);
					} else if (group.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarAreaRec) {
						((RadarAreaRec)group.getChartFormatItemAt(i).getChartTypeRec()).setAxisLabelExist(false);
					}
				}
			}
			if (getParent().equals("catAx") || getParent().equals("dateAx")) {
				axis = group.getCategoryAxis();
			}
			else if (getParent().equals("serAx")) {
				axis = group.getSeriesAxis();
			}
			else if (getParent().equals("valAx")) {
				axis = group.getValueAxis();
			}
			else {
				return;
			}
			
			if (axis.getTickOption() == null) {
				axis.setTickOption(new TickRec());
			}
			
			if (val.equals("high")) {
				axis.getTickOption().setLabelPosition((byte) 2);
			}
			else if (val.equals("low")) {
				axis.getTickOption().setLabelPosition((byte) 1);
			}
			else if (val.equals("nextTo")) {
				axis.getTickOption().setLabelPosition((byte) 3);
			}
			else if (val.equals("none")) {
				axis.getTickOption().setLabelPosition((byte) 0);			
			}	
		}
	}
	
	/** 
	 * Thickness 설정, 아직 구현되지 않음
	 */
	private class TagThicknessAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
		}
	}
	
	/** 
	 * data series 의 marker type 설정
	 */
	private class TagSymbolAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
			// Pivot charts keep their markers unchanged.
			if (axisInformation.isPivot) {
				return;// do not parse marker at pivot chart
			}
			String val = attrs.getValue("val");
			if (val == null || val.length() == 0) {
				return;
			}
			
			DataFormatDoc data = null;
			// Under a ser element the symbol styles the whole last series. Otherwise it styles the
			// data point at currentDataIdx of that series, and that point's format is created if
			// missing.
			if (getAncestor().equals("ser")) {
				data = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat();
			}
			else {
				data = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1)
						.getElementFormatItemAt(axisInformation.currentDataIdx);
				if (data == null) {
					data = makeDataPointFormat(chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1));
				}
			}
			if (data.getDataMarkerFormat() == null) {
				data.setDataMarkerFormat(new MarkerFormatRec());
			}
			// A marker that still uses automatic colour is switched to the manual default colours
			// before its type is set, so an explicit symbol never keeps auto colouring.
			if (data.getDataMarkerFormat().isMarkerAutoColor()) {
				setMarkerFormatManualDefaultColor(data);
			}
			
			if (val.equals("circle")) {
				data.getDataMarkerFormat().setMarkerType((short) 8);
			}
			else if (val.equals("dash")) {
				data.getDataMarkerFormat().setMarkerType((short) 7);
			}
			else if (val.equals("diamond")) {
				data.getDataMarkerFormat().setMarkerType((short) 2);
			}
			else if (val.equals("dot")) {
				data.getDataMarkerFormat().setMarkerType((short) 6);
			}
			else if (val.equals("none")) {
				// "none" clears auto colour, while "picture" sets it and leaves the marker type as
				// it was. An unknown value changes no type.
				data.getDataMarkerFormat().setMarkerType((short) 0);
				data.getDataMarkerFormat().setMarkerAutoColor(false);
			}
			else if (val.equals("picture")) {
				data.getDataMarkerFormat().setMarkerAutoColor(true);
			}
			else if (val.equals("plus")) {
				data.getDataMarkerFormat().setMarkerType((short) 9);
			}
			else if (val.equals("square")) {
				data.getDataMarkerFormat().setMarkerType((short) 1);
			}
			else if (val.equals("star")) {
				data.getDataMarkerFormat().setMarkerType((short) 5);
			}
			else if (val.equals("triangle")) {
				data.getDataMarkerFormat().setMarkerType((short) 3);
			}
			else if (val.equals("x")) {
				data.getDataMarkerFormat().setMarkerType((short) 4);
			}
			// Plus, star and x markers are drawn without a background colour.
			if (val.equals("plus") || val.equals("star") || val.equals("x")) {
				data.getDataMarkerFormat().setNotShowBackColor(true);
			}
			// Every value other than "none" turns the foreground colour back on, including
			// "picture" and unknown values.
			if (!val.equals("none")) {
				data.getDataMarkerFormat().setNotShowForeColor(false);
			}
		}
	}
	
	/** 
	 * Chart type 을 surface 로 설정
	 */
	private class TagSurfaceChartAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
			// Surface charts register group format index 10 with no subtype. Stock uses 2 with
			// "col".
			axisInformation.setChartGroupFormatIndex((byte) 10, null);
			
			ChartFormatDoc chartFormat = new ChartFormatDoc(chartDoc);
			// The draw order is the current chartOrder. end() then raises it by one, so the next
			// chart type in the same plot is drawn after this one.
			chartFormat.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			
			chartFormat.setChartTypeRec(new SurfaceRec());
			((SurfaceRec)chartFormat.getChartTypeRec()).setSurfaceFilled(true);
			chartFormat.set3DOption(create3DRec((byte) 10));
			// Only the 2D surface sets the 3D height to 100. The surface3D variant keeps what
			// create3DRec gives.
			chartFormat.get3DOption().setHeight((short)100);
			chartFormat.set3DChart(true);
			
			chartFormat.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
			chartFormat.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
			
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormat);
		}
		
		@Override
		public void end(String etag) throws SAXException {
			// This runs when the element closes, after any nested series, so they all share one
			// draw order.
			axisInformation.chartOrder++;
		}
	}
	
	/** 
	 * Chart type 을 surface3D 로 설정
	 */
	private class TagSurface3DChartAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
			axisInformation.setChartGroupFormatIndex((byte) 10, null);
			
			ChartFormatDoc chartFormat = new ChartFormatDoc(chartDoc);
			chartFormat.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			
			chartFormat.setChartTypeRec(new SurfaceRec());
			((SurfaceRec)chartFormat.getChartTypeRec()).setSurfaceFilled(true);
			chartFormat.set3DChart(true);
			chartFormat.set3DOption(create3DRec((byte) 10));
			
			chartFormat.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
			chartFormat.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
			
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormat);
		}
		
		@Override
		public void end(String etag) throws SAXException {
			axisInformation.chartOrder++;
		}
	}
	
	/** 
	 * Style 설정, 아직 구현되지 않음
	 */
	private class TagStyleAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
		}
	}
	
	private class TagStrRefAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
		}
	}
	
	private class TagStrLitAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
		}
	}
	
	private class TagStrCacheAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
		}
	}
	
	/** 
	 * Chart type 을 stock 으로 설정
	 */
	private class TagStockChartAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
			axisInformation.setChartGroupFormatIndex((byte) 2, "col");
			
			ChartFormatDoc chartFormat = new ChartFormatDoc(chartDoc);
			chartFormat.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			
			// Stock is stored as a line chart type with format type 2.
			chartFormat.setChartTypeRec(new LineRec());
			chartFormat.setType((byte) 2);
			
			chartFormat.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
			chartFormat.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
			// The group-level data line is created invisible.
			chartFormat.getChartGroupDataFormat().setDataLineFormat(new LineFormatRec());
			chartFormat.getChartGroupDataFormat().getDataLineFormat().setVisible(false);
			
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormat);
		}
		
		@Override
		public void end(String etag) throws SAXException {
			axisInformation.chartOrder++;
		}
	}

	/** 
	 * Shape property 설정, 아직 구현되지 않음
	 */
	private class TagSpPrAction extends TagAction {
		
	}
}
