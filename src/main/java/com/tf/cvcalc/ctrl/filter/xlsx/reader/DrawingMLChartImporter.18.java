package com.tf.cvcalc.ctrl.filter.xlsx.reader;
import com.tf.base.Debug;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.AxisLineDoc;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.AxcExtRec;
import com.tf.cvcalc.doc.chart.rec.CatSerRangeRec;
import com.tf.cvcalc.doc.chart.rec.ExtraRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;
import com.tf.cvcalc.doc.chart.rec.TickRec;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.ChartTypeRec;
import com.tf.drawing.DefaultShape;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Chart class.
 */
public class DrawingMLChartImporter extends XMLPartImporter {
	
	CVSheet sheet;
	/**
	 * Parse state shared by all tag actions. axId sets the current group and format index, and
	 * later sibling elements read them.
	 */
	AxisInformation axisInformation;
	ChartDoc chartDoc;

	/*
	 * baseTimeUnit
	 */
	private class TagBaseTimeUnitAction extends TagAction {
		public void start(String localname, Attributes atts) throws SAXException {
			String val = atts.getValue("val");
			// days (default) = 0, months = 1, years = 2
			int baseValue = 0;
			// Any value other than "months" or "years", including a missing one, leaves the base
			// unit at days (0).
			if (val != null && !val.equals("days")) {
				if (val.equals("months")) {
					baseValue = 1;
				} else if (val.equals("years")) {
					baseValue = 2;
				}
			}
			AxisDoc ad = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
			// With no category axis yet the unit is dropped. The axis option is created when first
			// needed.
			if (ad != null) {
				if (ad.getAxisOption() == null) {
					ad.setAxisOption(new AxcExtRec());
				}
				ad.getAxisOption().setBaseUnit((short) baseValue);
			}
		}
	}
	
	/*
	 * barDir	
	 */
	private class TagBarDirAction extends TagAction {
		public void start(String localname, Attributes atts) throws SAXException {
			String val = atts.getValue("val");
			// A missing or empty direction is treated as column.
			if (val == null || val.length() == 0) {
				val = "col";
			}
			axisInformation.setChartGroupFormatIndex((byte) 0, val);
			ChartFormatDoc cfd = new ChartFormatDoc(chartDoc);
			// Draw order comes from how many bar charts have already ended.
			cfd.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			cfd.setChartTypeRec(new BarRec());
			if (getParent().equals("bar3DChart")) {
				cfd.set3DChart(true);
				cfd.set3DOption(create3DRec((byte) 0));
			}
			cfd.setType((byte) 0);
			cfd.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
			cfd.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
			((BarRec) cfd.getChartTypeRec()).setGap((short) 150);
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(cfd);
			// BarDirection
			ChartGroupDoc cgd = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
			// The format just added is the last one in the list, so its BarRec is the one set
			// here.
			if (cgd.getChartFormatItemAt(cgd.getChartFormatList().size() - 1).getChartTypeRec() instanceof BarRec) {
				if (val.equals("col")) {
					((BarRec) cgd.getChartFormatItemAt(cgd.getChartFormatList().size() - 1).getChartTypeRec()).setHorizontalBar(false);
				} else if (val.equals("bar")) {
					((BarRec) cgd.getChartFormatItemAt(cgd.getChartFormatList().size() - 1).getChartTypeRec()).setHorizontalBar(true);
					// Only "bar" sets this flag. "col" and other values leave it unchanged.
					axisInformation.isBarDirectionX = true;
				}
			}
		}
	}

	/*
	 * barChart
	 */
	private class TagBarChartAction extends TagAction {
		public void start(String localname, Attributes atts) throws SAXException {
		}

		public void end(String localname) throws SAXException {
			// The increment happens at the end of the chart, so a barDir in the next chart gets
			// the next draw order.
			++axisInformation.chartOrder;
		}
	}

	/*
	 * bar3DChart
	 */
	private class TagBar3DChartAction extends TagAction {
		public void start(String localname, Attributes atts) throws SAXException {
		}

