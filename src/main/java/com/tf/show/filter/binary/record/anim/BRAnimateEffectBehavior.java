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
	 * getProgress looks up the first BRAnimVariant child; getFilter looks up the variant of
	 * instance 1, as the reader and writer keep the filter.
	 */
	public BRAnimVariant getProgress() {
		return getFirstChild(BRAnimVariant.class);
	}

	public BRCommonBehaviorData getBehaviorData() {
		return getFirstChild(BRCommonBehaviorData.class);
	}

	public BRAnimVariant getFilter() {
		for (BRAnimVariant variant : getChildren(BRAnimVariant.class)) {
			if (variant.getInstance() == 1)
				return variant;
		}
		return null;
	}

}
