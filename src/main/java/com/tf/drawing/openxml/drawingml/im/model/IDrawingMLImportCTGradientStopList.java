/*
 * Collects gradient stops, one IDrawingMLImportCTGradientStop per addGs call, for a gradient
 * fill's setGsLst.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTGradientStopList extends IDrawingMLImportObject {
    
    public void addGs(IDrawingMLImportCTGradientStop v);
}
