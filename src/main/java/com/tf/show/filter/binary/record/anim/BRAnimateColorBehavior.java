/*
 * A color animation container. getAttributes and getBehaviorData each return the first child of
 * their record class, so later children of the same class are not reached.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

public class BRAnimateColorBehavior extends BinaryContainer {
	
	public BRAnimateColorBehavior(BinaryRecordHeader rHeader) {
		super(rHeader);
	}
	
	public BRAnimateColorBehaviorAttributes getAttributes() {
		return getFirstChild(BRAnimateColorBehaviorAttributes.class);
	}
	
	public BRCommonBehaviorData getBehaviorData() {
		return getFirstChild(BRCommonBehaviorData.class);
	}
}
