package com.tf.cvcalc.ctrl.filter.xlsx.reader;
import com.tf.base.Debug;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.FormatException;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.AxisLineDoc;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.AIRec;
import com.tf.cvcalc.doc.chart.rec.AxcExtRec;
import com.tf.cvcalc.doc.chart.rec.IFMTRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRec;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRec;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRec;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.ChartTypeRec;
import com.tf.cvcalc.doc.chart.rec.charttype.LineRec;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads DrawingML chart elements into chartDoc. Most actions write into the chart group at
 * axisInformation.currentChartGroupIndex, so that index must be set before axis elements arrive.
 */
public class DrawingMLChartImporter extends XMLPartImporter {

	// Reference to chart document
	ChartDoc chartDoc;

	// Sheet that owns the chart
	CVSheet sheet;

	// Current axis, chart group and layout state
	AxisInformation axisInformation;

	/**
	 * Ignores <code>c:noMultiLvlLbl</code>.
	 */
	private class TagNoMultiLvlLblAction extends TagAction {

		/**
		 * Nothing is read from this element.
		 */
		public void start(String uri, Attributes atts) throws SAXException {
			return;
		}
	}

	/**
	 * Ignores <code>c:multiLvlStrCache</code>.
	 */
	private class TagMultiLvlStrCacheAction extends TagAction {

		/**
		 * The cached multi-level strings are not read.
		 */
		public void start(String uri, Attributes atts) throws SAXException {
			return;
		}
	}

	/**
	 * Ignores <code>c:multiLvlStrRef</code>.
	 */
	private class TagMultiLvlStrRefAction extends TagAction {

		/**
		 * The multi-level string reference is not read.
		 */
		public void start(String uri, Attributes atts) throws SAXException {
			return;
		}
	}

	/**
	 * Ignores <code>c:numCache</code>.
	 */
	private class TagNumCacheAction extends TagAction {

		/**
		 * Cached numbers are not read.
		 */
		public void start(String uri, Attributes atts) throws SAXException {
			return;
		}
	}

