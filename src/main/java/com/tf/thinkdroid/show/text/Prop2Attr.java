/*
 * Copies text attributes from a document element into a renderer Attr. convertFormattingOnly sets
 * bold, italic, superscript, subscript, a font size converted from points to pixels, and the serif
 * font name. convert adds shadow, emboss, a color taken from the target shape and underline.
 * applyZoomFactor rescales a font size that is already set.
 */
package com.tf.thinkdroid.show.text;

import com.tf.common.renderer.Attr;
import com.tf.common.renderer.Underline;
import com.tf.drawing.IShape;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.Element;
import com.tf.show.text.ShowStyleConstants;
import com.tf.thinkdroid.common.app.TFConfiguration;
import com.tf.thinkdroid.show.ShowUtils;

public class Prop2Attr {
    
    /**
     * Pixels per point at the configured DPI; for example, at 160 DPI a 12-point font becomes
     * 26.67 pixels.
     */
    private static final float SCALE = TFConfiguration.DPI / 72f;
    
    public static void applyZoomFactor(Attr attrs, float factor) {
        float fontsize = attrs.getFontSize();
        // The result is rounded to a whole size, so 26.67 × 1.5 becomes 40.
        attrs.setFontSize(Math.round(fontsize * factor));
    }
    
    public static void convert(IShape targetShape, Element branch, Attr dest, float zoom) {
        convertFormattingOnly(branch, dest, zoom);
        
        AttributeSet attrset = branch.getAttributes();
        
        dest.setShadow(ShowStyleConstants.isShadow(attrset));
        dest.setEmboss(ShowStyleConstants.isEmboss(attrset));
        
        int fontColor = ShowUtils.getFontRGBColor(attrset, targetShape);
        dest.setColor(fontColor);
        
        if(ShowStyleConstants.isUnderline(attrset)) {
            // The underline takes the same color as the text.
            dest.setUnderline(new Underline(0, fontColor));
        }
    }

    public static void convertFormattingOnly(Element branch, Attr dest, float zoom) {
        AttributeSet attrset = branch.getAttributes();
        
        dest.setBold(ShowStyleConstants.isBold(attrset));
        dest.setItalic(ShowStyleConstants.isItalic(attrset));
        dest.setSuperscript(ShowStyleConstants.isSuperscript(attrset));
        dest.setSubscript(ShowStyleConstants.isSubscript(attrset));
        
        dest.setFontSize(getFontSizeInPixel(ShowStyleConstants.getFontSize(attrset)));
        
        dest.setFontName("serif");
    }
    
    public static float getBulletSizeInPixel(Element branch) {
        // The bullet size is a percentage of the first child span's font size; for example, 12
        // points at a SCALE of 2 with 75 gives 24 × 0.75 = 18 pixels.
        return getFontSizeInPixel(ShowStyleConstants.getFontSize(branch.getElement(0).getAttributes())) * ShowStyleConstants.getBulletSize(branch.getAttributes()) * 0.01f;
    }

    public static float getFontSizeInPixel(int pointSize) {
        return pointSize * SCALE;
    }
}
