package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * This atom record specifies a slide layout.<br>
 *	
 *	====================================
 * * * * * * * * * * * * * * *<br>
 * struct SSlideLayoutAtom<br>
 * {<br>
 * 		geom;<br>
 * 		placeholderId[8];<br>
 * }<br>
 * <br>
 * * * * * * * * * * * * * * *<br>
 */

public class SSlideLayoutAtom extends MAtom {

	public int Geom;
	public short[] PlaceHolderId;

	/**
	 * @param headerparam MHeader
	 */
	public SSlideLayoutAtom(MHeader headerparam) {
		// PlaceHolderId is not allocated here, so it stays null until assigned.
		super(headerparam);
	}

	public Object clone() {
		SSlideLayoutAtom a = new SSlideLayoutAtom((MHeader) getHeader().clone());
		a.Geom = this.Geom;
		
		// Always copies exactly 8 entries, so the source array must hold at least 8. Any extra
		// entries are dropped.
		a.PlaceHolderId = new short[8];
		for(int i=0;i<8;i++) {
			a.PlaceHolderId[i] = this.PlaceHolderId[i];
		}
		return a;
	}
	
}
