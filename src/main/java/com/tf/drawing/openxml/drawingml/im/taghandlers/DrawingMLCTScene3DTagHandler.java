/*
 * Parses a 3D scene element into a scene model that the factory makes in start. getNewHandler
 * hands out one child handler each for camera, lightRig, backdrop and extLst, setting this handler
 * as its parent. notifyElementEnd stores each child's finished object in the matching slot by tag
 * name. No attributes of the element are read here.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackdrop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCamera;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLightRig;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;

import org.xml.sax.Attributes;

public class DrawingMLCTScene3DTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTScene3D> {
    /**
     * Each flag turns true when its child handler is handed out and is never cleared, not even by
     * start, so one instance accepts each child tag once.
     */
    private boolean isReadCamera  = false;
    private boolean isReadLightRig = false;
    private boolean isReadBackdrop = false;
    private boolean isReadExtLst = false;
    
    
    public DrawingMLCTScene3DTagHandler( IDrawingMLImportObjectFactory factory ) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler( String tagName ) {
        DrawingMLTagHandler sta;
        // A repeated tag, such as a second camera after isReadCamera is set, fails its branch and
        // falls through to the null result, the same as an unknown tag.
        if (tagName.compareTo("camera") == 0 && isReadCamera == false) {
            sta = new DrawingMLCTCameraTagHandler(getFactory());
            ((DrawingMLCTCameraTagHandler) sta).setParent(this);
            isReadCamera = true;
        } else if (tagName.compareTo("lightRig") == 0 && isReadLightRig == false) {
            sta = new DrawingMLCTLightRigTagHandler(getFactory());
            ((DrawingMLCTLightRigTagHandler) sta).setParent(this);
            isReadLightRig = true;
        } else if (tagName.compareTo("backdrop") == 0 && isReadBackdrop == false) {
            sta = new DrawingMLCTBackdropTagHandler(getFactory());
            ((DrawingMLCTBackdropTagHandler) sta).setParent(this);
            isReadBackdrop = true;

        } else if (tagName.compareTo("extLst") == 0 && isReadExtLst == false) {
            sta = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
            ((DrawingMLCTOfficeArtExtensionListTagHandler) sta).setParent(this);
            isReadExtLst = true;
        } else {
            sta = null;
        }

        return sta;
    }

    @Override
    public void notifyElementEnd( String uri, DrawingMLTagHandler childHandler ) {
        // These are independent checks keyed by child tag name; a name matching none of them
        // changes nothing. object must already exist from start.
        if (uri.compareTo("camera") == 0) {
            object.setCamera((IDrawingMLImportCTCamera) childHandler.getObject());
        }

        if (uri.compareTo("lightRig") == 0) {
            object.setLightRig((IDrawingMLImportCTLightRig) childHandler.getObject());
        }

        if (uri.compareTo("backdrop") == 0) {
            object.setBackdrop((IDrawingMLImportCTBackdrop) childHandler.getObject());
        }

        if (uri.compareTo("extLst") == 0) {
            object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) childHandler.getObject());
        }
    }

    @Override
    public void start( String uri, Attributes atts ) {
        super.start(uri, atts);
        object = getFactory().createCTScene3D();
    }
}
