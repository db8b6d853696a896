/*
 * An effect animation atom holding two signed int fields, flags and transition. The effect
 * behavior container exposes it through getAttributes, which returns the first such child.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

public class BRAnimateEffectBehaviorAttributes extends BinaryAtom {

	public BRAnimateEffectBehaviorAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.SInt flags;

	/**
	 * transition is the second member, read after flags at index 0.
	 */
	@Member(1)
	public BinaryField.SInt transition;
}
