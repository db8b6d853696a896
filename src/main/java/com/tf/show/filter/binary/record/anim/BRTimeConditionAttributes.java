package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

/**
 * Binary atom record: the time condition atom: trigger object type, event, time node id and delay.
 */
public class BRTimeConditionAttributes extends BinaryAtom {

	public BRTimeConditionAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.SInt type;

	@Member(1)
	public BinaryField.SInt event;

	@Member(2)
	public BinaryField.SInt triggerNode;

	@Member(3)
	public BinaryField.Time delay;
}
