package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.base.filter.FormatConv;

/**
 * Excel과 cell format이 다르기 때문에 이 둘의 값을 상호변환하는 역할
 */
public class FormatManager extends FormatConv {

    /**
     * Set once in the constructor. Only getColorIndex and isBiff7 read it.
     */
    private boolean m_Biff7;

    public FormatManager(boolean isBiff7) {
        this.m_Biff7 = isBiff7;
    }

    /**
     * horizontal alignment 값을 index로 변환
     */
    public static int getAlcH (int alcH) {
        // This value is checked before the table scan, because its result 4 lies outside the 1 to
        // 3 range the loop scans. Index 0 is never returned, and unmatched values give 1.
        if (alcH == 0x08000000) return 4;
        for (int i = 1; i < 4; i++) {
            if (HORZ_ALIGN_MAP[i] == alcH) return i;
        }
        return 1;
    }

    /**
     * vertical alignment 값을 index로 변환
     */
    public static int getAlcV(int alcV) {
        // Returns 7 for this value. Otherwise it returns a 1-based table position, e.g. a match at
        // [2] gives 3. Unmatched values give 1.
        if (alcV == 0x400000) return 7;
        for (int i = 0; i < 4; i++) {
            if (VERT_ALIGN_MAP[i] == alcV) return i + 1;
        }
        return 1;
    }

    /**
     * CV Color index와 Excel Color index 매핑
     */
    public static byte getPaletteIndex(int excelIndex) {

        byte calcIndex;

        // Indices of 8 and above are shifted down by 8, so 16 reads TO_CALC_COLOR_INDEX_MAP[8].
        // After the shift, 72 (input 80) passes through unchanged. Values past the table end are
        // clamped to 0x38.
        if(excelIndex >= 8) {
            excelIndex -= 8;
        }

        if(excelIndex == 72) {
            calcIndex = (byte) excelIndex;
        } else {
            if(excelIndex >= TO_CALC_COLOR_INDEX_MAP.length) {
                excelIndex = 0x38;
            }
            calcIndex = (byte) TO_CALC_COLOR_INDEX_MAP[excelIndex];
        }

        return calcIndex;
    }

    /**
     * app-defined color의 InfoType -> XLS SchemeIndex로 변환
     */
    public static byte getSchemeIndex(int type){

        // Adds 8 to the table entry, e.g. an entry of 2 gives 10. type must be a valid index into
        // TO_EXCEL_COLOR_INDEX_MAP.
        int calcColorIndex = TO_EXCEL_COLOR_INDEX_MAP[type] + 8;

        return (byte) calcColorIndex;
    }

    /**
     * getBorder
     *  CVBorderProperty와 BorderEdge와의 매핑
     */
    public byte getBorder(int index) {
        return (byte) ((index >= BORDER_TYPE_MAP.length) ? 0 : BORDER_TYPE_MAP[index]);
    }

    /**
     * getColorIndex
     *
     * @param   index: Excel의 Color Index
     */
    public byte getColorIndex(int index) {

        // In BIFF7 mode, index 47 is read as 22 before the palette lookup.
        if (m_Biff7 && index == 47) {
            index = 22;
        }

        return getPaletteIndex(index);
    }

    /**
     * font에 대한 index 변환
     *
     * @param i
     * @return
     */
    public int getFontIndex(int i) {
        // Indices above 4 drop by one, e.g. 5 gives 4. Indices 0 to 4 stay the same, so both 4 and
        // 5 yield 4.
        return i > 4 ? i - 1 : i;
    }

    /**
     * getHAlignment
     */
    public int getHAlignment(int index) {
        return index >= HORZ_ALIGN_MAP.length ? 0 : HORZ_ALIGN_MAP[index];
    }

    /**
     * getPattern
     */
    public byte getPattern(int index) {
        return (byte) ((index >= PATTERN_TYPE_MAP.length) ? 0 : PATTERN_TYPE_MAP[index]);
    }

    /**
     * 특별히 text align 관련한 horizontal alignment 매핑 테이블 byte -> int 변환
     *
     * @param   byteHAlign   byte family 종류의 horz alignment
     * @return int family 종류의 horz alignment value
     */
    public int getTextHAlignment(int byteHAlign) {
        // Reverses getAlcH: 4 maps back to 0x08000000, and every other value indexes
        // HORZ_ALIGN_MAP directly.
        return byteHAlign == 0x4 ? 0x08000000 : HORZ_ALIGN_MAP[byteHAlign];
    }

    /**
     * 특별히 text align 관련한 vertical alignment 매핑 테이블 byte -> int 변환
     *
     * @param   byteVAlign  byte family 종류의 vert alignment
     * @return int family 종류의 vert alignment value
     */
    public int getTextVAlignment(int byteVAlign) {
        // Reverses getAlcV: 7 maps to 0x400000, and the rest are 1-based, so 1 reads
        // VERT_ALIGN_MAP[0].
        return byteVAlign == 0x7 ? 0x400000 : VERT_ALIGN_MAP[byteVAlign - 1];
    }

    /**
     * getTextDirection
     *  text align 관련한 direction 값 매핑
     */
    public int getTextDirection(int index) {
        return index >= DIRECT_ALIGN_MAP.length ? 0 : DIRECT_ALIGN_MAP[index];
    }

    /**
     * getVAlignment
     */
    public int getVAlignment(int index) {
        return index >= VERT_ALIGN_MAP.length ? 0x100000 : VERT_ALIGN_MAP[index];
    }

    /**
     * getXf - xf가 style/cell인지 살펴서 cell xf의 index를 리턴
     */
    public short getXf(short index) {
        // XF indices below 0x14 become 0, and the rest are rebased by 0x14, e.g. 0x15 gives 1.
        return (index < 0x14) ? 0 :(short)(index - 0x14);
    }

    public boolean i2b(int flag) {
        // Only 1 is true; every other value is false.
        return flag == 1;
    }

    public boolean isBiff7() {
        return m_Biff7;
    }

}
