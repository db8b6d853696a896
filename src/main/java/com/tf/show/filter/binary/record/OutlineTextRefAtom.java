package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**====================================<br>
 * 
 * Element type<br>
 * <br><br>
 * * * * * * * * * * * * * * *<br>
 * struct OutlineTextRefAtom ;<br>
 *	{<br>
 *	    MBChar index ;<br>
 *	};<br>
 *	<br>
 * <br>
 * * * * * * * * * * * * * * *<br>
 * <br> 
 * The index of the text that is referred to in this link.<br> 
 */
public class OutlineTextRefAtom extends MAtom {
	public int index;
	
	public OutlineTextRefAtom(MHeader headerparam) {
		super(headerparam);
	}

	/**
	 * Header-less form. clone calls getHeader().clone(), so it requires a header to be present.
	 */
	public OutlineTextRefAtom() {
		super(null);
	}
	
	public Object clone() {
		// The copy gets a cloned header and the same index.
		OutlineTextRefAtom a = new OutlineTextRefAtom((MHeader)getHeader().clone());
		a.index = index;
		return a;
	}

}
