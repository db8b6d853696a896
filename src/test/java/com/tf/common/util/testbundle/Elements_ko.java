/*
 * Korean variant that overrides only MonthNames, so Eras has to come from Elements.
 */
package com.tf.common.util.testbundle;

import com.tf.common.util.TFListResourceBundle;

public class Elements_ko extends TFListResourceBundle {
	@Override
	public Object[][] getContents() {
		return new Object[][] { { "MonthNames", new String[] { "1월", "2월" } } };
	}
}
