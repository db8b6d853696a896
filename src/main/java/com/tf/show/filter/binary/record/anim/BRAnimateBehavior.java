/*
 * A container for an animate behavior. Each getter returns the first child of one record class:
 * the animated value list, the attribute atom or the common behavior data.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

public class BRAnimateBehavior extends BinaryContainer {

	public BRAnimateBehavior(BinaryRecordHeader rHeader) {
		super(rHeader);
	}
	
	public BRTimeAnimateValueList getAnimatedValueList() {
		return getFirstChild(BRTimeAnimateValueList.class);
	}
	
	public BRAnimateBehaviorAttributes getAttributes() {
		return getFirstChild(BRAnimateBehaviorAttributes.class);
	}
	
	public BRCommonBehaviorData getBehaviorData() {
		return getFirstChild(BRCommonBehaviorData.class);
	}
}
