/*
 * Turns a DrawingML color choice into an MSOColorContext. The public method checks which of six
 * color kinds the choice holds (sRGB, scheme, scRGB, HSL, system, preset), sets the context's
 * input color from it, then passes each of that color's transform elements, in iterator order, to
 * the private dispatcher. The dispatcher matches the transform's element name and calls the
 * matching apply method on the same context, so transforms act one after another on one object.
 * Scheme colors are looked up through the caller's IDrawingMLSchemeColorGetter. A color kind
 * outside the six yields a context with no input color, and a transform name outside the list is
 * skipped.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.awt.Color;
import com.tf.common.awt.HSLColor;
import com.tf.drawing.MSOColor;
import com.tf.drawing.color.operations.GammaCorrection;
import com.tf.drawing.color.operations.RatioColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.PresetColorConvertor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.SystemColorConvertor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAngle;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPositivePercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

import java.util.Iterator;

/**
 * Utility class for drawing theme
 */
public class DrawingMLThemeUtil {

   /**
    * Convert color choice
    * @param eGColorChoice
    * @param schemeColorResolver
    */
   public static MSOColorContext convertEGColorChoice(DrawingMLEGColorChoice eGColorChoice,
           IDrawingMLSchemeColorGetter schemeColorResolver) {
      // A new context is made on each call; if the choice object matches none of the branches
      // below, this untouched context is what gets returned.
      MSOColorContext colorContext = new MSOColorContext();
      if (eGColorChoice.getObject() instanceof DrawingMLCTSRgbColor) {
         DrawingMLCTSRgbColor sRgbColor = (DrawingMLCTSRgbColor)eGColorChoice.getObject();

         // color object swap R and B
         int colorNum = sRgbColor.getVal().getValue().getInteger();
         // Worked example: 0x112233 has 0x11 in the top byte and 0x33 in the low byte, and becomes
         // 0x332211; the middle byte stays put, and any bits above the low 24 are dropped by the
         // masks.
         int newColorNum = ((colorNum & 0xff0000) >> 16) | (colorNum & 0xff00) | ((colorNum & 0xff) << 16);
         
         colorContext.setInputColor(new MSOColor(newColorNum));
         // Transforms are optional, so a null iterator just leaves the input color as the final
         // result; the same check guards every branch below.
         if (sRgbColor.getEGColorTransforms() != null) {
            Iterator<DrawingMLEGColorTransform> it = sRgbColor.getEGColorTransforms();
            while (it.hasNext()) {
               // The dispatcher returns the context it was given, so reassigning keeps one context
               // through the whole chain.
               colorContext = convertEGColorTransforms(it.next(), colorContext);
            }
         }

      } else if (eGColorChoice.getObject() instanceof DrawingMLCTSchemeColor) {
         DrawingMLCTSchemeColor schemeColor = (DrawingMLCTSchemeColor)eGColorChoice.getObject();
         // For phClr no lookup is made and no input color is set here; the transforms below are
         // still applied to the context.
         if (schemeColor.getVal() != DrawingMLSTSchemeColorVal.phClr) {
            // The resolver is dereferenced only on this path, so a null resolver is tolerated
            // unless a non-phClr scheme color appears, where it throws a NullPointerException.
            DrawingMLMSOColor themeColor = schemeColorResolver.getSchemeColor(schemeColor.getVal());
            colorContext.setInputColor(themeColor);
         }
         if (schemeColor.getEGColorTransforms() != null) {
            Iterator<DrawingMLEGColorTransform> it = schemeColor.getEGColorTransforms();
            while (it.hasNext()) {
               colorContext = convertEGColorTransforms(it.next(), colorContext);
            }
         }

      } else if (eGColorChoice.getObject() instanceof DrawingMLCTScRgbColor) {
         DrawingMLCTScRgbColor scRGBColor = (DrawingMLCTScRgbColor)eGColorChoice.getObject();
         // The three scRGB components are read as floats and held in a RatioColor before any
         // conversion.
         RatioColor tempColor = new RatioColor();
         tempColor.setRed(scRGBColor.getR().getFloatValue());
         tempColor.setGreen(scRGBColor.getG().getFloatValue());
         tempColor.setBlue(scRGBColor.getB().getFloatValue());

         // Apply Gamma correction
         RatioColor gammaColor = GammaCorrection.applyGamma(tempColor);

         // The gamma-adjusted RatioColor, not the raw components, becomes the input color.
         colorContext.setInputColor(new MSOColor(gammaColor.toColorObject()));
         if (scRGBColor.getEGColorTransforms() != null) {
            Iterator<DrawingMLEGColorTransform> it = scRGBColor.getEGColorTransforms();
            while (it.hasNext()) {
               colorContext = convertEGColorTransforms(it.next(), colorContext);
            }
         }

      } else if (eGColorChoice.getObject() instanceof DrawingMLCTHslColor) {
         DrawingMLCTHslColor hSLColor = (DrawingMLCTHslColor)eGColorChoice.getObject();
         // Hue comes through an extra getValue() step, while saturation and luminance are read
         // directly as floats.
         float h = hSLColor.getHue().getValue().getFloatValue();
         float s = hSLColor.getSat().getFloatValue();
         float l = hSLColor.getLum().getFloatValue();

         // The first three entries of the returned array are used as the red, green and blue float
         // arguments of the Color constructor.
         float[] ret = HSLColor.HSLtoRGB(h, s, l);
         
         colorContext.setInputColor(new MSOColor(new Color(ret[0], ret[1], ret[2])));
         if (hSLColor.getEGColorTransforms() != null) {
            Iterator<DrawingMLEGColorTransform> it = hSLColor.getEGColorTransforms();
            while (it.hasNext()) {
               colorContext = convertEGColorTransforms(it.next(), colorContext);
            }
         }

      } else if (eGColorChoice.getObject() instanceof DrawingMLCTSystemColor) {
         DrawingMLCTSystemColor systemColor = (DrawingMLCTSystemColor)eGColorChoice.getObject();
         // The system color value is mapped to an int by SystemColorConvertor and wrapped in a
         // Color, then an MSOColor.
         colorContext.setInputColor(new MSOColor(
                 new Color(SystemColorConvertor.convert(systemColor.getVal()))));
         if (systemColor.getEGColorTransforms() != null) {
            Iterator<DrawingMLEGColorTransform> it = systemColor.getEGColorTransforms();
            while (it.hasNext()) {
               colorContext = convertEGColorTransforms(it.next(), colorContext);
            }
         }

      } else if (eGColorChoice.getObject() instanceof DrawingMLCTPresetColor) {
         DrawingMLCTPresetColor presetColor = (DrawingMLCTPresetColor)eGColorChoice.getObject();
         // Same pattern as the system color branch, with PresetColorConvertor doing the mapping.
         colorContext.setInputColor(new MSOColor(
                 new Color(PresetColorConvertor.convert(presetColor.getVal()))));
         if (presetColor.getEGColorTransforms() != null) {
            Iterator<DrawingMLEGColorTransform> it = presetColor.getEGColorTransforms();
            while (it.hasNext()) {
               colorContext = convertEGColorTransforms(it.next(), colorContext);
            }
         }
      }
      // Every branch falls through to here; nothing is thrown for an unrecognised color kind.
      return colorContext;
   }

