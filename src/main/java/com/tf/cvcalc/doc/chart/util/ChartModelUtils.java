/*
 * Reads and writes the data label show flags and separators of a chart model, and builds a few
 * chart parts: legend entry exceptions, trend line series and axis extensions. A flag query goes
 * through resolve, which takes the first label that exists among the point text, the series text
 * (category -1) and the chart-wide text under the first format of the first chart group. A setter
 * writes only at the level it is asked for; getOrCreateLabel makes a missing point or series text
 * from a clone of the settings that applied before and adds it to the chart. prepare gives every
 * text that is about to be written a TextRec and a DataLabelOptionRec, so setFlag and the
 * separator setters can use both without null checks.
 */
package com.tf.cvcalc.doc.chart.util;

import java.util.ArrayList;

import com.tf.cvcalc.doc.chart.AxisExtDoc;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.DataLabelDoc;
import com.tf.cvcalc.doc.chart.DefaultTextDoc;
import com.tf.cvcalc.doc.chart.LegendExceptionDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.exception.ChartException;
import com.tf.cvcalc.doc.chart.rec.CategoryAxisAutoRec;
import com.tf.cvcalc.doc.chart.rec.DataLabelOptionRec;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxTrendRec;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;
import com.tf.cvcalc.doc.chart.rec.SerParentRec;
import com.tf.cvcalc.doc.chart.rec.TextRec;

/**
 * Static helpers over the chart model used by the importers and the chart view.
 * <p>
 * Data label settings live at three levels:
 * <ul>
 * <li>point: a data label text linked to (series, category),</li>
 * <li>series: a data label text linked to (series, -1),</li>
 * <li>entire chart: the text wrapped by the default text of the data label of the first
 * format of the first chart group.</li>
 * </ul>
 * A query looks at the point, then the series, then the entire chart label. The show flags
 * for value, category name, percent, bubble size and legend key are kept in the text's
 * {@link TextRec}; the series name flag and the separator in the label's
 * {@link DataLabelOptionRec}.
 */
public class ChartModelUtils {

	/** Link object of data labels in {@link ObjectLinkRec}. */
	private static final short LINK_DATA_LABEL = 4;

	/**
	 * Selectors for getFlag and setFlag only; they are compared in switches and never stored in a
	 * record, so their values just need to differ.
	 */
	private static final int FLAG_KEY = 0;
	private static final int FLAG_VALUE = 1;
	private static final int FLAG_CATEGORY = 2;
	private static final int FLAG_PERCENT = 3;
	private static final int FLAG_BUBBLE = 4;
	private static final int FLAG_SERIES_NAME = 5;

	/**
	 * Not instantiable; every member is static.
	 */
	private ChartModelUtils() {
	}

	// ---- general

	/**
	 * Throws when the chart has nothing to draw.
	 */
	public static void checkDataSeriesCount(ChartDoc chartDoc) throws ChartException {
		// A null chart counts as having no series; callers learn the result from the exception,
		// since there is no return value.
		if (chartDoc == null || chartDoc.getDataSeriesCount() <= 0) {
			throw new ChartException();
		}
	}

	public static void setRegressionType(SerAuxTrendRec trendRec, byte type) {
		// A null record is ignored, so callers can pass a trend format that may be absent.
		if (trendRec == null) {
			return;
		}
		trendRec.setRegressionType(type);
		// polynomial order and moving average period are at least 2
		if ((type == 2 || type == 5) && trendRec.getEquationOrder() < 2) {
			// This only raises the order: order 0 or 1 becomes 2 and order 3 is kept, while every
			// other type leaves the order as it is.
			trendRec.setEquationOrder((byte) 2);
		}
	}

	/**
	 * A legend entry exception for the given entry index (-1: not yet known).
	 */
	public static LegendExceptionDoc createLegendException(ChartDoc chartDoc, int entryIndex) {
		LegendExceptionDoc doc = new LegendExceptionDoc(chartDoc);
		// The index is cast to short, so -1 is stored as -1 for an entry that is not known yet.
		doc.getLegendXnRecord().setLegendEntryIndex((short) entryIndex);
		return doc;
	}

