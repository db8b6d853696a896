/*
 * Lists the text shape keywords as 41 constants, each storing a string identical to its constant
 * name. fromString turns parsed keyword text into the matching constant by scanning values() in
 * declaration order on every call, so lookup cost grows with the list.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTTextShapeType {
	textNoShape("textNoShape"),
	textPlain("textPlain"),
	textStop("textStop"),
	textTriangle("textTriangle"),
	textTriangleInverted("textTriangleInverted"),
	textChevron("textChevron"),
	textChevronInverted("textChevronInverted"),
	textRingInside("textRingInside"),
	textRingOutside("textRingOutside"),
	textArchUp("textArchUp"),
	textArchDown("textArchDown"),
	textCircle("textCircle"),
	textButton("textButton"),
	textArchUpPour("textArchUpPour"),
	textArchDownPour("textArchDownPour"),
	textCirclePour("textCirclePour"),
	textButtonPour("textButtonPour"),
	textCurveUp("textCurveUp"),
	textCurveDown("textCurveDown"),
	textCanUp("textCanUp"),
	textCanDown("textCanDown"),
	textWave1("textWave1"),
	textWave2("textWave2"),
	textDoubleWave1("textDoubleWave1"),
	textWave4("textWave4"),
	textInflate("textInflate"),
	textDeflate("textDeflate"),
	textInflateBottom("textInflateBottom"),
	textDeflateBottom("textDeflateBottom"),
	textInflateTop("textInflateTop"),
	textDeflateTop("textDeflateTop"),
	textDeflateInflate("textDeflateInflate"),
	textDeflateInflateDeflate("textDeflateInflateDeflate"),
	textFadeRight("textFadeRight"),
	textFadeLeft("textFadeLeft"),
	textFadeUp("textFadeUp"),
	textFadeDown("textFadeDown"),
	textSlantUp("textSlantUp"),
	textSlantDown("textSlantDown"),
	textCascadeUp("textCascadeUp"),
	textCascadeDown("textCascadeDown");
	
	private String name = null;
	DrawingMLSTTextShapeType(String name) {
		this.name=name;
	}
	
	/**
	 * Compares with equals, so the match is exact and case-sensitive. For example, "textWave4"
	 * returns textWave4, while "TextWave4" or "textwave4" finds no match and throws
	 * IllegalArgumentException carrying the given text as its message. A null argument throws as
	 * well, because no stored name equals null; callers must catch the exception or pass only
	 * known keywords.
	 */
	public static DrawingMLSTTextShapeType fromString(String value) {
        for (DrawingMLSTTextShapeType textShapeTypeVal : DrawingMLSTTextShapeType.values()) {
            if (textShapeTypeVal.name.equals(value))
                return textShapeTypeVal;
        }

        throw new IllegalArgumentException(value);
    }
}
