/*
 * A paragraph build atom that mixes field types in Member order 0 to 6: a signed int buildType, an
 * unsigned buildLevel, four Byte fields including reverse and animateBackground, and a final
 * signed int.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

public class BRBuildParagraphAttributes extends BinaryAtom {

	public BRBuildParagraphAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.SInt buildType;

	@Member(1)
	public BinaryField.UInt buildLevel;

	@Member(2)
	public BinaryField.Byte _c;

	@Member(3)
	public BinaryField.Byte reverse;

	@Member(4)
	public BinaryField.Byte animateBackground;

	@Member(5)
	public BinaryField.Byte _f;

	@Member(6)
	public BinaryField.SInt _g;

}
