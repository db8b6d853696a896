/*
 * Supplies named HTML colors as int constants built by Color.rgb from red, green and blue parts,
 * each 0 to 255. Implementing classes such as HtmlCssParser can then use the names unqualified.
 */
package com.tf.common.filter;

import com.tf.awt.Color;

public interface IHtmlConstantValues {


    //
    // Named HTML colors.
    //
    public static final int BLACK  = Color.rgb(0  ,  0,  0), WHITE   = Color.rgb(255,255,255);
    public static final int NAVY   = Color.rgb(0  ,  0,128), MAROON  = Color.rgb(128,  0,  0);
    public static final int OLIVE  = Color.rgb(128,128,  0), GREEN   = Color.rgb(  0,128,  0);
    public static final int TEAL   = Color.rgb(  0,128,128), BLUE    = Color.rgb(  0,  0,255);
    public static final int GRAY   = Color.rgb(128,128,128), RED     = Color.rgb(255,  0,  0);
    public static final int PURPLE = Color.rgb(128,  0,128), FUCHSIA = Color.rgb(255,  0,255);
    public static final int YELLOW = Color.rgb(255,255,  0), LIME    = Color.rgb(  0,255,  0);
    public static final int AQUA   = Color.rgb(  0,255,255), SILVER  = Color.rgb(192,192,192);
    /**
     * MAGENTA and CYAN use the same components as FUCHSIA and AQUA, so each of those colors has
     * two names.
     */
    public static final int MAGENTA= Color.rgb(255,  0,255),  CYAN   = Color.rgb(  0,255,255);
    public static final int PINK   = Color.rgb(255,175,175), ORANGE  = Color.rgb(255,200,  0);


}
