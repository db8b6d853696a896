/*
 * A container that the animate, color, effect, rotation, scale and command behavior containers
 * return from getBehaviorData. Each of its getters returns the first child of one class:
 * attributes, target element, attribute list or attribute name list.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

public class BRCommonBehaviorData extends BinaryContainer {

	public BRCommonBehaviorData(BinaryRecordHeader rHeader) {
		super(rHeader);
	}

	public BRCommonBehaviorDataAttributes getAttributes() {
		return getFirstChild(BRCommonBehaviorDataAttributes.class);
	}

	public BRTimeTargetElement getTargetElement() {
		return getFirstChild(BRTimeTargetElement.class);
	}

	public BRAttributeList getAttributeList() {
		return getFirstChild(BRAttributeList.class);
	}

	public BRBehaviorAttributeNameList getAttributeNameList() {
		return getFirstChild(BRBehaviorAttributeNameList.class);
	}
}
