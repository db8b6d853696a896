/*
 * Top-level holder that indexes drawing containers, finds shapes, and exposes the image store,
 * default properties and menu colors.
 */
package com.tf.drawing;

import java.util.Hashtable;

public interface IDrawingGroupContainer {

	public IDrawingContainer getDrawingContainer(int index);

    public IShape findShape(long id);

	public IBlipStore getBlipStore();

    public Hashtable getDefaultProperties();

    public SplitMenuColors getSplitMenuColors();

}
