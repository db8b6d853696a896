package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A model object together with the name of the element it was read from, for choices whose
 * alternatives share one type.
 */
public class DrawingMLNamedObject extends DrawingMLObject {

	private String name;
	private Object object;

	public DrawingMLNamedObject(String name, Object object) {
		this.name = name;
		this.object = object;
	}

	public String getName() {
		return name;
	}

	public Object getObject() {
		return object;
	}
}
