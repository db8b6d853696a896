/*
 * Receives a spacing amount, either through setSpcPct as a percentage or through setSpcPts as
 * points.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTTextSpacing extends IDrawingMLImportObject {
    public void setSpcPct(IDrawingMLImportCTTextSpacingPercent o);

    public void setSpcPts(IDrawingMLImportCTTextSpacingPoint o);
}
