/*
 * Gives a VML model's drawing shape and its text box, if any.
 */
package com.tf.write.filter.drawing;

import com.tf.drawing.IShape;
import com.tf.write.filter.xmlmodel.vml.V_textbox;

public interface IVmlModel {

	IShape getShape();

	V_textbox get_textbox();
}
