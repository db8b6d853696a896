/*
 * Declares no members; each model class shown here extends it directly.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLObject
{
}
