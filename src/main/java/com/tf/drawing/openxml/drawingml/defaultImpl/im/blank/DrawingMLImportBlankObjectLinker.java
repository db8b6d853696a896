/*
 * Supplies a do-nothing body for each mergeProperties overload of IDrawingMLImportObjectLinker,
 * one overload per imported DrawingML model type, so a subclass overrides only the types it
 * converts and inherits silence for the rest. The class has no fields, so instances hold no state
 * and their methods can be called in any order, any number of times and from any thread. Java
 * picks an overload at compile time from the static type of the first argument, then dispatches at
 * run time to a subclass override if one exists. No overload here calls another, so the path
 * string is never extended and no container type descends into its children.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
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
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCamera;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMapping;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeAndMapping;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite;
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
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectFrameLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHslColor;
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
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DCubicBezierTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DLineTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DQuadBezierTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPicture;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureNonVisual;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetTextShape;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStretchInfoProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBlipBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBody;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextField;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraph;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacing;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillModeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGGeometry;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineDashProperties;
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
 * Blank object linker. Implementations of IDrawingMLImportObjectLinker can extend this class
 * and override only the methods they need; all other merges do nothing.
 */
public class DrawingMLImportBlankObjectLinker implements IDrawingMLImportObjectLinker {

