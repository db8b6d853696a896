package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 Alpha Floor Effect
 
 This element specifies an alpha floor effect. The alpha values of all the pixels within the input shape are made completely transparent.
 */
public interface IDrawingMLImportCTAlphaFloorEffect extends IDrawingMLImportObject 
{
}
