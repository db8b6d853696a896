package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ColorMRU 
 * Most Recently Used Colors
 */
public class DrawingMLCTColorMRU extends DrawingMLObject{

}