		public void end(String localname) throws SAXException {
			// The format is looked up by chartOrder before the increment at the end. Moving the
			// increment up would select the next chart's format.
			ChartFormatDoc cfd = chartDoc.getChartFormatDoc(axisInformation.chartOrder);
			ExtraRec extra = cfd.getChartGroupDataFormat().getExtraFormat();
			if (extra == null) {
				extra = new ExtraRec();
				cfd.getChartGroupDataFormat().setExtraFormat(extra);
			}
			// Every series that shares the last series' chart format gets the group's circular
			// flag and extra type.
			for (int k = 0; k < chartDoc.getDataSeriesCount(); ++k) {
				if (chartDoc.getDataSeriesAt(k).getChartFormatIndex() == chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getChartFormatIndex()) {
					chartDoc.getDataSeriesAt(k).getSeriesFormat().getExtraFormat().setCircular(extra.isCircular());
					chartDoc.getDataSeriesAt(k).getSeriesFormat().getExtraFormat().setType(extra.getType());
				}
			}
			// A plain 3D bar (not clustered, stacked or 100%) needs a series axis as a third axis.
			// One is only created if none exists. Its tick setup matches the 3D branch used for
			// axis elements.
			if (!cfd.get3DOption().isCluster() && !((BarRec) cfd.getChartTypeRec()).is100Percent() && !((BarRec) cfd.getChartTypeRec()).isStacked() && chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis() == null) {
				AxisDoc ad = new AxisDoc(chartDoc, (short) 2, new CatSerRangeRec(), null);
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setSeriesAxis(ad);
				ad.getTickOption().setBackgroundMode((byte) 0x01);
				ad.getTickOption().setLabelPosition((byte) 0x03);
				ad.getTickOption().setMajorTickType((byte) 0x02);
				ad.getTickOption().setMinorTickType((byte) 0x00);
				if (ad.get3DLine() == null) {
					ad.set3DLine(new AxisLineDoc((short) 3));
				}
				if (ad.get3DAreaFormat() == null) {
					ad.set3DAreaFormat(new AreaFormatRec());
				}
			}
			++axisInformation.chartOrder;
		}
	}

	/*
	 * bandFmts
	 */
	private class TagBandFmtsAction extends TagAction {
		public void start(String localname, Attributes atts) throws SAXException {
		}
	}

	/*
	 * bandFmt
	 */
	private class TagBandFmtAction extends TagAction {
		public void start(String localname, Attributes atts) throws SAXException {
		}
	}

	/*
	 * backward
	 */
	private class TagBackwardAction extends TagAction {

