package com.tf.drawing;

import com.tf.awt.Color;
import com.tf.awt.SystemColor;

/**
 * This class is responsible for converting between custom MSO color space and RGB color space.
 */
public class MSOColor implements ColorConstants {

    /**
     * Shared instance that getObjectColor returns for any unresolved index. Calling setType or
     * setValue on it changes it for every holder.
     */
    public static final MSOColor WHITE = new MSOColor(Color.WHITE);
    public static final MSOColor BLACK = new MSOColor(Color.BLACK);

    /** System colors indexed by their index value in MSO color space. */
    private static final Color[] msoToJavaIndexMap = new Color[] {
        SystemColor.control, SystemColor.windowText, SystemColor.menu, SystemColor.textHighlight,
        SystemColor.textHighlightText, SystemColor.activeCaptionText, SystemColor.activeCaption,
        SystemColor.controlHighlight, SystemColor.controlShadow, SystemColor.controlText,
        SystemColor.textInactiveText, SystemColor.inactiveCaption, SystemColor.inactiveCaptionText,
        SystemColor.info, SystemColor.infoText, SystemColor.menuText, SystemColor.scrollbar,
        SystemColor.window, SystemColor.windowBorder, SystemColor.controlHighlight
    };

    private int type;
    private int value;

    /**
     * Constructs a <code>MSOColor</code> from the MSO Color data. This can be a custom MSO color,
     * a reference to one of the objects properties, or one of the defined system colors.
     * @param mSOData
     */
    public MSOColor(int mSOData) {
        type = extractTypeField(mSOData);
        value = extractValueField(mSOData);
    }
    
    /**
     * Constructs a <code>MSOColor</code> from the RGB Color. 
     * 
     * @param rgb
     */
    public MSOColor(Color rgb) {
        // Type 0 means a plain RGB value. Red goes in bits 0-7, green in 8-15 and blue in 16-23.
        // For example, (0x12, 0x34, 0x56) packs to 0x563412.
        type = 0;
        int r = rgb.getRed();
        int g = rgb.getGreen();
        int b = rgb.getBlue();
        value = r;
        value |= g << 8;
        value |= b << 16;
    }
    
    /**
     * Constructs a <code>MSOColor</code> from existing <code>MSOColor</code> instance.
     * 
     * @param mSOColor the original <code>MSOColor</code>
     */    
    public MSOColor(MSOColor mSOColor) {
        type = mSOColor.getType();
        value = mSOColor.getValue();
    }
    
    /**
     * Extracts the components stored in bits 16-23, 8-15 and 0-7 of the given value.
     *
     * @param rgb the color to extract components from
     * @return an array holding the components of bits 16-23, 8-15 and 0-7, in that order
     */
    public final static int[] extractComponents(int rgb) {

        int[] components = new int[3];

        // Applied to a packed MSO value, this yields {blue, green, red} despite the local names.
        // For example, 0x563412 gives {0x56, 0x34, 0x12}. Callers reverse the order to build a
        // Color.
        int r = (rgb & 0x00ff0000) >> 16;
        int g = (rgb & 0x0000ff00) >> 8;
        int b = (rgb & 0x000000ff) >> 0;

        components[0] = r;
        components[1] = g;
        components[2] = b;

        return components;
    }

    /**
     * Extracts the type flag from the given MSOColor formatted value. This type flag will be used
     * to determine which color method is used for this instance of MSOColor.
     * @param mSOData
     * @return type
     */
    public final static int extractTypeField(int mSOData) {

        // Only bits 0x10 and 0x08 of the top byte are read. The system flag wins when both are
        // set. Any other top byte gives 0, the RGB type. So 0x18000000 gives 16, 0x08000000 gives
        // 8 and 0x01000000 gives 0.
        int type = (mSOData & 0xff000000) >> 24;

        int result = 0x0;

        if ((type & 0x10) != 0) {                           // system color
            result = 16;
        } else if ((type & 0x08) != 0) {                    // scheme color
            result = 8;
        }

        return result;
    }

    /**
     * Extracts the value field from the given MSOColor formatted value. This value is needed
     * to calculate the actual color that the MSO color represents.
     * @param mSOData
     * @return value
     */
    public final static int extractValueField(int mSOData) {
        // The low 24 bits: an RGB value, a scheme index, or encoded system-color data, depending
        // on the type.
        return mSOData & 0x00ffffff;
    }

