/*
 * Builds the text and screen positions of one chart axis's tick labels and the points of its major
 * and minor tick marks. makeLabels picks a label type from the axis document and builds one string
 * per label for that type. It then gives every string a rectangle of one shared size and sets the
 * text alignment. calcLabelPosition maps axis values through the group's CoordinatesSystem into
 * physical anchor points, places each label rectangle for a 2D or 3D chart, and fills the tick
 * point lists. Placement loops read labelTexts and labelRects, so makeLabels has to run before
 * calcLabelPosition; the three cached date formats are static and shared by every instance.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.base.format.SerialNumberConversionException;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.IndexedDataSeriesDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.rec.AxcExtRec;
import com.tf.cvcalc.doc.chart.rec.FontxRec;
import com.tf.cvcalc.doc.chart.rec.TickRec;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRec;
import com.tf.cvcalc.doc.chart.rec._3DRec;
import com.tf.cvcalc.view.CVUtility;
import com.tf.cvcalc.view.chart.RootView;
import com.tf.cvcalc.view.chart.TickLabelsView;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.chart3d.DrawingCube;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;
import com.tf.cvcalc.view.chart.ctrl.text.AttributedChartText;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextPaintInfo;
import com.tf.cvcalc.view.chart.ctrl.util.CVChartMathUtils;
import com.tf.cvcalc.view.chart.ctrl.util.ChartAxisUtils;
import com.tf.cvcalc.view.chart.ctrl.util.IChartFontResizable;

import java.util.ArrayList;
import java.util.Calendar;

public class TickLabels extends AbstractNode implements IChartFontResizable {

	/**
	 * Set only in the constructor: true when the axis has a tick option record that asks for
	 * automatic text color.
	 */
	private boolean autoColor;
	/**
	 * Gap between the axis and its labels; calcLabelPosition2D adds it to label offsets and
	 * setItselfBounds adds it to the node's size.
	 */
	private int axisPadding;
	/**
	 * Chosen by initLabelFormat; makeLabelTexts and calcLabelPoints switch on it with cases 1
	 * category, 3 date, 4 series, 0 value and 5 log scale, and any other code builds nothing.
	 */
	private byte tickLabelType;
	/**
	 * Null until createLabelTextRects runs; then it holds one rectangle per entry in labelTexts,
	 * all with the same width and height, while setLocation sets only x and y.
	 */
	private Rectangle[] labelRects = null;
	private ArrayList<String> labelTexts = new ArrayList<String>();
	/**
	 * Physical anchor points for the labels, appended by the calcLabelPointsFor methods in the
	 * same order as labelTexts.
	 */
	private ArrayList<Point2D> labelPoints = new ArrayList<Point2D>();
	private ArrayList<Point2D> majorPoints = new ArrayList<Point2D>();
	private ArrayList<Point2D> minorPoints = new ArrayList<Point2D>();
	/**
	 * Captured while the object is built, through the model and root view, so changeFontSizeScale
	 * can scale from the first font rather than from one it already scaled.
	 */
	private short initialFontIndex = getFontIndex();
	/**
	 * Both this and atText are created lazily by initTextPaintInfo and then reused across calls.
	 */
	private ChartTextPaintInfo textPaintInfo;
	protected AttributedChartText atText;
	 
	//////  Cached formats for date type axis labels. ///////
	private static volatile Format FORMAT_DAY = null;
	private static Format FORMAT_MONTH = null;
	private static Format FORMAT_YEAR = null;
	
	///////// init

	public TickLabels(Node model, AbstractNode parent) {
		super(model, parent);
		painter = new TickLabelsView(this);
		// A missing tick option leaves autoColor false.
		TickRec tickOption = getAxisDoc().getTickOption();
		if( tickOption != null && tickOption.isTextAutoColor() ) {
			autoColor = true;
		} else {
			autoColor = false;
		}
	}

	///////// public

	public void calcLabelPosition() {
		// When ticks are hidden nothing is cleared or computed, so all three point lists keep
		// their previous contents.
		if( getAxis().isTickShowing() ) {
			// Each calculation appends to its list, so the lists must be emptied first or points
			// from an earlier layout would pile up.
			clearAllLabelPoints();
			// A label position of 0 means no labels; isShowingLabel uses the same test.
			if( getTickLabelPos() != 0 ) {
				// Fills labelPoints, which both placement methods read as anchors.
				calcLabelPoints();
				if( is3DChart() )
					calcLabelPosition3D();
				else
					calcLabelPosition2D();
			}
			if( getTickMajorType() != 0 )
				calcMajorMinorPoints(true);
			if( getTickMinorType() != 0 )
				calcMajorMinorPoints(false);
		}
	}	
	
	public void changeFontSizeScale(CellFontMgr cellFontMgr, float scale) {
		// Writes only into the axis's own font record; if auto scaling comes from the default text
		// record and the axis has none, nothing changes.
		if( isFontAutoScaling() ) {
			FontxRec fontxRec = getAxisDoc().getFontIndex();
			if(fontxRec != null) {
				fontxRec.setFontIndex(cellFontMgr.changeFontSize(getInitFontIndex(), scale));
			}
		}
	}
	
	public _3DRec get3DRec() {
		return ((AxisGroup)getParent().getParent().getParent()).get3DRec();
	}

	public AttributedChartText getAttributedChartText() {
		return atText;
	}
	
	public Axis getAxis() {
		return (Axis)getParent();
	}
	
	public AxisDoc getAxisDoc() {
		return (AxisDoc)getModel();
	}

	public int getAxisPadding() {
		return axisPadding;
	}

	public ChartTextPaintInfo getChartTextPaintInfo() {
		return textPaintInfo;
	}

	public DrawingCube getDrawingCube() {
		// Same AxisGroup node that getGroupView reaches from this label node through three
		// parents.
		return ((AxisGroup)getAxis().getParent().getParent()).getCoordinatesSystem().getDrawingCube();
	}
	
	public short getFontColorIndex() {
		TickRec tickRec = ((AxisDoc)getModel()).getTickOption();
		// Without a tick option the label color falls back to the chart's default text color.
		return tickRec != null ? tickRec.getLabelColorIndex()
            : getRootView().getDefaultTextDoc().getTextOption().getTextColorIndex();
	}
	
	/**
	 * Uses the axis font record, then the chart's default one, and 0 when neither exists.
	 */
	public short getFontIndex() {
		FontxRec fontxRec = ((AxisDoc)getModel()).getFontIndex();
		if (fontxRec == null) {
			fontxRec = getRootView().getDefaultTextDoc().getFontxRec();
		}
		if (fontxRec == null) {
			return 0;
		}
		return fontxRec.getFontIndex();
	}
	
	public short getInitFontIndex() {
		return initialFontIndex;
	}

	public int getLabelHeight() {
		// All rectangles share one size, so the first one stands for every label.
		if (labelRects == null || labelRects.length == 0)
			return 0;
		return labelRects[0].height;
	}
	
	public Rectangle[] getLabelRects() {
		return labelRects;
	}
	
	public ArrayList<String> getLabelTexts() {
		return labelTexts;
	}
	
	public int getLabelWidth() {
		if (labelRects == null || labelRects.length == 0)
			return 0;
		return labelRects[0].width;
	}
	
	public int getLabelWidthAt(int index) {
    	return labelRects[index].width;
	}

	/**
	 * Counts up to labelTexts.size(), which relies on labelRects having been built to that length;
	 * all rectangles are the same size, so the result equals the first one's height.
	 */
	public int getLongestHeight() {
		int length = labelTexts.size(), maxHeight = 0;
		for (int i = 0; i < length; i++) {
			if (labelRects[i].height > maxHeight) {
				maxHeight = labelRects[i].height;
			}
		}
		return maxHeight;
	}

	public int getLongestWidth() {
		int length = labelTexts.size(), maxWidth = 0;
		for (int i = 0; i < length; i++) {
			if (labelRects[i].width > maxWidth) {
				maxWidth = labelRects[i].width;
			}
		}
		return maxWidth;
	}
	
	public ArrayList<Point2D> getMajorPoints() {
		return majorPoints;
	}
	
	public ArrayList<Point2D> getMinorPoints() {
		return minorPoints;
	}
	
	public byte getTickLabelPos() {
		TickRec tickRec = getAxisDoc().getTickOption();
		// Defaults to 3 when there is no tick option; in calcLabelPosition2D, 3 measures the
		// offset from the axis itself, while other non-zero values measure from the group's outer
		// edge.
		return getAxisDoc().getTickOption() == null ? (byte) 3 : tickRec.getLabelPosition();
	}
	
	public byte getTickLabelType() {
		return tickLabelType;
	}
	
	public byte getTickMajorType() {
		TickRec tickRec = getAxisDoc().getTickOption();
		// With no tick option, axis directions 0, 1 and 2 get major tick type 1 from
		// getAutoMajorTickType.
		return getAxisDoc().getTickOption() == null ? getAutoMajorTickType() : tickRec.getMajorTickType();
	}
	
	public byte getTickMinorType() {
		TickRec tickRec = getAxisDoc().getTickOption();
		// With no tick option there are no minor ticks.
		return getAxisDoc().getTickOption() == null ? (byte) 0 : tickRec.getMinorTickType();
	}
	
	/**
	 * Factor applied to a label's width in calcLabelPosition3D; an unlisted direction gives 0 and
	 * leaves x at the anchor.
	 */
	public double getXRatio(byte axisDirection) {
		double ratio = 0.0;
		switch (axisDirection) {
		case 0:
		    ratio = getDrawingCube().getCategoryLabelXRatio();
		    break;
		case 1:
		    ratio = getDrawingCube().getValueLabelYRatio();
		    break;
		case 2:
		    ratio = getDrawingCube().getSeriesLabelXRatio();
		    break;
		}
		return ratio;
	}
	
	public double getYRatio(byte axisDirection, int index) {
		double ratio = 0.0;
		switch (axisDirection) {
		case 0:
		    ratio = getDrawingCube().getCategoryLabelYRatio();
		    break;
		case 1:
		    // For direction 1 this is an offset, not a ratio: minus half the label height, using
		    // integer division, so a height of 15 gives -7 and the label centers vertically on its
		    // tick.
		    ratio = -labelRects[index].height/2;
		    break;
		case 2:
		    ratio = getDrawingCube().getSeriesLabelYRatio();
		    break;
		}
		return ratio;
	}
	
	public boolean is3DChart() {
		return ((AxisGroup)getParent().getParent().getParent()).is3DChartExceptPie();
	}
	
	public boolean isAutoColor() {
		return autoColor;
	}
	
	public boolean isFontAutoScaling() {
		FontxRec fontxRec = ((AxisDoc)getModel()).getFontIndex();
		if (fontxRec == null) {
			fontxRec = getRootView().getDefaultTextDoc().getFontxRec();
		}
		return fontxRec != null && fontxRec.isFontAutoScaling();
	}
	
	public boolean isShowingLabel() {
		boolean showing = true;
		// On a non-date axis with type 0 and direction 0, a data table controls the labels, and
		// they show only when the table is not stuck to the plot.
		if(isDataTableExist() && 
				!getAxis().isDateAxis() && 
				getAxis().getAxisType() == 0 && 
				getAxis().getAxisDirection() == 0) {
			showing = !isDataTableSticked();
		} else {
			// Otherwise labels are hidden only when an explicit tick option sets the position to
			// 0.
			showing = getAxisDoc().getTickOption() == null || 
				getAxisDoc().getTickOption().getLabelPosition() != 0;
		}
		return showing;
	}
	
	public  boolean isShowingMajorTick() {
		// Major ticks are suppressed when the data table takes their place; see
		// isAddedWithDataTable.
		return getTickMajorType() != 0 && !isAddedWithDataTable();
	}

	public  boolean isShowingMinorTick() {
		return getTickMinorType() != 0 && !isAddedWithDataTable();
	}

    public void makeLabels() {
        // Format and paint info are refreshed even when labels are hidden, so atText always
        // carries the current font and color; initLabelFormat must come first because
        // makeLabelTexts switches on the type it sets.
        initLabelFormat();
        initTextPaintInfo();
		if( getAxis().isTickShowing() && getTickLabelPos() != 0 ) {
			makeLabelTexts();
			calcTextPaintInfo();
		}
	}

	public void setAxisPadding(int axisPadding) {
		this.axisPadding = axisPadding;
	}

	public void setTickLabelType(byte tickLabelType) {
		this.tickLabelType = tickLabelType;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("TickLabelsView : "); 
		for (int i=0; i<labelTexts.size(); i++) {
			sb.append(labelTexts.get(i));
			if (i != labelTexts.size()-1) {
				sb.append(", ");	
			}
		}
		return sb.toString();
	}
	
	///////// private

	private void calc2DTextAlign() {
		Axis axis = getAxis();
		// rightSide comes from comparing this axis with the crossing axis: the vertical axis for
		// direction 0, otherwise the horizontal one.
		boolean rightSide = CVChartMathUtils.getLabelSurfacePosition(
				axis,
				axis.getAxisDirection() == 0 ? ((AxisGroup)getAxis().getParent().getParent()).getGroupOfAxis().getVerticalAxis() :
					((AxisGroup)getAxis().getParent().getParent()).getGroupOfAxis().getHorizontalAxis());
		atText.setVAlign((byte) 2);
		// Placements 0 and 2 map the same way: horizontal align 3 when the labels lie on the right
		// side and 1 otherwise; placement 4 uses 1, and any other placement centers with
		// horizontal 2 and vertical 1.
		if (axis.getAxisPlacement() == 0) {
			if (rightSide) {
				atText.setHAlign((byte) 3);
			} else {
				atText.setHAlign((byte) 1);
			}
		} else if (getAxis().getAxisPlacement() == 2) {
			if (!rightSide) {
				atText.setHAlign((byte) 1);				
			} else {
				atText.setHAlign((byte) 3);				
			}
		} else if (getAxis().getAxisPlacement() == 4) {
			atText.setHAlign((byte) 1);
			atText.setVAlign((byte) 2);
		} else {
			atText.setVAlign((byte) 1);
			atText.setHAlign((byte) 2);
		}
		// Zoom is copied from the graphics so text measured later matches the zoomed drawing.
		atText.setZoomRatio(getRootView().getChartGraphics().getZoomRatio());
	}
	
	private void calc3DTextAlign() {
		DrawingCube drawingCube = getGroupView().getCoordinatesSystem().getDrawingCube();
		boolean leftLabel = drawingCube.isLeftTickLabelOnVerticalAxis();
		// For direction 1, labels align toward the cube: to the right edge (3) when they sit left
		// of it, otherwise to the left (1); other directions are centered horizontally.
		if(getAxis().getAxisDirection() == 1) {
			if (leftLabel) {
				atText.setHAlign((byte) 3);
			} else {
				atText.setHAlign((byte) 1);
			}
			atText.setVAlign((byte) 2);
		} else {
			atText.setHAlign((byte) 2);
			atText.setVAlign((byte) 1);
		}
		atText.setZoomRatio(getRootView().getChartGraphics().getZoomRatio());		
	}

	/**
	 * Walks from axis min to max in date steps and appends one physical point per step; a
	 * conversion failure is printed, and the points gathered so far are kept.
	 */
	private void calcDatePoints(ArrayList<Point2D> ret, int unit, short unitsOfMajor, boolean isMajor) {
		Axis axis = getAxis();
		boolean is1904 = is1904Data();
		CoordinatesSystem cs = getGroupView().getCoordinatesSystem();
		double min = axis.getMin(), max = axis.getMax();
		try {
			Calendar calendar = SerialNumberConverter.getCalendarFromSerialNum(is1904, min);
			while (min <= max) {
				PlotPoint pp = cs.getLogicalPosition(min, 1.0, 0.0, isMajor, false);
				Point2D pPoint = cs.convertPhysicalPoint(pp);
				ret.add(pPoint);
				// Serial number of the current step; the month and year cases compare it with the
				// next step to find how far min must move in base units.
				double tempMin = SerialNumberConverter.getSerialNumFromCalendar(is1904, calendar);
				switch (unitsOfMajor) {
					// Day steps add the unit directly, and the calendar is not advanced.
					case 0:
						min += unit;
						break;
					case 1:
						calendar.add(Calendar.MONTH, unit);
						
						double nextMin = SerialNumberConverter.getSerialNumFromCalendar(is1904, calendar);
						switch (axis.getUnitsOfBase()) {
						case 0:
							// Base unit in days: add the real day count of the month step, so a
							// one-month step from January 15 adds 31 because February 15 is 31
							// days later.
							min += (nextMin - tempMin);
							break;
						case 1:
							// Base unit in months: one month step is exactly unit base units.
							min += unit;
							break;
						}
						
						break;
					case 2:
						calendar.add(Calendar.YEAR, unit);
						double nextMinYear = SerialNumberConverter.getSerialNumFromCalendar(is1904, calendar);
						int year = SerialNumberConverter.getYear(is1904, tempMin);
						int nextYear = SerialNumberConverter.getYear(is1904, nextMinYear);
						int month = SerialNumberConverter.getMonth(is1904, tempMin);
						int nextMonth = SerialNumberConverter.getMonth(is1904, nextMinYear);
						
						switch (axis.getUnitsOfBase()) {
						case 0:
							min += (nextMinYear - tempMin);
							break;
						case 1:
							// Base unit in months: a year step becomes a month count, for example
							// one year from March gives (1)*12 + 0 = 12.
							min += ((nextYear - year) * 12 + (nextMonth - month));
							break;
						case 2:
							min += unit;
							break;
						}
						
						break;
				}
			}
		} catch (SerialNumberConversionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must use the same type as makeLabelTexts, since the point loops count on labelTexts.size().
	 */
	private void calcLabelPoints() {
		switch (getTickLabelType()) {
		case 1:
			calcLabelPointsForCategory();
			break;
		case 3:
			calcLabelPointsForDate();
			break;
		case 4:
			calcLabelPointsForSeries();
			break;
		case 0:
			calcLabelPointsForValue();
			break;
		case 5:
			calcLabelPointsForLogScale();
			break;
		}
	}
	
	private void calcLabelPointsForCategory() {
		CoordinatesSystem cs = ((AxisGroup)getAxis().getParent().getParent()).getCoordinatesSystem();
		double min = getAxis().getMin();
		short freq = getAxis().getLabelFrequency();
		int pointSize = labelTexts.size();
		// Label i sits at category min + i*freq, matching makeLabelTextCategoryAxis, which takes
		// every freq-th category; min 1 with freq 2 gives positions 1, 3 and 5.
		for (int i = 0; i < pointSize; i++) {
			PlotPoint plotPoint;
			if (is3DChart()) {
				// In 3D the series coordinate is pinned to the series-axis end chosen by the
				// cube's horizontal tick side.
				double v = getAxisValue(getGroupView().getAxis((byte) 2), cs.getDrawingCube().getTickHorizontalPos());
				Axis vAxis = getGroupView().getAxis((byte) 1);
				double v1 = vAxis.isReversePlotOrder() ? vAxis.getMax() : vAxis.getMin();
				// Log axes hold exponents as min and max, so 10^v1 turns the start back into a
				// plotted value.
				if (vAxis.isLogScaleUsed()) {
					v1 = Math.pow(10, v1);
				}
                plotPoint = cs.getLogicalPosition(min+i*freq, v, v1, true, false);
			} else {
				plotPoint = cs.getLogicalPosition(min+i*freq, 1.0, getGroupView().getAxis((byte) 1).getMin(), true, false);
			}
			Point2D physicalPoint = cs.convertPhysicalPoint(plotPoint);
			labelPoints.add(physicalPoint);
		}
	}
	
	private void calcLabelPointsForDate() {
		Axis axis = getAxis();
		// Label anchors pass true as the fourth argument of getLogicalPosition, whereas tick
		// points pass false.
		calcDatePoints(labelPoints, (int)axis.getMajorUnit(), axis.getUnitsOfMajor(), true);
	}
	
	private void calcLabelPointsForLogScale() {
		CoordinatesSystem cs = ((AxisGroup)getAxis().getParent().getParent()).getCoordinatesSystem();
		int size = labelTexts.size();
		double power10;
		// Log axis bounds are exponents, so label i is drawn at 10^(min + i*majorUnit); min 0 and
		// unit 1 give 1, 10 and 100.
		int exponent = (int)getAxis().getMin();
		int majorUnit = (int)getAxis().getMajorUnit();
		boolean isSpider = getAxis().isRadarChart();
		PlotPoint plotPoint;

		double plotValueY = 0.0, plotValueZ = 0.0;
		Axis catAxis = getGroupView().getAxis((byte) 0), seriesAxis = getGroupView().getAxis((byte) 2);
		if (is3DChart()) {
			boolean[] tickPos = cs.getDrawingCube().getTickVerticalPos();
			plotValueY = getAxisValue(catAxis, tickPos[0]);
			plotValueZ = getAxisValue(seriesAxis, tickPos[1]);
		}
		for (int i = 0; i < size; i++) {
			power10 = Math.pow(10, exponent+i*majorUnit);
			if (is3DChart()) {
				plotPoint = cs.getLogicalPosition(plotValueY, plotValueZ, power10, false, false);
			} else if (getAxis().getAxisType() == 0) {
				plotPoint = cs.getLogicalPosition(power10, 1.0, 0.0, !isSpider, false);
			} else {
				plotPoint = cs.getLogicalPosition(1.0, 1.0, power10, !isSpider, false);
			}
            Point2D physicalPoint = cs.convertPhysicalPoint(plotPoint);
			labelPoints.add(physicalPoint);
		}
	}
	
	private void calcLabelPointsForSeries() {
		CoordinatesSystem cs = ((AxisGroup)getAxis().getParent().getParent()).getCoordinatesSystem();
		double min = getAxis().getMin();
		short freq = getAxis().getLabelFrequency();
		int pointSize = labelTexts.size();
		Axis catAxis = getGroupView().getAxis((byte) 0);
		Axis vAxis = getGroupView().getAxis((byte) 1);
		// The category coordinate is fixed at the axis end given by the cube's series tick side,
		// and the value coordinate at the value axis's visual start.
		double u = getAxisValue(catAxis, cs.getDrawingCube().getTickSeriesPos());
		double v = vAxis.isReversePlotOrder() ? vAxis.getMax() : vAxis.getMin();
		if (vAxis.isLogScaleUsed()) {
			v = Math.pow(10, v);
		}
		for (int i = 0; i < pointSize; i++) {
			// The last argument is true unless the chart is a surface chart.
			PlotPoint plotPoint = cs.getLogicalPosition(u, min+i*freq, v, false, !getAxis().isSurfaceChart());
			Point2D physicalPoint = cs.convertPhysicalPoint(plotPoint);
			labelPoints.add(physicalPoint);
		}
	}
	
	private void calcLabelPointsForValue() {
		CoordinatesSystem cs = ((AxisGroup)getAxis().getParent().getParent()).getCoordinatesSystem();
		double freq = getAxis().getMajorUnit();
		double min = getAxis().getMin();
		int pointSize = labelTexts.size();
		
		double plotValueX = 0.0, plotValueY = 0.0;
		Axis catAxis = getGroupView().getAxis((byte) 0), seriesAxis = getGroupView().getAxis((byte) 2);
		if (is3DChart()) {
			boolean[] tickPos = cs.getDrawingCube().getTickVerticalPos();
			plotValueX = getAxisValue(catAxis, tickPos[0]);
			plotValueY = getAxisValue(seriesAxis, tickPos[1]);
		}
		for (int i = 0; i < pointSize; i++) {
			PlotPoint plotPoint;
			// As with log labels, a type-0 axis puts the value in the first coordinate and other
			// types in the third, with the other two pinned to the cube's tick corner in 3D.
			if (getAxis().getAxisType() == 0) {
				if (is3DChart()) {
					double v = getAxisValue(seriesAxis, cs.getDrawingCube().getTickHorizontalPos());
					plotPoint = cs.getLogicalPosition(min+i*freq, v, 0.0, false, false);
				} else {
					plotPoint = cs.getLogicalPosition(min+i*freq, 1.0, 0.0, false, false);
				}
			} else {
				if (is3DChart()) {
					plotPoint = cs.getLogicalPosition(plotValueX, plotValueY, min+i*freq, false, false);
				} else {
					plotPoint = cs.getLogicalPosition(1.0, 1.0, min+i*freq, false, false);
				}
			}
            Point2D physicalPoint = cs.convertPhysicalPoint(plotPoint);
			labelPoints.add(physicalPoint);
		}
	}
	
	private void calcLabelPosition2D() {
		if (!isEmpty()) {
			AxisGroup group = (AxisGroup) getAxis().getParent().getParent();
			Axis axis = getAxis();
			Axis vAxis = axis.getAxisDirection() == 0 ? group.getGroupOfAxis().getVerticalAxis()
					: group.getGroupOfAxis().getHorizontalAxis();
			int groupWidth = group.getGroupOfAxis().getHorizontalAxis().getWidth();
			// Surface charts take the height from the series axis (index 2) instead of the
			// vertical axis.
			int groupHeight = isSurfaceChart()? group.getGroupOfAxis().getAxis((byte) 2).getHeight() : group.getGroupOfAxis().getVerticalAxis().getHeight();
            double newX, newY;
			int size = labelPoints.size();
			int plotX = axis.getX();
			int plotY = axis.getY();
			double tickLabelWidth;
			int axisPadding = getAxisPadding();
			byte axisPlacement = getAxis().getAxisPlacement();
			byte labelPosition = getTickLabelPos();
			boolean rightSide = CVChartMathUtils.getLabelSurfacePosition(axis, vAxis);
			for (int i=0; i<size; i++) {
				Point2D physicalPoint = labelPoints.get(i);
				tickLabelWidth = labelRects[0].width;
				
				// Each label starts centered on its anchor; the switch then replaces the
				// coordinate that runs across the axis and keeps the other centered.
				newX = physicalPoint.getX() - labelRects[0].width/2;
				newY = physicalPoint.getY() - labelRects[0].height/2;
				
				switch (axisPlacement) {
				case 0:
					if (rightSide) {
						if (labelPosition == 3) {
							// Label sits flush to the left of the axis; width 40 and padding 5
							// give x = -45.
							newX = -tickLabelWidth - axisPadding;
						} else {
							newX = -plotX - tickLabelWidth - axisPadding;
						}
					} else {
						// Coordinates are relative to the axis origin, so groupWidth - plotX
						// reaches the group's right edge, and -plotX reaches its left edge.
						newX = groupWidth - plotX + axisPadding;
					}
					break;
				case 2:
					if (!rightSide) {
						if (labelPosition == 3) {
							newX = axisPadding;
						} else {
							newX = groupWidth - plotX + axisPadding;
						}
					} else {
						newX = -plotX - tickLabelWidth - axisPadding;
					}
					break;
				case 1:
					if (rightSide) {
						if (labelPosition == 3) {
							newY = axisPadding;
						} else {
							newY = groupHeight - plotY + axisPadding;
						}
					} else {
						newY = -plotY - labelRects[0].height - axisPadding;
					}
					break;
				case 3:
					if (!rightSide) {
						if (labelPosition == 3) {
							newY = -labelRects[0].height - axisPadding;
						} else {
							newY = -plotY - labelRects[0].height - axisPadding;
						}
					} else {
						newY = groupHeight - plotY + axisPadding;
					}
					break;
				case 4:
					newX = axisPadding;
					break;
				}
				setLocation(i, (int)newX, (int)newY);
			}
			// Bounds come from the first and last rectangles, so they are set only after every
			// label has been placed.
			setItselfBounds(axisPlacement, rightSide);
		}
	}
	
	private void calcLabelPosition3D() {
		if (!isEmpty()) {
			byte axisType = getAxis().getAxisDirection();
			double newX, newY;
	        int pointSize = labelTexts.size();
	        for (int i=0; i<pointSize; i++) {
	        	Point2D physicalPoint = labelPoints.get(i);
	        	// Loops over labelTexts.size() and reads labelPoints.get(i), so both lists have to
	        	// be the same length.
	        	newX = physicalPoint.getX()+labelRects[i].width*getXRatio(axisType);
	        	newY = physicalPoint.getY()+getYRatio(axisType, i);
	        	setLocation(i, (int)newX, (int)newY);
	        }
		}
	}

	private void calcMajorMinorPoints(boolean isMajor) {
		// Log scale is checked before date, so a log-scale axis always takes the log path.
		if (getAxis().isLogScaleUsed()) {
			calcMajorMinorPointsLogScale(isMajor);
		} else if(getAxis().isDateAxis()) {
			calcMajorMinorPointsDate(isMajor);
		} else {
			calcMajorMinorPointsGeneral(isMajor);
		}
	}
	
	private PlotPoint calcMajorMinorPoints3D(double point) {
		PlotPoint plotPoint = null;
		CoordinatesSystem cs = ((AxisGroup)getAxis().getParent().getParent()).getCoordinatesSystem();
		Axis catAxis = getGroupView().getAxis((byte) 0), 
				 valAxis = getGroupView().getAxis((byte) 1), 
				 seriesAxis = getGroupView().getAxis((byte) 2);
		// The axis type decides which coordinate receives the tick value; the other two stay at
		// the cube's tick edges, and an unlisted type returns null.
		switch (getAxis().getAxisType()) {
		case 0:
			double v = getAxisValue(seriesAxis, cs.getDrawingCube().getTickHorizontalPos());
			double v1 = valAxis.isReversePlotOrder() ? valAxis.getMax() : valAxis.getMin();
			if (valAxis.isLogScaleUsed()) {
				v1 = Math.pow(10, v1);
			}
            plotPoint = cs.getLogicalPosition(point, v, v1, false, false);
			break;
		case 1:
			boolean[] tickPos = cs.getDrawingCube().getTickVerticalPos();
			plotPoint = cs.getLogicalPosition(getAxisValue(catAxis, tickPos[0]), 
					getAxisValue(seriesAxis, tickPos[1]), point, false, false);
			break;
		case 2:
			double u = getAxisValue(catAxis, cs.getDrawingCube().getTickSeriesPos());
			v1 = valAxis.isReversePlotOrder() ? valAxis.getMax() : valAxis.getMin();
			if (valAxis.isLogScaleUsed()) {
				v1 = Math.pow(10, v1);
			}
            plotPoint = cs.getLogicalPosition(u, point, v1, false, false);
			break;
		}
		return plotPoint;
	}

	private void calcMajorMinorPointsDate(boolean isMajor) {
		ArrayList<Point2D> pointList = isMajor ? majorPoints : minorPoints;
		Axis axis = getAxis();
		// Passes false as isMajor to calcDatePoints even for major ticks, unlike
		// calcLabelPointsForDate.
		calcDatePoints(pointList, isMajor ? (int)axis.getMajorUnit() : (int)axis.getMinorUnit(), 
				isMajor ? axis.getUnitsOfMajor() : axis.getUnitsOfMinor(), false);
	}
	
	private void calcMajorMinorPointsGeneral(boolean isMajor) {
		ArrayList<Point2D> pointList = isMajor ? majorPoints : minorPoints;
		CoordinatesSystem cs = ((AxisGroup)getAxis().getParent().getParent()).getCoordinatesSystem();
		double unit = isMajor ? getAxis().getMajorUnit() : getAxis().getMinorUnit();
		double min = getAxis().getMin();
		double max = getAxis().getMax();
		boolean isCategoryAxis = getAxis().getAxisType() == 0;
		boolean isSeriesAxis = getAxis().getAxisType() == 2;
		// Plain category axes step by tick frequency and take minor ticks at half of it, so a
		// frequency of 1 puts minor ticks every 0.5.
		if (isCategoryAxis && !getAxis().isValueRanged()) {
			unit = getAxis().getTickFrequency();
			if (!isMajor) {
				unit = unit/2;
			}
		}
		// Bounds are inclusive, and unit has to be positive for the loop to end.
		while (min <= max) {
			PlotPoint plotPoint;
			if (is3DChart()) {
				plotPoint = calcMajorMinorPoints3D(min);
			} else if (isCategoryAxis) {
				plotPoint = cs.getLogicalPosition(min, 1.0, 0.0, false, false);
			} else if (isSeriesAxis) {
				plotPoint = cs.getLogicalPosition(1.0, min, 0.0, false, false);
			} else {
				plotPoint = cs.getLogicalPosition(1.0, 1.0, min, false, false);
			}
            Point2D physicalPoint = cs.convertPhysicalPoint(plotPoint);
			pointList.add(physicalPoint);
			min += unit;
		}
	}
	
	private void calcMajorMinorPointsLogScale(boolean isMajor) {
		ArrayList<Point2D> pointList = isMajor ? majorPoints : minorPoints;
		CoordinatesSystem cs = ((AxisGroup)getAxis().getParent().getParent()).getCoordinatesSystem();
		int min = (int)getAxis().getMin();
		int max = (int)getAxis().getMax();
		PlotPoint plotPoint;
		int unit = (int)(isMajor ? getAxis().getMajorUnit() : getAxis().getMinorUnit());
		if (isMajor) {
			// Major ticks fall at integer exponents, so min 0, max 2 and unit 1 give 1, 10 and
			// 100.
			for (int i = min; i <= max; i+=unit) {
				double power10 = Math.pow(10, i);
                Point2D physicalPoint;
				if (is3DChart()) {
					physicalPoint = cs.convertPhysicalPoint(calcMajorMinorPoints3D(power10));
				} else {
                    plotPoint = cs.getLogicalPosition(1.0, 1.0, power10, false, false);
                    physicalPoint = cs.convertPhysicalPoint(plotPoint);
				}
				pointList.add(physicalPoint);
			}
		} else {
			double power10 = 0;
			for (int i = min; i <= max; i+=unit) {
				// Each decade i gets j^unit * 10^i for j = 1..9; with unit 1 the decade 10^1
				// yields 10, 20, ... 90.
				for (int j = 1; j < 10; j++) {
					// Tests the value added in the previous pass, so the first value at or above
					// 10^max is still added and the following ones are skipped; the break leaves
					// only the inner loop.
					if (power10 >= Math.pow(10, getAxis().getMax()))
						break;
					power10 = Math.pow(j, unit)*Math.pow(10, i);
                    Point2D physicalPoint;
					if (is3DChart()) {
						physicalPoint = cs.convertPhysicalPoint(calcMajorMinorPoints3D(power10));
					} else {
                        plotPoint = cs.getLogicalPosition(1.0, 1.0, power10, false, false);
                        physicalPoint = cs.convertPhysicalPoint(plotPoint);
					}
					pointList.add(physicalPoint);
				}
			}
		}		
	}

    private void calcTextPaintInfo() {
		AxisGroup groupView = (AxisGroup)getAxis().getParent().getParent();
        if (groupView.is3DChartExceptPie()) {
            calc3DTextAlign();
        } else {
            calc2DTextAlign();
        }
    }
	
	private void clearAllLabelPoints() {
		labelPoints.clear();
		majorPoints.clear();
		minorPoints.clear();
	}

	private String createAutoSeriesText(IndexedDataSeriesDoc indexedDataSeriesDoc) {
		int dataIndex = indexedDataSeriesDoc.getDataSeriesDoc().getSeriesNumber();
		// Series number 0 becomes "S1".
		return "S" + (dataIndex + 1);
	}
	
	private void createLabelTextRects() {
		ChartGraphics chartGC = getRootView().getChartGraphics();
		int tickCnt = labelTexts.size();
        // Rebuilt each time so there is exactly one rectangle per label text.
        labelRects = new Rectangle[tickCnt];
 
        //start calculating tick rect heights and sizes
        int labelLongestWidth = getMaxTextWidth(chartGC);
        int labelLongestHeight = (int) Math.round(chartGC.getStringHeight(null, getFontIndex(), true, false)); 
 
        for (int i = 0; i < tickCnt; i++) {
            labelRects[i] = new Rectangle();
            labelRects[i].width = labelLongestWidth;
            labelRects[i].height = labelLongestHeight;
        }
	}

	private byte getAutoMajorTickType() {
		switch (getAxis().getAxisDirection()) {
		case 0:
		case 1:
		case 2:
			return (byte) 1;
		}
		// Any other direction means no major ticks by default.
		return (byte) 0;
	}
	
	private double getAxisValue(Axis axis, boolean isRight) {
		// Returns max when exactly one of isRight and reversed order is true, otherwise min; a
		// missing axis gives 9999 on the right side and -9999 on the left.
		return axis == null ? isRight ? 9999 : -9999 :
            isRight ^ axis.isReversePlotOrder() ? axis.getMax() : axis.getMin();
	}
	
	private String getDisplayString(int foi, double num, boolean isAuto) {
		FormatStrMgr fm = getRootView().getFormatStrMgr();
		CVFormatHandler fpi = getRootView().getFormatHandler();
		if (FORMAT_DAY == null) {
			synchronized (TickLabels.class) {
				if (FORMAT_DAY == null) {
					final String yymmdd = "yy-mm-dd";
					final String yyyymm = "yyyy-mm";
					final String yyyy = "yyyy";
					FORMAT_MONTH = new Format(yyyymm, fpi.parseRawFormatHandleException(yyyymm));
					FORMAT_YEAR = new Format(yyyy, fpi.parseRawFormatHandleException(yyyy));
					FORMAT_DAY = new Format(yymmdd, fpi.parseRawFormatHandleException(yymmdd));
				}
			}
		}
		
		// An index beyond the format table falls back to 0; with 5 formats, index 7 becomes 0.
		if (fm.getCount() - 1 < foi) {
			foi = 0;	
		}
		Format format;
		// Automatic formatting picks the cached pattern from the major unit: 0 day, 1 month, 2
		// year.
		if (isAuto) {
			switch (getAxis().getUnitsOfMajor()) {
			case 0:
				format = FORMAT_DAY;
				break;
			case 1:
				format = FORMAT_MONTH;
				break;
			case 2:
				format = FORMAT_YEAR;
				break;
			default:
				format = null;
				break;
			}
		} else {
			format = (Format) fm.get(foi);
		}
		char[] chars = fpi.format(format.getFormat(), num, is1904Data());
		// A null result from the formatter becomes an empty string.
		return chars == null ? "" : new String(chars);
	}
	
	private AxisGroup getGroupView() {
		return (AxisGroup)getParent().getParent().getParent();
	}
	
	private IndexedDataSeriesDoc getMaxCategoryDataSeriesDoc() {
		GroupOfChartFormat grc = getGroupView().getGroupOfRender();
		int childCount = grc.getChildCount();
		IndexedDataSeriesDoc max = null;
		for (int i=0; i<childCount; i++) {
			ChartFormat childRender = (ChartFormat)grc.getChild(i);
			for (int j=0, size=childRender.getIndexedDataSeriesDocList().size(); j<size; j++) {
				IndexedDataSeriesDoc maxCandi = childRender.getIndexedDataSeriesDocList().get(j);
				// The strict comparison keeps the first series on a tie; the result is null when
				// no chart format holds a series.
				if (max == null || max.getDataSeriesDoc().getSeriesRec().getValueCount() < maxCandi.getDataSeriesDoc().getSeriesRec().getValueCount()) {
					max = maxCandi;
				}
			}
		}
		return max;
	}

	private int getMaxTextWidth(ChartGraphics<?> chartGC) {
		int x = 0;
		if (labelTexts.size()==0)
			return 0;
        short fontIndex = getFontIndex();
		for (int i=0; i<labelTexts.size(); i++) {
			String displayString = labelTexts.get(i);
            int textWidth = chartGC.getDisplayStringWidth(fontIndex, displayString);
			if (x < textWidth) {
				x = textWidth;
			}
		}
		return x;
	}
	
	private String getSeriesTextLabelTextsString(IndexedDataSeriesDoc indexedDataSeriesDoc) {
		String seriesText = getRootView().getSeriesTextAt(indexedDataSeriesDoc.getSeriesIndex(), false);
		// Falls back to the generated "S" name when the chart has no text for the series.
		return  seriesText == null ? createAutoSeriesText(indexedDataSeriesDoc) : seriesText;
	}

	private void initLabelFormat() {
		// An axis of type 0 can still get value or log labels when it has a value range record;
		// type 2 always gets series labels.
		switch (getAxis().getAxisType()) {
		case 0:
			setTickLabelTypeFormatCategory();
			break;
		case 2:
			setTickLabelType((byte) 4);
			break;
		case 1:
			setTickLabelTypeFormatValue();
			break;
		}		
	}
	
	private void initTextPaintInfo() {
		// Objects are created once; font and color below are refreshed on every call.
		if (textPaintInfo == null) {
			RootView rc = getRootView();
			textPaintInfo = new ChartTextPaintInfo(rc.getCellFontMgr(), rc.getFormatStrMgr(), rc.getPalette());
		}
		if (atText == null) {
			atText = new AttributedChartText("");
		}
		atText.setFontIndex(getFontIndex());
        atText.setColorIndex(getFontColorIndex());
	}
	
	private boolean is1904Data() {
		return getRootView().is1904Date();
	}
	
	private boolean isAddedWithDataTable() {
		Axis axis = getAxis();
		boolean addedWithDataTable = false;
		// Only direction-0, non-date axes without a value range hand their ticks to a data table,
		// and in 3D only when the cube reports the table stuck to it.
		if(isDataTableExist() && axis.getAxisDirection() == 0) {
			if(getGroupView().is3DChart()) {
				CoordinatesSystem cs = getGroupView().getCoordinatesSystem();
				// if it is 3d chart, let's see if data table is sticked on coordinate system.
				addedWithDataTable = cs.getDrawingCube().isDataTableSticked() && !axis.isDateAxis() && !axis.isValueRanged();
			} else {
				addedWithDataTable = !axis.isDateAxis() && !axis.isValueRanged();
			}
		}
		return addedWithDataTable;
	}
	
	private boolean isDataTableExist() {
		// The Context node sits five parents above this label node.
		return ((Context)getParent().getParent().getParent().getParent().getParent()).isDataTableExist();
	}
	
	private boolean isDataTableSticked() {
		ChartGroupDoc chartGroupDoc = (ChartGroupDoc)getAxis().getParent().getParent().getModel();
		_3DRec rec = chartGroupDoc.get3DOption();
		// Without 3D settings the table counts as stuck.
		if (rec == null) {
			return true;
		}
		
		double rotationAngle = rec.getRotationAngle();
		// Not stuck for perspective views, for elevation at or below 0, or for rotation in
		// [45,135) or [225,315); rotation 20 with elevation 15 and no perspective counts as stuck.
		return rec.isPerspective() || rec.getElevationAngle() <= 0 || 
				(rotationAngle >= 45 && rotationAngle < 135 || rotationAngle >= 225 && rotationAngle < 315) ? 
						false : true;
	}
	
	private boolean isEmpty() {
		return labelRects == null || labelRects.length == 0;
	}
	
	private boolean isSurfaceChart() {
		return getAxis().isSurfaceChart();
	}
	
	private void makeLabelTextCategoryAxis() { 
		Axis axis = getAxis();
		IndexedDataSeriesDoc indexedDataSeriesDoc = getMaxCategoryDataSeriesDoc();
		
		// categories are taken from the series with the largest value count.
		String[] srcStr = getRootView().getChartController().getCategoryStringAt(indexedDataSeriesDoc, axis.getFormatIndex());
        short freq = axis.getLabelFrequency();
		
		// With the axis between categories, max is lowered by one, so a max of 5 keeps indices
		// below 4; with 10 categories, a max of 10 and freq 2, the labels are indices 0, 2, 4, 6
		// and 8.
		double max = axis.isAxisBetweenCategories() ? axis.getMax() - 1 /* should not exceed the last data */ : axis.getMax();
		if (srcStr != null) {
    		for (int i = 0; i < srcStr.length && i < max; i += freq) {
    			// Null category entries become empty labels so the count stays aligned with the
    			// tick positions.
    			labelTexts.add(new String(srcStr[i] == null ? "" : srcStr[i]));
    		}
		}
	}

	private void makeLabelTextDateAxis() {
		Axis axis = getAxis();
		int unit = (int)axis.getMajorUnit();
		boolean is1904 = is1904Data();
		
		try {
			double min = axis.getMin();
			// The last step is dropped when the axis is between categories or a data table exists.
			double max = axis.isAxisBetweenCategories() || isDataTableExist() ? axis.getMax() - 1 : axis.getMax();
			// Axis bounds are offsets in the base unit, so they are turned into serial numbers
			// before building calendars.
			double actualMinDate = ChartAxisUtils.getSerialNumberFromOffsetNumber(min, axis.getUnitsOfBase(), is1904);
			double actualMaxDate = ChartAxisUtils.getSerialNumberFromOffsetNumber(max, axis.getUnitsOfBase(), is1904);
			Calendar minCal = SerialNumberConverter.getCalendarFromSerialNum(is1904, actualMinDate);
			Calendar maxCal = SerialNumberConverter.getCalendarFromSerialNum(is1904, actualMaxDate);
			
			short foi = axis.getFormatIndex();			
			while (minCal.getTimeInMillis() <= maxCal.getTimeInMillis()) {
				// Format index 0 selects the automatic day, month or year pattern.
				String string = getDisplayString(foi, SerialNumberConverter.getSerialNumFromCalendar(is1904, minCal), foi == 0);
				labelTexts.add(string);
				
				switch (axis.getUnitsOfMajor()) {
				case 0:
					minCal.add(Calendar.DAY_OF_MONTH, unit);
					break;
				case 1:
					minCal.add(Calendar.MONTH, unit);
					break;
				case 2:
					minCal.add(Calendar.YEAR, unit);
					break;	
				}
			}
		} catch (SerialNumberConversionException e) {
			// do not rethrow exception.
			e.printStackTrace();
        }
	}

	private void makeLabelTextLogScaleValueAxis() {
		Axis axis = getAxis();
		short foi = axis.getFormatIndex();
		boolean isPercentGroup = getGroupView().isPercentChart();
		int min = (int)axis.getMin();
		int max = (int)axis.getMax();
		int unit = (int)axis.getMajorUnit();
		String string;
		double power10;
		for (int i = min; i <= max; i+=unit) {
			power10 = Math.pow(10, i);
			// Percent charts always use format 0 and append "%".
			string = isPercentGroup ? getDisplayString(0, power10, false) + "%" : getDisplayString(foi, power10, false);
			labelTexts.add(string);		
		}
	}
	
	private void makeLabelTextSeriesAxis() {
		int seriesLength = getRootView().getChartDoc().getDataSeriesCount();
		if (seriesLength != 0) {
			ChartFormat render;
			IndexedDataSeriesDoc indexedDataSeriesDoc;

			short freq = getAxis().getLabelFrequency();
			
			// The series count comes from the chart document, but the series entries are looked up
			// in the first chart format only, taking every freq-th one.
			for (int i = 0; i < seriesLength; i+=freq) {
				render = (ChartFormat)getGroupView().getGroupOfRender().getChild(0);
				indexedDataSeriesDoc = render.getIndexedDataSeriesDoc(i);
				labelTexts.add(getSeriesTextLabelTextsString(indexedDataSeriesDoc));
			}
		}
	}
	
	private void makeLabelTextValueAxis() {
		Axis axis = getAxis();
		short foi = axis.getFormatIndex();
		double unit = axis.getMajorUnit();
		boolean isPercentGroup = getGroupView().isPercentChart();
		// Bounds are inclusive; percent labels format the raw value, while other labels pass the
		// value through makeSmallNumberDigitConsistent with the unit.
		for (double val = axis.getMin(); val <= axis.getMax(); val += unit) {
			String s = isPercentGroup ? getDisplayString(0, val, false) + "%" : 
				getDisplayString(foi, CVUtility.makeSmallNumberDigitConsistent(val, unit), false);
			labelTexts.add(s);
		}
	}
	
	private final void makeLabelTexts() {
		
		// Builders append, so old texts are dropped first; rectangles are then rebuilt to match
		// the new count.
		labelTexts.clear();
		switch (getTickLabelType()) {
		case 1:
			makeLabelTextCategoryAxis();
			break;
		case 3:
			makeLabelTextDateAxis();
			break;
		case 4:
			makeLabelTextSeriesAxis();
			break;
		case 0:
			makeLabelTextValueAxis();
			break;
		case 5:
			makeLabelTextLogScaleValueAxis();
			break;
		}

		createLabelTextRects();
	}
				
	private void setItselfBounds(byte axisPlacement, boolean rightSide) {
		if (labelRects == null || labelRects.length == 0) return;
				
		int x = 0;
		int y = 0;
		int width = 0;
		int height = 0;
		
		Rectangle firstLabel = labelRects[0];
		Rectangle lastLabel = labelRects[labelRects.length - 1];
		// Placements 0 and 2 give a vertical strip from the first to the last label, and 1 and 3 a
		// horizontal strip; labels at y 10 and 110 with height 15 give a height of 115.
		switch (axisPlacement) {
		case 0:
		case 2:
			// The padding is added on the side that faces the axis, shifting x left when the
			// labels are not on the right side.
			x = !rightSide ? firstLabel.x - getAxisPadding() : firstLabel.x;
			y = Math.min(firstLabel.y, lastLabel.y);
			width = firstLabel.width + getAxisPadding();
			height = Math.abs(firstLabel.y - lastLabel.y) + lastLabel.height;			
			break;
		case 1:
		case 3:
			x = Math.min(firstLabel.x, lastLabel.x);
			y = rightSide ? firstLabel.y - getAxisPadding() : firstLabel.y;
			width = Math.abs(lastLabel.x - firstLabel.x) + lastLabel.width;
			height = firstLabel.height + getAxisPadding();
			break;
		}
		setBounds(x, y, width, height);
	}

	private void setLocation(int i, float x, float y) {
		// Indexes past the last rectangle are ignored; coordinates are rounded to the nearest
		// integer.
		if (i > labelRects.length-1)
			return;
		labelRects[i].x = Math.round(x);
		labelRects[i].y = Math.round(y);
	}

	private void setTickLabelTypeFormatCategory() {
		AxcExtRec axcExtRec = getAxisDoc().getAxisOption();
		ValueRangeRec vrr = getAxisDoc().getValueRange();
		// A value range record wins over the category options; date labels are used only when the
		// chart is not a surface chart.
		if (vrr != null) {
			if (vrr.isLogScaleUsed()) {
				setTickLabelType((byte) 5);
			} else {
				setTickLabelType((byte) 0);
			}
		} else if (axcExtRec == null) {
			setTickLabelType((byte) 1);			
		} else if (axcExtRec.isDateAxis() && !getAxisDoc().isSurfaceChart()) {
			setTickLabelType((byte) 3);		
		} else {
			setTickLabelType((byte) 1);			
		}		 
	}

	private void setTickLabelTypeFormatValue() {
		ValueRangeRec vrr = getAxisDoc().getValueRange();
		// Expects the axis to have a value range record, since it is used without a null check.
		if (vrr.isLogScaleUsed()) {
			setTickLabelType((byte) 5);
		} else {
			setTickLabelType((byte) 0);
		}
	}
	
}
