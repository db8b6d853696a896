/*
 * Holds one data point of a scatter-style series: its location and an optional line segment shape,
 * plus the rules for its automatic colours, line format, marker format and whether a line is
 * drawn. Marker and line settings come first from the point's own DataFormatDoc and otherwise fall
 * back to the chart group's data format on the grandparent ChartFormatDoc. Painting goes through
 * the ElementPointView created in the constructor, and no shadow is ever filled.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.BasicStroke;
import com.tf.awt.Shape;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.view.chart.ElementPointView;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;
import com.tf.cvcalc.view.chart.ctrl.util.ChartColorMap;

/**
 * Scatter형식의 차트의 경우 각 값의 위치를 display해주는 마커의 정보를 가지고 있는 클래스이다.
 */
public class ElementPoint extends Element {
	
	private Point2D point;
	private Shape lineShape;
	/**
	 * Outline of lineShape stroked with TRACKER_SHAPE, rebuilt whenever setLineShape runs.
	 */
	private Shape trackerShape;
	
	/** 트랙커 생성을 위한 스트로크 */
	private static final BasicStroke TRACKER_SHAPE = new BasicStroke(4);
	
	public ElementPoint(Node model, AbstractNode parent) {
		super(model, parent);
	    this.painter = new ElementPointView(this);
	}
	
	@Override
	public void fillShadow(ChartGraphics<?> cg) {
		// empty
	}
	
	@Override
	public int getAutoColorIndex()
	{
        // Marker types 4, 5 and 9 always use colour index 57; every other type takes the entry for
        // this series from markColorMap, so the series number must lie within that table.
        short type = getAutoMarkerType();
        switch (type)
        {
	    case 4:
	    case 5:
	    case 9:
	        return 57;
	    }
        return ChartColorMap.markColorMap[getSeriesNumber()];
	}
	
	public int getAutoLineColorIndex() {
		ChartFormat chartFormat = (ChartFormat)getParent().getParent();
        boolean vary = false;
        // Only render group types 4, 8 and 15 let the chart's vary-colour flag through when there
        // are several series.
        switch (chartFormat.getRenderGroupType())
        {
        case 4:
        case 8:
        case 15:
            vary = true;
            break;
        }
        int auto;
        // Example: two series in group type 4 with isVaryColor true pass true; two series in group
        // type 0 pass false; a single series passes the chart flag whatever the group type.
        if (chartFormat.getRenderSeriesCount() == 1) {
            auto = ChartColorMap.getDefaultColor((byte) 1,
                    getSeriesNumber(), getCategoryIndex(), chartFormat.isVaryColor());
        } else {
            auto = ChartColorMap.getDefaultColor((byte) 1,
                    getSeriesNumber(), getCategoryIndex(), vary ? chartFormat
                            .isVaryColor() : false);
        }
        
        return auto;
	}
	
	@Override
	public LineFormat getAutoLineFormat() {
		return new LineFormat(getAutoLineWeight(), getAutoLineColorIndex());
    }

	public DropLines getDropLines() {
		return ((ChartFormat)getParent().getParent()).getDropLines();
	}
	
    public LineFormatRec getLineFormat()
    {
		return ((DataFormatDoc)getModel()).getDataLineFormat();
	}

	public Shape getLineShape() {
		return lineShape;
	}

    public MarkerFormatRec getMarkerStyle()
    {
        // Returns the point's own marker format if present, else the chart group's marker format,
        // else null when the group format or its marker is absent.
        if (((DataFormatDoc)getModel()).getDataMarkerFormat() != null)
            return ((DataFormatDoc)getModel()).getDataMarkerFormat();
        else if (((ChartFormatDoc)getParent().getParent().getModel()).getChartGroupDataFormat() == null)
            return null;
        else if (((ChartFormatDoc)getParent().getParent().getModel()).getChartGroupDataFormat().getDataMarkerFormat() != null)
            return ((ChartFormatDoc)getParent().getParent().getModel()).getChartGroupDataFormat().getDataMarkerFormat();

    	return null;
    }

	public Point2D getPoint() {
		return point;
	}
    
    public  boolean isDrawLine()
    {
        DataFormatDoc model = ((DataFormatDoc)getModel());
        
        if ( model.getDataLineFormat() != null )
        {
            // A line is drawn when its format is automatic or its pattern is not 5; with no line
            // format at point or group level the answer defaults to true.
            return model.getDataLineFormat().isLineAuto() || model.getDataLineFormat().getLinePattern() != 5;
        }
        else
        {
            DataFormatDoc chartGroup = ((ChartFormatDoc)getParent().getParent().getModel()).getChartGroupDataFormat();
            
            if ( chartGroup == null || chartGroup.getDataLineFormat() == null )
            {
                return true;
            }
            else
            {
                return chartGroup.getDataLineFormat().isLineAuto() || chartGroup.getDataLineFormat().getLinePattern() != 5;
            }
        }
    }

	public void setLineShape(Shape lineShape) {
		this.lineShape = lineShape;
		// Keeps the tracker outline in step with the line so both always describe the same
		// segment.
		trackerShape = TRACKER_SHAPE.createStrokedShape(lineShape);
	}

	public void setPoint(Point2D point) {
		this.point = point;
	}
}
