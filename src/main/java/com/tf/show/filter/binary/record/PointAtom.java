package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * This class describes an x-coordinate and a y-coordinate relative to
 * an internal coordinate system.<br>
 *	
 *	====================================
 *
 * * * * * * * * * * * * * * *<br>
 * struct Point <br>
 * { <br>
 *     x;   // an x-coordinate
 *     y;   // a y-coordinate
 * }<br>
 * * * * * * * * * * * * * * *<br><br> 
 */
public class PointAtom extends MAtom {
	public int x;
	public int y;
	
	public PointAtom(MHeader headerparam) {
		super(headerparam);
	}

	/**
	 * Header-less form, also used by clone.
	 */
	public PointAtom() {
		super(null);
	}
	
	public Object clone() {
		// The copy is built without a header. Only x and y are carried over.
		PointAtom a = new PointAtom();
		a.x = x;
		a.y = y;
		return a;
	}
}
