package com.tf.cvcalc.view.chart;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec._3DRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.TickLabels;
import com.tf.cvcalc.view.chart.ctrl.chart3d.Section;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;
import com.tf.cvcalc.view.chart.ctrl.text.AttributedChartText;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextPaintInfo;
import com.tf.cvcalc.view.chart.ctrl.util.CVChartMathUtils;

import java.util.ArrayList;

/**
 * The render for a tick labels
 * 
 */
public class TickLabelsView extends AbstractView {
    /** The size of the ticks */
    protected static int TICK_SIZE = 6;

    /**
     * Construct an TickLabelsView instance.
     * 
     * @param controller
     *            The controller of the TickLabelsView instance.
     */
    public TickLabelsView(AbstractNode controller) {
        super(controller);
    }

    /**
     * Gets the offset of the 2D ticks.
     * 
     * @param tickType
     *            The type of the tick.
     * @param axlePos
     *            The position of the axis.
     * @param zoomRatio
     *            The zoom ratio.
     * @return The offset of the 2D ticks.
     */
    private int getOffset(byte tickType, byte axlePos, float zoomRatio) {
        // Returns either 0 or minus half a tick. For zoom 1.0 that is (int)(-6 * 1.0 / 2) = -3.
        // For zoom 1.5 it is -4.5, which the cast truncates to -4.
        int offset = 0;
        // Type 3 always shifts, so its full-length tick is centred on the axis. Types 1 and 2
        // shift only at the listed placements, which puts their half-length tick wholly on the
        // negative side. Otherwise it runs from 0 outward.
        if (tickType == 3 || tickType == 1 && axlePos == 2 || tickType == 2 && axlePos == 0 || tickType == 1
                && axlePos == 1 || tickType == 2 && axlePos == 3 || tickType == 1 && axlePos == 4) {
            offset = (int)(-TICK_SIZE * zoomRatio / 2f);
        }
        return offset;
    }

    /**
     * Gets the offset of 3D ticks.
     * 
     * @param tickType
     *            The type of the tick.
     * @param axlePos
     *            The position of the axis.
     * @param zoomRatio
     *            The zoom ratio.
     * @param isValueAxisInverted
     *            Is the value of the axis inverted.
     * @return The offset of 3D ticks.
     */
    private int getOffset3D(byte tickType, byte axlePos, float zoomRatio, boolean isValueAxisInverted) {
        int offset = 0;
        // Unlike getOffset, at placements 0 and 2 the side that types 1 and 2 fall on swaps when
        // the value axis is inverted. At placements 1, 3 and 4 only type 1 is shifted. Type 3 is
        // always shifted.
        if (tickType == 3 || axlePos == 2 && (tickType == 2 && !isValueAxisInverted || tickType == 1 && isValueAxisInverted) || axlePos == 0
                && (tickType == 2 && !isValueAxisInverted || tickType == 1 && isValueAxisInverted || tickType == 3) || tickType == 1 && axlePos == 1 || tickType == 1 && axlePos == 3
                || tickType == 1 && axlePos == 4) {
            offset = (int)(-TICK_SIZE * zoomRatio / 2f);
        }
        return offset;
    }

    /**
     * Returns whether the axis of the chart is inverted.
     * 
     * @param rotationAngle
     *            The rotation angle.
     * @return Whether the axis of the chart is inverted.
     */
    private boolean isValueAxisInverted(double rotationAngle) {
        // The rotation is truncated to an int before the section lookup. Only sections 11, 13, 15
        // and 17 count as inverted; every other section does not.
        int angle = (int)rotationAngle;
        int section = Section.Minor(angle);
        boolean isInverted;
        switch (section) {
        case 11:
        case 13:
        case 15:
        case 17:
            isInverted = true;
            break;
        case 16:
        case 12:
        case 14:
        case 18:
        case 21:
        default:
            isInverted = false;
            break;
        }
        return isInverted;
    }

    /**
     * Paints the labels.
     * 
     * @param chartGraphics
     *            The graphics object.
     * @param tickLabels
     *            The tick labels.
     */
    private void paintLabels(ChartGraphics<?> chartGraphics, TickLabels tickLabels) {
        // Gets the label string list.
        ArrayList<String> labels = tickLabels.getLabelTexts();
        // Gets the attributed char text.
        AttributedChartText attributedChartText = tickLabels.getAttributedChartText();
        // Gets the bounds of the labels.
        Rectangle[] labelRects = tickLabels.getLabelRects();
        // One paint info object and one attributed text are reused for all labels, so each label
        // regenerates the paint info before drawing.
        ChartTextPaintInfo chartTextPaintInfo = tickLabels.getChartTextPaintInfo();
        short formatIndex = tickLabels.getAxis().getFormatIndex();
        // The count of the labels.
        int countOfLabels = labels.size();
        // Sets the color index of the attributed char text.
        if (attributedChartText != null) {
            // The colour is set once before the loop. The text and format index are set again for
            // every label.
            attributedChartText.setColorIndex(tickLabels.getFontColorIndex());
        }
        // Labels are skipped only when all three hold: the chart is 3D, the drawing cube has minus
        // elevation, and the axis type is 0.
        if (!tickLabels.is3DChart() || !tickLabels.getDrawingCube().isMinusElevation() || tickLabels.getAxis().getAxisType() != 0) {
            // labelRects must have at least as many entries as there are label texts.
            for (int i = 0; attributedChartText != null && tickLabels.isShowingLabel() && i < countOfLabels; i++) {
                // Draws the text.
                attributedChartText.setText(labels.get(i));
                attributedChartText.setFormatStrIndex(formatIndex);
                chartTextPaintInfo.generateTextPaintInfo(attributedChartText, labelRects[i], tickLabels.isAutoColor());
                chartGraphics.drawText(chartTextPaintInfo, labelRects[i]);
            }
        }
    }

