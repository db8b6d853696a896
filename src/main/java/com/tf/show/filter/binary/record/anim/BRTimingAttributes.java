package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

/**
 * Binary atom record: the time modifier atom: a repeat count, repeat duration, speed, acceleration, deceleration or auto reverse, picked by name.
 */
public class BRTimingAttributes extends BinaryAtom {

	public BRTimingAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.SInt name;

	@Member(1)
	public BinaryField.Float value;
}
