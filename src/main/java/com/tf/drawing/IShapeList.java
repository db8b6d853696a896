/*
 * Ordered list of shapes with index access, lookup, removal and registration of change listeners.
 */
package com.tf.drawing;

public interface IShapeList {

	public void addShapeListChangeListener(ShapeListChangeListener listener);

	public void add(IShape shape);

	public void add(int index, IShape shape);

	public IShape get(int index);

	public int indexOf(IShape shape);

	public boolean remove(IShape shape);

	public int size();

}
