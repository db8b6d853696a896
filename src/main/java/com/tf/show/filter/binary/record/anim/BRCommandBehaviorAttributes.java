/*
 * A command atom whose propertiesUsed flag set at index 0 precedes the unsigned commandType at
 * index 1.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

public class BRCommandBehaviorAttributes extends BinaryAtom {

	public BRCommandBehaviorAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.FlagSet propertiesUsed;

	@Member(1)
	public BinaryField.UInt commandType;

}
