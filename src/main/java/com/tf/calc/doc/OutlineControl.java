/*
 * Sheet outline control whose constructor just hands the sheet to the base class.
 */
package com.tf.calc.doc;

import com.tf.cvcalc.doc.CVOutlineControl;
import com.tf.cvcalc.doc.CVSheet;

public class OutlineControl extends CVOutlineControl {
	public OutlineControl(CVSheet _sheet) {
		super(_sheet);
	}
	
	private class Mergger {
		
	}
}
