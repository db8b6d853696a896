/*
 * Holds a font description read during import in a DrawingMLCTTextFont model, and every setter
 * writes its value straight to that model. This type implements the interface that the character
 * property setters hand to the linker under the names latin, ea, cs and sym.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextFont;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPanose;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTypeface;

public class DrawingMLImportCTTextFont extends DrawingMLImportThemeObject<DrawingMLCTTextFont> implements IDrawingMLImportCTTextFont {

    public DrawingMLImportCTTextFont(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextFont();
    }


	/**
	 * Charset and pitch family use Byte, so values lie in the signed range -128 to 127 and null
	 * can mean an absent attribute; nothing here widens or masks them.
	 */
	@Override
	public void setCharset(Byte charset) {
		getImplObject().setCharset(charset);
	}

	@Override
	public void setPanose(DrawingMLSTPanose panose) {
		getImplObject().setPanose(panose);
	}

	@Override
	public void setPitchFamily(Byte pitchFamily) {
		getImplObject().setPitchFamily(pitchFamily);
	}

	@Override
	public void setTypeface(DrawingMLSTTextTypeface typeface) {
		getImplObject().setTypeface(typeface);
	}

}
