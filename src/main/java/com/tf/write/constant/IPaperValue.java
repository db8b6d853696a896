package com.tf.write.constant;

/**
 * PAPER_NAME and CODE_INDEX_VALUE both hold 16 entries, but PAPER_SIZE holds only 15.
 */
public interface IPaperValue
{

    /**
     * The last entry is 0x7fff, which is 32767.
     */
    public static final int[] CODE_INDEX_VALUE =
        {
            1, 5, 7, 8, 9, 11, 12, 13, 20,
            27,
            28,
            34,
            37,
            122, 123,
            0x7fff };


    /**
     * Custom Size, at index 15, has no row in PAPER_SIZE. Reading PAPER_SIZE[15] throws.
     */
    public static final String[] PAPER_NAME =
        {
            "Letter", // NON-NLS
            "Legal", // NON-NLS
            "Executive", // NON-NLS
            "A3", // NON-NLS
            "A4", // NON-NLS
            "A5", // NON-NLS
            "B4 (JIS)", // NON-NLS
            "B5 (JIS)", // NON-NLS
            "Envelope #10", // NON-NLS
            "Envelope DL", // NON-NLS
            "Envelope C5", // NON-NLS
            "Envelope B5", // NON-NLS
            "Envelope Monarch", // NON-NLS
            "Executive (JIS)", // NON-NLS
            "16K", // NON-NLS
            "Custom Size" // NON-NLS
        };
    
    
    /**
     * Rows are {width, height} in 1/1440 inch. For Letter, 12240 / 1440 = 8.5 and 15840 / 1440 =
     * 11, giving 8.5 x 11 inches. Row i matches PAPER_NAME[i] for i from 0 to 14.
     */
    public static final int[][] PAPER_SIZE =
        {
            /* SIZE: width x height */
            // Letter
            {12240, 15840},
            // Legal
            {12242, 20163},
            // Executive
            {10438, 15122},
            // A3
            {16840, 23814},
            // A4
            {11906, 16838},
            // A5
            {8392, 11907},
            // B4(JIS)
            {14572, 20638},
            // B5(JIS)
            {10319, 14572},
            // Envelope #10
            {5942, 13682},
            // Envelope DL
            {6237, 12474},
            // Envelope C5
            {9185, 12984},
            // Envelope B5
            {9979, 14175},
            // Envelope Monarch
            {5579, 10801},
            // Executive (JIS)
            {12242, 18705},
            // 16k (197 x 273 mm)
            {11159, 15479} };
    
    
    /**
     * Index 0 is portrait and 1 is landscape.
     */
    public static final String[] ORIENT_NAME =
        {
            "portrait", "landscape" // NON-NLS
        };
}
