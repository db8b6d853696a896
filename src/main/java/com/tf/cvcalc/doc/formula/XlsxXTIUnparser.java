/*
 * Subclass whose constructor passes a null book to XTIUnparser.
 */
package com.tf.cvcalc.doc.formula;

public class XlsxXTIUnparser extends XTIUnparser {

	protected XlsxXTIUnparser() {
		super(null);
	}

}
