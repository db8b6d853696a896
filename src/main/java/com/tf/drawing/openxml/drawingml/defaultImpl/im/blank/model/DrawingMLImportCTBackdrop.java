package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackdrop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTVector3D;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTBackdrop extends DrawingMLImportObject implements IDrawingMLImportCTBackdrop {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTBackdrop(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		// The base class receives the factory and linker, and this class keeps no fields.
		// setAnchor, setNorm, setUp and setExtLst each discard their argument unread. Null is
		// accepted for every one, the order of calls does not matter, and no part of the backdrop
		// is retained on this object.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackdrop
	 * #setAnchor
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint3D)
	 */
	public void setAnchor(IDrawingMLImportCTPoint3D v) {
		// DO NOTHING
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackdrop
	 * #setExtLst
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList
	 * )
	 */
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList v) {
		// DO NOTHING
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackdrop
	 * #setNorm
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTVector3D)
	 */
	public void setNorm(IDrawingMLImportCTVector3D v) {
		// DO NOTHING
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackdrop
	 * #setUp
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTVector3D)
	 */
	public void setUp(IDrawingMLImportCTVector3D v) {
		// DO NOTHING
	}
}
