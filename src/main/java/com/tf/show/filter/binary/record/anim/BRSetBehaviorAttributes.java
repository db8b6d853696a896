package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

/**
 * Binary atom record: the time set behavior atom; _a flags whether the to value is set.
 */
public class BRSetBehaviorAttributes extends BinaryAtom {

	public BRSetBehaviorAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.SInt _a;

	@Member(1)
	public BinaryField.SInt _b;
}
