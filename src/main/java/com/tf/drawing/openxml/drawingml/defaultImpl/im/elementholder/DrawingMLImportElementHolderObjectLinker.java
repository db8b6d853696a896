/*
 * Links imported DrawingML child objects to their parent holders through one mergeProperties
 * overload per holder interface. Each overload downcasts the holder to its concrete import class,
 * tests the child's runtime class, unwraps both with getImplObject, and passes the child's
 * implementation object to a setter or add method on the holder's implementation object. The class
 * declares no fields, so the result of a call depends only on its three arguments and on the
 * objects they refer to. The string argument is read only where two or more slots of one holder
 * share a child class, and it must then equal a slot name exactly. A holder of another class, a
 * child class the overload does not list, or an unmatched name ends the call with no effect and no
 * error. Calls that reach an add method hand children over in call order, while a set method
 * receives whatever child arrives for its slot, including a second one.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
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
 * Attaches imported child objects to their matching implementation objects
 * through the mergeProperties overloads.
 */
public class DrawingMLImportElementHolderObjectLinker implements IDrawingMLImportObjectLinker {

    /*
     * CT_AdjustHandleList class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTAdjustHandleList p, IDrawingMLImportObject obj, String strName) {
        // Only the concrete DrawingMLImportCTAdjustHandleList holder is handled. Any other
        // implementation of the interface, or a null holder, fails instanceof and the call returns
        // without touching anything. The name argument is never read in this overload, because the
        // list has a single kind of entry.
        if (p instanceof DrawingMLImportCTAdjustHandleList) {
            DrawingMLImportCTAdjustHandleList merge = (DrawingMLImportCTAdjustHandleList) p;
            // Only the choice wrapper is accepted as a child. An XY or polar handle passed here
            // directly matches nothing and is dropped; those handles are matched only by the
            // choice overload that follows.
            if (obj instanceof DrawingMLImportCTAdjustHandleListChoice) {
                DrawingMLImportCTAdjustHandleListChoice tmp_ahLst = (DrawingMLImportCTAdjustHandleListChoice) obj;
                // Both sides are unwrapped with getImplObject, and the child's implementation
                // object goes to the add method. Three choice children linked one after another
                // reach the adder in that same order, one call each.
                merge.getImplObject().addCTAdjustHandleListChoice(tmp_ahLst.getImplObject());
            }
        }
    }

    /*
     * CT_AdjustHandleListChoice class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTAdjustHandleListChoice p, IDrawingMLImportObject obj, String strName) {
        // The choice holder accepts one of two handle classes. The else-if means at most one
        // setter runs per call, and a child of neither class, or null, is ignored without error.
        // The name argument is not read.
        if (p instanceof DrawingMLImportCTAdjustHandleListChoice) {
            DrawingMLImportCTAdjustHandleListChoice merge = (DrawingMLImportCTAdjustHandleListChoice) p;
            if (obj instanceof DrawingMLImportCTXYAdjustHandle) {
                DrawingMLImportCTXYAdjustHandle tmp_ahXY = (DrawingMLImportCTXYAdjustHandle) obj;
                // An XY handle goes to setAhXY. If one object were both an XY and a polar handle,
                // this earlier branch would take it and setAhPolar would never be reached for it.
                merge.getImplObject().setAhXY(tmp_ahXY.getImplObject());
            } else if (obj instanceof DrawingMLImportCTPolarAdjustHandle) {
                DrawingMLImportCTPolarAdjustHandle tmp_ahPolar = (DrawingMLImportCTPolarAdjustHandle) obj;
                // A polar handle goes to its own slot and the XY slot is not touched. Linking an
                // XY handle and later a polar handle to the same choice therefore calls both
                // setters, one per call.
                merge.getImplObject().setAhPolar(tmp_ahPolar.getImplObject());
            }
        }
    }

    /*
     * CT_AlphaInverseEffect class
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTAlphaInverseEffect p, IDrawingMLImportObject obj, String strName) {
        // Accepts one color child: first as the generic color-choice wrapper, then as any of six
        // concrete color classes. The first instanceof test that passes picks the setter. A child
        // of any other class, or null, falls through every test and the effect is left unchanged.
        if (p instanceof DrawingMLImportCTAlphaInverseEffect) {
            DrawingMLImportCTAlphaInverseEffect merge = (DrawingMLImportCTAlphaInverseEffect) p;
            if (obj instanceof DrawingMLImportEGColorChoice) {
                // The local is named tmp_scrgbColor, but it holds the color-choice wrapper. It is
                // passed to setEGColorChoice, not to setScrgbClr.
                DrawingMLImportEGColorChoice tmp_scrgbColor = (DrawingMLImportEGColorChoice) obj;
                merge.getImplObject().setEGColorChoice(tmp_scrgbColor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTScRgbColor) {
                DrawingMLImportCTScRgbColor tmp_scrgbColor = (DrawingMLImportCTScRgbColor) obj;
                // From here on, each concrete color class has its own setter. A child of the
                // wrapper class never reaches these branches, because the test above takes it
                // first.
                merge.getImplObject().setScrgbClr(tmp_scrgbColor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTSRgbColor) {
                DrawingMLImportCTSRgbColor tmp_srgbColor = (DrawingMLImportCTSRgbColor) obj;
                merge.getImplObject().setSrgbClr(tmp_srgbColor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTHslColor) {
                DrawingMLImportCTHslColor tmp_hslColor = (DrawingMLImportCTHslColor) obj;
                // The HSL color class fills only the HSL slot. The slots for the other color kinds
                // are left as they were, so the holder may receive calls on several color setters
                // over several links.
                merge.getImplObject().setHslClr(tmp_hslColor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTSystemColor) {
                DrawingMLImportCTSystemColor tmp_sysColor = (DrawingMLImportCTSystemColor) obj;
                merge.getImplObject().setSysClr(tmp_sysColor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTSchemeColor) {
                DrawingMLImportCTSchemeColor tmp_schemeColor = (DrawingMLImportCTSchemeColor) obj;
                merge.getImplObject().setSchemeClr(tmp_schemeColor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTPresetColor) {
                DrawingMLImportCTPresetColor tmp_prstColor = (DrawingMLImportCTPresetColor) obj;
                // Preset color is the last alternative. A child that passed none of the seven
                // tests, for example a gradient fill or a null, leaves the effect unchanged.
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
        // The only accepted child is an effect container, stored through setCont. The same
        // container class goes to setCont in the blend and effect-group overloads, and to
        // setEffectDag in the effect-properties overload, so the slot depends on which holder
        // overload the caller chose and not on the child.
        if (p instanceof DrawingMLImportCTAlphaModulateEffect) {
            DrawingMLImportCTAlphaModulateEffect merge = (DrawingMLImportCTAlphaModulateEffect) p;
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
        // A 3D point always becomes the anchor whatever the name, a 3D vector needs the name to
        // choose its slot, and an extension list goes to setExtLst. The three child tests form one
        // chain, so one branch at most runs per call.
        if (p instanceof DrawingMLImportCTBackdrop) {
            DrawingMLImportCTBackdrop merge = (DrawingMLImportCTBackdrop) p;
            if (obj instanceof DrawingMLImportCTPoint3D) {
                DrawingMLImportCTPoint3D tmp_anchor = (DrawingMLImportCTPoint3D) obj;
                merge.getImplObject().setAnchor(tmp_anchor.getImplObject());
            } else if (obj instanceof DrawingMLImportCTVector3D) {
                DrawingMLImportCTVector3D tmp_vec3d = (DrawingMLImportCTVector3D) obj;
                // Both vectors share one class, so the name decides: "norm" calls setNorm and "up"
                // calls setUp. Any other text, such as "Norm", matches neither and the vector is
                // dropped. compareTo(...) == 0 is an exact, case-sensitive equality test, and
                // strName must be non-null here or the call throws NullPointerException.
                if (strName.compareTo("norm") == 0) {
                    merge.getImplObject().setNorm(tmp_vec3d.getImplObject());
                } else if (strName.compareTo("up") == 0) {
                    merge.getImplObject().setUp(tmp_vec3d.getImplObject());
                }
            } else if (obj instanceof DrawingMLImportCTOfficeArtExtensionList) {
                // Extension lists are accepted by many holders in this class and always go to
                // setExtLst; this branch does not check the name.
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
        // Fill-properties groups are added one per call. A list linked first with a solid-fill
        // group and then with a gradient-fill group hands them to addEGFillProperties in that
        // order. Any other child class is ignored.
        if (p instanceof DrawingMLImportCTBackgroundFillStyleList) {
            DrawingMLImportCTBackgroundFillStyleList merge = (DrawingMLImportCTBackgroundFillStyleList) p;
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
        // Base styles take three child classes, each with a fixed slot, so the name argument is
        // not needed. The three branches are exclusive, and a child of any other class is skipped.
        if (p instanceof DrawingMLImportCTBaseStyles) {
            DrawingMLImportCTBaseStyles merge = (DrawingMLImportCTBaseStyles) p;
            if (obj instanceof DrawingMLImportCTColorScheme) {
                DrawingMLImportCTColorScheme tmp_clrScheme = (DrawingMLImportCTColorScheme) obj;
                merge.getImplObject().setClrScheme(tmp_clrScheme.getImplObject());
            } else if (obj instanceof DrawingMLImportCTFontScheme) {
                DrawingMLImportCTFontScheme tmp_fontScheme = (DrawingMLImportCTFontScheme) obj;
                merge.getImplObject().setFontScheme(tmp_fontScheme.getImplObject());
            } else if (obj instanceof DrawingMLImportCTStyleMatrix) {
                DrawingMLImportCTStyleMatrix tmp_fmtScheme = (DrawingMLImportCTStyleMatrix) obj;
                // A style-matrix child fills the format-scheme slot. The override overload below
                // does the same with the same class.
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
        // Keeps the same three mappings as the base-styles overload above; it is a separate
        // overload because the holder interface differs. Both choose the slot from the child's
        // class alone and ignore the name.
        if (p instanceof DrawingMLImportCTBaseStylesOverride) {
            DrawingMLImportCTBaseStylesOverride merge = (DrawingMLImportCTBaseStylesOverride) p;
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
        // Blend effect, like alpha modulate, accepts only an effect container and stores it
        // through setCont. Every other child class is ignored.
        if (p instanceof DrawingMLImportCTBlendEffect) {
            DrawingMLImportCTBlendEffect merge = (DrawingMLImportCTBlendEffect) p;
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
        // A blip accepts any number of sequence choices, each added in call order, plus an
        // extension list that goes to a setter. Other children are skipped.
        if (p instanceof DrawingMLImportCTBlip) {
            DrawingMLImportCTBlip merge = (DrawingMLImportCTBlip) p;
            if (obj instanceof DrawingMLImportCTBlipSequenceChoice) {
                DrawingMLImportCTBlipSequenceChoice blipChoice = (DrawingMLImportCTBlipSequenceChoice) obj;
                // Only the sequence-choice wrapper is taken here. The bare effect classes are
                // matched only by the sequence-choice overload, so an alpha or tint effect passed
                // straight to the blip matches nothing.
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
        // Blip fill takes the image, a source rectangle and a fill-mode group. Each has a distinct
        // class, so the name argument is unused and one branch at most runs.
        if (p instanceof DrawingMLImportCTBlipFillProperties) {
            DrawingMLImportCTBlipFillProperties merge = (DrawingMLImportCTBlipFillProperties) p;
            if (obj instanceof DrawingMLImportCTBlip) {
                DrawingMLImportCTBlip tmp_blip = (DrawingMLImportCTBlip) obj;
                merge.getImplObject().setBlip(tmp_blip.getImplObject());
            } else if (obj instanceof DrawingMLImportCTRelativeRect) {
                DrawingMLImportCTRelativeRect tmp_srcRect = (DrawingMLImportCTRelativeRect) obj;
                // The relative-rectangle class fills a different slot in each holder that accepts
                // it: the source rectangle here, the tile rectangle in gradient fill, the fill-to
                // rectangle in path shade, and the fill rectangle in stretch info.
                merge.getImplObject().setSrcRect(tmp_srcRect.getImplObject());
            } else if (obj instanceof DrawingMLImportEGFillModeProperties) {
                DrawingMLImportEGFillModeProperties tmp_fillModeProp = (DrawingMLImportEGFillModeProperties) obj;
                // This holder accepts the fill-mode wrapper, not the tile or stretch objects
                // themselves. Tile and stretch objects are attached to that wrapper by its own
                // overload further down.
                merge.getImplObject().setEGFillModeProperties(tmp_fillModeProp.getImplObject());
            }
        }
    }


	// ---- from part 2 ----
	/**
	 * Links imported DrawingML child objects into their parent element holders.
	 * 
	 */

