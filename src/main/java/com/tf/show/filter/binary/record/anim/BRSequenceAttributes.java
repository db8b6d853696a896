package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

/**
 * Binary atom record: the time sequence data atom; _e flags which of concurrent (1), next action (2) and previous action (4) are set.
 */
public class BRSequenceAttributes extends BinaryAtom {

	public BRSequenceAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.Bool concurrent;

	@Member(1)
	public BinaryField.SInt nextAction;

	@Member(2)
	public BinaryField.SInt _c;

	@Member(3)
	public BinaryField.SInt _d;

	@Member(4)
	public BinaryField.SInt _e;
}
