/*
 * A container whose getAttributeNames returns its BRAnimVariant children as a list, the same
 * lookup BRAttributeList uses.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

import java.util.List;

public class BRBehaviorAttributeNameList extends BinaryContainer {

	public BRBehaviorAttributeNameList(BinaryRecordHeader rHeader) {
		super(rHeader);
	}

	public List<BRAnimVariant> getAttributeNames() {
		return getChildren(BRAnimVariant.class);
	}
}
