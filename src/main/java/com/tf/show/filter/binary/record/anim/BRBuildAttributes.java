/*
 * A build atom of four signed ints in Member order 0 to 3. groupID and tgtID sit between the
 * positionally named fields _a and _d.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

public class BRBuildAttributes extends BinaryAtom {

	public BRBuildAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.SInt _a;

	@Member(1)
	public BinaryField.SInt groupID;

	@Member(2)
	public BinaryField.SInt tgtID;

	@Member(3)
	public BinaryField.SInt _d;
}
