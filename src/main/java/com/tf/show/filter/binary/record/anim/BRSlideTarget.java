package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

/**
 * Binary atom record: the visual page atom: the slide as a target.
 */
public class BRSlideTarget extends BinaryAtom {

	public BRSlideTarget(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.SInt _a;
}
