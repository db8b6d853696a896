package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShadowFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.FontType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

/**
 * Shared contract of full themes and theme overrides: scheme colors, fonts, and line, fill,
 * background and effect styles looked up by index.
 */
public interface IDrawingMLThemeCore {

   /**
    * Get scheme color
    * 
    * @param colorType index of the color
    * @see DrawingMLSTColorSchemeIndex
    */
   public abstract DrawingMLMSOColor getSchemeColor(DrawingMLSTColorSchemeIndex colorType);

   /**
    * Get scheme color
    * 
    * @param colorType scheme color type
    * @see DrawingMLSTSchemeColorVal
    */
   public abstract DrawingMLMSOColor getSchemeColor(DrawingMLSTSchemeColorVal colorType);

   /**
    * Get font scheme
    * @param fontType font type
    * @param lang language
    * @return String of font name
    */
   public abstract String getFontTypeface(FontType fontType, String lang);


   /**
    * Get Line Style by the index
    *
    * @param styleIdx
    */ 
   public LineFormatContext getLineStyle(int styleIdx);

   /**
    * Get Fill Style by the index
    *
    * @param styleIdx
    */ 
   public FillFormatContext getFillStyle(int styleIdx);

   /**
    * Get Background Fill Style by the index
    *
    * @param styleIdx
    */ 
   public FillFormatContext getBgFillStyle(int styleIdx);

   /**
    * Get Effect Style by the index
    *
    * @param styleIdx
    */ 
   public ShadowFormatContext getEffectStyle(int styleIdx);

   /**
    * Replaces the resolver for scheme colors. The override theme installs one pointing to itself
    * when it is constructed.
    */
   public void setSchemeColorGetter(IDrawingMLSchemeColorGetter mgr);

}
