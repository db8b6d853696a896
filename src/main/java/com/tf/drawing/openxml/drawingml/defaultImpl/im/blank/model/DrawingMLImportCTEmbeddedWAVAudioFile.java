/*
 * Receives the built-in flag, name and embedded reference of a WAV audio file during DrawingML
 * import, and all three setters have empty bodies. None of these values is kept, and the class
 * declares no fields. Calls in any order, repeats or null arguments leave the object as
 * constructed.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmbeddedWAVAudioFile;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceEmbeded;

/**
 * Because setRembed keeps nothing, the embedded reference is never looked up or followed from
 * here, and no audio data is read through this object.
 */
public class DrawingMLImportCTEmbeddedWAVAudioFile extends DrawingMLImportObject implements IDrawingMLImportCTEmbeddedWAVAudioFile {

	/**
	 * The factory and linker are passed to the superclass and are not used by the empty setters.
	 */
	public DrawingMLImportCTEmbeddedWAVAudioFile(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmbeddedWAVAudioFile#setBuiltIn(java.lang.Boolean)
	 */
	// ignore all
	@Override
	public void setBuiltIn(Boolean value) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmbeddedWAVAudioFile#setName(java.lang.String)
	 */
	@Override
	public void setName(String value) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmbeddedWAVAudioFile#setRembed(com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceEmbeded)
	 */
	@Override
	public void setRembed(ReferenceEmbeded value) {
	}

}