    /**
     * Paints the ticks.
     * 
     * @param chartGraphics
     *            The graphics object.
     * @param tickLabels
     *            The tick labels.
     */
    private void paintTicks(ChartGraphics<?> chartGraphics, TickLabels tickLabels) {
        // Gets the line format.
        LineFormatRec lineFormat = tickLabels.getAxisDoc().getAxisLine().getLineFormat();
        // Major ticks are drawn before minor ones, so minor ticks paint over any overlap. Both use
        // the axis line's format.
        if (tickLabels.isShowingMajorTick())
            if (tickLabels.is3DChart())
                paintTicks3D(chartGraphics, tickLabels, tickLabels.getTickMajorType(), tickLabels.getMajorPoints(), lineFormat, tickLabels.get3DRec());
            else
                paintTicks2D(chartGraphics, tickLabels, tickLabels.getTickMajorType(), tickLabels.getMajorPoints(), lineFormat);
        if (tickLabels.isShowingMinorTick()) {
            if (tickLabels.is3DChart())
                paintTicks3D(chartGraphics, tickLabels, tickLabels.getTickMinorType(), tickLabels.getMinorPoints(), lineFormat, tickLabels.get3DRec());
            else
                paintTicks2D(chartGraphics, tickLabels, tickLabels.getTickMinorType(), tickLabels.getMinorPoints(), lineFormat);
        }
    }

    /**
     * Paints the 2D ticks.
     * 
     * @param chartGraphics
     *            The graphics object.
     * @param tickLabels
     *            The tick labels.
     * @param tickType
     *            The type of the tick.
     * @param tickPos
     *            The position of the ticks.
     * @param lineFormat
     *            The line format.
     */
    private void paintTicks2D(ChartGraphics<?> chartGraphics, TickLabels tickLabels, byte tickType, ArrayList<Point2D> tickPos, LineFormatRec lineFormat) {
        // Gets the tick offset.
        int offset = getOffset(tickType, tickLabels.getAxis().getAxisPlacement(), chartGraphics.getZoomRatio());
        byte axisPosition = tickLabels.getAxis().getAxisPlacement();
        int length;
        // Type 3 is a full tick and the other types are half ticks. At zoom 2.0 that gives 12
        // against 6.
        if (tickType == 3) {
            length = (int)(TICK_SIZE * chartGraphics.getZoomRatio());
        } else {
            length = (int)(TICK_SIZE * chartGraphics.getZoomRatio() / 2f);
        }
        boolean isRadarChart = tickLabels.getAxis().isRadarChart();
        // The axis's grandparent must be an AxisGroup. Its category count is the number of radar
        // spokes.
        int count = ((AxisGroup)tickLabels.getAxis().getParent().getParent()).getGroupCategoryCount();
        int height = tickLabels.getAxis().getHeight();
        switch (axisPosition) {
        case 0:
        case 2:
            // The x coordinate here is the offset only; each point contributes just its y. For
            // radar charts the tick is repeated at 360 / count * n degrees. With count 5 that is
            // 72, 144, 216 and 288.
            for (int i = 0; i < tickPos.size(); i++) {
                Point2D point = tickPos.get(i);
                chartGraphics.drawLine(offset, point.getY(), offset + length, point.getY(), lineFormat, LineFormat.getSharedAutoFormat());
                // Radar charts repeat the tick on every rotated category axis.
                for (int n = 1; isRadarChart && n < count; n++)
                    chartGraphics.drawLine(CVChartMathUtils.rotate(360.0 / count * n, new Point2D.Double(offset, point.getY()), height),
                            CVChartMathUtils.rotate(360.0 / count * n, new Point2D.Double(offset + length, point.getY()), height), lineFormat, LineFormat.getSharedAutoFormat());
            }
            break;
        case 1:
        case 3:
            // Mirrors the case above: x comes from the point and y from the offset only.
            for (int i = 0; i < tickPos.size(); i++) {
                Point2D point = tickPos.get(i);
                chartGraphics.drawLine(point.getX(), offset, point.getX(), offset + length, lineFormat, LineFormat.getSharedAutoFormat());
            }
            break;
        // Placement 4 draws no 2D ticks.
        case 4:
        default:
            break;
        }
    }

