/*
 * Atom record with no fields or behaviour of its own beyond what MAtom provides.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class FontEmbedData extends MAtom {

	public FontEmbedData(MHeader header) {
		super(header);
	}
}