    /**
     * Gets the color on the specified object with the specified index
     * @param   shape   the shape
     * @param   colorType an int value specifying what color of the shape was requested
     * @return The color of the color type on the shape
     */
    private MSOColor getObjectColor(IShape shape, int colorType) {
        // Indices 240-247 read the shape's own fill, line or shadow colors. Any other index yields
        // WHITE.
        LineFormat lineFormat = shape.getLineFormat();
        FillFormat fillFormat = shape.getFillFormat();
        ShadowFormat shadowFormat = shape.getShadowFormat();

        MSOColor color = null;

        switch (colorType) {

            // Fill Color of the Fill Format
            case 240:
                color = fillFormat.getColor();
                break;

            // Line color if stroked, otherwise fill color
            case 241:
                if (lineFormat.isStroked()) {
                    color = lineFormat.getColor();
                } else {
                    color = fillFormat.getColor();
                }
                break;


            // Color of the Line Format
            case 242:
                color = lineFormat.getColor();
                break;


            // Color of the Shadow Format
            case 243:
                color = shadowFormat.getColor();
                break;


            // Color of the Fill Format
            case 244:
                color = fillFormat.getColor();
                break;


            // Second Color of the Fill Format
            case 245:
                color = fillFormat.getSecondColor();
                break;


            // Second(Fore) Color of the Line Format
            case 246:
                color = lineFormat.getSecondColor();
                break;


            // Fill color if filled, otherwise line color
            case 247:
                if (fillFormat.isFilled()) {
                    color = fillFormat.getColor();
                } else {
                    color = lineFormat.getColor();
                }
                break;


            // If the above colors cannot be resolved, the return value will be white
            default:
                color = MSOColor.WHITE;
                break;
        }

        return color;
    }

    /**
     * Gets the actual color that the MSO color represents.
     * @param   shape the shape
     * @return The real color of the MSO color
     */
    private Color getSystemColor(IShape shape) {

        // The value is laid out as: bits 0-7 the color index, bits 8-11 the operation, bits 12-15
        // the flags, bits 16-23 the operation parameter. The masks keep the bit positions, so the
        // cases below compare unshifted values. For example, 0x8001F0 means index 240 (fill
        // color), darken, parameter 128.
        int finalColorIndex = (value & 0x000000ff);

        int alteringData = value & 0x00000f00;

        int fixes = value & 0x0000f000;

        int alterValue = (value & 0x00FF0000) >> 16;

        Color realColor = null;

        // Get initial color
        if (finalColorIndex < 20) {
            realColor = msoToJavaIndexMap[finalColorIndex];
        } else {
            MSOColor msoColor = this.getObjectColor(shape, finalColorIndex);
            realColor = msoColor.toRGBColor(shape);
        }

        // Split color into rgb components
        int r = realColor.getRed();
        int g = realColor.getGreen();
        int b = realColor.getBlue();

        // Calc color depending on the altering
        switch (alteringData) {

            // Decrease the brightness of the color
            case 0x00000100:
                {
                    // Scales each component by parameter/255. For example, r = 200 with parameter
                    // 128 gives round(200 * 0.502) = 100.
                    double darker = (double)alterValue / 255.0;
                    r = (int)Math.round((double)r * darker);
                    g = (int)Math.round((double)g * darker);
                    b = (int)Math.round((double)b * darker);
                }
                break;

            // Increase the brightness of the color
            case 0x00000200:
                {
                    // Blends toward white. Parameter 255 leaves the color unchanged and 0 gives
                    // pure white. For example, r = 100 with parameter 128 gives round(50.2 +
                    // 127.0) = 177.
                    double ligter = (double)alterValue / 255.0;
                    r = (int)Math.round((double)r * ligter + 255.0 * (1.0 - ligter));
                    g = (int)Math.round(255.0 * (1.0 - ligter) + (double)g * ligter);
                    b = (int)Math.round(255.0 * (1.0 - ligter) + ligter * (double)b);
                }
                break;

            // Increase the values (maybe slightly) of the components
            case 0x00000300:
                // Can exceed 255. The clamp below limits it.
                r += alterValue;
                g += alterValue;
                b += alterValue;
                break;

            // Decrease the values (maybe slightly) of the components
            case 0x00000400:
                r -= alterValue;
                g -= alterValue;
                b -= alterValue;
                break;

            // Subtract from alterValue for every component
            case 0x00000500:
                // Can go negative. The clamp below limits it.
                r = alterValue - r;
                g = alterValue - g;
                b = alterValue - b;
                break;

            // Define the new color completely from black and white
            case 0x00000600:
                {
                    // Thresholds each component: below the parameter gives 0, otherwise 255.
                    r = (r < alterValue) ? 0 : 255;
                    g = (g < alterValue) ? 0 : 255;
                    b = (b < alterValue) ? 0 : 255;
                }
                break;

            // Do nothing over here
            default:
                break;
        }

        // Test if clamping is needed
        int sr = Math.max(r, 0);
        int sg = Math.max(g, 0);
        int sb = Math.max(b, 0);
        sr = Math.min(sr, 255);
        sg = Math.min(sg, 255);
        sb = Math.min(sb, 255);

        // Gray
        if ((fixes & 0x00008000) != 0) {

            // Try brightness bias
            int colorBias = (int)(0.3 * sr + 0.59 * sg + 0.11 * sb);
            // The cast truncates rather than rounds. For example, pure red (255, 0, 0) gives 76.
            sr = colorBias;
            sg = colorBias;
            sb = colorBias;
        }

        // Flip the high bit of each component
        if ((fixes & 0x00004000) != 0) {
            // XOR with 0x80 keeps 0-255 input within 0-255. For example, 200 becomes 72.
            sr = sr ^ 0x00000080;
            sg = sg ^ 0x00000080;
            sb = sb ^ 0x00000080;
        }

        // Invert
        if ((fixes & 0x00002000) != 0) {
            // The flags apply in the order gray, flip, invert. Reordering them changes the result.
            sr = 0x000000ff - sr;
            sg = 0x000000ff - sg;
            sb = 0x000000ff - sb;
        }

        // Test if clamping is needed
        sr = Math.max(sr, 0);
        sg = Math.max(sg, 0);
        sb = Math.max(sb, 0);
        sr = Math.min(sr, 255);
        sg = Math.min(sg, 255);
        sb = Math.min(sb, 255);

        return new Color(sr, sg, sb);
    }

