/*
 * Declares a factory for the DrawingML import model: each method but one takes no argument and
 * hands back an object typed as one of the model interfaces from the im.model package, and the
 * remaining method hands back a theme object. Code that reads DrawingML content can depend on this
 * interface alone and get every model object through it, while the concrete classes stay with
 * whichever implementation is supplied. The interface keeps no fields and sets no call order, so
 * any state, such as the theme, lives in the implementation. The CT and EG prefixes in method
 * names match the model type names exactly.
 */
package com.tf.drawing.openxml.drawingml.im;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLTheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaCeilingEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaFloorEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaOutsetEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAngle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackdrop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackgroundFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBevel;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlendEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCamera;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMapping;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeAndMapping;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTComplementTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnection;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectorLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColorList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDefaultShapeDefinition;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleItem;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmbeddedWAVAudioFile;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFlatText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGammaTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectFrameLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHSLEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInverseGammaTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInverseTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLightRig;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinBevel;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinMiterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinRound;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualConnectorProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualGraphicFrameProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualPictureProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtension;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DClose;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DCubicBezierTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DLineTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DQuadBezierTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPicture;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureNonVisual;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositivePercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetTextShape;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeOffsetEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSoftEdgesEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSphereCoords;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStretchInfoProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSupplementalFont;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextAutonumberBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBlipBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBody;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletColorFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizeFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePercent;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePoint;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletTypefaceFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextField;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoAutofit;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNormalAutofit;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraph;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextShapeAutofit;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacing;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacingPercent;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacingPoint;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineLineFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTileInfoProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTintEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransformEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTVector3D;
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
 * Every member is an abstract method, 200 in all, with no default or static bodies. Adding a
 * method here means each implementing class must add it before it compiles. None takes a
 * parameter, so the implementation alone decides what it returns. None declares a checked
 * exception, so implementations cannot throw one from these methods.
 */
public interface IDrawingMLImportObjectFactory {

	/**
	 * This method and the seven after it create the alpha-channel effect models. Together with the
	 * ten non-alpha effect creators that follow, up to createCTTintEffect, they form a block in
	 * name order of its own, apart from the name-ordered run of the other CT creators that starts
	 * at createCTAdjPoint2D.
	 */
	IDrawingMLImportCTAlphaBiLevelEffect createCTAlphaBiLevelEffect();

	IDrawingMLImportCTAlphaCeilingEffect createCTAlphaCeilingEffect();

	IDrawingMLImportCTAlphaFloorEffect createCTAlphaFloorEffect();

	IDrawingMLImportCTAlphaInverseEffect createCTAlphaInverseEffect();

	/**
	 * The plain and the Fixed modulate creators return two distinct interface types. A caller must
	 * pick the one whose type its code expects, because this interface relates the two types in no
	 * way.
	 */
	IDrawingMLImportCTAlphaModulateEffect createCTAlphaModulateEffect();

	IDrawingMLImportCTAlphaModulateFixedEffect createCTAlphaModulateFixedEffect();

	IDrawingMLImportCTAlphaOutsetEffect createCTAlphaOutsetEffect();

	IDrawingMLImportCTAlphaReplaceEffect createCTAlphaReplaceEffect();

	/**
	 * This creator opens the ten non-alpha effect creators of the first block. Other effect
	 * creators, such as those for blend, fill overlay, glow, inner, outer and preset shadow,
	 * reflection, relative offset, soft edges and transform effects, sit in the main run further
	 * down, so look a creator up by name rather than by position.
	 */
	IDrawingMLImportCTBiLevelEffect createCTBiLevelEffect();

	IDrawingMLImportCTBlurEffect createCTBlurEffect();

	IDrawingMLImportCTColorChangeEffect createCTColorChangeEffect();

	IDrawingMLImportCTColorReplaceEffect createCTColorReplaceEffect();

	IDrawingMLImportCTDuotoneEffect createCTDuotoneEffect();

	/**
	 * Not the same as createCTFillOverlayEffect further down, which returns a separate interface
	 * type for the overlay variant.
	 */
	IDrawingMLImportCTFillEffect createCTFillEffect();

	IDrawingMLImportCTGrayscaleEffect createCTGrayscaleEffect();

	IDrawingMLImportCTHSLEffect createCTHSLEffect();

