/*
 * Copies a text run's resolved character formatting onto a renderer Attr. convertFormattingOnly
 * sets bold, italic, vertical alignment, zoomed font size and capitals; convert calls it first and
 * then adds strike, shadow, outline, emboss, engrave, foreground color and underline. Every value
 * is read through RunPropertiesResolver, so the element's own and inherited properties are both
 * honoured.
 */
package com.tf.write.view;

import com.tf.common.renderer.Attr;
import com.tf.write.model.Story;
import com.tf.write.model.properties.RunPropertiesResolver;
import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.struct.Underline;
import com.tf.write.util.Converter;

/**
 * for converting RunProperties into Renderer's Attr
 */
public final class Prop2Attr {

    ///////////////////////
    // convert non-property
    ///////////////////////
    
    public static void applyZoomFactor(Attr attr, float zoomFactor) {
        // Multiplies whatever size the Attr already holds, e.g. 12 at zoom 2 becomes 24; since
        // convert already applies zoom, calling this afterwards scales a second time.
        float fontSize = attr.getFontSize(); 
        fontSize = fontSize * zoomFactor; 
        attr.setFontSize(fontSize);
    }
    
    /**
     * convert RunProperties into Attr
     */
    public static void convert(Story.Element e, Attr attr, float zoom) {
        // Runs first so the Attr carries the basic typeface before the decoration flags and colors
        // are added.
        convertFormattingOnly(e, attr, zoom);
        
        // others
        ///// strike
        boolean strike = RunPropertiesResolver.isStrike(e);
        attr.setStrikethrough(strike);
        ///// dStrike
        boolean dstrike = RunPropertiesResolver.isDStrike(e);
        attr.setDStrikethrough(dstrike);
        ///// shadow
        boolean shadow = RunPropertiesResolver.isShadow(e);
        attr.setShadow(shadow);
        ///// outline
        boolean outline = RunPropertiesResolver.isOutline(e);
        attr.setOutline(outline);
        ///// emboss
        boolean emboss = RunPropertiesResolver.isEmboss(e);
        attr.setEmboss(emboss);
        ///// engrave
        boolean engrave = RunPropertiesResolver.isImprint(e);
        attr.setEngrave(engrave);
        
        ///// fgColor
        int rgb = RunPropertiesResolver.getColor(e);
        // The foreground color has to be set before the underline block, because an AUTO underline
        // copies attr.getColor().
        attr.setColor(rgb);
        
        // When the run has no underline, setUnderline is never called, so the Attr keeps whatever
        // underline it already had.
        Underline underline = RunPropertiesResolver.getUnderline(e);
        if (underline != null) {
            ///// underline
            int underlineColor;
            // applies only for underline, not for strikethrough. so put it here.
            AutoableColor color = underline.getColor();
            // Only an explicit color is OR-ed with 0xff000000, which forces a fully opaque alpha
            // on the RGB value from the model.
            if (color == AutoableColor.AUTO) {
                // follow foreground color. 
                underlineColor = attr.getColor();
            } else {
                // use underline color is set.
                underlineColor = 0xff000000 | color.getRGB();
            }
            com.tf.common.renderer.Underline u =
                new com.tf.common.renderer.Underline(underline.getType(), 
                        underlineColor);

            attr.setUnderline(u);
        }
    }

    public static void convertFormattingOnly(Story.Element e, Attr attr, float zoom) {
        // typeface
        ///// bold
        boolean b = RunPropertiesResolver.isBold(e);
        attr.setBold(b);
        ///// italic
        boolean i = RunPropertiesResolver.isItalic(e);
        attr.setItalic(i);
        ///// sub/super-script (1 = superscript, 2 = subscript)
        attr.setSuperscript(RunPropertiesResolver.getVertAlign(e).intValue() == 1);
        attr.setSubscript(RunPropertiesResolver.getVertAlign(e).intValue() == 2);
        ///// font size
        float fSize = RunPropertiesResolver.getSize(e);
        // Halves the resolved size and then applies zoom, e.g. 24 becomes 12 and at zoom 1.5
        // becomes 18, before Converter.convert rescales it.
        fSize /= 2.f;
        fSize *= zoom;
        fSize = Converter.convert(2, fSize, 3);
        attr.setFontSize(fSize);
        boolean smallCaps = RunPropertiesResolver.isSmallCaps(e);
        attr.setSmallCaps(smallCaps);
        boolean allCaps = RunPropertiesResolver.isCaps(e);
        attr.setAllCaps(allCaps);
    }

    /**
     * get a font-size to be used for small-capitalizing. 
     */
    public static float getSmallCapsFontSize(Attr attr) {
        // Small capitals are drawn at 80% of the Attr's current size, e.g. 10 gives 8.
        return attr.getFontSize() * 0.8f;
    }
}