    /**
     * Clones the MSOColor.
     *
     * @return newInstance
     */
    public MSOColor clone() {
        // Copies type and value into a new instance, so later setters on either side do not affect
        // the other.
        return new MSOColor(this);
    }

    /**
     * Checks equality by comparing the enclosed values.
     *
     * @param obj The other MSOColor.
     * @return true or false.
     */
    public boolean equals(Object obj) {

        boolean result = false;

        if (obj instanceof MSOColor) {

            MSOColor color = (MSOColor)obj;

            result = this.getData() == color.getData();
        }

        return result;
    }

    /**
     * Returns the MSO value by combining type and value fields to one MSO formatted value.
     *
     * @return MSO formatted value.
     */
    public int getData() {
        // Because extractTypeField keeps only 0, 8 or 16, other top-byte bits of the constructor
        // input are lost. For example, 0x18000010 comes back as 0x10000010.
        return ((type << 24) | value);
    }

    /**
     * @return Returns the type.
     */
    public int getType() {
        return type;
    }

    /**
     * @return Returns the value.
     */
    public int getValue() {
        return value;
    }


    /**
     * @param type The type to set.
     */
    public void setType(int type) {
        this.type = type;
    }


    /**
     * @param value The value to set.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Converts the MSO color to Color
     *
     * @param shape the shape
     * @return result
     */
    public Color toRGBColor(IShape shape) {
        Color result;

        // Only 8 and 16 are special. Every other type, including values set through setType, is
        // read as packed RGB.
        switch (type) {
            case 8: // scheme color
                // The whole 24-bit value serves as the scheme index.
                result = shape.getContainer().getSchemeColor(value);
                break;
            case 16: // system color
                result = getSystemColor(shape);
                break;
            default:
                {
                    int[] colorComponents = extractComponents(value);
                    // components[2] holds bits 0-7, the red byte.
                    result = new Color(colorComponents[2], colorComponents[1], colorComponents[0]);
                }
                break;
        }

        return result;
    }

    /**
     * Converts the MSO color to Color contained its transparency
     *
     * @param shape the shape
     * @param transparency value
     * @return result
     */
    public Color toRGBColor(IShape shape, int transparency) {
        Color result;
        Color temp;

        switch (type) {
            case 8: // scheme color
                temp = shape.getContainer().getSchemeColor(value);
                break;
            case 16: // system color
                temp = getSystemColor(shape);
                break;
            default:
                {
                    int[] colorComponents = extractComponents(value);
                    temp = new Color(colorComponents[2], colorComponents[1], colorComponents[0]);
                }
                break;
        }

        // The color is resolved exactly as in toRGBColor(IShape), then transparency is used as the
        // alpha component.
        result = new Color(temp.getRed(), temp.getGreen(), temp.getBlue(), transparency);

        return result;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "[Type: + " + type + "   Value: " + value + " ]";
    }

}
