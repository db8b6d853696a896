package com.tf.drawing.openxml.vml.im;

import com.tf.awt.Rectangle;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;

/**
 * Receives the shapes, client bounds and pictures built while VML is parsed.
 */
public interface VMLCallback {

	/**
	 * add a new shape into the shape tree
	 * @param shape a new shape
	 * @param type the type of new shape
	 */
	public void startShape(IShape shape, int type);

	/**
	 * put the given shape into the parent shape
	 * @param shape a shape making as a child shape
	 */
	public void endShape(IShape shape);

	/**
	 * Create a client bounds using the given rectangle
	 */
	public IClientBounds createBounds(Rectangle rect, GroupShape parent);
	
	/**
	 * Add a picture and return its image id.
	 * @param fileName the picture file full path
	 * @return the image id
	 */
	public int addBlip(String fileName) throws Throwable;

	public void addTextbox();
}
