package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * the list of adjust handles.
 */
public interface IDrawingMLImportCTAdjustHandleList extends IDrawingMLImportObject 
{
    /**
     * adds an object of CTAdjustHandleListChoice to list.
     * @param _object the choice to add
     */
    public void addCTAdjustHandleListChoice(IDrawingMLImportCTAdjustHandleListChoice _object);
}
