/*
 * A scale animation container. getAttributes and getBehaviorData return the first scale attribute
 * atom and the first common behavior data container among its children.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

public class BRAnimateScaleBehavior extends BinaryContainer {

	public BRAnimateScaleBehavior(BinaryRecordHeader rHeader) {
		super(rHeader);
	}

	public BRAnimateScaleBehaviorAttributes getAttributes() {
		return getFirstChild(BRAnimateScaleBehaviorAttributes.class);
	}

	public BRCommonBehaviorData getBehaviorData() {
		return getFirstChild(BRCommonBehaviorData.class);
	}
}
