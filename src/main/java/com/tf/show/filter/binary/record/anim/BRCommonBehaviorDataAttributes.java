/*
 * The attribute atom of common behavior data, returned by BRCommonBehaviorData.getAttributes. It
 * is made of four signed ints in Member order: flags, additive, accumulate and transformType.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

public class BRCommonBehaviorDataAttributes extends BinaryAtom {

	public BRCommonBehaviorDataAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.SInt flags;

	@Member(1)
	public BinaryField.SInt additive;

	@Member(2)
	public BinaryField.SInt accumulate;

	@Member(3)
	public BinaryField.SInt transformType;

}
