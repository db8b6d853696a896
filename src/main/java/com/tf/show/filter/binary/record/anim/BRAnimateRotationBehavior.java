/*
 * A rotation animation container. getAttributes and getBehaviorData return the first rotation
 * attribute atom and the first common behavior data container among its children.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

public class BRAnimateRotationBehavior extends BinaryContainer {

	public BRAnimateRotationBehavior(BinaryRecordHeader rHeader) {
		super(rHeader);
	}

	public BRAnimateRotationBehaviorAttributes getAttributes() {
		return getFirstChild(BRAnimateRotationBehaviorAttributes.class);
	}

	public BRCommonBehaviorData getBehaviorData() {
		return getFirstChild(BRCommonBehaviorData.class);
	}
}
