package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.Node;

/**
 * The axes of one chart group: one Axis child for each of the category (0), value (1) and series
 * (2) axes the group model holds.
 * Placements: 0 left, 1 bottom, 2 right, 3 top, 4 depth (see Axis.getAxisDirection).
 */
public class GroupOfAxis extends CompositeNode {

	public GroupOfAxis(Node model, AbstractNode parent) {
		super(model, parent);
	}

	public void loadChildren() {
		removeAll();
		ChartGroupDoc group = (ChartGroupDoc) getModel();
		for (byte type = 0; type <= 2; type++) {
			AxisDoc axisDoc = group.getAxisDoc(type);
			if (axisDoc != null) {
				addAndLoadChildren(new Axis(axisDoc, this));
			}
		}
		calcAxesPlacementDirection();
	}

	/**
	 * Sets each axis placement from its type, the bar direction of the group and whether the
	 * group is the secondary one.
	 */
	public void calcAxesPlacementDirection() {
		AxisGroup axisGroup = (AxisGroup) getParent();
		boolean horizontal = false;
		GroupOfChartFormat renders = axisGroup.getGroupOfRender();
		for (int i = 0; renders != null && i < renders.getChildCount(); i++) {
			if (((ChartFormat) renders.getChild(i)).isHorizontalBar()) {
				horizontal = true;
			}
		}
		boolean secondary = axisGroup.getAxisIndex() == 1;
		for (int i = 0; i < getChildCount(); i++) {
			Axis axis = (Axis) getChild(i);
			byte placement;
			switch (axis.getAxisType()) {
			case 0:
				placement = horizontal ? (byte) (secondary ? 2 : 0) : (byte) (secondary ? 3 : 1);
				break;
			case 1:
				placement = horizontal ? (byte) (secondary ? 3 : 1) : (byte) (secondary ? 2 : 0);
				break;
			default:
				placement = 4;
				break;
			}
			axis.setAxisPlacement(placement);
		}
	}

	public Axis getAxis(byte axisType) {
		for (int i = 0; i < getChildCount(); i++) {
			Axis axis = (Axis) getChild(i);
			if (axis != null && axis.getAxisType() == axisType) {
				return axis;
			}
		}
		return null;
	}

	public Axis getAxisByPlacement(byte placement) {
		for (int i = 0; i < getChildCount(); i++) {
			Axis axis = (Axis) getChild(i);
			if (axis != null && axis.getAxisPlacement() == placement) {
				return axis;
			}
		}
		return null;
	}

	/** The axis drawn along x (placement bottom or top). */
	public Axis getHorizontalAxis() {
		return getAxisByDirection((byte) 0);
	}

	/** The axis drawn along y (placement left or right). */
	public Axis getVerticalAxis() {
		return getAxisByDirection((byte) 1);
	}

	private Axis getAxisByDirection(byte direction) {
		for (int i = 0; i < getChildCount(); i++) {
			Axis axis = (Axis) getChild(i);
			if (axis != null && axis.getAxisDirection() == direction) {
				return axis;
			}
		}
		return null;
	}
}
