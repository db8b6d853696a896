/*
 * A binary atom made of a one-byte type followed by a byte array value.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

public class BRAnimVariant extends BinaryAtom {

	public BRAnimVariant(BinaryRecordHeader header) {
		super(header);
	}

	/**
	 * The Member indices set the field order: type at 0 comes before value at 1.
	 */
	@Member(0)
	public BinaryField.Byte type;

	@Member(1)
	public BinaryField.ByteArray value;
}
