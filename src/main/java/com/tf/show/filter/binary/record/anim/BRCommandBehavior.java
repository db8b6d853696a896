/*
 * A command animation container. It exposes its first common behavior data, its first command
 * attribute atom, and through getCommand its first BRAnimVariant child as the command.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

public class BRCommandBehavior extends BinaryContainer {

	public BRCommandBehavior(BinaryRecordHeader rHeader) {
		super(rHeader);
	}

	public BRCommonBehaviorData getBehaviorData() {
		return getFirstChild(BRCommonBehaviorData.class);
	}

	public BRCommandBehaviorAttributes getAttributes() {
		return getFirstChild(BRCommandBehaviorAttributes.class);
	}

	public BRAnimVariant getCommand() {
		return getFirstChild(BRAnimVariant.class);
	}
}
