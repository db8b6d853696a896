package com.tf.drawing.openxml.drawingml.im;

/**
 * The super interface of all Drawing ML interface classes.
 */
public interface IDrawingMLImportObject 
{
}
