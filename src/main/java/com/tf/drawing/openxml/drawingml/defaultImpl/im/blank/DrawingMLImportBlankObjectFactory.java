/*
 * Produces every DrawingML import model object through one create method per element type. Each
 * method builds a new concrete object from the blank model package and passes it two values: this
 * factory and the linker that getObjectLinker() returns at that moment. Because the object
 * receives this, any call it makes back into the factory reaches a subclass's overrides. The
 * linker is fixed at construction and is read only through the protected accessor.
 * getDrawingMLTheme returns null, so code using this factory must cope with having no theme.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTAdjustHandleListChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTAlphaBiLevelEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTAlphaCeilingEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTAlphaFloorEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTAlphaOutsetEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTAngle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTBackdrop;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTBackgroundFillStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTBevel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTBiLevelEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTBlendEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTCamera;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTColorMapping;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTColorSchemeAndMapping;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTComplementTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTConnection;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTConnectionSite;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTConnectionSiteList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTConnectorLocking;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTCustomColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTCustomColorList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTDashStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTDashStopList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTDefaultShapeDefinition;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTEffectReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTEffectStyleItem;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTEffectStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTEmbeddedWAVAudioFile;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTFillEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTFillStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTFlatText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTFontCollection;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGammaTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGeomGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGeomRect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGradientStopList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGraphicalObjectData;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGraphicalObjectFrameLocking;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGrayscaleEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGrayscaleTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGroupFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTHSLEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTInverseGammaTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTInverseTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTLightRig;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTLineJoinBevel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTLineJoinMiterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTLineJoinRound;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTLineStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTNonVisualConnectorProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTNonVisualGraphicFrameProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTNonVisualPictureProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTOfficeArtExtension;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPath2DClose;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPath2DCubicBezierTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPath2DLineTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPath2DList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPath2DQuadBezierTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPicture;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPictureLocking;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPictureNonVisual;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPoint3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPositivePercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTPresetTextShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTRelativeOffsetEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTSoftEdgesEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTSphereCoords;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTStretchInfoProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTStyleMatrix;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTSupplementalFont;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextAutonumberBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextBlipBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextBody;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextBulletColorFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextBulletSizeFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextBulletSizePercent;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextBulletSizePoint;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextBulletTypefaceFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextCharBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextField;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextFont;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextNoAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextNoBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextNormalAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextParagraph;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextShapeAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextSpacing;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextSpacingPercent;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextSpacingPoint;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextTabStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextTabStopList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextUnderlineFillFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTextUnderlineLineFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTileInfoProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTintEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTTransformEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTVector3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTXYAdjustHandle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGFillModeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGGeometry;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGLineDashProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGLineJoinProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGText3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGTextAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGTextBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGTextBulletColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGTextBulletSize;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGTextBulletTypeface;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGTextRun;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGTextUnderlineFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportEGTextUnderlineLine;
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
 * Implementation of {@code IDrawingMLImportObjectFactory} that creates the blank model objects,
 * whose setters keep no state; each is bound to this factory and its object linker. Subclasses
 * override the creators of the elements they want to keep.
 */
public class DrawingMLImportBlankObjectFactory implements IDrawingMLImportObjectFactory {

	/**
	 * Set only by the constructor, since the class has no setter. The null initializer is
	 * overwritten at once, so the field holds whatever the caller passed, null included.
	 */
	private IDrawingMLImportObjectLinker objectLinker = null;

	/**
	 * The linker is stored without a null check; a null linker reaches every created object
	 * unchanged.
	 */
	public DrawingMLImportBlankObjectFactory(IDrawingMLImportObjectLinker objectLinker) {
		this.objectLinker = objectLinker;
	}

	/**
	 * Each creator builds a new object on every call, with no caching, so two calls never return
	 * the same instance.
	 */
	@Override
	public IDrawingMLImportCTAdjPoint2D createCTAdjPoint2D() {
		// Passes this rather than a fixed factory, so a subclass instance is what the new object
		// receives.
		return new DrawingMLImportCTAdjPoint2D(this, getObjectLinker());
	}

	/**
	 * The list and its entries come from separate creators, so overriding createCTAdjustHandleList
	 * does not change what createCTXYAdjustHandle or createCTPolarAdjustHandle return.
	 */
	@Override
	public IDrawingMLImportCTAdjustHandleList createCTAdjustHandleList() {
		return new DrawingMLImportCTAdjustHandleList(this, getObjectLinker());
	}

