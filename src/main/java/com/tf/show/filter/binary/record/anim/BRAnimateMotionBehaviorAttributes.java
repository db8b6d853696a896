/*
 * A motion animation atom of eight signed ints in Member order 0 to 7. The first seven have only
 * positional names, and the last is origin.
 */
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
	public BinaryField.SInt attribute0;

	@Member(1)
	public BinaryField.SInt attribute1;

	@Member(2)
	public BinaryField.SInt attribute2;

	@Member(3)
	public BinaryField.SInt attribute3;

	@Member(4)
	public BinaryField.SInt attribute4;

	@Member(5)
	public BinaryField.SInt attribute5;

	@Member(6)
	public BinaryField.SInt attribute6;

	/**
	 * origin sits last at index 7; changing any index moves that field within the layout.
	 */
	@Member(7)
	public BinaryField.SInt origin;
}
