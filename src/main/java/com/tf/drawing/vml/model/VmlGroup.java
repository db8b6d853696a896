/*
 * Writes a v:group element with its core attributes, then each member's own XML in the order
 * added, recursing into nested groups.
 */
package com.tf.drawing.vml.model;

import java.util.ArrayList;
import java.util.List;

import com.tf.drawing.IShape;
import com.tf.drawing.vml.parser.XML;

/**
 * v:group: a group and its members, in order.
 */
public class VmlGroup extends AbstractVmlObject {

	private List<AbstractVmlObject> members = new ArrayList<AbstractVmlObject>();

	public VmlGroup(IShape shape) {
		super(shape);
	}

	public void addGroupElement(AbstractVmlObject member) {
		// Null members are dropped rather than written.
		if (member != null)
			members.add(member);
	}

	public AbstractVmlObject[] getGroupElements() {
		// Returns a copy, so changing the array does not change the group.
		return members.toArray(new AbstractVmlObject[members.size()]);
	}

	@Override
	public String exportXML() {
		StringBuilder sb = new StringBuilder("<" + XML.Tag.v_group);
		sb.append(getCoreAttrs().toVml()).append('>');
		for (AbstractVmlObject m : members)
			sb.append(m.exportXML());
		return sb.append("</" + XML.Tag.v_group + ">").toString();
	}
}
