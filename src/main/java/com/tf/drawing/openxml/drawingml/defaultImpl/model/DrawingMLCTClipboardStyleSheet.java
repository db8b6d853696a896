package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ClipboardStyleSheet 
 * Clipboard Style Sheet
 */
public class DrawingMLCTClipboardStyleSheet extends DrawingMLObject{

}
