/*
 * Turns a DrawingML theme (color scheme, style matrix and font scheme) into the drawing layer's
 * fill, line, shadow, color and font values. The three theme parts and a scheme color getter are
 * stored through setters, and each lookup reads only what has been set, returning null when its
 * part is missing. Indexed style lookups walk the matching style list's iterator to the requested
 * entry and copy its optional attributes into a new context object, mapping enumerated values to
 * integer codes. Every color choice, including those inside fills, lines and shadows, is resolved
 * through DrawingMLThemeUtil with the stored scheme color getter, so that getter should be set
 * before any lookup that meets a color.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.GradientColorElement;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShadowFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.FontType;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEffectList;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEffectStyleItem;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFontScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineJoinBevel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineJoinMiterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineJoinRound;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTRelativeRect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTStyleMatrix;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineJoinProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGShadeProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCompoundLine;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineCap;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndLength;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndWidth;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPathShadeType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetLineDashVal;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds no derived state: every getter reads the stored theme parts afresh and builds a new
 * context object on each call, so replacing a part through its setter affects the next lookup.
 */
public class DrawingMLThemeCore implements IDrawingMLThemeCore {
  /**
   * Passed to DrawingMLThemeUtil for every color conversion and called directly by
   * getSchemeColor(DrawingMLSTSchemeColorVal), which needs it to be non-null.
   */
  protected IDrawingMLSchemeColorGetter schemeColorGetter = null;
  
  /**
   * Each of these three parts stays null until its setter runs, and the getters that read it
   * return null while it is.
   */
  private DrawingMLCTColorScheme clrScheme = null;
  private DrawingMLCTStyleMatrix fmtScheme = null;
  private DrawingMLCTFontScheme fontScheme = null;
  
  /**
   * Creates an empty core; all theme data arrives afterwards through the setters.
   */
  public DrawingMLThemeCore() {
    
  }

  public void setClrScheme(DrawingMLCTColorScheme clrScheme) {
    this.clrScheme = clrScheme;
  }

  public void setFmtScheme(DrawingMLCTStyleMatrix fmtScheme) {
    this.fmtScheme = fmtScheme;
  }

  public void setFontScheme(DrawingMLCTFontScheme fontScheme) {
    this.fontScheme = fontScheme;
  }

  public void setSchemeColorGetter(IDrawingMLSchemeColorGetter schemeColorGetter) {
    this.schemeColorGetter = schemeColorGetter;
  }
  
  /**
   * Background fill indices are offset by 1000, so idx must be at least 1001 for the loop to read
   * an entry: idx 1002 runs the loop for i = 1000 and 1001 and converts the second list entry.
   */
  public FillFormatContext getBgFillStyle(int idx) {
    if (this.fmtScheme != null && this.fmtScheme.getBgFillStyleLst() != null) {
      Iterator<DrawingMLEGFillProperties> egFillsPropertiesIter = this.fmtScheme.getBgFillStyleLst().getEGFillPropertiess();
      FillFormatContext fillFormatContext = new FillFormatContext();
      DrawingMLEGFillProperties egFillProperties = null;
      
      // background fill style indices start at 1001
      for (int i = 1000; i < idx; ++i) {
        // When the iterator runs out, the previously read entry is kept, so an index past the end
        // resolves to the last entry: with three entries, idx 1005 yields the third.
        egFillProperties = (egFillsPropertiesIter.hasNext()) ? egFillsPropertiesIter.next() : egFillProperties;
      }
      
      // A new FillFormatContext is filled and returned on each call, so callers may change it
      // without affecting later lookups.
      return this.convertEGFillProperties(egFillProperties, fillFormatContext);
    }
    
    return null;
  }
  
