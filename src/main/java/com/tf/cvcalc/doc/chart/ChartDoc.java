/*
 * Holds a chart's parts and answers queries on them. Series, error bars, trend lines, data labels
 * and texts are stored in and looked up through one SeriesDocList, and chart formats through the
 * chart group list. clone() rebuilds each part by passing the new document to that part's clone,
 * while the formula handler is shared. Value queries first evaluate a series' reference formula
 * through the formula handler, then fall back on the cached ChartDataSheet. In that sheet, sheet 1
 * holds values, 2 categories and 3 bubble sizes, with one row per series index.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.TextRec;
import com.tf.cvcalc.doc.chart.rec.FontxRec;
import com.tf.cvcalc.doc.chart.rec.DefaultTextRec;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.chart.rec.AIRec;
import com.tf.cvcalc.doc.chart.rec.AxesUsedRec;
import com.tf.cvcalc.doc.chart.rec.ShtPropsRec;
import com.tf.cvcalc.doc.formula.CVChartFormulaHandler;

import java.util.ArrayList;

/**
 * The root of a chart model: the preface (chart record, frame, zoom), sheet properties, the chart
 * groups with their formats, the series (with error bars and trend lines), titles, default
 * texts, data labels, the data table and the chart's own cached data sheet. Series values are
 * read through the chart formula handler; with no result, the cached data sheet answers.
 */
public class ChartDoc extends Node {

	private ChartPrefaceDoc chartPreface;
	private ShtPropsRec sheetProperty;
	private AxesUsedRec axesUsed;
	/**
	 * A raw list of ChartGroupDoc, indexed by group index in the order the groups were added.
	 */
	private ArrayList chartGroupList;
	/**
	 * Holds series, error bars, trend lines, data labels, their texts and the other text
	 * documents; most series and text queries below delegate to it.
	 */
	private SeriesDocList seriesDocList;
	private TextDoc chartTitle;
	private DataTableDoc dataTable;
	private DefaultTextDoc chartDefaultText;
	private DefaultTextDoc plotAreaDefaultText;
	/**
	 * Null unless a reader sets it; when it is null, the value queries have no cache to fall back
	 * on.
	 */
	private ChartDataSheet chartDataSheet;
	/**
	 * Null until set; with none, every value query goes straight to the cached data sheet.
	 */
	private CVChartFormulaHandler chartFormulaParser;

	public ChartDoc() {
		chartPreface = new ChartPrefaceDoc(this);
		sheetProperty = new ShtPropsRec();
		axesUsed = new AxesUsedRec();
		chartGroupList = new ArrayList();
		seriesDocList = new SeriesDocList();
		// every chart starts with a chart wide default text (type 2) carrying a font; readers
		// replace it with the one of the file
		chartDefaultText = new DefaultTextDoc(this, new DefaultTextRec((short) 2),
				new TextDoc(this, new TextRec((short) 11088)));
		// The font record lets getDefaultFontIndex and isFontAutoScaling read a font even from a
		// freshly made chart.
		chartDefaultText.getTextDoc().setFontxRec(new FontxRec());
	}

	/**
	 * Makes an empty document of the same kind; subclasses return their own type so that
	 * clone() keeps it.
	 */
	protected ChartDoc create() {
		return new ChartDoc();
	}

	@Override
	public Object clone() {
		ChartDoc copy = create();
		// The formula handler is shared with the copy, not cloned.
		copy.chartFormulaParser = chartFormulaParser;
		// Each part is cloned with the new document passed as its owner argument.
		copy.chartPreface = (ChartPrefaceDoc) chartPreface.clone(copy);
		copy.sheetProperty = (ShtPropsRec) sheetProperty.clone();
		copy.axesUsed = (AxesUsedRec) axesUsed.clone();
		for (int i = 0; i < chartGroupList.size(); i++) {
			copy.chartGroupList.add(((ChartGroupDoc) chartGroupList.get(i)).clone(copy));
		}
		// Series, error bars and trend lines all use kind 0 and are re-added through addSeries;
		// kinds 1 to 3 pick the matching add method of the copy's list.
		copyList(seriesDocList.getSeriesList(), copy, 0);
		copyList(seriesDocList.getErrorBarList(), copy, 0);
		copyList(seriesDocList.getTrendLineList(), copy, 0);
		copyList(seriesDocList.getDataLabelTextList(), copy, 1);
		copyList(seriesDocList.getDataLabelList(), copy, 2);
		copyList(seriesDocList.getTextDocList(), copy, 3);
		if (chartTitle != null) {
			copy.chartTitle = (TextDoc) chartTitle.clone(copy);
		}
		if (dataTable != null) {
			copy.dataTable = (DataTableDoc) dataTable.clone(copy);
		}
		if (chartDefaultText != null) {
			copy.chartDefaultText = (DefaultTextDoc) chartDefaultText.clone(copy);
		}
		if (plotAreaDefaultText != null) {
			copy.plotAreaDefaultText = (DefaultTextDoc) plotAreaDefaultText.clone(copy);
		}
		// The cached data sheet is deep-copied cell by cell by its own clone.
		if (chartDataSheet != null) {
			copy.chartDataSheet = chartDataSheet.clone();
		}
		return copy;
	}

