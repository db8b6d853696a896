/*
 * Base bundle for the TFResourceBundle tests, mapping two keys to String arrays with English month
 * names.
 */
package com.tf.common.util.testbundle;

import com.tf.common.util.TFListResourceBundle;

public class Elements extends TFListResourceBundle {
	@Override
	public Object[][] getContents() {
		return new Object[][] { { "MonthNames", new String[] { "January", "February" } }, { "Eras", new String[] { "BC", "AD" } } };
	}
}