  /**
   * Reads the effect style at 1-based position idx (idx 2 means the second entry), and returns a
   * shadow context only when that entry holds an effect list with an outer shadow; every other
   * shape of entry gives null.
   */
  public ShadowFormatContext getEffectStyle(int idx) {
    if (this.fmtScheme == null) return null;
    if (this.fmtScheme.getEffectStyleLst() == null) return null;
    
    Iterator<DrawingMLCTEffectStyleItem> effectStylesIter = this.fmtScheme.getEffectStyleLst().getEffectStyles();
    ShadowFormatContext shadowFormatContext = new ShadowFormatContext();
    DrawingMLCTEffectStyleItem effectStyleItem = null;
    
    for (int i = 0; i < idx; ++i) {
      // Past the end of the list the last entry read is kept, so an oversized idx selects the
      // final effect style; idx must be at least 1 so that an entry is read.
      effectStyleItem = (effectStylesIter.hasNext()) ? effectStylesIter.next() : effectStyleItem;
    }
    
    // Only the effect-list form of the effect properties is read; any other object in that choice
    // makes the method return null.
    if (effectStyleItem.getEGEffectProperties() != null && effectStyleItem.getEGEffectProperties().getObject() instanceof DrawingMLCTEffectList) {
      DrawingMLCTEffectList effectList = (DrawingMLCTEffectList)effectStyleItem.getEGEffectProperties().getObject();
      
      if (effectList.getOuterShdw() != null) {
        DrawingMLCTOuterShadowEffect outerShadow = effectList.getOuterShdw();
        
        if (outerShadow.getEGColorChoice() != null) {
          MSOColorContext colorContext = this.convertEGColorChoice(outerShadow.getEGColorChoice());
          
          shadowFormatContext.setDrawingMLMSOColor(colorContext.getResultMSOColor());
          // The resolved alpha is on a 0 to 255 scale and the context takes 0.0 to 1.0, so a
          // result alpha of 128 becomes about 0.502.
          shadowFormatContext.setAlpha((double)colorContext.getResultAlpha() / 255.0);
        }
        
        // Each outer shadow attribute is copied only when present, leaving the context's own
        // default otherwise; angles are passed in degrees through getValueInDegree.
        if (outerShadow.getAlgn() != null) shadowFormatContext.setAlign(outerShadow.getAlgn().toString());
        if (outerShadow.getDir() != null) shadowFormatContext.setDirection(outerShadow.getDir().getValue().getValueInDegree());
        if (outerShadow.getDist() != null) shadowFormatContext.setDistance(outerShadow.getDist().getValue());
        if (outerShadow.getKx() != null) shadowFormatContext.setHorizonalSkew(outerShadow.getKx().getValue().getValueInDegree());
        if (outerShadow.getKy() != null) shadowFormatContext.setVerticalSkew(outerShadow.getKy().getValue().getValueInDegree());
        if (outerShadow.getSx() != null) shadowFormatContext.setScaleX(outerShadow.getSx().getFloatValue());
        if (outerShadow.getSy() != null) shadowFormatContext.setScaleY(outerShadow.getSy().getFloatValue());
      }
      else {
        return null;
      }
    }
    else {
      return null;
    }
    
    return shadowFormatContext;
  }

  /**
   * Same walk as the background list but 1-based without an offset: idx 1 converts the first fill
   * style, and an index beyond the list reuses the last entry.
   */
  public FillFormatContext getFillStyle(int idx) {
    if (this.fmtScheme != null && this.fmtScheme.getFillStyleLst() != null) {
      Iterator<DrawingMLEGFillProperties> egFillsPropertiesIter = this.fmtScheme.getFillStyleLst().getEGFillPropertiess();
      FillFormatContext fillFormatContext = new FillFormatContext();
      DrawingMLEGFillProperties egFillProperties = null;
      
      for (int i = 0; i < idx; ++i) {
        egFillProperties = (egFillsPropertiesIter.hasNext()) ? egFillsPropertiesIter.next() : egFillProperties;
      }
      
      return this.convertEGFillProperties(egFillProperties, fillFormatContext);
    }
    
    return null;
  }

