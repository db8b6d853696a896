/*
 * Converts between twips and screen pixels and turns packed MSO color values into RGB colors
 * resolved against a shape.
 */
package com.tf.thinkdroid.show;

import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.ShowStyleConstants;
import com.tf.thinkdroid.common.app.TFConfiguration;

public class ShowUtils {

    private static final MSOColor TEMP_MSOCOLOR = new MSOColor(0);

    /**
     * 1440 twips make an inch, so at 160 DPI one twip is 160/1440 pixels and 720 twips become 80
     * pixels.
     */
    private static final float TWIP_TO_PIXEL = TFConfiguration.DPI / 1440.0f;    

    private static final float PIXEL_TO_TWIP = 1.0f / TWIP_TO_PIXEL;

    public static int getFontRGBColor(AttributeSet attr, IShape shape) {
        int msoColorValue = (int) ShowStyleConstants.getFontColorIndex(attr);
        return toRGBColor(msoColorValue, shape);
    }   

    public static final int pixelToTwip(float pixel) {
        return Math.round(PIXEL_TO_TWIP * pixel);
    }

    public static int toRGBColor(int msoColor, IShape shape) {
        // Reuses one shared MSOColor, filled with the type and value fields unpacked from the int,
        // instead of allocating one per call.
        MSOColor tempColor = ShowUtils.TEMP_MSOCOLOR;

        tempColor.setType(MSOColor.extractTypeField(msoColor));
        tempColor.setValue(MSOColor.extractValueField(msoColor));
            
        return tempColor.toRGBColor(shape).getRGB();
    }
    
    public static final float twipToPixel(int twips) {
        return TWIP_TO_PIXEL * (float) twips;
    }   
}