    /**
     * Every overload below whose body is empty follows the same contract. It reads none of its
     * three arguments, so null is accepted for instance, object and path alike. It leaves object
     * unchanged and returns normally. A subclass overriding one of these may call super or not
     * with identical results.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTAdjustHandleList instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The AdjustHandleList overload does not forward to this one. A subclass that overrides only
     * this choice overload sees its code run only when the caller passes a choice object directly.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTAdjustHandleListChoice instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The EGEffect overload does not route to this effect-specific overload. A subclass handling
     * effects must override each concrete effect type it needs, or dispatch on its own inside the
     * EGEffect override.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTAlphaInverseEffect instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTAlphaModulateEffect instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The Scene3D, Camera, LightRig and Backdrop overloads are independent. Overriding the scene
     * overload does not cause camera, light rig or backdrop content to be merged, because nothing
     * here passes a scene's parts on.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBackdrop instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * This overload is separate from the FillStyleList overload. A subclass that handles fill
     * style lists must override both if background fill lists should be treated the same way.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBackgroundFillStyleList instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The BaseStyles overload does not delegate to the color scheme, font scheme or style matrix
     * overloads. A subclass wanting theme content must pull those parts out itself or override
     * each overload in turn.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBaseStyles instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * Java does not treat this override type as an alias of the BaseStyles overload above. It gets
     * its own empty body, so handling written for BaseStyles does not carry over here.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBaseStylesOverride instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTBlendEffect instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * Overriding BlipFillProperties does not reach this Blip overload, since the empty fill body
     * never calls it. Image references therefore stay unmerged unless this overload is also
     * overridden or called explicitly.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBlip instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTBlipFillProperties instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The choice overload is separate from the Blip overload. An element passed as this type never
     * reaches a Blip override unless the subclass forwards it itself.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBlipSequenceChoice instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTCamera instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The overload is chosen from the argument's compile-time type. A reference declared as this
     * color interface reaches this overload even when the object also implements one of the more
     * specific color interfaces such as SRgbColor or SchemeColor.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTColor instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTColorChangeEffect instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The mapping, scheme and combined scheme-and-mapping overloads do not call one another. A
     * subclass must override whichever of them its caller actually passes.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTColorMapping instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTColorReplaceEffect instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTColorScheme instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTColorSchemeAndMapping instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The list overload does not iterate into the ColorSchemeAndMapping overload. Each entry is
     * reached only if the caller or a subclass override visits the entries one by one.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTColorSchemeList instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTConnectionSite instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The connection site list does not fan out to the ConnectionSite overload. A subclass
     * overriding only the single-site overload needs the caller to pass each site separately.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTConnectionSiteList instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The connector, picture and graphic frame locking overloads each have their own empty body.
     * Overriding one of them leaves the other two doing nothing.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTConnectorLocking instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTCustomColor instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * Nothing here walks this list into the CustomColor overload. Overriding only the item
     * overload has no effect unless the items are passed in directly.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTCustomColorList instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The custom geometry, preset geometry and EGGeometry overloads are independent. A subclass
     * that maps geometry in the EGGeometry override still reaches this overload only if it
     * forwards the object here.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTCustomGeometry2D instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The dash stop list and the EGLineDashProperties overloads are separate, so a subclass that
     * converts dash settings in one of them does not get the other for free.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTDashStopList instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The ObjectStyleDefaults overload does not forward to this one. Default shape definitions are
     * dropped unless this overload is overridden or called on its own.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTDefaultShapeDefinition instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTDuotoneEffect instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The container, effect list and EGEffectProperties overloads are each empty, and none of them
     * feeds the concrete effect overloads. A subclass has to chain these calls itself to reach
     * individual effects.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTEffectContainer instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTEffectList instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTEffectStyleItem instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The list overload does not visit the EffectStyleItem overload. Item handling written in a
     * subclass runs only for items the caller passes in one at a time.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTEffectStyleList instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTFillEffect instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTFillOverlayEffect instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTFillStyleList instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The font collection, font scheme and font reference overloads do not call one another.
     * Overriding FontScheme alone does not merge the collections it contains.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTFontCollection instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTFontReference instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTFontScheme instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTGeomGuideList instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTGlowEffect instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The EGFillProperties overload does not select this gradient overload for its content. A
     * subclass that receives fills as the group type must test for and forward to the concrete
     * fill overloads on its own.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTGradientFillProperties instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTGradientStop instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The stop list does not fan out to the GradientStop overload, so stop-by-stop handling in a
     * subclass depends on the caller or an override passing each stop separately.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTGradientStopList instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The GraphicalObject overload does not forward to the GraphicalObjectData overload. Embedded
     * object data is reached only through a direct call to that overload.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTGraphicalObject instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTGraphicalObjectData instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTGraphicalObjectFrameLocking instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The group transform is not treated as a Transform2D by this class. The two overloads have
     * separate empty bodies, so a subclass must override both for groups and plain shapes to be
     * placed the same way.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTGroupTransform2D instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTHslColor instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * Only a subclass override of this overload can copy link data. The NonVisualDrawingProps
     * overload does not pass any hyperlinks on to it.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTHyperlink instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTInnerShadowEffect instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTLightRig instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The line properties overload does not delegate to the EGLineFillProperties,
     * EGLineDashProperties or EGLineJoinProperties overloads. A subclass converting outlines must
     * pull those parts out itself.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTLineProperties instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The line style list does not visit the LineProperties overload. Theme line styles stay
     * unmerged even when LineProperties is overridden.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTLineStyleList instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTNonVisualConnectorProperties instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The drawing properties overload is separate from the connector, graphic frame and picture
     * non-visual overloads. Handling identifiers in this overload does not extend to those types.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTNonVisualDrawingProps instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTNonVisualGraphicFrameProperties instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTNonVisualPictureProperties instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTObjectStyleDefaults instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * Two overloads accept extension lists, this one and the EGOfficeArtExtensionList one further
     * down. Which one runs depends on the declared type of the argument, so a subclass that reads
     * extensions should override both.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTOfficeArtExtensionList instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * Even the style sheet overload does not descend into its base styles, object defaults or
     * color scheme lists. A subclass importing a whole theme must forward each part to the
     * matching overload.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTOfficeStyleSheet instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTOuterShadowEffect instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The Path2D list, path, choice and segment overloads do not call one another. Move, line and
     * both Bezier segment overloads run only when a caller passes the segments one by one.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2D instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DChoice instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DCubicBezierTo instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DLineTo instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DList instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DMoveTo instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DQuadBezierTo instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPathShadeProperties instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPatternFillProperties instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The picture overload does not pass anything to the PictureNonVisual, BlipFillProperties or
     * ShapeProperties overloads. Overriding it alone leaves each of those parts to the subclass.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPicture instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPictureLocking instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPictureNonVisual instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPolarAdjustHandle instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPresetColor instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPresetGeometry2D instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTPresetShadowEffect instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The preset text shape overload is separate from the preset geometry overload, so handling
     * shape presets does not cover text warp presets.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPresetTextShape instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The RegularTextRun, TextField and TextLineBreak overloads are separate from the EGTextRun
     * overload. A subclass that handles runs only as EGTextRun must dispatch to the concrete kinds
     * itself.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTRegularTextRun instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTSRgbColor instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTScRgbColor instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTScene3D instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTSchemeColor instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTShape3D instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The shape properties overload does not forward to the transform, geometry, fill, line or
     * effect overloads. A subclass overriding only the parts still needs those parts passed in
     * separately.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTShapeProperties instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The ShapeStyle overload does not reach the StyleMatrixReference or FontReference overloads.
     * Style references are merged only where a subclass passes each reference on.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTShapeStyle instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTSolidColorFillProperties instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTStretchInfoProperties instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The style matrix overload does not visit the fill, line, effect or background style list
     * overloads. Each list has its own empty body.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTStyleMatrix instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTStyleMatrixReference instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTSystemColor instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextBlipBullet instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The text body overload does not forward to the body properties, list style or paragraph
     * overloads. A subclass importing text usually overrides this one and passes each part on by
     * hand.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTTextBody instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextBodyProperties instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * Character properties are not handed on to the fill, effect, underline or hyperlink overloads
     * here. Run formatting stays unmerged unless this overload itself is overridden.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTTextCharacterProperties instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextField instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextLineBreak instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The list style overload does not call the TextParagraphProperties overload for its levels.
     * The paragraph properties overload is likewise separate from the TextSpacing and
     * TextTabStopList overloads.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTTextListStyle instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextParagraph instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextParagraphProperties instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextSpacing instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextTabStopList instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The wrapper overload does not forward to the EGTextUnderlineFill overload. Which one runs
     * depends on the argument's declared type, so a subclass handling underline fills should
     * override both.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTTextUnderlineFillGroupWrapper instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTransform2D instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTXYAdjustHandle instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGColorChoice instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The color transform overload is not invoked by any of the color overloads above. Transforms
     * are dropped unless a subclass passes them here or reads them within its own color override.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGColorTransform instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGEffect instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGEffectProperties instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The fill mode group overload is separate from the StretchInfoProperties overload, so
     * handling stretch settings needs an override of whichever type the caller passes.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGFillModeProperties instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGFillProperties instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGGeometry instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGLineDashProperties instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGLineFillProperties instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGLineJoinProperties instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGOfficeArtExtensionList instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The EGShadeProperties overload does not forward to the PathShadeProperties overload.
     * Gradient shade settings reach a subclass only through the overload matching the argument's
     * declared type.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGShadeProperties instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The 3D text group overload is separate from the Shape3D and Scene3D overloads, so overriding
     * those does not cover content passed as this group type.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGText3D instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * Autofit content is reached only through this overload. The TextBodyProperties overload does
     * not pass it on.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGTextAutofit instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * The bullet group overloads for bullet kind, color, size and typeface do not call one another
     * or the TextBlipBullet overload. A subclass must override each one it needs to import.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGTextBullet instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGTextBulletColor instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGTextBulletSize instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGTextBulletTypeface instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGTextRun instance, IDrawingMLImportObject object, String path) {
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGTextUnderlineFill instance, IDrawingMLImportObject object, String path) {
    }

    /**
     * Underline line settings are separate from the underline fill overloads above, so a subclass
     * handling one underline aspect must override this overload as well to import both.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGTextUnderlineLine instance, IDrawingMLImportObject object, String path) {
    }

}
