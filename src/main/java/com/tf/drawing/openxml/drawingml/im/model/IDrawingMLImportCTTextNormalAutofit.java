/*
 * Receives normal autofit settings: setFontScale takes a font scale percentage, and
 * setLnSpcReduction takes a line spacing reduction typed as a spacing percentage.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontScalePercent;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPercent;

public interface IDrawingMLImportCTTextNormalAutofit extends IDrawingMLImportObject {
    public void setFontScale(DrawingMLSTTextFontScalePercent o);

    public void setLnSpcReduction(DrawingMLSTTextSpacingPercent o);
}