	IDrawingMLImportCTLuminanceEffect createCTLuminanceEffect();

	IDrawingMLImportCTTintEffect createCTTintEffect();

	/**
	 * Starts the main name-ordered run of CT creators, which ends at createCTXYAdjustHandle. The
	 * adjust point, adjust-handle list and its choice type share their naming with
	 * createCTPolarAdjustHandle and createCTXYAdjustHandle later in the run.
	 */
	IDrawingMLImportCTAdjPoint2D createCTAdjPoint2D();

	IDrawingMLImportCTAdjustHandleList createCTAdjustHandleList();

	/**
	 * Choice types, here and in createCTBlipSequenceChoice and createCTPath2DChoice, are created
	 * apart from the list or container types that share their names. The interface does not tie a
	 * choice object to its holder, so that pairing is left to the code that uses both.
	 */
	IDrawingMLImportCTAdjustHandleListChoice createCTAdjustHandleListChoice();

	/**
	 * This angle type is distinct from the one returned by createCTPositiveFixedAngle near the end
	 * of the interface. Each method returns its own type, so code expecting one cannot take the
	 * other unless the model types themselves relate them.
	 */
	IDrawingMLImportCTAngle createCTAngle();

	IDrawingMLImportCTBackdrop createCTBackdrop();

	/**
	 * Style-list creators are spread by name through the run: background fill here, then fill,
	 * effect and line style lists further down. The matrix that groups them and its reference come
	 * from createCTStyleMatrix and createCTStyleMatrixReference much later.
	 */
	IDrawingMLImportCTBackgroundFillStyleList createCTBackgroundFillStyleList();

	IDrawingMLImportCTBaseStyles createCTBaseStyles();

	/**
	 * Base styles and their override come from two separate creators with separate return types,
	 * so code that builds either must call the matching one.
	 */
	IDrawingMLImportCTBaseStylesOverride createCTBaseStylesOverride();

	IDrawingMLImportCTBevel createCTBevel();

	IDrawingMLImportCTBlendEffect createCTBlendEffect();

	/**
	 * The blip, its fill properties and the blip sequence choice each have their own creator.
	 * Filling a blip fill with a blip is done through the model types, not through this factory.
	 */
	IDrawingMLImportCTBlip createCTBlip();

	IDrawingMLImportCTBlipFillProperties createCTBlipFillProperties();

	IDrawingMLImportCTBlipSequenceChoice createCTBlipSequenceChoice();

	/**
	 * Creators for the camera, light rig, backdrop, bevel, 3D scene, 3D shape, sphere coordinates,
	 * 3D vector and 3D point are spread by name through the interface; createCTPoint3D sits in the
	 * tail past the EG block.
	 */
	IDrawingMLImportCTCamera createCTCamera();

	/**
	 * Color creators are spread through the interface: this generic one, then HSL, preset, sRGB,
	 * scRGB, scheme and system colors further down the run, and createEGColorChoice in the EG
	 * block. Each returns a different interface type.
	 */
	IDrawingMLImportCTColor createCTColor();

	/**
	 * Mapping, scheme, scheme-and-mapping and scheme list follow one another here by name order.
	 * The list and the scheme are created separately, so a caller fills a list one scheme at a
	 * time.
	 */
	IDrawingMLImportCTColorMapping createCTColorMapping();

	IDrawingMLImportCTColorScheme createCTColorScheme();

	IDrawingMLImportCTColorSchemeAndMapping createCTColorSchemeAndMapping();

	IDrawingMLImportCTColorSchemeList createCTColorSchemeList();

	/**
	 * The color transform creators are complement here, then gamma, grayscale, inverse gamma and
	 * inverse further down. They are separate from createCTTransform2D, createCTGroupTransform2D
	 * and createCTTransformEffect, which return unrelated geometry and effect types despite the
	 * shared word.
	 */
	IDrawingMLImportCTComplementTransform createCTComplementTransform();

	/**
	 * Connection, connection site, site list and connector locking come from four separate
	 * creators. The site and its list are a pair that holds to the element-and-list rule below.
	 */
	IDrawingMLImportCTConnection createCTConnection();

	IDrawingMLImportCTConnectionSite createCTConnectionSite();

	IDrawingMLImportCTConnectionSiteList createCTConnectionSiteList();

	/**
	 * Locking types have three creators: connector here, graphical object frame and picture
	 * further down.
	 */
	IDrawingMLImportCTConnectorLocking createCTConnectorLocking();