	private void copyList(ArrayList list, ChartDoc copy, int kind) {
		for (int i = 0; i < list.size(); i++) {
			// Every entry is cast to NodeDoc, and the cast in the switch must match the list the
			// entry came from.
			Object doc = ((NodeDoc) list.get(i)).clone(copy);
			switch (kind) {
			case 0:
				copy.seriesDocList.addSeries((SeriesDoc) doc);
				break;
			case 1:
				copy.seriesDocList.addDataLabelTextDoc((TextDoc) doc);
				break;
			case 2:
				copy.seriesDocList.addDataLabelDoc((DataLabelDoc) doc);
				break;
			default:
				copy.seriesDocList.addTextDoc((TextDoc) doc);
				break;
			}
		}
	}

	// ---- preface, properties, formula handler

	public ChartPrefaceDoc getChartPreface() {
		return chartPreface;
	}

	public void setChartPreface(ChartPrefaceDoc chartPreface) {
		this.chartPreface = chartPreface;
	}

	public ShtPropsRec getSheetProperty() {
		return sheetProperty;
	}

	public AxesUsedRec getAxesUsed() {
		return axesUsed;
	}

	public CVChartFormulaHandler getChartFormulaParser() {
		return chartFormulaParser;
	}

	public void setChartFormulaParser(CVChartFormulaHandler chartFormulaParser) {
		this.chartFormulaParser = chartFormulaParser;
	}

	public ChartDataSheet getChartDataSheet() {
		return chartDataSheet;
	}

	public void setChartDataSheet(ChartDataSheet chartDataSheet) {
		this.chartDataSheet = chartDataSheet;
	}

	// ---- chart groups

	public void addChartGroup(ChartGroupDoc chartGroup) {
		chartGroupList.add(chartGroup);
	}

	public ArrayList getChartGroupList() {
		return chartGroupList;
	}

	public ChartGroupDoc getChartGroupAt(int index) {
		// An out-of-range index gives null instead of an exception; the short overloads widen the
		// index and call these.
		if (index < 0 || index >= chartGroupList.size()) {
			return null;
		}
		return (ChartGroupDoc) chartGroupList.get(index);
	}

	public ChartGroupDoc getChartGroupAt(short index) {
		return getChartGroupAt((int) index);
	}

	/** The chart type of a group (17 for a combination, 18 when it has no format). */
	public byte getGroupType(short chartGroupIndex) {
		ChartGroupDoc group = getChartGroupAt(chartGroupIndex);
		// An index with no group also yields 18.
		return group == null ? (byte) 18 : group.getChartGroupType();
	}

	/** The chart format with the given draw order, searched over all groups. */
	public ChartFormatDoc getChartFormatDoc(short drawOrder) {
		for (int i = 0; i < chartGroupList.size(); i++) {
			// Groups are searched in list order and the first format with that draw order wins; i
			// is always in range here, so the group is never null.
			ChartFormatDoc format = getChartGroupAt(i).getChartFormat(drawOrder);
			if (format != null) {
				return format;
			}
		}
		return null;
	}

	/** The first chart format that carries the legend, or null. */
	public ChartFormatDoc getChartFormatDocContainedLegend() {
		for (int i = 0; i < chartGroupList.size(); i++) {
			ArrayList formats = getChartGroupAt(i).getChartFormatList();
			for (int j = 0; j < formats.size(); j++) {
				ChartFormatDoc format = (ChartFormatDoc) formats.get(j);
				// Formats are walked group by group, each group's list in order.
				if (format.getLegend() != null) {
					return format;
				}
			}
		}
		return null;
	}

	public LegendDoc getLegendDoc() {
		ChartFormatDoc format = getChartFormatDocContainedLegend();
		return format == null ? null : format.getLegend();
	}

	// ---- series

	public void addDataSeries(SeriesDoc series) {
		seriesDocList.addSeries(series);
	}

	public int getDataSeriesCount() {
		return seriesDocList.getSizeOfDataSeries();
	}

