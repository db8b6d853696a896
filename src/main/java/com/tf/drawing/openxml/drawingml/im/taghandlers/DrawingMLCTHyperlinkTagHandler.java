/*
 * Reads a hyperlink element. start creates the model object and copies its relationship id and
 * seven more attributes. getNewHandler accepts one snd child, parsed by an embedded-audio handler,
 * and one extLst child, parsed by an extension-list handler. notifyElementEnd stores each of these
 * results when its child ends.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmbeddedWAVAudioFile;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceId;

import org.xml.sax.Attributes;

/**
 * <a:hlinkClick>
 * </a:hlinkClick>
 *  <a:hlinkMouseOver>
 * </a:hlinkMouseOver>
 *      hyperlink tag handler
 * <complexType name="CT_Hyperlink">
 * </complexType>
 */
public class DrawingMLCTHyperlinkTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTHyperlink> {
	/**
	 * Each flag turns true when its child name first gets a handler. A repeated snd or extLst then
	 * gets null.
	 */
	private boolean isReadSnd = false;
	private boolean isReadExtLst = false;


	public DrawingMLCTHyperlinkTagHandler(IDrawingMLImportObjectFactory iutils) {
		super(iutils);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler result = null;
		// Names other than snd and extLst return null.
		if ((name.compareTo("snd") == 0) && (isReadSnd == false)) { // element
			result = new DrawingMLCTEmbeddedWAVAudioFileTagHandler(getFactory());
			result.setParent(this);
			isReadSnd = true;
		} else if ((name.compareTo("extLst") == 0) && (isReadExtLst == false)) { // element
			result = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
			result.setParent(this);
			isReadExtLst = true;
		}
		return result;
	}


	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler handler) {
		// The casts match the handler types chosen for each name in getNewHandler.
		if ((name.compareTo("snd") == 0)) { // element
			object.setSnd((IDrawingMLImportCTEmbeddedWAVAudioFile) handler.getObject());
		}
		if ((name.compareTo("extLst") == 0)) { // element
			object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) handler.getObject());
		}
	}


	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		// element
		object = getFactory().createCTHyperlink();
        // The relationship id is looked up by namespace URI and local name, so it is found
        // whatever prefix the document binds to that namespace. It is converted through
        // ReferenceId.paresReferenceId.
        String rId = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        if (rId != null)
        	object.setRid(ReferenceId.paresReferenceId(rId));
        // rId is reused to hold each later attribute value in turn. invalidUrl, action, tgtFrame
        // and tooltip are copied as strings.
        rId = attributes.getValue("invalidUrl");
        if (rId != null) // att
        	object.setInvalidUrl(rId);
        rId = attributes.getValue("action");
        if (rId != null) // att
        	object.setAction(rId);
        rId = attributes.getValue("tgtFrame");
        if (rId != null) // att
        	object.setTgtFrame(rId);
        rId = attributes.getValue("tooltip");
        if (rId != null) // att
        	object.setTooltip(rId);
        // history, highlightClick and endSnd go through stringToBoolean, and each setter runs only
        // when its attribute is present.
        rId = attributes.getValue("history");
        if (rId != null) // att
        	object.setHistory(stringToBoolean(rId));
        rId = attributes.getValue("highlightClick");
        if (rId != null) // att
        	object.setHighlightClick(stringToBoolean(rId));
        rId = attributes.getValue("endSnd");
        if (rId != null) // att
        	object.setEndSnd(stringToBoolean(rId));
	}

}
