package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

public class BRAnimateEffectBehavior extends BinaryContainer {

	public BRAnimateEffectBehavior(BinaryRecordHeader rHeader) {
		super(rHeader);
	}

	public BRAnimateEffectBehaviorAttributes getAttributes() {
		return getFirstChild(BRAnimateEffectBehaviorAttributes.class);
	}

	/**
	 * getProgress and getFilter both look up the first BRAnimVariant child, so they return the
	 * same record.
	 */
	public BRAnimVariant getProgress() {
		return getFirstChild(BRAnimVariant.class);
	}

	public BRCommonBehaviorData getBehaviorData() {
		return getFirstChild(BRCommonBehaviorData.class);
	}

	public BRAnimVariant getFilter() {
		return getFirstChild(BRAnimVariant.class);
	}

}
