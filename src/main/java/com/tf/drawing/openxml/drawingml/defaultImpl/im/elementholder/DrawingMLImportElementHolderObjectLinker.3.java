package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTConnectionSite;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTConnectionSiteList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTConnectorLocking;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTCustomColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTCustomColorList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTDashStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTDashStopList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTDefaultShapeDefinition;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEffectStyleItem;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEffectStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFillEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGeomRect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSoftEdgesEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectorLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColorList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDefaultShapeDefinition;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleItem;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillEffect;

/**
 * Links parsed DrawingML wrapper objects into a tree. Each overload attaches the child's impl
 * object to the parent's impl object, picking the setter or adder from the child's runtime class.
 * A parent that is not the expected concrete wrapper, a null parent or child, or a child of any
 * other class is ignored without an exception, so an unhandled element type is simply dropped.
 */
public class DrawingMLImportElementHolderObjectLinker implements IDrawingMLImportObjectLinker {

    @Override
    public void mergeProperties(IDrawingMLImportCTConnectionSiteList parent, IDrawingMLImportObject child, String attributeName) {
        // The parameter type is the interface, but only this package's implementation exposes
        // getImplObject. Other implementations of the interface pass through untouched.
        if(parent instanceof DrawingMLImportCTConnectionSiteList) {
            DrawingMLImportCTConnectionSiteList model = (DrawingMLImportCTConnectionSiteList)parent;
            if(child instanceof DrawingMLImportCTConnectionSite) {
                DrawingMLImportCTConnectionSite other = (DrawingMLImportCTConnectionSite)child;
                
                // Connection sites are appended one per call, so their order in the list follows
                // the order in which the linker is called.
                model.getImplObject().addCxn(other.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTConnectorLocking parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTConnectorLocking) {
            DrawingMLImportCTConnectorLocking model = (DrawingMLImportCTConnectorLocking)parent;
            if(child instanceof DrawingMLImportCTOfficeArtExtensionList) {
                DrawingMLImportCTOfficeArtExtensionList other = (DrawingMLImportCTOfficeArtExtensionList)child;
                
                // The extension list is the only child handled for connector locking. Other
                // children of the locking element are not linked.
                model.getImplObject().setExtLst(other.getImplObject());
            }
        }
    }

    /**
     * A custom color receives either the color choice group or one concrete color element. Each
     * goes to its own setter, and a later child of the same kind is passed to the same setter
     * again.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTCustomColor parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTCustomColor) {
            DrawingMLImportCTCustomColor model = (DrawingMLImportCTCustomColor)parent;
            // Branches are tested top to bottom and only the first match runs. If any concrete
            // color class below extends DrawingMLImportEGColorChoice, it is stored through
            // setEGColorChoice instead of its own setter, so keep this order in mind before
            // reordering.
            if(child instanceof DrawingMLImportEGColorChoice) {
                DrawingMLImportEGColorChoice other = (DrawingMLImportEGColorChoice)child;
                
                model.getImplObject().setEGColorChoice(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTScRgbColor) {
                DrawingMLImportCTScRgbColor other = (DrawingMLImportCTScRgbColor)child;
                
                model.getImplObject().setScrgbClr(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTSRgbColor) {
                DrawingMLImportCTSRgbColor other = (DrawingMLImportCTSRgbColor)child;
                
                model.getImplObject().setSrgbClr(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTHslColor) {
                DrawingMLImportCTHslColor other = (DrawingMLImportCTHslColor)child;
                
                model.getImplObject().setHslClr(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTSystemColor) {
                DrawingMLImportCTSystemColor other = (DrawingMLImportCTSystemColor)child;
                
                model.getImplObject().setSysClr(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTSchemeColor) {
                DrawingMLImportCTSchemeColor other = (DrawingMLImportCTSchemeColor)child;
                
                model.getImplObject().setSchemeClr(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTPresetColor) {
                DrawingMLImportCTPresetColor other = (DrawingMLImportCTPresetColor)child;
                
                model.getImplObject().setPrstClr(other.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTCustomColorList parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTCustomColorList) {
            DrawingMLImportCTCustomColorList model = (DrawingMLImportCTCustomColorList)parent;
            if(child instanceof DrawingMLImportCTCustomColor) {
                DrawingMLImportCTCustomColor other = (DrawingMLImportCTCustomColor)child;
                
                // Custom colors accumulate in call order. Nothing here stops the same object from
                // being added twice if it is linked twice.
                model.getImplObject().addCustClr(other.getImplObject());
            }
        }
    }

    /**
     * A custom geometry takes one child per call. Guide lists are routed by attributeName, and
     * every other child class is routed by type alone.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTCustomGeometry2D parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTCustomGeometry2D) {
            DrawingMLImportCTCustomGeometry2D model = (DrawingMLImportCTCustomGeometry2D)parent;
            if(child instanceof DrawingMLImportCTGeomGuideList) {
                DrawingMLImportCTGeomGuideList other = (DrawingMLImportCTGeomGuideList)child;
                
                // This is the only overload that reads attributeName, because avLst and gdLst both
                // arrive as DrawingMLImportCTGeomGuideList and only the name tells them apart. The
                // name must be non-null here, since compareTo on null throws NullPointerException.
                // A name other than these two drops the list.
                if(attributeName.compareTo("avLst") == 0) { // NOI18N
                    model.getImplObject().setAvLst(other.getImplObject());
                }
                else
                if(attributeName.compareTo("gdLst") == 0) { // NOI18N
                    model.getImplObject().setGdLst(other.getImplObject());
                }
            }
            else
            if(child instanceof DrawingMLImportCTAdjustHandleList) {
                DrawingMLImportCTAdjustHandleList other = (DrawingMLImportCTAdjustHandleList)child;
                
                model.getImplObject().setAhLst(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTConnectionSiteList) {
                DrawingMLImportCTConnectionSiteList other = (DrawingMLImportCTConnectionSiteList)child;
                
                model.getImplObject().setCxnLst(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTGeomRect) {
                DrawingMLImportCTGeomRect other = (DrawingMLImportCTGeomRect)child;
                
                model.getImplObject().setRect(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTPath2DList) {
                DrawingMLImportCTPath2DList other = (DrawingMLImportCTPath2DList)child;
                
                model.getImplObject().setPathLst(other.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTDashStopList parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTDashStopList) {
            DrawingMLImportCTDashStopList model = (DrawingMLImportCTDashStopList)parent;
            if(child instanceof DrawingMLImportCTDashStop) {
                DrawingMLImportCTDashStop other = (DrawingMLImportCTDashStop)child;
                
                // Dash stops are appended in call order, which is the order the dash pattern is
                // stored in.
                model.getImplObject().addDs(other.getImplObject());
            }
        }
    }

    /**
     * A default shape definition takes shape properties, text body properties, list style, shape
     * style and an extension list, each through its own setter, matched by the child's class
     * alone.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTDefaultShapeDefinition parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTDefaultShapeDefinition) {
            DrawingMLImportCTDefaultShapeDefinition model = (DrawingMLImportCTDefaultShapeDefinition)parent;
            // The branches are exclusive, so each call sets at most one part of the definition.
            if(child instanceof DrawingMLImportCTShapeProperties) {
                DrawingMLImportCTShapeProperties other = (DrawingMLImportCTShapeProperties)child;
                
                model.getImplObject().setSpPr(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTTextBodyProperties) {
                DrawingMLImportCTTextBodyProperties other = (DrawingMLImportCTTextBodyProperties)child;
                
                model.getImplObject().setBodyPr(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTTextListStyle) {
                DrawingMLImportCTTextListStyle other = (DrawingMLImportCTTextListStyle)child;
                
                model.getImplObject().setLstStyle(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTShapeStyle) {
                DrawingMLImportCTShapeStyle other = (DrawingMLImportCTShapeStyle)child;
                
                model.getImplObject().setStyle(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTOfficeArtExtensionList) {
                DrawingMLImportCTOfficeArtExtensionList other = (DrawingMLImportCTOfficeArtExtensionList)child;
                
                model.getImplObject().setExtLst(other.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTDuotoneEffect parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTDuotoneEffect) {
            DrawingMLImportCTDuotoneEffect model = (DrawingMLImportCTDuotoneEffect)parent;
            if(child instanceof DrawingMLImportEGColorChoice) {
                DrawingMLImportEGColorChoice other = (DrawingMLImportEGColorChoice)child;
                
                // Each color choice is appended rather than set, so a duotone keeps every color it
                // is given, in arrival order.
                model.getImplObject().addEGColorChoice(other.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTEffectContainer parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTEffectContainer) {
            DrawingMLImportCTEffectContainer model = (DrawingMLImportCTEffectContainer)parent;
            // Effects must arrive as the group wrapper DrawingMLImportEGEffect. A concrete effect
            // wrapper passed here directly does not match and is dropped.
            if(child instanceof DrawingMLImportEGEffect) {
                DrawingMLImportEGEffect other = (DrawingMLImportEGEffect)child;
                
                // Effects in a container are appended in call order. The order of the list is the
                // only record of the sequence in which the effects arrived.
                model.getImplObject().addEGEffect(other.getImplObject());
            }
        }
    }

    /**
     * Each effect kind has its own setter, so the effect list holds at most one of each kind, with
     * the latest call for a kind passed to that setter.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTEffectList parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTEffectList) {
            DrawingMLImportCTEffectList model = (DrawingMLImportCTEffectList)parent;
            // Matching is by exact wrapper class, tested in order. A child that matches none of
            // these effect classes is dropped.
            if(child instanceof DrawingMLImportCTBlurEffect) {
                DrawingMLImportCTBlurEffect other = (DrawingMLImportCTBlurEffect)child;
                
                model.getImplObject().setBlur(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTFillOverlayEffect) {
                DrawingMLImportCTFillOverlayEffect other = (DrawingMLImportCTFillOverlayEffect)child;
                
                model.getImplObject().setFillOverlay(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTGlowEffect) {
                DrawingMLImportCTGlowEffect other = (DrawingMLImportCTGlowEffect)child;
                
                model.getImplObject().setGlow(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTInnerShadowEffect) {
                DrawingMLImportCTInnerShadowEffect other = (DrawingMLImportCTInnerShadowEffect)child;
                
                model.getImplObject().setInnerShdw(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTOuterShadowEffect) {
                DrawingMLImportCTOuterShadowEffect other = (DrawingMLImportCTOuterShadowEffect)child;
                
                model.getImplObject().setOuterShdw(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTPresetShadowEffect) {
                DrawingMLImportCTPresetShadowEffect other = (DrawingMLImportCTPresetShadowEffect)child;
                
                model.getImplObject().setPrstShdw(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTReflectionEffect) {
                DrawingMLImportCTReflectionEffect other = (DrawingMLImportCTReflectionEffect)child;
                
                model.getImplObject().setReflection(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTSoftEdgesEffect) {
                DrawingMLImportCTSoftEdgesEffect other = (DrawingMLImportCTSoftEdgesEffect)child;
                
                model.getImplObject().setSoftEdge(other.getImplObject());
            }
        }
    }

    /**
     * The same first-match rule applies here. DrawingMLImportEGEffectProperties is tested before
     * the 3D scene and shape, so a subclass of it would never reach those branches.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTEffectStyleItem parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTEffectStyleItem) {
            DrawingMLImportCTEffectStyleItem model = (DrawingMLImportCTEffectStyleItem)parent;
            if(child instanceof DrawingMLImportEGEffectProperties) {
                DrawingMLImportEGEffectProperties other = (DrawingMLImportEGEffectProperties)child;
                
                model.getImplObject().setEGEffectProperties(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTScene3D) {
                DrawingMLImportCTScene3D other = (DrawingMLImportCTScene3D)child;
                
                model.getImplObject().setScene3d(other.getImplObject());
            }
            else
            if(child instanceof DrawingMLImportCTShape3D) {
                DrawingMLImportCTShape3D other = (DrawingMLImportCTShape3D)child;
                
                model.getImplObject().setSp3d(other.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTEffectStyleList parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTEffectStyleList) {
            DrawingMLImportCTEffectStyleList model = (DrawingMLImportCTEffectStyleList)parent;
            // Only effect style items are accepted. Any other child of an effect style list is
            // ignored without a trace.
            if(child instanceof DrawingMLImportCTEffectStyleItem) {
                DrawingMLImportCTEffectStyleItem other = (DrawingMLImportCTEffectStyleItem)child;
                
                // Effect style items are appended in call order, so an item's position in the list
                // matches the order of parsing.
                model.getImplObject().addEffectStyle(other.getImplObject());
            }
        }
    }

    /**
     * A fill effect has a single fill-properties slot. The fill group wrapper is the only child
     * class handled here.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTFillEffect parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTFillEffect) {
            DrawingMLImportCTFillEffect model = (DrawingMLImportCTFillEffect)parent;
            // The group wrapper is passed as a whole, whichever fill kind it holds, so this
            // overload never inspects the fill type.
            if(child instanceof DrawingMLImportEGFillProperties) {
                DrawingMLImportEGFillProperties other = (DrawingMLImportEGFillProperties)child;
                
                model.getImplObject().setEGFillProperties(other.getImplObject());
            }
        }
    }
}
