package com.tf.cvcalc.base.filter;

import com.tf.cvcalc.base.format.AlignmentValues;
import com.tf.cvcalc.base.format.LineBorderValues;
import com.tf.xcom.pattern.FillPatternValues;

/**
 * Class for check - conversion between XL and Calc formatting
 */
public class FormatConv implements AlignmentValues, LineBorderValues, FillPatternValues {
    /**
     * Maps for horizontal alignment Calc<->XL.
     */
    protected static final int[] HORZ_ALIGN_MAP =
            new int[] { 0, 0x00800000, 0x01000000, 0x02000000, 0x04000000, 0x08000000, 0x10000000,
                    0x20000000 };

    /**
     * Maps for vertical alignment Calc<->XL.
     */
    protected static final int[] VERT_ALIGN_MAP =
            new int[] { 0, 0x00080000, 0x00100000, 0x00200000, 0x00400000 };

    /**
     * Maps for reading direction Calc<->XL.
     */
    protected static final int[] DIRECT_ALIGN_MAP = new int[] { 0, 0x2000, 0x80000000 };

    /**
     * Maps for cell border type.
     */
    protected static final int[] BORDER_TYPE_MAP =
            new int[] { 0, 1, 2, 33, 25, 3, 10, 17, 42, 49, 50, 57, 58, 66 };

    /**
     * Maps for cell background pattern type.
     */
    protected static final int[] PATTERN_TYPE_MAP =
            new int[] { 0, 1, 3, 19, 26, 45, 37, 20, 28, 25, 40, 13, 5, 4, 12, 9, 34, 18, 10 };

    /**
     * Maps for cell border line style.
     */
    protected static final byte[] LINE_STYLE_MAP =
            new byte[] { 0x00, 0x20, 0x10, 0x30, 0x38, 0x05, 0x58, 0x50, 0x48 };

    /**
     * Maps for cell border line weight.
     */
    protected static final byte[] LINE_WIDTH_MAP = new byte[] { 1, 1, 2, 3 };

    /**
     * Maps color indexes to Calc color indexes.
     */
    public static final int[] TO_CALC_COLOR_INDEX_MAP = new int[] { 0, 39, 16, 27, 13, 26, 24, 28,
            8, 11, 5, 10, 22, 12, 31, 15, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53,
            54, 55, 29, 36, 35, 34, 37, 32, 38, 33, 21, 20, 18, 25, 17, 9, 14, 23, 4, 19, 3, 2, 1,
            30, 6, 7, 56, 57 };

    /**
     * Maps color indexes to Excel color indexes.
     */
    public static final int[] TO_EXCEL_COLOR_INDEX_MAP =
            new int[] { 0, 52, 51, 50, 48, 10, 54, 55, 8, 45, 11, 9, 13, 4, 46, 15, 2, 44, 42, 49,
                    41, 40, 12, 47, 6, 43, 5, 3, 7, 32, 53, 14, 37, 39, 35, 34, 33, 36, 38, 1, 16,
                    17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 56, 57 };

}