  /**
   * Picks the major or minor font of the scheme according to fontType, then its complex-script,
   * East Asian or Latin slot, and returns that slot's typeface value; a fontType outside these six
   * gives null.
   */
  public String getFontTypeface(FontType fontType, String script) {
    if (this.fontScheme == null) return null;
    
    if (fontType == FontType.MAJOR_COMPLEX_SCRIPT) return this.fontScheme.getMajorFont().getCs().getTypeface().getValue();
    if (fontType == FontType.MAJOR_EAST_ASIAN) return this.fontScheme.getMajorFont().getEa().getTypeface().getValue();
    if (fontType == FontType.MAJOR_LATIN) return this.fontScheme.getMajorFont().getLatin().getTypeface().getValue();
    if (fontType == FontType.MINOR_COMPLEX_SCRIPT) return this.fontScheme.getMinorFont().getCs().getTypeface().getValue();
    if (fontType == FontType.MINOR_EAST_ASIAN) return this.fontScheme.getMinorFont().getEa().getTypeface().getValue();
    if (fontType == FontType.MINOR_LATIN) return this.fontScheme.getMinorFont().getLatin().getTypeface().getValue();
    
    return null;
  }

  /**
   * Returns the line style at 1-based position idx, clamped to the last entry as in the fill
   * lookups; each line attribute is translated only when present, so absent attributes keep the
   * context's defaults.
   */
  public LineFormatContext getLineStyle(int idx) {
    if (this.fmtScheme == null) return null;
    if (this.fmtScheme.getLnStyleLst() == null) return null;
    
    Iterator<DrawingMLCTLineProperties> lnPropertiesIter = this.fmtScheme.getLnStyleLst().getLns();
    LineFormatContext lineFormatContext = new LineFormatContext();
    DrawingMLCTLineProperties lnProperties = null;
    
    for (int i = 0; i < idx; ++i) {
      lnProperties = (lnPropertiesIter.hasNext()) ? lnPropertiesIter.next() : lnProperties;
    }
    
    // Compound values not matched below leave the compound style as the context had it.
    if (lnProperties.getCmpd() != null) {
      DrawingMLSTCompoundLine cmpd = lnProperties.getCmpd();
      
      if (cmpd == DrawingMLSTCompoundLine.sng) lineFormatContext.setCompoundStyle(0);
      else if (cmpd == DrawingMLSTCompoundLine.dbl) lineFormatContext.setCompoundStyle(1);
      else if (cmpd == DrawingMLSTCompoundLine.thickThin) lineFormatContext.setCompoundStyle(2);
      else if (cmpd == DrawingMLSTCompoundLine.thinThick) lineFormatContext.setCompoundStyle(3);
      else if (cmpd == DrawingMLSTCompoundLine.tri) lineFormatContext.setCompoundStyle(4);
    }
    
    if (lnProperties.getCap() != null) {
      DrawingMLSTLineCap cap = lnProperties.getCap();

      // The cap codes follow the order flat, round, square as 2, 0, 1, which differs from the
      // declaration order of the cases; keep this mapping consistent with whatever reads the end
      // cap style.
      if (cap == DrawingMLSTLineCap.flat) lineFormatContext.setEndCapStyle(2);
      else if (cap == DrawingMLSTLineCap.rnd) lineFormatContext.setEndCapStyle(0);
      else if (cap == DrawingMLSTLineCap.sq) lineFormatContext.setEndCapStyle(1);
    }
    
    if (lnProperties.getW() != null) {
      // EMU to points
      lineFormatContext.setWidth(lnProperties.getW().getValue().getValue().intValue()/12700.0);
    }
    
    // The head-end and tail-end blocks use identical width, type and length codes, so a change to
    // one mapping should be made in both.
    if (lnProperties.getHeadEnd() != null) {
      DrawingMLCTLineEndProperties lineEndProperties = lnProperties.getHeadEnd();
      
      if (lineEndProperties.getW() != null) {
        DrawingMLSTLineEndWidth width = lineEndProperties.getW();
        
        if (width == DrawingMLSTLineEndWidth.lg) lineFormatContext.setHeadEndWidth(2);
        else if (width == DrawingMLSTLineEndWidth.med) lineFormatContext.setHeadEndWidth(1);
        else if (width == DrawingMLSTLineEndWidth.sm) lineFormatContext.setHeadEndWidth(0);
      }
      
      if (lineEndProperties.getType() != null) {
        DrawingMLSTLineEndType type = lineEndProperties.getType();
        
        // Unmatched end types leave the head end type unchanged.
        if (type == DrawingMLSTLineEndType.arrow) lineFormatContext.setHeadEndType(5);
        else if (type == DrawingMLSTLineEndType.diamond) lineFormatContext.setHeadEndType(3);
        else if (type == DrawingMLSTLineEndType.none) lineFormatContext.setHeadEndType(0);
        else if (type == DrawingMLSTLineEndType.oval) lineFormatContext.setHeadEndType(4);
        else if (type == DrawingMLSTLineEndType.stealth) lineFormatContext.setHeadEndType(2);
        else if (type == DrawingMLSTLineEndType.triangle) lineFormatContext.setHeadEndType(1);
      }
      
      if (lineEndProperties.getLen() != null) {
        DrawingMLSTLineEndLength lengthType = lineEndProperties.getLen();
        
        if (lengthType == DrawingMLSTLineEndLength.lg) lineFormatContext.setHeadEndLength(2);
        else if (lengthType == DrawingMLSTLineEndLength.med) lineFormatContext.setHeadEndLength(1);
        else if (lengthType == DrawingMLSTLineEndLength.sm) lineFormatContext.setHeadEndLength(0);
      }
    }
    
    if (lnProperties.getTailEnd() != null) {
      DrawingMLCTLineEndProperties lineEndProperties = lnProperties.getTailEnd();
      
      if (lineEndProperties.getW() != null) {
        DrawingMLSTLineEndWidth width = lineEndProperties.getW();
        
        if (width == DrawingMLSTLineEndWidth.lg) lineFormatContext.setTailEndWidth(2);
        else if (width == DrawingMLSTLineEndWidth.med) lineFormatContext.setTailEndWidth(1);
        else if (width == DrawingMLSTLineEndWidth.sm) lineFormatContext.setTailEndWidth(0);
      }
      
      if (lineEndProperties.getType() != null) {
        DrawingMLSTLineEndType type = lineEndProperties.getType();
        
        if (type == DrawingMLSTLineEndType.arrow) lineFormatContext.setTailEndType(5);
        else if (type == DrawingMLSTLineEndType.diamond) lineFormatContext.setTailEndType(3);
        else if (type == DrawingMLSTLineEndType.none) lineFormatContext.setTailEndType(0);
        else if (type == DrawingMLSTLineEndType.oval) lineFormatContext.setTailEndType(4);
        else if (type == DrawingMLSTLineEndType.stealth) lineFormatContext.setTailEndType(2);
        else if (type == DrawingMLSTLineEndType.triangle) lineFormatContext.setTailEndType(1);
      }
      
      if (lineEndProperties.getLen() != null) {
        DrawingMLSTLineEndLength lengthType = lineEndProperties.getLen();
        
        if (lengthType == DrawingMLSTLineEndLength.lg) lineFormatContext.setTailEndLength(2);
        else if (lengthType == DrawingMLSTLineEndLength.med) lineFormatContext.setTailEndLength(1);
        else if (lengthType == DrawingMLSTLineEndLength.sm) lineFormatContext.setTailEndLength(0);
      }
    }
    
    // Only a preset dash is translated; a custom dash or any other object in the dash choice
    // leaves the dash style unset.
    if (lnProperties.getEGLineDashProperties() != null && lnProperties.getEGLineDashProperties().getObject() instanceof DrawingMLCTPresetLineDashProperties) {
      DrawingMLSTPresetLineDashVal dashVal = ((DrawingMLCTPresetLineDashProperties)lnProperties.getEGLineDashProperties().getObject()).getVal();
      
      if (dashVal == DrawingMLSTPresetLineDashVal.solid) lineFormatContext.setDashStyle(0);
      else if (dashVal == DrawingMLSTPresetLineDashVal.sysDash) lineFormatContext.setDashStyle(1);
      else if (dashVal == DrawingMLSTPresetLineDashVal.sysDot) lineFormatContext.setDashStyle(2);
      else if (dashVal == DrawingMLSTPresetLineDashVal.sysDashDot) lineFormatContext.setDashStyle(3);
      else if (dashVal == DrawingMLSTPresetLineDashVal.sysDashDotDot) lineFormatContext.setDashStyle(4);
      else if (dashVal == DrawingMLSTPresetLineDashVal.dot) lineFormatContext.setDashStyle(5);
      else if (dashVal == DrawingMLSTPresetLineDashVal.dash) lineFormatContext.setDashStyle(6);
      else if (dashVal == DrawingMLSTPresetLineDashVal.lgDash) lineFormatContext.setDashStyle(7);
      else if (dashVal == DrawingMLSTPresetLineDashVal.dashDot) lineFormatContext.setDashStyle(8);
      else if (dashVal == DrawingMLSTPresetLineDashVal.lgDashDot) lineFormatContext.setDashStyle(9);
      else if (dashVal == DrawingMLSTPresetLineDashVal.lgDashDotDot) lineFormatContext.setDashStyle(10);
    }

    if (lnProperties.getEGLineJoinProperties() != null) {
      DrawingMLEGLineJoinProperties egLineJoinProperties = lnProperties.getEGLineJoinProperties();
      
      // The join kind is chosen by the class of the join element: round gives 2, bevel 0 and miter
      // 1; any other object leaves the join style unset.
      if (egLineJoinProperties.getObject() instanceof DrawingMLCTLineJoinRound) lineFormatContext.setJoinStyle(2);
      else if (egLineJoinProperties.getObject() instanceof DrawingMLCTLineJoinBevel) lineFormatContext.setJoinStyle(0);
      else if (egLineJoinProperties.getObject() instanceof DrawingMLCTLineJoinMiterProperties) lineFormatContext.setJoinStyle(1);
    }
    
    if (lnProperties.getEGLineFillProperties() != null) {
      DrawingMLEGLineFillProperties egLineFillProperties = lnProperties.getEGLineFillProperties();
      
      // Only a solid line fill sets the line color; for other fill kinds the color and alpha stay
      // at their defaults. Alpha 255 here becomes 1.0.
      if (egLineFillProperties.getObject() instanceof DrawingMLCTSolidColorFillProperties) {
        MSOColorContext colorContext = this.convertEGColorChoice(((DrawingMLCTSolidColorFillProperties)egLineFillProperties.getObject()).getEGColorChoice());
        
        lineFormatContext.setDrawingMLMSOColor(colorContext.getResultMSOColor());
        lineFormatContext.setAlpha(colorContext.getResultAlpha() / 255.0);
      }
    }
    
    return lineFormatContext;
  }

