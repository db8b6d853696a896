/*
 * Base for simple-type tag handlers whose result type is an enum.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

public abstract class DrawingMLEnumulationTypeTagHandler<ObjectType extends Enum> extends DrawingMLSimpleTypeTagHandler<ObjectType> {

}
