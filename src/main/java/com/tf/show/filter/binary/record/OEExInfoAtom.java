package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * OEExInfo information atom.<br>
 *
 * Holds a slide id and a text index.<br>
 */

public class OEExInfoAtom extends MAtom {
	public int slideId;
	public int textIndex;

	/**
	 * Constructor
	 * @param headerparam header
	 */
	public OEExInfoAtom(MHeader headerparam) {
		super(headerparam);
		// The length is fixed at 8 bytes, matching the two int fields.
		setLength(8);
	}
}
