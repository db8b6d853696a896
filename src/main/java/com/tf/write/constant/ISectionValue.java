/*
 * Collects section and frame keyword tables read by index, and through IVerticalJc also exposes
 * VERTICAL_JC_NAME for section vertical alignment.
 */
package com.tf.write.constant;

/**
 * Several tables reuse words at different codes: "new-page" is 0 in both TYPE_STR and
 * LINE_NUM_RESTART_STR, but "continuous" is 2 in each, and "page" is 0 in OFFSET_FROM_NAME while
 * IAnchor puts it at 2, so a code means something only together with its table.
 */
public interface ISectionValue extends IVerticalJc
{
    /** 
     * sectformatstyle, break_type
     */
    public static final String[] TYPE_STR                   = { "new-page", "new-column", "continuous", "even-page", "odd-page" };

    /** 
     * sectformatstyle, .l_line_numbering_properties_restart_on_page
     * paralinenumbering, numbering-restart
     */
    public static final String[] LINE_NUM_RESTART_STR       = { "new-page", "new-section", "continuous" };

    /** 
     * chapter_numbering_separator
     */
    public static final String[] CHAP_SEP_VALUES            = { "hyphen", "period", "colon", "em-dash", "en-dash" };

    /** 
     * draw_frames_common_style, gridType
     */
    public static final String[] GRIDTYPE_NAME              = { "default", "lines-and-chars", "lines", "snap-to-chars" };

    /** 
     * draw_frames_common_style, z_order_type
     */
    public static final String[] Z_ORDER_NAME               = { "back", "front" };
    
    /** 
     * draw_frames_common_style, display_type
     */
    public static final String[] DISPLAY_NAME               = { "all-pages", "first-page", "not-first-page" };
    
    /** 
     * draw_frames_style, offset_from_type
     */
    public static final String[] OFFSET_FROM_NAME           = { "page", "text" };
   
}
