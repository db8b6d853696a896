package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFillStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFontCollection;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGeomGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGradientStopList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGraphicalObjectData;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGraphicalObjectFrameLocking;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSupplementalFont;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextFont;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGShadeProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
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

/*
 * The mergeProperties overloads attach converted child import objects
 * to the implementation models of their parent elements.
 */
public class DrawingMLImportElementHolderObjectLinker implements IDrawingMLImportObjectLinker {

	// CT_GradientStop
	@Override
	public void mergeProperties(IDrawingMLImportCTGradientStop _d, IDrawingMLImportObject _importObject, String _parameter) {
		// Dispatch is by the runtime class of both arguments. If the parent is not the default
		// implementation model, or the child matches none of the branches, the call does nothing
		// and reports nothing. The first matching branch wins, so if a child class passed two
		// checks only the earlier setter would run. The parameter is not read here.
		if(_d instanceof DrawingMLImportCTGradientStop) {
			DrawingMLImportCTGradientStop usedObject = (DrawingMLImportCTGradientStop)_d;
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

	// CT_GradientStopList
	@Override
	public void mergeProperties(IDrawingMLImportCTGradientStopList _d, IDrawingMLImportObject _importObject, String _parameter) {
		if(_d instanceof DrawingMLImportCTGradientStopList) {
			DrawingMLImportCTGradientStopList usedObject = (DrawingMLImportCTGradientStopList)_d;
			// Every stop merged here is passed to addGs, so the list gathers stops one call at a
			// time rather than holding a single value. Children of other types are ignored.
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
		// A single fill is stored through a setter, and children of other types are ignored.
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
		if(_d instanceof DrawingMLImportCTFillStyleList) {
			DrawingMLImportCTFillStyleList usedObject = (DrawingMLImportCTFillStyleList)_d;
			if(_importObject instanceof DrawingMLImportEGFillProperties) {
				DrawingMLImportEGFillProperties data = (DrawingMLImportEGFillProperties)_importObject;
				// Fill-style lists gather entries through addEGFillProperties, one per call. The
				// fill overlay takes its single fill through a setter instead.
				usedObject.getImplObject().addEGFillProperties(data.getImplObject());
				return;
			}
		}
	}

	// CT_GeomGuideList
	@Override
	public void mergeProperties(IDrawingMLImportCTGeomGuideList _d, IDrawingMLImportObject _importObject, String _parameter) {
		if(_d instanceof DrawingMLImportCTGeomGuideList) {
			DrawingMLImportCTGeomGuideList usedObject = (DrawingMLImportCTGeomGuideList)_d;
			if(_importObject instanceof DrawingMLImportCTGeomGuide) {
				DrawingMLImportCTGeomGuide data = (DrawingMLImportCTGeomGuide)_importObject;
				// Guides are gathered one per call through addGd. Anything other than a guide is
				// ignored.
				usedObject.getImplObject().addGd(data.getImplObject());
				return;
			}
		}
	}

	// CT_GroupTransform2D
	@Override
	public void mergeProperties(IDrawingMLImportCTGroupTransform2D _d, IDrawingMLImportObject _importObject, String _parameter) {
		if(_d instanceof DrawingMLImportCTGroupTransform2D) {
			DrawingMLImportCTGroupTransform2D usedObject = (DrawingMLImportCTGroupTransform2D)_d;
			if(_importObject instanceof DrawingMLImportCTPoint2D) {
				DrawingMLImportCTPoint2D data = (DrawingMLImportCTPoint2D)_importObject;
				// The parameter carries the element name, because off and chOff both arrive as the
				// same point type and only the name tells them apart. Matching is exact and
				// case-sensitive. The parameter must not be null here, or compareTo throws a
				// NullPointerException. A point under any other name falls past both checks and is
				// dropped without error.
				if(_parameter.compareTo("off") == 0) {
					usedObject.getImplObject().setOff(data.getImplObject());
					return;
				}
				if(_parameter.compareTo("chOff") == 0) {
					usedObject.getImplObject().setChOff(data.getImplObject());
					return;
				}
			}
			if(_importObject instanceof DrawingMLImportCTPositiveSize2D) {
				DrawingMLImportCTPositiveSize2D data = (DrawingMLImportCTPositiveSize2D)_importObject;
				// ext and chExt share the positive-size type, so the element name picks the target
				// in the same way. A size under any other name leaves the group transform
				// unchanged.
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
		// Only graphic data is accepted here. Anything else leaves the graphical object untouched.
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
		if(_d instanceof DrawingMLImportCTGraphicalObjectData) {
			DrawingMLImportCTGraphicalObjectData usedObject = (DrawingMLImportCTGraphicalObjectData)_d;
			// Unlike the other overloads, this one does no type check on the child. Whatever
			// import object arrives is handed to addObject, so graphic data can receive content of
			// any kind.
			usedObject.getImplObject().addObject(_importObject);
		}
	}

	// CT_GraphicalObjectFrameLocking
	@Override
	public void mergeProperties(IDrawingMLImportCTGraphicalObjectFrameLocking _d, IDrawingMLImportObject _importObject, String _parameter) {
		if(_d instanceof DrawingMLImportCTGraphicalObjectFrameLocking) {
			DrawingMLImportCTGraphicalObjectFrameLocking usedObject = (DrawingMLImportCTGraphicalObjectFrameLocking)_d;
			// The extension list is the only child handled for frame locking.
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
		if(_d instanceof DrawingMLImportCTFontCollection) {
			DrawingMLImportCTFontCollection usedObject = (DrawingMLImportCTFontCollection)_d;
			if(_importObject instanceof DrawingMLImportCTTextFont) {
				DrawingMLImportCTTextFont data = (DrawingMLImportCTTextFont)_importObject;
				// latin, ea and cs all arrive as the same text-font type, so the element name
				// decides which slot is filled. A text font under any other name is dropped
				// without error, and a null name throws before any slot is set.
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
			// Supplemental fonts need no element name and go to addFont, so any number of them may
			// be merged. The extension list below goes to its own setter.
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
		if(_d instanceof DrawingMLImportCTFontScheme) {
			DrawingMLImportCTFontScheme usedObject = (DrawingMLImportCTFontScheme)_d;
			if(_importObject instanceof DrawingMLImportCTFontCollection) {
				DrawingMLImportCTFontCollection data = (DrawingMLImportCTFontCollection)_importObject;
				// majorFont and minorFont are both font collections, and only the element name
				// separates them. A collection under any other name is ignored.
				if(_parameter.compareTo("majorFont") == 0) {
					usedObject.getImplObject().setMajorFont(data.getImplObject());
					return;
				}
				if(_parameter.compareTo("minorFont") == 0) {
					usedObject.getImplObject().setMinorFont(data.getImplObject());
					return;
				}
			}
			// Extension lists reach the font scheme through their own branch, independent of the
			// element name.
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
		if(_d instanceof DrawingMLImportCTFontReference) {
			DrawingMLImportCTFontReference usedObject = (DrawingMLImportCTFontReference)_d;
			// This overload uses the same branch order and silent fallthrough as the gradient-stop
			// overload. The color choice group is checked first, then each concrete color kind.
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
		if(_d instanceof DrawingMLImportCTGlowEffect) {
			DrawingMLImportCTGlowEffect usedObject = (DrawingMLImportCTGlowEffect)_d;
			// The gradient-stop, font-reference and glow overloads dispatch the same color types
			// in the same order. They stay consistent only if they are edited together.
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
		if(_d instanceof DrawingMLImportCTGradientFillProperties) {
			DrawingMLImportCTGradientFillProperties usedObject = (DrawingMLImportCTGradientFillProperties)_d;
			// Each of the three children goes to its own setter. The parameter is not consulted,
			// so each child type maps to exactly one slot.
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
				usedObject.getImplObject().setTileRect(data.getImplObject());
				return;
			}
		}
	}

	// CT_HslColor
	@Override
	public void mergeProperties(IDrawingMLImportCTHslColor _d, IDrawingMLImportObject _importObject, String _parameter) {
		if(_d instanceof DrawingMLImportCTHslColor) {
			DrawingMLImportCTHslColor usedObject = (DrawingMLImportCTHslColor)_d;
			// Color transforms are gathered through addEGColorTransform, one per call. No other
			// child kind is handled for an HSL color.
			if(_importObject instanceof DrawingMLImportEGColorTransform) {
				DrawingMLImportEGColorTransform data = (DrawingMLImportEGColorTransform)_importObject;
				usedObject.getImplObject().addEGColorTransform(data.getImplObject());
				return;
			}
		}
	}

}
