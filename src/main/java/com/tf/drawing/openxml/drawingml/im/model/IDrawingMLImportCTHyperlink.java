/*
 * Collects a link's relationship id, target details, tooltip, flags and an optional sound; the
 * relationship id arrives as a ReferenceId from the tag-handler base package rather than as a raw
 * string.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceId;

public interface IDrawingMLImportCTHyperlink extends IDrawingMLImportObject {
	public void setRid(ReferenceId rid);
	public void setInvalidUrl(String invalidUrl);
	public void setAction(String action);
	public void setTgtFrame(String tgtFrame);
	public void setTooltip(String tooltip);
	/**
	 * The three flags are boxed Boolean, so null can be passed for any of them.
	 */
	public void setHistory(Boolean history);
	public void setHighlightClick(Boolean highlightClick);
	public void setEndSnd(Boolean endSnd);
	public void setSnd(IDrawingMLImportCTEmbeddedWAVAudioFile snd);
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);
}
