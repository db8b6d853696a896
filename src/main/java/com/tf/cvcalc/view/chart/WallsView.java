package com.tf.cvcalc.view.chart;

import com.tf.awt.Shape;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.Walls;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;

/**
 * The render for a walls.
 * 
 */
public class WallsView extends AbstractView {
    /**
     * Construct an WallsView instance.
     * 
     * @param controller
     *            The controller of the WallsView instance.
     */
    public WallsView(AbstractNode controller) {
        super(controller);
    }

    /**
     * Paints the shape.
     * 
     * @param chartGraphics
     *            The graphics object.
     * @param mode
     *            The paint mode.
     * @param lineFormat1st
     *            The default line format.
     * @param areaFormat
     *            The area format record.
     * @param lineFormat
     *            The line format record.
     * @param fillFormat
     *            The fill effect format.
     * @param shape
     *            The shape to paint.
     */
    private void paintShape(ChartGraphics<?> chartGraphics, byte mode, LineFormat lineFormat1st, final AreaFormatRec areaFormat, final LineFormatRec lineFormat, final FillEffectFormat fillFormat,
            Shape shape) {
        // Passes a null second shape, which the two-shape overload skips.
        paintShape(chartGraphics, mode, lineFormat1st, areaFormat, lineFormat, fillFormat, shape, null);
    }

    /**
     * Paints the shape for the graphics object.
     * 
     * @param chartGraphics
     *            The graphics object.
     * @param mode
     *            The paint mode.
     * @param lineFormat1st
     *            The default line format.
     * @param areaFormat
     *            The area format record.
     * @param lineFormat
     *            The line format record.
     * @param fillFormat
     *            The fill effect format.
     * @param shape1
     *            The first shape to paint.
     * @param shape2
     *            The second shape to paint.
     */
    private void paintShape(ChartGraphics<?> chartGraphics, byte mode, LineFormat lineFormat1st, final AreaFormatRec areaFormat, final LineFormatRec lineFormat, final FillEffectFormat fillFormat,
            Shape shape1, Shape shape2) {
        // Both shapes use identical formats and mode. Each null shape is skipped on its own, so
        // callers may pass either one as null.
        if (shape1 != null) {
            chartGraphics.fillAndDraw(shape1, lineFormat, areaFormat, fillFormat, lineFormat1st, mode);
        }
        if (shape2 != null) {
            chartGraphics.fillAndDraw(shape2, lineFormat, areaFormat, fillFormat, lineFormat1st, mode);
        }
    }

    /**
     * Paints the walls.
     * 
     * @param chartGraphics
     *            The graphics object.
     */
    public void paintContent(ChartGraphics<?> chartGraphics) {
        // Gets the wall.
        Walls walls = (Walls)controller;
        // Gets the paired axis document.
        AxisDoc axisDoc = walls.getPairAxisDoc();
        // The area format record.
        AreaFormatRec areaFormatRec = (axisDoc == null) ? null : axisDoc.get3DAreaFormat();
        // The line format record.
        LineFormatRec lineFormatRec = (axisDoc == null || axisDoc.get3DLine() == null) ? null : axisDoc.get3DLine().getLineFormat();
        // The fill effect format.
        FillEffectFormat fillEffectFormat = (axisDoc == null) ? null : axisDoc.get3DFillFormat();
        // The default line format.
        LineFormat pattern = new LineFormat((short)0, 0xF);
        // Gets the floor shape.
        Shape shapeList = walls.getFloorShape();
        // Gets the side shape.
        Shape shapeList2 = walls.getSideShape();
        // Paints the floor only.
        if ((walls.getAxisType() == 0) && shapeList != null) {
            // Axis type 0 paints only the floor shape, with mode 15. The side shape is ignored
            // even when present.
            paintShape(chartGraphics, (byte)15, pattern, areaFormatRec, lineFormatRec, fillEffectFormat, shapeList);
        } else if (walls.getAxisType() == 1 && shapeList != null && shapeList2 != null) { // Paints both the floor and the side.
            // Axis type 1 with both shapes present paints both, with mode 39.
            paintShape(chartGraphics, (byte)39, pattern, areaFormatRec, lineFormatRec, fillEffectFormat, shapeList, shapeList2);
        } else if (walls.getAxisType() == 1 && walls.isUse2DWalls() && shapeList != null) {
            // This branch is reached only when the side shape is null. If 2D walls are off as
            // well, axis type 1 paints nothing.
            paintShape(chartGraphics, (byte)39, pattern, areaFormatRec, lineFormatRec, fillEffectFormat, shapeList);
        }
    }
}
