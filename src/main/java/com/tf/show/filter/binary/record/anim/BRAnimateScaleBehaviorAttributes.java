package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

public class BRAnimateScaleBehaviorAttributes extends BinaryAtom {

	public BRAnimateScaleBehaviorAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.FlagSet flags;

	/**
	 * by, from and to are points, placed between flags at index 0 and attribute4 at 4.
	 */
	@Member(1)
	public BinaryField.Point by;

	@Member(2)
	public BinaryField.Point from;

	@Member(3)
	public BinaryField.Point to;

	@Member(4)
	public BinaryField.SInt attribute4;
}
