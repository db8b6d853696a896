package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 Alpha Ceiling Effect
 
 This element specifies an alpha ceiling effect. The alpha values of all the pixels within the input shape are made completely opaque
 */
public interface IDrawingMLImportCTAlphaCeilingEffect extends IDrawingMLImportObject 
{
}
