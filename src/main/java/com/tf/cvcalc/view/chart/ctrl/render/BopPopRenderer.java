/*
 * Lays out and builds the elements of a pie-of-pie or bar-of-pie chart from series 0. A split rule
 * chosen from the chart-type record divides the categories into a first group and a second group,
 * and the first group gets one extra aggregate slice standing for the whole second group.
 * makeElements runs the steps in a fixed order because each step reads fields the previous one
 * set: split the data, size the two rectangles, build the first pie and then the second pie or
 * stacked bar, and finally add a placeholder when the second group is empty.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.awt.Rectangle;
import com.tf.awt.Shape;
import com.tf.awt.geom.Ellipse2D;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.rec.BopPopCustomRec;
import com.tf.cvcalc.doc.chart.rec.PieFormatRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BopPopRec;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.ChartFormat;
import com.tf.cvcalc.view.chart.ctrl.ElementEmptyShape;
import com.tf.cvcalc.view.chart.ctrl.ElementPieShape;
import com.tf.cvcalc.view.chart.ctrl.ElementPlaneShape;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.PlotArea;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;
import com.tf.cvcalc.view.chart.ctrl.util.PieShape;
import com.tf.cvcalc.view.chart.ctrl.util.PieShapeMaker;

public class BopPopRenderer extends Renderer {
	
	/**
	 * First-pie slices in ascending category order, plus one trailing aggregate slice whose
	 * position equals the category count and whose value is the sum of the absolute values of the
	 * second group.
	 */
	private PieData[] m_firstData;
	/**
	 * Split-off slices in ascending category order; an empty array makes calcEmptyShape add a
	 * placeholder.
	 */
	private PieData[] m_secondData;

	/**
	 * Rectangles in plot-area coordinates, set by calcEachRectsAndPlotArea before any shape is
	 * built.
	 */
	private Rectangle m_firstRect;
	private Rectangle m_secondRect;
	
	/**
	 * Position is the category index used to look up the element style; the aggregate slice uses
	 * the category count as its index.
	 */
	private static class PieData {
		int position;
		double value;
		
		PieData(int position, double value) {
			this.position = position;
			this.value = value;
		}
	}
	
	private static class PieDataCollection {
		PieData[] firstData;
		PieData[] secondData;
	}
	
	public BopPopRenderer(GroupOfElements goe) {
		super(goe);
	}

	/**
	 * Carries the slice outline, tracker points and angles from the built PieShape over to the
	 * element; po tells which of the two pies the slice belongs to.
	 */
	private void addPieShapes(PieShape fullPieShape, int s, int c, boolean po) {
		Shape pieShape = fullPieShape.getMainShape();
		DataFormatDoc dfd = getRenderView().getElementStyle(s, c);

		ElementPieShape ps = new ElementPieShape(dfd, getElements());
		ps.setAll(s, c, pieShape);
		ps.setShapeType((byte) 4);
		ps.setTrackerPoints(fullPieShape.getTrackerPoints());
		ps.setStartAngle(fullPieShape.getStartAngle());
		ps.setExtAngle(fullPieShape.getExtAngle());
		ps.setFirst(po);

		getElements().add(ps);
	}

	/**
	 * Bar segments are always marked as not first, the same as second-pie slices.
	 */
	private void addRectShapes(Rectangle rect, int s, int c) {
		DataFormatDoc dfd = getRenderView().getElementStyle(s, c);

		ElementPlaneShape ps = new ElementPlaneShape(dfd, getElements());
		ps.setAll(s, c, rect);
		ps.setFirst(false);

		getElements().add(ps);
	}

	/**
	 * Gap and second-plot size are percentages of the pie diameter; for a bar they are measured
	 * against half the diameter for the size and a quarter for the gap.
	 */
	private void calcEachRectsAndPlotArea() {
		BopPopRec bpr = getBopPopRec();
		float gap = bpr.getGap() / 100f;
		float p2s = bpr.getPie2Size() / 100f;
		// pie type 2 is bar of pie
		boolean po = bpr.getPieType() == 2;

		PlotArea pa = ((AxisGroup) getRenderView().getParent().getParent())
		    .getPlotArea();
		int width = pa.getWidth();
		int height = pa.getHeight();

		int p2size;
		int pg;
		if (po) {
			p2size = (int) (height / 2f * p2s);
			pg = (int) (height / 4f * gap);
		} else {
			p2size = (int) (height * p2s);
			pg = (int) (height / 2f * gap);
		}
		// Example (pie): height 200, size 75%, gap 100% gives p2size 150, pg 100, reqwidth 450.
		int reqwidth = height + pg + p2size;

		// 1. size
		int size;
		// When the width is too small, the diameter shrinks in proportion. With width 400 it
		// becomes 177, which gives p2size 132, pg 88 (177/2 uses integer division) and reqwidth
		// 397.
		if (reqwidth > width) {
			size = (int) (width / (float) reqwidth * height);

			if (po) {
				p2size = (int) (p2s * (size / 2));
				pg = (int) (gap * (size / 4));
			} else {
				p2size = (int) (p2s * size);
				pg = (int) (gap * (size / 2));
			}
			reqwidth = size + pg + p2size;

		} else {
			size = height;
		}
		
		// 2. x, y
		int x = (width - reqwidth) / 2;
		int y = (height - size) / 2;		// align vertically center
		
		m_firstRect = new Rectangle(x, y, size, size);

		if (po) {
			// The bar is twice as tall as it is wide and is centred vertically against the first
			// pie.
			int tempHeight = (int) ((m_firstRect.height - p2size * 2) / 2f);
			m_secondRect = new Rectangle(x + (size + pg), y + tempHeight, p2size,
			    p2size * 2);
		} else {
			// The second pie is centred vertically against the first; in the example it lands at x
			// 266, y 33, size 132.
			int tempHeight = (int) ((m_firstRect.height - p2size) / 2f);
			m_secondRect = new Rectangle(x + (size + pg), y + tempHeight, p2size,
			    p2size);
		}
	}

	private void calcEachShapes() {
		BopPopRec bpr = getBopPopRec();

		createPieFromData(m_firstData, m_firstRect, false);

		if (bpr.getPieType() == 2) {
			createRectFromData(m_secondData, m_secondRect);
		} else {
			createPieFromData(m_secondData, m_secondRect, true);
		}
	}

	private void calcEmptyShape() {

		// An empty placeholder is drawn when the second group has no data.
		if (m_secondData == null || m_secondData.length == 0) {
			ChartFormat rv = getRenderView();
			ElementEmptyShape ses;
			BopPopRec bpr = getBopPopRec();

			if (bpr.getPieType() == 2) {
				// Takes the style of the category index one past the kept slices, the same index
				// that createPieFromData uses for the aggregate slice.
				ses = new ElementEmptyShape(rv.getElementStyle(0, m_firstData.length),
				    getElements());
				ses.setShape(m_secondRect);
			} else {
				// slice position
				short slicePosition = 0;
				if (getChartFormatDoc().getChartGroupDataFormat() != null
				    && getChartFormatDoc().getChartGroupDataFormat()
				        .getDataPieFormat() != null) {
					slicePosition = getChartFormatDoc().getChartGroupDataFormat()
					    .getDataPieFormat().getRelativeSlicePosition();
				}
				// The diameter shrinks so that an exploded slice still fits; width 132 with an
				// explode of 10 gives 120.
				float size = m_secondRect.width
				    / (slicePosition / 100f + 1);	// to guarantee a circle

				ses = new ElementEmptyShape(rv.getElementStyle(0, m_firstData.length),
				    getElements());
				
				float x = m_secondRect.x + (m_secondRect.width - size) / 2;
				float y = m_secondRect.y + (m_secondRect.height - size) / 2;
				Ellipse2D.Float shape = new Ellipse2D.Float(x, y, size, size);
				
				ses.setShape(shape);

			}
			ses.setSeriesIndex(0);
			ses.setCategoryIndex(m_firstData.length);

			getElements().add(ses);
		}
	}

	/**
	 * Returns the aggregate value shown in the first pie, or 0 when no split type matches or the
	 * first group is empty.
	 */
	public static double calcOtherData(ChartFormat format) {
		double result;
		PieDataCollection pdc = getDeviedResult(format);

		if (pdc != null) {
			PieData[] fd = pdc.firstData;
			if (fd != null && fd.length != 0) {
				result = fd[fd.length - 1].value;
			} else {
				result = 0.0;
			}
		} else {
			result = 0.0;
		}
		return result;
	}

	/**
	 * sweepAngle is degrees per unit of absolute value. The first pie rotates so that its
	 * aggregate slice, drawn last, is centred on 90 degrees: with a total of 100 and an aggregate
	 * of 20, the range is 72 and the start is 126. The flag is true for the second pie.
	 */
	private short calcStartAngleForBopPop(PieData[] fd, boolean bar) {
		int startAngle;
		double sweepAngle = 360 / getAbsSumOfPieData(fd);
		if (bar) {
			// Centre the first slice of the second pie on 270 degrees.
			double range = sweepAngle * Math.abs(fd[0].value);
			startAngle = (int) (270 - range / 2);
		} else {
			double range = sweepAngle * fd[fd.length - 1].value;
			startAngle = (int) (90 + range / 2);
		}

		return (short) startAngle;
	}

	private void createPieFromData(PieData[] pd, final Rectangle rect,
	    boolean po) {
		if (pd == null || pd.length == 0) {
			return;
		}

		double startAngle = 0;

		// sweep angle
		double sweepAngle = 360 / getAbsSumOfPieData(pd);

		short fsa = getGroupDistance();
		short ps;
		// slice position
		if (getChartFormatDoc().getChartGroupDataFormat() != null
		    && getChartFormatDoc().getChartGroupDataFormat().getDataPieFormat() != null) {
			ps = getChartFormatDoc().getChartGroupDataFormat().getDataPieFormat()
			    .getRelativeSlicePosition();
		} else {
			ps = 0;
		}

		boolean is3D = getRenderView().is3DChart();

		PieShapeMaker psd = new PieShapeMaker(rect, fsa);
		psd.setStartAngle(calcStartAngleForBopPop(pd, po));
		psd.setup(is3D);
		DataFormatDoc dfd;
		PieFormatRec pfr;
		for (int c = 0; c < pd.length; c++) {
			dfd = getRenderView().getElementStyle(0, pd[c].position);

			if (dfd != null) {
				pfr = dfd.getDataPieFormat();
			} else {
				pfr = null;
			}

			// An explode set on the slice's own format overrides the group-wide one.
			short sliceStartAngle = (pfr != null) ? pfr.getRelativeSlicePosition()
			    : ps;

			double extAngle = Math.abs(pd[c].value) * sweepAngle;

			PieShape fullPieShape = psd.createShape(startAngle, extAngle,
			    sliceStartAngle, c, false);
			// The first pie is called with po false, so its slices are flagged first and the
			// second pie's slices are not.
			addPieShapes(fullPieShape, 0, pd[c].position, !po);

			// Slices follow each other with no gaps, so all extents together sum to 360 degrees.
			startAngle += extAngle;
		}
	}

	/**
	 * Stacks the segments downward from the top edge, with d pixels per unit. For height 100 and
	 * values 30 and 20, d is 2 and the heights are 60 and 40; truncation can leave a few pixels
	 * unused at the bottom.
	 */
	private void createRectFromData(PieData[] data, final Rectangle range) {
		double d = range.height / getAbsSumOfPieData(data);

		int y = range.y;
		int height;
		for (int c = 0; c < data.length; c++) {
			height = (int) (Math.abs(data[c].value) * d);

			Rectangle rect = new Rectangle(range.x, y, range.width, height);
			addRectShapes(rect, 0, data[c].position);

			y += height;
		}
	}

	private void divideData() {
		PieDataCollection pdc = getDeviedResult(getRenderView());
		if (pdc != null) {
			m_firstData = pdc.firstData;
			m_secondData = pdc.secondData;
		}
	}

	/**
	 * A set bit sends a category to the second group. Categories are walked from last to first,
	 * testing bits 0x02 up to 0x80 in the last byte, then 0x01 to 0x80 in each earlier byte.
	 */
	private static PieDataCollection divideDataByCustom(ChartFormat format) {
		BopPopCustomRec bpc = ((ChartFormatDoc) format.getModel())
		    .getBopPopCustom();
		RenderData rd = format.getRenderData();

		int c = rd.getCategoryCountAt(0);
		short count = bpc.getPieSliceCount();
		byte[] array = bpc.getPieSliceArray();

		// Index of the last byte for count slices; for example, count 10 gives 1 and count 7 gives
		// 0.
		int arrayIndex = (int) Math.round((count / 8f + 0.5)) - 1;

		byte val = array[arrayIndex];
		byte filter = 1;
		int left = 0;
		int right = 0;
		double sum = 0;
		for (int i = c - 1; i >= 0; --i) {
			// The shift happens before the test, so the first category tested uses bit 0x02; after
			// 0x80 the mask wraps to 0x01 and the previous byte is loaded.
			filter = filter == (byte) 0x80 ? 0x01 : (byte) (filter << 1);
			if ((byte) (filter & val) == filter) {
				right++;
				sum += Math.abs(rd.isNullData(0, i) ? 0 : rd.get((byte) 0, 0, i));
			} else {
				left++;
			}

			if (filter == (byte) 0x80 && i > 0) {
				val = array[--arrayIndex];
			}
		}

		PieDataCollection result = new PieDataCollection();
		result.firstData = new PieData[left + 1];
		result.secondData = new PieData[right];

		// The groups are filled from their ends because the loop runs backward, which keeps
		// ascending order; the first group's last slot stays free for the aggregate.
		int leftIndex = result.firstData.length - 2;
		int rightIndex = result.secondData.length - 1;

		arrayIndex = (int) Math.round((count / 8f + 0.5)) - 1;
		filter = 1;
		val = array[arrayIndex];
		for (int i = c - 1; i >= 0; --i) {
			filter = filter == (byte) 0x80 ? 0x01 : (byte) (filter << 1);
			double data = rd.isNullData(0, i) ? 0.0 : rd
			    .get((byte) 0, 0, i)
			    .doubleValue();
			if ((byte) (filter & val) == filter) {
				result.secondData[rightIndex--] = new PieData(i, data);
			} else {
				result.firstData[leftIndex--] = new PieData(i, data);
			}

			if (filter == (byte) 0x80 && i > 0) {
				val = array[--arrayIndex];
			}
		}

		result.firstData[result.firstData.length - 1] = new PieData(c, sum);

		return result;
	}

	/**
	 * The threshold applies to the signed value's share of the absolute total. With values 50, 30,
	 * 15 and 5 and percent 10, only 5 moves, and the first group becomes 50, 30, 15 and an
	 * aggregate of 5.
	 */
	private static PieDataCollection divideDataByPercentage(ChartFormat format,
	    short percent) {
		RenderData rd = format.getRenderData();

		int c = rd.getCategoryCountAt(0);
		double sum = rd.getAbsSumOfSeriesData(0);

		double valPer;
		int secondLength = 0;
		double otherData = 0;
		for (int i = 0; i < c; i++) {
			double data = rd.isNullData(0, i) ? 0.0 : rd
			    .get((byte) 0, 0, i)
			    .doubleValue();
			valPer = (data / sum) * 100;

			if (percent > valPer) {
				secondLength++;
				otherData += Math.abs(data);
			}
		}

		PieDataCollection result = new PieDataCollection();
		// The extra slot holds the aggregate slice filled in after the loop.
		result.firstData = new PieData[c - secondLength + 1];
		result.secondData = new PieData[secondLength];

		int firstCount = 0;
		int secondCount = 0;

		for (int i = 0; i < c; i++) {
			double data = rd.isNullData(0, i) ? 0.0 : rd
			    .get((byte) 0, 0, i)
			    .doubleValue();

			valPer = (data / sum) * 100;

			if (percent > valPer) {
				result.secondData[secondCount++] = new PieData(i, data);

			} else {
				result.firstData[firstCount++] = new PieData(i, data);

			}

		}

		result.firstData[result.firstData.length - 1] = new PieData(c, otherData);

		return result;
	}

	/**
	 * The last pos categories form the second group. For 7 categories and pos 3, categories 4 to 6
	 * move, and the first group is 0 to 3 plus an aggregate at position 7.
	 */
	private static PieDataCollection divideDataByPosition(ChartFormat format,
	    short pos) {
		RenderData rd = format.getRenderData();

		int c = rd.getCategoryCountAt(0);

		// A position beyond the category count moves every category into the second group.
		if (c - pos < 0) {
			pos = (short) c;
		}

		PieDataCollection result = new PieDataCollection();
		result.firstData = new PieData[c - pos + 1];
		result.secondData = new PieData[pos];

		double otherData = 0;
		int index = 0;
		for (int i = c - pos; i < c; i++) {
			result.secondData[index++] = new PieData(
			    i,
			    rd.isNullData(0, i) ? 0.0d : rd.get((byte) 0, 0, i));

			otherData += Math.abs(rd.isNullData(0, i) ? 0.0d : rd
			    .get((byte) 0, 0, i)
			    .doubleValue());
		}

		for (int i = 0; i < c - pos; i++) {
			result.firstData[i] = new PieData(
			    i,
			    rd.isNullData(0, i) ? 0.0d : rd.get((byte) 0, 0, i));
		}

		result.firstData[result.firstData.length - 1] = new PieData(c, otherData);
		return result;
	}

	private static PieDataCollection divideDataByValue(ChartFormat format,
	    double value) {
		RenderData rd = format.getRenderData();
		int c = rd.getCategoryCountAt(0);

		int initIndex = 0;
		double otherData = 0;
		for (int i = 0; i < c; i++) {
			double data = rd.isNullData(0, i) ? 0.0d : rd.get((byte) 0, 0, i);
			// Only values strictly below the threshold move; equal values stay in the first pie.
			if (value > data) {
				initIndex++;
				otherData += Math.abs(data);
			}
		}

		PieDataCollection result = new PieDataCollection();
		result.firstData = new PieData[c - initIndex + 1];
		result.secondData = new PieData[initIndex];

		int firstIndex = 0;
		int secondIndex = 0;
		for (int i = 0; i < c; i++) {
			double data = rd.isNullData(0, i) ? 0.0d : rd.get((byte) 0, 0, i);
			if (value > data) {
				result.secondData[secondIndex++] = new PieData(i, data);

			} else {
				result.firstData[firstIndex++] = new PieData(i, data);
			}
		}

		result.firstData[result.firstData.length - 1] = new PieData(c, otherData);

		return result;
	}

	/**
	 * Null gives 0.
	 */
	private double getAbsSumOfPieData(PieData[] data) {
		double result = 0;
		if (data != null) {
			double d;
			for (int c = 0; c < data.length; c++) {
				d = data[c].value;
				result += Math.abs(d);
			}
		} else {
			result = 0.0f;
		}
		return result;
	}

	/**
	 * Moves one third of the categories, rounded up; 7 categories give 3.
	 */
	public static short getAutoPosition(ChartFormat format) {
		RenderData rd = format.getRenderData();
		int c = rd.getCategoryCountAt(0);

		short result = (short) Math.ceil(c / (float) 3);
		return result;
	}

	private BopPopRec getBopPopRec() {
		return (BopPopRec) getChartFormatDoc().getChartTypeRec();
	}

	/**
	 * Auto split overrides the split type; types 0 to 3 select position, value, percentage and
	 * custom bits, and any other type yields null, which leaves the data fields unchanged.
	 */
	private static PieDataCollection getDeviedResult(ChartFormat format) {
		BopPopRec bopPopDoc = (BopPopRec) ((ChartFormatDoc) format.getModel())
		    .getChartTypeRec();
		PieDataCollection result;

		if (bopPopDoc.isAutoSplit()) {
			result = divideDataByPosition(format, getAutoPosition(format));
		} else {
			switch (bopPopDoc.getSplitType()) {
			case 0:
				result = divideDataByPosition(format, bopPopDoc.getSplitPosition());
				break;
			case 1:
				result = divideDataByValue(format, bopPopDoc.getSplitValue());
				break;
			case 2:
				result = divideDataByPercentage(format, bopPopDoc.getSplitPercent());
				break;
			case 3:
				result = divideDataByCustom(format);
				break;
			default:
				result = null;
			}
		}

		return result;
	}

	/**
	 * Order matters: the shapes need the data and rectangles, and the placeholder needs the data
	 * lengths and the second rectangle.
	 */
	private void recalcBopPop() {
		divideData();
		calcEachRectsAndPlotArea();
		calcEachShapes();
		calcEmptyShape();
	}

	@Override
	public void makeElements() {
		recalcBopPop();
	}

}
