/*
 * A color animation atom laid out as a flag set followed by three colors, by, from and to, in the
 * order fixed by Member indices 0 to 3.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

public class BRAnimateColorBehaviorAttributes extends BinaryAtom {

	public BRAnimateColorBehaviorAttributes(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.FlagSet flags;
	
	@Member(1)
	public BinaryField.Color by;
	
	@Member(2)
	public BinaryField.Color from;
	
	@Member(3)
	public BinaryField.Color to;
}
