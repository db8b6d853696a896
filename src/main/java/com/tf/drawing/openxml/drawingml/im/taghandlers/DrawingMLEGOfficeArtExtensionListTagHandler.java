/*
 * Collects the extension entries of a DrawingML extension list. start creates an
 * IDrawingMLImportEGOfficeArtExtensionList from the factory. Each ext child gets its own
 * parent-linked handler from getNewHandler, and notifyElementEnd hands each finished extension
 * object to addExt as its element ends.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtension;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGOfficeArtExtensionListTagHandler extends
        DrawingMLElementContainerTagHandler<IDrawingMLImportEGOfficeArtExtensionList> {

    public DrawingMLEGOfficeArtExtensionListTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String localName) {

        DrawingMLCTOfficeArtExtensionTagHandler result = null;
        // There is no one-choice flag here: every ext element, however many, gets a new handler.
        // Any other name returns null.
        if (localName.compareTo("ext") == 0) {
            result = new DrawingMLCTOfficeArtExtensionTagHandler(
                    this.getFactory());
            result.setParent(this);
        }

        return result;
    }

    @Override
    public void notifyElementEnd(String localName, DrawingMLTagHandler hanlder) {

        if (localName.compareTo("ext") == 0) {
            // Called once per ended ext, so the extensions are added in the order their elements
            // close.
            object.addExt((IDrawingMLImportCTOfficeArtExtension) hanlder.getObject());
        }

        super.notifyElementEnd(localName, hanlder);
    }

	@Override
    public void start(String tagName, Attributes attributes) {
        super.start(tagName, attributes);
        // Created after super.start. addExt needs it to exist before the first ext ends.
        object = getFactory().createEGOfficeArtExtensionList();
    }

}