	IDrawingMLImportCTCustomColor createCTCustomColor();

	IDrawingMLImportCTCustomColorList createCTCustomColorList();

	IDrawingMLImportCTCustomGeometry2D createCTCustomGeometry2D();

	/**
	 * Element types and their list types come from separate creators in pairs, as with the dash
	 * stop here, and likewise the geometry guide, gradient stop, connection site, custom color,
	 * tab stop, path, extension, color scheme and effect style item. The interface adds nothing to
	 * a list, so each element must be created and attached through the model types.
	 */
	IDrawingMLImportCTDashStop createCTDashStop();

	IDrawingMLImportCTDashStopList createCTDashStopList();

	IDrawingMLImportCTDefaultShapeDefinition createCTDefaultShapeDefinition();

	/**
	 * Effect container, effect list and effect reference return three separate types.
	 * createEGEffect and createEGEffectProperties in the EG block return further types of their
	 * own.
	 */
	IDrawingMLImportCTEffectContainer createCTEffectContainer();

	IDrawingMLImportCTEffectList createCTEffectList();

	IDrawingMLImportCTEffectReference createCTEffectReference();

	IDrawingMLImportCTEffectStyleItem createCTEffectStyleItem();

	IDrawingMLImportCTEffectStyleList createCTEffectStyleList();

	IDrawingMLImportCTEmbeddedWAVAudioFile createCTEmbeddedWAVAudioFile();

	IDrawingMLImportCTFillOverlayEffect createCTFillOverlayEffect();

	IDrawingMLImportCTFillStyleList createCTFillStyleList();

	/**
	 * Flat text sits with the 3D creators as an alternative to what createEGText3D returns; both
	 * types come from here, but choosing between them is left to the caller.
	 */
	IDrawingMLImportCTFlatText createCTFlatText();

	/**
	 * Font creators are collection, reference and scheme here, then createCTTextFont in the text
	 * creators and createCTSupplementalFont in the tail past the EG block.
	 */
	IDrawingMLImportCTFontCollection createCTFontCollection();

	IDrawingMLImportCTFontReference createCTFontReference();

	IDrawingMLImportCTFontScheme createCTFontScheme();

	IDrawingMLImportCTGammaTransform createCTGammaTransform();

	/**
	 * The geometry guide and its list are a pair. createCTGeomRect, next, returns a rectangle type
	 * unrelated to createCTRelativeRect further down.
	 */
	IDrawingMLImportCTGeomGuide createCTGeomGuide();

	IDrawingMLImportCTGeomGuideList createCTGeomGuideList();

	IDrawingMLImportCTGeomRect createCTGeomRect();

	IDrawingMLImportCTGlowEffect createCTGlowEffect();

	IDrawingMLImportCTGradientFillProperties createCTGradientFillProperties();

	IDrawingMLImportCTGradientStop createCTGradientStop();

	IDrawingMLImportCTGradientStopList createCTGradientStopList();

	/**
	 * The graphical object and its data are created separately, so a caller obtains both and links
	 * them through the model types.
	 */
	IDrawingMLImportCTGraphicalObject createCTGraphicalObject();

	IDrawingMLImportCTGraphicalObjectData createCTGraphicalObjectData();

	IDrawingMLImportCTGraphicalObjectFrameLocking createCTGraphicalObjectFrameLocking();

	IDrawingMLImportCTGrayscaleTransform createCTGrayscaleTransform();

	/**
	 * The group fill is one of several fill-property creators. The others are no fill, solid
	 * color, gradient, blip and pattern, and createEGFillProperties in the EG block.
	 */
	IDrawingMLImportCTGroupFillProperties createCTGroupFillProperties();

	IDrawingMLImportCTGroupTransform2D createCTGroupTransform2D();

	IDrawingMLImportCTHslColor createCTHslColor();

	IDrawingMLImportCTHyperlink createCTHyperlink();

	IDrawingMLImportCTInnerShadowEffect createCTInnerShadowEffect();

	IDrawingMLImportCTInverseGammaTransform createCTInverseGammaTransform();

	IDrawingMLImportCTInverseTransform createCTInverseTransform();

	IDrawingMLImportCTLightRig createCTLightRig();

