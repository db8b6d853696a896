package com.tf.cvcalc.doc;

/**
 * Simple Conditional Formatting class.
 * 
 */
public class CFCondition implements CFConstants {

	/** condition type */
	private int type;

	/** condition operator */
	private int operator;

	/** cf option */
	private int cfOption = 0x38c3ff;

	/** user entered 1st formula */
	private byte[] firstFormula;

	/** user entered 2nd formula */
	private byte[] secondFormula;

	/** font height */
	private int fontHeight = -1;

	/** font option */
	private int fontOption;

	/** font weight */
	private int fontWeight;

	/** escapement type */
	private int escapeType;

	/** font underline type */
	private int underlineType;

	/** font color index */
	private int fontColorIndex = -1;

	/** font attribute option */
	private int fontAttributeOption = 0x18;

	/** fill pattern color index */
	private int fillPatternColorIndex;

	/** border line style */
	private int borderLineStyles;

	/** border line color index */
	private int borderLineColorIndex;

	/** modifyEscape */
	private int modifyEscape;

	/** modifyUnderLine */
	private int modifyUnderline;

	/** fill pattern style */
	private int fillPatternStyle;

	/**
	 * Stores the formula arrays as given, without copying. Font, border and pattern fields keep
	 * their initial values until the matching set method runs, so fontHeight and fontColorIndex
	 * read -1 and fontAttributeOption reads 0x18 until then.
	 */
	public CFCondition(int type, int operator, int cfOption, byte[] firstFormula, byte[] secondFormula) {
		this.type = type;
		this.operator = operator;
		this.cfOption = cfOption;
		this.firstFormula = firstFormula;
		this.secondFormula = secondFormula;
	}

    public int getBorderLineColorIndex() {
        return borderLineColorIndex;
    } // end method : getBorderLineColorIndex()

    public int getBorderLineStyles() {
        return borderLineStyles;
    } // end method : getBorderLineStyles()

    public int getCfOption() {
        return cfOption;
    }

    public int getEscapeType() {
        return escapeType;
    }

    public int getFillPatternColorIndex() {
        return fillPatternColorIndex;
    } // end method : getFillPatternColorIndex()

    public int getFillPatternStyle() {
        return fillPatternStyle;
    } // end method : getFillPatternStyle()

    public byte[] getFirstFormula() {
        return firstFormula;
    }

    public int getFontAttributeOption() {
        return fontAttributeOption;
    }

    public int getFontColorIndex() {
        return fontColorIndex;
    }

    public int getFontHeight() {
        return fontHeight;
    }

    public int getFontOption() {
        return fontOption;
    }

    public int getFontWeight() {
        return fontWeight;
    }

    public int getModifyEscape() {
        return modifyEscape;
    }

    public int getModifyUnderline() {
        return modifyUnderline;
    }

    public int getOperator() {
        return operator;
    }

    public byte[] getSecondFormula() {
        return secondFormula;
    }

    public int getType() {
        return type;
    }

    public int getUnderlineType() {
        return underlineType;
    }

    /**
     * 
     * get if contain border
     */
    public boolean isContainBorder() {
        // Masking one bit and shifting it down gives 0 or 1. Bit 28 of cfOption marks a border
        // block; 0x10000000 >> 28 is 1.
        return (cfOption & 0x10000000) >> 28 == 1;
    } // end method : isContainBorder()

    /**
     * 
     * get if contain cell font attribute
     */
    public boolean isContainFont() {
        // Bit 26 of cfOption marks a font block.
        return (cfOption & 0x4000000) >> 26 == 1;
    } // end method : isContainFont()

    /**
     * 
     * get if contain pattern
     */
    public boolean isContainPattern() {
        // Bit 29 of cfOption marks a pattern block.
        return (cfOption & 0x20000000) >> 29 == 1;
    } // end method : isContainPattern()

    /**
     * 
     * check if modifies EscapeType
     */
    public boolean isModifyEscape() {
        // The flag is inverted: 0 means the escapement is modified, and any other value means it
        // is not.
        return modifyEscape == 0;
    }

    /**
     * 
     * check if modifies Font Style
     */
    public boolean isModifyFontStyle() {
        // Inverted flag: a clear bit 1 of fontAttributeOption means the style is modified. The
        // initial 0x18 has bit 1 clear, so this is true until setFontAttribute changes it.
        return (fontAttributeOption & 2) >> 1 == 0;
    }

    /**
     * 
     * check if modifies Pattern Style
     */
    public boolean isModifyPatternStyle() {
        // Inverted flag: a clear bit 16 of cfOption means the pattern style is modified.
        return (cfOption & 0x10000) >> 16 == 0;
    }

    /**
     * 
     * check if modifies UnderlineType
     */
    public boolean isModifyUnderline() {
        // Inverted like isModifyEscape: 0 means the underline is modified.
        return modifyUnderline == 0;
    }

    /**
     * 
     * set border attribute
     */
    public void setBorderAttribute(int borderLineStyles, int borderLineColorIndex) {
        this.borderLineStyles = borderLineStyles;
        this.borderLineColorIndex = borderLineColorIndex;
    } // end method : setBorderAttribute(int, int)

    /**
     * Replaces all nine font fields at once. Nothing is merged, so callers must pass every value,
     * including the modify flags.
     */
    public void setFontAttribute(int fontHeight, int fontOption, int fontWeight, int escapeType,
            int underlineType, int fontColorIndex, int fontAttributeOption,
            int modifyEscape, int modifyUnderline) {

        this.fontHeight = fontHeight;
        this.fontOption = fontOption;
        this.fontWeight = fontWeight;
        this.escapeType = escapeType;
        this.underlineType = underlineType;
        this.fontColorIndex = fontColorIndex;
        this.fontAttributeOption = fontAttributeOption;
        this.modifyEscape = modifyEscape;
        this.modifyUnderline = modifyUnderline;
    }

    /**
     * 
     * set pattern attribute
     */
    public void setPatternAttribute(int fillPatternStyle, int fillPatternColorIndex) {
        this.fillPatternStyle = fillPatternStyle;
        this.fillPatternColorIndex = fillPatternColorIndex;
    } // end method : setPatternAttribute(int, int)
}
