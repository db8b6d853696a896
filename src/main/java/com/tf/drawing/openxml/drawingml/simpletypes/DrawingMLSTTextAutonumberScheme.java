/*
 * Lists the autonumber scheme keywords as 41 constants, each storing a string identical to its
 * constant name. Only fromString reads that string. It converts a parsed keyword into a constant
 * by a linear scan of values() on every call.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTTextAutonumberScheme {
	alphaLcParenBoth("alphaLcParenBoth"),
	alphaUcParenBoth("alphaUcParenBoth"),
	alphaLcParenR("alphaLcParenR"),
	alphaUcParenR("alphaUcParenR"),
	alphaLcPeriod("alphaLcPeriod"),
	alphaUcPeriod("alphaUcPeriod"),
	arabicParenBoth("arabicParenBoth"),
	arabicParenR("arabicParenR"),
	arabicPeriod("arabicPeriod"),
	arabicPlain("arabicPlain"),
	romanLcParenBoth("romanLcParenBoth"),
	romanUcParenBoth("romanUcParenBoth"),
	romanLcParenR("romanLcParenR"),
	romanUcParenR("romanUcParenR"),
	romanLcPeriod("romanLcPeriod"),
	romanUcPeriod("romanUcPeriod"),
	circleNumDbPlain("circleNumDbPlain"),
	circleNumWdBlackPlain("circleNumWdBlackPlain"),
	circleNumWdWhitePlain("circleNumWdWhitePlain"),
	arabicDbPeriod("arabicDbPeriod"),
	arabicDbPlain("arabicDbPlain"),
	ea1ChsPeriod("ea1ChsPeriod"),
	ea1ChsPlain("ea1ChsPlain"),
	ea1ChtPeriod("ea1ChtPeriod"),
	ea1ChtPlain("ea1ChtPlain"),
	ea1JpnChsDbPeriod("ea1JpnChsDbPeriod"),
	ea1JpnKorPlain("ea1JpnKorPlain"),
	ea1JpnKorPeriod("ea1JpnKorPeriod"),
	arabic1Minus("arabic1Minus"),
	arabic2Minus("arabic2Minus"),
	hebrew2Minus("hebrew2Minus"),
	thaiAlphaPeriod("thaiAlphaPeriod"),
	thaiAlphaParenR("thaiAlphaParenR"),
	thaiAlphaParenBoth("thaiAlphaParenBoth"),
	thaiNumPeriod("thaiNumPeriod"),
	thaiNumParenR("thaiNumParenR"),
	thaiNumParenBoth("thaiNumParenBoth"),
	hindiAlphaPeriod("hindiAlphaPeriod"),
	hindiNumPeriod("hindiNumPeriod"),
	hindiNumParenR("hindiNumParenR"),
	hindiAlpha1Period("hindiAlpha1Period");
	
	private String name = null;
	DrawingMLSTTextAutonumberScheme(String name) {
		this.name=name;
	}
	
	/**
	 * Walks values() in declaration order and returns the first constant whose stored name equals
	 * the argument exactly. For example, "arabicPeriod" returns arabicPeriod, while "ArabicPeriod"
	 * matches nothing, because the comparison is case-sensitive, and throws
	 * IllegalArgumentException with that text as the message. A null argument also throws, since
	 * equals(null) is false for every constant.
	 */
	public static DrawingMLSTTextAutonumberScheme fromString(String value) {
        for (DrawingMLSTTextAutonumberScheme textAutonumSchemeVal : DrawingMLSTTextAutonumberScheme.values()) {
            if (textAutonumSchemeVal.name.equals(value))
                return textAutonumSchemeVal;
        }

        throw new IllegalArgumentException(value);
    }
}
