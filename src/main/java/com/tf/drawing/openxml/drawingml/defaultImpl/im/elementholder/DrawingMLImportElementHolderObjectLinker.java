package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAdjustHandleListChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBackdrop;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBackgroundFillStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlendEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPoint3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTStyleMatrix;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTVector3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTXYAdjustHandle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGFillModeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackdrop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackgroundFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlendEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;

/**
 * Attaches imported child objects to their matching implementation objects
 * through the mergeProperties overloads.
 */
public class DrawingMLImportElementHolderObjectLinker implements IDrawingMLImportObjectLinker {

    /*
     * CT_AdjustHandleList class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTAdjustHandleList p, IDrawingMLImportObject obj, String strName) {
        // Merging happens only when p is this package's holder class. Any other implementation of
        // the interface, and any obj type not tested below, is ignored without error. strName is
        // unused here.
        if (p instanceof DrawingMLImportCTAdjustHandleList) {
            DrawingMLImportCTAdjustHandleList merge = (DrawingMLImportCTAdjustHandleList) p;
            if (obj instanceof DrawingMLImportCTAdjustHandleListChoice) {
                DrawingMLImportCTAdjustHandleListChoice tmp_ahLst = (DrawingMLImportCTAdjustHandleListChoice) obj;
                // Each list-choice child goes through add rather than set, so the list gains one
                // entry per call, in call order.
                merge.getImplObject().addCTAdjustHandleListChoice(tmp_ahLst.getImplObject());
            }
        }
    }

    /*
     * CT_AdjustHandleListChoice class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTAdjustHandleListChoice p, IDrawingMLImportObject obj, String strName) {
        if (p instanceof DrawingMLImportCTAdjustHandleListChoice) {
            DrawingMLImportCTAdjustHandleListChoice merge = (DrawingMLImportCTAdjustHandleListChoice) p;
            // A choice holds either an XY handle or a polar handle. Each type has its own setter,
            // and other child types are ignored.
            if (obj instanceof DrawingMLImportCTXYAdjustHandle) {
                DrawingMLImportCTXYAdjustHandle tmp_ahXY = (DrawingMLImportCTXYAdjustHandle) obj;
                merge.getImplObject().setAhXY(tmp_ahXY.getImplObject());
            } else if (obj instanceof DrawingMLImportCTPolarAdjustHandle) {
                DrawingMLImportCTPolarAdjustHandle tmp_ahPolar = (DrawingMLImportCTPolarAdjustHandle) obj;
                merge.getImplObject().setAhPolar(tmp_ahPolar.getImplObject());
            }
        }
    }

    /*
     * CT_AlphaInverseEffect class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTAlphaInverseEffect p, IDrawingMLImportObject obj, String strName) {
        if (p instanceof DrawingMLImportCTAlphaInverseEffect) {
            DrawingMLImportCTAlphaInverseEffect merge = (DrawingMLImportCTAlphaInverseEffect) p;
            // The instanceof tests run in order and the first match wins. A child that is a
            // DrawingMLImportEGColorChoice goes to setEGColorChoice before any concrete colour
            // type is tested. Only if it is not a choice does it fall through to the scRGB, sRGB,
            // HSL, system, scheme and preset setters.
            if (obj instanceof DrawingMLImportEGColorChoice) {
                DrawingMLImportEGColorChoice tmp_scrgbColor = (DrawingMLImportEGColorChoice) obj;
                merge.getImplObject().setEGColorChoice(tmp_scrgbColor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTScRgbColor) {
                // Each concrete colour type maps to its own setter, so an unmatched type leaves
                // the effect unchanged.
                DrawingMLImportCTScRgbColor tmp_scrgbColor = (DrawingMLImportCTScRgbColor) obj;
                merge.getImplObject().setScrgbClr(tmp_scrgbColor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTSRgbColor) {
                DrawingMLImportCTSRgbColor tmp_srgbColor = (DrawingMLImportCTSRgbColor) obj;
                merge.getImplObject().setSrgbClr(tmp_srgbColor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTHslColor) {
                DrawingMLImportCTHslColor tmp_hslColor = (DrawingMLImportCTHslColor) obj;
                merge.getImplObject().setHslClr(tmp_hslColor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTSystemColor) {
                DrawingMLImportCTSystemColor tmp_sysColor = (DrawingMLImportCTSystemColor) obj;
                merge.getImplObject().setSysClr(tmp_sysColor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTSchemeColor) {
                DrawingMLImportCTSchemeColor tmp_schemeColor = (DrawingMLImportCTSchemeColor) obj;
                merge.getImplObject().setSchemeClr(tmp_schemeColor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTPresetColor) {
                DrawingMLImportCTPresetColor tmp_prstColor = (DrawingMLImportCTPresetColor) obj;
                merge.getImplObject().setPrstClr(tmp_prstColor.getImplObject());
            }
        }
    }

    /*
     * CT_AlphaModulateEffect class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTAlphaModulateEffect p, IDrawingMLImportObject obj,
            String strName) {
        if (p instanceof DrawingMLImportCTAlphaModulateEffect) {
            DrawingMLImportCTAlphaModulateEffect merge = (DrawingMLImportCTAlphaModulateEffect) p;
            // An effect container is the only child taken. Any other child of the alpha-modulate
            // effect is ignored.
            if (obj instanceof DrawingMLImportCTEffectContainer) {
                DrawingMLImportCTEffectContainer tmp_cont = (DrawingMLImportCTEffectContainer) obj;
                merge.getImplObject().setCont(tmp_cont.getImplObject());
            }
        }
    }

    /*
     * CT_Backdrop class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBackdrop p, IDrawingMLImportObject obj, String strName) {
        if (p instanceof DrawingMLImportCTBackdrop) {
            DrawingMLImportCTBackdrop merge = (DrawingMLImportCTBackdrop) p;
            // A CT_Point3D child always becomes the anchor. Vectors need the element name as well,
            // because two setters take the same type.
            if (obj instanceof DrawingMLImportCTPoint3D) {
                DrawingMLImportCTPoint3D tmp_anchor = (DrawingMLImportCTPoint3D) obj;
                merge.getImplObject().setAnchor(tmp_anchor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTVector3D) {
                DrawingMLImportCTVector3D tmp_vec3d = (DrawingMLImportCTVector3D) obj;
                // Both normal and up-vector children are CT_Vector3D, so only the element name
                // tells them apart: "norm" goes to setNorm and "up" to setUp. Any other name drops
                // the vector without error. strName must not be null when obj is a vector, or
                // compareTo throws NullPointerException.
                if (strName.compareTo("norm") == 0) {
                    merge.getImplObject().setNorm(tmp_vec3d.getImplObject());
                } else if (strName.compareTo("up") == 0) {
                    merge.getImplObject().setUp(tmp_vec3d.getImplObject());
                }
            } else if (obj instanceof DrawingMLImportCTOfficeArtExtensionList) {
                // The extension list is linked by type alone, independent of strName.
                DrawingMLImportCTOfficeArtExtensionList extLst = (DrawingMLImportCTOfficeArtExtensionList) obj;
                merge.getImplObject().setExtLst(extLst.getImplObject());
            }
        }
    }

    /*
     * CT_BackgroundFillStyleList class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBackgroundFillStyleList p, IDrawingMLImportObject obj,
            String strName) {
        if (p instanceof DrawingMLImportCTBackgroundFillStyleList) {
            DrawingMLImportCTBackgroundFillStyleList merge = (DrawingMLImportCTBackgroundFillStyleList) p;
            // Each fill child is appended through add, so a list with several fills keeps all of
            // them in call order. Children that are not DrawingMLImportEGFillProperties are
            // ignored.
            if (obj instanceof DrawingMLImportEGFillProperties) {
                DrawingMLImportEGFillProperties tmp_egFillProp = (DrawingMLImportEGFillProperties) obj;
                merge.getImplObject().addEGFillProperties(tmp_egFillProp.getImplObject());
            }
        }
    }

    /*
     * CT_BaseStyles class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBaseStyles p, IDrawingMLImportObject obj, String strName) {
        if (p instanceof DrawingMLImportCTBaseStyles) {
            DrawingMLImportCTBaseStyles merge = (DrawingMLImportCTBaseStyles) p;
            // Colour, font and format schemes are told apart by their types alone, with no use of
            // strName.
            if (obj instanceof DrawingMLImportCTColorScheme) {
                DrawingMLImportCTColorScheme tmp_clrScheme = (DrawingMLImportCTColorScheme) obj;
                merge.getImplObject().setClrScheme(tmp_clrScheme.getImplObject());
            } else if (obj instanceof DrawingMLImportCTFontScheme) {
                DrawingMLImportCTFontScheme tmp_fontScheme = (DrawingMLImportCTFontScheme) obj;
                merge.getImplObject().setFontScheme(tmp_fontScheme.getImplObject());
            } else if (obj instanceof DrawingMLImportCTStyleMatrix) {
                DrawingMLImportCTStyleMatrix tmp_fmtScheme = (DrawingMLImportCTStyleMatrix) obj;
                merge.getImplObject().setFmtScheme(tmp_fmtScheme.getImplObject());
            }
        }
    }

    /*
     * CT_BaseStylesOverride class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBaseStylesOverride p, IDrawingMLImportObject obj,
            String strName) {
        if (p instanceof DrawingMLImportCTBaseStylesOverride) {
            DrawingMLImportCTBaseStylesOverride merge = (DrawingMLImportCTBaseStylesOverride) p;
            // This follows the same type-to-setter mapping as the CT_BaseStyles overload, so the
            // two should be changed together.
            if (obj instanceof DrawingMLImportCTColorScheme) {
                DrawingMLImportCTColorScheme tmp_clrScheme = (DrawingMLImportCTColorScheme) obj;
                merge.getImplObject().setClrScheme(tmp_clrScheme.getImplObject());
            } else if (obj instanceof DrawingMLImportCTFontScheme) {
                DrawingMLImportCTFontScheme tmp_fontScheme = (DrawingMLImportCTFontScheme) obj;
                merge.getImplObject().setFontScheme(tmp_fontScheme.getImplObject());
            } else if (obj instanceof DrawingMLImportCTStyleMatrix) {
                DrawingMLImportCTStyleMatrix tmp_fmtScheme = (DrawingMLImportCTStyleMatrix) obj;
                merge.getImplObject().setFmtScheme(tmp_fmtScheme.getImplObject());
            }
        }
    }

    /*
     * CT_BlendEffect class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBlendEffect p, IDrawingMLImportObject obj, String strName) {
        if (p instanceof DrawingMLImportCTBlendEffect) {
            DrawingMLImportCTBlendEffect merge = (DrawingMLImportCTBlendEffect) p;
            // Like the alpha-modulate effect, a blend effect accepts only an effect container
            // child.
            if (obj instanceof DrawingMLImportCTEffectContainer) {
                DrawingMLImportCTEffectContainer tmp_cont = (DrawingMLImportCTEffectContainer) obj;
                merge.getImplObject().setCont(tmp_cont.getImplObject());
            }
        }
    }

    /*
     * CT_Blip class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBlip p, IDrawingMLImportObject obj, String strName) {
        if (p instanceof DrawingMLImportCTBlip) {
            DrawingMLImportCTBlip merge = (DrawingMLImportCTBlip) p;
            // Blip sequence children are appended one per call, while the extension list goes
            // through a single setter.
            if (obj instanceof DrawingMLImportCTBlipSequenceChoice) {
                DrawingMLImportCTBlipSequenceChoice blipChoice = (DrawingMLImportCTBlipSequenceChoice) obj;
                merge.getImplObject().addCTBlipSequenceChoice(blipChoice.getImplObject());
            } else if (obj instanceof DrawingMLImportCTOfficeArtExtensionList) {
                DrawingMLImportCTOfficeArtExtensionList extLst = (DrawingMLImportCTOfficeArtExtensionList) obj;
                merge.getImplObject().setExtLst(extLst.getImplObject());
            }
        }
    }

    /*
     * CT_BlipFillProperties class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBlipFillProperties p, IDrawingMLImportObject obj,
            String strName) {
        if (p instanceof DrawingMLImportCTBlipFillProperties) {
            DrawingMLImportCTBlipFillProperties merge = (DrawingMLImportCTBlipFillProperties) p;
            // The blip, the source rectangle and the fill-mode group each have their own type, so
            // the dispatch does not need strName.
            if (obj instanceof DrawingMLImportCTBlip) {
                DrawingMLImportCTBlip tmp_blip = (DrawingMLImportCTBlip) obj;
                merge.getImplObject().setBlip(tmp_blip.getImplObject());
            } else if (obj instanceof DrawingMLImportCTRelativeRect) {
                DrawingMLImportCTRelativeRect tmp_srcRect = (DrawingMLImportCTRelativeRect) obj;
                merge.getImplObject().setSrcRect(tmp_srcRect.getImplObject());
            } else if (obj instanceof DrawingMLImportEGFillModeProperties) {
                // The fill-mode group object is handed over whole to setEGFillModeProperties, not
                // split into its members here.
                DrawingMLImportEGFillModeProperties tmp_fillModeProp = (DrawingMLImportEGFillModeProperties) obj;
                merge.getImplObject().setEGFillModeProperties(tmp_fillModeProp.getImplObject());
            }
        }
    }

}