	/**
	 * A trend line series for the data series of the given index. The caller adds it to the chart.
	 */
	public static SeriesDoc createTrendLineDoc(ChartDoc chartDoc, int seriesIndex, byte regressionType) {
		SeriesDoc trend = new SeriesDoc(chartDoc);
		SerParentRec parent = new SerParentRec();
		// the parent index is one based
		parent.setSeriesIndex((short) (seriesIndex + 1));
		// For example, data series 0 is recorded as parent 1 and series 3 as parent 4.
		trend.setSeriesErrBarTrendIndex(parent);
		SerAuxTrendRec trendRec = new SerAuxTrendRec();
		// Goes through setRegressionType so that a new record whose order is below 2 is raised for
		// the types that need it.
		setRegressionType(trendRec, regressionType);
		trend.setTrendlineFormat(trendRec);
		// Gives the trend series a data format of its own, so code that reads getSeriesFormat on
		// it finds one.
		trend.setSeriesFormat(new DataFormatDoc(chartDoc));
		return trend;
	}

	public static AxisExtDoc createAxisExtDoc(ChartDoc chartDoc) {
		AxisExtDoc doc = new AxisExtDoc(chartDoc);
		doc.setCategoryAxisAutoRec(new CategoryAxisAutoRec());
		return doc;
	}

	// ---- label lookup

	private static TextDoc findLabel(ChartDoc chartDoc, int seriesIndex, int categoryIndex) {
		// Category -1 asks for the label of the whole series rather than of one point.
		if (chartDoc == null) {
			return null;
		}
		return chartDoc.getDataLabelTextAt(seriesIndex, categoryIndex);
	}

	/**
	 * The text holding the chart wide data label settings, or null.
	 */
	private static TextDoc getEntireLabel(ChartDoc chartDoc, boolean create) {
		// With create false this is a pure lookup that stops with null at the first missing link.
		// With create true it builds each missing data label, default text and text, but it still
		// returns null when the chart has no group or the first group has no format, because those
		// are never created.
		if (chartDoc == null) {
			return null;
		}
		ArrayList groups = chartDoc.getChartGroupList();
		if (groups == null || groups.isEmpty()) {
			return null;
		}
		ChartGroupDoc group = (ChartGroupDoc) groups.get(0);
		if (group.getChartFormatList() == null || group.getChartFormatList().isEmpty()) {
			return null;
		}
		ChartFormatDoc format = group.getChartFormatItemAt(0);
		DataLabelDoc labelDoc = format.getDataLabelDoc();
		if (labelDoc == null) {
			if (!create) {
				return null;
			}
			labelDoc = new DataLabelDoc(chartDoc);
			format.setDataLabelDoc(labelDoc);
		}
		DefaultTextDoc defText = labelDoc.getWrapDefaultTextDoc();
		if (defText == null) {
			if (!create) {
				return null;
			}
			defText = new DefaultTextDoc(chartDoc);
			labelDoc.setWrapDefaultTextDoc(defText);
		}
		TextDoc text = defText.getTextDoc();
		if (text == null) {
			if (!create) {
				return null;
			}
			text = new TextDoc(chartDoc);
			defText.setTextDoc(text);
		}
		// The text is prepared only when creating, so a lookup never adds records to the model.
		if (create) {
			prepare(chartDoc, text);
		}
		return text;
	}

	/** Makes sure the text has a TextRec and a label option record. */
	private static void prepare(ChartDoc chartDoc, TextDoc text) {
		// A fresh TextRec from newLabelTextRec has every show flag off, so adding one never
		// switches a label on.
		if (text.getTextOption() == null) {
			text.setTextOption(newLabelTextRec());
		}
		if (text.getDataLabelDoc() == null) {
			text.setDataLabelDoc(new DataLabelDoc(chartDoc));
		}
		if (text.getDataLabelDoc().getDataLabelOptionRec() == null) {
			text.getDataLabelDoc().setDataLabelOptionRec(new DataLabelOptionRec());
		}
	}

	private static TextRec newLabelTextRec() {
		TextRec rec = new TextRec();
		// All five flags are cleared explicitly, so the result does not depend on the TextRec
		// defaults.
		rec.setKeyShown(false);
		rec.setValueShown(false);
		rec.setLabelShown(false);
		rec.setPercentValueShown(false);
		rec.setBubbleSizeShown(false);
		return rec;
	}

