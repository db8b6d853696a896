/*
 * Builds a text-body-properties model object from one element. start creates the object and copies
 * each attribute that is present into it through type-specific string parsers. getNewHandler hands
 * out handlers for child elements, and notifyElementEnd stores each finished child's object on the
 * model. The model in object is shared by all three methods, so start must run before any child
 * ends. Five flags limit each child kind to one handler per instance, and the two choice groups
 * are handled by group handlers started under synthetic names that notifyElementEnd later matches.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetTextShape;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGText3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextAutofit;

import org.xml.sax.Attributes;

public class DrawingMLCTTextBodyPropertiesTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextBodyProperties> {
    /**
     * Each flag is set when the first handler for its child kind is handed out and is never
     * cleared here, so a repeated child of that kind is refused by its own branch.
     */
    private boolean isReadPrstTxWarp = false;
    private boolean isRead_EG_TextAutofit = false;
    private boolean isReadScene3d = false;
    private boolean isRead_EG_Text3D = false;
    private boolean isReadExtLst = false;

    public DrawingMLCTTextBodyPropertiesTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String local) {
        DrawingMLTagHandler handler;
        DrawingMLEGTextAutofitTagHandler autofitHandler;
        DrawingMLEGText3DTagHandler text3DHandler;
        // Branches are tried in order, so a name that no earlier branch takes is probed against
        // the autofit group before scene3d is checked. While that group's flag is clear, a fresh
        // group handler is built for each probe. A name that no branch accepts yields null, and
        // that includes a second prstTxWarp once the later branches decline it.
        if(local.compareTo("prstTxWarp") == 0 && isReadPrstTxWarp == false) {
            handler = new DrawingMLCTPresetTextShapeTagHandler(getFactory());
            handler.setParent(this);
            isReadPrstTxWarp = true;
        } else if(isRead_EG_TextAutofit == false && (handler = (autofitHandler = new DrawingMLEGTextAutofitTagHandler(getFactory())).getHandler(local)) != null) {
            // the group handler becomes the parent of the returned child handler
            autofitHandler.setParent(this);
            // Starting the group under the synthetic name _EG_TextAutofit, with null attributes,
            // gives notifyElementEnd the name it matches when the group's object arrives.
            autofitHandler.start("_EG_TextAutofit", null);
            isRead_EG_TextAutofit = true;
        } else if(local.compareTo("scene3d") == 0 && isReadScene3d == false) {
            handler = new DrawingMLCTScene3DTagHandler(getFactory());
            handler.setParent(this);
            isReadScene3d = true;
        } else if(isRead_EG_Text3D == false && (handler = (text3DHandler = new DrawingMLEGText3DTagHandler(getFactory())).getHandler(local)) != null) {
            text3DHandler.setParent(this);
            text3DHandler.start("_EG_Text3D", null);
            isRead_EG_Text3D = true;
        } else if(local.compareTo("extLst") == 0 && isReadExtLst == false) {
            handler = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
            handler.setParent(this);
            isReadExtLst = true;
        } else {
            handler = null;
        }

        return handler;
    }

    @Override
    public void notifyElementEnd(String local, DrawingMLTagHandler handler) {
        if(local.compareTo("prstTxWarp") == 0) {
            object.setPrstTxWarp((IDrawingMLImportCTPresetTextShape)handler.getObject());
        }

        if(local.compareTo("_EG_TextAutofit") == 0) {
            object.setEGTextAutofit((IDrawingMLImportEGTextAutofit)handler.getObject());
        }

        if(local.compareTo("scene3d") == 0) {
            object.setScene3d((IDrawingMLImportCTScene3D)handler.getObject());
        }

        if(local.compareTo("_EG_Text3D") == 0) {
            object.setEGText3D((IDrawingMLImportEGText3D)handler.getObject());
        }

        if(local.compareTo("extLst") == 0) {
            object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList)handler.getObject());
        }

    }

    @Override
    public void start(String local, Attributes attrs) {
        super.start(local, attrs);
        // A new model object is created on every start. Each setter below runs only when its
        // attribute is present, so an element carrying only wrap="square" calls setWrap alone and
        // leaves every other property unset.
        object = getFactory().createCTTextBodyProperties();
        if(attrs.getValue("rot") != null) {
            object.setRot(DrawingMLSTAngleTagHandler.createObjectFromString(attrs.getValue("rot")));
        }

        if(attrs.getValue("spcFirstLastPara") != null) {
            // Boolean attributes go through the inherited stringToBoolean rather than a
            // type-specific parser.
            object.setSpcFirstLastPara(stringToBoolean(attrs.getValue("spcFirstLastPara")));
        }

        if(attrs.getValue("vertOverflow") != null) {
            object.setVertOverflow(DrawingMLSTTextVertOverflowTypeTagHandler.createObjectFromString(attrs.getValue("vertOverflow")));
        }

        if(attrs.getValue("horzOverflow") != null) {
            object.setHorzOverflow(DrawingMLSTTextHorzOverflowTypeTagHandler.createObjectFromString(attrs.getValue("horzOverflow")));
        }

        if(attrs.getValue("vert") != null) {
            object.setVert(DrawingMLSTTextVerticalTypeTagHandler.createObjectFromString(attrs.getValue("vert")));
        }

        if(attrs.getValue("wrap") != null) {
            object.setWrap(DrawingMLSTTextWrappingTypeTagHandler.createObjectFromString(attrs.getValue("wrap")));
        }

        // All four insets share the 32-bit coordinate parser, while spcCol below uses the
        // positive-coordinate parser.
        if(attrs.getValue("lIns") != null) {
            object.setLIns(DrawingMLSTCoordinate32TagHandler.createObjectFromString(attrs.getValue("lIns")));
        }

        if(attrs.getValue("tIns") != null) {
            object.setTIns(DrawingMLSTCoordinate32TagHandler.createObjectFromString(attrs.getValue("tIns")));
        }

        if(attrs.getValue("rIns") != null) {
            object.setRIns(DrawingMLSTCoordinate32TagHandler.createObjectFromString(attrs.getValue("rIns")));
        }

        if(attrs.getValue("bIns") != null) {
            object.setBIns(DrawingMLSTCoordinate32TagHandler.createObjectFromString(attrs.getValue("bIns")));
        }

        if(attrs.getValue("numCol") != null) {
            object.setNumCol(DrawingMLSTTextColumnCountTagHandler.createObjectFromString(attrs.getValue("numCol")));
        }

        if(attrs.getValue("spcCol") != null) {
            object.setSpcCol(DrawingMLSTPositiveCoordinate32TagHandler.createObjectFromString(attrs.getValue("spcCol")));
        }

        if(attrs.getValue("rtlCol") != null) {
            object.setRtlCol(stringToBoolean(attrs.getValue("rtlCol")));
        }

        if(attrs.getValue("fromWordArt") != null) {
            object.setFromWordArt(stringToBoolean(attrs.getValue("fromWordArt")));
        }

        if(attrs.getValue("anchor") != null) {
            object.setAnchor(DrawingMLSTTextAnchoringTypeTagHandler.createObjectFromString(attrs.getValue("anchor")));
        }

        if(attrs.getValue("anchorCtr") != null) {
            object.setAnchorCtr(stringToBoolean(attrs.getValue("anchorCtr")));
        }

        if(attrs.getValue("forceAA") != null) {
            object.setForceAA(stringToBoolean(attrs.getValue("forceAA")));
        }

        if(attrs.getValue("upright") != null) {
            object.setUpright(stringToBoolean(attrs.getValue("upright")));
        }

        if(attrs.getValue("compatLnSpc") != null) {
            object.setCompatLnSpc(stringToBoolean(attrs.getValue("compatLnSpc")));
        }

    }
}
