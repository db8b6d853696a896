/*
 * Contract for anything that holds shapes: it creates and finds shapes, issues shape IDs, supplies
 * background, scheme colors and solver, and links to its group container.
 */
package com.tf.drawing;

import com.tf.awt.Color;

public interface IDrawingContainer {

	public IShape getBackground();

	public void setBackground(IShape background);

	public IShape create(int shapeType, boolean isChild, boolean isGroup);

	public IShape findShape(long id);

	public Color getSchemeColor(int index);

	public IDrawingGroupContainer getDrawingGroupContainer();

	public IShapeList getShapeList();

	public long increaseLastShapeID();

	public int getLastShapeID();

	public SolverContainer getSolverContainer();
}