	/**
	 * The label of a point (categoryIndex >= 0) or of a whole series (categoryIndex < 0),
	 * created when missing. A new label starts from the settings that applied to it before.
	 */
	private static TextDoc getOrCreateLabel(ChartDoc chartDoc, int seriesIndex, int categoryIndex) {
		// Any negative category collapses to -1, the key of the series label; for example -5 is
		// treated as -1.
		int cat = categoryIndex < 0 ? -1 : categoryIndex;
		TextDoc text = findLabel(chartDoc, seriesIndex, cat);
		// An existing label is used as it is; inheritance applies only when a label is first
		// created.
		if (text != null) {
			prepare(chartDoc, text);
			return text;
		}
		// A point label inherits from its series label and, failing that, from the chart-wide
		// label; a series label inherits from the chart-wide label only, and that label is looked
		// up without being created.
		TextDoc inherited = cat >= 0 ? findLabel(chartDoc, seriesIndex, -1) : null;
		if (inherited == null) {
			inherited = getEntireLabel(chartDoc, false);
		}
		TextRec rec = null;
		if (inherited != null && inherited.getTextOption() != null) {
			// The new label gets a clone of the inherited record rather than the record itself.
			// For example, showing the value on point (2, 3) when series 2 shows the category name
			// gives a point label that shows both.
			rec = (TextRec) inherited.getTextOption().clone();
		}
		if (rec == null) {
			rec = newLabelTextRec();
		}
		text = new TextDoc(chartDoc, rec);
		// The link record ties the text to the data labels of (series, category), with -1 as the
		// category of a series label.
		text.setAttachedInfo(new ObjectLinkRec(LINK_DATA_LABEL, (short) seriesIndex, (short) cat));
		prepare(chartDoc, text);
		// This replaces the empty option record that prepare made, so the series name flag and the
		// separator are inherited as well.
		if (inherited != null && inherited.getDataLabelDoc() != null
				&& inherited.getDataLabelDoc().getDataLabelOptionRec() != null) {
			text.getDataLabelDoc().setDataLabelOptionRec(
					(DataLabelOptionRec) inherited.getDataLabelDoc().getDataLabelOptionRec().clone());
		}
		// The text is added to the chart before it is returned, and the caller then writes the
		// flag on this same instance.
		chartDoc.addDataLabelTextDoc(text);
		return text;
	}

	private static boolean getFlag(TextDoc text, int flag) {
		// The series name flag exists only in the option record, so its state does not depend on
		// the TextRec.
		if (flag == FLAG_SERIES_NAME) {
			DataLabelOptionRec opt = getOption(text);
			return opt != null && opt.isShowSeriesName();
		}
		TextRec rec = text.getTextOption();
		if (rec == null) {
			return false;
		}
		switch (flag) {
		case FLAG_KEY:
			return rec.isKeyShown();
		case FLAG_VALUE:
			return rec.isValueShown();
		case FLAG_CATEGORY:
			return rec.isLabelShown();
		case FLAG_PERCENT:
			return rec.isPercentValueShown();
		case FLAG_BUBBLE:
			return rec.isBubbleSizeShown();
		default:
			return false;
		}
	}

	private static void setFlag(TextDoc text, int flag, boolean show) {
		// rec is used without a null check, so the text must have been through prepare, as both
		// callers ensure. The legend key is written only to the TextRec, the series name only to
		// the option record, and the other four flags to both.
		TextRec rec = text.getTextOption();
		DataLabelOptionRec opt = getOption(text);
		switch (flag) {
		case FLAG_KEY:
			rec.setKeyShown(show);
			break;
		case FLAG_VALUE:
			rec.setValueShown(show);
			if (opt != null) {
				opt.setShowValue(show);
			}
			break;
		case FLAG_CATEGORY:
			rec.setLabelShown(show);
			if (opt != null) {
				opt.setShowCategoryName(show);
			}
			break;
		case FLAG_PERCENT:
			rec.setPercentValueShown(show);
			if (opt != null) {
				opt.setShowPercentValue(show);
			}
			break;
		case FLAG_BUBBLE:
			rec.setBubbleSizeShown(show);
			if (opt != null) {
				opt.setShowBubbleSize(show);
			}
			break;
		case FLAG_SERIES_NAME:
			if (opt != null) {
				opt.setShowSeriesName(show);
			}
			break;
		}
	}

	private static DataLabelOptionRec getOption(TextDoc text) {
		// Tolerates a null text, so separatorOf can be given the result of a lookup directly.
		if (text == null || text.getDataLabelDoc() == null) {
			return null;
		}
		return text.getDataLabelDoc().getDataLabelOptionRec();
	}

	/** The label deciding the settings of a point: point, series, then entire chart. */
	private static TextDoc resolve(ChartDoc chartDoc, int seriesIndex, int categoryIndex) {
		// The first label that exists decides, even when all of its flags are off; a point label
		// with nothing shown therefore hides a series label that shows values.
		TextDoc text = null;
		if (categoryIndex >= 0) {
			text = findLabel(chartDoc, seriesIndex, categoryIndex);
		}
		if (text == null) {
			text = findLabel(chartDoc, seriesIndex, -1);
		}
		if (text == null) {
			text = getEntireLabel(chartDoc, false);
		}
		return text;
	}

