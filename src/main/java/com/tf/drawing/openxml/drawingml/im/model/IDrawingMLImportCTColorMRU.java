package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * a list of colors which are recently used.
 */
public interface IDrawingMLImportCTColorMRU extends IDrawingMLImportObject 
{
}
