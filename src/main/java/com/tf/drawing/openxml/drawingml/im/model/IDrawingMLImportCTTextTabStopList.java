/*
 * Collects tab stops, each passed separately to addTab rather than as one list.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTTextTabStopList extends IDrawingMLImportObject {
    public void addTab(IDrawingMLImportCTTextTabStop o);
}