	/**
	 * A choice type is built the same way as any other element; it gets the same factory and
	 * linker as its siblings.
	 */
	@Override
	public IDrawingMLImportCTAdjustHandleListChoice createCTAdjustHandleListChoice() {
		return new DrawingMLImportCTAdjustHandleListChoice(this, getObjectLinker());
	}

	/**
	 * The alpha effect creators from here to createCTAlphaReplaceEffect are independent of each
	 * other, so overriding one leaves the rest building blank objects.
	 */
	@Override
	public IDrawingMLImportCTAlphaBiLevelEffect createCTAlphaBiLevelEffect() {
		return new DrawingMLImportCTAlphaBiLevelEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTAlphaCeilingEffect createCTAlphaCeilingEffect() {
		// @Override makes compilation fail if the interface method is renamed or removed, which
		// keeps this class in step with IDrawingMLImportObjectFactory.
		return new DrawingMLImportCTAlphaCeilingEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTAlphaFloorEffect createCTAlphaFloorEffect() {
		return new DrawingMLImportCTAlphaFloorEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTAlphaInverseEffect createCTAlphaInverseEffect() {
		return new DrawingMLImportCTAlphaInverseEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTAlphaModulateEffect createCTAlphaModulateEffect() {
		return new DrawingMLImportCTAlphaModulateEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTAlphaModulateFixedEffect createCTAlphaModulateFixedEffect() {
		// Separate from createCTAlphaModulateEffect; overriding one of the two does not change the
		// other.
		return new DrawingMLImportCTAlphaModulateFixedEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTAlphaOutsetEffect createCTAlphaOutsetEffect() {
		return new DrawingMLImportCTAlphaOutsetEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTAlphaReplaceEffect createCTAlphaReplaceEffect() {
		return new DrawingMLImportCTAlphaReplaceEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTAngle createCTAngle() {
		// The return type is the interface, so an override may return any implementation of
		// IDrawingMLImportCTAngle, not only a subclass of the blank one.
		return new DrawingMLImportCTAngle(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTBackdrop createCTBackdrop() {
		return new DrawingMLImportCTBackdrop(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTBackgroundFillStyleList createCTBackgroundFillStyleList() {
		// Overriding the background fill style list does not change createCTFillStyleList, which
		// is a separate method.
		return new DrawingMLImportCTBackgroundFillStyleList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTBaseStyles createCTBaseStyles() {
		// createCTBaseStylesOverride is a separate creator, so overriding this one does not reach
		// it.
		return new DrawingMLImportCTBaseStyles(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTBaseStylesOverride createCTBaseStylesOverride() {
		return new DrawingMLImportCTBaseStylesOverride(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTBevel createCTBevel() {
		return new DrawingMLImportCTBevel(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTBiLevelEffect createCTBiLevelEffect() {
		return new DrawingMLImportCTBiLevelEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTBlendEffect createCTBlendEffect() {
		return new DrawingMLImportCTBlendEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTBlip createCTBlip() {
		// createCTBlip and createCTBlipFillProperties are independent; a subclass that changes one
		// still gets the blank object from the other.
		return new DrawingMLImportCTBlip(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTBlipFillProperties createCTBlipFillProperties() {
		return new DrawingMLImportCTBlipFillProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTBlipSequenceChoice createCTBlipSequenceChoice() {
		// The linker is fetched per call, so every object gets whatever getObjectLinker() returns
		// at the moment it is created.
		return new DrawingMLImportCTBlipSequenceChoice(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTBlurEffect createCTBlurEffect() {
		return new DrawingMLImportCTBlurEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTCamera createCTCamera() {
		// createCTCamera, createCTLightRig and createCTScene3D each build their own object; none
		// of them calls another creator.
		return new DrawingMLImportCTCamera(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTColor createCTColor() {
		// createCTColor is distinct from the specific color creators such as createCTSRgbColor and
		// createCTSchemeColor, and from createEGColorChoice.
		return new DrawingMLImportCTColor(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTColorChangeEffect createCTColorChangeEffect() {
		return new DrawingMLImportCTColorChangeEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTColorMapping createCTColorMapping() {
		// createCTColorMapping and createCTColorScheme are separate from
		// createCTColorSchemeAndMapping; overriding the combined one leaves both parts blank.
		return new DrawingMLImportCTColorMapping(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTColorReplaceEffect createCTColorReplaceEffect() {
		return new DrawingMLImportCTColorReplaceEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTColorScheme createCTColorScheme() {
		return new DrawingMLImportCTColorScheme(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTColorSchemeAndMapping createCTColorSchemeAndMapping() {
		return new DrawingMLImportCTColorSchemeAndMapping(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTColorSchemeList createCTColorSchemeList() {
		// A subclass that overrides this list creator does not change createCTColorScheme.
		return new DrawingMLImportCTColorSchemeList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTComplementTransform createCTComplementTransform() {
		// The color transform creators (complement, gamma, grayscale, inverse, inverse gamma) are
		// each separate methods.
		return new DrawingMLImportCTComplementTransform(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTConnection createCTConnection() {
		// createCTConnection and createCTConnectionSite are unrelated creators, even though their
		// names are alike.
		return new DrawingMLImportCTConnection(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTConnectionSite createCTConnectionSite() {
		return new DrawingMLImportCTConnectionSite(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTConnectionSiteList createCTConnectionSiteList() {
		// Separate from createCTConnectionSite; each returns its own new object.
		return new DrawingMLImportCTConnectionSiteList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTConnectorLocking createCTConnectorLocking() {
		return new DrawingMLImportCTConnectorLocking(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTCustomColor createCTCustomColor() {
		// createCTCustomColor and createCTCustomColorList are overridden independently.
		return new DrawingMLImportCTCustomColor(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTCustomColorList createCTCustomColorList() {
		return new DrawingMLImportCTCustomColorList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTCustomGeometry2D createCTCustomGeometry2D() {
		// Separate from createCTPresetGeometry2D and from createEGGeometry; a subclass that
		// changes geometry handling may need to override each of them.
		return new DrawingMLImportCTCustomGeometry2D(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTDashStop createCTDashStop() {
		return new DrawingMLImportCTDashStop(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTDashStopList createCTDashStopList() {
		// createCTDashStop and createCTDashStopList are independent, and
		// createCTPresetLineDashProperties is yet another creator.
		return new DrawingMLImportCTDashStopList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTDefaultShapeDefinition createCTDefaultShapeDefinition() {
		// Each creator returns a new object; a default shape definition is never shared between
		// calls.
		return new DrawingMLImportCTDefaultShapeDefinition(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTDuotoneEffect createCTDuotoneEffect() {
		return new DrawingMLImportCTDuotoneEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTEffectContainer createCTEffectContainer() {
		// createCTEffectContainer and createCTEffectList are two separate creators, and
		// createEGEffect and createEGEffectProperties are two more.
		return new DrawingMLImportCTEffectContainer(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTEffectList createCTEffectList() {
		return new DrawingMLImportCTEffectList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTEffectReference createCTEffectReference() {
		// A reference object gets the same factory and linker as the style items it may refer to;
		// no lookup is done here.
		return new DrawingMLImportCTEffectReference(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTEffectStyleItem createCTEffectStyleItem() {
		return new DrawingMLImportCTEffectStyleItem(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTEffectStyleList createCTEffectStyleList() {
		// createCTEffectStyleItem and createCTEffectStyleList are independent of each other.
		return new DrawingMLImportCTEffectStyleList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTEmbeddedWAVAudioFile createCTEmbeddedWAVAudioFile() {
		// Built like every other element; no audio data is read here.
		return new DrawingMLImportCTEmbeddedWAVAudioFile(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTFillEffect createCTFillEffect() {
		// createCTFillEffect and createCTFillOverlayEffect are distinct creators.
		return new DrawingMLImportCTFillEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTFillOverlayEffect createCTFillOverlayEffect() {
		return new DrawingMLImportCTFillOverlayEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTFillStyleList createCTFillStyleList() {
		return new DrawingMLImportCTFillStyleList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTFixedPercentage createCTFixedPercentage() {
		// The percentage creators (fixed, positive, positive fixed and plain) are four separate
		// methods, each overridable alone.
		return new DrawingMLImportCTFixedPercentage(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTFlatText createCTFlatText() {
		return new DrawingMLImportCTFlatText(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTFontCollection createCTFontCollection() {
		// createCTFontCollection, createCTFontScheme and createCTSupplementalFont are independent
		// of each other.
		return new DrawingMLImportCTFontCollection(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTFontReference createCTFontReference() {
		// Separate from createCTTextFont; overriding one does not change the other.
		return new DrawingMLImportCTFontReference(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTFontScheme createCTFontScheme() {
		return new DrawingMLImportCTFontScheme(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGammaTransform createCTGammaTransform() {
		return new DrawingMLImportCTGammaTransform(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGeomGuide createCTGeomGuide() {
		// createCTGeomGuide and createCTGeomGuideList are independent, so a subclass that collects
		// guides must override the creator it actually reads from.
		return new DrawingMLImportCTGeomGuide(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGeomGuideList createCTGeomGuideList() {
		return new DrawingMLImportCTGeomGuideList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGeomRect createCTGeomRect() {
		// createCTGeomRect and createCTRelativeRect are different creators.
		return new DrawingMLImportCTGeomRect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGlowEffect createCTGlowEffect() {
		return new DrawingMLImportCTGlowEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGradientFillProperties createCTGradientFillProperties() {
		// createCTGradientFillProperties, createCTGradientStop and createCTGradientStopList each
		// return their own blank object unless they are overridden one by one.
		return new DrawingMLImportCTGradientFillProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGradientStop createCTGradientStop() {
		return new DrawingMLImportCTGradientStop(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGradientStopList createCTGradientStopList() {
		return new DrawingMLImportCTGradientStopList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGraphicalObject createCTGraphicalObject() {
		// createCTGraphicalObject and createCTGraphicalObjectData are separate; the frame locking
		// creator below is a third.
		return new DrawingMLImportCTGraphicalObject(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGraphicalObjectData createCTGraphicalObjectData() {
		return new DrawingMLImportCTGraphicalObjectData(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGraphicalObjectFrameLocking createCTGraphicalObjectFrameLocking() {
		return new DrawingMLImportCTGraphicalObjectFrameLocking(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGrayscaleEffect createCTGrayscaleEffect() {
		// createCTGrayscaleEffect is distinct from createCTGrayscaleTransform above it in the
		// interface.
		return new DrawingMLImportCTGrayscaleEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGrayscaleTransform createCTGrayscaleTransform() {
		return new DrawingMLImportCTGrayscaleTransform(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGroupFillProperties createCTGroupFillProperties() {
		return new DrawingMLImportCTGroupFillProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTGroupTransform2D createCTGroupTransform2D() {
		// createCTGroupTransform2D is separate from createCTTransform2D; overriding one does not
		// touch the other.
		return new DrawingMLImportCTGroupTransform2D(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTHSLEffect createCTHSLEffect() {
		// createCTHSLEffect and createCTHslColor differ only in case; both are distinct methods
		// and must be overridden separately.
		return new DrawingMLImportCTHSLEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTHslColor createCTHslColor() {
		return new DrawingMLImportCTHslColor(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTHyperlink createCTHyperlink() {
		// Built the same way as any other element; the factory does not resolve any target itself.
		return new DrawingMLImportCTHyperlink(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTInnerShadowEffect createCTInnerShadowEffect() {
		return new DrawingMLImportCTInnerShadowEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTInverseGammaTransform createCTInverseGammaTransform() {
		return new DrawingMLImportCTInverseGammaTransform(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTInverseTransform createCTInverseTransform() {
		return new DrawingMLImportCTInverseTransform(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTLightRig createCTLightRig() {
		return new DrawingMLImportCTLightRig(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTLineEndProperties createCTLineEndProperties() {
		// The line creators here (end, joins, properties, style list) are all independent.
		return new DrawingMLImportCTLineEndProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTLineJoinBevel createCTLineJoinBevel() {
		// The three join creators (bevel, miter and round) each build their own object.
		return new DrawingMLImportCTLineJoinBevel(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTLineJoinMiterProperties createCTLineJoinMiterProperties() {
		return new DrawingMLImportCTLineJoinMiterProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTLineJoinRound createCTLineJoinRound() {
		return new DrawingMLImportCTLineJoinRound(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTLineProperties createCTLineProperties() {
		// createCTLineProperties is separate from createEGLineFillProperties and
		// createEGLineDashProperties.
		return new DrawingMLImportCTLineProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTLineStyleList createCTLineStyleList() {
		return new DrawingMLImportCTLineStyleList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTLinearShadeProperties createCTLinearShadeProperties() {
		// createCTLinearShadeProperties and createCTPathShadeProperties are separate, and
		// createEGShadeProperties is a third.
		return new DrawingMLImportCTLinearShadeProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTLuminanceEffect createCTLuminanceEffect() {
		return new DrawingMLImportCTLuminanceEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTNoFillProperties createCTNoFillProperties() {
		// Even a no-fill element gets a new object per call, bound to this factory and the linker.
		return new DrawingMLImportCTNoFillProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTNonVisualConnectorProperties createCTNonVisualConnectorProperties() {
		// The four non-visual property creators (connector, drawing, graphic frame, picture) are
		// independent.
		return new DrawingMLImportCTNonVisualConnectorProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTNonVisualDrawingProps createCTNonVisualDrawingProps() {
		return new DrawingMLImportCTNonVisualDrawingProps(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTNonVisualGraphicFrameProperties createCTNonVisualGraphicFrameProperties() {
		return new DrawingMLImportCTNonVisualGraphicFrameProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTNonVisualPictureProperties createCTNonVisualPictureProperties() {
		return new DrawingMLImportCTNonVisualPictureProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTObjectStyleDefaults createCTObjectStyleDefaults() {
		// Returns a new object each time, like every creator in this class.
		return new DrawingMLImportCTObjectStyleDefaults(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTOfficeArtExtension createCTOfficeArtExtension() {
		return new DrawingMLImportCTOfficeArtExtension(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTOfficeArtExtensionList createCTOfficeArtExtensionList() {
		// createCTOfficeArtExtension, createCTOfficeArtExtensionList and
		// createEGOfficeArtExtensionList are three distinct creators.
		return new DrawingMLImportCTOfficeArtExtensionList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTOfficeStyleSheet createCTOfficeStyleSheet() {
		// A style sheet object is built on its own; it does not call the theme, font or color
		// creators.
		return new DrawingMLImportCTOfficeStyleSheet(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTOuterShadowEffect createCTOuterShadowEffect() {
		// createCTOuterShadowEffect, createCTInnerShadowEffect and createCTPresetShadowEffect are
		// separate methods.
		return new DrawingMLImportCTOuterShadowEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPath2D createCTPath2D() {
		// The path creators from here to createCTPath2DQuadBezierTo each return a new blank
		// object, so overriding one path command leaves the others unchanged.
		return new DrawingMLImportCTPath2D(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPath2DArcTo createCTPath2DArcTo() {
		return new DrawingMLImportCTPath2DArcTo(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPath2DChoice createCTPath2DChoice() {
		// createCTPath2DChoice is separate from the individual path command creators.
		return new DrawingMLImportCTPath2DChoice(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPath2DClose createCTPath2DClose() {
		return new DrawingMLImportCTPath2DClose(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPath2DCubicBezierTo createCTPath2DCubicBezierTo() {
		return new DrawingMLImportCTPath2DCubicBezierTo(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPath2DLineTo createCTPath2DLineTo() {
		return new DrawingMLImportCTPath2DLineTo(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPath2DList createCTPath2DList() {
		// createCTPath2DList and createCTPath2D are independent of each other.
		return new DrawingMLImportCTPath2DList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPath2DMoveTo createCTPath2DMoveTo() {
		return new DrawingMLImportCTPath2DMoveTo(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPath2DQuadBezierTo createCTPath2DQuadBezierTo() {
		return new DrawingMLImportCTPath2DQuadBezierTo(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPathShadeProperties createCTPathShadeProperties() {
		return new DrawingMLImportCTPathShadeProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPatternFillProperties createCTPatternFillProperties() {
		// Built like every other element; no pattern is resolved here.
		return new DrawingMLImportCTPatternFillProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPercentage createCTPercentage() {
		return new DrawingMLImportCTPercentage(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPicture createCTPicture() {
		// createCTPicture, createCTPictureLocking and createCTPictureNonVisual are three
		// independent creators.
		return new DrawingMLImportCTPicture(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPictureLocking createCTPictureLocking() {
		return new DrawingMLImportCTPictureLocking(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPictureNonVisual createCTPictureNonVisual() {
		return new DrawingMLImportCTPictureNonVisual(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPoint2D createCTPoint2D() {
		// createCTPoint2D, createCTAdjPoint2D and createCTPoint3D are separate creators.
		return new DrawingMLImportCTPoint2D(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPoint3D createCTPoint3D() {
		return new DrawingMLImportCTPoint3D(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPolarAdjustHandle createCTPolarAdjustHandle() {
		// Distinct from createCTXYAdjustHandle; each kind of handle has its own creator.
		return new DrawingMLImportCTPolarAdjustHandle(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPositiveFixedAngle createCTPositiveFixedAngle() {
		return new DrawingMLImportCTPositiveFixedAngle(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPositiveFixedPercentage createCTPositiveFixedPercentage() {
		return new DrawingMLImportCTPositiveFixedPercentage(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPositivePercentage createCTPositivePercentage() {
		return new DrawingMLImportCTPositivePercentage(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPositiveSize2D createCTPositiveSize2D() {
		// The object gets this factory and the current linker, like any other element.
		return new DrawingMLImportCTPositiveSize2D(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPresetColor createCTPresetColor() {
		// createCTPresetColor is one of several specific color creators, each overridable on its
		// own.
		return new DrawingMLImportCTPresetColor(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPresetGeometry2D createCTPresetGeometry2D() {
		// Separate from createCTPresetTextShape, which has its own creator.
		return new DrawingMLImportCTPresetGeometry2D(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPresetLineDashProperties createCTPresetLineDashProperties() {
		return new DrawingMLImportCTPresetLineDashProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPresetShadowEffect createCTPresetShadowEffect() {
		return new DrawingMLImportCTPresetShadowEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTPresetTextShape createCTPresetTextShape() {
		return new DrawingMLImportCTPresetTextShape(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTReflectionEffect createCTReflectionEffect() {
		// The effect creators are not grouped; each must be overridden individually.
		return new DrawingMLImportCTReflectionEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTRegularTextRun createCTRegularTextRun() {
		// createCTRegularTextRun is separate from createEGTextRun, createCTTextField and
		// createCTTextLineBreak.
		return new DrawingMLImportCTRegularTextRun(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTRelativeOffsetEffect createCTRelativeOffsetEffect() {
		return new DrawingMLImportCTRelativeOffsetEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTRelativeRect createCTRelativeRect() {
		return new DrawingMLImportCTRelativeRect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTSRgbColor createCTSRgbColor() {
		// createCTSRgbColor and createCTScRgbColor differ only in case; they are distinct methods.
		return new DrawingMLImportCTSRgbColor(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTScRgbColor createCTScRgbColor() {
		return new DrawingMLImportCTScRgbColor(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTScene3D createCTScene3D() {
		return new DrawingMLImportCTScene3D(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTSchemeColor createCTSchemeColor() {
		// createCTSchemeColor and createCTSystemColor are separate creators.
		return new DrawingMLImportCTSchemeColor(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTShape3D createCTShape3D() {
		return new DrawingMLImportCTShape3D(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTShapeProperties createCTShapeProperties() {
		// createCTShapeProperties and createCTShapeStyle are independent.
		return new DrawingMLImportCTShapeProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTShapeStyle createCTShapeStyle() {
		return new DrawingMLImportCTShapeStyle(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTSoftEdgesEffect createCTSoftEdgesEffect() {
		return new DrawingMLImportCTSoftEdgesEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTSolidColorFillProperties createCTSolidColorFillProperties() {
		// Separate from createCTSolidColorFillProperties-like group creators;
		// createEGFillProperties is its own method.
		return new DrawingMLImportCTSolidColorFillProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTSphereCoords createCTSphereCoords() {
		return new DrawingMLImportCTSphereCoords(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTStretchInfoProperties createCTStretchInfoProperties() {
		// createCTStretchInfoProperties and createCTTileInfoProperties are independent.
		return new DrawingMLImportCTStretchInfoProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTStyleMatrix createCTStyleMatrix() {
		return new DrawingMLImportCTStyleMatrix(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTStyleMatrixReference createCTStyleMatrixReference() {
		// createCTStyleMatrix and createCTStyleMatrixReference are separate creators.
		return new DrawingMLImportCTStyleMatrixReference(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTSupplementalFont createCTSupplementalFont() {
		return new DrawingMLImportCTSupplementalFont(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTSystemColor createCTSystemColor() {
		return new DrawingMLImportCTSystemColor(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextAutonumberBullet createCTTextAutonumberBullet() {
		// The text bullet creators from here to createCTTextCharBullet each return their own
		// object, and the EG bullet creators below are yet another set.
		return new DrawingMLImportCTTextAutonumberBullet(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextBlipBullet createCTTextBlipBullet() {
		return new DrawingMLImportCTTextBlipBullet(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextBody createCTTextBody() {
		// createCTTextBody and createCTTextBodyProperties are independent, so a subclass that
		// keeps text may need to override both.
		return new DrawingMLImportCTTextBody(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextBodyProperties createCTTextBodyProperties() {
		return new DrawingMLImportCTTextBodyProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextBulletColorFollowText createCTTextBulletColorFollowText() {
		// The three follow-text bullet creators (color, size, typeface) are separate methods.
		return new DrawingMLImportCTTextBulletColorFollowText(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextBulletSizeFollowText createCTTextBulletSizeFollowText() {
		return new DrawingMLImportCTTextBulletSizeFollowText(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextBulletSizePercent createCTTextBulletSizePercent() {
		// createCTTextBulletSizePercent and createCTTextBulletSizePoint are distinct creators.
		return new DrawingMLImportCTTextBulletSizePercent(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextBulletSizePoint createCTTextBulletSizePoint() {
		return new DrawingMLImportCTTextBulletSizePoint(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextBulletTypefaceFollowText createCTTextBulletTypefaceFollowText() {
		return new DrawingMLImportCTTextBulletTypefaceFollowText(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextCharBullet createCTTextCharBullet() {
		return new DrawingMLImportCTTextCharBullet(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextCharacterProperties createCTTextCharacterProperties() {
		// createCTTextCharacterProperties is separate from createCTTextParagraphProperties.
		return new DrawingMLImportCTTextCharacterProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextField createCTTextField() {
		return new DrawingMLImportCTTextField(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextFont createCTTextFont() {
		return new DrawingMLImportCTTextFont(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextLineBreak createCTTextLineBreak() {
		return new DrawingMLImportCTTextLineBreak(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextListStyle createCTTextListStyle() {
		// Separate from createCTTextParagraph and createCTTextParagraphProperties.
		return new DrawingMLImportCTTextListStyle(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextNoAutofit createCTTextNoAutofit() {
		// The three autofit creators (no autofit, normal, shape) and createEGTextAutofit are
		// independent.
		return new DrawingMLImportCTTextNoAutofit(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextNoBullet createCTTextNoBullet() {
		return new DrawingMLImportCTTextNoBullet(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextNormalAutofit createCTTextNormalAutofit() {
		return new DrawingMLImportCTTextNormalAutofit(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextParagraph createCTTextParagraph() {
		// createCTTextParagraph is separate from the run and field creators.
		return new DrawingMLImportCTTextParagraph(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextParagraphProperties createCTTextParagraphProperties() {
		return new DrawingMLImportCTTextParagraphProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextShapeAutofit createCTTextShapeAutofit() {
		return new DrawingMLImportCTTextShapeAutofit(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextSpacing createCTTextSpacing() {
		// createCTTextSpacing, createCTTextSpacingPercent and createCTTextSpacingPoint each build
		// their own object.
		return new DrawingMLImportCTTextSpacing(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextSpacingPercent createCTTextSpacingPercent() {
		return new DrawingMLImportCTTextSpacingPercent(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextSpacingPoint createCTTextSpacingPoint() {
		return new DrawingMLImportCTTextSpacingPoint(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextTabStop createCTTextTabStop() {
		// createCTTextTabStop and createCTTextTabStopList are independent.
		return new DrawingMLImportCTTextTabStop(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextTabStopList createCTTextTabStopList() {
		return new DrawingMLImportCTTextTabStopList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextUnderlineFillFollowText createCTTextUnderlineFillFollowText() {
		// The underline creators (fill follow text, fill group wrapper, line follow text) and the
		// two EG underline creators are all separate.
		return new DrawingMLImportCTTextUnderlineFillFollowText(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextUnderlineFillGroupWrapper createCTTextUnderlineFillGroupWrapper() {
		return new DrawingMLImportCTTextUnderlineFillGroupWrapper(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTextUnderlineLineFollowText createCTTextUnderlineLineFollowText() {
		return new DrawingMLImportCTTextUnderlineLineFollowText(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTileInfoProperties createCTTileInfoProperties() {
		return new DrawingMLImportCTTileInfoProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTintEffect createCTTintEffect() {
		// Built like every other effect; the tint is not applied here.
		return new DrawingMLImportCTTintEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTransform2D createCTTransform2D() {
		// Separate from createCTTransformEffect and createCTGroupTransform2D.
		return new DrawingMLImportCTTransform2D(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTTransformEffect createCTTransformEffect() {
		return new DrawingMLImportCTTransformEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTVector3D createCTVector3D() {
		// createCTVector3D is distinct from createCTPoint3D.
		return new DrawingMLImportCTVector3D(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportCTXYAdjustHandle createCTXYAdjustHandle() {
		return new DrawingMLImportCTXYAdjustHandle(this, getObjectLinker());
	}

	/**
	 * The EG creators from here to the end build objects from the same blank model package, with
	 * the same factory and linker as the CT creators.
	 */
	@Override
	public IDrawingMLImportEGColorChoice createEGColorChoice() {
		// createEGColorChoice is separate from createCTColor and from each specific color creator.
		return new DrawingMLImportEGColorChoice(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGColorTransform createEGColorTransform() {
		return new DrawingMLImportEGColorTransform(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGEffect createEGEffect() {
		return new DrawingMLImportEGEffect(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGEffectProperties createEGEffectProperties() {
		return new DrawingMLImportEGEffectProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGFillModeProperties createEGFillModeProperties() {
		return new DrawingMLImportEGFillModeProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGFillProperties createEGFillProperties() {
		// createEGFillProperties and createEGFillModeProperties are independent.
		return new DrawingMLImportEGFillProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGGeometry createEGGeometry() {
		// Separate from createCTPresetGeometry2D and createCTCustomGeometry2D.
		return new DrawingMLImportEGGeometry(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGLineDashProperties createEGLineDashProperties() {
		return new DrawingMLImportEGLineDashProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGLineFillProperties createEGLineFillProperties() {
		return new DrawingMLImportEGLineFillProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGLineJoinProperties createEGLineJoinProperties() {
		return new DrawingMLImportEGLineJoinProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGOfficeArtExtensionList createEGOfficeArtExtensionList() {
		return new DrawingMLImportEGOfficeArtExtensionList(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGShadeProperties createEGShadeProperties() {
		return new DrawingMLImportEGShadeProperties(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGText3D createEGText3D() {
		// Built like any other element, bound to this factory and the current linker.
		return new DrawingMLImportEGText3D(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGTextAutofit createEGTextAutofit() {
		return new DrawingMLImportEGTextAutofit(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGTextBullet createEGTextBullet() {
		// The EG bullet creators (bullet, color, size, typeface) are four separate methods.
		return new DrawingMLImportEGTextBullet(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGTextBulletColor createEGTextBulletColor() {
		return new DrawingMLImportEGTextBulletColor(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGTextBulletSize createEGTextBulletSize() {
		return new DrawingMLImportEGTextBulletSize(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGTextBulletTypeface createEGTextBulletTypeface() {
		return new DrawingMLImportEGTextBulletTypeface(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGTextRun createEGTextRun() {
		// createEGTextRun is distinct from createCTRegularTextRun.
		return new DrawingMLImportEGTextRun(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGTextUnderlineFill createEGTextUnderlineFill() {
		return new DrawingMLImportEGTextUnderlineFill(this, getObjectLinker());
	}

	@Override
	public IDrawingMLImportEGTextUnderlineLine createEGTextUnderlineLine() {
		// The last creator; like all the others above, it never returns null.
		return new DrawingMLImportEGTextUnderlineLine(this, getObjectLinker());
	}

	@Override
	public IDrawingMLTheme getDrawingMLTheme() {
		// Always null here. Callers must handle a missing theme, and a subclass that has one
		// overrides this method.
		return null;
	}

	/**
	 * Every creator reads the linker through this method instead of the field, so a subclass that
	 * overrides it changes the linker passed to all created objects.
	 */
	protected IDrawingMLImportObjectLinker getObjectLinker() {
		return objectLinker;
	}
}