    /**
     * Paints the 3D ticks.
     * 
     * @param chartGraphics
     *            The graphics object.
     * @param tickLabels
     *            The tick labels.
     * @param tickType
     *            The type of the tick.
     * @param tickPos
     *            The position of the ticks.
     * @param lineFormat
     *            The line format.
     * @param _3dRec
     *            The 3D record.
     */
    private void paintTicks3D(ChartGraphics<?> chartGraphics, TickLabels tickLabels, byte tickType, ArrayList<Point2D> tickPos, LineFormatRec lineFormat, _3DRec _3dRec) {
        // Gets the offset.
        int offset = getOffset3D(tickType, tickLabels.getAxis().getAxisPlacement(), chartGraphics.getZoomRatio(), isValueAxisInverted(_3dRec.getRotationAngle()));
        int length;
        if (tickType == 3) {
            length = (int)(TICK_SIZE * chartGraphics.getZoomRatio());
        } else {
            length = (int)(TICK_SIZE * chartGraphics.getZoomRatio() / 2f);
        }
        byte panePosition = tickLabels.getAxis().getAxisPlacement();
        switch (panePosition) {
        case 0:
        case 2: {
            for (int i = 0; i < tickPos.size(); i++) {
                Point2D point = tickPos.get(i);
                // In 3D, unlike 2D, the tick starts at the point itself, moved along x by the
                // offset.
                chartGraphics.drawLine(point.getX() + (double)offset, point.getY(), point.getX() + (double)offset + (double)length,
                        point.getY(), lineFormat, LineFormat.getSharedAutoFormat());
            }
            break;
        }
        case 1:
        case 3: {
            // The tick is shortened by the cosine of the elevation. At 60 degrees the factor is
            // 0.5, so length 6 becomes 3 and offset -3 becomes (int)-1.5 = -1.
            double elevation = Math.cos(Math.toRadians(_3dRec.getElevationAngle()));
            int length2 = (int)((double)length * elevation);
            int offset2 = (int)((double)offset * elevation);

            for (int i = 0; i < tickPos.size(); i++) {
                Point2D point = tickPos.get(i);
                chartGraphics.drawLine(point.getX(), point.getY() + (double)offset2, point.getX(),
                        point.getY() + (double)offset2 + (double)length2, lineFormat, LineFormat.getSharedAutoFormat());
            }
            break;
        }
        case 4: {
            // Without perspective the tick is horizontal: notCeilX is the x shift, notCeilY the x
            // extent, and there is no y part.
            int notCeilY = length, length2 = 0;
            int notCeilX = offset, offset2 = 0;
            if (_3dRec.isPerspective()) {
                double elevation = Math.sin(Math.toRadians(_3dRec.getElevationAngle()));
                double notCeil_y = Math.sin(Math.toRadians(_3dRec.getRotationAngle()));
                double notCeil_x = Math.cos(Math.toRadians(_3dRec.getRotationAngle()));
                // The y parts scale by sin(elevation) * sin(rotation) and the x parts by
                // cos(rotation). At rotation 90, elevation 30 and length 6: length2 = 3, and
                // notCeilY = (int)(6 * ~0) = 0.
                length2 = (int)((double)length * elevation * notCeil_y);
                offset2 = (int)((double)offset * elevation * notCeil_y);
                notCeilY = (int)((double)length * notCeil_x);
                notCeilX = (int)((double)offset * notCeil_x);
                // For rotations from 180 up to 360 all four parts are negated after the
                // trigonometry. At rotation 270, elevation 30 and length 6, length2 is (int)(-3) =
                // -3, which becomes 3.
                if (_3dRec.getRotationAngle() >= 180 && _3dRec.getRotationAngle() < 360) {
                    length2 = length2 * -1;
                    notCeilY = notCeilY * -1;
                    offset2 = offset2 * -1;
                    notCeilX = notCeilX * -1;
                }
            }

            for (int i = 0; i < tickPos.size(); i++) {
                Point2D point = tickPos.get(i);
                chartGraphics.drawLine(point.getX() + (double)notCeilX, point.getY() + (double)offset2, point.getX() + (double)notCeilX + (double)notCeilY,
                        point.getY() + (double)offset2 + (double)length2, lineFormat, LineFormat.getSharedAutoFormat());
            }
            break;
        }
        }
    }

    /**
     * Paints the content.
     * 
     * @param chartGraphics
     *            The graphic object.
     */
    public void paintContent(ChartGraphics<?> chartGraphics) {
        // Gets the tick label.
        TickLabels tickLabels = (TickLabels)controller;
        // When the axis hides ticks, labels are hidden too. Labels are painted before ticks.
        if (tickLabels.getAxis().isTickShowing()) {
            paintLabels(chartGraphics, tickLabels);
            paintTicks(chartGraphics, tickLabels);
        }
    }
}
