package com.tf.write.constant;

/**
 * Thirteen names at indexes 0 to 12. wholeTable is 0, and the corner cells neCell to swCell are 9
 * to 12.
 */
public interface IStyleOverrideTypeValue
{
    /**
     * table_style_override, av_type
     */
    public static final String[] VAL_NAMES =
    {
        "wholeTable", // NON-NLS
        "firstRow", // NON-NLS
        "lastRow", // NON-NLS
        "firstCol", // NON-NLS
        "lastCol", // NON-NLS
        "band1Vert", // NON-NLS
        "band2Vert", // NON-NLS
        "band1Horz", // NON-NLS
        "band2Horz", // NON-NLS
        "neCell", // NON-NLS
        "nwCell", // NON-NLS
        "seCell", // NON-NLS
        "swCell" // NON-NLS        
    };
}
