/*
 * Holds only public static tables, each mapping a small index to another code, for alignment,
 * border, fill pattern, cell and chart line style, line width and colour. Every table is read by
 * position, so the order of entries is the mapping itself, and inserting or removing an entry
 * shifts every later index. The class also implements AlignmentValues, LineBorderValues and
 * FillPatternValues, which brings their members into scope here without qualification.
 */
package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.base.format.AlignmentValues;
import com.tf.cvcalc.base.format.LineBorderValues;
import com.tf.xcom.pattern.FillPatternValues;

public class CVFormatStyler implements AlignmentValues, LineBorderValues, FillPatternValues {
    /**
     * Eight entries; index 0 maps to 0, and indexes 1 to 7 map to the powers of two from 2^23 to
     * 2^29, so each nonzero value occupies its own bit.
     */
    public static final int nHorzAlign[] = new int[] { 0, 8388608, 16777216, 33554432, 67108864, 134217728, 268435456, 536870912 };

    /**
     * Five entries; index 0 maps to 0, and indexes 1 to 4 map to 2^19 through 2^22, bits that lie
     * below every bit used by nHorzAlign.
     */
    public static final int nVertAlign[] = new int[] { 0, 524288, 1048576, 2097152, 4194304 };

    /**
     * Fourteen entries for indexes 0 to 13; the values do not rise with the index, so lookup must
     * stay positional.
     */
    public static final int nBorderType[] = new int[] { 0, // 0. None
            1, // 1. Thin
            2, // 2. Medium
            33, // 3. Dashed
            25, // 4. Dotted
            3, // 5. Thick
            10, // 6. Double
            17, // 7. Hair
            42, // 8. Medium Dashed
            49, // 9. Dash Dot
            50, // 10. Medium Dash Dot
            57, // 11. Dash Dot Dot
            58, // 12. Medium Dash Dot Dot
            66, // 13. Slanting Dash Dot
    };

    /**
     * Nineteen entries for indexes 0 to 18, all distinct, read by position like the other tables.
     */
    public static final int nPatternType[] = new int[] { 0, 1, 3, 19, 26, 45, 37, 20, 28, 25, 40, 13, 5, 4, 12, 9, 34, 18, 10 };

    /**
     * Nine entries for indexes 0 to 8.
     */
    public static final byte nLineStyle[] = new byte[] { 0x00, // None
            0x20, // Thin
            0x10, // Medium
            0x30, // Dashed
            0x38, // Dotted
            0x05, // Thick
            0x58, // Double
            0x50, // Hair,
            0x48 // Slanting Dash Dot Outside
    };

    /**
     * Same nine positions as nLineStyle, and only the Thin and Medium entries differ, so a chart
     * line and a cell line with the same index can map to different bytes.
     */
    public static final byte nChartLineStyle[] = new byte[] { 0x00, // None
            0x28, // Thin
            0x20, // Medium
            0x30, // Dashed
            0x38, // Dotted
            0x05, // Thick
            0x58, // Double
            0x50, // Hair
            0x48 // Slanting Dash Dot Outside
    };

    /**
     * Four entries; indexes 0 and 1 both give width 1.
     */
    public static final byte nLineWidth[] = new byte[] { 1, // Thin
            1, // Thin
            2, // Medium
            3 // Thick
    };

    /**
     * 58 entries for indexes 0 to 57; entries 56 and 57 hold the two largest values, 0x38 and
     * 0x39.
     */
    public static final int nColorMap[] = new int[] { 0x0000, // Black
            0x0027, // White
            0x0010, // Red
            0x001B, // Bright Green
            0x000D, // Blue
            0x001A, // 5
            0x0018, // 6
            0x001C, // 7
            0x0008, // 8
            0x000B, // 9
            0x0005, // 10
            0x000A, // 11
            0x0016, // 12
            0x000C, // 13
            0x001F, // 14
            0x000F, // 15
            0x0028, // 16
            0x0029, // 17
            0x002A, // 18
            0x002B, // 19
            0x002C, // 20
            0x002D, // 21
            0x002E, // 22
            0x002F, // 23
            0x0030, // 24
            0x0031, // 25
            0x0032, // 26
            0x0033, // 27
            0x0034, // 28
            0x0035, // 29
            0x0036, // 30
            0x0037, // 31
            0x001D, // 32
            0x0024, // 33
            0x0023, // 34
            0x0022, // 35
            0x0025, // 36
            0x0020, // 37
            0x0026, // 38
            0x0021, // 39
            0x0015, // 40
            0x0014, // 41
            0x0012, // 42
            0x0019, // 43
            0x0011, // 44
            0x0009, // 45
            0x000E, // 46
            0x0017, // 47
            0x0004, // 48
            0x0013, // 49
            0x0003, // 50
            0x0002, // 51
            0x0001, // 52
            0x001E, // 53
            0x0006, // 54
            0x0007, // 55
            0x0038, // 56 : Auto?
            0x0039, // 57 : Auto Font
    };

    /**
     * Same 58 positions as nColorMap; 12 positions, among them 0, 8, 15, 56 and 57, hold the same
     * value in both tables and the rest differ, so the two tables are not interchangeable.
     */
    public static final int nConvertedColorMap[] = { 0x0000, // Black
            0x0034, // White
            0x0033, // Red
            0x0032, // Bright Green
            0x0030, // Blue
            0x000A, // 5
            0x0036, // 6
            0x0037, // 7
            0x0008, // 8
            0x002D, // 9
            0x000B, // 10
            0x0009, // 11
            0x000D, // 12
            0x0004, // 13
            0x002E, // 14
            0x000F, // 15
            0x0002, // 16
            0x002C, // 17
            0x002A, // 18
            0x0031, // 19
            0x0029, // 20
            0x0028, // 21
            0x000C, // 22
            0x002F, // 23
            0x0006, // 24
            0x002B, // 25
            0x0005, // 26
            0x0003, // 27
            0x0007, // 28
            0x0020, // 29
            0x0035, // 30
            0x000E, // 31
            0x0025, // 32
            0x0027, // 33
            0x0023, // 34
            0x0022, // 35
            0x0021, // 36
            0x0024, // 37
            0x0026, // 38
            0x0001, // 39
            0x0010, // 40
            0x0011, // 41
            0x0012, // 42
            0x0013, // 43
            0x0014, // 44
            0x0015, // 45
            0x0016, // 46
            0x0017, // 47
            0x0018, // 48
            0x0019, // 49
            0x001A, // 50
            0x001B, // 51
            0x001C, // 52
            0x001D, // 53
            0x001E, // 54
            0x001F, // 55
            0x0038, // 56 : Auto?
            0x0039, // 57 : Auto Font
    };

}