  /**
   * Each of the twelve scheme slots is resolved through convertEGColorChoice and returned with its
   * alpha merged into the color; the result is null when no color scheme is set or the index
   * matches none of the slots.
   */
  public DrawingMLMSOColor getSchemeColor(DrawingMLSTColorSchemeIndex colorSchemeIndex) {
    if (this.clrScheme == null) return null;
    
    if (colorSchemeIndex == DrawingMLSTColorSchemeIndex.dk1) return this.convertEGColorChoice(this.clrScheme.getDk1().getEGColorChoice()).getAlphaMergedMSOColor();
    if (colorSchemeIndex == DrawingMLSTColorSchemeIndex.lt1) return this.convertEGColorChoice(this.clrScheme.getLt1().getEGColorChoice()).getAlphaMergedMSOColor();
    if (colorSchemeIndex == DrawingMLSTColorSchemeIndex.dk2) return this.convertEGColorChoice(this.clrScheme.getDk2().getEGColorChoice()).getAlphaMergedMSOColor();
    if (colorSchemeIndex == DrawingMLSTColorSchemeIndex.lt2) return this.convertEGColorChoice(this.clrScheme.getLt2().getEGColorChoice()).getAlphaMergedMSOColor();
    if (colorSchemeIndex == DrawingMLSTColorSchemeIndex.accent1) return this.convertEGColorChoice(this.clrScheme.getAccent1().getEGColorChoice()).getAlphaMergedMSOColor();
    if (colorSchemeIndex == DrawingMLSTColorSchemeIndex.accent2) return this.convertEGColorChoice(this.clrScheme.getAccent2().getEGColorChoice()).getAlphaMergedMSOColor();
    if (colorSchemeIndex == DrawingMLSTColorSchemeIndex.accent3) return this.convertEGColorChoice(this.clrScheme.getAccent3().getEGColorChoice()).getAlphaMergedMSOColor();
    if (colorSchemeIndex == DrawingMLSTColorSchemeIndex.accent4) return this.convertEGColorChoice(this.clrScheme.getAccent4().getEGColorChoice()).getAlphaMergedMSOColor();
    if (colorSchemeIndex == DrawingMLSTColorSchemeIndex.accent5) return this.convertEGColorChoice(this.clrScheme.getAccent5().getEGColorChoice()).getAlphaMergedMSOColor();
    if (colorSchemeIndex == DrawingMLSTColorSchemeIndex.accent6) return this.convertEGColorChoice(this.clrScheme.getAccent6().getEGColorChoice()).getAlphaMergedMSOColor();
    if (colorSchemeIndex == DrawingMLSTColorSchemeIndex.hlink) return this.convertEGColorChoice(this.clrScheme.getHlink().getEGColorChoice()).getAlphaMergedMSOColor();
    if (colorSchemeIndex == DrawingMLSTColorSchemeIndex.folHlink) return this.convertEGColorChoice(this.clrScheme.getFolHlink().getEGColorChoice()).getAlphaMergedMSOColor();
    
    return null;
    
  }

