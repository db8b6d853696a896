package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * A choice of a list of adjust handles.
 */
public interface IDrawingMLImportCTAdjustHandleListChoice extends IDrawingMLImportObject 
{

    /**
     * @param ahPolar the ahPolar to set
     */
    public void setAhPolar(IDrawingMLImportCTPolarAdjustHandle ahPolar);

    /**
     * @param ahXY the ahXY to set
     */
    public void setAhXY(IDrawingMLImportCTXYAdjustHandle ahXY);

}
