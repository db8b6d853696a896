package com.tf.common.awt;

/**
 * The screen facts the document code measures with: the resolution in dots per inch, 96 until the device's is set.
 */
public class TFToolkit {

	private static int screenResolution = 96;

	public static int getScreenResolution() {
		return screenResolution;
	}

	public static void initScreenResolution(int dpi) {
		screenResolution = dpi;
	}
}
