/*
 * Parses a 3D shape element into a shape model that the factory makes in start. start converts
 * whichever of the z, extrusionH, contourW and prstMaterial attributes are present, each through
 * its own simple-type converter. getNewHandler hands out at most one child handler for each of
 * bevelT, bevelB, extrusionClr, contourClr and extLst. notifyElementEnd stores each finished child
 * object under its tag name.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBevel;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;

import org.xml.sax.Attributes;

public class DrawingMLCTShape3DTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTShape3D> {

    /**
     * These are once-only flags, one per child tag. None is ever reset, so a repeated child tag
     * gets null, just like an unknown one.
     */
    private boolean isReadBevelT  = false;
    private boolean isReadBevelB  = false;
    private boolean isReadExtrusionClr = false;
    private boolean isReadContourClr = false;
    private boolean isReadExtLst = false;

   

    public DrawingMLCTShape3DTagHandler( IDrawingMLImportObjectFactory factory ) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler( String tagName ) {
        DrawingMLTagHandler sta;

        // bevelT and bevelB share one handler type; only the tag name, passed back when the
        // element ends, decides which slot the bevel fills.
        if (tagName.compareTo("bevelT") == 0 && isReadBevelT == false) {
            sta = new DrawingMLCTBevelTagHandler(getFactory());
            ((DrawingMLCTBevelTagHandler) sta).setParent(this);
            isReadBevelT = true;
        } else if (tagName.compareTo("bevelB") == 0 && isReadBevelB == false) {
            sta = new DrawingMLCTBevelTagHandler(getFactory());
            ((DrawingMLCTBevelTagHandler) sta).setParent(this);
            isReadBevelB = true;

        } else if (tagName.compareTo("extrusionClr") == 0 && isReadExtrusionClr == false) {
        	// The two color slots likewise share the color handler type and are told apart by name
        	// in notifyElementEnd.
        	sta = new DrawingMLCTColorTagHandler(getFactory());
            ((DrawingMLCTColorTagHandler) sta).setParent(this);
            isReadExtrusionClr = true;

        } else if (tagName.compareTo("contourClr") == 0 && isReadContourClr == false) {
        	sta = new DrawingMLCTColorTagHandler(getFactory());
            ((DrawingMLCTColorTagHandler) sta).setParent(this);
            isReadContourClr = true;

        } else if (tagName.compareTo("extLst") == 0 && isReadExtLst == false) {
        	sta = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
            ((DrawingMLCTOfficeArtExtensionListTagHandler) sta).setParent(this);
            isReadExtLst = true;

        }else {
            sta = null;
        }

        return sta;
    }

    /**
     * This runs after a child element finishes. object must already have been created by start, or
     * the setter call throws a NullPointerException.
     */
    @Override
    public void notifyElementEnd( String uri, DrawingMLTagHandler childHandler ) {
        // The checks are independent, so one name sets at most one slot; an unmatched name is
        // ignored.
        if (uri.compareTo("bevelT") == 0) {
            object.setBevelT((IDrawingMLImportCTBevel) childHandler.getObject());
        }
        if (uri.compareTo("bevelB") == 0) {
            object.setBevelB((IDrawingMLImportCTBevel) childHandler.getObject());
        }
        if (uri.compareTo("extrusionClr") == 0) {
            object.setExtrusionClr((IDrawingMLImportCTColor) childHandler.getObject());
        }
        if (uri.compareTo("contourClr") == 0) {
            object.setContourClr((IDrawingMLImportCTColor) childHandler.getObject());
        }
        if (uri.compareTo("extLst") == 0) {
            object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) childHandler.getObject());
        }
    }
    

    @Override
    public void start( String uri, Attributes atts ) {
        super.start(uri, atts);
        object = getFactory().createCTShape3D();
        // z uses the coordinate converter, while extrusionH and contourW use the
        // positive-coordinate one. Missing attributes stay unset, and atts must be non-null.
        if (atts.getValue("z") != null) {
            object.setZ(DrawingMLSTCoordinateTagHandler
                .createObjectFromString(atts.getValue("z")));
        }
        if (atts.getValue("extrusionH") != null) {
            object.setExtrusionH(DrawingMLSTPositiveCoordinateTagHandler
                .createObjectFromString(atts.getValue("extrusionH")));
        }
        if (atts.getValue("contourW") != null) {
            object.setContourW(DrawingMLSTPositiveCoordinateTagHandler
                .createObjectFromString(atts.getValue("contourW")));
        }
        if (atts.getValue("prstMaterial") != null) {
            object.setPrstMaterial(DrawingMLSTPresetMaterialTypeTagHandler
                .createObjectFromString(atts.getValue("prstMaterial")));
        }

    }

}
