package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ColorMappingOverride 
 * Use Slide Master Color Mapping
 */
public class DrawingMLCTColorMappingOverride extends DrawingMLObject{

}
