/*
 * An IOException subtype with no message or cause, built only through its no-argument constructor.
 */
package com.tf.cvcalc.ctrl.filter;

import java.io.IOException;

public class TemplateFileOpenException extends IOException {

	public TemplateFileOpenException() {
		super();
	}
}
