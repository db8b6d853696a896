package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAngle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTComplementTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGammaTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGrayscaleTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTInverseGammaTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTInverseTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositivePercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextParagraph;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextSpacing;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextSpacingPercent;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextSpacingPoint;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextTabStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextTabStopList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTXYAdjustHandle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextBulletColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextBulletSize;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextBulletTypeface;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextRun;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraph;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacing;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;

/**
 * DrawingML의 객체들 간의 연결을 담당합니다.
 */
public class DrawingMLImportElementHolderObjectLinker implements IDrawingMLImportObjectLinker {
    
    /**
     * {@inheritDoc}
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker#mergeProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraph, com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject, java.lang.String)
     */
    public void mergeProperties(IDrawingMLImportCTTextParagraph parent, IDrawingMLImportObject child, String name) {
        // This method links a parsed child to its paragraph by the child's runtime type. If the
        // parent is not the default DrawingMLImportCTTextParagraph, nothing happens. A child of
        // any type not listed here is ignored without error, and name is never read. Only the
        // wrapped implementation objects are connected, not the wrappers themselves.
        if (parent instanceof DrawingMLImportCTTextParagraph) {
            DrawingMLImportCTTextParagraph target = (DrawingMLImportCTTextParagraph)parent;

            if (child instanceof DrawingMLImportCTTextParagraphProperties) {
                DrawingMLImportCTTextParagraphProperties importObject = (DrawingMLImportCTTextParagraphProperties)child;
                target.getImplObject().setPPr(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportEGTextRun) {
                DrawingMLImportEGTextRun importObject = (DrawingMLImportEGTextRun)child;
                // Runs go through addEGTextRun once per call, so the order of calls is the order
                // in which runs reach the paragraph.
                target.getImplObject().addEGTextRun(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTTextCharacterProperties) {
                DrawingMLImportCTTextCharacterProperties importObject = (DrawingMLImportCTTextCharacterProperties)child;
                // Character properties met directly under a paragraph are stored as endParaRPr.
                // The same type under paragraph properties becomes defRPr instead, so the parent,
                // not name, decides the slot.
                target.getImplObject().setEndParaRPr(importObject.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker#mergeProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties, com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject, java.lang.String)
     */
    public void mergeProperties(IDrawingMLImportCTTextParagraphProperties parent, IDrawingMLImportObject child, String name) {
        // Routing here is by child type. name is consulted only for text spacing, which has three
        // possible slots. A parent that is not the default implementation, or a child type not
        // listed, is ignored.
        if (parent instanceof DrawingMLImportCTTextParagraphProperties) {
            DrawingMLImportCTTextParagraphProperties target = (DrawingMLImportCTTextParagraphProperties)parent;

            if (child instanceof DrawingMLImportCTTextSpacing) {
                DrawingMLImportCTTextSpacing importObject = (DrawingMLImportCTTextSpacing)child;
                // Three spacing slots share DrawingMLImportCTTextSpacing, so name picks the slot.
                // These names carry no leading underscore, unlike the color transform names below.
                // An unmatched name drops the child silently, and a null name throws
                // NullPointerException from compareTo.
                if (name.compareTo("lnSpc") == 0) {
                    target.getImplObject().setLnSpc(importObject.getImplObject());
                } else if (name.compareTo("spcBef") == 0) {
                    target.getImplObject().setSpcBef(importObject.getImplObject());
                } else if (name.compareTo("spcAft") == 0) {
                    target.getImplObject().setSpcAft(importObject.getImplObject());
                }
            } else if (child instanceof DrawingMLImportEGTextBulletColor) {
                DrawingMLImportEGTextBulletColor importObject = (DrawingMLImportEGTextBulletColor)child;
                target.getImplObject().setEGTextBulletColor(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportEGTextBulletSize) {
                DrawingMLImportEGTextBulletSize importObject = (DrawingMLImportEGTextBulletSize)child;
                target.getImplObject().setEGTextBulletSize(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportEGTextBulletTypeface) {
                DrawingMLImportEGTextBulletTypeface importObject = (DrawingMLImportEGTextBulletTypeface)child;
                target.getImplObject().setEGTextBulletTypeface(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportEGTextBullet) {
                DrawingMLImportEGTextBullet importObject = (DrawingMLImportEGTextBullet)child;
                target.getImplObject().setEGTextBullet(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTTextTabStopList) {
                DrawingMLImportCTTextTabStopList importObject = (DrawingMLImportCTTextTabStopList)child;
                target.getImplObject().setTabLst(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTTextCharacterProperties) {
                DrawingMLImportCTTextCharacterProperties importObject = (DrawingMLImportCTTextCharacterProperties)child;
                // For this parent, character properties are the default run properties (defRPr),
                // not endParaRPr as in the paragraph method above.
                target.getImplObject().setDefRPr(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTOfficeArtExtensionList) {
                DrawingMLImportCTOfficeArtExtensionList importObject = (DrawingMLImportCTOfficeArtExtensionList)child;
                target.getImplObject().setExtLst(importObject.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker#mergeProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacing, com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject, java.lang.String)
     */
    public void mergeProperties(IDrawingMLImportCTTextSpacing parent, IDrawingMLImportObject child, String name) {
        // Percent and point spacing fill separate slots, spcPct and spcPts. name is not used, and
        // a child of any other type is ignored.
        if (parent instanceof DrawingMLImportCTTextSpacing) {
            DrawingMLImportCTTextSpacing target = (DrawingMLImportCTTextSpacing)parent;

            if (child instanceof DrawingMLImportCTTextSpacingPercent) {
                DrawingMLImportCTTextSpacingPercent importObject = (DrawingMLImportCTTextSpacingPercent)child;
                target.getImplObject().setSpcPct(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTTextSpacingPoint) {
                DrawingMLImportCTTextSpacingPoint importObject = (DrawingMLImportCTTextSpacingPoint)child;
                target.getImplObject().setSpcPts(importObject.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker#mergeProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStopList, com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject, java.lang.String)
     */
    public void mergeProperties(IDrawingMLImportCTTextTabStopList parent, IDrawingMLImportObject child, String name) {
        // Each tab stop child is passed to addTab once per call, so the tabs follow the order of
        // the calls. name is not used.
        if (parent instanceof DrawingMLImportCTTextTabStopList) {
            DrawingMLImportCTTextTabStopList target = (DrawingMLImportCTTextTabStopList)parent;

            if (child instanceof DrawingMLImportCTTextTabStop) {
                DrawingMLImportCTTextTabStop importObject = (DrawingMLImportCTTextTabStop)child;
                target.getImplObject().addTab(importObject.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker#mergeProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillGroupWrapper, com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject, java.lang.String)
     */
    public void mergeProperties(IDrawingMLImportCTTextUnderlineFillGroupWrapper parent, IDrawingMLImportObject child, String name) {
        // Only fill properties are linked into the underline fill wrapper. Any other child type,
        // or a parent of another implementation, leaves the wrapper unchanged.
        if (parent instanceof DrawingMLImportCTTextUnderlineFillGroupWrapper) {
            DrawingMLImportCTTextUnderlineFillGroupWrapper target = (DrawingMLImportCTTextUnderlineFillGroupWrapper)parent;

            if (child instanceof DrawingMLImportEGFillProperties) {
                DrawingMLImportEGFillProperties importObject = (DrawingMLImportEGFillProperties)child;
                target.getImplObject().setEGFillProperties(importObject.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker#mergeProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D, com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject, java.lang.String)
     */
    public void mergeProperties(IDrawingMLImportCTTransform2D parent, IDrawingMLImportObject child, String name) {
        // The child type alone decides the slot: a point becomes the offset (off) and a positive
        // size becomes the extent (ext). name is ignored.
        if (parent instanceof DrawingMLImportCTTransform2D) {
            DrawingMLImportCTTransform2D target = (DrawingMLImportCTTransform2D)parent;

            if (child instanceof DrawingMLImportCTPoint2D) {
                DrawingMLImportCTPoint2D importObject = (DrawingMLImportCTPoint2D)child;
                target.getImplObject().setOff(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTPositiveSize2D) {
                DrawingMLImportCTPositiveSize2D importObject = (DrawingMLImportCTPositiveSize2D)child;
                target.getImplObject().setExt(importObject.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker#mergeProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle, com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject, java.lang.String)
     */
    public void mergeProperties(IDrawingMLImportCTXYAdjustHandle parent, IDrawingMLImportObject child, String name) {
        // Only an adjustable point is accepted, and it becomes the handle position. Any other
        // child is dropped silently.
        if (parent instanceof DrawingMLImportCTXYAdjustHandle) {
            DrawingMLImportCTXYAdjustHandle target = (DrawingMLImportCTXYAdjustHandle)parent;

            if (child instanceof DrawingMLImportCTAdjPoint2D) {
                DrawingMLImportCTAdjPoint2D importObject = (DrawingMLImportCTAdjPoint2D)child;
                target.getImplObject().setPos(importObject.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker#mergeProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice, com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject, java.lang.String)
     */
    public void mergeProperties(IDrawingMLImportEGColorChoice parent, IDrawingMLImportObject child, String name) {
        // Each color type has its own setter, and name is not read. A color type not listed here,
        // or a parent that is not the default implementation, leaves the choice untouched.
        if (parent instanceof DrawingMLImportEGColorChoice) {
            DrawingMLImportEGColorChoice target = (DrawingMLImportEGColorChoice)parent;

            if (child instanceof DrawingMLImportCTScRgbColor) {
                DrawingMLImportCTScRgbColor importObject = (DrawingMLImportCTScRgbColor)child;
                target.getImplObject().setScrgbClr(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTSRgbColor) {
                DrawingMLImportCTSRgbColor importObject = (DrawingMLImportCTSRgbColor)child;
                target.getImplObject().setSrgbClr(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTHslColor) {
                DrawingMLImportCTHslColor importObject = (DrawingMLImportCTHslColor)child;
                target.getImplObject().setHslClr(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTSystemColor) {
                DrawingMLImportCTSystemColor importObject = (DrawingMLImportCTSystemColor)child;
                target.getImplObject().setSysClr(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTSchemeColor) {
                DrawingMLImportCTSchemeColor importObject = (DrawingMLImportCTSchemeColor)child;
                target.getImplObject().setSchemeClr(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTPresetColor) {
                DrawingMLImportCTPresetColor importObject = (DrawingMLImportCTPresetColor)child;
                target.getImplObject().setPrstClr(importObject.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker#mergeProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform, com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject, java.lang.String)
     */
    public void mergeProperties(IDrawingMLImportEGColorTransform parent, IDrawingMLImportObject child, String name) {
        // Branches are tested top to bottom and the first instanceof match wins. If one of these
        // child types extends another listed later, the later branch never runs for it, so keep
        // that in mind when reordering.
        if (parent instanceof DrawingMLImportEGColorTransform) {
            DrawingMLImportEGColorTransform target = (DrawingMLImportEGColorTransform)parent;

            if (child instanceof DrawingMLImportCTPositiveFixedPercentage) {
                DrawingMLImportCTPositiveFixedPercentage importObject = (DrawingMLImportCTPositiveFixedPercentage)child;
                // The same child type fills three slots here, so only name decides where it goes.
                // Matching is exact and case-sensitive, including the leading underscore. A name
                // other than "_tint", "_shade" or "_alpha" drops the child without error, and a
                // null name throws NullPointerException from compareTo.
                if( name.compareTo("_tint") == 0 ) {
                    target.getImplObject().setTint(importObject.getImplObject());
                } else if( name.compareTo("_shade") == 0 ) {
                    target.getImplObject().setShade(importObject.getImplObject());
                } else if( name.compareTo("_alpha") == 0 ) {
                    target.getImplObject().setAlpha(importObject.getImplObject());
                }
            } else if (child instanceof DrawingMLImportCTComplementTransform) {
                DrawingMLImportCTComplementTransform importObject = (DrawingMLImportCTComplementTransform)child;
                target.getImplObject().setComp(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTInverseTransform) {
                DrawingMLImportCTInverseTransform importObject = (DrawingMLImportCTInverseTransform)child;
                target.getImplObject().setInv(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTGrayscaleTransform) {
                DrawingMLImportCTGrayscaleTransform importObject = (DrawingMLImportCTGrayscaleTransform)child;
                target.getImplObject().setGray(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTFixedPercentage) {
                // Unlike the percentage branches, name is not checked here. Every
                // DrawingMLImportCTFixedPercentage child goes to alphaOff.
                DrawingMLImportCTFixedPercentage importObject = (DrawingMLImportCTFixedPercentage)child;
                target.getImplObject().setAlphaOff(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTPositivePercentage) {
                DrawingMLImportCTPositivePercentage importObject = (DrawingMLImportCTPositivePercentage)child;
                // Only "_alphaMod" and "_hueMod" are routed for
                // DrawingMLImportCTPositivePercentage. Any other name ignores the child, and null
                // throws NullPointerException.
                if( name.compareTo("_alphaMod") == 0 ) {
                    target.getImplObject().setAlphaMod(importObject.getImplObject());
                } else if( name.compareTo("_hueMod") == 0 ) {
                    target.getImplObject().setHueMod(importObject.getImplObject());
                }
            } else if (child instanceof DrawingMLImportCTPositiveFixedAngle) {
                // name is not checked for the two angle types. A
                // DrawingMLImportCTPositiveFixedAngle child always becomes hue, and a
                // DrawingMLImportCTAngle child always becomes hueOff.
                DrawingMLImportCTPositiveFixedAngle importObject = (DrawingMLImportCTPositiveFixedAngle)child;
                target.getImplObject().setHue(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTAngle) {
                DrawingMLImportCTAngle importObject = (DrawingMLImportCTAngle)child;
                target.getImplObject().setHueOff(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTPercentage) {
                DrawingMLImportCTPercentage importObject = (DrawingMLImportCTPercentage)child;
                // Twelve slots share DrawingMLImportCTPercentage, so the child lands only where
                // name matches one of the listed strings exactly. Any other name, such as one
                // without the underscore, leaves the transform unchanged. A null name throws
                // NullPointerException here.
                if( name.compareTo("_sat") == 0 ) {
                    target.getImplObject().setSat(importObject.getImplObject());
                } else if( name.compareTo("_satOff") == 0 ) {
                    target.getImplObject().setSatOff(importObject.getImplObject());
                } else if( name.compareTo("_satMod") == 0 ) {
                    target.getImplObject().setSatMod(importObject.getImplObject());
                } else if( name.compareTo("_lum") == 0 ) {
                    target.getImplObject().setLum(importObject.getImplObject());
                } else if( name.compareTo("_lumOff") == 0 ) {
                    target.getImplObject().setLumOff(importObject.getImplObject());
                } else if( name.compareTo("_lumMod") == 0 ) {
                    target.getImplObject().setLumMod(importObject.getImplObject());
                } else if( name.compareTo("_red") == 0 ) {
                    target.getImplObject().setRed(importObject.getImplObject());
                } else if( name.compareTo("_redOff") == 0 ) {
                    target.getImplObject().setRedOff(importObject.getImplObject());
                } else if( name.compareTo("_redMod") == 0 ) {
                    target.getImplObject().setRedMod(importObject.getImplObject());
                } else if( name.compareTo("_green") == 0 ) {
                    target.getImplObject().setGreen(importObject.getImplObject());
                } else if( name.compareTo("_greenOff") == 0 ) {
                    target.getImplObject().setGreenOff(importObject.getImplObject());
                } else if( name.compareTo("_greenMod") == 0 ) {
                    target.getImplObject().setGreenMod(importObject.getImplObject());
                } else if( name.compareTo("_blue") == 0 ) {
                    target.getImplObject().setBlue(importObject.getImplObject());
                } else if( name.compareTo("_blueOff") == 0 ) {
                    target.getImplObject().setBlueOff(importObject.getImplObject());
                } else if( name.compareTo("_blueMod") == 0 ) {
                    target.getImplObject().setBlueMod(importObject.getImplObject());
                }
            } else if (child instanceof DrawingMLImportCTGammaTransform) {
                // Gamma and inverse gamma are told apart by type alone, so name plays no part in
                // these last two branches.
                DrawingMLImportCTGammaTransform importObject = (DrawingMLImportCTGammaTransform)child;
                target.getImplObject().setGamma(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTInverseGammaTransform) {
                DrawingMLImportCTInverseGammaTransform importObject = (DrawingMLImportCTInverseGammaTransform)child;
                target.getImplObject().setInvGamma(importObject.getImplObject());
            }
        }
    }

}
