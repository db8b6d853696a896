/*
 * Import holder for a tab stop list. It creates a DrawingMLCTTextTabStopList and forwards each tab
 * stop holder to the object linker instead of keeping the tabs itself.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextTabStopList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStopList;

public class DrawingMLImportCTTextTabStopList extends DrawingMLImportThemeObject<DrawingMLCTTextTabStopList> implements IDrawingMLImportCTTextTabStopList {
    public DrawingMLImportCTTextTabStopList(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextTabStopList();        
    }

    public void addTab(IDrawingMLImportCTTextTabStop tab) {
        // Each call forwards one tab with a null key, so the linker sees the tabs in the order the
        // caller adds them.
        getObjectLinker().mergeProperties(this, tab, null);
    }
}
