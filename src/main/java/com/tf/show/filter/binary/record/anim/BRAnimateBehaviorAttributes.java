package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

public class BRAnimateBehaviorAttributes extends BinaryAtom {
	
	public BRAnimateBehaviorAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.SInt calculationMode;
	
	/**
	 * attribute1 sits between calculationMode and valueType; its index must stay 1 to keep the order.
	 */
	@Member(1)
	public BinaryField.SInt attribute1;
	
	@Member(2)
	public BinaryField.SInt valueType;
}
