package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

/**
 * Binary atom record: the visual shape atom: the shape, text range or sound an effect targets.
 */
public class BRShapeTarget extends BinaryAtom {

	public BRShapeTarget(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.SInt type;

	@Member(1)
	public BinaryField.SInt refType;

	@Member(2)
	public BinaryField.UInt shapeID;

	@Member(3)
	public BinaryField.SInt data0;

	@Member(4)
	public BinaryField.SInt data1;
}