		public void start(String localname, Attributes atts) throws SAXException {
			double val = 0;
			try {
				val = Double.parseDouble(atts.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug())
					e.printStackTrace();
				return;
			}

			// The value applies to the most recently added trend line, so one must exist. An
			// unparseable value leaves it untouched.
			chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1).getTrendlineFormat().setBackcastNumber(val);
		}
	}

	/*
	 * backWall
	 */
	private class TagBackWallAction extends TagAction {

		public void start(String localname, Attributes atts) throws SAXException {
			// Do nothing...
		}
	}

	/*
	 * axPos
	 */
	private class TagAxPosAction extends TagAction {

		public void start(String localname, Attributes atts) throws SAXException {
			String val = atts.getValue("val");
			if (val == null || val.length() == 0) {
				return;
			}
			if (getParent().equals("catAx") || getParent().equals("dateAx")) {
				// Only the first letter counts. "b" or "l" puts the axis at the minimum, "r" or
				// "t" at the maximum, and any other letter changes nothing.
				if (val.charAt(0) == 'b' || val.charAt(0) == 'l') {
					axisInformation.isAxisAtMaximum[axisInformation.currentChartGroupIndex][1] = false;
				} else if (val.charAt(0) == 'r' || val.charAt(0) == 't') {
					axisInformation.isAxisAtMaximum[axisInformation.currentChartGroupIndex][1] = true;
				}
			} else if (getParent().equals("valAx")) {
				ChartTypeRec ctr = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(0).getChartTypeRec();
				int axisType;
				// The && binds before the ||. Slot 0 is used for horizontal bars or an "l"/"r"
				// position. Slot 1 is used only for "t"/"b" on other charts, so a column chart
				// valAx at "b" goes to slot 1.
				if (ctr instanceof BarRec && ((BarRec) ctr).isHorizontalBar() || val.charAt(0) != 't' && val.charAt(0) != 'b') {
					axisType = 0;
				} else {
					axisType = 1;
				}
				if (val.charAt(0) == 'b' || val.charAt(0) == 'l') {
					axisInformation.isAxisAtMaximum[axisInformation.currentChartGroupIndex][axisType] = false;
				} else if (val.charAt(0) == 'r' || val.charAt(0) == 't') {
					axisInformation.isAxisAtMaximum[axisInformation.currentChartGroupIndex][axisType] = true;
				}
			} else if (getParent().equals("serAx")) {
				// The series axis must already exist, as created by the axId of this serAx.
				AxisDoc seriesAxis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
				if (val.charAt(0) == 'b' || val.charAt(0) == 'l') {
					seriesAxis.getCatSerRange().setMaxCross(false);
				} else if (val.charAt(0) == 'r' || val.charAt(0) == 't') {
					seriesAxis.getCatSerRange().setMaxCross(true);
				}
			}
			// The first letter goes to slot 0 while the group still lacks a category or value
			// axis, and to slot 1 once it has both.
			int axisType = 0;
			if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis() == null ||
					chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis() == null) {
				axisType = 0;
			} else {
				axisType = 1;
			}
			axisInformation.axPosition[axisInformation.currentChartGroupIndex][axisType] = val.charAt(0);
		}
	}

	/*
	 * axId
	 */
	private class TagAxIdAction extends TagAction {

		private void transfer3DFormat(AxisDoc axisDoc1, AxisDoc axisDoc2) {
			if (axisDoc2.get3DAreaFormat() != null) {
				axisDoc1.set3DAreaFormat(axisDoc2.get3DAreaFormat());
			}
			if (axisDoc2.get3DLine() != null) {
				axisDoc1.set3DLine(axisDoc2.get3DLine());
			}
			// The fill format is copied even when it is null, so a null in the source clears the
			// target. The other three formats are only copied when present.
			axisDoc1.set3DFillFormat(axisDoc2.get3DFillFormat());
			if (axisDoc2.getPicFormat() != null) {
				axisDoc1.setPicFormat(axisDoc2.getPicFormat());
			}
		}

		public void start(String localname, Attributes atts) throws SAXException {
			int val = -1;
			try {
				val = Integer.parseInt(atts.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug())
					e.printStackTrace();
				return;
			}
			if (getParent().equals("catAx") || getParent().equals("dateAx") || getParent().equals("valAx") || getParent().equals("serAx")) {
				axisInformation.currentAxisId = val;
				// Axis ids must already have been registered by an axId inside a chart-type
				// element earlier in the part. Both table lookups are unboxed directly, so every
				// id has to be in both tables.
				axisInformation.currentChartGroupIndex = axisInformation.axIdChartGroupTable.get(val).shortValue();
				axisInformation.currentChartFormatIndex = axisInformation.axIdChartFormatTable.get(val).shortValue();
				// A negative group index means the id has no chart group. The axis element is then
				// skipped, with a message only in debug mode.
				if (axisInformation.currentChartGroupIndex >= 0) {
					AxisDoc axisDoc;
					if (getParent().equals("catAx") || getParent().equals("dateAx")) {
						// The flag passed to AxcExtRec records whether this is a date axis.
						AxcExtRec dar = (getParent().equals("dateAx")) ? new AxcExtRec(true) : new AxcExtRec(false);
						AxisDoc categoryAxis = new AxisDoc(chartDoc, (short) 0, new CatSerRangeRec(), dar);
						categoryAxis.setNumberFormat(null);
						categoryAxis.getCatSerRange().setCrossBetween(false);
						categoryAxis.getCatSerRange().setCrossPoint((short) 1);
						if (axisInformation.currentChartType == 10) {
							categoryAxis.getCatSerRange().setCrossBetween(false);
							categoryAxis.getCatSerRange().setCrossPoint((short) 1);
						}
						// In 3D the category axis made earlier carries 3D formatting, so that
						// formatting is moved onto the replacement axis.
						if (axisInformation.is3d) {
							AxisDoc tmp = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
							chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxis(categoryAxis);
							transfer3DFormat(categoryAxis, tmp);
						} else {
							chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxis(categoryAxis);
						}
						axisDoc = categoryAxis;
					} else if (getParent().equals("valAx")) {
						AxisDoc valueAxis;
						if (axisInformation.currentChartType == 10) {
							valueAxis = new AxisDoc(chartDoc, (short) 1, new ValueRangeRec(), null, new TickRec(), null, new AxisLineDoc((short) 0), null, null, null, null, null, null);
							valueAxis.setAxisOption(null);
						} else {
							FillEffectFormat fillEffectformats = new FillEffectFormat();
							fillEffectformats.setShape(new DefaultShape());
							fillEffectformats.getShape().setContainer(sheet);
							valueAxis = new AxisDoc(chartDoc, (short) 1, new ValueRangeRec(), null, new TickRec(), null, new AxisLineDoc((short) 0), null, null, null, new AreaFormatRec(), fillEffectformats, null);
							valueAxis.get3DAreaFormat().setAutomaticFormat(false);
							valueAxis.get3DAreaFormat().setPattern((short) 0x00);
						}
						if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis() == null) {
							chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxis(valueAxis);
						} else {
							// A second value axis in the same group replaces the first. In 3D the
							// new axis keeps the old one's 3D formatting. Otherwise the old axis
							// is demoted to category axis, taking its title with it and lowering
							// the axes count by one.
							if (axisInformation.is3d) {
								AxisDoc tmp = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
								chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxis(valueAxis);
								transfer3DFormat(valueAxis, tmp);
							} else {
								// the earlier value axis becomes the category axis
								AxisDoc tmp = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
								chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxis(valueAxis);
								tmp.setAxisType((short) 0);
								chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxis(tmp);
								chartDoc.getAxesUsed().setAxesNumber((short) (chartDoc.getAxesUsed().getAxesNumber() - 1));
								if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle() != null) {
									chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxisTitle(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle());
									chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxisTitle(null);
								}
							}

						}
						axisDoc = valueAxis;
					} else if (getParent().equals("serAx")) {
						AxisDoc serAxis = new AxisDoc(chartDoc, (short) 2, new CatSerRangeRec(), null);
						if (axisInformation.currentChartType == 10 || (axisInformation.currentChartType == 6 && axisInformation.is3d)) {
							serAxis.setAxisOption(null);
						}
						chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setSeriesAxis(serAxis);
						axisDoc = serAxis;
					} else {
						return;
					}
					if (axisInformation.currentChartType == 10) {
						axisDoc.getTickOption().setBackgroundMode((byte) 0x00);
						axisDoc.getTickOption().setLabelPosition((byte) 0x03);
						axisDoc.getTickOption().setMajorTickType((byte) 0x01);
						axisDoc.getTickOption().setMinorTickType((byte) 0x00);
					} else if (axisInformation.is3d) {
						axisDoc.getTickOption().setBackgroundMode((byte) 0x01);
						axisDoc.getTickOption().setLabelPosition((byte) 0x03);
						axisDoc.getTickOption().setMajorTickType((byte) 0x02);
						axisDoc.getTickOption().setMinorTickType((byte) 0x00);
						if (axisDoc.get3DLine() == null) {
							axisDoc.set3DLine(new AxisLineDoc((short) 3));
						}
						if (axisDoc.get3DAreaFormat() == null) {
							axisDoc.set3DAreaFormat(new AreaFormatRec());
						}
					} else {
						axisDoc.getTickOption().setMajorTickType((byte) 0x02);
					}
				} else {
					if (Debug.isDebug()) {
						System.out.println("axId : id mismatch.");
					}
				}
			} else {
				// Here axId sits inside a chart-type element rather than an axis element. The
				// first sighting of an id registers it for the current group.
				if (axisInformation.axIdChartGroupTable.get(val) == null) {
					axisInformation.registerAxId(val);
				} else if (axisInformation.axIdChartGroupTable.get(val).intValue() != axisInformation.currentChartGroupIndex) {
					// axis id already belongs to another chart group: merge the second group into the first
					chartDoc.getChartGroupAt(0).addChartFormat(chartDoc.getChartGroupAt(1).getChartFormatItemAt(0));
					chartDoc.getChartGroupList().remove(1);
					axisInformation.currentChartGroupIndex = 0;
					axisInformation.currentChartFormatIndex = (short) (chartDoc.getChartGroupAt(0).getChartFormatList().size() - 1);
				}
			}
		}
	}
	
}