	/**
	 * Line creators are end properties, bevel, miter and round join, line properties, style list
	 * and preset dash here. createEGLineDashProperties, createEGLineFillProperties and
	 * createEGLineJoinProperties add three more types in the EG block.
	 */
	IDrawingMLImportCTLineEndProperties createCTLineEndProperties();

	IDrawingMLImportCTLineJoinBevel createCTLineJoinBevel();

	IDrawingMLImportCTLineJoinMiterProperties createCTLineJoinMiterProperties();

	IDrawingMLImportCTLineJoinRound createCTLineJoinRound();

	IDrawingMLImportCTLineProperties createCTLineProperties();

	IDrawingMLImportCTLineStyleList createCTLineStyleList();

	/**
	 * Linear shading is created here, but createCTPathShadeProperties, its path counterpart, sits
	 * in the tail right after the EG block, and createEGShadeProperties is a third, separate type.
	 */
	IDrawingMLImportCTLinearShadeProperties createCTLinearShadeProperties();

	IDrawingMLImportCTNoFillProperties createCTNoFillProperties();

	/**
	 * Four non-visual property creators (connector, drawing, graphic frame and picture) follow one
	 * another by name order, apart from createCTPictureNonVisual further down.
	 */
	IDrawingMLImportCTNonVisualConnectorProperties createCTNonVisualConnectorProperties();

	IDrawingMLImportCTNonVisualDrawingProps createCTNonVisualDrawingProps();

	IDrawingMLImportCTNonVisualGraphicFrameProperties createCTNonVisualGraphicFrameProperties();

	IDrawingMLImportCTNonVisualPictureProperties createCTNonVisualPictureProperties();

	/**
	 * The single extension, its CT list and the EG list from createEGOfficeArtExtensionList are
	 * three distinct return types.
	 */
	IDrawingMLImportCTOfficeArtExtension createCTOfficeArtExtension();

	IDrawingMLImportCTOfficeArtExtensionList createCTOfficeArtExtensionList();

	IDrawingMLImportCTOfficeStyleSheet createCTOfficeStyleSheet();

	IDrawingMLImportCTOuterShadowEffect createCTOuterShadowEffect();

	/**
	 * Paths come from createCTPath2D and createCTPath2DList, path choices from
	 * createCTPath2DChoice, and path segments from six creators: arc, close, cubic Bézier, line,
	 * move and quadratic Bézier. The interface sets no order among them; whatever order a path
	 * needs is kept by its callers.
	 */
	IDrawingMLImportCTPath2D createCTPath2D();

	IDrawingMLImportCTPath2DArcTo createCTPath2DArcTo();

	IDrawingMLImportCTPath2DChoice createCTPath2DChoice();

	IDrawingMLImportCTPath2DClose createCTPath2DClose();

	IDrawingMLImportCTPath2DCubicBezierTo createCTPath2DCubicBezierTo();

	IDrawingMLImportCTPath2DLineTo createCTPath2DLineTo();

	IDrawingMLImportCTPath2DList createCTPath2DList();

	IDrawingMLImportCTPath2DMoveTo createCTPath2DMoveTo();

	IDrawingMLImportCTPath2DQuadBezierTo createCTPath2DQuadBezierTo();

	IDrawingMLImportCTPatternFillProperties createCTPatternFillProperties();

	/**
	 * Picture, picture locking and picture non-visual properties are three separate types.
	 */
	IDrawingMLImportCTPicture createCTPicture();

	IDrawingMLImportCTPictureLocking createCTPictureLocking();

	IDrawingMLImportCTPictureNonVisual createCTPictureNonVisual();

	IDrawingMLImportCTPolarAdjustHandle createCTPolarAdjustHandle();

	IDrawingMLImportCTPresetColor createCTPresetColor();

	IDrawingMLImportCTPresetGeometry2D createCTPresetGeometry2D();

	IDrawingMLImportCTPresetLineDashProperties createCTPresetLineDashProperties();

	IDrawingMLImportCTPresetShadowEffect createCTPresetShadowEffect();

	IDrawingMLImportCTPresetTextShape createCTPresetTextShape();

	IDrawingMLImportCTReflectionEffect createCTReflectionEffect();

	/**
	 * Text runs come from this regular-run creator, createCTTextField, createCTTextLineBreak and,
	 * in the EG block, createEGTextRun.
	 */
	IDrawingMLImportCTRegularTextRun createCTRegularTextRun();

