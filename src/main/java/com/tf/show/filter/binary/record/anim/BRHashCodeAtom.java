package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

/**
 * Binary atom record: the hash code atom: the hash of the animation information.
 */
public class BRHashCodeAtom extends BinaryAtom {

	public BRHashCodeAtom(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.SInt value;
}
