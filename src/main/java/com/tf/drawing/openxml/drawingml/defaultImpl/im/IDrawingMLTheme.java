package com.tf.drawing.openxml.drawingml.defaultImpl.im;

/**
 * Interface for themes
 */
public interface IDrawingMLTheme extends IDrawingMLThemeCore {

}
