package com.tf.drawing.ui;

/**
 * Constants of the shadow styles offered in the user interface (styles 1 to 20).
 */
public interface StyleUIConstants {

	/** shadow types of ShadowFormat.TYPE */
	int SHADOW_TYPE_OFFSET = 0;
	int SHADOW_TYPE_DOUBLE = 1;
	int SHADOW_TYPE_RICH = 2;
	int SHADOW_TYPE_SHAPE = 3;
	int SHADOW_TYPE_DRAWING = 4;
	int SHADOW_TYPE_EMBOSS_OR_ENGRAVE = 5;

	/** number of the shadow styles */
	int SHADOW_STYLE_COUNT = 20;
}
