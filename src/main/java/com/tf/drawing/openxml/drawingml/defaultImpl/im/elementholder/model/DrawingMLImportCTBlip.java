/*
 * Gathers a blip's attributes and children during DrawingML import. Simple attributes, the
 * compression state and the relationship id of the embedded image, are written into a
 * DrawingMLCTBlip model made in the constructor. Child holders, the sequence choices and the
 * extension list, are not kept by this class; each is passed to the object linker with this holder
 * as the first argument.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBlip;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlipCompression;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRelationshipId;

public class DrawingMLImportCTBlip extends DrawingMLImportThemeObject<DrawingMLCTBlip>
		implements IDrawingMLImportCTBlip {

	/* constructors */
	public DrawingMLImportCTBlip(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		implObject = new DrawingMLCTBlip();
	}

	/**
	 * Each call forwards one choice to the linker at once, so when several are added the linker
	 * receives them in the order the calls are made.
	 */
	public void addCTBlipSequenceChoice(IDrawingMLImportCTBlipSequenceChoice blipSeqChoice) {
		getObjectLinker().mergeProperties(this, blipSeqChoice, null);
	}

	public void setCstate(DrawingMLSTBlipCompression cstate) {
		getImplObject().setCstate(cstate);
	}

	public void setEmbed(DrawingMLSTRelationshipId embed) {
		getImplObject().setEmbed(embed);
	}

	/**
	 * Same linker route as the sequence choices, with a null name, so only the holder's type sets
	 * the two apart.
	 */
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
		getObjectLinker().mergeProperties(this, extLst, null);
	}

}