	IDrawingMLImportCTRelativeOffsetEffect createCTRelativeOffsetEffect();

	IDrawingMLImportCTRelativeRect createCTRelativeRect();

	/**
	 * sRGB and scRGB differ by one letter in their names but return two distinct interface types,
	 * so check which one the calling code needs.
	 */
	IDrawingMLImportCTSRgbColor createCTSRgbColor();

	IDrawingMLImportCTScRgbColor createCTScRgbColor();

	IDrawingMLImportCTScene3D createCTScene3D();

	IDrawingMLImportCTSchemeColor createCTSchemeColor();

	IDrawingMLImportCTShape3D createCTShape3D();

	IDrawingMLImportCTShapeProperties createCTShapeProperties();

	IDrawingMLImportCTShapeStyle createCTShapeStyle();

	IDrawingMLImportCTSoftEdgesEffect createCTSoftEdgesEffect();

	IDrawingMLImportCTSolidColorFillProperties createCTSolidColorFillProperties();

	IDrawingMLImportCTSphereCoords createCTSphereCoords();

	/**
	 * Stretch and tile information come from two separate creators, createCTTileInfoProperties
	 * being much later in the run.
	 */
	IDrawingMLImportCTStretchInfoProperties createCTStretchInfoProperties();

	IDrawingMLImportCTStyleMatrix createCTStyleMatrix();

	IDrawingMLImportCTStyleMatrixReference createCTStyleMatrixReference();

	IDrawingMLImportCTSystemColor createCTSystemColor();

	/**
	 * Bullet creators cover autonumber, picture and character bullets plus createCTTextNoBullet.
	 * The color, size and typeface creators with FollowText, Percent or Point in their names, and
	 * four EG bullet creators, give further distinct types.
	 */
	IDrawingMLImportCTTextAutonumberBullet createCTTextAutonumberBullet();

	IDrawingMLImportCTTextBlipBullet createCTTextBlipBullet();

	IDrawingMLImportCTTextBody createCTTextBody();

	IDrawingMLImportCTTextBodyProperties createCTTextBodyProperties();

	IDrawingMLImportCTTextBulletColorFollowText createCTTextBulletColorFollowText();

	IDrawingMLImportCTTextBulletSizeFollowText createCTTextBulletSizeFollowText();

	IDrawingMLImportCTTextBulletSizePercent createCTTextBulletSizePercent();

	IDrawingMLImportCTTextBulletSizePoint createCTTextBulletSizePoint();

	IDrawingMLImportCTTextBulletTypefaceFollowText createCTTextBulletTypefaceFollowText();

	IDrawingMLImportCTTextCharBullet createCTTextCharBullet();

	IDrawingMLImportCTTextCharacterProperties createCTTextCharacterProperties();

	IDrawingMLImportCTTextField createCTTextField();

	IDrawingMLImportCTTextFont createCTTextFont();

	IDrawingMLImportCTTextLineBreak createCTTextLineBreak();

	IDrawingMLImportCTTextListStyle createCTTextListStyle();

	/**
	 * Three autofit creators (no, normal and shape autofit) return separate types.
	 * createEGTextAutofit in the EG block returns a fourth.
	 */
	IDrawingMLImportCTTextNoAutofit createCTTextNoAutofit();

	IDrawingMLImportCTTextNoBullet createCTTextNoBullet();

	IDrawingMLImportCTTextNormalAutofit createCTTextNormalAutofit();

	IDrawingMLImportCTTextParagraph createCTTextParagraph();

	IDrawingMLImportCTTextParagraphProperties createCTTextParagraphProperties();

	IDrawingMLImportCTTextShapeAutofit createCTTextShapeAutofit();

	/**
	 * Spacing creators are the base type, a percent form and a point form, each with its own
	 * return type.
	 */
	IDrawingMLImportCTTextSpacing createCTTextSpacing();

	IDrawingMLImportCTTextSpacingPercent createCTTextSpacingPercent();

	IDrawingMLImportCTTextSpacingPoint createCTTextSpacingPoint();

	IDrawingMLImportCTTextTabStop createCTTextTabStop();

	IDrawingMLImportCTTextTabStopList createCTTextTabStopList();

	/**
	 * Underline fill and line creators come in CT follow-text and wrapper forms here and EG forms
	 * later, five distinct types in all.
	 */
	IDrawingMLImportCTTextUnderlineFillFollowText createCTTextUnderlineFillFollowText();

