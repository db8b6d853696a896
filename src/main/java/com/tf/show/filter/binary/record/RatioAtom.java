package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * Ratio information atom.<br>
 * 
 * This atom specifies a rational fraction.<br>
 *	
 *	====================================
 *
 * * * * * * * * * * * * * * *<br>
 * struct Ratio <br>
 * { <br>
 * Int32 numer; <br>
 * Int32 denom; <br>
 * }<br>
 * <br>
 * * * * * * * * * * * * * * *<br>
 */
public class RatioAtom extends MAtom {
	public int numer;
	public int denom;
	
	public RatioAtom(MHeader headerparam) {
		super(headerparam);
	}

	/**
	 * Header-less form, also used by clone.
	 */
	public RatioAtom() {
		super(null);
	}
	
	public Object clone() {
		// The copy is built without a header. Only numer and denom are carried over.
		RatioAtom a = new RatioAtom();
		a.numer = numer;
		a.denom = denom;
		return a;
	}
	
}
