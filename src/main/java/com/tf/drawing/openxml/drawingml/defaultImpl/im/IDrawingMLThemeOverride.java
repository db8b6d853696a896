/*
 * Theme override type; declares no members beyond IDrawingMLThemeCore.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im;

public interface IDrawingMLThemeOverride extends IDrawingMLThemeCore {
}
