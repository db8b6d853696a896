package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFlatText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineJoinBevel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineJoinMiterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineJoinRound;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeArtExtension;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextAutonumberBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBlipBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBulletColorFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBulletSizeFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBulletSizePercent;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBulletSizePoint;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBulletTypefaceFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextCharBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextField;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextFont;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextNoAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextNoBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextNormalAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextShapeAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextUnderlineFillFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextUnderlineLineFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGLineJoinProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGText3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextBulletColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextBulletSize;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextBulletTypeface;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextRun;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextUnderlineFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextUnderlineLine;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineJoinProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGText3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextAutofit;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletSize;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletTypeface;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextRun;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextUnderlineFill;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextUnderlineLine;

/**
 * Links imported DrawingML objects into their matching element holders.
 * The overloads of mergeProperties choose the target setter by the
 * runtime type of each imported object.
 */
public class DrawingMLImportElementHolderObjectLinker implements IDrawingMLImportObjectLinker {

    /** 
     * Merge EGLineFillProperties like below.
     * 
     ****** EG_LineFillProperties
     * <xsd:choice>
     *     <xsd:element name="noFill" type="CT_NoFillProperties"/>
     *     <xsd:element name="solidFill" type="CT_SolidColorFillProperties"/>
     *     <xsd:element name="gradFill" type="CT_GradientFillProperties"/>
     *     <xsd:element name="pattFill" type="CT_PatternFillProperties"/> 
     * </xsd:choice>
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGLineFillProperties holder, IDrawingMLImportObject importObject, String xmlLocalName) {
        // Only the concrete default holder gives access to getImplObject. Any other holder
        // implementation, or a null holder, fails this test, and the call returns without doing
        // anything or throwing.
        if (holder instanceof DrawingMLImportEGLineFillProperties) {
            DrawingMLImportEGLineFillProperties tseElement = (DrawingMLImportEGLineFillProperties)holder;

            // The else-if chain mirrors the xsd:choice: at most one setter runs, and the first
            // matching type wins. An import object of none of these types, or null, is ignored
            // silently, so an unexpected element leaves the holder unchanged.
            if (importObject instanceof DrawingMLImportCTNoFillProperties) {  // CT_NoFillProperties
                DrawingMLImportCTNoFillProperties importElement = (DrawingMLImportCTNoFillProperties)importObject;
                // Only the underlying implementation objects are linked. The holder's model
                // receives the imported element's model, and the import wrapper itself is not
                // passed on.
                tseElement.getImplObject().setNoFill(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTSolidColorFillProperties) { // CT_SolidColorFillProperties
                DrawingMLImportCTSolidColorFillProperties importElement = (DrawingMLImportCTSolidColorFillProperties)importObject;
                tseElement.getImplObject().setSolidFill(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTGradientFillProperties) { // CT_GradientFillProperties
                DrawingMLImportCTGradientFillProperties importElement = (DrawingMLImportCTGradientFillProperties)importObject;
                tseElement.getImplObject().setGradFill(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTPatternFillProperties) { // CT_PatternFillProperties
                DrawingMLImportCTPatternFillProperties importElement = (DrawingMLImportCTPatternFillProperties)importObject;
                tseElement.getImplObject().setPattFill(importElement.getImplObject());
            }
        }
    }

    /** 
     * Merge EGLineJoinProperties like below.
     * 
     ****** EG_LineJoinProperties
     * <xsd:choice>
     *     <xsd:element name="round" type="CT_LineJoinRound"/>
     *     <xsd:element name="bevel" type="CT_LineJoinBevel"/>
     *     <xsd:element name="miter" type="CT_LineJoinMiterProperties"/>
     * </xsd:choice>
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGLineJoinProperties holder, IDrawingMLImportObject importObject, String xmlLocalName) {
        // Same guard as the other overloads: a holder that is not the default implementation makes
        // this a no-op.
        if (holder instanceof DrawingMLImportEGLineJoinProperties) {
            DrawingMLImportEGLineJoinProperties tseElement = (DrawingMLImportEGLineJoinProperties)holder;

            // round, bevel and miter are exclusive alternatives here. The first matching type
            // selects the setter, and anything else is dropped.
            if (importObject instanceof DrawingMLImportCTLineJoinRound) { // CT_LineJoinRound
                DrawingMLImportCTLineJoinRound importElement = (DrawingMLImportCTLineJoinRound)importObject;
                tseElement.getImplObject().setRound(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTLineJoinBevel) { // CT_LineJoinBevel
                DrawingMLImportCTLineJoinBevel importElement = (DrawingMLImportCTLineJoinBevel)importObject;
                tseElement.getImplObject().setBevel(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTLineJoinMiterProperties) { // CT_LineJoinMiterProperties
                DrawingMLImportCTLineJoinMiterProperties importElement = (DrawingMLImportCTLineJoinMiterProperties)importObject;
                tseElement.getImplObject().setMiter(importElement.getImplObject());
            }
        }
    }

    /** 
     * Merge EGOfficeArtExtensionList like below.
     * 
     ****** EG_OfficeArtExtensionList
     * <xsd:sequence>
     *     <xsd:element name="ext" type="CT_OfficeArtExtension" minOccurs="0" maxOccurs="unbounded"/> 
     * </xsd:sequence>
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGOfficeArtExtensionList holder, IDrawingMLImportObject importObject, String xmlLocalName) {
        // The extension list holder must be the default implementation for anything to be linked.
        if (holder instanceof DrawingMLImportEGOfficeArtExtensionList) {
            DrawingMLImportEGOfficeArtExtensionList tseElement = (DrawingMLImportEGOfficeArtExtensionList)holder;

            // ext may repeat without bound, per the schema above. That is why this branch calls
            // addExt rather than a setter, and each call hands one extension to the list. Any
            // other import type, or null, leaves the list untouched.
            if (importObject instanceof DrawingMLImportCTOfficeArtExtension) { // CT_OfficeArtExtension
                DrawingMLImportCTOfficeArtExtension importElement = (DrawingMLImportCTOfficeArtExtension)importObject;
                tseElement.getImplObject().addExt(importElement.getImplObject());
            }
        }
    }

    /** 
     * Merge EGShadeProperties like below.
     * 
     ****** EG_ShadeProperties
     * <xsd:choice>
     *     <xsd:element name="lin" type="CT_LinearShadeProperties"/>
     *     <xsd:element name="path" type="CT_PathShadeProperties"/> 
     * </xsd:choice>
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGShadeProperties holder, IDrawingMLImportObject importObject, String xmlLocalName) {
        // A holder of another implementation makes this overload do nothing.
        if (holder instanceof DrawingMLImportEGShadeProperties) {
            DrawingMLImportEGShadeProperties tseElement = (DrawingMLImportEGShadeProperties)holder;

            // lin and path are alternatives. At most one of setLin or setPath is called per import
            // object.
            if (importObject instanceof DrawingMLImportCTLinearShadeProperties) { // CT_LinearShadeProperties
                DrawingMLImportCTLinearShadeProperties importElement = (DrawingMLImportCTLinearShadeProperties)importObject;
                tseElement.getImplObject().setLin(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTPathShadeProperties) { // CT_PathShadeProperties
                DrawingMLImportCTPathShadeProperties importElement = (DrawingMLImportCTPathShadeProperties)importObject;
                tseElement.getImplObject().setPath(importElement.getImplObject());
            }
        }
    }

    /** 
     * Merge EGText3D like below.
     * 
     ****** EG_Text3D
     * <xsd:choice>
     *     <xsd:element name="sp3d" type="CT_Shape3D"/>
     *     <xsd:element name="flatTx" type="CT_FlatText"/> 
     * </xsd:choice>
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGText3D holder, IDrawingMLImportObject importObject, String xmlLocalName) {
        // Only the default EG_Text3D holder is handled; other holders are ignored.
        if (holder instanceof DrawingMLImportEGText3D) {
            DrawingMLImportEGText3D tseElement = (DrawingMLImportEGText3D)holder;

            // sp3d and flatTx are exclusive here. An import object that is neither is ignored
            // without error.
            if (importObject instanceof DrawingMLImportCTShape3D) { // CT_Shape3D
                DrawingMLImportCTShape3D importElement = (DrawingMLImportCTShape3D)importObject;
                tseElement.getImplObject().setSp3d(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTFlatText) { // CT_FlatText
                DrawingMLImportCTFlatText importElement = (DrawingMLImportCTFlatText)importObject;
                tseElement.getImplObject().setFlatTx(importElement.getImplObject());
            }
        }
    }

    /** 
     * Merge EGTextAutofit like below.
     * 
     ****** EG_TextAutofit
     * <xsd:choice>
     *     <xsd:element name="noAutofit" type="CT_TextNoAutofit"/>
     *     <xsd:element name="normAutofit" type="CT_TextNormalAutofit"/>
     *     <xsd:element name="spAutoFit" type="CT_TextShapeAutofit"/> 
     * </xsd:choice>
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGTextAutofit holder, IDrawingMLImportObject importObject, String xmlLocalName) {
        // The autofit holder must be the default implementation, or the call returns at once.
        if (holder instanceof DrawingMLImportEGTextAutofit) {
            DrawingMLImportEGTextAutofit tseElement = (DrawingMLImportEGTextAutofit)holder;

            // Exactly one of the three autofit setters is called for a matching object, chosen by
            // the first type that matches.
            if (importObject instanceof DrawingMLImportCTTextNoAutofit) { // CT_TextNoAutofit
                DrawingMLImportCTTextNoAutofit importElement = (DrawingMLImportCTTextNoAutofit)importObject;
                tseElement.getImplObject().setNoAutofit(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTTextNormalAutofit) { // CT_TextNormalAutofit
                DrawingMLImportCTTextNormalAutofit importElement = (DrawingMLImportCTTextNormalAutofit)importObject;
                tseElement.getImplObject().setNormAutofit(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTTextShapeAutofit) { // CT_TextShapeAutofit
                DrawingMLImportCTTextShapeAutofit importElement = (DrawingMLImportCTTextShapeAutofit)importObject;
                tseElement.getImplObject().setSpAutoFit(importElement.getImplObject());
            }
        }
    }

    /** 
     * Merge EGTextBullet like below.
     * 
     ****** EG_TextBullet
     * <xsd:choice>
     *     <xsd:element name="buNone" type="CT_TextNoBullet"/>
     *     <xsd:element name="buAutoNum" type="CT_TextAutonumberBullet"/>
     *     <xsd:element name="buChar" type="CT_TextCharBullet"/>
     *     <xsd:element name="buBlip" type="CT_TextBlipBullet"/> 
     * </xsd:choice>
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGTextBullet holder, IDrawingMLImportObject importObject, String xmlLocalName) {
        // Only the default bullet holder is linked; any other holder leaves the call a no-op.
        if (holder instanceof DrawingMLImportEGTextBullet) {
            DrawingMLImportEGTextBullet tseElement = (DrawingMLImportEGTextBullet)holder;

            // buNone, buAutoNum, buChar and buBlip are exclusive. The first matching type picks
            // the setter, and unmatched types are ignored.
            if (importObject instanceof DrawingMLImportCTTextNoBullet) { // CT_TextNoBullet
                DrawingMLImportCTTextNoBullet importElement = (DrawingMLImportCTTextNoBullet)importObject;
                tseElement.getImplObject().setBuNone(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTTextAutonumberBullet) { // CT_TextAutonumberBullet
                DrawingMLImportCTTextAutonumberBullet importElement = (DrawingMLImportCTTextAutonumberBullet)importObject;
                tseElement.getImplObject().setBuAutoNum(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTTextCharBullet) { // CT_TextCharBullet
                DrawingMLImportCTTextCharBullet importElement = (DrawingMLImportCTTextCharBullet)importObject;
                tseElement.getImplObject().setBuChar(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTTextBlipBullet) { // CT_TextBlipBullet
                DrawingMLImportCTTextBlipBullet importElement = (DrawingMLImportCTTextBlipBullet)importObject;
                tseElement.getImplObject().setBuBlip(importElement.getImplObject());
            }
        }
    }

    /** 
     * Merge EGTextBulletColor like below.
     * 
     ****** EG_TextBulletColor
     * <xsd:choice>
     *     <xsd:element name="buClrTx" type="CT_TextBulletColorFollowText"/>
     *     <xsd:element name="buClr" type="CT_Color"/> 
     * </xsd:choice>
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGTextBulletColor holder, IDrawingMLImportObject importObject, String xmlLocalName) {
        // Other holder implementations are skipped.
        if (holder instanceof DrawingMLImportEGTextBulletColor) {
            DrawingMLImportEGTextBulletColor tseElement = (DrawingMLImportEGTextBulletColor)holder;

            // The follow-text type is tested before CT_Color. In this else-if chain the first
            // match wins, so this order matters if one type is ever made to extend the other.
            if (importObject instanceof DrawingMLImportCTTextBulletColorFollowText) { // CT_TextBulletColorFollowText
                DrawingMLImportCTTextBulletColorFollowText importElement = (DrawingMLImportCTTextBulletColorFollowText)importObject;
                tseElement.getImplObject().setBuClrTx(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTColor) { // CT_Color
                DrawingMLImportCTColor importElement = (DrawingMLImportCTColor)importObject;
                tseElement.getImplObject().setBuClr(importElement.getImplObject());
            }
        }
    }

    /** 
     * Merge EGTextBulletSize like below.
     * 
     ****** EG_TextBulletSize
     * <xsd:choice>
     *     <xsd:element name="buSzTx" type="CT_TextBulletSizeFollowText"/>
     *     <xsd:element name="buSzPct" type="CT_TextBulletSizePercent"/>
     *     <xsd:element name="buSzPts" type="CT_TextBulletSizePoint"/> 
     * </xsd:choice>
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGTextBulletSize holder, IDrawingMLImportObject importObject, String xmlLocalName) {
        // Bullet size is only linked into the default holder implementation.
        if (holder instanceof DrawingMLImportEGTextBulletSize) {
            DrawingMLImportEGTextBulletSize tseElement = (DrawingMLImportEGTextBulletSize)holder;

            // Unlike the else-if chains in the other overloads, the three type tests here are
            // separate ifs. Every test runs, so an object that passed more than one would be
            // handed to more than one setter. With the types kept distinct, at most one branch
            // applies.
            if (importObject instanceof DrawingMLImportCTTextBulletSizeFollowText) { // CT_TextBulletSizeFollowText
                DrawingMLImportCTTextBulletSizeFollowText importElement = (DrawingMLImportCTTextBulletSizeFollowText)importObject;
                tseElement.getImplObject().setBuSzTx(importElement.getImplObject());
            }
            // This test is reached even when the follow-text branch above has already matched. It
            // is independent of that branch, not an alternative to it.
            if (importObject instanceof DrawingMLImportCTTextBulletSizePercent) { // CT_TextBulletSizePercent
                DrawingMLImportCTTextBulletSizePercent importElement = (DrawingMLImportCTTextBulletSizePercent)importObject;
                tseElement.getImplObject().setBuSzPct(importElement.getImplObject());
            }
            if (importObject instanceof DrawingMLImportCTTextBulletSizePoint) { // CT_TextBulletSizePoint
                DrawingMLImportCTTextBulletSizePoint importElement = (DrawingMLImportCTTextBulletSizePoint)importObject;
                tseElement.getImplObject().setBuSzPts(importElement.getImplObject());
            }
        }
    }

    /** 
     * Merge EGTextBulletTypeface like below.
     * 
     ****** EG_TextBulletTypeface
     * <xsd:choice>
     *     <xsd:element name="buFontTx" type="CT_TextBulletTypefaceFollowText"/>
     *     <xsd:element name="buFont" type="CT_TextFont"/> 
     * </xsd:choice>
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGTextBulletTypeface holder, IDrawingMLImportObject importObject, String xmlLocalName) {
        // Only the default typeface holder is linked; other holders make this a no-op.
        if (holder instanceof DrawingMLImportEGTextBulletTypeface) {
            DrawingMLImportEGTextBulletTypeface tseElement = (DrawingMLImportEGTextBulletTypeface)holder;

            // The follow-text type is tested first. Since the first match wins, this order decides
            // the setter if the two types ever overlap.
            if (importObject instanceof DrawingMLImportCTTextBulletTypefaceFollowText) { // CT_TextBulletTypefaceFollowText
                DrawingMLImportCTTextBulletTypefaceFollowText importElement = (DrawingMLImportCTTextBulletTypefaceFollowText)importObject;
                tseElement.getImplObject().setBuFontTx(importElement.getImplObject());

            } else if (importObject instanceof DrawingMLImportCTTextFont) { // CT_TextFont
                DrawingMLImportCTTextFont importElement = (DrawingMLImportCTTextFont)importObject;
                tseElement.getImplObject().setBuFont(importElement.getImplObject());
            }
        }
    }

    /** 
     * Merge EGTextRun like below.
     * 
     ****** EG_TextRun
     * <xsd:choice>
     *     <xsd:element name="r" type="CT_RegularTextRun"/>
     *     <xsd:element name="br" type="CT_TextLineBreak"/>
     *     <xsd:element name="fld" type="CT_TextField"/> 
     * </xsd:choice>
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGTextRun holder, IDrawingMLImportObject importObject, String xmlLocalName) {
        // Only the default text run holder is linked; other holders are ignored.
        if (holder instanceof DrawingMLImportEGTextRun) {
            DrawingMLImportEGTextRun tseElement = (DrawingMLImportEGTextRun)holder;

            // As with bullet size, r, br and fld are tested with separate ifs rather than else-if.
            // Each test runs against the same object, and any that matches calls its setter.
            if (importObject instanceof DrawingMLImportCTRegularTextRun) { // CT_RegularTextRun
                DrawingMLImportCTRegularTextRun importElement = (DrawingMLImportCTRegularTextRun)importObject;
                tseElement.getImplObject().setR(importElement.getImplObject());
            }
            if (importObject instanceof DrawingMLImportCTTextLineBreak) { // CT_TextLineBreak
                DrawingMLImportCTTextLineBreak importElement = (DrawingMLImportCTTextLineBreak)importObject;
                tseElement.getImplObject().setBr(importElement.getImplObject());
            }
            if (importObject instanceof DrawingMLImportCTTextField) { // CT_TextField
                DrawingMLImportCTTextField importElement = (DrawingMLImportCTTextField)importObject;
                tseElement.getImplObject().setFld(importElement.getImplObject());
            }
        }
    }

    /** 
     * Merge EGTextUnderlineFill like below.
     * 
     ****** EG_TextUnderlineFill
     * <xsd:choice>
     *     <xsd:element name="uFillTx" type="CT_TextUnderlineFillFollowText"/>
     *     <xsd:group ref="EG_FillProperties"/> 
     * </xsd:choice>
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGTextUnderlineFill holder, IDrawingMLImportObject importObject, String xmlLocalName) {
        // Only the default underline fill holder is linked; other holders are ignored.
        if (holder instanceof DrawingMLImportEGTextUnderlineFill) {
            DrawingMLImportEGTextUnderlineFill tseElement = (DrawingMLImportEGTextUnderlineFill)holder;

            // The follow-text choice and the fill group are tested independently. A matching
            // object is passed to each setter whose test it passes.
            if (importObject instanceof DrawingMLImportCTTextUnderlineFillFollowText) { // CT_TextUnderlineFillFollowText
                DrawingMLImportCTTextUnderlineFillFollowText importElement = (DrawingMLImportCTTextUnderlineFillFollowText)importObject;
                tseElement.getImplObject().setUFillTx(importElement.getImplObject());
            }

            // EG_FillProperties is a group, not an element, so it arrives as this wrapper type.
            // The wrapper's implementation object is passed to setUFill as a whole, whichever fill
            // it carries.
            if (importObject instanceof DrawingMLImportCTTextUnderlineFillGroupWrapper) { // EG_FillProperties uFill
                DrawingMLImportCTTextUnderlineFillGroupWrapper importElement = (DrawingMLImportCTTextUnderlineFillGroupWrapper)importObject;
                tseElement.getImplObject().setUFill(importElement.getImplObject());
            }
        }
    }

    /** 
     * Merge EGTextUnderlineLine like below.
     * 
     ****** EG_TextUnderlineLine
     * <xsd:choice>
     *     <xsd:element name="uLnTx" type="CT_TextUnderlineLineFollowText"/>
     *     <xsd:element name="uLn" type="CT_LineProperties"/> 
     * </xsd:choice>
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGTextUnderlineLine holder, IDrawingMLImportObject importObject, String xmlLocalName) {
        // Only the default underline line holder is linked; other holders are ignored.
        if (holder instanceof DrawingMLImportEGTextUnderlineLine) {
            DrawingMLImportEGTextUnderlineLine tseElement = (DrawingMLImportEGTextUnderlineLine)holder;

            // uLnTx and uLn are checked with separate ifs. An object is only passed to the setter
            // whose type test it passes.
            if (importObject instanceof DrawingMLImportCTTextUnderlineLineFollowText) { // CT_TextUnderlineLineFollowText
                DrawingMLImportCTTextUnderlineLineFollowText importElement = (DrawingMLImportCTTextUnderlineLineFollowText)importObject;
                tseElement.getImplObject().setULnTx(importElement.getImplObject());
            }
            // uLn takes the general CT_LineProperties type, the same model used for ordinary line
            // properties, rather than a type specific to underlines.
            if (importObject instanceof DrawingMLImportCTLineProperties) { // CT_LineProperties
                DrawingMLImportCTLineProperties importElement = (DrawingMLImportCTLineProperties)importObject;
                tseElement.getImplObject().setULn(importElement.getImplObject());
            }
        }
    }
}