	private static boolean isShown(ChartDoc chartDoc, int seriesIndex, int categoryIndex, int flag) {
		TextDoc text = resolve(chartDoc, seriesIndex, categoryIndex);
		// If no level has a label, every flag reads as false.
		return text != null && getFlag(text, flag);
	}

	private static void setShown(ChartDoc chartDoc, int seriesIndex, int categoryIndex, int flag, boolean show) {
		// A null chart or a negative series index is ignored without any effect.
		if (chartDoc == null || seriesIndex < 0) {
			return;
		}
		setFlag(getOrCreateLabel(chartDoc, seriesIndex, categoryIndex), flag, show);
	}

	private static void setEntire(ChartDoc chartDoc, int flag, boolean show) {
		// If the chart has no group or format, getEntireLabel returns null and nothing is written.
		TextDoc text = getEntireLabel(chartDoc, true);
		if (text != null) {
			setFlag(text, flag, show);
		}
	}

	private static boolean isEntire(ChartDoc chartDoc, int flag) {
		TextDoc text = getEntireLabel(chartDoc, false);
		return text != null && getFlag(text, flag);
	}

	// ---- series / point data labels

	public static boolean isSeriesDataLabelExist(ChartDoc chartDoc, int seriesIndex, int categoryIndex) {
		TextDoc text = resolve(chartDoc, seriesIndex, categoryIndex);
		if (text == null) {
			return false;
		}
		// The legend key alone does not count as a label that exists; one of the five content
		// flags has to be on.
		return getFlag(text, FLAG_VALUE) || getFlag(text, FLAG_CATEGORY) || getFlag(text, FLAG_PERCENT)
				|| getFlag(text, FLAG_BUBBLE) || getFlag(text, FLAG_SERIES_NAME);
	}

	public static boolean isSeriesDataLabelShowLegendKey(ChartDoc chartDoc, int seriesIndex, int categoryIndex) {
		return isShown(chartDoc, seriesIndex, categoryIndex, FLAG_KEY);
	}

	public static boolean isSeriesDataLabelShowValue(ChartDoc chartDoc, int seriesIndex, int categoryIndex) {
		return isShown(chartDoc, seriesIndex, categoryIndex, FLAG_VALUE);
	}

	public static boolean isSeriesDataLabelShowSeriesName(ChartDoc chartDoc, int seriesIndex, int categoryIndex) {
		return isShown(chartDoc, seriesIndex, categoryIndex, FLAG_SERIES_NAME);
	}

	public static boolean isSeriesDataLabelShowCategoryName(ChartDoc chartDoc, int seriesIndex, int categoryIndex) {
		return isShown(chartDoc, seriesIndex, categoryIndex, FLAG_CATEGORY);
	}

	public static boolean isSeriesDataLabelShowPercent(ChartDoc chartDoc, int seriesIndex, int categoryIndex) {
		return isShown(chartDoc, seriesIndex, categoryIndex, FLAG_PERCENT);
	}

	public static boolean isSeriesDataLabelShowBubbleSize(ChartDoc chartDoc, int seriesIndex, int categoryIndex) {
		return isShown(chartDoc, seriesIndex, categoryIndex, FLAG_BUBBLE);
	}

	public static void setSeriesDataLabelShowLegendKey(ChartDoc chartDoc, int seriesIndex, int categoryIndex, boolean show) {
		setShown(chartDoc, seriesIndex, categoryIndex, FLAG_KEY, show);
	}

	public static void setSeriesDataLabelShowValue(ChartDoc chartDoc, int seriesIndex, int categoryIndex, boolean show) {
		setShown(chartDoc, seriesIndex, categoryIndex, FLAG_VALUE, show);
	}

	public static void setSeriesDataLabelShowSeriesName(ChartDoc chartDoc, int seriesIndex, int categoryIndex, boolean show) {
		setShown(chartDoc, seriesIndex, categoryIndex, FLAG_SERIES_NAME, show);
	}

	public static void setSeriesDataLabelShowCategoryName(ChartDoc chartDoc, int seriesIndex, int categoryIndex, boolean show) {
		setShown(chartDoc, seriesIndex, categoryIndex, FLAG_CATEGORY, show);
	}