	public SeriesDoc getDataSeriesAt(int index) {
		if (index < 0 || index >= seriesDocList.getSizeOfDataSeries()) {
			return null;
		}
		return seriesDocList.getSeriesAt(index);
	}

	public SeriesDoc getDataSeriesAt(short index) {
		return getDataSeriesAt((int) index);
	}

	public ArrayList getDataSeriesList() {
		return seriesDocList.getSeriesList();
	}

	public ArrayList getErrorBarList() {
		return seriesDocList.getErrorBarList();
	}

	public ArrayList getErrorBarListAt(int seriesIndex) {
		return seriesDocList.getErrorBarListAt(seriesIndex);
	}

	public ArrayList getErrorBarListAt(short seriesIndex) {
		return getErrorBarListAt((int) seriesIndex);
	}

	public SeriesDoc getErrorBarDoc(int index) {
		return seriesDocList.getErrorBarDoc(index);
	}

	public ArrayList getTrendLineList() {
		return seriesDocList.getTrendLineList();
	}

	public ArrayList getTrendLineListAt(int seriesIndex) {
		return seriesDocList.getTrendLineListAt(seriesIndex);
	}

	public SeriesDoc getTrendLineDoc(int index) {
		return seriesDocList.getTrendLineDoc(index);
	}

	public int getIndexOfTrendLine(SeriesDoc doc) {
		return seriesDocList.getTrendLineIndex(doc);
	}

	// ---- texts

	public TextDoc getChartTitle() {
		return chartTitle;
	}

	public void setChartTitle(TextDoc chartTitle) {
		this.chartTitle = chartTitle;
	}

	/** Whether the chart has a title to show: one with text of its own, whatever the first series (title) is named. */
	public boolean isExistCharTitle(String title) {
		// A title with no text record, or with null or empty text, counts as absent.
		if (chartTitle == null || chartTitle.getTextRec() == null) {
			return false;
		}
		String text = chartTitle.getTextRec().getText();
		return text != null && text.length() > 0;
	}

	public void addTextDoc(TextDoc textDoc) {
		seriesDocList.addTextDoc(textDoc);
	}

	public TextDoc getTextDoc(int type) {
		return seriesDocList.getTextDoc(type);
	}

	public ArrayList getTextDocList() {
		return seriesDocList.getTextDocList();
	}

	public TextDoc getTextDocByOrder(int index) {
		return seriesDocList.getTextDocByOrder(index);
	}

	public DefaultTextDoc getChartDefaultText() {
		return chartDefaultText;
	}

	public void setChartDefaultText(DefaultTextDoc chartDefaultText) {
		this.chartDefaultText = chartDefaultText;
	}

	public DefaultTextDoc getPlotAreaDefaultText() {
		return plotAreaDefaultText;
	}

	public void setPlotAreaDefaultText(DefaultTextDoc plotAreaDefaultText) {
		this.plotAreaDefaultText = plotAreaDefaultText;
	}

	/** The text format charts fall back on: the chart default text, else the plot area one. */
	public TextDoc getDefaultText() {
		// The chart default text wins when it has a text document; otherwise the plot area one is
		// used, and its text document may itself be null.
		if (chartDefaultText != null && chartDefaultText.getTextDoc() != null) {
			return chartDefaultText.getTextDoc();
		}
		if (plotAreaDefaultText != null) {
			return plotAreaDefaultText.getTextDoc();
		}
		return null;
	}

	public short getDefaultFontIndex() {
		TextDoc text = getDefaultText();
		if (text == null || text.getFontxRec() == null) {
			// Returns 0 when there is no default text or it has no font record.
			return 0;
		}
		return text.getFontxRec().getFontIndex();
	}

	public boolean isFontAutoScaling() {
		TextDoc text = getDefaultText();
		// Scaling counts as on when no default font record exists.
		return text == null || text.getFontxRec() == null || text.getFontxRec().isFontAutoScaling();
	}

	// ---- data labels and data table

	public void addDataLabel(DataLabelDoc dataLabel) {
		seriesDocList.addDataLabelDoc(dataLabel);
	}

	public void addDataLabelTextDoc(TextDoc textDoc) {
		seriesDocList.addDataLabelTextDoc(textDoc);
	}

	public ArrayList getDataLabelList() {
		return seriesDocList.getDataLabelList();
	}

	public DataLabelDoc getDataLabelAt(int index) {
		return seriesDocList.getDataLabelAt(index);
	}

	public ArrayList getDataLabelTextList() {
		return seriesDocList.getDataLabelTextList();
	}

