/*
 * Base class that keeps the import object factory and linker passed to its constructor and hands
 * them to subclasses through protected getters; neither value is checked for null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;

/**
 * @see IDrawingMLImportObjectFactory
 * @see IDrawingMLImportObjectLinker
 *
 */
public class DrawingMLImportObject
{
	private IDrawingMLImportObjectFactory objectFactory = null;
	private IDrawingMLImportObjectLinker objectLinker = null;

	/**
	 * @return the objectFactory
	 */
	protected IDrawingMLImportObjectFactory getObjectFactory()
	{
		return objectFactory;
	}

	/**
	 * @return the linker
	 */
	protected IDrawingMLImportObjectLinker getObjectLinker()
	{
		return objectLinker;
	}

	public DrawingMLImportObject( IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker)
	{
		this.objectFactory = objectFactory;
		this.objectLinker = objectLinker;
	}
}