	/**
	 * <code>c:noEndCap</code>: sets whether the error bars of the last data
	 * series are drawn without end caps.
	 */
	private class TagNoEndCapAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			boolean noEndCap = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));

			// The end-cap flag goes only to the error bars of the most recently added data series,
			// so this element must be read after that series exists; turning off end caps clears
			// the T shape.
			ArrayList seriesList = chartDoc.getErrorBarListAt(chartDoc.getDataSeriesCount() - 1);

			for (int i = 0; i < seriesList.size(); i++) {
				SeriesDoc seriesDoc = (SeriesDoc) seriesList.get(i);
				seriesDoc.getErrorBarFormat().setTShaped(!noEndCap);
			}
			return;
		}
	}

	/**
	 * Acquires information about trend line attached to the Series.
	 * 
	 * <LI>Acquire following name of trend line.</LI>
	 * 
	 */
	private class TagNameAction extends TagAction {

		public void characters(String data) throws SAXException {
			// Pivot charts skip this text.
			if (axisInformation.isPivot) {
				return;
			}

			// Only a name inside a trendline is kept, and it labels the trend line added last.
			if (getParent().equals("trendline") && (data != null) && (data.length() != 0)) {
				SeriesDoc seriesDoc = (SeriesDoc) chartDoc.getTrendLineList().get(chartDoc.getTrendLineList().size() - 1);

				seriesDoc.setLegendText(new SeriesTextRec(data));
			}
		}
	}

	// <c:minorTickMark val="out"/>
	private class TagMinorTickMarkAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			String minorTickMark = atts.getValue("val");

			if ((minorTickMark == null) || (minorTickMark.length() == 0)) {
				return;
			}

			AxisDoc axisDoc = null;

			if (getParent().equals("catAx") || getParent().equals("dateAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
			} else if (getParent().equals("serAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
			} else if (getParent().equals("valAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
			} else {
				// Minor ticks under any other parent are ignored.
				return;
			}

			// Mapping is none=0, in=1, out=2, cross=3; any other value leaves the tick type
			// unchanged.
			if (minorTickMark.equals("cross")) {
				axisDoc.getTickOption().setMinorTickType((byte) 3);
			} else if (minorTickMark.equals("in")) {
				axisDoc.getTickOption().setMinorTickType((byte) 1);
			} else if (minorTickMark.equals("none")) {
				axisDoc.getTickOption().setMinorTickType((byte) 0);
			} else if (minorTickMark.equals("out")) {
				axisDoc.getTickOption().setMinorTickType((byte) 2);
			}

			return;
		}
	}

	// <c:min val="0" />
	private class TagMinAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			double doubleValue = 0;

			try {
				doubleValue = Double.parseDouble(atts.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				// An unparsable value leaves the axis minimum on automatic.
				return;
			}

			// if axis type is CAT_AX, we can store it in CAT_MIN
			if (getAncestor().equals("catAx") || getAncestor().equals("dateAx")) {
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setCategoryMin((int) doubleValue);

				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setAutoMin(false);
			}
			// if axis type is VALUE_AX, we can store it in valueRangeRec
			else if (getAncestor().equals("valAx")) {
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setMinimum(doubleValue);

				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setAutoMin(false);
			}
			// the minimum of a series axis is ignored
			else if (getAncestor().equals("serAx")) {
				return;
			}
		}
	}

	// <c:max val="0"/>
	private class TagMaxAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			double doubleValue = 0;

			try {
				doubleValue = Double.parseDouble(atts.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				// An unparsable value leaves the axis maximum on automatic.
				return;
			}

			// if axis type is CAT_AX, we can store it in CAT_MAX
			if (getAncestor().equals("catAx") || getAncestor().equals("dateAx")) {
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setCategoryMax((int) doubleValue);

				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setAutoMax(false);
			}
			// if axis type is VALUE_AX, we can store it in valueRangeRec
			else if (getAncestor().equals("valAx")) {
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setMaximum(doubleValue);

				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setAutoMax(false);
			}
			// the maximum of a series axis is ignored
			else if (getAncestor().equals("serAx")) {
				return;
			}
		}
	}

	// <c:minorGridlines>
	private class TagMinorGridlinesAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			AxisDoc axisDoc = null;

			if (getParent().equals("catAx") || getParent().equals("dateAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
			} else if (getParent().equals("serAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
			} else if (getParent().equals("valAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
			} else {
				return;
			}

			// The minor gridline doc is created on first use so that several axes can each enable
			// their own.
			if (axisDoc.getMinorLine() == null) {
				axisDoc.setMinorLine(new AxisLineDoc((short) 2));
			}

			axisDoc.getMinorLine().setVisible(true);

			return;
		}
	}

	// <c:minorUnit val="2"/>
	private class TagMinorUnitAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			double doubleValue = 0;

			try {
				doubleValue = Double.parseDouble(atts.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			// Only date and value axes take a minor unit; the date-axis unit is truncated to
			// short, so 2.5 becomes 2.
			if (getParent().equals("dateAx")) {
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setUnitMinor((short) doubleValue);
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setAutoMinor(false);
			} else if (getParent().equals("valAx")) {
				// The value range is created first so the increment and auto flag have a record to
				// go into.
				if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange() == null) {
					chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis()
							.setValueRange(new ValueRangeRec());
				}
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setMinorIncrement(doubleValue);
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setAutoMinor(false);
			}

			return;
		}
	}

	// <c:majorUnit val="2"/>
	private class TagMajorUnitAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			double doubleValue = 0;

			try {
				doubleValue = Double.parseDouble(atts.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			// Only date and value axes take a major unit; the date-axis unit is truncated to
			// short, so 7.9 becomes 7.
			if (getParent().equals("dateAx")) {
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setUnitMajor((short) doubleValue);
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setAutoMajor(false);
			} else if (getParent().equals("valAx")) {
				// The value range is created first so the increment and auto flag have a record to
				// go into.
				if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange() == null) {
					chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis()
							.setValueRange(new ValueRangeRec());
				}

				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setMajorIncrement(doubleValue);
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setAutoMajor(false);
			}

			return;
		}
	}

	// <c:marker><attr>
	private class TagMarkerAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			if (getParent().equals("dPt") || getParent().equals("pivotFmt")
					|| getParent().equals("ser")) {
				return;
			}

			boolean isDisplay = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
			// Only the chart-group marker setting is handled; per-point, pivot and per-series
			// markers return early above.
			MarkerFormatRec markerFormat = chartDoc.getChartFormatDoc(axisInformation.chartOrder)
					.getChartGroupDataFormat().getDataMarkerFormat();

			if (markerFormat == null) {
				markerFormat = new MarkerFormatRec();
				chartDoc.getChartFormatDoc(axisInformation.chartOrder).getChartGroupDataFormat()
						.setDataMarkerFormat(markerFormat);
			}

			// Hiding markers sets type 0 and turns off auto colour. Showing them keeps an existing
			// type and only raises type 0 to 1, so an explicit symbol is not overwritten.
			if (!isDisplay) {
				markerFormat.setMarkerType((short) 0);
				markerFormat.setMarkerAutoColor(false);

			} else if (markerFormat.getMarkerType() == 0) { // if disabled
				markerFormat.setMarkerType((short) 1);
			}

			return;
		}
	}

	// <c:manualLayout>
	private class TagManualLayoutAction extends TagAction {

		public void end(String uri) throws SAXException {
		}

		public void start(String uri, Attributes atts) throws SAXException {
			// Starting a manual layout resets the layout state held in axisInformation.
			axisInformation.initializeLayout();
		}
	}

	// <c:minus>
	private class TagMinusAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
		}
	}

	// <c:minorTimeUnit>
	private class TagMinorTimeUnitAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			// <xsd:simpleType name="ST_TimeUnit">
			// <xsd:restriction base="xsd:string">
			// <xsd:enumeration value="days"/>
			// <xsd:enumeration value="months"/>
			// <xsd:enumeration value="years"/>
			// </xsd:restriction>
			// </xsd:simpleType>

			String unitMinorString = atts.getValue("val");

			// days, a missing value and any unknown value all give 0; months give 1 and years 2.
			int unit = 0;

			if (unitMinorString != null) {
				if (!unitMinorString.equals("days")) {
					if (unitMinorString.equals("months")) {
						unit = 1;
					} else if (unitMinorString.equals("years")) {
						unit = 2;
					}
				}
			}

			AxisDoc axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();

			// Without a category axis there is nowhere to store the unit.
			if (axisDoc == null) {
				return;
			}

			// The axis option record is created on demand before the unit is set.
			if (axisDoc.getAxisOption() == null) {
				axisDoc.setAxisOption(new AxcExtRec());
			}
			axisDoc.getAxisOption().setUnitMinor((short) unit);
		}
	}

	/**
	 * <code>c:numFmt</code> <BR>
	 * 
	 * This class is to specify number format. And then, it will be stored to
	 * IFMTRec.
	 * 
	 */
	private class TagNumFmtAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			// - c:numFmt
			//
			// ex) <c:numFmt formatCode="#,##0;[Red]-#,##0" .../>
			// -.

			if (axisInformation.isPivot) {
				return;
			}

			String rawFormat = atts.getValue("formatCode");

			if (rawFormat != null) {
				Format format = new Format();

				try {
					format.setFormat(rawFormat, sheet.getBook().getFormatHandler()
							.parseRawFormatHandleException(rawFormat));
				} catch (FormatException e) {
					e.printStackTrace();
				}

				// The index is looked up even when parsing threw above, so a format with a bad
				// code still gets an index.
				short formatIndex = sheet.getBook().getFormatStrMgr().findIndex(format);

				if (getParent().equals("catAx") || getParent().equals("dateAx")
						|| getParent().equals("valAx") || getParent().equals("serAx")) {

					ChartTypeRec chartRec = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex)
							.getChartFormatItemAt(axisInformation.currentChartFormatIndex).getChartTypeRec();

					// Axis number formats are dropped for 100% stacked bar, area and line groups,
					// so those axes keep their percent labels.
					if (((chartRec instanceof BarRec) && (((BarRec) chartRec).is100Percent()))
							|| ((chartRec instanceof AreaRec) && (((AreaRec) chartRec).is100Percent()))
							|| ((chartRec instanceof LineRec) && (((LineRec) chartRec).isLine100Percent()))) {
						// stacked100 or percent.
						return;
					}

					AxisDoc axisDoc = null;

					if (getParent().equals("valAx")) {
						axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
					} else if (getParent().equals("serAx")) {
						axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
					} else if (getParent().equals("catAx")
							|| getParent().equals("dateAx")) {
						axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
					} else {
						return;
					}

					// Add number format record
					if (axisDoc.getNumberFormat() == null) {
						axisDoc.setNumberFormat(new IFMTRec(formatIndex));
					} else {
						axisDoc.getNumberFormat().setNumberFormatIndex(formatIndex);
					}
				} else if (getParent().equals("dLbls") && getAncestor().equals("ser")) {
					// Data label formats always target the last data series read; a text doc
					// linked to that series is created on demand.
					TextDoc dataLabelText = chartDoc.getDataLabelTextAt(chartDoc.getDataSeriesCount() - 1);
					SeriesDoc seriesDoc = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);

					if (dataLabelText == null) {
						// Link object 4 with the series number and -1 ties the label to the whole
						// series.
						dataLabelText = makeDataLabelTextDoc((short) 4,
								(short) seriesDoc.getSeriesNumber(), (short) -1);

					}

					if (dataLabelText.getAttachedInfo() == null) {
						dataLabelText.setAttachedInfo(new ObjectLinkRec());
						dataLabelText.getAttachedInfo().setLinkObject((short) 4);
						dataLabelText.getAttachedInfo().setLinkVariable1((short) seriesDoc.getSeriesNumber());
						dataLabelText.getAttachedInfo().setLinkVariable2((short) -1);
					}

					// The number format reaches the label through its text formula, flagged as a
					// custom formula so the format index is used.
					dataLabelText.getTextFormula().setID(AIRec.AI_LINKID_SERIESTITLE);
					dataLabelText.getTextFormula().setReferenceType(AIRec.AI_REFTYPE_DIRECTLY_FORMULABAR);
					dataLabelText.getTextFormula().setCustomFormula(true);
					dataLabelText.getTextFormula().setFormatIndex(formatIndex);
				}
			}
			return;
		}
	}
}