  /**
   * Delegates entirely to the stored getter, so setSchemeColorGetter must have been called first.
   */
  public DrawingMLMSOColor getSchemeColor(DrawingMLSTSchemeColorVal schemeColor) {
    return this.schemeColorGetter.getSchemeColor(schemeColor);
  }
  
  /**
   * Public so the same resolution can be used outside the style lookups; passing the stored getter
   * lets scheme color references inside a color choice resolve.
   */
  public MSOColorContext convertEGColorChoice(DrawingMLEGColorChoice egColorChoice) {
    return DrawingMLThemeUtil.convertEGColorChoice(egColorChoice, this.schemeColorGetter);
  }
    
  
  /**
   * Writes into the context it is given and returns that same instance; egFillProperties must be
   * non-null, and fill kinds other than solid and gradient leave the context unchanged.
   */
  private FillFormatContext convertEGFillProperties(DrawingMLEGFillProperties egFillProperties, FillFormatContext fillFormatContext) {
    if (egFillProperties.getObject() instanceof DrawingMLCTSolidColorFillProperties) {
      //solid fill type
      MSOColorContext colorContext = this.convertEGColorChoice(((DrawingMLCTSolidColorFillProperties)egFillProperties.getObject()).getEGColorChoice());

      fillFormatContext.setDrawingMLMSOColor(colorContext.getResultMSOColor());
      fillFormatContext.setAlpha((double)colorContext.getResultAlpha() / 255.0);
    }
    else if (egFillProperties.getObject() instanceof DrawingMLCTGradientFillProperties) {
      DrawingMLCTGradientFillProperties gradientFillProperties = (DrawingMLCTGradientFillProperties)egFillProperties.getObject();
      
      // The gradient fill type is set first so that a path shade found below can overwrite it with
      // 6 or 5; a linear shade or no shade keeps 7.
      fillFormatContext.setFillType(7);
      
      if (gradientFillProperties.getGsLst() != null) {
        Iterator<DrawingMLCTGradientStop> colorsIter = gradientFillProperties.getGsLst().getGss();
        ArrayList<GradientColorElement> gradientArr = new ArrayList<GradientColorElement>();
        
        // Stops are kept in the order the list yields them, with no sorting by position.
        while (colorsIter.hasNext()) {
          DrawingMLCTGradientStop gs = colorsIter.next();

          // Each stop stores its color with alpha already merged, together with its position as a
          // float.
          gradientArr.add(new GradientColorElement(this.convertEGColorChoice(gs.getEGColorChoice()).getAlphaMergedMSOColor(), gs.getPos().getValue().getFloatValue()));
        }
        
        fillFormatContext.setGradientColorElements(gradientArr.toArray(new GradientColorElement[gradientArr.size()]));
      }
      
      if (gradientFillProperties.getEGShadeProperties() != null) {
        DrawingMLEGShadeProperties shadeProperties = gradientFillProperties.getEGShadeProperties();
        
        if (shadeProperties.getObject() instanceof DrawingMLCTLinearShadeProperties) {
          DrawingMLCTLinearShadeProperties linearShadeProperties = (DrawingMLCTLinearShadeProperties)shadeProperties.getObject();
          
          if (linearShadeProperties.getAng() != null) {
            // The linear shade angle is stored in degrees; without an angle attribute the context
            // keeps its default.
            fillFormatContext.setGradientAngle(linearShadeProperties.getAng().getValue().getValueInDegree());
          }
        }
        else if (shadeProperties.getObject() instanceof DrawingMLCTPathShadeProperties) {
          DrawingMLCTPathShadeProperties pathShadeProperties = (DrawingMLCTPathShadeProperties)shadeProperties.getObject();
          
          if (pathShadeProperties.getPath() != null) {
            // A path type other than shape or rect leaves the fill type at 7.
            if (pathShadeProperties.getPath() == DrawingMLSTPathShadeType.shape) fillFormatContext.setFillType(6);
            else if (pathShadeProperties.getPath() == DrawingMLSTPathShadeType.rect) fillFormatContext.setFillType(5);
          }
          
          if (pathShadeProperties.getFillToRect() != null) {
            RatioBounds fillToRect = new RatioBounds();
            
            // Right and bottom start at 1.0 so that a missing r or b attribute means the full
            // extent rather than whatever RatioBounds starts with.
            fillToRect.setRight(1.0);
            fillToRect.setBottom(1.0);
            
            DrawingMLCTRelativeRect fillRectProperty = pathShadeProperties.getFillToRect();
            
            // Left and top are fractions in units of 1/100000, so l = 50000 gives a left of 0.5.
            if (fillRectProperty.getL() != null) fillToRect.setLeft(fillRectProperty.getL().getValue().intValue()/100000.0);
            if (fillRectProperty.getT() != null) fillToRect.setTop(fillRectProperty.getT().getValue().intValue()/100000.0);
            // The r and b attributes are insets from the far edges, so they are turned into
            // coordinates: r = 25000 gives a right of 0.75, and l = t = r = b = 50000 yields the
            // single point 0.5, 0.5 at the center.
            if (fillRectProperty.getR() != null) fillToRect.setRight((100000 - fillRectProperty.getR().getValue().intValue())/100000.0);
            if (fillRectProperty.getB() != null) fillToRect.setBottom((100000 - fillRectProperty.getB().getValue().intValue())/100000.0);
            fillFormatContext.setGradientFillToRect(fillToRect);
          }
        }
      }
    }
    
    // Returns the caller's context so the fill lookups can pass the result straight back.
    return fillFormatContext;
  }
}
