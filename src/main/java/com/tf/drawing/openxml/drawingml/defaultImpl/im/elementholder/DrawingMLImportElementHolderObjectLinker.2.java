package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaBiLevelEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaCeilingEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaFloorEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBiLevelEffect;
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
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTConnectionSite;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGrayscaleEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHSLEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSphereCoords;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTintEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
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

/**
 * Links imported DrawingML child objects into their parent element holders.
 * 
 */
public class DrawingMLImportElementHolderObjectLinker implements IDrawingMLImportObjectLinker {

	/**
	 * Attaches one imported effect child to a blip sequence choice. Each child type maps to
	 * exactly one setter, and fieldName is not consulted, so the child's class alone decides where
	 * it goes.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTBlipSequenceChoice im, IDrawingMLImportObject importObject, String fieldName) {

		// The cast below needs the concrete default class, so other implementations of the
		// interface are silently skipped. A null holder also returns here, because instanceof is
		// false for null.
		if (im instanceof DrawingMLImportCTBlipSequenceChoice == false) {
			return;
		}

		DrawingMLImportCTBlipSequenceChoice object = (DrawingMLImportCTBlipSequenceChoice) im;

		// Only the first matching branch runs. A child of any type not listed falls through every
		// test and is dropped without an error.
		if (importObject instanceof DrawingMLImportCTAlphaBiLevelEffect) {
			
			DrawingMLImportCTAlphaBiLevelEffect child = (DrawingMLImportCTAlphaBiLevelEffect) importObject;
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
			object.getImplObject().setClrRepl(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTDuotoneEffect) {
			
			DrawingMLImportCTDuotoneEffect child = (DrawingMLImportCTDuotoneEffect) importObject;
			object.getImplObject().setDuotone(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTFillOverlayEffect) {
			
			DrawingMLImportCTFillOverlayEffect child = (DrawingMLImportCTFillOverlayEffect) importObject;
			object.getImplObject().setFillOverlay(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTGrayscaleEffect) {
			
			DrawingMLImportCTGrayscaleEffect child = (DrawingMLImportCTGrayscaleEffect) importObject;
			object.getImplObject().setGrayscl(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTHSLEffect) {
			
			DrawingMLImportCTHSLEffect child = (DrawingMLImportCTHSLEffect) importObject;
			object.getImplObject().setHsl(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTLuminanceEffect) {
			
			DrawingMLImportCTLuminanceEffect child = (DrawingMLImportCTLuminanceEffect) importObject;
			object.getImplObject().setLum(child.getImplObject());
		
		} else if (importObject instanceof DrawingMLImportCTTintEffect) {
			
			DrawingMLImportCTTintEffect child = (DrawingMLImportCTTintEffect) importObject;
			object.getImplObject().setTint(child.getImplObject());
		
		}
	}

	/**
	 * Links a sphere-coordinates child as the camera rotation. fieldName is ignored and every
	 * other child type is dropped.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTCamera im, IDrawingMLImportObject importObject, String fieldName) {

		// A holder that is not the default camera class, or is null, leaves the child unlinked.
		if (im instanceof DrawingMLImportCTCamera == false) {
			return;
		}

		DrawingMLImportCTCamera object = (DrawingMLImportCTCamera) im;

		if (importObject instanceof DrawingMLImportCTSphereCoords) {
			
			DrawingMLImportCTSphereCoords child = (DrawingMLImportCTSphereCoords) importObject;
			object.getImplObject().setRot(child.getImplObject());
		
		}
	}

	/**
	 * Links a color child into a generic color holder. The color-choice group is tested before the
	 * concrete color kinds, so a child that matched both would only reach setEGColorChoice.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTColor im, IDrawingMLImportObject importObject, String fieldName) {

		if (im instanceof DrawingMLImportCTColor == false) {
			return;
		}

		DrawingMLImportCTColor object = (DrawingMLImportCTColor) im;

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
	 * Both slots of a color change take the same child type, so fieldName alone decides which one
	 * receives it. fieldName must be non-null whenever the child is a DrawingMLImportCTColor, or
	 * compareTo throws a NullPointerException.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTColorChangeEffect im, IDrawingMLImportObject importObject, String fieldName) {

		if (im instanceof DrawingMLImportCTColorChangeEffect == false) {
			return;
		}

		DrawingMLImportCTColorChangeEffect object = (DrawingMLImportCTColorChangeEffect) im;

		if (importObject instanceof DrawingMLImportCTColor) {
			
			DrawingMLImportCTColor child = (DrawingMLImportCTColor) importObject;
			// The match is exact and case-sensitive. A name other than "clrFrom" or "clrTo" drops
			// the color without any error.
			if (fieldName.compareTo("clrFrom") == 0) {
				object.getImplObject().setClrFrom(child.getImplObject());
				return;
			} else if(fieldName.compareTo("clrTo") == 0) {
				object.getImplObject().setClrTo(child.getImplObject());
				return;
			}
		
		}
	}

	/**
	 * A color mapping accepts only an extension list here, and fieldName is not used.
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
	 * Accepts the same set of color children as the generic color holder and tests them in the
	 * same order. A child that matches none of them is ignored.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTColorReplaceEffect im, IDrawingMLImportObject importObject, String fieldName) {

		if (im instanceof DrawingMLImportCTColorReplaceEffect == false) {
			return;
		}

		DrawingMLImportCTColorReplaceEffect object = (DrawingMLImportCTColorReplaceEffect) im;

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
	 * The twelve scheme slots all take DrawingMLImportCTColor, so the target slot comes only from
	 * fieldName. An extension list is told apart by its type instead.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTColorScheme im, IDrawingMLImportObject importObject, String fieldName) {

		if (im instanceof DrawingMLImportCTColorScheme == false) {
			return;
		}

		DrawingMLImportCTColorScheme object = (DrawingMLImportCTColorScheme) im;

		// When the child is a color, fieldName must be non-null, because compareTo would throw a
		// NullPointerException otherwise. A name outside the twelve listed is dropped without an
		// error.
		if (importObject instanceof DrawingMLImportCTColor) {
			
			DrawingMLImportCTColor child = (DrawingMLImportCTColor) importObject;
			// Names are compared exactly, including case. For example, "Accent1" or "folhlink"
			// would match no branch.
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
				return;
			} 
		
		} else if (importObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
			
			// fieldName plays no part in this branch, so the extension list is attached whatever
			// name comes with it.
			DrawingMLImportCTOfficeArtExtensionList child = (DrawingMLImportCTOfficeArtExtensionList) importObject;
			object.getImplObject().setExtLst(child.getImplObject());
		
		}
	}

	/**
	 * A scheme-and-mapping holder takes a color scheme and a color mapping as separate children,
	 * each placed by its type. fieldName is not used.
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
	 * This is the only link in this class that adds rather than sets. Each scheme-and-mapping
	 * child passed in becomes a further entry instead of filling a single slot.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTColorSchemeList im, IDrawingMLImportObject importObject, String fieldName) {

		if (im instanceof DrawingMLImportCTColorSchemeList == false) {
			return;
		}

		DrawingMLImportCTColorSchemeList object = (DrawingMLImportCTColorSchemeList) im;

		if (importObject instanceof DrawingMLImportCTColorSchemeAndMapping) {
			
			DrawingMLImportCTColorSchemeAndMapping child = (DrawingMLImportCTColorSchemeAndMapping) importObject;
			// Calling this again with the same child goes through addExtraClrScheme again. No
			// check here prevents the same child from being added twice.
			object.getImplObject().addExtraClrScheme(child.getImplObject());
		
		}
	}

	/**
	 * Links an adjustable 2D point as the connection-site position. Any other child type is
	 * ignored, and fieldName is not used.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTConnectionSite im, IDrawingMLImportObject importObject, String fieldName) {

		if (im instanceof DrawingMLImportCTConnectionSite == false) {
			return;
		}

		DrawingMLImportCTConnectionSite object = (DrawingMLImportCTConnectionSite) im;

		if (importObject instanceof DrawingMLImportCTAdjPoint2D) {
			
			DrawingMLImportCTAdjPoint2D child = (DrawingMLImportCTAdjPoint2D) importObject;
			object.getImplObject().setPos(child.getImplObject());
		
		}
	}

}
