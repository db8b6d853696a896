/*
 * Converts a drawing shape into VML XML text. exportXML builds either a group tree or a single
 * shape object and asks it for its XML. Groups are walked depth first: each nested group is
 * created by getGroup, filled recursively and then added to its parent, while leaf shapes go
 * through createShapeObject. That method maps the shape type onto one of the abstract factory
 * methods that subclasses implement.
 */
package com.tf.drawing.vml.export;

import com.tf.drawing.DrawingConstant;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.vml.model.AbstractVmlObject;
import com.tf.drawing.vml.model.VmlGroup;
import com.tf.drawing.vml.model.VmlShapeObject;

public abstract class VmlExporter implements DrawingConstant {
	private IShape model;

	public VmlExporter(IShape shape) {
		model = shape;
	}

	/**
	 * The cast holds because exportXML calls this only when the model is a GroupShape.
	 */
	private AbstractVmlObject getGroup() {
		VmlGroup group = getGroup(model);
		GroupShape gp = (GroupShape) model;
		return getGroupObj(gp, group);
	}

	/**
	 * Children are added in shape-list order. A nested group is filled completely before it is
	 * attached to its parent.
	 */
	private VmlGroup getGroupObj(GroupShape gp, VmlGroup group) {
		IShapeList shapeList = gp.getShapeList();
		for (int i = 0; i < shapeList.size(); i++) {
			IShape child = shapeList.get(i);
			if (child instanceof GroupShape) {
				VmlGroup childIns = getGroup(child);
				GroupShape g = (GroupShape) child;
				childIns = getGroupObj(g, childIns);
				group.addGroupElement(childIns);
			} else {
				AbstractVmlObject chObj = createShapeObject(child);
				group.addGroupElement(chObj);
			}
		}

		return group;
	}

	/**
	 * Types 1, 2, 3 and 20 have dedicated builders, and every other type falls through to
	 * getShape.
	 */
	protected VmlShapeObject createShapeObject(IShape child) {
		VmlShapeObject chObj;
		switch (child.getShapeType()) {
		case 1: // rectangle
			chObj = getRect(child);
			break;
		case 2: // round rectangle
			chObj = getRoundRect(child);
			break;
		case 3: // oval
			chObj = getOval(child);
			break;
		case 20: // line
			chObj = getLine(child);
			break;
		default:
			chObj = getShape(child);
		}
		return chObj;
	}

	protected abstract VmlShapeObject getLine(IShape child);

	protected abstract VmlShapeObject getRect(IShape child);

	protected abstract VmlShapeObject getOval(IShape child);

	protected abstract VmlShapeObject getRoundRect(IShape child);

	protected abstract VmlShapeObject getShape(IShape child);

	protected abstract VmlGroup getGroup(IShape child);

	public String exportXML() {
		AbstractVmlObject shapeObj;
		if (model instanceof GroupShape) {
			shapeObj = getGroup();
		} else {
			shapeObj = createShapeObject(model);
		}
		// A null result yields fixed placeholder text instead of an exception.
		return (shapeObj == null) ? "shapeObj is null" : shapeObj.exportXML();
	}

}
