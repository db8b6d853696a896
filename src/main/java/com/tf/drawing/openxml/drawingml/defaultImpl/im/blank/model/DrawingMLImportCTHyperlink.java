/*
 * Accepts the attributes of a DrawingML hyperlink during import and keeps none of them, because
 * each of the ten setters has an empty body. These cover the action, target frame, tooltip,
 * invalid URL, relationship id, sound, the end-sound, history and highlight flags, and the
 * extension list. No field is declared, so nothing set here can be read back, and null or repeated
 * arguments have no effect.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmbeddedWAVAudioFile;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceId;

public class DrawingMLImportCTHyperlink extends DrawingMLImportObject implements IDrawingMLImportCTHyperlink {

	/**
	 * Passes the factory and linker unchanged to the base class constructor.
	 */
	public DrawingMLImportCTHyperlink(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setAction(String val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setEndSnd(Boolean es) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setHighlightClick(Boolean hc) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setHistory(Boolean history) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setInvalidUrl(String val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setRid(ReferenceId r) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setSnd(IDrawingMLImportCTEmbeddedWAVAudioFile snd) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTgtFrame(String val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTooltip(String val) {
	}
}
