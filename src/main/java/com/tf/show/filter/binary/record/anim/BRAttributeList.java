/*
 * A container whose getAttributes returns its BRAnimVariant children as a list.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

import java.util.List;

public class BRAttributeList extends BinaryContainer {

	public BRAttributeList(BinaryRecordHeader rHeader) {
		super(rHeader);
	}

	public List<BRAnimVariant> getAttributes() {
		return getChildren(BRAnimVariant.class);
	}
}
