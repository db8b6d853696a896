/*
 * Declares no members and adds nothing beyond its DrawingMLObject supertype.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGTextGeometry extends DrawingMLObject
{
}
