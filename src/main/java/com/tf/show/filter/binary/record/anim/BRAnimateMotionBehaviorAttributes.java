package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

public class BRAnimateMotionBehaviorAttributes extends BinaryAtom {

	public BRAnimateMotionBehaviorAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.SInt _a;

	@Member(1)
	public BinaryField.SInt _b;

	@Member(2)
	public BinaryField.SInt _c;

	@Member(3)
	public BinaryField.SInt _d;

	@Member(4)
	public BinaryField.SInt _e;

	@Member(5)
	public BinaryField.SInt _f;

	@Member(6)
	public BinaryField.SInt _g;

	/**
	 * origin is the eighth member; the seven fields before it keep indexes 0 to 6 so it stays at
	 * 7.
	 */
	@Member(7)
	public BinaryField.SInt origin;
}
