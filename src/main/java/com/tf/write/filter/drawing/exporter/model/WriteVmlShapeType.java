/*
 * Extends the VML shape type, but getAttribute and both client hooks throw AbstractMethodError
 * whenever they are called.
 */
package com.tf.write.filter.drawing.exporter.model;

import com.tf.drawing.vml.model.VmlShapeType;

public class WriteVmlShapeType extends VmlShapeType {

	protected String getAttribute() {
		throw new AbstractMethodError();
	}

	protected String getClientAttribute() {
		throw new AbstractMethodError();
	}

	protected String getClientElement() {
		throw new AbstractMethodError();
	}

}
