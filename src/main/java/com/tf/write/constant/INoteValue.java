package com.tf.write.constant;

/**
 * Three separate arrays whose indexes are not shared. A position is only meaningful inside its own
 * array, so keep each array in order.
 */
public interface INoteValue
{
    /**
     * office:restart-numbering=continuous, each-sect, each-page;
     */
    static public final String[] STR_RESTART =
    {
        "continuous", "each-sect", "each-page" // NON-NLS
    };

    /**
     * office:numbering-position=sect-end, page-bottom, beneath-text, doc-end
     */
    static public final String[] STR_POS =
    {
        "sect-end", "page-bottom", "beneath-text", "doc-end" // NON-NLS
    };


    /**
     * text:note-type=normal, separator, continuation-separator, notice; 
     */
    static public final String[] STR_TYPE =
    {
        "normal", "separator", "continuation-separator", "notice" // NON-NLS
    };
}
