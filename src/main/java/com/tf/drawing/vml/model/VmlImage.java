/*
 * Supplies the v:image element name and is built without a source shape.
 */
package com.tf.drawing.vml.model;

import com.tf.drawing.vml.parser.XML;

/**
 * v:image: a picture.
 */
public abstract class VmlImage extends VmlShapeObject {

	protected VmlImage() {
	}

	@Override
	protected String getTagName() {
		return XML.Tag.v_image.toString();
	}
}
