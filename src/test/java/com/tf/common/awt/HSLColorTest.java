/*
 * Tests HSLColor's static conversions between RGB and HSL, where every component, hue included, is
 * a fraction from 0 to 1.
 */
package com.tf.common.awt;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class HSLColorTest {

	@Test
	public void convertsBetweenRgbAndHslAsFractions() {
		assertArrayEquals(new float[] { 1f, 0f, 0f }, HSLColor.HSLtoRGB(0f, 1f, 0.5f), 1e-6f);
		assertArrayEquals(new float[] { 0f, 0.5f, 0f }, HSLColor.HSLtoRGB(1f / 3f, 1f, 0.25f), 1e-6f);
		assertArrayEquals(new float[] { 0.75f, 0.75f, 0.75f }, HSLColor.HSLtoRGB(0.6f, 0f, 0.75f), 1e-6f);
		// a hue past a full turn wraps: 1.3 is 0.3
		assertArrayEquals(HSLColor.HSLtoRGB(0.3f, 0.5f, 0.4f), HSLColor.HSLtoRGB(1.3f, 0.5f, 0.4f), 1e-6f);

		// Traced: max 0.6 and min 0.2 give L 0.4 and S 0.4/0.8 = 0.5; blue is largest, so hue is 4
		// + (0.2-0.4)/0.4 = 3.5 sixths, which is 210 degrees.
		assertArrayEquals(new float[] { 210f / 360f, 0.5f, 0.4f }, HSLColor.RGBtoHSL(0.2f, 0.4f, 0.6f), 1e-6f);
		float[] hsl = HSLColor.RGBtoHSL(0.9f, 0.3f, 0.5f);
		assertArrayEquals(new float[] { 0.9f, 0.3f, 0.5f }, HSLColor.HSLtoRGB(hsl[0], hsl[1], hsl[2]), 1e-5f);
	}
}
