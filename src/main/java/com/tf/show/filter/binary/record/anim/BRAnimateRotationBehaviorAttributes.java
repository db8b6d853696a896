/*
 * A rotation animation atom laid out in Member order 0 to 4: a flag set, three floats named by,
 * from and to, and a final signed int.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

public class BRAnimateRotationBehaviorAttributes extends BinaryAtom {

	public BRAnimateRotationBehaviorAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.FlagSet flags;

	@Member(1)
	public BinaryField.Float by;

	@Member(2)
	public BinaryField.Float from;

	@Member(3)
	public BinaryField.Float to;

	@Member(4)
	public BinaryField.SInt _e;
}
