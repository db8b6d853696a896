package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

/**
 * This interface generates the adjust handles of a figure.
 */
public interface IDrawingMLAdjustHandleGenerator {
}
