/*
 * Import holder for an embedded WAV audio reference: the built-in flag, name and embed reference
 * are each copied straight onto the model object from getImplObject, and the object linker is not
 * used.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEmbeddedWAVAudioFile;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmbeddedWAVAudioFile;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceEmbeded;

public class DrawingMLImportCTEmbeddedWAVAudioFile extends
		DrawingMLImportThemeObject<DrawingMLCTEmbeddedWAVAudioFile> implements
		IDrawingMLImportCTEmbeddedWAVAudioFile {

	public DrawingMLImportCTEmbeddedWAVAudioFile(
			IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		this.implObject = new DrawingMLCTEmbeddedWAVAudioFile();
	}

	@Override
	public void setBuiltIn(Boolean builtIn) {
		// builtIn is a boxed Boolean, so a null is passed through to the model unchanged, separate
		// from true or false.
		this.getImplObject().setBuiltIn(builtIn);
	}

	@Override
	public void setName(String name) {
		this.getImplObject().setName(name);
	}

	@Override
	public void setRembed(ReferenceEmbeded rembed) {
		this.getImplObject().setRembed(rembed);
	}

}
