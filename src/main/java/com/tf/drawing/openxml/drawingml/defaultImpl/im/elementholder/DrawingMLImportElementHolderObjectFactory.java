/*
 * Builds the import model objects on request, one create method per model interface, each
 * returning a newly constructed implementation object typed as that interface. Every object is
 * built with two arguments: this factory and the linker returned by getObjectLinker. So every
 * object made by one factory shares the linker given to its constructor. No method caches or
 * reuses an earlier object, and no create method needs any other method to be called first. The
 * theme accessor returns null, so this factory supplies no theme to its callers.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAdjustHandleListChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaBiLevelEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaCeilingEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaFloorEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaOutsetEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAngle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBackdrop;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBackgroundFillStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBevel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBiLevelEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlendEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTCamera;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColorMapping;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColorSchemeAndMapping;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTComplementTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTConnection;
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
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEffectReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEffectStyleItem;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEffectStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEmbeddedWAVAudioFile;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFillEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFillStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFlatText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFontCollection;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGammaTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGeomGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGeomRect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGradientStopList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGraphicalObjectData;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGraphicalObjectFrameLocking;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGrayscaleEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGrayscaleTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGroupFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHSLEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTInverseGammaTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTInverseTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLightRig;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineJoinBevel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineJoinMiterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineJoinRound;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNonVisualConnectorProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNonVisualGraphicFrameProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNonVisualPictureProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeArtExtension;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DClose;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DCubicBezierTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DLineTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DQuadBezierTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPicture;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPictureLocking;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPictureNonVisual;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPoint3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositivePercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetTextShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTRelativeOffsetEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSoftEdgesEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSphereCoords;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTStretchInfoProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTStyleMatrix;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSupplementalFont;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextAutonumberBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBlipBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBody;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBulletColorFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBulletSizeFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBulletSizePercent;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBulletSizePoint;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBulletTypefaceFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextCharBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextField;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextFont;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextNoAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextNoBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextNormalAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextParagraph;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextShapeAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextSpacing;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextSpacingPercent;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextSpacingPoint;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextTabStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextTabStopList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextUnderlineFillFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextUnderlineLineFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTileInfoProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTintEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTransformEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTVector3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTXYAdjustHandle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGFillModeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGGeometry;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGLineDashProperties;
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
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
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
 * Implementation of {@code IDrawingMLImportObjectFactory} that creates the
 * element holder model objects, each bound to this factory and its object linker.
 */
public class DrawingMLImportElementHolderObjectFactory implements IDrawingMLImportObjectFactory {
	/**
	 * The linker handed to every model object this factory builds. In the shown code only the
	 * constructor writes it, so it keeps the constructor's value for the factory's lifetime. The
	 * null initializer is overwritten at once by the constructor.
	 */
	private IDrawingMLImportObjectLinker objectLinker = null;

