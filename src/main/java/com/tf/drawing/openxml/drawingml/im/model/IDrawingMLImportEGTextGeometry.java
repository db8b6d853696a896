package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_TextGeometry complex type.
 */
public abstract interface IDrawingMLImportEGTextGeometry extends IDrawingMLImportObject {

}
