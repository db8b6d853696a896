package com.tf.drawing.openxml.drawingml.defaultImpl.im.theme;

/**
 * <p>
 * Theme의 major/minor Font 종류를 지정하는 열거형
 * </p>
 */
public enum FontType {
	/**
	 * Latin, East Asian and complex script entries for both the major and minor font groups.
	 */
	MAJOR_COMPLEX_SCRIPT, MAJOR_EAST_ASIAN, MAJOR_LATIN, MINOR_COMPLEX_SCRIPT, MINOR_EAST_ASIAN, MINOR_LATIN
}