	// Constructor
	public DrawingMLImportElementHolderObjectFactory(IDrawingMLImportObjectLinker objectLinker) {
		// Calls Object's constructor; no other setup happens before the linker is stored.
		super();
		// Stores the linker without a null check. A null argument is kept as is and passed on to
		// every model object created afterwards.
		this.objectLinker = objectLinker;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTAdjPoint2D()
	 */
	@Override
	public IDrawingMLImportCTAdjPoint2D createCTAdjPoint2D() {
		// Each call constructs a fresh object, so two calls never return the same instance. Both
		// share this factory and its linker.
		return new DrawingMLImportCTAdjPoint2D(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTAdjustHandleList()
	 */
	@Override
	public IDrawingMLImportCTAdjustHandleList createCTAdjustHandleList() {
		// The linker comes from getObjectLinker rather than the field, so a subclass that
		// overrides the getter changes what this and every other create method passes.
		return new DrawingMLImportCTAdjustHandleList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTAdjustHandleListChoice()
	 */
	@Override
	public IDrawingMLImportCTAdjustHandleListChoice createCTAdjustHandleListChoice() {
		// The result is never null, because a constructor expression either yields an object or
		// throws. Any exception from the constructor reaches the caller unchanged.
		return new DrawingMLImportCTAdjustHandleListChoice(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTAlphaBiLevelEffect()
	 */
	@Override
	public IDrawingMLImportCTAlphaBiLevelEffect createCTAlphaBiLevelEffect() {
		// Passes this, the runtime factory object, so a subclass instance is what the new object
		// receives as its factory.
		return new DrawingMLImportCTAlphaBiLevelEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTAlphaCeilingEffect()
	 */
	@Override
	public IDrawingMLImportCTAlphaCeilingEffect createCTAlphaCeilingEffect() {
		// Callers see only the interface type, so they can swap implementations without depending
		// on this concrete class.
		return new DrawingMLImportCTAlphaCeilingEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTAlphaFloorEffect()
	 */
	@Override
	public IDrawingMLImportCTAlphaFloorEffect createCTAlphaFloorEffect() {
		// Nothing is recorded here about the created object. The factory keeps no list of what it
		// has built, so callers own the result.
		return new DrawingMLImportCTAlphaFloorEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTAlphaInverseEffect()
	 */
	@Override
	public IDrawingMLImportCTAlphaInverseEffect createCTAlphaInverseEffect() {
		// The getter is called again on every create call instead of being read once, so an
		// overriding getter can return a different linker each time.
		return new DrawingMLImportCTAlphaInverseEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTAlphaModulateEffect()
	 */
	@Override
	public IDrawingMLImportCTAlphaModulateEffect createCTAlphaModulateEffect() {
		// Same two-argument construction as every sibling, so the linker seen by this object is
		// the one stored at factory construction.
		return new DrawingMLImportCTAlphaModulateEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTAlphaModulateFixedEffect()
	 */
	@Override
	public IDrawingMLImportCTAlphaModulateFixedEffect createCTAlphaModulateFixedEffect() {
		// Returns a new object on each call; callers that want one shared instance must keep the
		// reference themselves.
		return new DrawingMLImportCTAlphaModulateFixedEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTAlphaOutsetEffect()
	 */
	@Override
	public IDrawingMLImportCTAlphaOutsetEffect createCTAlphaOutsetEffect() {
		// No argument from the caller reaches the object; all of its construction input is this
		// factory and its linker.
		return new DrawingMLImportCTAlphaOutsetEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTAlphaReplaceEffect()
	 */
	@Override
	public IDrawingMLImportCTAlphaReplaceEffect createCTAlphaReplaceEffect() {
		// Any exception thrown while constructing the object is not caught here and goes straight
		// to the caller.
		return new DrawingMLImportCTAlphaReplaceEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTAngle()
	 */
	@Override
	public IDrawingMLImportCTAngle createCTAngle() {
		// A null linker given to the factory constructor reaches this object unchanged, since
		// nothing between the field and this call checks it.
		return new DrawingMLImportCTAngle(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTBackdrop()
	 */
	@Override
	public IDrawingMLImportCTBackdrop createCTBackdrop() {
		// The concrete class is chosen here and nowhere else in the factory, so replacing the
		// implementation for this interface means changing only this line.
		return new DrawingMLImportCTBackdrop(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTBackgroundFillStyleList()
	 */
	@Override
	public IDrawingMLImportCTBackgroundFillStyleList createCTBackgroundFillStyleList() {
		// Each call gives a distinct object, so state later set on one result never shows up on
		// another result of this method.
		return new DrawingMLImportCTBackgroundFillStyleList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTBaseStyles()
	 */
	@Override
	public IDrawingMLImportCTBaseStyles createCTBaseStyles() {
		// Uses the same factory and linker as every other create method, so objects built through
		// one factory are tied to one linker.
		return new DrawingMLImportCTBaseStyles(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTBaseStylesOverride()
	 */
	@Override
	public IDrawingMLImportCTBaseStylesOverride createCTBaseStylesOverride() {
		// The declared return type is the interface, so callers cannot reach members of the
		// concrete class without a cast.
		return new DrawingMLImportCTBaseStylesOverride(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTBevel()
	 */
	@Override
	public IDrawingMLImportCTBevel createCTBevel() {
		// Builds the object eagerly on each call; there is no lazy holder or pooling in this
		// factory.
		return new DrawingMLImportCTBevel(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTBiLevelEffect()
	 */
	@Override
	public IDrawingMLImportCTBiLevelEffect createCTBiLevelEffect() {
		// Passing this lets the new object hold a reference back to the factory that created it.
		return new DrawingMLImportCTBiLevelEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTBlendEffect()
	 */
	@Override
	public IDrawingMLImportCTBlendEffect createCTBlendEffect() {
		// The result cannot be null, so callers need no null check on what this method returns.
		return new DrawingMLImportCTBlendEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTBlip()
	 */
	@Override
	public IDrawingMLImportCTBlip createCTBlip() {
		// The linker comes through the protected getter, which is the single point a subclass can
		// override to supply another linker.
		return new DrawingMLImportCTBlip(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTBlipFillProperties()
	 */
	@Override
	public IDrawingMLImportCTBlipFillProperties createCTBlipFillProperties() {
		// Constructed with the same argument pair as every other model object here, so they all
		// share one construction pattern.
		return new DrawingMLImportCTBlipFillProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTBlipSequenceChoice()
	 */
	@Override
	public IDrawingMLImportCTBlipSequenceChoice createCTBlipSequenceChoice() {
		// A new instance per call, so repeated calls during an import produce separate objects.
		return new DrawingMLImportCTBlipSequenceChoice(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTBlurEffect()
	 */
	@Override
	public IDrawingMLImportCTBlurEffect createCTBlurEffect() {
		// Any failure in the constructor propagates, because this method has no try block and no
		// fallback value.
		return new DrawingMLImportCTBlurEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTCamera()
	 */
	@Override
	public IDrawingMLImportCTCamera createCTCamera() {
		// The factory itself is unchanged by this call; creating objects never modifies the stored
		// linker.
		return new DrawingMLImportCTCamera(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTColor()
	 */
	@Override
	public IDrawingMLImportCTColor createCTColor() {
		// Returned through the interface type, so the caller's code does not depend on this
		// concrete class.
		return new DrawingMLImportCTColor(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTColorChangeEffect()
	 */
	@Override
	public IDrawingMLImportCTColorChangeEffect createCTColorChangeEffect() {
		// Gets the linker stored at construction unless a subclass overrides getObjectLinker.
		return new DrawingMLImportCTColorChangeEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTColorMapping()
	 */
	@Override
	public IDrawingMLImportCTColorMapping createCTColorMapping() {
		// Each call allocates a fresh object; the factory keeps no reference to it after
		// returning.
		return new DrawingMLImportCTColorMapping(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTColorReplaceEffect()
	 */
	@Override
	public IDrawingMLImportCTColorReplaceEffect createCTColorReplaceEffect() {
		// The new object receives this factory, so it refers to the same factory as every other
		// object built here.
		return new DrawingMLImportCTColorReplaceEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTColorScheme()
	 */
	@Override
	public IDrawingMLImportCTColorScheme createCTColorScheme() {
		// Returns a non-null object or throws; there is no third outcome.
		return new DrawingMLImportCTColorScheme(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTColorSchemeAndMapping()
	 */
	@Override
	public IDrawingMLImportCTColorSchemeAndMapping createCTColorSchemeAndMapping() {
		// Uses the same linker as all other objects made by this factory, read again through the
		// getter on this call.
		return new DrawingMLImportCTColorSchemeAndMapping(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTColorSchemeList()
	 */
	@Override
	public IDrawingMLImportCTColorSchemeList createCTColorSchemeList() {
		// Separate calls return separate objects, so callers can build several independent
		// instances in a row.
		return new DrawingMLImportCTColorSchemeList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTComplementTransform()
	 */
	@Override
	public IDrawingMLImportCTComplementTransform createCTComplementTransform() {
		// The concrete type paired with this interface is fixed here and cannot vary at run time.
		return new DrawingMLImportCTComplementTransform(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTConnection()
	 */
	@Override
	public IDrawingMLImportCTConnection createCTConnection() {
		// Passing this rather than a new factory means the created object and its siblings refer
		// to one factory instance.
		return new DrawingMLImportCTConnection(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTConnectionSite()
	 */
	@Override
	public IDrawingMLImportCTConnectionSite createCTConnectionSite() {
		// A null linker from the constructor is handed on unchanged here.
		return new DrawingMLImportCTConnectionSite(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTConnectionSiteList()
	 */
	@Override
	public IDrawingMLImportCTConnectionSiteList createCTConnectionSiteList() {
		// Fresh object on each call; callers decide where the result is stored or attached.
		return new DrawingMLImportCTConnectionSiteList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTConnectorLocking()
	 */
	@Override
	public IDrawingMLImportCTConnectorLocking createCTConnectorLocking() {
		// The getter, not the field, supplies the linker, so overriding getObjectLinker in a
		// subclass redirects this call too.
		return new DrawingMLImportCTConnectorLocking(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTCustomColor()
	 */
	@Override
	public IDrawingMLImportCTCustomColor createCTCustomColor() {
		// Construction errors are not handled here and reach the caller as thrown.
		return new DrawingMLImportCTCustomColor(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTCustomColorList()
	 */
	@Override
	public IDrawingMLImportCTCustomColorList createCTCustomColorList() {
		// Returned as the interface, hiding the concrete class from callers.
		return new DrawingMLImportCTCustomColorList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTCustomGeometry2D()
	 */
	@Override
	public IDrawingMLImportCTCustomGeometry2D createCTCustomGeometry2D() {
		// Each call yields a distinct object bound to this same factory and linker.
		return new DrawingMLImportCTCustomGeometry2D(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTDashStop()
	 */
	@Override
	public IDrawingMLImportCTDashStop createCTDashStop() {
		// No caching: a caller wanting one shared object must keep the first result.
		return new DrawingMLImportCTDashStop(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTDashStopList()
	 */
	@Override
	public IDrawingMLImportCTDashStopList createCTDashStopList() {
		// The new object receives the factory and linker and nothing else from this method.
		return new DrawingMLImportCTDashStopList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTDefaultShapeDefinition()
	 */
	@Override
	public IDrawingMLImportCTDefaultShapeDefinition createCTDefaultShapeDefinition() {
		// Cannot return null, since the value is a constructor expression.
		return new DrawingMLImportCTDefaultShapeDefinition(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTDuotoneEffect()
	 */
	@Override
	public IDrawingMLImportCTDuotoneEffect createCTDuotoneEffect() {
		// Shares the linker with every other object built by this factory, so all of them use one
		// linker.
		return new DrawingMLImportCTDuotoneEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTEffectContainer()
	 */
	@Override
	public IDrawingMLImportCTEffectContainer createCTEffectContainer() {
		// A separate object per call, so changes to one result do not affect later results.
		return new DrawingMLImportCTEffectContainer(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTEffectList()
	 */
	@Override
	public IDrawingMLImportCTEffectList createCTEffectList() {
		// The runtime this is passed, so a subclass factory is what this object gets.
		return new DrawingMLImportCTEffectList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTEffectReference()
	 */
	@Override
	public IDrawingMLImportCTEffectReference createCTEffectReference() {
		// A subclass override of getObjectLinker changes the linker passed here as well.
		return new DrawingMLImportCTEffectReference(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTEffectStyleItem()
	 */
	@Override
	public IDrawingMLImportCTEffectStyleItem createCTEffectStyleItem() {
		// Callers see only the interface type this method declares.
		return new DrawingMLImportCTEffectStyleItem(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTEffectStyleList()
	 */
	@Override
	public IDrawingMLImportCTEffectStyleList createCTEffectStyleList() {
		// Exceptions from the constructor are not caught here and reach the caller.
		return new DrawingMLImportCTEffectStyleList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTEmbeddedWAVAudioFile()
	 */
	@Override
	public IDrawingMLImportCTEmbeddedWAVAudioFile createCTEmbeddedWAVAudioFile() {
		// Each call constructs anew; the factory records nothing about the returned object.
		return new DrawingMLImportCTEmbeddedWAVAudioFile(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTFillEffect()
	 */
	@Override
	public IDrawingMLImportCTFillEffect createCTFillEffect() {
		// The linker is whatever the constructor received, including null, unless the getter is
		// overridden.
		return new DrawingMLImportCTFillEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTFillOverlayEffect()
	 */
	@Override
	public IDrawingMLImportCTFillOverlayEffect createCTFillOverlayEffect() {
		// Bound to this factory, the same one every sibling object refers to.
		return new DrawingMLImportCTFillOverlayEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTFillStyleList()
	 */
	@Override
	public IDrawingMLImportCTFillStyleList createCTFillStyleList() {
		// New instance each time, so callers can build as many as they need.
		return new DrawingMLImportCTFillStyleList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTFixedPercentage()
	 */
	@Override
	public IDrawingMLImportCTFixedPercentage createCTFixedPercentage() {
		// Non-null by construction; no null check is needed on the result.
		return new DrawingMLImportCTFixedPercentage(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTFlatText()
	 */
	@Override
	public IDrawingMLImportCTFlatText createCTFlatText() {
		// The concrete class is fixed here, so changing the implementation for this interface
		// means editing only this line.
		return new DrawingMLImportCTFlatText(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTFontCollection()
	 */
	@Override
	public IDrawingMLImportCTFontCollection createCTFontCollection() {
		// Uses the shared linker fetched through the overridable getter.
		return new DrawingMLImportCTFontCollection(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTFontReference()
	 */
	@Override
	public IDrawingMLImportCTFontReference createCTFontReference() {
		// Separate calls give separate objects with no shared state created by this factory beyond
		// the factory and linker references.
		return new DrawingMLImportCTFontReference(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTFontScheme()
	 */
	@Override
	public IDrawingMLImportCTFontScheme createCTFontScheme() {
		// Returned typed as its interface, so callers stay independent of the concrete class.
		return new DrawingMLImportCTFontScheme(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGammaTransform()
	 */
	@Override
	public IDrawingMLImportCTGammaTransform createCTGammaTransform() {
		// Thrown exceptions during construction pass through unchanged.
		return new DrawingMLImportCTGammaTransform(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGeomGuide()
	 */
	@Override
	public IDrawingMLImportCTGeomGuide createCTGeomGuide() {
		// Each result holds the same factory reference, this instance.
		return new DrawingMLImportCTGeomGuide(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGeomGuideList()
	 */
	@Override
	public IDrawingMLImportCTGeomGuideList createCTGeomGuideList() {
		// A fresh object per call; the factory keeps no reference after returning it.
		return new DrawingMLImportCTGeomGuideList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGeomRect()
	 */
	@Override
	public IDrawingMLImportCTGeomRect createCTGeomRect() {
		// The linker argument is read through getObjectLinker on this very call.
		return new DrawingMLImportCTGeomRect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGlowEffect()
	 */
	@Override
	public IDrawingMLImportCTGlowEffect createCTGlowEffect() {
		// Never null: either a new object is returned or an exception is thrown.
		return new DrawingMLImportCTGlowEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGradientFillProperties()
	 */
	@Override
	public IDrawingMLImportCTGradientFillProperties createCTGradientFillProperties() {
		// Shares factory and linker with all other objects this factory makes.
		return new DrawingMLImportCTGradientFillProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGradientStop()
	 */
	@Override
	public IDrawingMLImportCTGradientStop createCTGradientStop() {
		// Each call yields a distinct object, so repeated calls produce independent instances.
		return new DrawingMLImportCTGradientStop(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGradientStopList()
	 */
	@Override
	public IDrawingMLImportCTGradientStopList createCTGradientStopList() {
		// The factory does not track what it builds, so callers own the result.
		return new DrawingMLImportCTGradientStopList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGraphicalObject()
	 */
	@Override
	public IDrawingMLImportCTGraphicalObject createCTGraphicalObject() {
		// The runtime factory object is passed, which matters when this class is subclassed.
		return new DrawingMLImportCTGraphicalObject(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGraphicalObjectData()
	 */
	@Override
	public IDrawingMLImportCTGraphicalObjectData createCTGraphicalObjectData() {
		// Overriding getObjectLinker changes the linker this object receives.
		return new DrawingMLImportCTGraphicalObjectData(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGraphicalObjectFrameLocking()
	 */
	@Override
	public IDrawingMLImportCTGraphicalObjectFrameLocking createCTGraphicalObjectFrameLocking() {
		// Returned as the interface, so the concrete type stays out of callers' code.
		return new DrawingMLImportCTGraphicalObjectFrameLocking(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGrayscaleEffect()
	 */
	@Override
	public IDrawingMLImportCTGrayscaleEffect createCTGrayscaleEffect() {
		// Constructor exceptions are not caught and reach the caller.
		return new DrawingMLImportCTGrayscaleEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGrayscaleTransform()
	 */
	@Override
	public IDrawingMLImportCTGrayscaleTransform createCTGrayscaleTransform() {
		// A new object per call, bound to this factory and its linker.
		return new DrawingMLImportCTGrayscaleTransform(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGroupFillProperties()
	 */
	@Override
	public IDrawingMLImportCTGroupFillProperties createCTGroupFillProperties() {
		// A null linker stored by the constructor reaches this object unchanged.
		return new DrawingMLImportCTGroupFillProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTGroupTransform2D()
	 */
	@Override
	public IDrawingMLImportCTGroupTransform2D createCTGroupTransform2D() {
		// The implementation class for this interface is chosen only here.
		return new DrawingMLImportCTGroupTransform2D(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTHSLEffect()
	 */
	@Override
	public IDrawingMLImportCTHSLEffect createCTHSLEffect() {
		// Each call builds a new object; results of repeated calls are separate instances.
		return new DrawingMLImportCTHSLEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTHslColor()
	 */
	@Override
	public IDrawingMLImportCTHslColor createCTHslColor() {
		// Receives the same linker as every other object from this factory.
		return new DrawingMLImportCTHslColor(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTHyperlink()
	 */
	@Override
	public IDrawingMLImportCTHyperlink createCTHyperlink() {
		// Cannot be null, since a constructor expression always yields an object or throws.
		return new DrawingMLImportCTHyperlink(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTInnerShadowEffect()
	 */
	@Override
	public IDrawingMLImportCTInnerShadowEffect createCTInnerShadowEffect() {
		// Passing this ties the new object to the factory that made it.
		return new DrawingMLImportCTInnerShadowEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTInverseGammaTransform()
	 */
	@Override
	public IDrawingMLImportCTInverseGammaTransform createCTInverseGammaTransform() {
		// The linker is fetched through the getter on each call rather than cached locally.
		return new DrawingMLImportCTInverseGammaTransform(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTInverseTransform()
	 */
	@Override
	public IDrawingMLImportCTInverseTransform createCTInverseTransform() {
		// Callers depend only on the declared interface, not on the concrete class.
		return new DrawingMLImportCTInverseTransform(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTLightRig()
	 */
	@Override
	public IDrawingMLImportCTLightRig createCTLightRig() {
		// Each call allocates a separate object; nothing is pooled.
		return new DrawingMLImportCTLightRig(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTLineEndProperties()
	 */
	@Override
	public IDrawingMLImportCTLineEndProperties createCTLineEndProperties() {
		// Errors raised by the constructor propagate unchanged.
		return new DrawingMLImportCTLineEndProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTLineJoinBevel()
	 */
	@Override
	public IDrawingMLImportCTLineJoinBevel createCTLineJoinBevel() {
		// Built with the same factory and linker pair as every sibling model object.
		return new DrawingMLImportCTLineJoinBevel(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTLineJoinMiterProperties()
	 */
	@Override
	public IDrawingMLImportCTLineJoinMiterProperties createCTLineJoinMiterProperties() {
		// Distinct result per call, so independent objects can coexist.
		return new DrawingMLImportCTLineJoinMiterProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTLineJoinRound()
	 */
	@Override
	public IDrawingMLImportCTLineJoinRound createCTLineJoinRound() {
		// The factory's state is unchanged by this call.
		return new DrawingMLImportCTLineJoinRound(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTLineProperties()
	 */
	@Override
	public IDrawingMLImportCTLineProperties createCTLineProperties() {
		// Overriding getObjectLinker in a subclass changes this argument too.
		return new DrawingMLImportCTLineProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTLineStyleList()
	 */
	@Override
	public IDrawingMLImportCTLineStyleList createCTLineStyleList() {
		// The result is typed as the interface declared by this method.
		return new DrawingMLImportCTLineStyleList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTLinearShadeProperties()
	 */
	@Override
	public IDrawingMLImportCTLinearShadeProperties createCTLinearShadeProperties() {
		// A new object on each call, referring back to this factory.
		return new DrawingMLImportCTLinearShadeProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTLuminanceEffect()
	 */
	@Override
	public IDrawingMLImportCTLuminanceEffect createCTLuminanceEffect() {
		// Never returns null; callers can use the result directly.
		return new DrawingMLImportCTLuminanceEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTNoFillProperties()
	 */
	@Override
	public IDrawingMLImportCTNoFillProperties createCTNoFillProperties() {
		// Uses the linker given to the constructor, null included, unless the getter is
		// overridden.
		return new DrawingMLImportCTNoFillProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTNonVisualConnectorProperties()
	 */
	@Override
	public IDrawingMLImportCTNonVisualConnectorProperties createCTNonVisualConnectorProperties() {
		// Each call gives a fresh object; callers must keep it if they need it again.
		return new DrawingMLImportCTNonVisualConnectorProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTNonVisualDrawingProps()
	 */
	@Override
	public IDrawingMLImportCTNonVisualDrawingProps createCTNonVisualDrawingProps() {
		// The concrete class is fixed here and cannot be picked at run time.
		return new DrawingMLImportCTNonVisualDrawingProps(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTNonVisualGraphicFrameProperties()
	 */
	@Override
	public IDrawingMLImportCTNonVisualGraphicFrameProperties createCTNonVisualGraphicFrameProperties() {
		// Constructor exceptions are not handled here and reach the caller.
		return new DrawingMLImportCTNonVisualGraphicFrameProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTNonVisualPictureProperties()
	 */
	@Override
	public IDrawingMLImportCTNonVisualPictureProperties createCTNonVisualPictureProperties() {
		// Receives this factory, the same reference every other object from it holds.
		return new DrawingMLImportCTNonVisualPictureProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTObjectStyleDefaults()
	 */
	@Override
	public IDrawingMLImportCTObjectStyleDefaults createCTObjectStyleDefaults() {
		// Separate calls return separate instances sharing one linker.
		return new DrawingMLImportCTObjectStyleDefaults(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTOfficeArtExtension()
	 */
	@Override
	public IDrawingMLImportCTOfficeArtExtension createCTOfficeArtExtension() {
		// The linker comes from the protected getter, the one override point for this argument.
		return new DrawingMLImportCTOfficeArtExtension(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTOfficeArtExtensionList()
	 */
	@Override
	public IDrawingMLImportCTOfficeArtExtensionList createCTOfficeArtExtensionList() {
		// Callers work with the interface only, not the implementation class.
		return new DrawingMLImportCTOfficeArtExtensionList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTOfficeStyleSheet()
	 */
	@Override
	public IDrawingMLImportCTOfficeStyleSheet createCTOfficeStyleSheet() {
		// A fresh object per call; nothing is cached between calls.
		return new DrawingMLImportCTOfficeStyleSheet(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTOuterShadowEffect()
	 */
	@Override
	public IDrawingMLImportCTOuterShadowEffect createCTOuterShadowEffect() {
		// The result is non-null, being a constructor expression.
		return new DrawingMLImportCTOuterShadowEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPath2D()
	 */
	@Override
	public IDrawingMLImportCTPath2D createCTPath2D() {
		// Bound to the same factory and linker as every other object this factory creates.
		return new DrawingMLImportCTPath2D(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPath2DArcTo()
	 */
	@Override
	public IDrawingMLImportCTPath2DArcTo createCTPath2DArcTo() {
		// Each call builds an independent object.
		return new DrawingMLImportCTPath2DArcTo(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPath2DChoice()
	 */
	@Override
	public IDrawingMLImportCTPath2DChoice createCTPath2DChoice() {
		// The runtime this is passed, so subclass factories reach the created object.
		return new DrawingMLImportCTPath2DChoice(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPath2DClose()
	 */
	@Override
	public IDrawingMLImportCTPath2DClose createCTPath2DClose() {
		// Thrown exceptions from construction go straight to the caller.
		return new DrawingMLImportCTPath2DClose(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPath2DCubicBezierTo()
	 */
	@Override
	public IDrawingMLImportCTPath2DCubicBezierTo createCTPath2DCubicBezierTo() {
		// The linker is read through getObjectLinker on this call.
		return new DrawingMLImportCTPath2DCubicBezierTo(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPath2DLineTo()
	 */
	@Override
	public IDrawingMLImportCTPath2DLineTo createCTPath2DLineTo() {
		// Returned as its interface, keeping the concrete class hidden from callers.
		return new DrawingMLImportCTPath2DLineTo(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPath2DList()
	 */
	@Override
	public IDrawingMLImportCTPath2DList createCTPath2DList() {
		// New instance per call; the factory keeps no list of created objects.
		return new DrawingMLImportCTPath2DList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPath2DMoveTo()
	 */
	@Override
	public IDrawingMLImportCTPath2DMoveTo createCTPath2DMoveTo() {
		// A null linker from the constructor is passed through unchanged.
		return new DrawingMLImportCTPath2DMoveTo(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPath2DQuadBezierTo()
	 */
	@Override
	public IDrawingMLImportCTPath2DQuadBezierTo createCTPath2DQuadBezierTo() {
		// The implementation for this interface is chosen only on this line.
		return new DrawingMLImportCTPath2DQuadBezierTo(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPathShadeProperties()
	 */
	@Override
	public IDrawingMLImportCTPathShadeProperties createCTPathShadeProperties() {
		// Each result refers to this factory and its shared linker.
		return new DrawingMLImportCTPathShadeProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPatternFillProperties()
	 */
	@Override
	public IDrawingMLImportCTPatternFillProperties createCTPatternFillProperties() {
		// Never null, so no null check is needed on the returned object.
		return new DrawingMLImportCTPatternFillProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPercentage()
	 */
	@Override
	public IDrawingMLImportCTPercentage createCTPercentage() {
		// Repeated calls give separate objects, so state set on one result does not show up on
		// another.
		return new DrawingMLImportCTPercentage(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPicture()
	 */
	@Override
	public IDrawingMLImportCTPicture createCTPicture() {
		// An override of getObjectLinker in a subclass changes what this object gets.
		return new DrawingMLImportCTPicture(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPictureLocking()
	 */
	@Override
	public IDrawingMLImportCTPictureLocking createCTPictureLocking() {
		// Construction failures are not caught here.
		return new DrawingMLImportCTPictureLocking(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPictureNonVisual()
	 */
	@Override
	public IDrawingMLImportCTPictureNonVisual createCTPictureNonVisual() {
		// Callers see only the interface type this method returns.
		return new DrawingMLImportCTPictureNonVisual(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPoint2D()
	 */
	@Override
	public IDrawingMLImportCTPoint2D createCTPoint2D() {
		// A fresh object on every call, sharing this factory and its linker.
		return new DrawingMLImportCTPoint2D(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPoint3D()
	 */
	@Override
	public IDrawingMLImportCTPoint3D createCTPoint3D() {
		// The factory is not changed by building this object.
		return new DrawingMLImportCTPoint3D(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPolarAdjustHandle()
	 */
	@Override
	public IDrawingMLImportCTPolarAdjustHandle createCTPolarAdjustHandle() {
		// Passing this binds the new object to the factory instance that built it.
		return new DrawingMLImportCTPolarAdjustHandle(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPositiveFixedAngle()
	 */
	@Override
	public IDrawingMLImportCTPositiveFixedAngle createCTPositiveFixedAngle() {
		// Each call yields its own object; callers keep the reference if reuse is needed.
		return new DrawingMLImportCTPositiveFixedAngle(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPositiveFixedPercentage()
	 */
	@Override
	public IDrawingMLImportCTPositiveFixedPercentage createCTPositiveFixedPercentage() {
		// The linker is fetched through the getter, not the field, on each call.
		return new DrawingMLImportCTPositiveFixedPercentage(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPositivePercentage()
	 */
	@Override
	public IDrawingMLImportCTPositivePercentage createCTPositivePercentage() {
		// Non-null result: the constructor either returns an object or throws.
		return new DrawingMLImportCTPositivePercentage(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPositiveSize2D()
	 */
	@Override
	public IDrawingMLImportCTPositiveSize2D createCTPositiveSize2D() {
		// Returned typed as its interface, not the concrete class.
		return new DrawingMLImportCTPositiveSize2D(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPresetColor()
	 */
	@Override
	public IDrawingMLImportCTPresetColor createCTPresetColor() {
		// Uses the same linker as every sibling object from this factory.
		return new DrawingMLImportCTPresetColor(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPresetGeometry2D()
	 */
	@Override
	public IDrawingMLImportCTPresetGeometry2D createCTPresetGeometry2D() {
		// Each call constructs a new object; nothing is reused.
		return new DrawingMLImportCTPresetGeometry2D(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPresetLineDashProperties()
	 */
	@Override
	public IDrawingMLImportCTPresetLineDashProperties createCTPresetLineDashProperties() {
		// Constructor exceptions reach the caller unchanged.
		return new DrawingMLImportCTPresetLineDashProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPresetShadowEffect()
	 */
	@Override
	public IDrawingMLImportCTPresetShadowEffect createCTPresetShadowEffect() {
		// The concrete class chosen here is the only place to change this pairing.
		return new DrawingMLImportCTPresetShadowEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTPresetTextShape()
	 */
	@Override
	public IDrawingMLImportCTPresetTextShape createCTPresetTextShape() {
		// Receives the runtime factory object, including any subclass.
		return new DrawingMLImportCTPresetTextShape(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTReflectionEffect()
	 */
	@Override
	public IDrawingMLImportCTReflectionEffect createCTReflectionEffect() {
		// A null linker stored at construction reaches this object unchanged.
		return new DrawingMLImportCTReflectionEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTRegularTextRun()
	 */
	@Override
	public IDrawingMLImportCTRegularTextRun createCTRegularTextRun() {
		// Separate calls yield independent objects with the same factory and linker.
		return new DrawingMLImportCTRegularTextRun(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTRelativeOffsetEffect()
	 */
	@Override
	public IDrawingMLImportCTRelativeOffsetEffect createCTRelativeOffsetEffect() {
		// Callers depend only on the interface this method declares.
		return new DrawingMLImportCTRelativeOffsetEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTRelativeRect()
	 */
	@Override
	public IDrawingMLImportCTRelativeRect createCTRelativeRect() {
		// A new object each time; the factory keeps no reference to it.
		return new DrawingMLImportCTRelativeRect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTSRgbColor()
	 */
	@Override
	public IDrawingMLImportCTSRgbColor createCTSRgbColor() {
		// Overriding getObjectLinker in a subclass alters the linker given here.
		return new DrawingMLImportCTSRgbColor(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTScRgbColor()
	 */
	@Override
	public IDrawingMLImportCTScRgbColor createCTScRgbColor() {
		// Never null, since the returned value is a constructor expression.
		return new DrawingMLImportCTScRgbColor(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTScene3D()
	 */
	@Override
	public IDrawingMLImportCTScene3D createCTScene3D() {
		// Bound to this factory like every other object created here.
		return new DrawingMLImportCTScene3D(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTSchemeColor()
	 */
	@Override
	public IDrawingMLImportCTSchemeColor createCTSchemeColor() {
		// Each call builds a separate instance, so results are never shared.
		return new DrawingMLImportCTSchemeColor(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTShape3D()
	 */
	@Override
	public IDrawingMLImportCTShape3D createCTShape3D() {
		// Exceptions during construction are not caught by this method.
		return new DrawingMLImportCTShape3D(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTShapeProperties()
	 */
	@Override
	public IDrawingMLImportCTShapeProperties createCTShapeProperties() {
		// The linker is read afresh through the getter on each call.
		return new DrawingMLImportCTShapeProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTShapeStyle()
	 */
	@Override
	public IDrawingMLImportCTShapeStyle createCTShapeStyle() {
		// Returned as its interface, hiding the implementation class.
		return new DrawingMLImportCTShapeStyle(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTSoftEdgesEffect()
	 */
	@Override
	public IDrawingMLImportCTSoftEdgesEffect createCTSoftEdgesEffect() {
		// A fresh object per call, built with this factory and its linker.
		return new DrawingMLImportCTSoftEdgesEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTSolidColorFillProperties()
	 */
	@Override
	public IDrawingMLImportCTSolidColorFillProperties createCTSolidColorFillProperties() {
		// The implementation for this interface is fixed on this line.
		return new DrawingMLImportCTSolidColorFillProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTSphereCoords()
	 */
	@Override
	public IDrawingMLImportCTSphereCoords createCTSphereCoords() {
		// Calls leave the factory's stored linker untouched.
		return new DrawingMLImportCTSphereCoords(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTStretchInfoProperties()
	 */
	@Override
	public IDrawingMLImportCTStretchInfoProperties createCTStretchInfoProperties() {
		// Each result refers back to this same factory instance.
		return new DrawingMLImportCTStretchInfoProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTStyleMatrix()
	 */
	@Override
	public IDrawingMLImportCTStyleMatrix createCTStyleMatrix() {
		// Non-null: the constructor either succeeds or throws.
		return new DrawingMLImportCTStyleMatrix(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTStyleMatrixReference()
	 */
	@Override
	public IDrawingMLImportCTStyleMatrixReference createCTStyleMatrixReference() {
		// Repeated calls return distinct objects.
		return new DrawingMLImportCTStyleMatrixReference(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTSupplementalFont()
	 */
	@Override
	public IDrawingMLImportCTSupplementalFont createCTSupplementalFont() {
		// Passing this hands the runtime factory, including a subclass, to the object.
		return new DrawingMLImportCTSupplementalFont(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTSystemColor()
	 */
	@Override
	public IDrawingMLImportCTSystemColor createCTSystemColor() {
		// The getter is the override point for the linker passed here.
		return new DrawingMLImportCTSystemColor(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextAutonumberBullet()
	 */
	@Override
	public IDrawingMLImportCTTextAutonumberBullet createCTTextAutonumberBullet() {
		// Constructor exceptions pass straight through to the caller.
		return new DrawingMLImportCTTextAutonumberBullet(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextBlipBullet()
	 */
	@Override
	public IDrawingMLImportCTTextBlipBullet createCTTextBlipBullet() {
		// Callers see only the declared interface type.
		return new DrawingMLImportCTTextBlipBullet(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextBody()
	 */
	@Override
	public IDrawingMLImportCTTextBody createCTTextBody() {
		// Each call builds a new object that shares the factory's one linker.
		return new DrawingMLImportCTTextBody(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextBodyProperties()
	 */
	@Override
	public IDrawingMLImportCTTextBodyProperties createCTTextBodyProperties() {
		// A null linker given to the constructor is passed on here as is.
		return new DrawingMLImportCTTextBodyProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextBulletColorFollowText()
	 */
	@Override
	public IDrawingMLImportCTTextBulletColorFollowText createCTTextBulletColorFollowText() {
		// Fresh object per call; the factory tracks none of them.
		return new DrawingMLImportCTTextBulletColorFollowText(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextBulletSizeFollowText()
	 */
	@Override
	public IDrawingMLImportCTTextBulletSizeFollowText createCTTextBulletSizeFollowText() {
		// The concrete class for this interface is fixed here and only here.
		return new DrawingMLImportCTTextBulletSizeFollowText(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextBulletSizePercent()
	 */
	@Override
	public IDrawingMLImportCTTextBulletSizePercent createCTTextBulletSizePercent() {
		// Never null, so callers may use the result without a check.
		return new DrawingMLImportCTTextBulletSizePercent(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextBulletSizePoint()
	 */
	@Override
	public IDrawingMLImportCTTextBulletSizePoint createCTTextBulletSizePoint() {
		// Separate calls produce separate objects bound to one factory.
		return new DrawingMLImportCTTextBulletSizePoint(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextBulletTypefaceFollowText()
	 */
	@Override
	public IDrawingMLImportCTTextBulletTypefaceFollowText createCTTextBulletTypefaceFollowText() {
		// The linker comes from getObjectLinker on this call, not from a cached copy.
		return new DrawingMLImportCTTextBulletTypefaceFollowText(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextCharBullet()
	 */
	@Override
	public IDrawingMLImportCTTextCharBullet createCTTextCharBullet() {
		// Construction errors are not caught here.
		return new DrawingMLImportCTTextCharBullet(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextCharacterProperties()
	 */
	@Override
	public IDrawingMLImportCTTextCharacterProperties createCTTextCharacterProperties() {
		// Returned typed as the interface, not the implementation.
		return new DrawingMLImportCTTextCharacterProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextField()
	 */
	@Override
	public IDrawingMLImportCTTextField createCTTextField() {
		// A new object per call, referring to this factory and its linker.
		return new DrawingMLImportCTTextField(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextFont()
	 */
	@Override
	public IDrawingMLImportCTTextFont createCTTextFont() {
		// The factory's state stays the same after this call.
		return new DrawingMLImportCTTextFont(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextLineBreak()
	 */
	@Override
	public IDrawingMLImportCTTextLineBreak createCTTextLineBreak() {
		// Receives the runtime this, so subclass factories reach it.
		return new DrawingMLImportCTTextLineBreak(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextListStyle()
	 */
	@Override
	public IDrawingMLImportCTTextListStyle createCTTextListStyle() {
		// Each call returns a distinct instance; nothing is pooled.
		return new DrawingMLImportCTTextListStyle(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextNoAutofit()
	 */
	@Override
	public IDrawingMLImportCTTextNoAutofit createCTTextNoAutofit() {
		// Overriding getObjectLinker in a subclass changes this argument as well.
		return new DrawingMLImportCTTextNoAutofit(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextNoBullet()
	 */
	@Override
	public IDrawingMLImportCTTextNoBullet createCTTextNoBullet() {
		// Non-null result, since a constructor expression yields an object or throws.
		return new DrawingMLImportCTTextNoBullet(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextNormalAutofit()
	 */
	@Override
	public IDrawingMLImportCTTextNormalAutofit createCTTextNormalAutofit() {
		// Shares the linker with every other object built by this factory.
		return new DrawingMLImportCTTextNormalAutofit(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextParagraph()
	 */
	@Override
	public IDrawingMLImportCTTextParagraph createCTTextParagraph() {
		// Each call constructs afresh; callers keep the result if they need it again.
		return new DrawingMLImportCTTextParagraph(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextParagraphProperties()
	 */
	@Override
	public IDrawingMLImportCTTextParagraphProperties createCTTextParagraphProperties() {
		// Exceptions from the constructor reach the caller unchanged.
		return new DrawingMLImportCTTextParagraphProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextShapeAutofit()
	 */
	@Override
	public IDrawingMLImportCTTextShapeAutofit createCTTextShapeAutofit() {
		// Callers depend only on the interface this method declares.
		return new DrawingMLImportCTTextShapeAutofit(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextSpacing()
	 */
	@Override
	public IDrawingMLImportCTTextSpacing createCTTextSpacing() {
		// The implementation paired with this interface is chosen only here.
		return new DrawingMLImportCTTextSpacing(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextSpacingPercent()
	 */
	@Override
	public IDrawingMLImportCTTextSpacingPercent createCTTextSpacingPercent() {
		// A fresh object per call, bound to this factory.
		return new DrawingMLImportCTTextSpacingPercent(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextSpacingPoint()
	 */
	@Override
	public IDrawingMLImportCTTextSpacingPoint createCTTextSpacingPoint() {
		// The linker is read through the getter each time this method runs.
		return new DrawingMLImportCTTextSpacingPoint(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextTabStop()
	 */
	@Override
	public IDrawingMLImportCTTextTabStop createCTTextTabStop() {
		// Repeated calls give independent objects.
		return new DrawingMLImportCTTextTabStop(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextTabStopList()
	 */
	@Override
	public IDrawingMLImportCTTextTabStopList createCTTextTabStopList() {
		// Never null; no null check is needed by callers.
		return new DrawingMLImportCTTextTabStopList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextUnderlineFillFollowText()
	 */
	@Override
	public IDrawingMLImportCTTextUnderlineFillFollowText createCTTextUnderlineFillFollowText() {
		// A null linker stored by the constructor is handed on unchanged.
		return new DrawingMLImportCTTextUnderlineFillFollowText(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextUnderlineFillGroupWrapper()
	 */
	@Override
	public IDrawingMLImportCTTextUnderlineFillGroupWrapper createCTTextUnderlineFillGroupWrapper() {
		// Returned as its interface, so the concrete class stays hidden.
		return new DrawingMLImportCTTextUnderlineFillGroupWrapper(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTextUnderlineLineFollowText()
	 */
	@Override
	public IDrawingMLImportCTTextUnderlineLineFollowText createCTTextUnderlineLineFollowText() {
		// Passing this ties the object to the factory that built it.
		return new DrawingMLImportCTTextUnderlineLineFollowText(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTileInfoProperties()
	 */
	@Override
	public IDrawingMLImportCTTileInfoProperties createCTTileInfoProperties() {
		// Each call builds a new object and keeps no reference to it.
		return new DrawingMLImportCTTileInfoProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTintEffect()
	 */
	@Override
	public IDrawingMLImportCTTintEffect createCTTintEffect() {
		// Construction failures are not handled in this method.
		return new DrawingMLImportCTTintEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTransform2D()
	 */
	@Override
	public IDrawingMLImportCTTransform2D createCTTransform2D() {
		// A subclass override of getObjectLinker changes what this object receives.
		return new DrawingMLImportCTTransform2D(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTTransformEffect()
	 */
	@Override
	public IDrawingMLImportCTTransformEffect createCTTransformEffect() {
		// Separate calls yield separate objects sharing one factory and linker.
		return new DrawingMLImportCTTransformEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTVector3D()
	 */
	@Override
	public IDrawingMLImportCTVector3D createCTVector3D() {
		// The concrete class is fixed on this line for this interface.
		return new DrawingMLImportCTVector3D(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createCTXYAdjustHandle()
	 */
	@Override
	public IDrawingMLImportCTXYAdjustHandle createCTXYAdjustHandle() {
		// Non-null result by construction.
		return new DrawingMLImportCTXYAdjustHandle(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGColorChoice()
	 */
	@Override
	public IDrawingMLImportEGColorChoice createEGColorChoice() {
		// Each call returns a new object typed as its interface, sharing this factory's linker.
		return new DrawingMLImportEGColorChoice(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGColorTransform()
	 */
	@Override
	public IDrawingMLImportEGColorTransform createEGColorTransform() {
		// Fresh instance per call; nothing is cached between calls.
		return new DrawingMLImportEGColorTransform(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGEffect()
	 */
	@Override
	public IDrawingMLImportEGEffect createEGEffect() {
		// Receives this factory and the linker from the overridable getter.
		return new DrawingMLImportEGEffect(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGEffectProperties()
	 */
	@Override
	public IDrawingMLImportEGEffectProperties createEGEffectProperties() {
		// Constructor exceptions pass through uncaught.
		return new DrawingMLImportEGEffectProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGFillModeProperties()
	 */
	@Override
	public IDrawingMLImportEGFillModeProperties createEGFillModeProperties() {
		// Callers see only the interface type, not the implementation class.
		return new DrawingMLImportEGFillModeProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGFillProperties()
	 */
	@Override
	public IDrawingMLImportEGFillProperties createEGFillProperties() {
		// A separate object per call, so repeated calls never share state through the result.
		return new DrawingMLImportEGFillProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGGeometry()
	 */
	@Override
	public IDrawingMLImportEGGeometry createEGGeometry() {
		// A null linker from the constructor reaches this object unchanged.
		return new DrawingMLImportEGGeometry(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGLineDashProperties()
	 */
	@Override
	public IDrawingMLImportEGLineDashProperties createEGLineDashProperties() {
		// The linker is fetched on this call through getObjectLinker.
		return new DrawingMLImportEGLineDashProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGLineFillProperties()
	 */
	@Override
	public IDrawingMLImportEGLineFillProperties createEGLineFillProperties() {
		// Never null: the constructor either yields an object or throws.
		return new DrawingMLImportEGLineFillProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGLineJoinProperties()
	 */
	@Override
	public IDrawingMLImportEGLineJoinProperties createEGLineJoinProperties() {
		// The implementation class for this interface is fixed only here.
		return new DrawingMLImportEGLineJoinProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGOfficeArtExtensionList()
	 */
	@Override
	public IDrawingMLImportEGOfficeArtExtensionList createEGOfficeArtExtensionList() {
		// Each call builds a new object bound to this factory.
		return new DrawingMLImportEGOfficeArtExtensionList(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGShadeProperties()
	 */
	@Override
	public IDrawingMLImportEGShadeProperties createEGShadeProperties() {
		// The factory's stored linker is not modified by this call.
		return new DrawingMLImportEGShadeProperties(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGText3D()
	 */
	@Override
	public IDrawingMLImportEGText3D createEGText3D() {
		// Passing this gives the object the runtime factory, including any subclass.
		return new DrawingMLImportEGText3D(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGTextAutofit()
	 */
	@Override
	public IDrawingMLImportEGTextAutofit createEGTextAutofit() {
		// Repeated calls produce distinct objects sharing one linker.
		return new DrawingMLImportEGTextAutofit(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGTextBullet()
	 */
	@Override
	public IDrawingMLImportEGTextBullet createEGTextBullet() {
		// Exceptions from construction are not caught here.
		return new DrawingMLImportEGTextBullet(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGTextBulletColor()
	 */
	@Override
	public IDrawingMLImportEGTextBulletColor createEGTextBulletColor() {
		// Returned as its interface, so callers need not know the concrete class.
		return new DrawingMLImportEGTextBulletColor(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGTextBulletSize()
	 */
	@Override
	public IDrawingMLImportEGTextBulletSize createEGTextBulletSize() {
		// A fresh object per call; callers own the result.
		return new DrawingMLImportEGTextBulletSize(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGTextBulletTypeface()
	 */
	@Override
	public IDrawingMLImportEGTextBulletTypeface createEGTextBulletTypeface() {
		// An override of getObjectLinker changes the linker passed here too.
		return new DrawingMLImportEGTextBulletTypeface(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGTextRun()
	 */
	@Override
	public IDrawingMLImportEGTextRun createEGTextRun() {
		// Non-null by construction, so callers need no null check.
		return new DrawingMLImportEGTextRun(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGTextUnderlineFill()
	 */
	@Override
	public IDrawingMLImportEGTextUnderlineFill createEGTextUnderlineFill() {
		// Each call constructs a separate instance with this factory and its linker.
		return new DrawingMLImportEGTextUnderlineFill(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#createEGTextUnderlineLine()
	 */
	@Override
	public IDrawingMLImportEGTextUnderlineLine createEGTextUnderlineLine() {
		// The last create method, built the same way as every earlier one: a new object given this
		// factory and the current linker.
		return new DrawingMLImportEGTextUnderlineLine(this, getObjectLinker());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory#getDrawingMLTheme()
	 */
	@Override
	public IDrawingMLTheme getDrawingMLTheme() {
		// Returns null on every call, so any caller of this factory must cope with having no
		// theme.
		return null;
	}

	/**
	 * @return the objectLinker
	 */
	protected IDrawingMLImportObjectLinker getObjectLinker() {
		// Returns the linker stored by the constructor, null included. Every create method calls
		// this getter, so overriding it in a subclass changes the linker every created object
		// receives.
		return objectLinker;
	}
}