	IDrawingMLImportCTTextUnderlineFillGroupWrapper createCTTextUnderlineFillGroupWrapper();

	IDrawingMLImportCTTextUnderlineLineFollowText createCTTextUnderlineLineFollowText();

	IDrawingMLImportCTTileInfoProperties createCTTileInfoProperties();

	IDrawingMLImportCTTransform2D createCTTransform2D();

	IDrawingMLImportCTTransformEffect createCTTransformEffect();

	IDrawingMLImportCTVector3D createCTVector3D();

	IDrawingMLImportCTXYAdjustHandle createCTXYAdjustHandle();

	/**
	 * Starts the block of 21 EG creators, in name order, from color choice to underline line. Each
	 * returns a group type separate from every CT type above.
	 */
	IDrawingMLImportEGColorChoice createEGColorChoice();

	IDrawingMLImportEGColorTransform createEGColorTransform();

	IDrawingMLImportEGEffect createEGEffect();

	IDrawingMLImportEGEffectProperties createEGEffectProperties();

	IDrawingMLImportEGFillModeProperties createEGFillModeProperties();

	IDrawingMLImportEGFillProperties createEGFillProperties();

	IDrawingMLImportEGGeometry createEGGeometry();

	IDrawingMLImportEGLineDashProperties createEGLineDashProperties();

	IDrawingMLImportEGLineFillProperties createEGLineFillProperties();

	IDrawingMLImportEGLineJoinProperties createEGLineJoinProperties();

	IDrawingMLImportEGOfficeArtExtensionList createEGOfficeArtExtensionList();

	IDrawingMLImportEGShadeProperties createEGShadeProperties();

	IDrawingMLImportEGText3D createEGText3D();

	IDrawingMLImportEGTextAutofit createEGTextAutofit();

	IDrawingMLImportEGTextBullet createEGTextBullet();

	IDrawingMLImportEGTextBulletColor createEGTextBulletColor();

	IDrawingMLImportEGTextBulletSize createEGTextBulletSize();

	IDrawingMLImportEGTextBulletTypeface createEGTextBulletTypeface();

	IDrawingMLImportEGTextRun createEGTextRun();

	IDrawingMLImportEGTextUnderlineFill createEGTextUnderlineFill();

	IDrawingMLImportEGTextUnderlineLine createEGTextUnderlineLine();

	/**
	 * The creators from here to the end do not follow the name order of the earlier blocks: path
	 * shading, the theme accessor, points, angles, percentages, style defaults, supplemental fonts
	 * and a size.
	 */
	IDrawingMLImportCTPathShadeProperties createCTPathShadeProperties();

	/**
	 * This is the only member not named create and the only one whose return type comes from the
	 * defaultImpl.im package. The interface holds no field, so the implementation keeps whatever
	 * theme it returns.
	 */
	IDrawingMLTheme getDrawingMLTheme();

	/**
	 * createCTPoint2D and createCTPoint3D create the two point types. createCTAdjPoint2D, much
	 * earlier, returns another 2D point type.
	 */
	IDrawingMLImportCTPoint2D createCTPoint2D();

	IDrawingMLImportCTPoint3D createCTPoint3D();

	/**
	 * Four percentage creators follow with the angle creator among them: positive fixed, fixed,
	 * plain and positive percentage. Each returns its own type, so the names must match the types
	 * the caller works with.
	 */
	IDrawingMLImportCTPositiveFixedPercentage createCTPositiveFixedPercentage();

	IDrawingMLImportCTPositiveFixedAngle createCTPositiveFixedAngle();

	IDrawingMLImportCTFixedPercentage createCTFixedPercentage();

	IDrawingMLImportCTPercentage createCTPercentage();

	IDrawingMLImportCTPositivePercentage createCTPositivePercentage();

	/**
	 * Object style defaults come from their own creator. createCTDefaultShapeDefinition, earlier
	 * in the run, returns a separate type.
	 */
	IDrawingMLImportCTObjectStyleDefaults createCTObjectStyleDefaults();

	IDrawingMLImportCTSupplementalFont createCTSupplementalFont();

	/**
	 * The positive 2D size ends the interface and returns a type of its own, distinct from those
	 * of both point creators.
	 */
	IDrawingMLImportCTPositiveSize2D createCTPositiveSize2D();

}
