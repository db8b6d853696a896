package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.TextFrame;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;
import com.tf.cvcalc.view.chart.ctrl.text.AttributedChartText;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextPaintInfo;

/**
 * The render for a text frame
 * 
 */
public class TextFrameView extends AbstractView {
    /**
     * Construct an TextFrameView instance.
     * 
     * @param controller
     *            The controller of the TextFrameView instance.
     */
    public TextFrameView(AbstractNode controller) {
        super(controller);
    }

    /**
     * Gets the line format.
     * 
     * @return The line format.
     */
    public LineFormatRec getLineFormat() {
        // Gets the text document.
        TextDoc textDoc = (TextDoc)((TextFrame)controller).getModel();
        // Gets the frame document.
        FrameDoc frameDoc = textDoc.getTextFrame();
        // Gets the line format record.
        LineFormatRec lineFormatRec = frameDoc != null ? frameDoc.getFrameLineFormat() : null;
        // The record is read through the model's frame document, the same path paintFrameLine uses
        // to draw the border.
        return lineFormatRec;
    }

    /**
     * Paints the content.
     * 
     * @param chartGraphics
     *            The graphic object.
     */
    public void paintContent(ChartGraphics<?> chartGraphics) {
        // Gets the text frame.
        TextFrame textFrame = (TextFrame)controller;
        // Gets the attributed char text.
        AttributedChartText attributedChartText = textFrame.getAttributedCharText();
        // The attributed text belongs to the controller and is reused on every paint, so colour,
        // font and zoom are set again each time before the paint info is built from them.
        attributedChartText.setColorIndex(textFrame.getTextColorIndex());
        attributedChartText.setFontIndex(textFrame.getFontIndex());
        attributedChartText.setZoomRatio(chartGraphics.getZoomRatio());
        ChartTextPaintInfo chartTextPaintInfo = textFrame.getChartTextPaintInfo();
        // The paint info is built against the same text bounds that drawText receives below, so
        // layout and drawing agree.
        chartTextPaintInfo.generateTextPaintInfo(attributedChartText, textFrame.getTextBounds(), textFrame.isAutoColor());
        // Draws the text.
        chartGraphics.drawText(chartTextPaintInfo, textFrame.getTextBounds());
    }

    /**
     * Paints the frame fill.
     * 
     * @param chartGraphics
     *            The graphic object.
     */
    public void paintFrameFill(ChartGraphics<?> chartGraphics) {
        // Gets the text frame.
        TextFrame textFrame = (TextFrame)controller;
        // Gets the frame document.
        FrameDoc frameDoc = textFrame.getFrameDoc();
        // Without a frame document neither the fill nor the shadow is painted. Here the frame
        // comes from the controller, while paintFrameLine reads it from the model.
        if (frameDoc != null) {
            // Paints the frame document.
            chartGraphics.fill(textFrame.getBounds(), frameDoc.getFrameAreaFormat(), frameDoc
                    .getFramePattern(), (byte)39);
            // The shadow is only filled when the frame fill above was painted, and it is filled
            // after that fill.
            if (textFrame.hasShadow()) {
                // Fills the shadow of the frame.
                chartGraphics.fillBlackShadow(textFrame.getBounds());
            }
        }
    }

    /**
     * Paints the frame line.
     * 
     * @param chartGraphics
     *            The graphic object.
     */
    public void paintFrameLine(ChartGraphics<?> chartGraphics) {
        // Gets the text frame.
        TextFrame textFrame = (TextFrame)controller;
        // Gets the text document.
        TextDoc textDoc = (TextDoc)textFrame.getModel();
        // Gets the frame document.
        FrameDoc frameDoc = textDoc.getTextFrame();
        // With no frame document the border is skipped. The shared auto format is passed along
        // with the frame's own line record.
        if (frameDoc != null) {
            // Paints the line of the frame.
            chartGraphics.draw(textFrame.getBounds(), frameDoc.getFrameLineFormat(), LineFormat
                    .getSharedAutoFormat());
        }
    }
}