	@Override
	public void mergeProperties(IDrawingMLImportCTBlipSequenceChoice im, IDrawingMLImportObject importObject, String fieldName) {

		// instanceof binds tighter than ==, so this reads as "the holder is not a
		// DrawingMLImportCTBlipSequenceChoice". A null holder also gives false for instanceof and
		// returns here.
		if (im instanceof DrawingMLImportCTBlipSequenceChoice == false) {
			return;
		}

		// The guard above ensures that this cast succeeds.
		DrawingMLImportCTBlipSequenceChoice object = (DrawingMLImportCTBlipSequenceChoice) im;

		// Seventeen effect classes are tested in turn, each with its own setter. A child of a
		// class not listed here, such as a glow or an outer shadow, reaches no branch and is
		// ignored, although the effect-group overload accepts those classes.
		if (importObject instanceof DrawingMLImportCTAlphaBiLevelEffect) {
			
			DrawingMLImportCTAlphaBiLevelEffect child = (DrawingMLImportCTAlphaBiLevelEffect) importObject;
			// Each setter receives the child's implementation object; the import wrapper itself is
			// not passed on.
			object.getImplObject().setAlphaBiLevel(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTAlphaCeilingEffect) {
			
			DrawingMLImportCTAlphaCeilingEffect child = (DrawingMLImportCTAlphaCeilingEffect) importObject;
			object.getImplObject().setAlphaCeiling(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTAlphaFloorEffect) {
			
			DrawingMLImportCTAlphaFloorEffect child = (DrawingMLImportCTAlphaFloorEffect) importObject;
			object.getImplObject().setAlphaFloor(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTAlphaInverseEffect) {
			
			DrawingMLImportCTAlphaInverseEffect child = (DrawingMLImportCTAlphaInverseEffect) importObject;
			object.getImplObject().setAlphaInv(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTAlphaModulateEffect) {
			
			DrawingMLImportCTAlphaModulateEffect child = (DrawingMLImportCTAlphaModulateEffect) importObject;
			object.getImplObject().setAlphaMod(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTAlphaModulateFixedEffect) {
			
			DrawingMLImportCTAlphaModulateFixedEffect child = (DrawingMLImportCTAlphaModulateFixedEffect) importObject;
			// The fixed variant is tested after the plain alpha-modulate class. The first passing
			// test wins, so if one of these classes extended the other, the child would go to
			// setAlphaMod.
			object.getImplObject().setAlphaModFix(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTAlphaReplaceEffect) {
			
			DrawingMLImportCTAlphaReplaceEffect child = (DrawingMLImportCTAlphaReplaceEffect) importObject;
			object.getImplObject().setAlphaRepl(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTBiLevelEffect) {
			
			DrawingMLImportCTBiLevelEffect child = (DrawingMLImportCTBiLevelEffect) importObject;
			object.getImplObject().setBiLevel(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTBlurEffect) {
			
			DrawingMLImportCTBlurEffect child = (DrawingMLImportCTBlurEffect) importObject;
			object.getImplObject().setBlur(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTColorChangeEffect) {
			
			DrawingMLImportCTColorChangeEffect child = (DrawingMLImportCTColorChangeEffect) importObject;
			object.getImplObject().setClrChange(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTColorReplaceEffect) {
			
			DrawingMLImportCTColorReplaceEffect child = (DrawingMLImportCTColorReplaceEffect) importObject;
			// Color replace and color change are separate classes with separate setters. Both are
			// accepted here, while the color-change overload itself is what routes that effect's
			// from and to colors.
			object.getImplObject().setClrRepl(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTDuotoneEffect) {
			
			DrawingMLImportCTDuotoneEffect child = (DrawingMLImportCTDuotoneEffect) importObject;
			object.getImplObject().setDuotone(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTFillOverlayEffect) {
			
			DrawingMLImportCTFillOverlayEffect child = (DrawingMLImportCTFillOverlayEffect) importObject;
			object.getImplObject().setFillOverlay(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTGrayscaleEffect) {
			
			DrawingMLImportCTGrayscaleEffect child = (DrawingMLImportCTGrayscaleEffect) importObject;
			// The grayscale effect needs no data from the name; like every branch in this
			// overload, it is picked by class alone and fieldName is never read.
			object.getImplObject().setGrayscl(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTHSLEffect) {
			
			DrawingMLImportCTHSLEffect child = (DrawingMLImportCTHSLEffect) importObject;
			object.getImplObject().setHsl(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTLuminanceEffect) {
			
			DrawingMLImportCTLuminanceEffect child = (DrawingMLImportCTLuminanceEffect) importObject;
			object.getImplObject().setLum(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTTintEffect) {
			
			DrawingMLImportCTTintEffect child = (DrawingMLImportCTTintEffect) importObject;
			// Tint is the last alternative. No else branch follows, so an unmatched child ends the
			// method silently.
			object.getImplObject().setTint(child.getImplObject());
		
		}
	}

	/**
	 * Camera accepts only sphere coordinates, which go to setRot. The light-rig overload does the
	 * same with its own holder.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTCamera im, IDrawingMLImportObject importObject, String fieldName) {

		// Same negated-instanceof guard as above: a holder of another class, or null, returns at
		// once.
		if (im instanceof DrawingMLImportCTCamera == false) {
			return;
		}

		DrawingMLImportCTCamera object = (DrawingMLImportCTCamera) im;

		// A child of any other class, including null, fails this test and is ignored.
		if (importObject instanceof DrawingMLImportCTSphereCoords) {
			
			DrawingMLImportCTSphereCoords child = (DrawingMLImportCTSphereCoords) importObject;
			object.getImplObject().setRot(child.getImplObject());
		
		}
	}

	/**
	 * Color container dispatch: the generic choice wrapper first, then six concrete color classes,
	 * one setter each. The chain runs one setter at most per call.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTColor im, IDrawingMLImportObject importObject, String fieldName) {

		// Returns early when the holder is not the concrete color class, so no cast is attempted
		// on other implementations.
		if (im instanceof DrawingMLImportCTColor == false) {
			return;
		}

		DrawingMLImportCTColor object = (DrawingMLImportCTColor) im;

		// The color-choice wrapper is checked before the concrete colors, so a wrapper child never
		// reaches the concrete-color setters below.
		if (importObject instanceof DrawingMLImportEGColorChoice) {
			
			DrawingMLImportEGColorChoice child = (DrawingMLImportEGColorChoice) importObject;
			object.getImplObject().setEGColorChoice(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTScRgbColor) {
			
			DrawingMLImportCTScRgbColor child = (DrawingMLImportCTScRgbColor) importObject;
			object.getImplObject().setScrgbClr(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTSRgbColor) {
			
			DrawingMLImportCTSRgbColor child = (DrawingMLImportCTSRgbColor) importObject;
			object.getImplObject().setSrgbClr(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTHslColor) {
			
			DrawingMLImportCTHslColor child = (DrawingMLImportCTHslColor) importObject;
			object.getImplObject().setHslClr(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTSystemColor) {
			
			DrawingMLImportCTSystemColor child = (DrawingMLImportCTSystemColor) importObject;
			object.getImplObject().setSysClr(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTSchemeColor) {
			
			DrawingMLImportCTSchemeColor child = (DrawingMLImportCTSchemeColor) importObject;
			object.getImplObject().setSchemeClr(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTPresetColor) {
			
			DrawingMLImportCTPresetColor child = (DrawingMLImportCTPresetColor) importObject;
			// Last of the seven alternatives. The fieldName argument plays no part in this
			// overload.
			object.getImplObject().setPrstClr(child.getImplObject());
		
		}
	}

	/**
	 * Color change needs the name, because both of its slots take the same color-container class.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTColorChangeEffect im, IDrawingMLImportObject importObject, String fieldName) {

		if (im instanceof DrawingMLImportCTColorChangeEffect == false) {
			return;
		}

		DrawingMLImportCTColorChangeEffect object = (DrawingMLImportCTColorChangeEffect) im;

		// Only the color-container class is accepted. A bare scheme or RGB color passed here is
		// ignored; it has to arrive wrapped in the container.
		if (importObject instanceof DrawingMLImportCTColor) {
			
			DrawingMLImportCTColor child = (DrawingMLImportCTColor) importObject;
			// "clrFrom" goes to setClrFrom and "clrTo" goes to setClrTo. Any other name, such as
			// "clrfrom" in a different case, matches neither and the color is dropped. fieldName
			// must be non-null here, or compareTo throws NullPointerException.
			if (fieldName.compareTo("clrFrom") == 0) {
				object.getImplObject().setClrFrom(child.getImplObject());
				// Returning right after the setter ends the call; nothing after the if chain would
				// run in any case.
				return;
			} else if(fieldName.compareTo("clrTo") == 0) {
				object.getImplObject().setClrTo(child.getImplObject());
				return;
			}
		
		}
	}

	/**
	 * Color mapping accepts only an extension list; any other child is ignored and the name is
	 * unused.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTColorMapping im, IDrawingMLImportObject importObject, String fieldName) {

		if (im instanceof DrawingMLImportCTColorMapping == false) {
			return;
		}

		DrawingMLImportCTColorMapping object = (DrawingMLImportCTColorMapping) im;

		if (importObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
			
			DrawingMLImportCTOfficeArtExtensionList child = (DrawingMLImportCTOfficeArtExtensionList) importObject;
			object.getImplObject().setExtLst(child.getImplObject());
		
		}
	}

	/**
	 * Color replace takes one color through the same seven-way dispatch as the color container:
	 * the generic choice first, then the six concrete classes.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTColorReplaceEffect im, IDrawingMLImportObject importObject, String fieldName) {

		if (im instanceof DrawingMLImportCTColorReplaceEffect == false) {
			return;
		}

		DrawingMLImportCTColorReplaceEffect object = (DrawingMLImportCTColorReplaceEffect) im;

		// The choice wrapper is tested first, so the concrete-color branches see only children
		// that are not of that wrapper class.
		if (importObject instanceof DrawingMLImportEGColorChoice) {
			
			DrawingMLImportEGColorChoice child = (DrawingMLImportEGColorChoice) importObject;
			object.getImplObject().setEGColorChoice(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTScRgbColor) {
			
			DrawingMLImportCTScRgbColor child = (DrawingMLImportCTScRgbColor) importObject;
			object.getImplObject().setScrgbClr(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTSRgbColor) {
			
			DrawingMLImportCTSRgbColor child = (DrawingMLImportCTSRgbColor) importObject;
			object.getImplObject().setSrgbClr(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTHslColor) {
			
			DrawingMLImportCTHslColor child = (DrawingMLImportCTHslColor) importObject;
			object.getImplObject().setHslClr(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTSystemColor) {
			
			DrawingMLImportCTSystemColor child = (DrawingMLImportCTSystemColor) importObject;
			object.getImplObject().setSysClr(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTSchemeColor) {
			
			DrawingMLImportCTSchemeColor child = (DrawingMLImportCTSchemeColor) importObject;
			object.getImplObject().setSchemeClr(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTPresetColor) {
			
			DrawingMLImportCTPresetColor child = (DrawingMLImportCTPresetColor) importObject;
			object.getImplObject().setPrstClr(child.getImplObject());
		
		}
	}

	/**
	 * Twelve named slots share the color-container class, so the name picks the slot. Extension
	 * lists go to setExtLst without a name check.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTColorScheme im, IDrawingMLImportObject importObject, String fieldName) {

		if (im instanceof DrawingMLImportCTColorScheme == false) {
			return;
		}

		DrawingMLImportCTColorScheme object = (DrawingMLImportCTColorScheme) im;

		// Only the color-container class is routed by name. A concrete color class passed straight
		// to the scheme matches no branch and is dropped.
		if (importObject instanceof DrawingMLImportCTColor) {
			
			DrawingMLImportCTColor child = (DrawingMLImportCTColor) importObject;
			// Exact, case-sensitive names: "dk1", "lt1", "dk2", "lt2", "accent1" to "accent6",
			// "hlink" and "folHlink". For example, "accent3" reaches setAccent3, while "accent7"
			// or "Accent3" matches nothing and the color is dropped. fieldName must be non-null
			// when the child is a color.
			if (fieldName.compareTo("dk1") == 0) {
				object.getImplObject().setDk1(child.getImplObject());
				return;
			} else if(fieldName.compareTo("lt1") == 0) {
				object.getImplObject().setLt1(child.getImplObject());
				return;
			} else if(fieldName.compareTo("dk2") == 0) {
				object.getImplObject().setDk2(child.getImplObject());
				return;
			} else if(fieldName.compareTo("lt2") == 0) {
				object.getImplObject().setLt2(child.getImplObject());
				return;
			} else if(fieldName.compareTo("accent1") == 0) {
				object.getImplObject().setAccent1(child.getImplObject());
				return;
			} else if(fieldName.compareTo("accent2") == 0) {
				object.getImplObject().setAccent2(child.getImplObject());
				return;
			} else if(fieldName.compareTo("accent3") == 0) {
				object.getImplObject().setAccent3(child.getImplObject());
				return;
			} else if(fieldName.compareTo("accent4") == 0) {
				object.getImplObject().setAccent4(child.getImplObject());
				return;
			} else if(fieldName.compareTo("accent5") == 0) {
				object.getImplObject().setAccent5(child.getImplObject());
				return;
			} else if(fieldName.compareTo("accent6") == 0) {
				object.getImplObject().setAccent6(child.getImplObject());
				return;
			} else if(fieldName.compareTo("hlink") == 0) {
				object.getImplObject().setHlink(child.getImplObject());
				return;
			} else if(fieldName.compareTo("folHlink") == 0) {
				object.getImplObject().setFolHlink(child.getImplObject());
				// This is the last named slot. After it the inner chain ends, so an unmatched name
				// leaves the scheme unchanged.
				return;
			} 
		
		} else if (importObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
			
			DrawingMLImportCTOfficeArtExtensionList child = (DrawingMLImportCTOfficeArtExtensionList) importObject;
			object.getImplObject().setExtLst(child.getImplObject());
		
		}
	}

	/**
	 * Pairs a color scheme with a color mapping. Each class has one slot, so the name is not read
	 * and one branch at most runs.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTColorSchemeAndMapping im, IDrawingMLImportObject importObject, String fieldName) {

		if (im instanceof DrawingMLImportCTColorSchemeAndMapping == false) {
			return;
		}

		DrawingMLImportCTColorSchemeAndMapping object = (DrawingMLImportCTColorSchemeAndMapping) im;

		if (importObject instanceof DrawingMLImportCTColorScheme) {
			
			DrawingMLImportCTColorScheme child = (DrawingMLImportCTColorScheme) importObject;
			object.getImplObject().setClrScheme(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTColorMapping) {
			
			DrawingMLImportCTColorMapping child = (DrawingMLImportCTColorMapping) importObject;
			object.getImplObject().setClrMap(child.getImplObject());
		
		}
	}

	/**
	 * Extra color schemes are added one per call. Each item must be a scheme-and-mapping pair; a
	 * bare color scheme passed here is ignored.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTColorSchemeList im, IDrawingMLImportObject importObject, String fieldName) {

		if (im instanceof DrawingMLImportCTColorSchemeList == false) {
			return;
		}

		DrawingMLImportCTColorSchemeList object = (DrawingMLImportCTColorSchemeList) im;

		if (importObject instanceof DrawingMLImportCTColorSchemeAndMapping) {
			
			DrawingMLImportCTColorSchemeAndMapping child = (DrawingMLImportCTColorSchemeAndMapping) importObject;
			object.getImplObject().addExtraClrScheme(child.getImplObject());
		
		}
	}

	/**
	 * A connection site takes its position from an adjustable 2D point through setPos. Other
	 * children are ignored.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTConnectionSite im, IDrawingMLImportObject importObject, String fieldName) {

		if (im instanceof DrawingMLImportCTConnectionSite == false) {
			return;
		}

		DrawingMLImportCTConnectionSite object = (DrawingMLImportCTConnectionSite) im;

		if (importObject instanceof DrawingMLImportCTAdjPoint2D) {
			
			DrawingMLImportCTAdjPoint2D child = (DrawingMLImportCTAdjPoint2D) importObject;
			// The same point class also reaches setPos on polar and XY adjust handles, and setPt
			// or addPt on path commands. The holder overload chosen by the caller decides which.
			object.getImplObject().setPos(child.getImplObject());
		
		}
	}


	// ---- from part 3 ----

    @Override
    public void mergeProperties(IDrawingMLImportCTConnectionSiteList parent, IDrawingMLImportObject child, String attributeName) {
        // Connection sites are added in call order; the attribute name is not read.
        if(parent instanceof DrawingMLImportCTConnectionSiteList) {
            DrawingMLImportCTConnectionSiteList model = (DrawingMLImportCTConnectionSiteList)parent;
            if(child instanceof DrawingMLImportCTConnectionSite) {
                DrawingMLImportCTConnectionSite other = (DrawingMLImportCTConnectionSite)child;
                
                model.getImplObject().addCxn(other.getImplObject());
            }
        }
    }

    /**
     * Connector locking stores only an extension list; every other child class is skipped.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTConnectorLocking parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTConnectorLocking) {
            DrawingMLImportCTConnectorLocking model = (DrawingMLImportCTConnectorLocking)parent;
            if(child instanceof DrawingMLImportCTOfficeArtExtensionList) {
                DrawingMLImportCTOfficeArtExtensionList other = (DrawingMLImportCTOfficeArtExtensionList)child;
                
                model.getImplObject().setExtLst(other.getImplObject());
            }
        }
    }

    /**
     * Custom color takes the generic choice wrapper or one of six concrete color classes. The
     * split "else" and "if" lines form one chain, so only the setter of the first passing test
     * runs.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTCustomColor parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTCustomColor) {
            DrawingMLImportCTCustomColor model = (DrawingMLImportCTCustomColor)parent;
            // Wrapper first, so a color-choice child never reaches the concrete branches below it.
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

    /**
     * Custom colors are added one per call; other classes are ignored.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTCustomColorList parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTCustomColorList) {
            DrawingMLImportCTCustomColorList model = (DrawingMLImportCTCustomColorList)parent;
            if(child instanceof DrawingMLImportCTCustomColor) {
                DrawingMLImportCTCustomColor other = (DrawingMLImportCTCustomColor)child;
                
                model.getImplObject().addCustClr(other.getImplObject());
            }
        }
    }

    /**
     * Custom geometry: guide lists are routed by name, and the other four child classes each have
     * a single slot.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTCustomGeometry2D parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTCustomGeometry2D) {
            DrawingMLImportCTCustomGeometry2D model = (DrawingMLImportCTCustomGeometry2D)parent;
            if(child instanceof DrawingMLImportCTGeomGuideList) {
                DrawingMLImportCTGeomGuideList other = (DrawingMLImportCTGeomGuideList)child;
                
                // "avLst" and "gdLst" both carry a guide list, and any other name drops it.
                // attributeName must be non-null when the child is a guide list, or compareTo
                // throws NullPointerException.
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

    /**
     * Dash stops are added in call order. A custom dash with three stops takes three calls and
     * hands three entries to addDs.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTDashStopList parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTDashStopList) {
            DrawingMLImportCTDashStopList model = (DrawingMLImportCTDashStopList)parent;
            if(child instanceof DrawingMLImportCTDashStop) {
                DrawingMLImportCTDashStop other = (DrawingMLImportCTDashStop)child;
                
                model.getImplObject().addDs(other.getImplObject());
            }
        }
    }

    /**
     * A default shape definition takes shape properties, body properties, a list style, a shape
     * style and an extension list, one slot per class. The name is not read.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTDefaultShapeDefinition parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTDefaultShapeDefinition) {
            DrawingMLImportCTDefaultShapeDefinition model = (DrawingMLImportCTDefaultShapeDefinition)parent;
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

    /**
     * Duotone adds color choices, and only the generic wrapper class is accepted. A concrete color
     * class passed directly is ignored here, unlike in the color holders above, which take both
     * forms.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTDuotoneEffect parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTDuotoneEffect) {
            DrawingMLImportCTDuotoneEffect model = (DrawingMLImportCTDuotoneEffect)parent;
            if(child instanceof DrawingMLImportEGColorChoice) {
                DrawingMLImportEGColorChoice other = (DrawingMLImportEGColorChoice)child;
                
                model.getImplObject().addEGColorChoice(other.getImplObject());
            }
        }
    }

    /**
     * An effect container collects effect-group children through its add method, one per call, in
     * call order.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTEffectContainer parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTEffectContainer) {
            DrawingMLImportCTEffectContainer model = (DrawingMLImportCTEffectContainer)parent;
            if(child instanceof DrawingMLImportEGEffect) {
                DrawingMLImportEGEffect other = (DrawingMLImportEGEffect)child;
                
                model.getImplObject().addEGEffect(other.getImplObject());
            }
        }
    }

    /**
     * Effect list: eight effect classes, each with its own slot. A class outside these eight, such
     * as an alpha or tint effect, is ignored here, although the effect-group overload accepts it.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTEffectList parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTEffectList) {
            DrawingMLImportCTEffectList model = (DrawingMLImportCTEffectList)parent;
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
     * An effect style item takes an effect-properties group, a 3D scene and a 3D shape, one slot
     * each. The name is not read.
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

    /**
     * Effect style items are added one per call, so the order in which they are linked is the
     * order handed to addEffectStyle.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTEffectStyleList parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTEffectStyleList) {
            DrawingMLImportCTEffectStyleList model = (DrawingMLImportCTEffectStyleList)parent;
            if(child instanceof DrawingMLImportCTEffectStyleItem) {
                DrawingMLImportCTEffectStyleItem other = (DrawingMLImportCTEffectStyleItem)child;
                
                model.getImplObject().addEffectStyle(other.getImplObject());
            }
        }
    }

    /**
     * A fill effect holds one fill-properties group; other classes are ignored.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTFillEffect parent, IDrawingMLImportObject child, String attributeName) {
        if(parent instanceof DrawingMLImportCTFillEffect) {
            DrawingMLImportCTFillEffect model = (DrawingMLImportCTFillEffect)parent;
            if(child instanceof DrawingMLImportEGFillProperties) {
                DrawingMLImportEGFillProperties other = (DrawingMLImportEGFillProperties)child;
                
                model.getImplObject().setEGFillProperties(other.getImplObject());
            }
        }
    }

	// ---- from part 4 ----
	/*
	 * The mergeProperties overloads attach converted child import objects
	 * to the implementation models of their parent elements.
	 */

	// CT_GradientStop
	@Override
	public void mergeProperties(IDrawingMLImportCTGradientStop _d, IDrawingMLImportObject _importObject, String _parameter) {
		// The gradient stop uses separate ifs that each end in return. That gives the same
		// first-match-wins result as an else-if chain: one setter per call at most.
		if(_d instanceof DrawingMLImportCTGradientStop) {
			DrawingMLImportCTGradientStop usedObject = (DrawingMLImportCTGradientStop)_d;
			// The generic choice wrapper is tested before the concrete colors.
			if(_importObject instanceof DrawingMLImportEGColorChoice) {
				DrawingMLImportEGColorChoice data = (DrawingMLImportEGColorChoice)_importObject;
				usedObject.getImplObject().setEGColorChoice(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTScRgbColor) {
				DrawingMLImportCTScRgbColor data = (DrawingMLImportCTScRgbColor)_importObject;
				usedObject.getImplObject().setScrgbClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTSRgbColor) {
				DrawingMLImportCTSRgbColor data = (DrawingMLImportCTSRgbColor)_importObject;
				usedObject.getImplObject().setSrgbClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTHslColor) {
				DrawingMLImportCTHslColor data = (DrawingMLImportCTHslColor)_importObject;
				usedObject.getImplObject().setHslClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTSystemColor) {
				DrawingMLImportCTSystemColor data = (DrawingMLImportCTSystemColor)_importObject;
				usedObject.getImplObject().setSysClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTSchemeColor) {
				DrawingMLImportCTSchemeColor data = (DrawingMLImportCTSchemeColor)_importObject;
				usedObject.getImplObject().setSchemeClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTPresetColor) {
				DrawingMLImportCTPresetColor data = (DrawingMLImportCTPresetColor)_importObject;
				usedObject.getImplObject().setPrstClr(data.getImplObject());
				// After the seventh test the method ends; an unmatched child changes nothing.
				return;
			}
		}
	}

	// CT_GradientStopList
	@Override
	public void mergeProperties(IDrawingMLImportCTGradientStopList _d, IDrawingMLImportObject _importObject, String _parameter) {
		// Gradient stops are added in call order: linking stop A and then stop B hands A to addGs
		// before B. Nothing here sorts the stops.
		if(_d instanceof DrawingMLImportCTGradientStopList) {
			DrawingMLImportCTGradientStopList usedObject = (DrawingMLImportCTGradientStopList)_d;
			if(_importObject instanceof DrawingMLImportCTGradientStop) {
				DrawingMLImportCTGradientStop data = (DrawingMLImportCTGradientStop)_importObject;
				usedObject.getImplObject().addGs(data.getImplObject());
				return;
			}
		}
	}

	// CT_FillOverlayEffect
	@Override
	public void mergeProperties(IDrawingMLImportCTFillOverlayEffect _d, IDrawingMLImportObject _importObject, String _parameter) {
		// A fill overlay stores one fill-properties group; any other child class is skipped.
		if(_d instanceof DrawingMLImportCTFillOverlayEffect) {
			DrawingMLImportCTFillOverlayEffect usedObject = (DrawingMLImportCTFillOverlayEffect)_d;
			if(_importObject instanceof DrawingMLImportEGFillProperties) {
				DrawingMLImportEGFillProperties data = (DrawingMLImportEGFillProperties)_importObject;
				usedObject.getImplObject().setEGFillProperties(data.getImplObject());
				return;
			}
		}
	}

	// CT_FillStyleList
	@Override
	public void mergeProperties(IDrawingMLImportCTFillStyleList _d, IDrawingMLImportObject _importObject, String _parameter) {
		// A fill style list adds fill-properties groups in call order.
		if(_d instanceof DrawingMLImportCTFillStyleList) {
			DrawingMLImportCTFillStyleList usedObject = (DrawingMLImportCTFillStyleList)_d;
			if(_importObject instanceof DrawingMLImportEGFillProperties) {
				DrawingMLImportEGFillProperties data = (DrawingMLImportEGFillProperties)_importObject;
				usedObject.getImplObject().addEGFillProperties(data.getImplObject());
				return;
			}
		}
	}

	// CT_GeomGuideList
	@Override
	public void mergeProperties(IDrawingMLImportCTGeomGuideList _d, IDrawingMLImportObject _importObject, String _parameter) {
		// Geometry guides are added one per call. The finished list class is later stored as avLst
		// or gdLst, depending on the parent overload and, for custom geometry, on the name.
		if(_d instanceof DrawingMLImportCTGeomGuideList) {
			DrawingMLImportCTGeomGuideList usedObject = (DrawingMLImportCTGeomGuideList)_d;
			if(_importObject instanceof DrawingMLImportCTGeomGuide) {
				DrawingMLImportCTGeomGuide data = (DrawingMLImportCTGeomGuide)_importObject;
				usedObject.getImplObject().addGd(data.getImplObject());
				return;
			}
		}
	}

	// CT_GroupTransform2D
	@Override
	public void mergeProperties(IDrawingMLImportCTGroupTransform2D _d, IDrawingMLImportObject _importObject, String _parameter) {
		// A group transform has four slots but only two child classes, so the name chooses: points
		// go to "off" or "chOff", and sizes go to "ext" or "chExt".
		if(_d instanceof DrawingMLImportCTGroupTransform2D) {
			DrawingMLImportCTGroupTransform2D usedObject = (DrawingMLImportCTGroupTransform2D)_d;
			if(_importObject instanceof DrawingMLImportCTPoint2D) {
				DrawingMLImportCTPoint2D data = (DrawingMLImportCTPoint2D)_importObject;
				// Name "off" sets the offset and returns; "chOff" sets the child offset and
				// returns. A point with any other name, such as "ext", leaves this block and
				// reaches the size test below, which a point passes only if its class is also a
				// size, so nothing is stored. _parameter must be non-null whenever a point or size
				// arrives.
				if(_parameter.compareTo("off") == 0) {
					usedObject.getImplObject().setOff(data.getImplObject());
					return;
				}
				if(_parameter.compareTo("chOff") == 0) {
					usedObject.getImplObject().setChOff(data.getImplObject());
					return;
				}
			}
			// A size named "ext" or "chExt" fills the matching slot; other names leave the
			// transform unchanged.
			if(_importObject instanceof DrawingMLImportCTPositiveSize2D) {
				DrawingMLImportCTPositiveSize2D data = (DrawingMLImportCTPositiveSize2D)_importObject;
				if(_parameter.compareTo("ext") == 0) {
					usedObject.getImplObject().setExt(data.getImplObject());
					return;
				}
				if(_parameter.compareTo("chExt") == 0) {
					usedObject.getImplObject().setChExt(data.getImplObject());
					return;
				}
			}
		}
	}

	// CT_GraphicalObject
	@Override
	public void mergeProperties(IDrawingMLImportCTGraphicalObject _d, IDrawingMLImportObject _importObject, String _parameter) {
		// A graphical object stores only its graphic-data child.
		if(_d instanceof DrawingMLImportCTGraphicalObject) {
			DrawingMLImportCTGraphicalObject usedObject = (DrawingMLImportCTGraphicalObject)_d;
			if(_importObject instanceof DrawingMLImportCTGraphicalObjectData) {
				DrawingMLImportCTGraphicalObjectData data = (DrawingMLImportCTGraphicalObjectData)_importObject;
				usedObject.getImplObject().setGraphicData(data.getImplObject());
				return;
			}
		}
	}

	// CT_GraphicalObjectData
	@Override
	public void mergeProperties(IDrawingMLImportCTGraphicalObjectData _d, IDrawingMLImportObject _importObject, String _parameter) {
		// Graphic data accepts a child of any class. There is no instanceof test on the child, so
		// whatever object arrives, null included, is passed on.
		if(_d instanceof DrawingMLImportCTGraphicalObjectData) {
			DrawingMLImportCTGraphicalObjectData usedObject = (DrawingMLImportCTGraphicalObjectData)_d;
			// Unlike every other branch in this class, the import object itself is handed over,
			// not its getImplObject result, so the holder receives the wrapper.
			usedObject.getImplObject().addObject(_importObject);
		}
	}

	// CT_GraphicalObjectFrameLocking
	@Override
	public void mergeProperties(IDrawingMLImportCTGraphicalObjectFrameLocking _d, IDrawingMLImportObject _importObject, String _parameter) {
		// Frame locking stores only an extension list.
		if(_d instanceof DrawingMLImportCTGraphicalObjectFrameLocking) {
			DrawingMLImportCTGraphicalObjectFrameLocking usedObject = (DrawingMLImportCTGraphicalObjectFrameLocking)_d;
			if(_importObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
				DrawingMLImportCTOfficeArtExtensionList data = (DrawingMLImportCTOfficeArtExtensionList)_importObject;
				usedObject.getImplObject().setExtLst(data.getImplObject());
				return;
			}
		}
	}

	// CT_FontCollection
	@Override
	public void mergeProperties(IDrawingMLImportCTFontCollection _d, IDrawingMLImportObject _importObject, String _parameter) {
		// Font collection: text fonts are routed by name, supplemental fonts are added, and an
		// extension list is set.
		if(_d instanceof DrawingMLImportCTFontCollection) {
			DrawingMLImportCTFontCollection usedObject = (DrawingMLImportCTFontCollection)_d;
			if(_importObject instanceof DrawingMLImportCTTextFont) {
				DrawingMLImportCTTextFont data = (DrawingMLImportCTTextFont)_importObject;
				// "latin", "ea" and "cs" each fill one slot and return. A text font with another
				// name falls through to the later tests, which it does not pass, so it is dropped.
				// _parameter must be non-null when the child is a text font.
				if(_parameter.compareTo("latin") == 0) {
					usedObject.getImplObject().setLatin(data.getImplObject());
					return;
				}
				if(_parameter.compareTo("ea") == 0) {
					usedObject.getImplObject().setEa(data.getImplObject());
					return;
				}
				if(_parameter.compareTo("cs") == 0) {
					usedObject.getImplObject().setCs(data.getImplObject());
					return;
				}
			}
			// Supplemental fonts are added in call order rather than routed by name.
			if(_importObject instanceof DrawingMLImportCTSupplementalFont) {
				DrawingMLImportCTSupplementalFont data = (DrawingMLImportCTSupplementalFont)_importObject;
				usedObject.getImplObject().addFont(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
				DrawingMLImportCTOfficeArtExtensionList data = (DrawingMLImportCTOfficeArtExtensionList)_importObject;
				usedObject.getImplObject().setExtLst(data.getImplObject());
				return;
			}
		}
	}

	// CT_FontScheme
	@Override
	public void mergeProperties(IDrawingMLImportCTFontScheme _d, IDrawingMLImportObject _importObject, String _parameter) {
		// Font scheme: the collection class fills "majorFont" or "minorFont", chosen by name.
		if(_d instanceof DrawingMLImportCTFontScheme) {
			DrawingMLImportCTFontScheme usedObject = (DrawingMLImportCTFontScheme)_d;
			if(_importObject instanceof DrawingMLImportCTFontCollection) {
				DrawingMLImportCTFontCollection data = (DrawingMLImportCTFontCollection)_importObject;
				// A collection with a name other than these two falls through to the
				// extension-list test, which it does not pass, so it is dropped.
				if(_parameter.compareTo("majorFont") == 0) {
					usedObject.getImplObject().setMajorFont(data.getImplObject());
					return;
				}
				if(_parameter.compareTo("minorFont") == 0) {
					usedObject.getImplObject().setMinorFont(data.getImplObject());
					return;
				}
			}
			if(_importObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
				DrawingMLImportCTOfficeArtExtensionList data = (DrawingMLImportCTOfficeArtExtensionList)_importObject;
				usedObject.getImplObject().setExtLst(data.getImplObject());
				return;
			}
		}
	}

	// CT_FontReference
	@Override
	public void mergeProperties(IDrawingMLImportCTFontReference _d, IDrawingMLImportObject _importObject, String _parameter) {
		// A font reference takes one color, through the choice wrapper or one of six concrete
		// classes; the first match sets and returns.
		if(_d instanceof DrawingMLImportCTFontReference) {
			DrawingMLImportCTFontReference usedObject = (DrawingMLImportCTFontReference)_d;
			if(_importObject instanceof DrawingMLImportEGColorChoice) {
				DrawingMLImportEGColorChoice data = (DrawingMLImportEGColorChoice)_importObject;
				usedObject.getImplObject().setEGColorChoice(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTScRgbColor) {
				DrawingMLImportCTScRgbColor data = (DrawingMLImportCTScRgbColor)_importObject;
				usedObject.getImplObject().setScrgbClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTSRgbColor) {
				DrawingMLImportCTSRgbColor data = (DrawingMLImportCTSRgbColor)_importObject;
				usedObject.getImplObject().setSrgbClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTHslColor) {
				DrawingMLImportCTHslColor data = (DrawingMLImportCTHslColor)_importObject;
				usedObject.getImplObject().setHslClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTSystemColor) {
				DrawingMLImportCTSystemColor data = (DrawingMLImportCTSystemColor)_importObject;
				usedObject.getImplObject().setSysClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTSchemeColor) {
				DrawingMLImportCTSchemeColor data = (DrawingMLImportCTSchemeColor)_importObject;
				usedObject.getImplObject().setSchemeClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTPresetColor) {
				DrawingMLImportCTPresetColor data = (DrawingMLImportCTPresetColor)_importObject;
				usedObject.getImplObject().setPrstClr(data.getImplObject());
				return;
			}
		}
	}

	// CT_GlowEffect
	@Override
	public void mergeProperties(IDrawingMLImportCTGlowEffect _d, IDrawingMLImportObject _importObject, String _parameter) {
		// A glow effect takes its color the same way: wrapper first, then the concrete classes,
		// each branch returning after its setter.
		if(_d instanceof DrawingMLImportCTGlowEffect) {
			DrawingMLImportCTGlowEffect usedObject = (DrawingMLImportCTGlowEffect)_d;
			if(_importObject instanceof DrawingMLImportEGColorChoice) {
				DrawingMLImportEGColorChoice data = (DrawingMLImportEGColorChoice)_importObject;
				usedObject.getImplObject().setEGColorChoice(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTScRgbColor) {
				DrawingMLImportCTScRgbColor data = (DrawingMLImportCTScRgbColor)_importObject;
				usedObject.getImplObject().setScrgbClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTSRgbColor) {
				DrawingMLImportCTSRgbColor data = (DrawingMLImportCTSRgbColor)_importObject;
				usedObject.getImplObject().setSrgbClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTHslColor) {
				DrawingMLImportCTHslColor data = (DrawingMLImportCTHslColor)_importObject;
				usedObject.getImplObject().setHslClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTSystemColor) {
				DrawingMLImportCTSystemColor data = (DrawingMLImportCTSystemColor)_importObject;
				usedObject.getImplObject().setSysClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTSchemeColor) {
				DrawingMLImportCTSchemeColor data = (DrawingMLImportCTSchemeColor)_importObject;
				usedObject.getImplObject().setSchemeClr(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTPresetColor) {
				DrawingMLImportCTPresetColor data = (DrawingMLImportCTPresetColor)_importObject;
				usedObject.getImplObject().setPrstClr(data.getImplObject());
				return;
			}
		}
	}

	// CT_GradientFillProperties
	@Override
	public void mergeProperties(IDrawingMLImportCTGradientFillProperties _d, IDrawingMLImportObject _importObject, String _parameter) {
		// Gradient fill takes a stop list, a shade group and a tile rectangle, one class each,
		// with no name test.
		if(_d instanceof DrawingMLImportCTGradientFillProperties) {
			DrawingMLImportCTGradientFillProperties usedObject = (DrawingMLImportCTGradientFillProperties)_d;
			if(_importObject instanceof DrawingMLImportCTGradientStopList) {
				DrawingMLImportCTGradientStopList data = (DrawingMLImportCTGradientStopList)_importObject;
				usedObject.getImplObject().setGsLst(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportEGShadeProperties) {
				DrawingMLImportEGShadeProperties data = (DrawingMLImportEGShadeProperties)_importObject;
				usedObject.getImplObject().setEGShadeProperties(data.getImplObject());
				return;
			}
			if(_importObject instanceof DrawingMLImportCTRelativeRect) {
				DrawingMLImportCTRelativeRect data = (DrawingMLImportCTRelativeRect)_importObject;
				// The relative rectangle goes to setTileRect in this holder.
				usedObject.getImplObject().setTileRect(data.getImplObject());
				return;
			}
		}
	}

	// CT_HslColor
	@Override
	public void mergeProperties(IDrawingMLImportCTHslColor _d, IDrawingMLImportObject _importObject, String _parameter) {
		// HSL colors add color transforms in call order. A chain linked as lumMod and then lumOff
		// reaches addEGColorTransform in that order.
		if(_d instanceof DrawingMLImportCTHslColor) {
			DrawingMLImportCTHslColor usedObject = (DrawingMLImportCTHslColor)_d;
			if(_importObject instanceof DrawingMLImportEGColorTransform) {
				DrawingMLImportEGColorTransform data = (DrawingMLImportEGColorTransform)_importObject;
				usedObject.getImplObject().addEGColorTransform(data.getImplObject());
				return;
			}
		}
	}


	// ---- from part 5 ----
	// The mergeProperties overloads attach an imported child object to the implementation object
	// of its matching parent element.

    @Override
    public void mergeProperties(IDrawingMLImportCTHyperlink linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        // A hyperlink takes an embedded sound and an extension list. The name is not read.
        if (linkObj instanceof DrawingMLImportCTHyperlink) {
            final DrawingMLImportCTHyperlink source = (DrawingMLImportCTHyperlink)linkObj;
            if (linkedObject instanceof DrawingMLImportCTEmbeddedWAVAudioFile) {
                final DrawingMLImportCTEmbeddedWAVAudioFile obj = (DrawingMLImportCTEmbeddedWAVAudioFile) linkedObject;
                source.getImplObject().setSnd(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
                final DrawingMLImportCTOfficeArtExtensionList obj = (DrawingMLImportCTOfficeArtExtensionList) linkedObject;
                source.getImplObject().setExtLst(obj.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTInnerShadowEffect linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        // Inner-shadow color: wrapper first, then six concrete color classes. The else-if chain
        // runs one setter per call at most.
        if (linkObj instanceof DrawingMLImportCTInnerShadowEffect) {
            final DrawingMLImportCTInnerShadowEffect source = (DrawingMLImportCTInnerShadowEffect)linkObj;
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
     * A light rig takes sphere coordinates for its rotation, like the camera overload.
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

    @Override
    public void mergeProperties(IDrawingMLImportCTLineProperties linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        // Line properties: three line groups and an extension list have fixed slots, and line-end
        // objects are routed by name.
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
                // Both ends share one class: "headEnd" calls setHeadEnd, "tailEnd" calls
                // setTailEnd, and other names drop the end. linkedName must be non-null when a
                // line end arrives.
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

    @Override
    public void mergeProperties(IDrawingMLImportCTLineStyleList linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        // A line style list adds line properties in call order.
        if (linkObj instanceof DrawingMLImportCTLineStyleList) {
            final DrawingMLImportCTLineStyleList source = (DrawingMLImportCTLineStyleList)linkObj;
            if (linkedObject instanceof DrawingMLImportCTLineProperties) {
                final DrawingMLImportCTLineProperties obj = (DrawingMLImportCTLineProperties) linkedObject;
                source.getImplObject().addLn(obj.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTNonVisualConnectorProperties linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        // Non-visual connector properties: locking has one slot, connections are routed by name,
        // and an extension list is set.
        if (linkObj instanceof DrawingMLImportCTNonVisualConnectorProperties) {
            final DrawingMLImportCTNonVisualConnectorProperties source = (DrawingMLImportCTNonVisualConnectorProperties)linkObj;
            if (linkedObject instanceof DrawingMLImportCTConnectorLocking) {
                final DrawingMLImportCTConnectorLocking obj = (DrawingMLImportCTConnectorLocking) linkedObject;
                source.getImplObject().setCxnSpLocks(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTConnection) {
                final DrawingMLImportCTConnection obj = (DrawingMLImportCTConnection) linkedObject;
                // "stCxn" and "endCxn" choose the start or end slot, and an unmatched name drops
                // the connection. linkedName must be non-null for this branch.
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

    @Override
    public void mergeProperties(IDrawingMLImportCTNonVisualDrawingProps linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        // Non-visual drawing properties: hyperlinks are routed by name, and an extension list is
        // set.
        if (linkObj instanceof DrawingMLImportCTNonVisualDrawingProps) {
            final DrawingMLImportCTNonVisualDrawingProps source = (DrawingMLImportCTNonVisualDrawingProps)linkObj;
            if (linkedObject instanceof DrawingMLImportCTHyperlink) {
                final DrawingMLImportCTHyperlink obj = (DrawingMLImportCTHyperlink) linkedObject;
                // Accepts "hlinkClick" and "hlinkHover". The character-properties overload instead
                // accepts "hlinkClick" and "hlinkMouseOver", so a hyperlink named "hlinkMouseOver"
                // is dropped here.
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

    @Override
    public void mergeProperties(IDrawingMLImportCTNonVisualGraphicFrameProperties linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        // Graphic-frame properties take a frame-locking object and an extension list.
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

    @Override
    public void mergeProperties(IDrawingMLImportCTNonVisualPictureProperties linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        // Picture properties take a picture-locking object and an extension list.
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

    @Override
    public void mergeProperties(IDrawingMLImportCTObjectStyleDefaults linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        // Object style defaults: three shape definitions are routed by name, and an extension list
        // is set.
        if (linkObj instanceof DrawingMLImportCTObjectStyleDefaults) {
            final DrawingMLImportCTObjectStyleDefaults source = (DrawingMLImportCTObjectStyleDefaults)linkObj;
            if (linkedObject instanceof DrawingMLImportCTDefaultShapeDefinition) {
                final DrawingMLImportCTDefaultShapeDefinition obj = (DrawingMLImportCTDefaultShapeDefinition) linkedObject;
                // "spDef", "lnDef" and "txDef" are the accepted names; anything else drops the
                // definition. linkedName must be non-null in this branch.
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

    @Override
    public void mergeProperties(IDrawingMLImportCTOfficeArtExtensionList linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        // The extension-list holder stores its group wrapper through a setter. The individual
        // extensions are added by the group overload near the end of the class.
        if (linkObj instanceof DrawingMLImportCTOfficeArtExtensionList) {
            final DrawingMLImportCTOfficeArtExtensionList source = (DrawingMLImportCTOfficeArtExtensionList)linkObj;
            if (linkedObject instanceof DrawingMLImportEGOfficeArtExtensionList) {
                final DrawingMLImportEGOfficeArtExtensionList obj = (DrawingMLImportEGOfficeArtExtensionList) linkedObject;
                source.getImplObject().setEGOfficeArtExtensionList(obj.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTOfficeStyleSheet linkObj, IDrawingMLImportObject linkedObject, String linkedName) {
        // Style sheet: base styles go to setThemeElements, and object defaults, the extra scheme
        // list, the custom color list and an extension list each have their own slot.
        if (linkObj instanceof DrawingMLImportCTOfficeStyleSheet) {
            final DrawingMLImportCTOfficeStyleSheet source = (DrawingMLImportCTOfficeStyleSheet)linkObj;
            if (linkedObject instanceof DrawingMLImportCTBaseStyles) {
                final DrawingMLImportCTBaseStyles obj = (DrawingMLImportCTBaseStyles) linkedObject;
                // The base-styles class lands in setThemeElements here, while other holders never
                // receive it.
                source.getImplObject().setThemeElements(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTObjectStyleDefaults) {
                final DrawingMLImportCTObjectStyleDefaults obj = (DrawingMLImportCTObjectStyleDefaults) linkedObject;
                source.getImplObject().setObjectDefaults(obj.getImplObject());
            } else if (linkedObject instanceof DrawingMLImportCTColorSchemeList) {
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


	// ---- from part 6 ----
	/**
	 * Overloads of mergeProperties that attach imported child objects (colors,
	 * paths, points, shade and fill settings, picture parts and geometry lists)
	 * to their matching element holders.
	 */


    /**
     * This element specifies an effect consisting of an outer (i.e. not inner)
     * shadow to be applied to the parent shape.
     * 
     * @see CT_OuterShadowEffect
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTOuterShadowEffect importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Each branch repeats the holder test together with a child test. A holder of another
        // class fails every condition and nothing runs; otherwise the first branch whose child
        // test passes wins.
        if (importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportEGColorChoice) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportEGColorChoice egColorChoiceObj = (DrawingMLImportEGColorChoice) childObject;
            // Wrapper branch first; the concrete colors follow in the same order as in the other
            // color holders.
            shadowEffectObj.getImplObject().setEGColorChoice(egColorChoiceObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportCTScRgbColor) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportCTScRgbColor scRgbColorObj = (DrawingMLImportCTScRgbColor) childObject;
            shadowEffectObj.getImplObject().setScrgbClr(scRgbColorObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportCTSRgbColor) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportCTSRgbColor sRgbColorObj = (DrawingMLImportCTSRgbColor) childObject;
            shadowEffectObj.getImplObject().setSrgbClr(sRgbColorObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportCTHslColor) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportCTHslColor hslColorObj = (DrawingMLImportCTHslColor) childObject;
            shadowEffectObj.getImplObject().setHslClr(hslColorObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportCTSystemColor) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportCTSystemColor systemColorObj = (DrawingMLImportCTSystemColor) childObject;
            shadowEffectObj.getImplObject().setSysClr(systemColorObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportCTSchemeColor) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportCTSchemeColor schemeColorObj = (DrawingMLImportCTSchemeColor) childObject;
            shadowEffectObj.getImplObject().setSchemeClr(schemeColorObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportCTPresetColor) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportCTPresetColor presetColorObj = (DrawingMLImportCTPresetColor) childObject;
            // Last branch, with no else after it, so unmatched children are ignored.
            shadowEffectObj.getImplObject().setPrstClr(presetColorObj.getImplObject());
        }
    }


    /**
     * This element describes a custom geometric shape
     * 
     * @see CT_Path2D
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2D importObject,
            IDrawingMLImportObject childObject, String qName) {

        // A path takes only path-choice wrappers, added one per drawing command in call order. A
        // bare move-to or line-to object is not accepted here.
        if (importObject instanceof DrawingMLImportCTPath2D && childObject instanceof DrawingMLImportCTPath2DChoice) {
            DrawingMLImportCTPath2D path2DObj = (DrawingMLImportCTPath2D) importObject;
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) childObject;
            path2DObj.getImplObject().addCTPath2DChoice(path2DChoiceObj.getImplObject());
        }
    }


    /**
     * This element CT_Path2DChoice
     * 
     * @see CT_Path2DChoice
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DChoice importObject,
            IDrawingMLImportObject childObject, String qName) {

        // A path choice holds command objects of six classes, each with its own setter, tested in
        // the order close, move, line, arc, quadratic, cubic.
        if (importObject instanceof DrawingMLImportCTPath2DChoice && childObject instanceof DrawingMLImportCTPath2DClose) {
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) importObject;
            DrawingMLImportCTPath2DClose path2DCloseObj = (DrawingMLImportCTPath2DClose) childObject;
            path2DChoiceObj.getImplObject().setClose(path2DCloseObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTPath2DChoice && childObject instanceof DrawingMLImportCTPath2DMoveTo) {
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) importObject;
            DrawingMLImportCTPath2DMoveTo path2DMoveToObj = (DrawingMLImportCTPath2DMoveTo) childObject;
            path2DChoiceObj.getImplObject().setMoveTo(path2DMoveToObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTPath2DChoice && childObject instanceof DrawingMLImportCTPath2DLineTo) {
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) importObject;
            DrawingMLImportCTPath2DLineTo path2DLineToObj = (DrawingMLImportCTPath2DLineTo) childObject;
            path2DChoiceObj.getImplObject().setLnTo(path2DLineToObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTPath2DChoice && childObject instanceof DrawingMLImportCTPath2DArcTo) {
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) importObject;
            DrawingMLImportCTPath2DArcTo path2DLnToObj = (DrawingMLImportCTPath2DArcTo) childObject;
            // The local is named for line-to, but it holds an arc command and goes to setArcTo.
            path2DChoiceObj.getImplObject().setArcTo(path2DLnToObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTPath2DChoice && childObject instanceof DrawingMLImportCTPath2DQuadBezierTo) {
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) importObject;
            DrawingMLImportCTPath2DQuadBezierTo path2DQuadBezierToObj = (DrawingMLImportCTPath2DQuadBezierTo) childObject;
            path2DChoiceObj.getImplObject().setQuadBezTo(path2DQuadBezierToObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTPath2DChoice && childObject instanceof DrawingMLImportCTPath2DCubicBezierTo) {
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) importObject;
            DrawingMLImportCTPath2DCubicBezierTo path2DCtToBezierTolObj = (DrawingMLImportCTPath2DCubicBezierTo) childObject;
            // Cubic Bezier is the last command class; any other child leaves the choice unchanged.
            path2DChoiceObj.getImplObject().setCubicBezTo(path2DCtToBezierTolObj.getImplObject());
        }
    }


    /**
     * This element specifies the set of points that define a cubic Bezier
     * curve. When this element is longer than three points, it specifies a
     * sequence of cubic Bezier curve segments.
     * 
     * @see CT_Path2DCubicBezierTo
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DCubicBezierTo importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Cubic Bezier points are added one per call, so three points give three addPt calls in
        // call order. No point count is enforced here.
        if (importObject instanceof DrawingMLImportCTPath2DCubicBezierTo && childObject instanceof DrawingMLImportCTAdjPoint2D) {
            DrawingMLImportCTPath2DCubicBezierTo path2DCubicBezierToObj = (DrawingMLImportCTPath2DCubicBezierTo) importObject;
            DrawingMLImportCTAdjPoint2D adjPoint2DObj = (DrawingMLImportCTAdjPoint2D) childObject;
            path2DCubicBezierToObj.getImplObject().addPt(adjPoint2DObj.getImplObject());
        }
    }


    /**
     * This element specifies the new point for the line drawing command and
     * adds that point to the current path.
     * 
     * @see CT_Path2DLineTo
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DLineTo importObject,
            IDrawingMLImportObject childObject, String qName) {

        // A line-to stores a single point through setPt, while the Bezier overloads add points
        // through addPt.
        if (importObject instanceof DrawingMLImportCTPath2DLineTo && childObject instanceof DrawingMLImportCTAdjPoint2D) {
            DrawingMLImportCTPath2DLineTo path2DLineToObj = (DrawingMLImportCTPath2DLineTo) importObject;
            DrawingMLImportCTAdjPoint2D adjPoint2DObj = (DrawingMLImportCTAdjPoint2D) childObject;
            path2DLineToObj.getImplObject().setPt(adjPoint2DObj.getImplObject());
        }
    }


    /**
     * This element specifies a list of paths to be added to this custom
     * geometry.
     * 
     * @see CT_Path2DList
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DList importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Paths are added to the list in call order.
        if (importObject instanceof DrawingMLImportCTPath2DList && childObject instanceof DrawingMLImportCTPath2D) {
            DrawingMLImportCTPath2DList path2DListObj = (DrawingMLImportCTPath2DList) importObject;
            DrawingMLImportCTPath2D path2DObj = (DrawingMLImportCTPath2D) childObject;
            path2DListObj.getImplObject().addPath(path2DObj.getImplObject());
        }
    }


    /**
     * This element specifies the new pen position of the pen at the start of
     * the next outline segment.
     * 
     * @see CT_Path2DMoveTo
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DMoveTo importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Move-to, like line-to, stores one point through setPt.
        if (importObject instanceof DrawingMLImportCTPath2DMoveTo && childObject instanceof DrawingMLImportCTAdjPoint2D) {
            DrawingMLImportCTPath2DMoveTo path2DMoveToObj = (DrawingMLImportCTPath2DMoveTo) importObject;
            DrawingMLImportCTAdjPoint2D adjPoint2DObj = (DrawingMLImportCTAdjPoint2D) childObject;
            path2DMoveToObj.getImplObject().setPt(adjPoint2DObj.getImplObject());
        }
    }


    /**
     * This element specifies the set of points that define a quadratic
     * Bezier curve. If this command is longer than two points, it specifies a
     * sequence of quadratic Bezier curve segments.
     * 
     * @see CT_Path2DQuadBezierTo
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DQuadBezierTo importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Quadratic Bezier points are added with no count check, so the number of points linked is
        // the number passed to addPt.
        if (importObject instanceof DrawingMLImportCTPath2DQuadBezierTo && childObject instanceof DrawingMLImportCTAdjPoint2D) {
            DrawingMLImportCTPath2DQuadBezierTo path2DQuadBezierToObj = (DrawingMLImportCTPath2DQuadBezierTo) importObject;
            DrawingMLImportCTAdjPoint2D adjPoint2DObj = (DrawingMLImportCTAdjPoint2D) childObject;
            path2DQuadBezierToObj.getImplObject().addPt(adjPoint2DObj.getImplObject());
        }
    }


    /**
     * Attaches the fill-to rectangle to path shade properties.
     * 
     * @see CT_PathShadeProperties
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPathShadeProperties importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Path shade takes only its fill-to rectangle.
        if (importObject instanceof DrawingMLImportCTPathShadeProperties && childObject instanceof DrawingMLImportCTRelativeRect) {
            DrawingMLImportCTPathShadeProperties pathShadePropertiesObj = (DrawingMLImportCTPathShadeProperties) importObject;
            DrawingMLImportCTRelativeRect relativeRectObj = (DrawingMLImportCTRelativeRect) childObject;
            pathShadePropertiesObj.getImplObject().setFillToRect(relativeRectObj.getImplObject());
        }
    }


    /**
     * This element defines the pattern used by a pattern fill. A pattern
     * consists of a set of alternating foreground and background color pixels
     * arranged in a rectangular array.
     * 
     * @see CT_PatternFillProperties
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPatternFillProperties importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Pattern fill: both colors share the container class, so the name picks the foreground or
        // background slot.
        if (importObject instanceof DrawingMLImportCTPatternFillProperties && childObject instanceof DrawingMLImportCTColor) {
            DrawingMLImportCTPatternFillProperties patternFillPropertiesObj = (DrawingMLImportCTPatternFillProperties) importObject;
            DrawingMLImportCTColor colorObj = (DrawingMLImportCTColor) childObject;
            // "fgClr" or "bgClr"; anything else drops the color. qName must be non-null when a
            // color container arrives.
            if(qName.compareTo("fgClr") == 0){
                patternFillPropertiesObj.getImplObject().setFgClr(colorObj.getImplObject());
            }else if(qName.compareTo("bgClr") == 0){
                patternFillPropertiesObj.getImplObject().setBgClr(colorObj.getImplObject());
            }
        }
    }


    /**
     * This element specifies the existence of a picture object within the
     * document.
     * 
     * @see CT_Picture
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPicture importObject,
            IDrawingMLImportObject childObject, String qName) {

        // A picture takes its non-visual part, blip fill and shape properties, one class each,
        // with no name test.
        if (importObject instanceof DrawingMLImportCTPicture && childObject instanceof DrawingMLImportCTPictureNonVisual) {
            DrawingMLImportCTPicture pictureObj = (DrawingMLImportCTPicture) importObject;
            DrawingMLImportCTPictureNonVisual pictureNonVisualObj = (DrawingMLImportCTPictureNonVisual) childObject;
            pictureObj.getImplObject().setNvPicPr(pictureNonVisualObj.getImplObject());
        }else if(importObject instanceof DrawingMLImportCTPicture && childObject instanceof DrawingMLImportCTBlipFillProperties) {
            DrawingMLImportCTPicture pictureObj = (DrawingMLImportCTPicture) importObject;
            DrawingMLImportCTBlipFillProperties blipFillPropertiesObj = (DrawingMLImportCTBlipFillProperties) childObject;
            pictureObj.getImplObject().setBlipFill(blipFillPropertiesObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTPicture && childObject instanceof DrawingMLImportCTShapeProperties) {
            DrawingMLImportCTPicture pictureObj = (DrawingMLImportCTPicture) importObject;
            DrawingMLImportCTShapeProperties shapePropertiesObj = (DrawingMLImportCTShapeProperties) childObject;
            pictureObj.getImplObject().setSpPr(shapePropertiesObj.getImplObject());
        }
    }


    /**
     * This element specifies all picture locking properties that can be
     * applied to a picture object.
     * 
     * @see CT_PictureLocking
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPictureLocking importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Picture locking stores only an extension list.
        if (importObject instanceof DrawingMLImportCTPictureLocking && childObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
            DrawingMLImportCTPictureLocking pictureLockingObj = (DrawingMLImportCTPictureLocking) importObject;
            DrawingMLImportCTOfficeArtExtensionList officeArtExtensionListObj = (DrawingMLImportCTOfficeArtExtensionList) childObject;
            pictureLockingObj.getImplObject().setExtLst(officeArtExtensionListObj.getImplObject());
        }
    }


    /**
     * This element specifies all non-visual canvas properties for a
     * picture. This allows for additional information that does not affect the
     * appearance of the picture to be stored.
     * 
     * @see CT_PictureNonVisual
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPictureNonVisual importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Picture non-visual part: drawing properties go to setCNvPr, and picture properties go to
        // setCNvPicPr.
        if (importObject instanceof DrawingMLImportCTPictureNonVisual && childObject instanceof DrawingMLImportCTNonVisualDrawingProps) {
            DrawingMLImportCTPictureNonVisual pictureNonVisualObj = (DrawingMLImportCTPictureNonVisual) importObject;
            DrawingMLImportCTNonVisualDrawingProps nonVisualDrawingPropsObj = (DrawingMLImportCTNonVisualDrawingProps) childObject;
            pictureNonVisualObj.getImplObject().setCNvPr(nonVisualDrawingPropsObj.getImplObject());
        }else if(importObject instanceof DrawingMLImportCTPictureNonVisual && childObject instanceof DrawingMLImportCTNonVisualPictureProperties) {
            DrawingMLImportCTPictureNonVisual pictureNonVisualObj = (DrawingMLImportCTPictureNonVisual) importObject;
            DrawingMLImportCTNonVisualPictureProperties nonVisualPicturePropertiesObj = (DrawingMLImportCTNonVisualPictureProperties) childObject;
            pictureNonVisualObj.getImplObject().setCNvPicPr(nonVisualPicturePropertiesObj.getImplObject());
        }
    }


    /**
     * Attaches the position point to a polar adjust handle.
     * 
     * @see CT_PolarAdjustHandle
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPolarAdjustHandle importObject,
            IDrawingMLImportObject childObject, String qName) {
        // A polar handle takes its position point; other children are ignored.
        if (importObject instanceof DrawingMLImportCTPolarAdjustHandle
                && childObject instanceof DrawingMLImportCTAdjPoint2D) {
            DrawingMLImportCTPolarAdjustHandle polarAdjustHandleObj = (DrawingMLImportCTPolarAdjustHandle) importObject;
            DrawingMLImportCTAdjPoint2D adjPoint2DObj = (DrawingMLImportCTAdjPoint2D) childObject;
            polarAdjustHandleObj.getImplObject().setPos(adjPoint2DObj.getImplObject());
        }
    }


    /**
     * This element specifies a preset color.
     * 
     * @see CT_PresetColor
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPresetColor importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Preset colors add color transforms in call order.
        if (importObject instanceof DrawingMLImportCTPresetColor && childObject instanceof DrawingMLImportEGColorTransform) {
            DrawingMLImportCTPresetColor presetColorObj = (DrawingMLImportCTPresetColor) importObject;
            DrawingMLImportEGColorTransform egColorTransformObj = (DrawingMLImportEGColorTransform) childObject;
            presetColorObj.getImplObject().addEGColorTransform(egColorTransformObj.getImplObject());
        }
    }


    /**
     * This element specifies when a predefined geometry is used in
     * DrawingML, this element specifies which one from the list of a
     * predefined shape geometries to use
     * 
     * @see CT_PresetGeometry2D
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPresetGeometry2D importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Preset geometry accepts a guide list and always stores it as avLst without reading the
        // name. Custom geometry, by contrast, needs the name to tell avLst from gdLst.
        if (importObject instanceof DrawingMLImportCTPresetGeometry2D && childObject instanceof DrawingMLImportCTGeomGuideList) {
            DrawingMLImportCTPresetGeometry2D presetGeometry2DObj = (DrawingMLImportCTPresetGeometry2D) importObject;
            DrawingMLImportCTGeomGuideList geomGuideListObj = (DrawingMLImportCTGeomGuideList) childObject;
            presetGeometry2DObj.getImplObject().setAvLst(geomGuideListObj.getImplObject());
        }
    }


	// ---- from part 7 ----
	/**
	 * Links imported DrawingML child objects into their holder objects.
	 *
	 */
    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPresetShadowEffect holder, IDrawingMLImportObject child, String tag)
    {
        // Preset-shadow color dispatch: wrapper first, then six concrete classes.
        if (holder instanceof DrawingMLImportCTPresetShadowEffect)
        {
            DrawingMLImportCTPresetShadowEffect dHolder = (DrawingMLImportCTPresetShadowEffect)holder;
            if (child instanceof DrawingMLImportEGColorChoice)
            {
                final DrawingMLImportEGColorChoice dChild = (DrawingMLImportEGColorChoice)child;
                dHolder.getImplObject().setEGColorChoice(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTScRgbColor)
            {
                final DrawingMLImportCTScRgbColor dChild = (DrawingMLImportCTScRgbColor)child;
                dHolder.getImplObject().setScrgbClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTSRgbColor)
            {
                final DrawingMLImportCTSRgbColor dChild = (DrawingMLImportCTSRgbColor)child;
                dHolder.getImplObject().setSrgbClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTHslColor)
            {
                final DrawingMLImportCTHslColor dChild = (DrawingMLImportCTHslColor)child;
                dHolder.getImplObject().setHslClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTSystemColor)
            {
                final DrawingMLImportCTSystemColor dChild = (DrawingMLImportCTSystemColor)child;
                dHolder.getImplObject().setSysClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTSchemeColor)
            {
                final DrawingMLImportCTSchemeColor dChild = (DrawingMLImportCTSchemeColor)child;
                dHolder.getImplObject().setSchemeClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTPresetColor)
            {
                final DrawingMLImportCTPresetColor dChild = (DrawingMLImportCTPresetColor)child;
                dHolder.getImplObject().setPrstClr(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPresetTextShape holder, IDrawingMLImportObject child, String tag)
    {
        // A preset text shape stores a guide list as avLst, with no name test.
        if (holder instanceof DrawingMLImportCTPresetTextShape)
        {
            DrawingMLImportCTPresetTextShape dHolder = (DrawingMLImportCTPresetTextShape)holder;
            if (child instanceof DrawingMLImportCTGeomGuideList)
            {
                final DrawingMLImportCTGeomGuideList dChild = (DrawingMLImportCTGeomGuideList)child;
                dHolder.getImplObject().setAvLst(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTRegularTextRun holder, IDrawingMLImportObject child, String tag)
    {
        // A regular text run stores its character properties through setRPr; other children are
        // ignored.
        if (holder instanceof DrawingMLImportCTRegularTextRun)
        {
            DrawingMLImportCTRegularTextRun dHolder = (DrawingMLImportCTRegularTextRun)holder;
            if (child instanceof DrawingMLImportCTTextCharacterProperties)
            {
                final DrawingMLImportCTTextCharacterProperties dChild = (DrawingMLImportCTTextCharacterProperties)child;
                dHolder.getImplObject().setRPr(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTSRgbColor holder, IDrawingMLImportObject child, String tag)
    {
        // sRGB colors add color transforms in call order.
        if (holder instanceof DrawingMLImportCTSRgbColor)
        {
            DrawingMLImportCTSRgbColor dHolder = (DrawingMLImportCTSRgbColor)holder;
            if (child instanceof DrawingMLImportEGColorTransform)
            {
                final DrawingMLImportEGColorTransform dChild = (DrawingMLImportEGColorTransform)child;
                dHolder.getImplObject().addEGColorTransform(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTScRgbColor holder, IDrawingMLImportObject child, String tag)
    {
        // scRGB colors add color transforms in call order.
        if (holder instanceof DrawingMLImportCTScRgbColor)
        {
            DrawingMLImportCTScRgbColor dHolder = (DrawingMLImportCTScRgbColor)holder;
            if (child instanceof DrawingMLImportEGColorTransform)
            {
                final DrawingMLImportEGColorTransform dChild = (DrawingMLImportEGColorTransform)child;
                dHolder.getImplObject().addEGColorTransform(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTScene3D holder, IDrawingMLImportObject child, String tag)
    {
        // A scene takes a camera, a light rig, a backdrop and an extension list, one slot per
        // class.
        if (holder instanceof DrawingMLImportCTScene3D)
        {
            DrawingMLImportCTScene3D dHolder = (DrawingMLImportCTScene3D)holder;
            if (child instanceof DrawingMLImportCTCamera)
            {
                final DrawingMLImportCTCamera dChild = (DrawingMLImportCTCamera)child;
                dHolder.getImplObject().setCamera(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTLightRig)
            {
                final DrawingMLImportCTLightRig dChild = (DrawingMLImportCTLightRig)child;
                dHolder.getImplObject().setLightRig(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTBackdrop)
            {
                final DrawingMLImportCTBackdrop dChild = (DrawingMLImportCTBackdrop)child;
                dHolder.getImplObject().setBackdrop(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTOfficeArtExtensionList)
            {
                final DrawingMLImportCTOfficeArtExtensionList dChild = (DrawingMLImportCTOfficeArtExtensionList)child;
                dHolder.getImplObject().setExtLst(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTSchemeColor holder, IDrawingMLImportObject child, String tag)
    {
        // Scheme colors add transforms in call order; a scheme color with alpha and lumMod
        // transforms receives two add calls.
        if (holder instanceof DrawingMLImportCTSchemeColor)
        {
            DrawingMLImportCTSchemeColor dHolder = (DrawingMLImportCTSchemeColor)holder;
            if (child instanceof DrawingMLImportEGColorTransform)
            {
                final DrawingMLImportEGColorTransform dChild = (DrawingMLImportEGColorTransform)child;
                dHolder.getImplObject().addEGColorTransform(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTShape3D holder, IDrawingMLImportObject child, String tag)
    {
        // 3D shape: bevels and colors are each routed by name, and the extension list is not.
        if (holder instanceof DrawingMLImportCTShape3D)
        {
            DrawingMLImportCTShape3D dHolder = (DrawingMLImportCTShape3D)holder;
            if (child instanceof DrawingMLImportCTBevel)
            {
                final DrawingMLImportCTBevel dChild = (DrawingMLImportCTBevel)child;
                
                // "bevelT" calls setBevelT and "bevelB" calls setBevelB; other names drop the
                // bevel. tag must be non-null here.
                if (tag.compareTo("bevelT") == 0)
                {
                    dHolder.getImplObject().setBevelT(dChild.getImplObject());
                }
                else if (tag.compareTo("bevelB") == 0)
                {
                    dHolder.getImplObject().setBevelB(dChild.getImplObject());
                }
            }
            else if (child instanceof DrawingMLImportCTColor)
            {
                final DrawingMLImportCTColor dChild = (DrawingMLImportCTColor)child;

                // "extrusionClr" or "contourClr"; any other name drops the color. tag must be
                // non-null for this branch too.
                if (tag.compareTo("extrusionClr") == 0)
                {
                    dHolder.getImplObject().setExtrusionClr(dChild.getImplObject());
                }
                else if (tag.compareTo("contourClr") == 0)
                {
                    dHolder.getImplObject().setContourClr(dChild.getImplObject());
                }
            }
            else if (child instanceof DrawingMLImportCTOfficeArtExtensionList)
            {
                final DrawingMLImportCTOfficeArtExtensionList dChild = (DrawingMLImportCTOfficeArtExtensionList)child;
                dHolder.getImplObject().setExtLst(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTShapeProperties holder, IDrawingMLImportObject child, String tag)
    {
        // Shape properties: transform, geometry group, fill group, line, effect group, scene, 3D
        // shape and extension list. That is eight classes for eight slots, and the name is unused.
        if (holder instanceof DrawingMLImportCTShapeProperties)
        {
            DrawingMLImportCTShapeProperties dHolder = (DrawingMLImportCTShapeProperties)holder;
            if (child instanceof DrawingMLImportCTTransform2D)
            {
                final DrawingMLImportCTTransform2D dChild = (DrawingMLImportCTTransform2D)child;
                dHolder.getImplObject().setXfrm(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportEGGeometry)
            {
                final DrawingMLImportEGGeometry dChild = (DrawingMLImportEGGeometry)child;
                dHolder.getImplObject().setEGGeometry(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportEGFillProperties)
            {
                final DrawingMLImportEGFillProperties dChild = (DrawingMLImportEGFillProperties)child;
                dHolder.getImplObject().setEGFillProperties(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTLineProperties)
            {
                final DrawingMLImportCTLineProperties dChild = (DrawingMLImportCTLineProperties)child;
                dHolder.getImplObject().setLn(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportEGEffectProperties)
            {
                final DrawingMLImportEGEffectProperties dChild = (DrawingMLImportEGEffectProperties)child;
                dHolder.getImplObject().setEGEffectProperties(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTScene3D)
            {
                final DrawingMLImportCTScene3D dChild = (DrawingMLImportCTScene3D)child;
                dHolder.getImplObject().setScene3d(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTShape3D)
            {
                final DrawingMLImportCTShape3D dChild = (DrawingMLImportCTShape3D)child;
                dHolder.getImplObject().setSp3d(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTOfficeArtExtensionList)
            {
                final DrawingMLImportCTOfficeArtExtensionList dChild = (DrawingMLImportCTOfficeArtExtensionList)child;
                dHolder.getImplObject().setExtLst(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTShapeStyle holder, IDrawingMLImportObject child, String tag)
    {
        // Shape style: style-matrix references are routed by name, and the font reference has its
        // own slot.
        if (holder instanceof DrawingMLImportCTShapeStyle)
        {
            DrawingMLImportCTShapeStyle dHolder = (DrawingMLImportCTShapeStyle)holder;
            if (child instanceof DrawingMLImportCTStyleMatrixReference)
            {
                final DrawingMLImportCTStyleMatrixReference dChild = (DrawingMLImportCTStyleMatrixReference)child;
                
                // "lnRef", "fillRef" and "effectRef" are accepted; other names drop the reference.
                // tag must be non-null here.
                if (tag.compareTo("lnRef") == 0)
                {
                    dHolder.getImplObject().setLnRef(dChild.getImplObject());
                }
                else if (tag.compareTo("fillRef") == 0)
                {
                    dHolder.getImplObject().setFillRef(dChild.getImplObject());
                }
                else if (tag.compareTo("effectRef") == 0)
                {
                    dHolder.getImplObject().setEffectRef(dChild.getImplObject());
                }
            }
            else if (child instanceof DrawingMLImportCTFontReference)
            {
                final DrawingMLImportCTFontReference dChild = (DrawingMLImportCTFontReference)child;
                dHolder.getImplObject().setFontRef(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTSolidColorFillProperties holder, IDrawingMLImportObject child, String tag)
    {
        // Solid-fill color dispatch: wrapper first, then six concrete classes.
        if (holder instanceof DrawingMLImportCTSolidColorFillProperties)
        {
            DrawingMLImportCTSolidColorFillProperties dHolder = (DrawingMLImportCTSolidColorFillProperties)holder;
            if (child instanceof DrawingMLImportEGColorChoice)
            {
                final DrawingMLImportEGColorChoice dChild = (DrawingMLImportEGColorChoice)child;
                dHolder.getImplObject().setEGColorChoice(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTScRgbColor)
            {
                final DrawingMLImportCTScRgbColor dChild = (DrawingMLImportCTScRgbColor)child;
                dHolder.getImplObject().setScrgbClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTSRgbColor)
            {
                final DrawingMLImportCTSRgbColor dChild = (DrawingMLImportCTSRgbColor)child;
                dHolder.getImplObject().setSrgbClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTHslColor)
            {
                final DrawingMLImportCTHslColor dChild = (DrawingMLImportCTHslColor)child;
                dHolder.getImplObject().setHslClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTSystemColor)
            {
                final DrawingMLImportCTSystemColor dChild = (DrawingMLImportCTSystemColor)child;
                dHolder.getImplObject().setSysClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTSchemeColor)
            {
                final DrawingMLImportCTSchemeColor dChild = (DrawingMLImportCTSchemeColor)child;
                dHolder.getImplObject().setSchemeClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTPresetColor)
            {
                final DrawingMLImportCTPresetColor dChild = (DrawingMLImportCTPresetColor)child;
                dHolder.getImplObject().setPrstClr(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTStretchInfoProperties holder, IDrawingMLImportObject child, String tag)
    {
        // Stretch info takes its fill rectangle.
        if (holder instanceof DrawingMLImportCTStretchInfoProperties)
        {
            DrawingMLImportCTStretchInfoProperties dHolder = (DrawingMLImportCTStretchInfoProperties)holder;
            if (child instanceof DrawingMLImportCTRelativeRect)
            {
                final DrawingMLImportCTRelativeRect dChild = (DrawingMLImportCTRelativeRect)child;
                dHolder.getImplObject().setFillRect(dChild.getImplObject());
            }
        }
    }


	// ---- from part 8 ----
	/**
	 * Links DrawingML import objects to their parent elements.
	 */

    @Override
    public void mergeProperties(IDrawingMLImportCTStyleMatrix _parent, IDrawingMLImportObject _object, String _elemName) {
        // Style matrix: fill, line, effect and background-fill lists, one class each.
        if (_parent instanceof DrawingMLImportCTStyleMatrix) {
            DrawingMLImportCTStyleMatrix parentObject = (DrawingMLImportCTStyleMatrix) _parent;
            if (_object instanceof DrawingMLImportCTFillStyleList) {
                DrawingMLImportCTFillStyleList element = (DrawingMLImportCTFillStyleList) _object;
                parentObject.getImplObject().setFillStyleLst(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTLineStyleList) {
                DrawingMLImportCTLineStyleList element = (DrawingMLImportCTLineStyleList) _object;
                parentObject.getImplObject().setLnStyleLst(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTEffectStyleList) {
                DrawingMLImportCTEffectStyleList element = (DrawingMLImportCTEffectStyleList) _object;
                parentObject.getImplObject().setEffectStyleLst(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTBackgroundFillStyleList) {
                DrawingMLImportCTBackgroundFillStyleList element = (DrawingMLImportCTBackgroundFillStyleList) _object;
                parentObject.getImplObject().setBgFillStyleLst(element.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTStyleMatrixReference _parent, IDrawingMLImportObject _object, String _elemName) {
        // Style-matrix reference color: wrapper first, then six concrete classes.
        if (_parent instanceof DrawingMLImportCTStyleMatrixReference) {
            DrawingMLImportCTStyleMatrixReference parentObject = (DrawingMLImportCTStyleMatrixReference) _parent;
            if (_object instanceof DrawingMLImportEGColorChoice) {
                DrawingMLImportEGColorChoice element = (DrawingMLImportEGColorChoice) _object;
                parentObject.getImplObject().setEGColorChoice(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTScRgbColor) {
                DrawingMLImportCTScRgbColor element = (DrawingMLImportCTScRgbColor)_object;
                parentObject.getImplObject().setScrgbClr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTSRgbColor) {
                DrawingMLImportCTSRgbColor element = (DrawingMLImportCTSRgbColor)_object;
                parentObject.getImplObject().setSrgbClr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTHslColor) {
                DrawingMLImportCTHslColor element = (DrawingMLImportCTHslColor)_object;
                parentObject.getImplObject().setHslClr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTSystemColor) {
                DrawingMLImportCTSystemColor element = (DrawingMLImportCTSystemColor)_object;
                parentObject.getImplObject().setSysClr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTSchemeColor) {
                DrawingMLImportCTSchemeColor element = (DrawingMLImportCTSchemeColor)_object;
                parentObject.getImplObject().setSchemeClr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTPresetColor) {
                DrawingMLImportCTPresetColor element = (DrawingMLImportCTPresetColor)_object;
                parentObject.getImplObject().setPrstClr(element.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTSystemColor _parent, IDrawingMLImportObject _object, String _elemName) {
        // System colors add color transforms in call order.
        if (_parent instanceof DrawingMLImportCTSystemColor) {
            DrawingMLImportCTSystemColor parentObject = (DrawingMLImportCTSystemColor) _parent;
            if (_object instanceof DrawingMLImportEGColorTransform) {
                DrawingMLImportEGColorTransform element = (DrawingMLImportEGColorTransform) _object;
                parentObject.getImplObject().addEGColorTransform(element.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextBlipBullet _parent, IDrawingMLImportObject _object, String _elemName) {
        // A picture bullet stores its blip.
        if (_parent instanceof DrawingMLImportCTTextBlipBullet) {
            DrawingMLImportCTTextBlipBullet parentObject = (DrawingMLImportCTTextBlipBullet) _parent;
            if (_object instanceof DrawingMLImportCTBlip) {
                DrawingMLImportCTBlip element = (DrawingMLImportCTBlip) _object;
                parentObject.getImplObject().setBlip(element.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextBody _parent, IDrawingMLImportObject _object, String _elemName) {
        // Text body: body properties and list style have one slot each, and paragraphs are added
        // in call order, so paragraph order follows linking order.
        if (_parent instanceof DrawingMLImportCTTextBody) {
            DrawingMLImportCTTextBody parentObject = (DrawingMLImportCTTextBody) _parent;
            if (_object instanceof DrawingMLImportCTTextBodyProperties) {
                DrawingMLImportCTTextBodyProperties element = (DrawingMLImportCTTextBodyProperties) _object;
                parentObject.getImplObject().setBodyPr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTTextListStyle) {
                DrawingMLImportCTTextListStyle element = (DrawingMLImportCTTextListStyle) _object;
                parentObject.getImplObject().setLstStyle(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTTextParagraph) {
                DrawingMLImportCTTextParagraph element = (DrawingMLImportCTTextParagraph) _object;
                parentObject.getImplObject().addP(element.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextBodyProperties _parent, IDrawingMLImportObject _object, String _elemName) {
        // Body properties take a preset warp, an autofit group, a scene, a 3D text group and an
        // extension list.
        if (_parent instanceof DrawingMLImportCTTextBodyProperties) {
            DrawingMLImportCTTextBodyProperties parentObject = (DrawingMLImportCTTextBodyProperties) _parent;
            if (_object instanceof DrawingMLImportCTPresetTextShape) {
                DrawingMLImportCTPresetTextShape element = (DrawingMLImportCTPresetTextShape) _object;
                parentObject.getImplObject().setPrstTxWarp(element.getImplObject());
            } else if (_object instanceof DrawingMLImportEGTextAutofit) {
                DrawingMLImportEGTextAutofit element = (DrawingMLImportEGTextAutofit) _object;
                parentObject.getImplObject().setEGTextAutofit(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTScene3D) {
                DrawingMLImportCTScene3D element = (DrawingMLImportCTScene3D) _object;
                parentObject.getImplObject().setScene3d(element.getImplObject());
            } else if (_object instanceof DrawingMLImportEGText3D) {
                DrawingMLImportEGText3D element = (DrawingMLImportEGText3D) _object;
                parentObject.getImplObject().setEGText3D(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTOfficeArtExtensionList) {
                DrawingMLImportCTOfficeArtExtensionList element = (DrawingMLImportCTOfficeArtExtensionList) _object;
                parentObject.getImplObject().setExtLst(element.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextCharacterProperties _parent, IDrawingMLImportObject _object,
                                String _elemName) {
        // Character properties: most child classes have one slot, while text fonts and hyperlinks
        // are routed by name.
        if (_parent instanceof DrawingMLImportCTTextCharacterProperties) {
            DrawingMLImportCTTextCharacterProperties parentObject = (DrawingMLImportCTTextCharacterProperties) _parent;
            if (_object instanceof DrawingMLImportCTLineProperties) {
                DrawingMLImportCTLineProperties element = (DrawingMLImportCTLineProperties) _object;
                parentObject.getImplObject().setLn(element.getImplObject());
            } else if (_object instanceof DrawingMLImportEGFillProperties) {
                DrawingMLImportEGFillProperties element = (DrawingMLImportEGFillProperties) _object;
                parentObject.getImplObject().setEGFillProperties(element.getImplObject());
            } else if (_object instanceof DrawingMLImportEGEffectProperties) {
                DrawingMLImportEGEffectProperties element = (DrawingMLImportEGEffectProperties) _object;
                parentObject.getImplObject().setEGEffectProperties(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTColor) {
                DrawingMLImportCTColor element = (DrawingMLImportCTColor) _object;
                parentObject.getImplObject().setHighlight(element.getImplObject());
            } else if (_object instanceof DrawingMLImportEGTextUnderlineLine) {
                DrawingMLImportEGTextUnderlineLine element = (DrawingMLImportEGTextUnderlineLine) _object;
                parentObject.getImplObject().setEGTextUnderlineLine(element.getImplObject());
            } else if (_object instanceof DrawingMLImportEGTextUnderlineFill) {
                DrawingMLImportEGTextUnderlineFill element = (DrawingMLImportEGTextUnderlineFill) _object;
                parentObject.getImplObject().setEGTextUnderlineFill(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTTextFont) {
                DrawingMLImportCTTextFont element = (DrawingMLImportCTTextFont) _object;
                // "latin", "ea", "cs" and "sym" are accepted; any other name drops the font.
                // _elemName must be non-null when a text font arrives.
                if (_elemName.compareTo("latin") == 0) {
                    parentObject.getImplObject().setLatin(element.getImplObject());
                } else if (_elemName.compareTo("ea") == 0) {
                    parentObject.getImplObject().setEa(element.getImplObject());
                } else if (_elemName.compareTo("cs") == 0) {
                    parentObject.getImplObject().setCs(element.getImplObject());
                } else if (_elemName.compareTo("sym") == 0) {
                    parentObject.getImplObject().setSym(element.getImplObject());
                }
            } else if (_object instanceof DrawingMLImportCTHyperlink) {
                DrawingMLImportCTHyperlink element = (DrawingMLImportCTHyperlink) _object;
                // "hlinkClick" or "hlinkMouseOver"; other names drop the hyperlink.
                if (_elemName.compareTo("hlinkClick") == 0) {
                    parentObject.getImplObject().setHlinkClick(element.getImplObject());
                } else if (_elemName.compareTo("hlinkMouseOver") == 0) {
                    parentObject.getImplObject().setHlinkMouseOver(element.getImplObject());
                }
            } else if (_object instanceof DrawingMLImportCTOfficeArtExtensionList) {
                DrawingMLImportCTOfficeArtExtensionList element2 = (DrawingMLImportCTOfficeArtExtensionList) _object;
                parentObject.getImplObject().setExtLst(element2.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextField _parent, IDrawingMLImportObject _object, String _elemName) {
        // A text field sends character properties to setRPr and paragraph properties to setPPr.
        if (_parent instanceof DrawingMLImportCTTextField) {
            DrawingMLImportCTTextField parentObject = (DrawingMLImportCTTextField) _parent;
            if (_object instanceof DrawingMLImportCTTextCharacterProperties) {
                DrawingMLImportCTTextCharacterProperties element = (DrawingMLImportCTTextCharacterProperties) _object;
                parentObject.getImplObject().setRPr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTTextParagraphProperties) {
                DrawingMLImportCTTextParagraphProperties element = (DrawingMLImportCTTextParagraphProperties) _object;
                parentObject.getImplObject().setPPr(element.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextLineBreak _parent, IDrawingMLImportObject _object, String _elemName) {
        // A line break stores only character properties.
        if (_parent instanceof DrawingMLImportCTTextLineBreak) {
            DrawingMLImportCTTextLineBreak parentObject = (DrawingMLImportCTTextLineBreak) _parent;
            if (_object instanceof DrawingMLImportCTTextCharacterProperties) {
                DrawingMLImportCTTextCharacterProperties element = (DrawingMLImportCTTextCharacterProperties) _object;
                parentObject.getImplObject().setRPr(element.getImplObject());
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTTextListStyle _parent, IDrawingMLImportObject _object, String _elemName) {
        // List style: paragraph properties are routed by name to the default slot or to one of
        // nine levels, and an extension list is set.
        if (_parent instanceof DrawingMLImportCTTextListStyle) {
            DrawingMLImportCTTextListStyle parentObject = (DrawingMLImportCTTextListStyle) _parent;
            if (_object instanceof DrawingMLImportCTTextParagraphProperties) {
                DrawingMLImportCTTextParagraphProperties element = (DrawingMLImportCTTextParagraphProperties) _object;
                // Exact names are "defPPr" and "lvl1pPr" to "lvl9pPr"; "lvl10pPr" or "Lvl1pPr"
                // matches nothing and is dropped. _elemName must be non-null when paragraph
                // properties arrive.
                if (_elemName.compareTo("defPPr") == 0) {
                    parentObject.getImplObject().setDefPPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl1pPr") == 0) {
                    parentObject.getImplObject().setLvl1pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl2pPr") == 0) {
                    parentObject.getImplObject().setLvl2pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl3pPr") == 0) {
                    parentObject.getImplObject().setLvl3pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl4pPr") == 0) {
                    parentObject.getImplObject().setLvl4pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl5pPr") == 0) {
                    parentObject.getImplObject().setLvl5pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl6pPr") == 0) {
                    parentObject.getImplObject().setLvl6pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl7pPr") == 0) {
                    parentObject.getImplObject().setLvl7pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl8pPr") == 0) {
                    parentObject.getImplObject().setLvl8pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl9pPr") == 0) {
                    parentObject.getImplObject().setLvl9pPr(element.getImplObject());
                }
            } else if (_object instanceof DrawingMLImportCTOfficeArtExtensionList) {
                DrawingMLImportCTOfficeArtExtensionList element2 = (DrawingMLImportCTOfficeArtExtensionList) _object;
                parentObject.getImplObject().setExtLst(element2.getImplObject());
            }
        }
    }


	// ---- from part 9 ----
	/**
	 * DrawingML의 객체들 간의 연결을 담당합니다.
	 */
    
    /**
     * {@inheritDoc}
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker#mergeProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraph, com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject, java.lang.String)
     */
    public void mergeProperties(IDrawingMLImportCTTextParagraph parent, IDrawingMLImportObject child, String name) {
        // Paragraph: paragraph properties are set, runs are added in call order, and character
        // properties are stored as end-of-paragraph properties.
        if (parent instanceof DrawingMLImportCTTextParagraph) {
            DrawingMLImportCTTextParagraph target = (DrawingMLImportCTTextParagraph)parent;

            if (child instanceof DrawingMLImportCTTextParagraphProperties) {
                DrawingMLImportCTTextParagraphProperties importObject = (DrawingMLImportCTTextParagraphProperties)child;
                target.getImplObject().setPPr(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportEGTextRun) {
                DrawingMLImportEGTextRun importObject = (DrawingMLImportEGTextRun)child;
                // Runs arrive as the run-group wrapper, and each call adds one, so run order
                // follows linking order.
                target.getImplObject().addEGTextRun(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTTextCharacterProperties) {
                // Any character-properties child goes to setEndParaRPr; the name is not read.
                DrawingMLImportCTTextCharacterProperties importObject = (DrawingMLImportCTTextCharacterProperties)child;
                target.getImplObject().setEndParaRPr(importObject.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker#mergeProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties, com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject, java.lang.String)
     */
    public void mergeProperties(IDrawingMLImportCTTextParagraphProperties parent, IDrawingMLImportObject child, String name) {
        // Paragraph properties: three spacings by name, four bullet groups, a tab list, default
        // run properties and an extension list.
        if (parent instanceof DrawingMLImportCTTextParagraphProperties) {
            DrawingMLImportCTTextParagraphProperties target = (DrawingMLImportCTTextParagraphProperties)parent;

            if (child instanceof DrawingMLImportCTTextSpacing) {
                DrawingMLImportCTTextSpacing importObject = (DrawingMLImportCTTextSpacing)child;
                // "lnSpc", "spcBef" and "spcAft" are accepted; other names drop the spacing. name
                // must be non-null when a spacing arrives.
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
        // Spacing holds either a percentage or a point value; the first matching class picks the
        // setter.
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
        // Tab stops are added in call order.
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
        // The underline-fill wrapper stores one fill-properties group.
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
        // Flat transform: a point always goes to setOff and a size to setExt, without reading the
        // name. The group transform above reads the name to reach its child-offset and
        // child-extent slots.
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
        // An XY handle stores its position point.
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
        // Color-choice group: six concrete color classes and no branch for the wrapper itself, so
        // a color choice linked into another color choice is ignored.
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
        // Color-transform group: several value classes are shared by more than one slot, so the
        // name decides. The names carry a leading underscore, such as "_tint", and must match
        // exactly.
        if (parent instanceof DrawingMLImportEGColorTransform) {
            DrawingMLImportEGColorTransform target = (DrawingMLImportEGColorTransform)parent;

            if (child instanceof DrawingMLImportCTPositiveFixedPercentage) {
                DrawingMLImportCTPositiveFixedPercentage importObject = (DrawingMLImportCTPositiveFixedPercentage)child;
                // "_tint", "_shade" and "_alpha" are accepted; "tint" without the underscore
                // matches nothing and the value is dropped. name must be non-null in every named
                // branch.
                if( name.compareTo("_tint") == 0 ) {
                    target.getImplObject().setTint(importObject.getImplObject());
                } else if( name.compareTo("_shade") == 0 ) {
                    target.getImplObject().setShade(importObject.getImplObject());
                } else if( name.compareTo("_alpha") == 0 ) {
                    target.getImplObject().setAlpha(importObject.getImplObject());
                }
            } else if (child instanceof DrawingMLImportCTComplementTransform) {
                DrawingMLImportCTComplementTransform importObject = (DrawingMLImportCTComplementTransform)child;
                // Complement, inverse and grayscale have their own classes and need no name.
                target.getImplObject().setComp(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTInverseTransform) {
                DrawingMLImportCTInverseTransform importObject = (DrawingMLImportCTInverseTransform)child;
                target.getImplObject().setInv(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTGrayscaleTransform) {
                DrawingMLImportCTGrayscaleTransform importObject = (DrawingMLImportCTGrayscaleTransform)child;
                target.getImplObject().setGray(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTFixedPercentage) {
                DrawingMLImportCTFixedPercentage importObject = (DrawingMLImportCTFixedPercentage)child;
                // The fixed percentage has one slot here, stored through setAlphaOff.
                target.getImplObject().setAlphaOff(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTPositivePercentage) {
                DrawingMLImportCTPositivePercentage importObject = (DrawingMLImportCTPositivePercentage)child;
                // "_alphaMod" or "_hueMod"; other names drop the value.
                if( name.compareTo("_alphaMod") == 0 ) {
                    target.getImplObject().setAlphaMod(importObject.getImplObject());
                } else if( name.compareTo("_hueMod") == 0 ) {
                    target.getImplObject().setHueMod(importObject.getImplObject());
                }
            } else if (child instanceof DrawingMLImportCTPositiveFixedAngle) {
                DrawingMLImportCTPositiveFixedAngle importObject = (DrawingMLImportCTPositiveFixedAngle)child;
                // A positive fixed angle goes to setHue, while a plain angle, tested next, goes to
                // setHueOff.
                target.getImplObject().setHue(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTAngle) {
                DrawingMLImportCTAngle importObject = (DrawingMLImportCTAngle)child;
                target.getImplObject().setHueOff(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTPercentage) {
                DrawingMLImportCTPercentage importObject = (DrawingMLImportCTPercentage)child;
                // Fifteen names share the percentage class: _sat, _lum, _red, _green and _blue,
                // each also in Off and Mod forms. For example, "_greenOff" reaches setGreenOff,
                // while "_greenoff" matches nothing.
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
                DrawingMLImportCTGammaTransform importObject = (DrawingMLImportCTGammaTransform)child;
                // Gamma and inverse gamma have their own classes.
                target.getImplObject().setGamma(importObject.getImplObject());
            } else if (child instanceof DrawingMLImportCTInverseGammaTransform) {
                DrawingMLImportCTInverseGammaTransform importObject = (DrawingMLImportCTInverseGammaTransform)child;
                target.getImplObject().setInvGamma(importObject.getImplObject());
            }
        }
    }


	// ---- from part 10 ----

    @Override
    public void mergeProperties(IDrawingMLImportEGEffect mm, IDrawingMLImportObject obj, String elementLocalName) {
        // Effect group: thirty child classes, each with one setter. They include every class
        // accepted by the sequence-choice and effect-list overloads, and the first matching test
        // wins.
        if(mm instanceof DrawingMLImportEGEffect) {
            DrawingMLImportEGEffect model = (DrawingMLImportEGEffect) mm;
            if(obj instanceof DrawingMLImportCTEffectContainer) {
                DrawingMLImportCTEffectContainer o = (DrawingMLImportCTEffectContainer) obj;
                // An effect container in the group goes to setCont.
                model.getImplObject().setCont(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTEffectReference) {
                DrawingMLImportCTEffectReference o = (DrawingMLImportCTEffectReference) obj;
                // An effect reference goes to setEffect.
                model.getImplObject().setEffect(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaBiLevelEffect) {
                DrawingMLImportCTAlphaBiLevelEffect o = (DrawingMLImportCTAlphaBiLevelEffect) obj;
                model.getImplObject().setAlphaBiLevel(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaCeilingEffect) {
                DrawingMLImportCTAlphaCeilingEffect o = (DrawingMLImportCTAlphaCeilingEffect) obj;
                model.getImplObject().setAlphaCeiling(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaFloorEffect) {
                DrawingMLImportCTAlphaFloorEffect o = (DrawingMLImportCTAlphaFloorEffect) obj;
                model.getImplObject().setAlphaFloor(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaInverseEffect) {
                DrawingMLImportCTAlphaInverseEffect o = (DrawingMLImportCTAlphaInverseEffect) obj;
                model.getImplObject().setAlphaInv(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaModulateEffect) {
                DrawingMLImportCTAlphaModulateEffect o = (DrawingMLImportCTAlphaModulateEffect) obj;
                model.getImplObject().setAlphaMod(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaModulateFixedEffect) {
                DrawingMLImportCTAlphaModulateFixedEffect o = (DrawingMLImportCTAlphaModulateFixedEffect) obj;
                model.getImplObject().setAlphaModFix(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaOutsetEffect) {
                DrawingMLImportCTAlphaOutsetEffect o = (DrawingMLImportCTAlphaOutsetEffect) obj;
                model.getImplObject().setAlphaOutset(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaReplaceEffect) {
                DrawingMLImportCTAlphaReplaceEffect o = (DrawingMLImportCTAlphaReplaceEffect) obj;
                model.getImplObject().setAlphaRepl(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTBiLevelEffect) {
                DrawingMLImportCTBiLevelEffect o = (DrawingMLImportCTBiLevelEffect) obj;
                model.getImplObject().setBiLevel(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTBlendEffect) {
                DrawingMLImportCTBlendEffect o = (DrawingMLImportCTBlendEffect) obj;
                model.getImplObject().setBlend(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTBlurEffect) {
                DrawingMLImportCTBlurEffect o = (DrawingMLImportCTBlurEffect) obj;
                model.getImplObject().setBlur(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTColorChangeEffect) {
                DrawingMLImportCTColorChangeEffect o = (DrawingMLImportCTColorChangeEffect) obj;
                model.getImplObject().setClrChange(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTColorReplaceEffect) {
                DrawingMLImportCTColorReplaceEffect o = (DrawingMLImportCTColorReplaceEffect) obj;
                model.getImplObject().setClrRepl(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTDuotoneEffect) {
                DrawingMLImportCTDuotoneEffect o = (DrawingMLImportCTDuotoneEffect) obj;
                model.getImplObject().setDuotone(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTFillEffect) {
                DrawingMLImportCTFillEffect o = (DrawingMLImportCTFillEffect) obj;
                model.getImplObject().setFill(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTFillOverlayEffect) {
                DrawingMLImportCTFillOverlayEffect o = (DrawingMLImportCTFillOverlayEffect) obj;
                model.getImplObject().setFillOverlay(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTGlowEffect) {
                DrawingMLImportCTGlowEffect o = (DrawingMLImportCTGlowEffect) obj;
                model.getImplObject().setGlow(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTGrayscaleEffect) {
                DrawingMLImportCTGrayscaleEffect o = (DrawingMLImportCTGrayscaleEffect) obj;
                model.getImplObject().setGrayscl(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTHSLEffect) {
                DrawingMLImportCTHSLEffect o = (DrawingMLImportCTHSLEffect) obj;
                model.getImplObject().setHsl(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTInnerShadowEffect) {
                DrawingMLImportCTInnerShadowEffect o = (DrawingMLImportCTInnerShadowEffect) obj;
                model.getImplObject().setInnerShdw(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTLuminanceEffect) {
                DrawingMLImportCTLuminanceEffect o = (DrawingMLImportCTLuminanceEffect) obj;
                model.getImplObject().setLum(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTOuterShadowEffect) {
                DrawingMLImportCTOuterShadowEffect o = (DrawingMLImportCTOuterShadowEffect) obj;
                model.getImplObject().setOuterShdw(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTPresetShadowEffect) {
                DrawingMLImportCTPresetShadowEffect o = (DrawingMLImportCTPresetShadowEffect) obj;
                model.getImplObject().setPrstShdw(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTReflectionEffect) {
                DrawingMLImportCTReflectionEffect o = (DrawingMLImportCTReflectionEffect) obj;
                model.getImplObject().setReflection(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTRelativeOffsetEffect) {
                DrawingMLImportCTRelativeOffsetEffect o = (DrawingMLImportCTRelativeOffsetEffect) obj;
                model.getImplObject().setRelOff(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTSoftEdgesEffect) {
                DrawingMLImportCTSoftEdgesEffect o = (DrawingMLImportCTSoftEdgesEffect) obj;
                model.getImplObject().setSoftEdge(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTTintEffect) {
                DrawingMLImportCTTintEffect o = (DrawingMLImportCTTintEffect) obj;
                model.getImplObject().setTint(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTTransformEffect) {
                DrawingMLImportCTTransformEffect o = (DrawingMLImportCTTransformEffect) obj;
                // Transform effect, the last of the thirty; nothing follows it.
                model.getImplObject().setXfrm(o.getImplObject());
            }
        }
    }

    /**
     * Effect-properties group: an effect list or a container. A container here goes to
     * setEffectDag, not setCont.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGEffectProperties mm, IDrawingMLImportObject obj, String elementLocalName) {
        if(mm instanceof DrawingMLImportEGEffectProperties) {
            DrawingMLImportEGEffectProperties model = (DrawingMLImportEGEffectProperties) mm;
            if(obj instanceof DrawingMLImportCTEffectList) {
                DrawingMLImportCTEffectList o = (DrawingMLImportCTEffectList) obj;
                model.getImplObject().setEffectLst(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTEffectContainer) {
                DrawingMLImportCTEffectContainer o = (DrawingMLImportCTEffectContainer) obj;
                model.getImplObject().setEffectDag(o.getImplObject());
            } 
        }
    }

    /**
     * Fill mode: a tile object or a stretch object, one slot each.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGFillModeProperties mm, IDrawingMLImportObject obj, String elementLocalName) {
        if(mm instanceof DrawingMLImportEGFillModeProperties) {
            DrawingMLImportEGFillModeProperties model = (DrawingMLImportEGFillModeProperties) mm;
            if(obj instanceof DrawingMLImportCTTileInfoProperties) {
                DrawingMLImportCTTileInfoProperties o = (DrawingMLImportCTTileInfoProperties) obj;
                model.getImplObject().setTile(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTStretchInfoProperties) {
                DrawingMLImportCTStretchInfoProperties o = (DrawingMLImportCTStretchInfoProperties) obj;
                model.getImplObject().setStretch(o.getImplObject());
            } 
        }
    }

    /**
     * Fill group: six fill classes, each with its own setter. The else-if chain runs one setter
     * per call at most.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGFillProperties mm, IDrawingMLImportObject obj, String elementLocalName) {
        if(mm instanceof DrawingMLImportEGFillProperties) {
            DrawingMLImportEGFillProperties model = (DrawingMLImportEGFillProperties) mm;
            if(obj instanceof DrawingMLImportCTNoFillProperties) {
                DrawingMLImportCTNoFillProperties o = (DrawingMLImportCTNoFillProperties) obj;
                model.getImplObject().setNoFill(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTSolidColorFillProperties) {
                DrawingMLImportCTSolidColorFillProperties o = (DrawingMLImportCTSolidColorFillProperties) obj;
                model.getImplObject().setSolidFill(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTGradientFillProperties) {
                DrawingMLImportCTGradientFillProperties o = (DrawingMLImportCTGradientFillProperties) obj;
                model.getImplObject().setGradFill(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTBlipFillProperties) {
                DrawingMLImportCTBlipFillProperties o = (DrawingMLImportCTBlipFillProperties) obj;
                model.getImplObject().setBlipFill(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTPatternFillProperties) {
                DrawingMLImportCTPatternFillProperties o = (DrawingMLImportCTPatternFillProperties) obj;
                model.getImplObject().setPattFill(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTGroupFillProperties) {
                DrawingMLImportCTGroupFillProperties o = (DrawingMLImportCTGroupFillProperties) obj;
                model.getImplObject().setGrpFill(o.getImplObject());
            } 
        }
    }

    /**
     * Geometry group: custom or preset geometry.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGGeometry mm, IDrawingMLImportObject obj, String elementLocalName) {
        if(mm instanceof DrawingMLImportEGGeometry) {
            DrawingMLImportEGGeometry model = (DrawingMLImportEGGeometry) mm;
            if(obj instanceof DrawingMLImportCTCustomGeometry2D) {
                DrawingMLImportCTCustomGeometry2D o = (DrawingMLImportCTCustomGeometry2D) obj;
                model.getImplObject().setCustGeom(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTPresetGeometry2D) {
                DrawingMLImportCTPresetGeometry2D o = (DrawingMLImportCTPresetGeometry2D) obj;
                model.getImplObject().setPrstGeom(o.getImplObject());
            } 
        }
    }

    /**
     * Line dash: a preset dash, or a dash-stop list stored through setCustDash.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGLineDashProperties mm, IDrawingMLImportObject obj, String elementLocalName) {
        if(mm instanceof DrawingMLImportEGLineDashProperties) {
            DrawingMLImportEGLineDashProperties model = (DrawingMLImportEGLineDashProperties) mm;
            if(obj instanceof DrawingMLImportCTPresetLineDashProperties) {
                DrawingMLImportCTPresetLineDashProperties o = (DrawingMLImportCTPresetLineDashProperties) obj;
                model.getImplObject().setPrstDash(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTDashStopList) {
                DrawingMLImportCTDashStopList o = (DrawingMLImportCTDashStopList) obj;
                model.getImplObject().setCustDash(o.getImplObject());
            } 
        }
    }


	// ---- from part 11 ----
	/**
	 * Links imported DrawingML objects into their matching element holders.
	 * The overloads of mergeProperties choose the target setter by the
	 * runtime type of each imported object.
	 */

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
        // Line fill: four fill classes. Unlike the general fill group, blip and group fills are
        // not accepted here.
        if (holder instanceof DrawingMLImportEGLineFillProperties) {
            DrawingMLImportEGLineFillProperties tseElement = (DrawingMLImportEGLineFillProperties)holder;

            if (importObject instanceof DrawingMLImportCTNoFillProperties) {  // CT_NoFillProperties
                DrawingMLImportCTNoFillProperties importElement = (DrawingMLImportCTNoFillProperties)importObject;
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
        // Line join: round, bevel or miter, one slot each.
        if (holder instanceof DrawingMLImportEGLineJoinProperties) {
            DrawingMLImportEGLineJoinProperties tseElement = (DrawingMLImportEGLineJoinProperties)holder;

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
        // The extension group adds extensions in call order.
        if (holder instanceof DrawingMLImportEGOfficeArtExtensionList) {
            DrawingMLImportEGOfficeArtExtensionList tseElement = (DrawingMLImportEGOfficeArtExtensionList)holder;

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
        // Shade group: linear or path shading.
        if (holder instanceof DrawingMLImportEGShadeProperties) {
            DrawingMLImportEGShadeProperties tseElement = (DrawingMLImportEGShadeProperties)holder;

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
        // 3D text group: a 3D shape or flat text.
        if (holder instanceof DrawingMLImportEGText3D) {
            DrawingMLImportEGText3D tseElement = (DrawingMLImportEGText3D)holder;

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
        // Autofit group: three classes, one slot each.
        if (holder instanceof DrawingMLImportEGTextAutofit) {
            DrawingMLImportEGTextAutofit tseElement = (DrawingMLImportEGTextAutofit)holder;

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
        // Bullet group: four classes, one slot each.
        if (holder instanceof DrawingMLImportEGTextBullet) {
            DrawingMLImportEGTextBullet tseElement = (DrawingMLImportEGTextBullet)holder;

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
        // Bullet color: a follow-text marker or a color container.
        if (holder instanceof DrawingMLImportEGTextBulletColor) {
            DrawingMLImportEGTextBulletColor tseElement = (DrawingMLImportEGTextBulletColor)holder;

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
        // Bullet size uses three independent ifs rather than else-if, so every test runs. An
        // object matching two of the classes would reach two setters; when the classes are
        // unrelated, only one test passes.
        if (holder instanceof DrawingMLImportEGTextBulletSize) {
            DrawingMLImportEGTextBulletSize tseElement = (DrawingMLImportEGTextBulletSize)holder;

            if (importObject instanceof DrawingMLImportCTTextBulletSizeFollowText) { // CT_TextBulletSizeFollowText
                DrawingMLImportCTTextBulletSizeFollowText importElement = (DrawingMLImportCTTextBulletSizeFollowText)importObject;
                tseElement.getImplObject().setBuSzTx(importElement.getImplObject());
            }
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
        // Typeface: a follow-text marker or a text font.
        if (holder instanceof DrawingMLImportEGTextBulletTypeface) {
            DrawingMLImportEGTextBulletTypeface tseElement = (DrawingMLImportEGTextBulletTypeface)holder;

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
        // Text-run group: three independent ifs, all evaluated. When the classes are unrelated,
        // only one passes.
        if (holder instanceof DrawingMLImportEGTextRun) {
            DrawingMLImportEGTextRun tseElement = (DrawingMLImportEGTextRun)holder;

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
        // Underline fill: a follow-text marker or the fill-group wrapper, tested in independent
        // ifs.
        if (holder instanceof DrawingMLImportEGTextUnderlineFill) {
            DrawingMLImportEGTextUnderlineFill tseElement = (DrawingMLImportEGTextUnderlineFill)holder;

            if (importObject instanceof DrawingMLImportCTTextUnderlineFillFollowText) { // CT_TextUnderlineFillFollowText
                DrawingMLImportCTTextUnderlineFillFollowText importElement = (DrawingMLImportCTTextUnderlineFillFollowText)importObject;
                tseElement.getImplObject().setUFillTx(importElement.getImplObject());
            }

            // The wrapper class, not a bare fill group, is what goes to setUFill. Fill-group
            // children reach the wrapper through its own overload.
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
        // Underline line: a follow-text marker or line properties, tested in independent ifs.
        if (holder instanceof DrawingMLImportEGTextUnderlineLine) {
            DrawingMLImportEGTextUnderlineLine tseElement = (DrawingMLImportEGTextUnderlineLine)holder;

            if (importObject instanceof DrawingMLImportCTTextUnderlineLineFollowText) { // CT_TextUnderlineLineFollowText
                DrawingMLImportCTTextUnderlineLineFollowText importElement = (DrawingMLImportCTTextUnderlineLineFollowText)importObject;
                tseElement.getImplObject().setULnTx(importElement.getImplObject());
            }
            if (importObject instanceof DrawingMLImportCTLineProperties) { // CT_LineProperties
                DrawingMLImportCTLineProperties importElement = (DrawingMLImportCTLineProperties)importObject;
                tseElement.getImplObject().setULn(importElement.getImplObject());
            }
        }
    }
}
