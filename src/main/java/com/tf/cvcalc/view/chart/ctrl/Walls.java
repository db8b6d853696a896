package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Shape;
import com.tf.awt.geom.Area;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.view.chart.WallsView;
import com.tf.cvcalc.view.chart.ctrl.chart3d.DrawingCube;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;

/**
 * The walls and floor shape node.
 * 
 */
public class Walls extends AbstractNode {

	/** track shape. */
	private Shape trackerShape;

	/** floor shape. */
	private Shape floorShape;

	/** side shape. */
	private Shape sideShape;

	/** whether the 3D chart uses 2D walls. */
	boolean use2DWalls = false;

	/**
	 * Constructor.
	 * @param parentP parent
	 * @param modelP model
	 */
	public Walls(Node parentP, AbstractNode modelP) {
		super(parentP, modelP);
		painter = new WallsView(this);
	}

	/**
	 * To get DrawingCube.
	 * 
	 * @return DrawingCube
	 */
	private DrawingCube getDrawingCube() {
		// Parent chain is Axis, then GroupOfAxis, then AxisGroup.
		CoordinatesSystem coordSystem = ((AxisGroup) getParent().getParent().getParent())
				.getCoordinatesSystem();
		DrawingCube cube = coordSystem.getDrawingCube();
		return cube;
	}

	/**
	 * To check whether axis is horizontal.
	 * 
	 * @return boolean
	 */
	private boolean isAxisHorizontal() {
		return ((Axis) getParent()).getAxisDirection() == 0;
	}

	/**
	 * To calculate positions of walls.
	 */
	public void calcWallsPosition() {
		// Re-read every call, so the 2D-walls setting follows the chart's current state.
		use2DWalls = ((AxisGroup) getParent().getParent().getParent()).is3DChartHas2DWalls();
		// floor
		if (getAxisType() == 0 && !use2DWalls) {
			floorShape = getDrawingCube().getFloorShape(isAxisHorizontal());
			trackerShape = floorShape;
			// side wall and background wall
		} else if (getAxisType() == 1 && !use2DWalls) {
			// Axis type 1 draws the side wall and background wall; the tracker covers both.
			floorShape = getDrawingCube().getSideWallShape(isAxisHorizontal());
			sideShape = getDrawingCube().getBackgroundWallShape();
			Area floorArea = new Area(floorShape);
			floorArea.add(new Area(sideShape));
			trackerShape = floorArea;
			// 2D walls.
		} else if (getAxisType() == 1 && use2DWalls) {
			floorShape = getDrawingCube().getBackgroundWallShape(true);
			trackerShape = floorShape;
		}
	}

	/**
	 * To get Axis Type.
	 * @return byte
	 */
	public byte getAxisType() {
		Axis parent = (Axis) getParent();
		return parent.getAxisType();
	}

	/**
	 * To get floor shape.
	 * @return Shape
	 * @see com.tf.cvcalc.view.chart.ctrl.Walls#floorShape
	 */
	public Shape getFloorShape() {
		return floorShape;
	}

	/**
	 * To get pair axis.
	 * @return AxisDoc
	 */
	public AxisDoc getPairAxisDoc() {
		AxisDoc axisDoc = null;
		// Returns the other axis of the pair; any other type gives null.
		if (getAxisType() == 0) {
			GroupOfAxis axisGroup = (GroupOfAxis) getParent().getParent();
			Axis axis = axisGroup.getAxis((byte) 1);
			axisDoc = (AxisDoc) axis.getModel();
		} else if (getAxisType() == 1) {
			GroupOfAxis axisGroup = (GroupOfAxis) getParent().getParent();
			Axis axis = axisGroup.getAxis((byte) 0);
			axisDoc = (AxisDoc) axis.getModel();
		}
		return axisDoc;
	}

	/**
	 * To get side shape.
	 * @return Shape
	 * @see com.tf.cvcalc.view.chart.ctrl.Walls#sideShape
	 */
	public Shape getSideShape() {
		return sideShape;
	}

	/**
	 * to check if 2D wall.
	 * @return boolean
	 * @see com.tf.cvcalc.view.chart.ctrl.Walls#use2DWalls
	 */
	public boolean isUse2DWalls() {
		return use2DWalls;
	}
}