	public static void setSeriesDataLabelShowPercent(ChartDoc chartDoc, int seriesIndex, int categoryIndex, boolean show) {
		setShown(chartDoc, seriesIndex, categoryIndex, FLAG_PERCENT, show);
	}

	public static void setSeriesDataLabelShowBubbleSize(ChartDoc chartDoc, int seriesIndex, int categoryIndex, boolean show) {
		setShown(chartDoc, seriesIndex, categoryIndex, FLAG_BUBBLE, show);
	}

	/**
	 * The separator between the parts of a label; ", " when none is set.
	 */
	public static String getSeriesDataLabelSeparator(ChartDoc chartDoc, int seriesIndex, int categoryIndex) {
		// Unlike resolve, this moves to the next level when a label exists but holds no separator.
		// For example, a point label without a separator under a series label with "; " returns ";
		// ".
		TextDoc text = null;
		if (categoryIndex >= 0) {
			text = findLabel(chartDoc, seriesIndex, categoryIndex);
		}
		String sep = separatorOf(text);
		if (sep == null) {
			sep = separatorOf(findLabel(chartDoc, seriesIndex, -1));
		}
		if (sep == null) {
			sep = separatorOf(getEntireLabel(chartDoc, false));
		}
		return sep == null ? ", " : sep;
	}

	private static String separatorOf(TextDoc text) {
		DataLabelOptionRec opt = getOption(text);
		return opt == null ? null : opt.getSeparator();
	}

	public static void setSeriesDataLabelSeparator(ChartDoc chartDoc, int seriesIndex, int categoryIndex, String separator) {
		if (chartDoc == null || seriesIndex < 0) {
			return;
		}
		TextDoc text = getOrCreateLabel(chartDoc, seriesIndex, categoryIndex);
		// getOption cannot be null here, because getOrCreateLabel always runs prepare on the text
		// it returns.
		getOption(text).setSeparator(separator);
	}

	// ---- entire chart data labels

	public static boolean isEntireDataLabelShowLegendKey(ChartDoc chartDoc) {
		return isEntire(chartDoc, FLAG_KEY);
	}

	public static boolean isEntireDataLabelShowPercentValue(ChartDoc chartDoc) {
		return isEntire(chartDoc, FLAG_PERCENT);
	}

	public static void setVisibleEntireDataLabelLegendKey(ChartDoc chartDoc, boolean show) {
		setEntire(chartDoc, FLAG_KEY, show);
	}

	public static void setVisibleEntireDataLabelValue(ChartDoc chartDoc, boolean show) {
		setEntire(chartDoc, FLAG_VALUE, show);
	}

	public static void setVisibleEntireDataLabelSeriesName(ChartDoc chartDoc, boolean show) {
		setEntire(chartDoc, FLAG_SERIES_NAME, show);
	}

	public static void setVisibleEntireDataLabelCategoryName(ChartDoc chartDoc, boolean show) {
		setEntire(chartDoc, FLAG_CATEGORY, show);
	}

	public static void setVisibleEntireDataLabelPercent(ChartDoc chartDoc, boolean show) {
		setEntire(chartDoc, FLAG_PERCENT, show);
	}

	public static void setVisibleEntireDataLabelBubbleSize(ChartDoc chartDoc, boolean show) {
		setEntire(chartDoc, FLAG_BUBBLE, show);
	}

	public static void setEntireDataLabelSeparator(ChartDoc chartDoc, String separator) {
		TextDoc text = getEntireLabel(chartDoc, true);
		if (text != null) {
			// When the text is created, prepare has already added the option record, so getOption
			// returns one.
			getOption(text).setSeparator(separator);
		}
	}

	/**
	 * Applies the smoothed line flag to every data series of the chart.
	 */
	public static void setEntireDataLabelSmoothLine(ChartDoc chartDoc, boolean smooth) {
		if (chartDoc == null) {
			return;
		}
		// Each data series gets the flag; a missing data format or SerFmtRec is created first so
		// that the setter always has a record to write.
		for (int i = 0; i < chartDoc.getDataSeriesCount(); i++) {
			SeriesDoc series = chartDoc.getDataSeriesAt(i);
			if (series.getSeriesFormat() == null) {
				series.setSeriesFormat(new DataFormatDoc(chartDoc));
			}
			if (series.getSeriesFormat().getDataSeriesOption() == null) {
				series.getSeriesFormat().setDataSeriesOption(new SerFmtRec());
			}
			series.getSeriesFormat().getDataSeriesOption().setSeriesSmoothedLine(smooth);
		}
	}
}
