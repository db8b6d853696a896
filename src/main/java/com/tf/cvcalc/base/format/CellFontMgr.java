package com.tf.cvcalc.base.format;

import com.tf.common.font.FontManager;
import com.tf.cvcalc.base.util.CcObjMgr;

/**
 * <p>
 * Hold an array of CellFont.
 * </p>
 */
public class CellFontMgr extends CcObjMgr implements ColorValues {
    /**
     * Default font size
     */
    public static final int INIT_FONT_SIZE = FontMap.getDefaultFontSize();

    /**
     * Name of the default font
     */
    private String defaultFontName = FontManager.getDefaultFontNameForCalc();

    /**
     * <p>
     * Construct a CellFontMgr
     * </p>
     */
    public CellFontMgr() {
        super();
        CellFont[] cellFonts = initCellFonts();
        // The manager starts with exactly one default font.
        this.setValue(cellFonts, 1);

    } // end CellFontMgr()

    /**
     * <p>
     * Generate a cell font array, contains only one font whose size is INIT_FONT_SIZE.
     * </p>
     * 
     * @return a cell font array, contains only one font whose size is INIT_FONT_SIZE.
     */
    private CellFont[] initCellFonts() {
        CellFont[] cellFonts = new CellFont[1];
        // Regular weight, no underline, no strike, no script, at the default size.
        cellFonts[0] = new CellFont(defaultFontName, (short) INIT_FONT_SIZE, (byte) 56,
                false, false, (byte) 0x00, false, (byte) 0x00);
        return cellFonts;
    }

    /**
     * <p>
     * Changes the font size.
     * </p>
     */
    public final short changeFontSize(short nFontIndex, float fRatio) {
        // The stored font is left untouched; a scaled copy is looked up instead, and setSize
        // clamps the result, so 10 pt at ratio 1.5 gives 15 pt, while 300 pt at 2.0 gives 409.
        CellFont pOldFont = (CellFont) this.get(nFontIndex);
        CellFont pNewFont = (CellFont) pOldFont.clone();
        pNewFont.setSize(pOldFont.getSize() * fRatio);
        // The index is narrowed to short.
        return (short) (getIndexOf(pNewFont));
    }

    /**
     * <p>
     * Gets the font name of the default font.
     * </p>
     * 
     * @return the name of the default font.
     */
    public final String getInitFontName() {
        return defaultFontName;
    }
}
