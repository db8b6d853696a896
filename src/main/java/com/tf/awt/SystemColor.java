/*
 * Fixed user-interface colours, each built through Color(int), which sets the top byte to 0xff, so
 * all are opaque. The constructor is private, so these constants are the only instances.
 */
package com.tf.awt;

/**
 * The colours of the desktop's user interface elements (the contract of java.awt.SystemColor). There is no desktop
 * to ask, so each holds the classic default of its element.
 */
public final class SystemColor extends Color {

	/**
	 * For example, 0x005c5c gives red 0, green 92, blue 92 and alpha 255.
	 */
	public static final SystemColor desktop = new SystemColor(0x005c5c);
	public static final SystemColor activeCaption = new SystemColor(0x000080);
	public static final SystemColor activeCaptionText = new SystemColor(0xffffff);
	public static final SystemColor activeCaptionBorder = new SystemColor(0xc0c0c0);
	public static final SystemColor inactiveCaption = new SystemColor(0x808080);
	public static final SystemColor inactiveCaptionText = new SystemColor(0xc0c0c0);
	public static final SystemColor inactiveCaptionBorder = new SystemColor(0xc0c0c0);
	/**
	 * Color.equals compares only the ARGB value, so window equals Color.white, 0xffffffff from
	 * either side.
	 */
	public static final SystemColor window = new SystemColor(0xffffff);
	/**
	 * windowBorder, windowText, menuText, controlText, controlDkShadow and infoText each hold
	 * 0xff000000, so each equals Color.black.
	 */
	public static final SystemColor windowBorder = new SystemColor(0x000000);
	public static final SystemColor windowText = new SystemColor(0x000000);
	public static final SystemColor menu = new SystemColor(0xc0c0c0);
	public static final SystemColor menuText = new SystemColor(0x000000);
	public static final SystemColor textHighlight = new SystemColor(0x000080);
	public static final SystemColor textHighlightText = new SystemColor(0xffffff);
	public static final SystemColor textInactiveText = new SystemColor(0x808080);
	public static final SystemColor control = new SystemColor(0xc0c0c0);
	public static final SystemColor controlText = new SystemColor(0x000000);
	public static final SystemColor controlHighlight = new SystemColor(0xffffff);
	public static final SystemColor controlLtHighlight = new SystemColor(0xe0e0e0);
	public static final SystemColor controlShadow = new SystemColor(0x808080);
	public static final SystemColor controlDkShadow = new SystemColor(0x000000);
	public static final SystemColor scrollbar = new SystemColor(0xe0e0e0);
	public static final SystemColor info = new SystemColor(0xe0e000);
	public static final SystemColor infoText = new SystemColor(0x000000);

	private SystemColor(int rgb) {
		super(rgb);
	}
}
