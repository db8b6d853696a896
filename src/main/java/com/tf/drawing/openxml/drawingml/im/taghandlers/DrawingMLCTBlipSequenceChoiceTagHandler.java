/*
 * Builds one blip effect entry from whichever effect element appears first among its children.
 * getNewHandler maps each recognised effect tag to its own effect handler, parents that handler to
 * this one, and then refuses every later tag. notifyElementEnd takes the finished effect object
 * from the child handler and stores it through the matching setter on the choice object. start
 * must run before any child element ends, because notifyElementEnd writes into the choice object
 * that start creates through the factory.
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
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHSLEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTintEffect;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

/**
 * Each instance holds at most one effect, so a caller that meets several effect elements needs a
 * new instance for each of them.
 */
public class DrawingMLCTBlipSequenceChoiceTagHandler
    extends
    DrawingMLElementContainerTagHandler<IDrawingMLImportCTBlipSequenceChoice> {

  /**
   * Set when the first recognised effect tag gets a handler. From then on getNewHandler returns
   * null for every tag, which is what limits this choice to a single effect. Unrecognised tags
   * leave it false.
   */
  private boolean isReadObject = false;

  public DrawingMLCTBlipSequenceChoiceTagHandler(IDrawingMLImportObjectFactory f) {
    super(f);
  }

  @Override
  public DrawingMLTagHandler getNewHandler(String tagName) {
    if (!isReadObject) {
      DrawingMLTagHandler handler = null;
      // compareTo == 0 is an exact, case-sensitive match, so "Blur" or "blur " falls through every
      // branch and gets null without setting the flag. Every branch does the same three steps:
      // create the effect handler with this handler's factory, set this as its parent, and mark
      // the choice as read.
      if (tagName.compareTo("alphaBiLevel") == 0) {
        handler = new DrawingMLCTAlphaBiLevelEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("alphaCeiling") == 0) {
        handler = new DrawingMLCTAlphaCeilingEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("alphaFloor") == 0) {
        handler = new DrawingMLCTAlphaFloorEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("alphaInv") == 0) {
        handler = new DrawingMLCTAlphaInverseEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("alphaMod") == 0) {
        handler = new DrawingMLCTAlphaModulateEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("alphaModFix") == 0) {
        handler = new DrawingMLCTAlphaModulateFixedEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("alphaRepl") == 0) {
        handler = new DrawingMLCTAlphaReplaceEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("biLevel") == 0) {
        handler = new DrawingMLCTBiLevelEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("blur") == 0) {
        handler = new DrawingMLCTBlurEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("clrChange") == 0) {
        handler = new DrawingMLCTColorChangeEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("clrRepl") == 0) {
        handler = new DrawingMLCTColorReplaceEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("duotone") == 0) {
        handler = new DrawingMLCTDuotoneEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("fillOverlay") == 0) {
        handler = new DrawingMLCTFillOverlayEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("grayscl") == 0) {
        handler = new DrawingMLCTGrayscaleEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("hsl") == 0) {
        handler = new DrawingMLCTHSLEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("lum") == 0) {
        handler = new DrawingMLCTLuminanceEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      } else if (tagName.compareTo("tint") == 0) {
        handler = new DrawingMLCTTintEffectTagHandler(getFactory());
        handler.setParent(this);
        isReadObject = true;
      }
      // Null here means the tag is none of the seventeen effect names above, and the caller gets
      // no handler for it.
      return handler;
    }
    return null;
  }

  @Override
  public void notifyElementEnd(String tagName, DrawingMLTagHandler handler) {
    // The tag checks are separate ifs rather than an else-if chain, but the names are distinct, so
    // at most one setter runs per call. Each cast relies on the handler having been created by the
    // matching branch of getNewHandler; a handler of another type under one of these tag names
    // would fail the cast.
    if (tagName.compareTo("alphaBiLevel") == 0) {
      object.setAlphaBiLevel((IDrawingMLImportCTAlphaBiLevelEffect) handler.getObject());
    }
    if (tagName.compareTo("alphaCeiling") == 0) {
      object.setAlphaCeiling((IDrawingMLImportCTAlphaCeilingEffect) handler.getObject());
    }
    if (tagName.compareTo("alphaFloor") == 0) {
      object.setAlphaFloor((IDrawingMLImportCTAlphaFloorEffect) handler.getObject());
    }
    if (tagName.compareTo("alphaInv") == 0) {
      object.setAlphaInv((IDrawingMLImportCTAlphaInverseEffect) handler.getObject());
    }
    if (tagName.compareTo("alphaMod") == 0) {
      object.setAlphaMod((IDrawingMLImportCTAlphaModulateEffect) handler.getObject());
    }
    if (tagName.compareTo("alphaModFix") == 0) {
      object.setAlphaModFix((IDrawingMLImportCTAlphaModulateFixedEffect) handler.getObject());
    }
    if (tagName.compareTo("alphaRepl") == 0) {
      object.setAlphaRepl((IDrawingMLImportCTAlphaReplaceEffect) handler.getObject());
    }
    if (tagName.compareTo("biLevel") == 0) {
      object.setBiLevel((IDrawingMLImportCTBiLevelEffect) handler.getObject());
    }
    if (tagName.compareTo("blur") == 0) {
      object.setBlur((IDrawingMLImportCTBlurEffect) handler.getObject());
    }
    if (tagName.compareTo("clrChange") == 0) {
      object.setClrChange((IDrawingMLImportCTColorChangeEffect) handler.getObject());
    }
    if (tagName.compareTo("clrRepl") == 0) {
      object.setClrRepl((IDrawingMLImportCTColorReplaceEffect) handler.getObject());
    }
    if (tagName.compareTo("duotone") == 0) {
      object.setDuotone((IDrawingMLImportCTDuotoneEffect) handler.getObject());
    }
    if (tagName.compareTo("fillOverlay") == 0) {
      object.setFillOverlay((IDrawingMLImportCTFillOverlayEffect) handler.getObject());
    }
    if (tagName.compareTo("grayscl") == 0) {
      object.setGrayscl((IDrawingMLImportCTGrayscaleEffect) handler.getObject());
    }
    if (tagName.compareTo("hsl") == 0) {
      object.setHsl((IDrawingMLImportCTHSLEffect) handler.getObject());
    }
    if (tagName.compareTo("lum") == 0) {
      object.setLum((IDrawingMLImportCTLuminanceEffect) handler.getObject());
    }
    if (tagName.compareTo("tint") == 0) {
      object.setTint((IDrawingMLImportCTTintEffect) handler.getObject());
    }

    // The base container call runs after the setter, so it sees the choice object already holding
    // the effect. For tags outside the list, no setter runs and only this base call happens.
    super.notifyElementEnd(tagName, handler);
  }

  @Override
  public void start(String tagName, Attributes atts) {
    // This method reads no attributes itself, so the null attributes passed in by the blip handler
    // are not touched here.
    super.start(tagName, atts);
    // Replaces any earlier object. isReadObject is not reset here, so an instance that is started
    // again still refuses new effect tags.
    object = getFactory().createCTBlipSequenceChoice();
  }
}
