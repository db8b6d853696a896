package com.tf.drawing.vml.model;

/**
 * A VML element that writes itself as XML.
 */
public interface VmlObject {

	String exportXML();
}
