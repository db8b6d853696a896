/*
 * Builds a custom dash pattern from dash stops, one per addDs call.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTDashStopList extends IDrawingMLImportObject {
    
    public void addDs(IDrawingMLImportCTDashStop v);
}
