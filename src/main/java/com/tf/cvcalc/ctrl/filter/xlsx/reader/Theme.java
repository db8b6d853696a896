package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.awt.Color;
import com.tf.awt.SystemColor;
import com.tf.cvcalc.base.format.ColorValues;
import com.tf.cvcalc.base.format.Palette;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Retrieves the palette index of a theme color.
 *
 */
public class Theme implements ColorValues {

    // Palette indexes of the theme colors, followed by Hyperlink and FollowedHyperlink.
    private static byte[] colors;

    public static final Map<String, Color> SYS_COLOR = new HashMap<String, Color>(2);

    private static int HLSMAX = 255;
    
    
    /**
     * Each constructor replaces the shared static table, so get returns the indexes from whichever
     * Theme was constructed most recently.
     */
    public Theme(Palette pal) {
        
        colors = new byte[12];
        
        colors[0] = pal.getIndex(SystemColor.window);
        colors[1] = pal.getIndex(SystemColor.windowText);
        colors[2] = pal.getIndex(new Color(0xEE, 0xEC, 0xE1));
        colors[3] = pal.getIndex(new Color(0x1F, 0x49, 0x7D));
        colors[4] = pal.getIndex(new Color(0x4F, 0x81, 0xBD));
        colors[5] = pal.getIndex(new Color(0xC0, 0x50, 0x4D));
        colors[6] = pal.getIndex(new Color(0x9B, 0xBB, 0x59));
        colors[7] = pal.getIndex(new Color(0x90, 0x64, 0xA2));
        colors[8] = pal.getIndex(new Color(0x4B, 0xAC, 0xC6));
        colors[9] = pal.getIndex(new Color(0xF7, 0x96, 0x46));

        // Hyperlinks
        colors[10] = pal.getIndex(new Color(0x00, 0x00, 0xFF));
        colors[11] = pal.getIndex(new Color(0x80, 0x00, 0x80));
    }    


    /**
     * Creates a Theme instance with the given colors. (Theme colors)
     *
     * @param pal
     * @param themeColorList the list that includes ten theme colors followed by Hyperlink and FollowedHyperlink
     */
    public Theme(Palette pal, List<Color> themeColorList) {
        
        colors = new byte[12];
        
        // the first two pairs of colors are swapped
        
        colors[0] = pal.getIndex(themeColorList.get(1));
        // Slots 0 and 1 take list entries 1 and 0, and slots 2 and 3 take entries 3 and 2; entries
        // 4 to 11 keep their position. The list must hold at least 12 colors.
        colors[1] = pal.getIndex(themeColorList.get(0));
        colors[2] = pal.getIndex(themeColorList.get(3));
        colors[3] = pal.getIndex(themeColorList.get(2));

        colors[4] = pal.getIndex(themeColorList.get(4));
        colors[5] = pal.getIndex(themeColorList.get(5));

        colors[6] = pal.getIndex(themeColorList.get(6));
        colors[7] = pal.getIndex(themeColorList.get(7));

        colors[8] = pal.getIndex(themeColorList.get(8));
        colors[9] = pal.getIndex(themeColorList.get(9));

        colors[10] = pal.getIndex(themeColorList.get(10));
        colors[11] = pal.getIndex(themeColorList.get(11));
    }



    /**
     * Returns the palette index of the theme color at the given index.
     *
     * @param pal Palette
     * @param index the index of the theme color
     * @param tone the tone value for the color (not used)
     * @return the index of the color
     */
    public static byte get(Palette pal, int index, double tone) {
        
        pal.getColor(colors[index]);
        
        // Valid indexes are 0 to 11. Calling get before any Theme is constructed finds colors
        // still null.
        return colors[index];
    }
    
}
