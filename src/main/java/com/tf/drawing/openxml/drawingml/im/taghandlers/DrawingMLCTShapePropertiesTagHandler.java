/*
 * Parses a shape properties element into a model object created in start, where the optional
 * bwMode attribute is converted. getNewHandler routes each child tag in a fixed order: xfrm, then
 * the geometry and fill property groups, then ln, then the effect property group, then scene3d,
 * sp3d and extLst. Plain children get their own handler with this handler as parent. Group
 * children are claimed by a group handler that is parented to this handler and started under a
 * synthetic name. notifyElementEnd then files each finished object, plain ones under their tag
 * name and groups under that synthetic name.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGGeometry;

import org.xml.sax.Attributes;

public class DrawingMLCTShapePropertiesTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTShapeProperties> {
    /**
     * There is one flag per child slot, set when the slot's handler is handed out and never
     * cleared; once a flag is set, later tags skip that slot entirely.
     */
    private boolean isReadXfrm          = false;
    private boolean isRead_EG_Geometry  = false;
    private boolean isRead_EG_FillProperties = false;

    private boolean isReadLn            = false;
    private boolean isRead_EG_EffectProperties = false;
    private boolean isReadScene3d       = false;
    private boolean isReadSp3d          = false;
    private boolean isReadExtLst        = false;
   
    public DrawingMLCTShapePropertiesTagHandler( IDrawingMLImportObjectFactory factory ) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler( String tagName ) {
        DrawingMLTagHandler sta;
        // xfrm is tested first, so it never reaches the group probes below.
        if (tagName.compareTo("xfrm") == 0 && isReadXfrm == false) {
            sta = new DrawingMLCTTransform2DTagHandler(getFactory());
            ((DrawingMLCTTransform2DTagHandler) sta).setParent(this);
            isReadXfrm = true;
        } else {

            // Group elements are tried in schema order; each group handler is only used once.
            if (isRead_EG_Geometry == false) {
                // The group handler is built on every call while the flag is false, and it is
                // simply dropped when its getHandler returns null. When it accepts the tag, the
                // returned handler serves the element, and the group handler is started so its
                // result comes back as _EG_Geometry. For example, the first tag the geometry group
                // accepts sets the flag. A later tag of the same kind then skips this probe and
                // moves on to the fill group and the branches after it, ending in null if nothing
                // else accepts it.
                DrawingMLEGGeometryTagHandler tagHandler = new DrawingMLEGGeometryTagHandler(getFactory());
                DrawingMLTagHandler sta_temp = tagHandler.getHandler(tagName);
                if (sta_temp != null) {
                    ((DrawingMLTagHandler) tagHandler).setParent(this);
                    tagHandler.start("_EG_Geometry", null);
                    isRead_EG_Geometry = true;
                    return sta_temp;
                }
            }

            // This is reached only for tags the geometry probe did not claim, so a tag accepted by
            // both groups goes to geometry while the geometry flag is still false.
            if (isRead_EG_FillProperties == false) {
                DrawingMLEGFillPropertiesTagHandler tagHandler = new DrawingMLEGFillPropertiesTagHandler(getFactory());
                DrawingMLTagHandler sta_temp = tagHandler.getHandler(tagName);
                if (sta_temp != null) {
                    ((DrawingMLTagHandler) tagHandler).setParent(this);
                    tagHandler.start("_EG_FillProperties", null);
                    isRead_EG_FillProperties = true;
                    return sta_temp;
                }
            }

            // ln is tested only after both group probes have declined the tag.
            if (tagName.compareTo("ln") == 0 && isReadLn == false) {
                sta = new DrawingMLCTLinePropertiesTagHandler(getFactory());
                ((DrawingMLCTLinePropertiesTagHandler) sta).setParent(this);
                isReadLn = true;

            } else {
                // This is reached for any tag that is not ln, and also for a second ln. That
                // second ln then gets the effect group probe and, if that fails, the branches
                // below.
                if (isRead_EG_EffectProperties == false) {
                    DrawingMLEGEffectPropertiesTagHandler tagHandler = new DrawingMLEGEffectPropertiesTagHandler(getFactory());
                    DrawingMLTagHandler sta_temp = tagHandler.getHandler(tagName);
                    if (sta_temp != null) {
                        ((DrawingMLTagHandler) tagHandler).setParent(this);
                        tagHandler.start("_EG_EffectProperties", null);
                        isRead_EG_EffectProperties = true;
                        return sta_temp;
                    }
                }

                if (tagName.compareTo("scene3d") == 0 && isReadScene3d == false) {
                    sta = new DrawingMLCTScene3DTagHandler(getFactory());
                    ((DrawingMLCTScene3DTagHandler) sta).setParent(this);
                    isReadScene3d = true;

                } else if (tagName.compareTo("sp3d") == 0 && isReadSp3d == false) {
                    sta = new DrawingMLCTShape3DTagHandler(getFactory());
                    ((DrawingMLCTShape3DTagHandler) sta).setParent(this);
                    isReadSp3d = true;

                } else if (tagName.compareTo("extLst") == 0 && isReadExtLst == false) {
                    sta = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
                    ((DrawingMLCTOfficeArtExtensionListTagHandler) sta).setParent(this);
                    isReadExtLst = true;
                } else {
                    // Tags that match nothing, including repeats of slots already read, get null.
                    sta = null;
                }
            }
        }

        return sta;
    }

    @Override
    public void notifyElementEnd( String uri, DrawingMLTagHandler childHandler ) {
        // The checks are independent, and object must already exist from start, so start has to
        // run before any child element ends.
        if (uri.compareTo("xfrm") == 0) {
            object.setXfrm((IDrawingMLImportCTTransform2D) childHandler.getObject());
        }

        if (uri.compareTo("_EG_Geometry") == 0) {
            object.setEGGeometry((IDrawingMLImportEGGeometry) childHandler.getObject());
        }

        if (uri.compareTo("_EG_FillProperties") == 0) {
            object.setEGFillProperties((IDrawingMLImportEGFillProperties) childHandler.getObject());
        }

        if (uri.compareTo("ln") == 0) {
            object.setLn((IDrawingMLImportCTLineProperties) childHandler.getObject());
        }

        if (uri.compareTo("_EG_EffectProperties") == 0) {
            object.setEGEffectProperties((IDrawingMLImportEGEffectProperties) childHandler.getObject());
        }

        if (uri.compareTo("scene3d") == 0) {
            object.setScene3d((IDrawingMLImportCTScene3D) childHandler.getObject());
        }

        if (uri.compareTo("sp3d") == 0) {
            object.setSp3d((IDrawingMLImportCTShape3D) childHandler.getObject());
        }

        if (uri.compareTo("extLst") == 0) {
            object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) childHandler.getObject());
        }

    }

    @Override
    public void start( String uri, Attributes atts ) {
        super.start(uri, atts);
        object = getFactory().createCTShapeProperties();

        // atts must be non-null here; without bwMode, the mode stays unset.
        if (atts.getValue("bwMode") != null) {
            object.setBwMode(DrawingMLSTBlackWhiteModeTagHandler
                .createObjectFromString(atts.getValue("bwMode")));
        }
    }
}
