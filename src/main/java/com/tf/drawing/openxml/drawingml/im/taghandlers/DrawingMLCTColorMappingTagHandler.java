/*
 * Builds a color mapping model object from one element and its attributes. start creates the
 * object through the factory, then fills each of twelve slots (bg1, tx1, bg2, tx2, accent1 to
 * accent6, hlink, folHlink) from the attribute of the same name when present, converting the text
 * with DrawingMLSTColorSchemeIndexTagHandler.createObjectFromString. For child elements,
 * getNewHandler hands out a handler only for the first extLst, with this handler as its parent,
 * and notifyElementEnd stores that child's finished object. start has to run before
 * notifyElementEnd because the model object only exists once start has created it.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMapping;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

import org.xml.sax.Attributes;

/**
 * CT_ColorMapping 
 * 
 */

public class DrawingMLCTColorMappingTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTColorMapping> {

    /**
     * Set when the first extLst child handler is handed out and never reset, so each later extLst
     * in the same element gets no handler and only the first one can reach the model.
     */
    private boolean isReadExtLst = false;

    /**
     * @param factory
     *            : factory to create object
     */
    public DrawingMLCTColorMappingTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String tagname) {
        DrawingMLTagHandler cth = null;
        // compareTo returning 0 means exact, case-sensitive equality, so "ExtLst" or any other tag
        // falls through and the method returns null.
        if (tagname.compareTo("extLst") == 0) {
            if (!isReadExtLst) {
                cth = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
                ((DrawingMLCTOfficeArtExtensionListTagHandler) cth).setParent(this);
                isReadExtLst = true;
            }
        }
        return cth;
    }

    @Override
    public void notifyElementEnd(String tagname, DrawingMLTagHandler cth_) {
        if (tagname.compareTo("extLst") == 0) {
            // The cast relies on the child being the extension list handler created in
            // getNewHandler, whose object is an extension list.
            object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) cth_.getObject());
        }
    }

    @Override
    public void start(String tagname, Attributes atts) {
        super.start(tagname, atts);
        // The model object is created here rather than in the constructor, so every setter call
        // below and in notifyElementEnd depends on start having run first.
        object = getFactory().createCTColorMapping();
        // SAX getValue returns null for an absent attribute, so a missing bg1 leaves that slot
        // unset instead of passing null to the converter; every block below follows the same
        // pattern.
        if (atts.getValue("bg1") != null) {
            object.setBg1(DrawingMLSTColorSchemeIndexTagHandler.createObjectFromString(atts
                    .getValue("bg1")));
        }
        if (atts.getValue("tx1") != null) {
            object.setTx1(DrawingMLSTColorSchemeIndexTagHandler.createObjectFromString(atts
                    .getValue("tx1")));
        }
        if (atts.getValue("bg2") != null) {
            object.setBg2(DrawingMLSTColorSchemeIndexTagHandler.createObjectFromString(atts
                    .getValue("bg2")));
        }
        if (atts.getValue("tx2") != null) {
            object.setTx2(DrawingMLSTColorSchemeIndexTagHandler.createObjectFromString(atts
                    .getValue("tx2")));
        }
        if (atts.getValue("accent1") != null) {
            object.setAccent1(DrawingMLSTColorSchemeIndexTagHandler.createObjectFromString(atts
                    .getValue("accent1")));
        }
        if (atts.getValue("accent2") != null) {
            object.setAccent2(DrawingMLSTColorSchemeIndexTagHandler.createObjectFromString(atts
                    .getValue("accent2")));
        }
        if (atts.getValue("accent3") != null) {
            object.setAccent3(DrawingMLSTColorSchemeIndexTagHandler.createObjectFromString(atts
                    .getValue("accent3")));
        }
        if (atts.getValue("accent4") != null) {
            object.setAccent4(DrawingMLSTColorSchemeIndexTagHandler.createObjectFromString(atts
                    .getValue("accent4")));
        }
        if (atts.getValue("accent5") != null) {
            object.setAccent5(DrawingMLSTColorSchemeIndexTagHandler.createObjectFromString(atts
                    .getValue("accent5")));
        }
        if (atts.getValue("accent6") != null) {
            object.setAccent6(DrawingMLSTColorSchemeIndexTagHandler.createObjectFromString(atts
                    .getValue("accent6")));
        }
        if (atts.getValue("hlink") != null) {
            object.setHlink(DrawingMLSTColorSchemeIndexTagHandler.createObjectFromString(atts
                    .getValue("hlink")));
        }
        // folHlink is the last of the twelve slots, and any attribute not named here is ignored.
        if (atts.getValue("folHlink") != null) {
            object.setFolHlink(DrawingMLSTColorSchemeIndexTagHandler.createObjectFromString(atts
                    .getValue("folHlink")));
        }
    }
}
