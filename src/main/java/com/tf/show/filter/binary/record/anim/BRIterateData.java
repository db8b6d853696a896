package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

/**
 * Binary atom record: the time iterate data atom; flags tell which of the other members are set.
 */
public class BRIterateData extends BinaryAtom {

	public BRIterateData(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.Float interval;

	@Member(1)
	public BinaryField.SInt type;

	@Member(2)
	public BinaryField.SInt direction;

	@Member(3)
	public BinaryField.SInt intervalType;

	@Member(4)
	public BinaryField.FlagSet flags;
}