	public TextDoc getDataLabelTextAt(int seriesIndex) {
		return seriesDocList.getDataLabelTextAt(seriesIndex);
	}

	public TextDoc getDataLabelTextAt(int seriesIndex, int categoryIndex) {
		return seriesDocList.getDataLabelTextAt(seriesIndex, categoryIndex);
	}

	public TextDoc getDataLabelTextByOrder(int index) {
		return seriesDocList.getDataLabelTextByOrder(index);
	}

	public DataTableDoc getDataTable() {
		return dataTable;
	}

	public void setDataTable(DataTableDoc dataTable) {
		this.dataTable = dataTable;
	}

	// ---- values

	private Double[] parseNumbers(byte[] formula, boolean isText) {
		if (formula == null || chartFormulaParser == null) {
			return null;
		}
		// isText is passed through unchanged, and any runtime failure in the handler becomes null
		// so that callers fall back on the cached sheet.
		try {
			return chartFormulaParser.parseFormula(formula, isText);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The cached numbers of one row of the chart data sheet. */
	private Double[] getCachedNumbers(int sheetIndex, int row) {
		// Reads one row, the series index, across the sheet's column range and stops at the first
		// gap after the first column.
		if (chartDataSheet == null || chartDataSheet.getSheetData((byte) sheetIndex) == null) {
			return null;
		}
		int first = chartDataSheet.getFirstColIndex();
		int last = chartDataSheet.getLastColIndex();
		ArrayList<Double> values = new ArrayList<Double>();
		for (int c = first; c <= last; c++) {
			ChartDataCell cell = chartDataSheet.getCellData((byte) sheetIndex, row, c);
			if (cell == null) {
				// Only the first column may be empty without ending the row. With columns 0 to 4
				// and cells only at 1 and 2, column 0 is skipped, 1 and 2 are read and column 3
				// ends the loop, giving two values.
				if (c > first) {
					break;
				}
				continue;
			}
			// Text cells keep their place as null entries.
			values.add(cell.isNumeric() ? Double.valueOf(cell.getNumber()) : null);
		}
		// An empty row gives null, not an empty array.
		return values.isEmpty() ? null : values.toArray(new Double[values.size()]);
	}

	/** The values of a data series. */
	public Double[] getSeriesDataAt(int seriesIndex) {
		SeriesDoc series = getDataSeriesAt(seriesIndex);
		if (series == null) {
			return null;
		}
		AIRec ai = series.getSeriesValueAIRec();
		// A series with no value reference, or one whose formula yields nothing, uses row
		// seriesIndex of cache sheet 1.
		Double[] values = parseNumbers(ai == null ? null : ai.getFormula(), false);
		if (values == null) {
			values = getCachedNumbers(1, seriesIndex);
		}
		return values;
	}

	/** The bubble sizes of a data series. */
	public Double[] getBubbleSizesAt(int seriesIndex) {
		SeriesDoc series = getDataSeriesAt(seriesIndex);
		if (series == null) {
			return null;
		}
		AIRec ai = series.getBubbleSizeAIRec();
		Double[] values = parseNumbers(ai == null ? null : ai.getFormula(), false);
		if (values == null) {
			// Bubble sizes come from cache sheet 3.
			values = getCachedNumbers(3, seriesIndex);
		}
		return values;
	}

	/** The numeric category (x) values of a series; none when a category cell holds text. */
	public Double[] getCategoryValuesAt(int seriesIndex, boolean isUseCache) {
		SeriesDoc series = getDataSeriesAt(seriesIndex);
		if (series == null) {
			return null;
		}
		AIRec ai = series.getSeriesCategoryAIRec();
		// Category formulas are evaluated with isText true, and the cache (sheet 2) is used only
		// when isUseCache is set.
		Double[] values = parseNumbers(ai == null ? null : ai.getFormula(), true);
		if (values == null && isUseCache) {
			values = getCachedNumbers(2, seriesIndex);
		}
		return values;
	}

	/** The category labels of a series, as the cells show them. */
	public String[] getCategoryStringAt(int seriesIndex, boolean isUseCache, CVBook book) {
		SeriesDoc series = getDataSeriesAt(seriesIndex);
		if (series == null) {
			return null;
		}
		AIRec ai = series.getSeriesCategoryAIRec();
		String[] labels = null;
		if (ai != null && ai.getFormula() != null && chartFormulaParser != null) {
			try {
				labels = chartFormulaParser.parseFormulaToStr(ai.getFormula(), false);
			} catch (RuntimeException e) {
				labels = null;
			}
		}
		// Unlike the numeric cache, the label cache stops at the first missing cell, even in the
		// first column.
		if (labels == null && isUseCache && chartDataSheet != null && chartDataSheet.getSheetData((byte) 2) != null) {
			ArrayList<String> list = new ArrayList<String>();
			for (int c = chartDataSheet.getFirstColIndex(); c <= chartDataSheet.getLastColIndex(); c++) {
				ChartDataCell cell = chartDataSheet.getCellData((byte) 2, seriesIndex, c);
				if (cell == null) {
					break;
				}
				// Numeric cells are shown with their own number format through formatNumber,
				// always in the 1900 date system; text cells give their text.
				list.add(cell.isNumeric() ? formatNumber(book, cell.getFormatIndex(), cell.getNumber(), false) : cell.getText());
			}
			labels = list.isEmpty() ? null : list.toArray(new String[list.size()]);
		}
		return labels;
	}

	/**
	 * The category labels of an indexed series for an axis: numeric categories are formatted
	 * with the axis number format, others come as text.
	 */
	public String[] getCategoryStringAt(IndexedDataSeriesDoc ts, short formatIndex, FormatStrMgr formatStrMgr, boolean is1904, CVBook book) {
		int seriesIndex = ts.getSeriesIndex();
		// The cache is not used here. Without formula values, a format manager or a book, the
		// labels come from the other overload with the cache on.
		Double[] values = getCategoryValuesAt(seriesIndex, false);
		if (values != null && formatStrMgr != null && book != null) {
			Format format = (Format) formatStrMgr.get(formatIndex);
			String[] labels = new String[values.length];
			for (int i = 0; i < values.length; i++) {
				// A non-numeric category gives an empty label, and a format index the manager
				// lacks gives general formatting.
				if (values[i] == null) {
					labels[i] = "";
				} else if (format == null) {
					labels[i] = Format.formatGeneral(values[i].doubleValue(), false);
				} else {
					labels[i] = new String(book.getFormatHandler().format(format.getFormat(), values[i].doubleValue(), is1904));
				}
			}
			return labels;
		}
		return getCategoryStringAt(seriesIndex, true, book);
	}

	private static String formatNumber(CVBook book, short formatIndex, double value, boolean is1904) {
		if (book != null) {
			// Falls back on general formatting when there is no book, the format index is unknown
			// or the book has no format handler.
			Format format = (Format) book.getFormatStrMgr().get(formatIndex);
			CVFormatHandler handler = book.getFormatHandler();
			if (format != null && handler != null) {
				return new String(handler.format(format.getFormat(), value, is1904));
			}
		}
		return Format.formatGeneral(value, false);
	}

	/** The name of a series: its title reference, else its legend text, else "Series n". */
	public String getSeriesTextAt(CVBook book, int seriesIndex, boolean isUseCache) {
		SeriesDoc series = getDataSeriesAt(seriesIndex);
		if (series == null) {
			return null;
		}
		AIRec ai = series.getSeriesTitleAIRec();
		if (ai != null && ai.getFormula() != null && chartFormulaParser != null) {
			try {
				String[] texts = chartFormulaParser.parseFormulaToStr(ai.getFormula(), false);
				// Non-null parts are joined with single spaces, so {North, null, East} gives
				// "North East". A null or empty result, or a failure, falls through to the legend
				// text.
				if (texts != null && texts.length > 0) {
					StringBuffer buf = new StringBuffer();
					for (int i = 0; i < texts.length; i++) {
						if (texts[i] != null) {
							if (buf.length() > 0) {
								buf.append(' ');
							}
							buf.append(texts[i]);
						}
					}
					return buf.toString();
				}
			} catch (RuntimeException e) {
				// falls back on the stored text
			}
		}
		if (series.getLegendText() != null && series.getLegendText().getText() != null) {
			return series.getLegendText().getText();
		}
		// No space is inserted: series index 0 gives Series1.
		return "Series" + (seriesIndex + 1);
	}

	/** The number format of a cell a series formula refers to. */
	public short getSeriesFormatStrIndex(byte[] formula, int index) {
		if (chartFormulaParser == null) {
			return 0;
		}
		// Without a handler, 0 is returned before the formula is looked at.
		return chartFormulaParser.getSeriesFormatStrIndex(formula, index);
	}

	/** The largest number of values over all data series. */
	public int getMaxCategoryCount() {
		int max = 0;
		// Each series is evaluated, from its formula or the cache, on every call, so one call
		// costs one evaluation per series.
		for (int i = 0; i < getDataSeriesCount(); i++) {
			Double[] values = getSeriesDataAt(i);
			// Series with no values count as zero.
			if (values != null && values.length > max) {
				max = values.length;
			}
		}
		return max;
	}
}
