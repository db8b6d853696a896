/*
 * Adds to IDrawingContainer an object-ID lookup by long key, column-based clusters kept in a
 * SortedSet, and row updates.
 */
package com.tf.cvcalc.base;

import com.tf.drawing.IDrawingContainer;

import java.util.SortedSet;

public interface ICalcDrawingContainer extends IDrawingContainer {
	public int getObjectID(long key);
	public SortedSet<Integer> getClusters();
	public void addCluster(int column);
	public void update(int row);
}