   /**
    * Convert color transforms
    * @param eGColorTransform
    * @param colorContext
    */
   private static MSOColorContext convertEGColorTransforms(DrawingMLEGColorTransform eGColorTransform, MSOColorContext colorContext) {
      // Names are compared with compareTo == 0, an exact, case-sensitive match, and the first
      // matching branch wins. Each branch casts the payload to the model type it expects for that
      // name, so a payload of another type throws a ClassCastException. A name that matches no
      // branch leaves the context unchanged.
      if (eGColorTransform.getObject().getName().compareTo("tint") == 0) {
         // tint, shade and alpha all read a positive fixed percentage through getVal().getValue().
         colorContext
                 .applyTint(((DrawingMLCTPositiveFixedPercentage)eGColorTransform.getObject().getObject()).getVal()
                         .getValue().getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("shade") == 0) {
         colorContext
                 .applyShade(((DrawingMLCTPositiveFixedPercentage)eGColorTransform.getObject().getObject()).getVal()
                         .getValue().getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("alpha") == 0) {
         colorContext
                 .applyAlphaSet(((DrawingMLCTPositiveFixedPercentage)eGColorTransform.getObject().getObject()).getVal()
                         .getValue().getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("comp") == 0) {
         // comp, inv and gray carry no value and are applied directly.
         colorContext.applyComplement();

      } else if (eGColorTransform.getObject().getName().compareTo("inv") == 0) {
         colorContext.applyInverse();

      } else if (eGColorTransform.getObject().getName().compareTo("gray") == 0) {
         colorContext.applyGrayscale();

      } else if (eGColorTransform.getObject().getName().compareTo("alphaOff") == 0) {
         // alphaOff and alphaMod read a fixed percentage, unlike alpha above, which reads a
         // positive fixed percentage.
         colorContext.applyAlphaOff(((DrawingMLCTFixedPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getValue().getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("alphaMod") == 0) {
         colorContext.applyAlphaMod(((DrawingMLCTFixedPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getValue().getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("hue") == 0) {
         // hue reads a positive fixed angle through getValue(), while hueOff below reads a plain
         // angle straight from getVal().
         colorContext
                 .applyHueSet(((DrawingMLCTPositiveFixedAngle)eGColorTransform.getObject().getObject()).getVal()
                         .getValue().getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("hueOff") == 0) {
         colorContext.applyHueOff(((DrawingMLCTAngle)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("hueMod") == 0) {
         // hueMod reads a positive percentage, unlike the sat, lum, red, green and blue transforms
         // below, which all read a plain percentage straight from getVal().
         colorContext.applyHueMod(((DrawingMLCTPositivePercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getValue().getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("sat") == 0) {
         // From here through blueMod each channel follows one scheme: the plain name sets the
         // value, Off offsets it, Mod scales it, each with its own apply method.
         colorContext.applySatSet(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("satOff") == 0) {
         colorContext.applySatOff(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("satMod") == 0) {
         colorContext.applySatMod(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("lum") == 0) {
         colorContext.applyLumSet(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("lumOff") == 0) {
         colorContext.applyLumOff(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("lumMod") == 0) {
         colorContext.applyLumMod(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("red") == 0) {
         colorContext.applyRedSet(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("redOff") == 0) {
         colorContext.applyRedOff(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("redMod") == 0) {
         colorContext.applyRedMod(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("green") == 0) {
         colorContext.applyGreenSet(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("greenOff") == 0) {
         colorContext.applyGreenOff(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("greenMod") == 0) {
         colorContext.applyGreenMod(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("blue") == 0) {
         colorContext.applyBlueSet(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("blueOff") == 0) {
         colorContext.applyBlueOff(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("blueMod") == 0) {
         colorContext.applyBlueMod(((DrawingMLCTPercentage)eGColorTransform.getObject().getObject()).getVal()
                 .getFloatValue());

      } else if (eGColorTransform.getObject().getName().compareTo("gamma") == 0) {
         // gamma and invGamma, like comp, inv and gray, carry no value and act only on the
         // context's current state.
         colorContext.applyGamma();

      } else if (eGColorTransform.getObject().getName().compareTo("invGamma") == 0) {
         colorContext.applyInvGamma();
      }

      // Returns the same instance that was passed in, which the caller reassigns in its loop.
      return colorContext;
   }
}
