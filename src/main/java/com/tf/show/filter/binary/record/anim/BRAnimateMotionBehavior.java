/*
 * A motion animation container. getAttributes returns the first motion attribute child, and
 * getPath returns the first BRAnimVariant child as the path.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

public class BRAnimateMotionBehavior extends BinaryContainer {

	public BRAnimateMotionBehavior(BinaryRecordHeader rHeader) {
		super(rHeader);
	}

	public BRAnimateMotionBehaviorAttributes getAttributes() {
		return getFirstChild(BRAnimateMotionBehaviorAttributes.class);
	}

	public BRAnimVariant getPath() {
		return getFirstChild(BRAnimVariant.class);
	}
}
