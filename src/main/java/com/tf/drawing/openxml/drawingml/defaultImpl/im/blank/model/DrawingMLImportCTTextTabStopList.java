/*
 * Collects the tab stops of a paragraph during import in name only: each added stop is dropped.
 * The list therefore stays empty no matter how many stops arrive.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStopList;

/**
 * Blank implements of IDrawingMLImportCTTextTabStopList.
 * 
 */
public class DrawingMLImportCTTextTabStopList extends DrawingMLImportObject
    implements IDrawingMLImportCTTextTabStopList {

    /**
     * Passes the factory and linker to the base class.
     */
    public DrawingMLImportCTTextTabStopList(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

    /**
     * Discards the stop, so adding null, duplicates or stops out of position order all have the
     * same lack of effect.
     */
    public void addTab(IDrawingMLImportCTTextTabStop tab) {

    }
}
