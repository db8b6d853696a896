/*
 * Builds an IDrawingMLImportCTBaseStyles from one XML element by passing its clrScheme,
 * fontScheme, fmtScheme and extLst children to their own handlers. start creates the model object
 * through the factory. getNewHandler gives out one child handler per kind, with this handler as
 * its parent, and notifyElementEnd stores the finished child's object through the matching setter.
 * start must come first, since notifyElementEnd calls setters on the object it creates.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix;

import org.xml.sax.Attributes;

public class DrawingMLCTBaseStylesTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTBaseStyles> {

    /**
     * Each flag is set when the handler for its tag is given out, so a repeated clrScheme,
     * fontScheme, fmtScheme or extLst tag gets null and only its first occurrence is read.
     */
    private boolean isReadClrScheme = false;
    private boolean isReadFontScheme = false;
    private boolean isReadFmtScheme = false;
    private boolean isReadExtLst = false;

    public DrawingMLCTBaseStylesTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String tagName) {
        DrawingMLTagHandler thandler = null;
        if (tagName.compareTo("clrScheme") == 0 && !isReadClrScheme) {
            DrawingMLCTColorSchemeTagHandler th = new DrawingMLCTColorSchemeTagHandler(getFactory());
            thandler = th;
            th.setParent(this);
            isReadClrScheme = true;
        } else if (tagName.compareTo("fontScheme") == 0 && !isReadFontScheme) {
            DrawingMLCTFontSchemeTagHandler th = new DrawingMLCTFontSchemeTagHandler(getFactory());
            thandler = th;
            th.setParent(this);
            isReadFontScheme = true;
        } else if (tagName.compareTo("fmtScheme") == 0 && !isReadFmtScheme) {
            DrawingMLCTStyleMatrixTagHandler th = new DrawingMLCTStyleMatrixTagHandler(getFactory());
            thandler = th;
            th.setParent(this);
            isReadFmtScheme = true;
        } else if (tagName.compareTo("extLst") == 0 && !isReadExtLst) {
            DrawingMLCTOfficeArtExtensionListTagHandler th = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
            thandler = th;
            th.setParent(this);
            isReadExtLst = true;
        }
        return thandler;
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler thandler) {
        // These are separate ifs rather than else-if, but the four tag names differ, so at most
        // one setter runs per call. The cast assumes the handler came from getNewHandler for the
        // same tag.
        if (tagName.compareTo("clrScheme") == 0) {
            object.setClrScheme((IDrawingMLImportCTColorScheme) thandler.getObject());
        }
        if (tagName.compareTo("fontScheme") == 0) {
            object.setFontScheme((IDrawingMLImportCTFontScheme) thandler.getObject());
        }
        if (tagName.compareTo("fmtScheme") == 0) {
            object.setFmtScheme((IDrawingMLImportCTStyleMatrix) thandler.getObject());
        }

        if (tagName.compareTo("extLst") == 0) {
            object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) thandler.getObject());
        }
    }

    @Override
    public void start(String tagName, Attributes attributes) {
        super.start(tagName, attributes);
        // The object is created after super.start, and every setter in notifyElementEnd relies on
        // it already existing.
        object = getFactory().createCTBaseStyles();
    }

}
