package com.tf.drawing.vml.parser;

/**
 * Names of the VML elements; each constant's text is the qualified name, such as "v:fill".
 */
public class XML {

	public enum Tag {
		v_shape, v_shapetype, v_group, v_rect, v_roundrect, v_oval, v_line, v_arc, v_curve,
		v_polyline, v_image, v_fill, v_stroke, v_shadow, v_imagedata, v_textpath, v_textbox,
		v_path, v_formulas, v_handles, o_lock;

		@Override
		public String toString() {
			return name().replaceFirst("_", ":");
		}
	}

	private XML() {
	}
}
