/*
 * Builds one effect-group model object during a SAX-style import by working as a tag handler.
 * start asks the shared factory for an empty IDrawingMLImportEGEffect. getNewHandler picks a
 * dedicated child handler for the first recognised child element name, built with the same factory
 * and given this handler as parent. notifyElementEnd then takes that child's finished object and
 * stores it through the setter paired with the same name. A private flag lets each instance accept
 * just one recognised child for its whole lifetime.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaCeilingEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaFloorEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaOutsetEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlendEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHSLEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeOffsetEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSoftEdgesEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTintEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransformEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffect;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

/**
 * The same 30 element names appear in getNewHandler and in notifyElementEnd, and the two lists
 * must stay in step. A name missing from getNewHandler never gets a child handler. A name missing
 * from notifyElementEnd has its parsed object left unstored on this object by this class.
 */
public class DrawingMLEGEffectTagHandler extends
		DrawingMLElementContainerTagHandler<IDrawingMLImportEGEffect> {
	/**
	 * Becomes true once any recognised child name gets a handler. Because the field is private and
	 * this class never sets it back to false, every later child element gets null from
	 * getNewHandler, whether its name is recognised or not. Example: for children blur then glow,
	 * blur gets a blur handler and glow gets null.
	 */
	private boolean isReadObject = false;
	
	/**
	 * The factory goes to the superclass and is fetched back through getFactory, both to create
	 * this handler's own object in start and to construct every child handler.
	 */
	public DrawingMLEGEffectTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	/**
	 * Returns a new, parent-linked child handler for a recognised name. It returns null when the
	 * name is unknown or a child has already been accepted.
	 */
	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {
		DrawingMLTagHandler nextHandler = null;
		
		// Only the first recognised child is read. Unknown names seen before it return null
		// without setting the flag, so a recognised name that comes later can still be accepted.
		if (this.isReadObject == false) {
			
			// Names are matched exactly and case-sensitively through compareTo, so a prefixed or
			// differently cased name falls through to null. A null tagName would throw
			// NullPointerException here.
			if (tagName.compareTo("cont") == 0) {
				DrawingMLCTEffectContainerTagHandler handler = new DrawingMLCTEffectContainerTagHandler(this.getFactory());
				// Every branch repeats the same four steps: create the handler with the shared
				// factory, set its parent, cast it to DrawingMLTagHandler and set the flag. A new
				// branch needs all four plus a matching block in notifyElementEnd.
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				// The flag is set inside each matching branch rather than before the chain, which
				// keeps unrecognised names from using up the single allowed child.
				this.isReadObject = true;
			}
			else if (tagName.compareTo("effect") == 0) {
				// An effect child is handled like any other member of the group, so a document
				// holding both effect and cont keeps only whichever comes first.
				DrawingMLCTEffectReferenceTagHandler handler = new DrawingMLCTEffectReferenceTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("alphaBiLevel") == 0) {
				DrawingMLCTAlphaBiLevelEffectTagHandler handler = new DrawingMLCTAlphaBiLevelEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("alphaCeiling") == 0) {
				DrawingMLCTAlphaCeilingEffectTagHandler handler = new DrawingMLCTAlphaCeilingEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("alphaFloor") == 0) {
				DrawingMLCTAlphaFloorEffectTagHandler handler = new DrawingMLCTAlphaFloorEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("alphaInv") == 0) {
				DrawingMLCTAlphaInverseEffectTagHandler handler = new DrawingMLCTAlphaInverseEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("alphaMod") == 0) {
				// alphaMod and alphaModFix are separate exact matches, so the shorter name does
				// not also catch the longer one, and each maps to its own handler type.
				DrawingMLCTAlphaModulateEffectTagHandler handler = new DrawingMLCTAlphaModulateEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("alphaModFix") == 0) {
				// Example: a child named alphaModFix skips the alphaMod branch above, because
				// compareTo of the two strings is not zero, and lands here.
				DrawingMLCTAlphaModulateFixedEffectTagHandler handler = new DrawingMLCTAlphaModulateFixedEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("alphaOutset") == 0) {
				DrawingMLCTAlphaOutsetEffectTagHandler handler = new DrawingMLCTAlphaOutsetEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("alphaRepl") == 0) {
				DrawingMLCTAlphaReplaceEffectTagHandler handler = new DrawingMLCTAlphaReplaceEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("biLevel") == 0) {
				DrawingMLCTBiLevelEffectTagHandler handler = new DrawingMLCTBiLevelEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("blend") == 0) {
				DrawingMLCTBlendEffectTagHandler handler = new DrawingMLCTBlendEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("blur") == 0) {
				DrawingMLCTBlurEffectTagHandler handler = new DrawingMLCTBlurEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("clrChange") == 0) {
				DrawingMLCTColorChangeEffectTagHandler handler = new DrawingMLCTColorChangeEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("clrRepl") == 0) {
				DrawingMLCTColorReplaceEffectTagHandler handler = new DrawingMLCTColorReplaceEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("duotone") == 0) {
				DrawingMLCTDuotoneEffectTagHandler handler = new DrawingMLCTDuotoneEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("fill") == 0) {
				// fill and fillOverlay likewise differ only by suffix and are kept apart by exact
				// comparison.
				DrawingMLCTFillEffectTagHandler handler = new DrawingMLCTFillEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("fillOverlay") == 0) {
				DrawingMLCTFillOverlayEffectTagHandler handler = new DrawingMLCTFillOverlayEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("glow") == 0) {
				DrawingMLCTGlowEffectTagHandler handler = new DrawingMLCTGlowEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("grayscl") == 0) {
				DrawingMLCTGrayscaleEffectTagHandler handler = new DrawingMLCTGrayscaleEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("hsl") == 0) {
				DrawingMLCTHSLEffectTagHandler handler = new DrawingMLCTHSLEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("innerShdw") == 0) {
				DrawingMLCTInnerShadowEffectTagHandler handler = new DrawingMLCTInnerShadowEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("lum") == 0) {
				DrawingMLCTLuminanceEffectTagHandler handler = new DrawingMLCTLuminanceEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("outerShdw") == 0) {
				DrawingMLCTOuterShadowEffectTagHandler handler = new DrawingMLCTOuterShadowEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("prstShdw") == 0) {
				DrawingMLCTPresetShadowEffectTagHandler handler = new DrawingMLCTPresetShadowEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("reflection") == 0) {
				DrawingMLCTReflectionEffectTagHandler handler = new DrawingMLCTReflectionEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("relOff") == 0) {
				DrawingMLCTRelativeOffsetEffectTagHandler handler = new DrawingMLCTRelativeOffsetEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("softEdge") == 0) {
				DrawingMLCTSoftEdgesEffectTagHandler handler = new DrawingMLCTSoftEdgesEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("tint") == 0) {
				DrawingMLCTTintEffectTagHandler handler = new DrawingMLCTTintEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("xfrm") == 0) {
				DrawingMLCTTransformEffectTagHandler handler = new DrawingMLCTTransformEffectTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
		}
		
		// null covers both an unrecognised name and any child that arrives after the first
		// accepted one.
		return nextHandler;
	}
	
	/**
	 * namespace is compared against the same element names used in getNewHandler, and its value
	 * alone decides which setter receives handler.getObject().
	 */
	@Override
	public void notifyElementEnd(
			String namespace, DrawingMLTagHandler handler) {
		// These are independent ifs rather than else-ifs, but since all 30 names differ, at most
		// one setter runs per call. An unmatched name runs none and goes straight to the
		// superclass call.
		if (namespace.compareTo("cont") ==0) {
			// this.object is the instance made in start, so start must have run before any child
			// ends, or this line throws NullPointerException. The cast relies on the handler type
			// that getNewHandler paired with cont. Another type would raise ClassCastException.
			this.object.setCont((IDrawingMLImportCTEffectContainer)handler.getObject());
		}
		
		if (namespace.compareTo("effect") ==0) {
			// A null result from handler.getObject() passes through the cast unchanged and is
			// stored as null.
			this.object.setEffect((IDrawingMLImportCTEffectReference)handler.getObject());
		}
		
		if (namespace.compareTo("alphaBiLevel") ==0) {
			this.object.setAlphaBiLevel((IDrawingMLImportCTAlphaBiLevelEffect)handler.getObject());
		}
		
		if (namespace.compareTo("alphaCeiling") ==0) {
			this.object.setAlphaCeiling((IDrawingMLImportCTAlphaCeilingEffect)handler.getObject());
		}
		
		if (namespace.compareTo("alphaFloor") ==0) {
			this.object.setAlphaFloor((IDrawingMLImportCTAlphaFloorEffect)handler.getObject());
		}
		
		if (namespace.compareTo("alphaInv") ==0) {
			this.object.setAlphaInv((IDrawingMLImportCTAlphaInverseEffect)handler.getObject());
		}
		
		if (namespace.compareTo("alphaMod") ==0) {
			this.object.setAlphaMod((IDrawingMLImportCTAlphaModulateEffect)handler.getObject());
		}
		
		if (namespace.compareTo("alphaModFix") ==0) {
			this.object.setAlphaModFix((IDrawingMLImportCTAlphaModulateFixedEffect)handler.getObject());
		}
		
		if (namespace.compareTo("alphaOutset") ==0) {
			this.object.setAlphaOutset((IDrawingMLImportCTAlphaOutsetEffect)handler.getObject());
		}
		
		if (namespace.compareTo("alphaRepl") ==0) {
			this.object.setAlphaRepl((IDrawingMLImportCTAlphaReplaceEffect)handler.getObject());
		}
		
		if (namespace.compareTo("biLevel") ==0) {
			// Same pattern for every remaining name: the cast type here must match the object type
			// the child handler created in getNewHandler produces.
			this.object.setBiLevel((IDrawingMLImportCTBiLevelEffect)handler.getObject());
		}
		
		if (namespace.compareTo("blend") ==0) {
			this.object.setBlend((IDrawingMLImportCTBlendEffect)handler.getObject());
		}
		
		if (namespace.compareTo("blur") ==0) {
			this.object.setBlur((IDrawingMLImportCTBlurEffect)handler.getObject());
		}
		
		if (namespace.compareTo("clrChange") ==0) {
			this.object.setClrChange((IDrawingMLImportCTColorChangeEffect)handler.getObject());
		}
		
		if (namespace.compareTo("clrRepl") ==0) {
			this.object.setClrRepl((IDrawingMLImportCTColorReplaceEffect)handler.getObject());
		}
		
		if (namespace.compareTo("duotone") ==0) {
			this.object.setDuotone((IDrawingMLImportCTDuotoneEffect)handler.getObject());
		}
		
		if (namespace.compareTo("fill") ==0) {
			this.object.setFill((IDrawingMLImportCTFillEffect)handler.getObject());
		}
		
		if (namespace.compareTo("fillOverlay") ==0) {
			this.object.setFillOverlay((IDrawingMLImportCTFillOverlayEffect)handler.getObject());
		}
		
		if (namespace.compareTo("glow") ==0) {
			this.object.setGlow((IDrawingMLImportCTGlowEffect)handler.getObject());
		}
		
		if (namespace.compareTo("grayscl") ==0) {
			this.object.setGrayscl((IDrawingMLImportCTGrayscaleEffect)handler.getObject());
		}
		
		if (namespace.compareTo("hsl") ==0) {
			this.object.setHsl((IDrawingMLImportCTHSLEffect)handler.getObject());
		}
		
		if (namespace.compareTo("innerShdw") ==0) {
			this.object.setInnerShdw((IDrawingMLImportCTInnerShadowEffect)handler.getObject());
		}
		
		if (namespace.compareTo("lum") ==0) {
			this.object.setLum((IDrawingMLImportCTLuminanceEffect)handler.getObject());
		}
		
		if (namespace.compareTo("outerShdw") ==0) {
			this.object.setOuterShdw((IDrawingMLImportCTOuterShadowEffect)handler.getObject());
		}
		
		if (namespace.compareTo("prstShdw") ==0) {
			this.object.setPrstShdw((IDrawingMLImportCTPresetShadowEffect)handler.getObject());
		}
		
		if (namespace.compareTo("reflection") ==0) {
			// reflection, like the other shadow and glow entries around it, stores at most one
			// value, because only one child is ever accepted per instance.
			this.object.setReflection((IDrawingMLImportCTReflectionEffect)handler.getObject());
		}
		
		if (namespace.compareTo("relOff") ==0) {
			this.object.setRelOff((IDrawingMLImportCTRelativeOffsetEffect)handler.getObject());
		}
		
		if (namespace.compareTo("softEdge") ==0) {
			this.object.setSoftEdge((IDrawingMLImportCTSoftEdgesEffect)handler.getObject());
		}
		
		if (namespace.compareTo("tint") ==0) {
			this.object.setTint((IDrawingMLImportCTTintEffect)handler.getObject());
		}
		
		if (namespace.compareTo("xfrm") ==0) {
			// xfrm is the last of the 30 names. Any name added to getNewHandler needs a block like
			// this one before the superclass call.
			this.object.setXfrm((IDrawingMLImportCTTransformEffect)handler.getObject());
		}
		
		// The superclass is notified after the setter has run, so by the time base-class handling
		// sees this end event, the child's object is already stored on this.object.
		super.notifyElementEnd(namespace,handler);
	}

	@Override
	public void start(String tagName, Attributes srcAttr) {
		// super.start gets the element name and attributes first. This class itself reads no
		// attributes for the effect group.
		super.start(tagName, srcAttr);
		// Each start call creates a new object and replaces any earlier one, but it does not touch
		// isReadObject. A second start on the same instance therefore still refuses new children
		// if one was accepted before.
		this.object = this.getFactory().createEGEffect();
	}
}
