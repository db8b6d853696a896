package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTConnection;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTConnectorLocking;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTCustomColorList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTDefaultShapeDefinition;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEmbeddedWAVAudioFile;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGraphicalObjectFrameLocking;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLightRig;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNonVisualConnectorProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNonVisualGraphicFrameProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNonVisualPictureProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPictureLocking;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSphereCoords;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGLineDashProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGLineJoinProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLightRig;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualConnectorProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualGraphicFrameProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualPictureProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeStyleSheet;

// The mergeProperties overloads attach an imported child object to the implementation object
// of its matching parent element.
public class DrawingMLImportElementHolderObjectLinker implements IDrawingMLImportObjectLinker {

    /**
     * Links a parsed hlinkClick/hlinkHover child to its hyperlink. linkedName is not read here,
     * because each child type fits only one slot. A child of any other type is ignored without
     * error.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTHyperlink linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        // Every overload starts with this guard. Any other implementation of the interface gets no
        // linking at all, and nothing signals it. Only this package's wrappers expose the
        // getImplObject() used below.
        if (linkObj instanceof DrawingMLImportCTHyperlink) {
            final DrawingMLImportCTHyperlink source = (DrawingMLImportCTHyperlink)linkObj;
            // Only the wrappers' impl objects are passed on, so the resulting tree links impl
            // objects to impl objects, never to the import wrappers.
            if (linkedObject instanceof DrawingMLImportCTEmbeddedWAVAudioFile) {
                final DrawingMLImportCTEmbeddedWAVAudioFile obj = (DrawingMLImportCTEmbeddedWAVAudioFile) linkedObject;
                source.getImplObject().setSnd(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
                final DrawingMLImportCTOfficeArtExtensionList obj = (DrawingMLImportCTOfficeArtExtensionList) linkedObject;
                source.getImplObject().setExtLst(obj.getImplObject());
            }
        }
    }

    /**
     * An inner shadow holds one colour, stored in the slot that matches the child's wrapper type.
     * A child matching none of these branches is dropped.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTInnerShadowEffect linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        if (linkObj instanceof DrawingMLImportCTInnerShadowEffect) {
            final DrawingMLImportCTInnerShadowEffect source = (DrawingMLImportCTInnerShadowEffect)linkObj;
            // The branches are tried in order and only the first match is applied. If a colour
            // wrapper also passes this EGColorChoice test, it lands here and never reaches its own
            // setter. Keep this order in mind when adding or reordering branches.
            if (linkedObject instanceof DrawingMLImportEGColorChoice) {
                final DrawingMLImportEGColorChoice obj = (DrawingMLImportEGColorChoice) linkedObject;
                source.getImplObject().setEGColorChoice(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTScRgbColor) {
                final DrawingMLImportCTScRgbColor obj = (DrawingMLImportCTScRgbColor) linkedObject;
                source.getImplObject().setScrgbClr(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTSRgbColor) {
                final DrawingMLImportCTSRgbColor obj = (DrawingMLImportCTSRgbColor) linkedObject;
                source.getImplObject().setSrgbClr(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTHslColor) {
                final DrawingMLImportCTHslColor obj = (DrawingMLImportCTHslColor) linkedObject;
                source.getImplObject().setHslClr(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTSystemColor) {
                final DrawingMLImportCTSystemColor obj = (DrawingMLImportCTSystemColor) linkedObject;
                source.getImplObject().setSysClr(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTSchemeColor) {
                final DrawingMLImportCTSchemeColor obj = (DrawingMLImportCTSchemeColor) linkedObject;
                source.getImplObject().setSchemeClr(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTPresetColor) {
                final DrawingMLImportCTPresetColor obj = (DrawingMLImportCTPresetColor) linkedObject;
                source.getImplObject().setPrstClr(obj.getImplObject());
            }
        }
    }

    /**
     * The CTSphereCoords child is stored as the light rig's rot. The slot name comes from the
     * element, not from the wrapper type.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTLightRig linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        if (linkObj instanceof DrawingMLImportCTLightRig) {
            final DrawingMLImportCTLightRig source = (DrawingMLImportCTLightRig)linkObj;
            if (linkedObject instanceof DrawingMLImportCTSphereCoords) {
                final DrawingMLImportCTSphereCoords obj = (DrawingMLImportCTSphereCoords) linkedObject;
                source.getImplObject().setRot(obj.getImplObject());
            }
        }
    }

    /**
     * Here the wrapper type alone does not pick the slot for line-end children. Those also need
     * linkedName, which must then be non-null because compareTo is called on it.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTLineProperties linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        if (linkObj instanceof DrawingMLImportCTLineProperties) {
            final DrawingMLImportCTLineProperties source = (DrawingMLImportCTLineProperties)linkObj;
            if (linkedObject instanceof DrawingMLImportEGLineFillProperties) {
                final DrawingMLImportEGLineFillProperties obj = (DrawingMLImportEGLineFillProperties) linkedObject;
                source.getImplObject().setEGLineFillProperties(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportEGLineDashProperties) {
                final DrawingMLImportEGLineDashProperties obj = (DrawingMLImportEGLineDashProperties) linkedObject;
                source.getImplObject().setEGLineDashProperties(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportEGLineJoinProperties) {
                final DrawingMLImportEGLineJoinProperties obj = (DrawingMLImportEGLineJoinProperties) linkedObject;
                source.getImplObject().setEGLineJoinProperties(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTLineEndProperties) {
                final DrawingMLImportCTLineEndProperties obj = (DrawingMLImportCTLineEndProperties) linkedObject;
                if (linkedName.compareTo("headEnd") == 0) {
                    source.getImplObject().setHeadEnd(obj.getImplObject());
                } else if (linkedName.compareTo("tailEnd") == 0) {
                    source.getImplObject().setTailEnd(obj.getImplObject());
                }
            } else if (linkedObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
                final DrawingMLImportCTOfficeArtExtensionList obj = (DrawingMLImportCTOfficeArtExtensionList) linkedObject;
                source.getImplObject().setExtLst(obj.getImplObject());
            }
        }
    }

    /**
     * A line style list is the one parent here that collects several children of the same kind.
     * Each call hands one ln to addLn instead of filling a single slot.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTLineStyleList linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        if (linkObj instanceof DrawingMLImportCTLineStyleList) {
            final DrawingMLImportCTLineStyleList source = (DrawingMLImportCTLineStyleList)linkObj;
            if (linkedObject instanceof DrawingMLImportCTLineProperties) {
                final DrawingMLImportCTLineProperties obj = (DrawingMLImportCTLineProperties) linkedObject;
                // One addLn call per linked ln, so the calling order decides the order of the
                // entries. Linking the same child twice makes two calls.
                source.getImplObject().addLn(obj.getImplObject());
            }
        }
    }

    /**
     * Connector properties take a locking child, an extension list and two connection ends. The
     * two ends share CTConnection, so linkedName chooses between them. A null linkedName throws
     * for a CTConnection child only.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTNonVisualConnectorProperties linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        if (linkObj instanceof DrawingMLImportCTNonVisualConnectorProperties) {
            final DrawingMLImportCTNonVisualConnectorProperties source = (DrawingMLImportCTNonVisualConnectorProperties)linkObj;
            if (linkedObject instanceof DrawingMLImportCTConnectorLocking) {
                final DrawingMLImportCTConnectorLocking obj = (DrawingMLImportCTConnectorLocking) linkedObject;
                source.getImplObject().setCxnSpLocks(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTConnection) {
                final DrawingMLImportCTConnection obj = (DrawingMLImportCTConnection) linkedObject;
                // stCxn is the start end and endCxn the end end. Names are matched exactly and
                // case-sensitively, since compareTo == 0 means equal strings. A misspelt name
                // leaves the connection unset.
                if (linkedName.compareTo("stCxn") == 0) {
                    source.getImplObject().setStCxn(obj.getImplObject());
                } else if (linkedName.compareTo("endCxn") == 0) {
                    source.getImplObject().setEndCxn(obj.getImplObject());
                }
            } else if (linkedObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
                final DrawingMLImportCTOfficeArtExtensionList obj = (DrawingMLImportCTOfficeArtExtensionList) linkedObject;
                source.getImplObject().setExtLst(obj.getImplObject());
            }
        }
    }

    /**
     * Both hyperlink slots take CTHyperlink, so linkedName must be hlinkClick or hlinkHover for
     * the link to be kept. Extension lists are attached whatever the name.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTNonVisualDrawingProps linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        if (linkObj instanceof DrawingMLImportCTNonVisualDrawingProps) {
            final DrawingMLImportCTNonVisualDrawingProps source = (DrawingMLImportCTNonVisualDrawingProps)linkObj;
            if (linkedObject instanceof DrawingMLImportCTHyperlink) {
                final DrawingMLImportCTHyperlink obj = (DrawingMLImportCTHyperlink) linkedObject;
                // hlinkClick is tested first, but the two names cannot both match, so the order
                // has no effect here.
                if (linkedName.compareTo("hlinkClick") == 0) {
                    source.getImplObject().setHlinkClick(obj.getImplObject());
                } else if (linkedName.compareTo("hlinkHover") == 0) {
                    source.getImplObject().setHlinkHover(obj.getImplObject());
                }
            } else if (linkedObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
                final DrawingMLImportCTOfficeArtExtensionList obj = (DrawingMLImportCTOfficeArtExtensionList) linkedObject;
                source.getImplObject().setExtLst(obj.getImplObject());
            }
        }
    }

    /**
     * Graphic frame locks and the extension list are the only children this parent takes.
     * linkedName is ignored.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTNonVisualGraphicFrameProperties linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        if (linkObj instanceof DrawingMLImportCTNonVisualGraphicFrameProperties) {
            final DrawingMLImportCTNonVisualGraphicFrameProperties source = (DrawingMLImportCTNonVisualGraphicFrameProperties)linkObj;
            if (linkedObject instanceof DrawingMLImportCTGraphicalObjectFrameLocking) {
                final DrawingMLImportCTGraphicalObjectFrameLocking obj = (DrawingMLImportCTGraphicalObjectFrameLocking) linkedObject;
                source.getImplObject().setGraphicFrameLocks(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
                final DrawingMLImportCTOfficeArtExtensionList obj = (DrawingMLImportCTOfficeArtExtensionList) linkedObject;
                source.getImplObject().setExtLst(obj.getImplObject());
            }
        }
    }

    /**
     * Picture locks and the extension list are the only children this parent takes. linkedName is
     * ignored.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTNonVisualPictureProperties linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        if (linkObj instanceof DrawingMLImportCTNonVisualPictureProperties) {
            final DrawingMLImportCTNonVisualPictureProperties source = (DrawingMLImportCTNonVisualPictureProperties)linkObj;
            if (linkedObject instanceof DrawingMLImportCTPictureLocking) {
                final DrawingMLImportCTPictureLocking obj = (DrawingMLImportCTPictureLocking) linkedObject;
                source.getImplObject().setPicLocks(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
                final DrawingMLImportCTOfficeArtExtensionList obj = (DrawingMLImportCTOfficeArtExtensionList) linkedObject;
                source.getImplObject().setExtLst(obj.getImplObject());
            }
        }
    }

    /**
     * Object style defaults can hold three default shape definitions of one type. linkedName
     * decides which one an incoming CTDefaultShapeDefinition fills.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTObjectStyleDefaults linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        if (linkObj instanceof DrawingMLImportCTObjectStyleDefaults) {
            final DrawingMLImportCTObjectStyleDefaults source = (DrawingMLImportCTObjectStyleDefaults)linkObj;
            if (linkedObject instanceof DrawingMLImportCTDefaultShapeDefinition) {
                final DrawingMLImportCTDefaultShapeDefinition obj = (DrawingMLImportCTDefaultShapeDefinition) linkedObject;
                // spDef, lnDef and txDef are the only names accepted. A CTDefaultShapeDefinition
                // under any other name, or under a null name, is not stored (null throws from
                // compareTo).
                if (linkedName.compareTo("spDef") == 0) {
                    source.getImplObject().setSpDef(obj.getImplObject());
                } else if (linkedName.compareTo("lnDef") == 0) {
                    source.getImplObject().setLnDef(obj.getImplObject());
                } else if (linkedName.compareTo("txDef") == 0) {
                    source.getImplObject().setTxDef(obj.getImplObject());
                }
            } else if (linkedObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
                final DrawingMLImportCTOfficeArtExtensionList obj = (DrawingMLImportCTOfficeArtExtensionList) linkedObject;
                source.getImplObject().setExtLst(obj.getImplObject());
            }
        }
    }

    /**
     * An OfficeArt extension list wraps a single EG group child. Any other child type is ignored.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTOfficeArtExtensionList linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        if (linkObj instanceof DrawingMLImportCTOfficeArtExtensionList) {
            final DrawingMLImportCTOfficeArtExtensionList source = (DrawingMLImportCTOfficeArtExtensionList)linkObj;
            if (linkedObject instanceof DrawingMLImportEGOfficeArtExtensionList) {
                final DrawingMLImportEGOfficeArtExtensionList obj = (DrawingMLImportEGOfficeArtExtensionList) linkedObject;
                source.getImplObject().setEGOfficeArtExtensionList(obj.getImplObject());
            }
        }
    }

    /**
     * Routes the top-level children of a style sheet. Each child type has its own slot, so
     * linkedName is never consulted.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTOfficeStyleSheet linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        if (linkObj instanceof DrawingMLImportCTOfficeStyleSheet) {
            final DrawingMLImportCTOfficeStyleSheet source = (DrawingMLImportCTOfficeStyleSheet)linkObj;
            // The CTBaseStyles child becomes the sheet's themeElements. The slot is named after
            // the element, not after the type.
            if (linkedObject instanceof DrawingMLImportCTBaseStyles) {
                final DrawingMLImportCTBaseStyles obj = (DrawingMLImportCTBaseStyles) linkedObject;
                source.getImplObject().setThemeElements(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTObjectStyleDefaults) {
                final DrawingMLImportCTObjectStyleDefaults obj = (DrawingMLImportCTObjectStyleDefaults) linkedObject;
                source.getImplObject().setObjectDefaults(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTColorSchemeList) {
                // CTColorSchemeList goes into the extraClrSchemeLst slot. A sheet keeps one such
                // list, not one per scheme.
                final DrawingMLImportCTColorSchemeList obj = (DrawingMLImportCTColorSchemeList) linkedObject;
                source.getImplObject().setExtraClrSchemeLst(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTCustomColorList) {
                final DrawingMLImportCTCustomColorList obj = (DrawingMLImportCTCustomColorList) linkedObject;
                source.getImplObject().setCustClrLst(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
                final DrawingMLImportCTOfficeArtExtensionList obj = (DrawingMLImportCTOfficeArtExtensionList) linkedObject;
                source.getImplObject().setExtLst(obj.getImplObject());
            }
        }
    }

}
