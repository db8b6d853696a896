/*
 * Declares one overloaded operation, mergeProperties, that pairs an imported DrawingML model
 * element with a target IDrawingMLImportObject and a String merge type. No overload returns a
 * value, so any result shows only as changes an implementation makes to its arguments or to its
 * own state. Java picks the overload from the compile-time type of the first argument, so a caller
 * must hold each element under its specific model interface to reach the matching variant. The
 * interface keeps no state and requires no call order. No overload has a default body, so every
 * concrete implementer must provide each variant, directly or by inheritance.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im;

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
 *
 * interface to known drawnnig objects
 *
 */
public interface IDrawingMLImportObjectLinker {

    /**
     * Effect-group entry point. If a caller holds an effect only as this group type, this overload
     * is bound even when the runtime object also implements a more specific effect interface such
     * as the outer or inner shadow one. Overloads are chosen at compile time, not by runtime
     * dispatch. A call with a literal null as the first argument is ambiguous across these
     * unrelated parameter types and will not compile without a cast that names the wanted
     * overload.
     */
    void mergeProperties(IDrawingMLImportEGEffect eGEffect, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Takes a blip element. The blip fill properties and the text blip bullet have their own
     * overloads, so a container must be passed under its own type to reach those instead of this
     * one. The mergeType parameter is a plain String, so the compiler accepts any value, including
     * null. Any limit on it exists only inside implementations.
     */
    void mergeProperties(IDrawingMLImportCTBlip cTBlip, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTTextField cTTextField, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Fill-group overload. It competes with the solid, gradient, pattern and blip fill property
     * overloads, and the declared type at the call site decides which one runs. If one interface
     * ever extends another, the compiler prefers the most specific matching parameter type.
     */
    void mergeProperties(IDrawingMLImportEGFillProperties eGFillProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTFontScheme cTFontScheme, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTNonVisualGraphicFrameProperties cTNonVisualGraphicFrameProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTRegularTextRun cTRegularTextRun, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Declared separately from the paragraph properties overload. A list style passed here is not
     * rerouted to that variant even if an implementation forwards its nested levels there; that
     * forwarding, if present, is up to the implementing class.
     */
    void mergeProperties(IDrawingMLImportCTTextListStyle cTTextListStyle, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportEGTextUnderlineLine eGTextUnderlineLine, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTNonVisualConnectorProperties cTNonVisualConnectorProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPresetTextShape cTPresetTextShape, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * The list overload and the single connection site overload further down are distinct. Passing
     * one site does not bind to this variant, and passing the list does not bind to the
     * single-site one, because their parameter types differ.
     */
    void mergeProperties(IDrawingMLImportCTConnectionSiteList cTConnectionSiteList, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Effect list overload. It sits beside the effect container and effect-properties group
     * overloads. All three are separate methods, so a caller that widens an effect list to the
     * group type before the call reaches the group overload instead.
     */
    void mergeProperties(IDrawingMLImportCTEffectList cTEffectList, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTBaseStylesOverride cTBaseStylesOverride, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTHslColor cTHslColor, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTDefaultShapeDefinition cTDefaultShapeDefinition, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTTextBodyProperties cTTextBodyProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTFontReference cTFontReference, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTGroupTransform2D cTGroupTransform2D, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTShapeProperties cTShapeProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTStretchInfoProperties cTStretchInfoProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Bullet-group overload. The bullet color, size and typeface groups and the blip bullet each
     * have their own variants near the end of the interface. Which one runs depends only on the
     * argument's declared type.
     */
    void mergeProperties(IDrawingMLImportEGTextBullet eGTextBullet, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportEGTextAutofit eGTextAutofit, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPatternFillProperties cTPatternFillProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Takes the fill style list. The background fill style list has a separate overload, so the
     * two lists are never merged through the same method unless an implementation chooses to
     * forward one to the other.
     */
    void mergeProperties(IDrawingMLImportCTFillStyleList cTFillStyleList, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTOfficeStyleSheet cTOfficeStyleSheet, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTColorSchemeAndMapping cTColorSchemeAndMapping, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Text body overload. The body properties, list style and paragraph elements each have their
     * own variants, so merging a whole body and merging its parts are distinct calls.
     */
    void mergeProperties(IDrawingMLImportCTTextBody cTTextBody, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPresetShadowEffect cTPresetShadowEffect, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTInnerShadowEffect cTInnerShadowEffect, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTFontCollection cTFontCollection, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTGradientFillProperties cTGradientFillProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTScene3D cTScene3D, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Path command overload. This one, together with the move-to, line-to and quadratic Bezier
     * variants, takes one command at a time. The path, path list and path choice overloads take
     * the containers.
     */
    void mergeProperties(IDrawingMLImportCTPath2DCubicBezierTo cTPath2DCubicBezierTo, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTAlphaModulateEffect cTAlphaModulateEffect, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Color-choice group overload. A color held only under this group type binds here, not to the
     * scheme, sRGB, scRGB, HSL, system or preset color variants, even if the runtime object is one
     * of those.
     */
    void mergeProperties(IDrawingMLImportEGColorChoice eGColorChoice, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTSchemeColor cTSchemeColor, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTGraphicalObjectFrameLocking cTGraphicalObjectFrameLocking, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTTextCharacterProperties cTTextCharacterProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTNonVisualPictureProperties cTNonVisualPictureProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTStyleMatrixReference cTStyleMatrixReference, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTTransform2D cTTransform2D, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPathShadeProperties cTPathShadeProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Text-run group overload. The regular run, line break and field element have their own
     * variants, and a run widened to this group type before the call lands here.
     */
    void mergeProperties(IDrawingMLImportEGTextRun eGTextRun, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTAlphaInverseEffect cTAlphaInverseEffect, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Adjust-handle list overload. The choice type and the XY and polar handle types have separate
     * variants, so each level of the handle structure is merged by its own method.
     */
    void mergeProperties(IDrawingMLImportCTAdjustHandleList cTAdjustHandleList, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportEGShadeProperties eGShadeProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTTextSpacing cTTextSpacing, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTFillEffect cTFillEffect, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTStyleMatrix cTStyleMatrix, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTEffectStyleItem cTEffectStyleItem, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTTextUnderlineFillGroupWrapper cTTextUnderlineFillGroupWrapper, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTObjectStyleDefaults cTObjectStyleDefaults, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTBackgroundFillStyleList cTBackgroundFillStyleList, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Takes the generic color element. This is a parameter type separate from the color-choice
     * group and the concrete color types, so a value reaches this variant only when declared under
     * this exact type or a subtype of it.
     */
    void mergeProperties(IDrawingMLImportCTColor cTColor, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTColorScheme cTColorScheme, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTSystemColor cTSystemColor, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Takes the blip-sequence choice element. As with the other choice types, this overload is
     * bound only when the argument's static type is this choice interface or a subtype of it.
     */
    void mergeProperties(IDrawingMLImportCTBlipSequenceChoice cTBlipSequenceChoice, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * List-level gradient overload. A single gradient stop goes to the gradient stop overload
     * instead. Merging a list therefore does not by itself call the per-stop variant unless an
     * implementation does so.
     */
    void mergeProperties(IDrawingMLImportCTGradientStopList cTGradientStopList, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportEGFillModeProperties eGFillModeProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTBackdrop cTBackdrop, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTColorMapping cTColorMapping, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * One of two extension-list overloads. The other takes the group form with the EG prefix.
     * Their parameter types are separate, so the caller's declared type alone decides which
     * extension-list variant runs.
     */
    void mergeProperties(IDrawingMLImportCTOfficeArtExtensionList cTOfficeArtExtensionList, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTGeomGuideList cTGeomGuideList, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportEGLineDashProperties eGLineDashProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPolarAdjustHandle cTPolarAdjustHandle, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTScRgbColor cTScRgbColor, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTShape3D cTShape3D, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPictureNonVisual cTPictureNonVisual, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTDuotoneEffect cTDuotoneEffect, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTDashStopList cTDashStopList, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportEGColorTransform eGColorTransform, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTBaseStyles cTBaseStyles, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Adjust-handle choice overload. It is bound separately from the XY and polar handle
     * overloads, so a handle held under this choice type does not reach those variants at compile
     * time.
     */
    void mergeProperties(IDrawingMLImportCTAdjustHandleListChoice cTAdjustHandleListChoice, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTCamera cTCamera, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTOuterShadowEffect cTOuterShadowEffect, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTCustomColorList cTCustomColorList, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTEffectStyleList cTEffectStyleList, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Graphical object overload. Its data element has its own variant, so merging the outer object
     * and its data are distinct calls that an implementation may chain.
     */
    void mergeProperties(IDrawingMLImportCTGraphicalObject cTGraphicalObject, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPath2DMoveTo cTPath2DMoveTo, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTColorChangeEffect cTColorChangeEffect, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTSRgbColor cTSRgbColor, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Custom geometry overload. It sits beside the preset geometry variant and the geometry-group
     * variant. A geometry held as the group type binds to the group overload, not here.
     */
    void mergeProperties(IDrawingMLImportCTCustomGeometry2D cTCustomGeometry2D, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTTextLineBreak cTTextLineBreak, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTConnectionSite cTConnectionSite, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPictureLocking cTPictureLocking, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTConnectorLocking cTConnectorLocking, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTBlipFillProperties cTBlipFillProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportEGText3D eGText3D, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTBlendEffect cTBlendEffect, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPresetGeometry2D cTPresetGeometry2D, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTTextParagraphProperties cTTextParagraphProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTNonVisualDrawingProps cTNonVisualDrawingProps, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTCustomColor cTCustomColor, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTEffectContainer cTEffectContainer, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Geometry-group overload. It competes with the preset and custom geometry variants only
     * through the caller's declared type, never through the runtime class of the argument.
     */
    void mergeProperties(IDrawingMLImportEGGeometry eGGeometry, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTHyperlink cTHyperlink, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportEGTextUnderlineFill eGTextUnderlineFill, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPresetColor cTPresetColor, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTColorReplaceEffect cTColorReplaceEffect, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTColorSchemeList cTColorSchemeList, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTFillOverlayEffect cTFillOverlayEffect, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTGlowEffect cTGlowEffect, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTGradientStop cTGradientStop, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTGraphicalObjectData cTGraphicalObjectData, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTLightRig cTLightRig, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTLineProperties cTLineProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTLineStyleList cTLineStyleList, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Single path overload. Per-command variants exist for move-to, line-to and both Bezier forms,
     * and the path-choice variant takes the choice wrapper, so merging a path and merging its
     * commands are separate calls.
     */
    void mergeProperties(IDrawingMLImportCTPath2D cTPath2D, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPath2DChoice cTPath2DChoice, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPath2DLineTo cTPath2DLineTo, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Path list overload. It takes the container of paths, while each contained path has its own
     * overload above. The two are not interchangeable at compile time.
     */
    void mergeProperties(IDrawingMLImportCTPath2DList cTPath2DList, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPath2DQuadBezierTo cTPath2DQuadBezierTo, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTPicture cTPicture, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTShapeStyle cTShapeStyle, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTSolidColorFillProperties cTSolidColorFillProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTTextBlipBullet cTTextBlipBullet, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTTextParagraph cTTextParagraph, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTTextTabStopList cTTextTabStopList, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportCTXYAdjustHandle cTXYAdjustHandle, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Effect-properties group overload. It is distinct from the effect list and effect container
     * variants, so which method runs depends only on how the caller declares the argument.
     */
    void mergeProperties(IDrawingMLImportEGEffectProperties eGEffectProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportEGLineFillProperties eGLineFillProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportEGLineJoinProperties eGLineJoinProperties, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Group form of the extension list. A caller holding the list under this type reaches this
     * overload rather than the extension-list variant with the CT prefix, even if both interfaces
     * are implemented by one object.
     */
    void mergeProperties(IDrawingMLImportEGOfficeArtExtensionList eGOfficeArtExtensionList, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Bullet color group overload. It is separate from the color-choice group and concrete color
     * overloads, so a bullet color passed here is handled through this variant unless an
     * implementation forwards it.
     */
    void mergeProperties(IDrawingMLImportEGTextBulletColor eGTextBulletColor, IDrawingMLImportObject objectToMerge, String mergeType);

    void mergeProperties(IDrawingMLImportEGTextBulletSize eGTextBulletSize, IDrawingMLImportObject objectToMerge, String mergeType);

    /**
     * Last of the bullet group overloads. Adding a new model type to the interface means adding a
     * matching abstract method here. Each implementer must then supply it, and existing calls
     * whose argument type inherits from the new parameter type may bind to the new method after
     * recompiling.
     */
    void mergeProperties(IDrawingMLImportEGTextBulletTypeface eGTextBulletTypeface, IDrawingMLImportObject objectToMerge, String mergeType);
}
