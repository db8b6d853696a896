package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

/**
 * Binary atom record: the time animation value atom: the time of a key value, in tenths of a percent of the duration.
 */
public class BRTimeAnimateValue extends BinaryAtom {

	public BRTimeAnimateValue(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.UInt time;
}
