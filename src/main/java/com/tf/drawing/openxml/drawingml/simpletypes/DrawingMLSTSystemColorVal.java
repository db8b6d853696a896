/*
 * Converts system color keyword strings to enum constants and back. The constructor stores each
 * keyword. toString returns it, and fromString scans values() in declaration order for an exact,
 * case-sensitive match.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTSystemColorVal {
	_scrollBar("scrollBar"),
	_background("background"),
	_activeCaption("activeCaption"),
	_inactiveCaption("inactiveCaption"),
	_menu("menu"),
	_window("window"),
	_windowFrame("windowFrame"),
	_menuText("menuText"),
	_windowText("windowText"),
	_captionText("captionText"),
	_activeBorder("activeBorder"),
	_inactiveBorder("inactiveBorder"),
	_appWorkspace("appWorkspace"),
	_highlight("highlight"),
	_highlightText("highlightText"),
	_btnFace("btnFace"),
	_btnShadow("btnShadow"),
	_grayText("grayText"),
	_btnText("btnText"),
	_inactiveCaptionText("inactiveCaptionText"),
	_btnHighlight("btnHighlight"),
	/**
	 * The leading underscore on every constant lets keywords that begin with a digit, such as
	 * 3dDkShadow, become valid Java identifiers.
	 */
	_3dDkShadow("3dDkShadow"),
	_3dLight("3dLight"),
	_infoText("infoText"),
	_infoBk("infoBk"),
	_hotLight("hotLight"),
	_gradientActiveCaption("gradientActiveCaption"),
	_gradientInactiveCaption("gradientInactiveCaption"),
	_menuHighlight("menuHighlight"),
	_menuBar("menuBar");
	
	private String name = null;
	DrawingMLSTSystemColorVal(String name) {
		this.name=name;
	}
	
	public String toString() {
		return name;
	}
	
	/**
	 * Returns null when nothing matches, including for a null argument, since equals(null) is
	 * false; for example, "MenuBar" yields null because case differs.
	 */
	public static DrawingMLSTSystemColorVal fromString(String value) {
		DrawingMLSTSystemColorVal result = null;
        for (DrawingMLSTSystemColorVal systemColorVal : DrawingMLSTSystemColorVal.values()) {
            if(systemColorVal.name.equals(value)) {
                result = systemColorVal;
                break;
            }
        }
        return result;
    }
}
