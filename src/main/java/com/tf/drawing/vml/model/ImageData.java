/*
 * Holds the picture source of a shape and writes it as a v:imagedata element with one src
 * attribute.
 */
package com.tf.drawing.vml.model;

import com.tf.drawing.vml.parser.XML;

/**
 * v:imagedata: the picture of a shape.
 */
public class ImageData implements ShapeElement {

	protected String _src;

	public void setSrc(String src) {
		_src = src;
	}

	public String getSrc() {
		return _src;
	}

	public String toVml() {
		// No element is written without a source.
		return _src == null ? null : "<" + XML.Tag.v_imagedata + " src=\"" + _src + "\"/>";
	}

	@Override
	public String toString() {
		return "[ImageData:src=" + _src + "]";
	}
}
