/*
 * Turns fill and line formats into Android shaders for painting a shape's path. Pattern and
 * texture images tile, a picture is clamped and stretched to the path size, and a shaded fill
 * becomes a linear gradient; other types give null. A gradient passes through
 * createShadeScaleShader, which works out each stop's color and opacity, and then
 * createLinearGradient, which maps the angle to endpoints and the focus to a swapped or mirrored
 * color order.
 */
package com.tf.thinkdroid.drawing.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;

import com.tf.drawing.FillFormat;
import com.tf.drawing.GradientColorElement;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.thinkdroid.drawing.image.DrawingImageManager;
import com.tf.thinkdroid.drawing.util.TypeConverter;

class ShaderFactory {

	/**
	 * Only types 1, 2, 3 and 7 build a shader. pathWidth and pathHeight size the picture and the
	 * gradient.
	 */
	static Shader createFillShader(IShape shape, FillFormat fillFormat, int pathWidth, int pathHeight) {
		Shader fillShader;

		int fillType = fillFormat.getType();
		switch (fillType) {
			case 0: {
				fillShader = null;
				break;
			}
			case 1: {
				int fillImageIndex = fillFormat.getImageIndex();
				fillShader = ShaderFactory.createPatternShader(shape, fillImageIndex);
				break;
			}
			case 2: {
				int fillImageIndex = fillFormat.getImageIndex();
				fillShader = ShaderFactory.createTextureShader(shape, fillImageIndex);
				break;
			}
			case 3: {
				int fillImageIndex = fillFormat.getImageIndex();
				fillShader = ShaderFactory.createPictureShader(shape, fillImageIndex, pathWidth, pathHeight);
				break;
			}
			case 4: {
				fillShader = null;
				break;
			}
			case 5: {
				fillShader = null;
				break;
			}
			case 6: {
				fillShader = null;
				break;
			}
			case 7: {
				fillShader = ShaderFactory.createShadeScaleShader(shape, fillFormat, pathWidth, pathHeight);
				break;
			}
			case 8: {
				fillShader = null;
				break;
			}
			case 9: {
				fillShader = null;
				break;
			}
			default: {
				fillShader = null;
				break;
			}
		}

		return fillShader;
	}

	/**
	 * Line picture shaders get -1 sizes, so they keep the bitmap's own scale.
	 */
	static Shader createLineShader(IShape shape, LineFormat lineFormat) {
		Shader lineShader;

		int lineType = lineFormat.getType();
		switch (lineType) {
			case 0: {
				lineShader = null;
				break;
			}
			case 1: {
				int lineImageIndex = lineFormat.getImageIndex();
				lineShader = ShaderFactory.createPatternShader(shape, lineImageIndex);
				break;
			}
			case 2: {
				int lineImageIndex = lineFormat.getImageIndex();
				lineShader = ShaderFactory.createTextureShader(shape, lineImageIndex);
				break;
			}
			case 3: {
				int lineImageIndex = lineFormat.getImageIndex();
				lineShader = ShaderFactory.createPictureShader(shape, lineImageIndex, -1, -1);
				break;
			}
			default: {
				lineShader = null;
				break;
			}
		}

		return lineShader;
	}

	private static LinearGradient createLinearGradient(double angle, double focus, int[] colors, float[] positions, int w, int h) {
		LinearGradient linearGradient;

		// Normalizes any angle to [0, 360), e.g. -90 becomes 270, so angle / 45 below is an octant
		// index from 0 to 7.
		angle = ((angle % 360) + 360) % 360;
		double angleRadian = (Math.PI * angle) / 180;
		float dx, dy;

		Double angle45 = angle / 45;
		// Each octant pair fixes one direction component at ±1 and takes the other from a tangent
		// of the angle, e.g. angle 0 gives dx 0 and dy -1.
		switch (angle45.intValue()) {
			case 6:
			case 5: {
				dx = 1;
				dy = (float) Math.tan(4.71238898038469 - angleRadian);
				break;
			}
			case 4:
			case 3: {
				dx = (float) Math.tan(angleRadian - Math.PI);
				dy = 1;
				break;
			}
			case 2:
			case 1: {
				dx = -1;
				dy = (float) Math.tan(angleRadian - 1.5707963267948966);
				break;
			}
			case 0:
			case 7: {
				dx = (float) Math.tan(-angleRadian);
				dy = -1;
				break;
			}
			default: {
				dx = 0;
				dy = 1;
				break;
			}
		}

		float x0, x1, y0, y1;
		// The endpoints are symmetric about the box center. For angle 0 the gradient runs from
		// (w/2, h) up to (w/2, 0).
		x0 = (1 - dx) * w / 2;
		y0 = (1 - dy) * h / 2;
		x1 = (1 + dx) * w / 2;
		y1 = (1 + dy) * h / 2;

		// A focus near 0 keeps the order and one near ±1 swaps the endpoints. Other values mirror
		// the colors about the last or the first color.
		focus = Math.max(-1, Math.min(focus, 1));
		FocusType focusType = getFocusType(focus);
		switch (focusType) {
			case CENTER: {
				break;
			}
			case LEFT_TOP: {
				float tempX, tempY;
				tempX = x0;
				tempY = y0;
				x0 = x1;
				y0 = y1;
				x1 = tempX;
				y1 = tempY;
				break;
			}
			case MAXIMUM: {
				int originalColorLength = colors.length;
				/**
				 * Mirrors the colors around the last one, e.g. for length 5:
				 * 0 1 2 3 4 becomes 0 1 2 3 4 3 2 1 0
				 */
				int mirroredColorLength = originalColorLength * 2 - 1;
				int[] mirroredColors = new int[mirroredColorLength];

				for (int indexi = 0; indexi < mirroredColorLength; indexi++) {
					int mirroringIndex = indexi < originalColorLength ? indexi : mirroredColorLength - indexi - 1;
					mirroredColors[indexi] = colors[mirroringIndex];
				}

				float[] mirroredPositions = null;
				if (positions != null) {
					// The original stops are squeezed into [0, 0.5] and their mirror fills [0.5,
					// 1]. Colors A, B at 0 and 1 become A, B, A at 0, 0.5 and 1.
					mirroredPositions = new float[mirroredColorLength];
					for (int indexi = 0; indexi < mirroredColorLength; indexi++) {
						int mirroringIndex = indexi < originalColorLength ? indexi : mirroredColorLength - indexi - 1;
						mirroredPositions[indexi] = indexi < originalColorLength ? positions[mirroringIndex] * 0.5f : 1.0f - positions[mirroringIndex] * 0.5f;
					}
				}

				colors = mirroredColors;
				positions = mirroredPositions;
				break;
			}
			case MINIMUM: {
				int originalColorLength = colors.length;
				/**
				 * Mirrors the colors around the first one, e.g. for length 5:
				 * 0 1 2 3 4 becomes 4 3 2 1 0 1 2 3 4
				 */
				int mirroredColorLength = originalColorLength * 2 - 1;
				int[] mirroredColors = new int[mirroredColorLength];

				for (int indexi = 0; indexi < mirroredColorLength; indexi++) {
					int mirroringIndex = indexi < originalColorLength ? originalColorLength - indexi - 1 : indexi - originalColorLength + 1;
					mirroredColors[indexi] = colors[mirroringIndex];
				}

				float[] mirroredPositions = null;
				if (positions != null) {
					// Colors A, B at 0 and 1 become B, A, B at 0, 0.5 and 1, which puts the first
					// color in the middle.
					mirroredPositions = new float[mirroredColorLength];
					for (int indexi = 0; indexi < mirroredColorLength; indexi++) {
						int mirroringIndex = indexi < originalColorLength ? originalColorLength - indexi - 1 : indexi - originalColorLength + 1;
						mirroredPositions[indexi] = indexi < originalColorLength ? (1.0f - positions[mirroringIndex]) * 0.5f
								: positions[mirroringIndex] * 0.5f + 0.5f;
					}
				}

				colors = mirroredColors;
				positions = mirroredPositions;
				break;
			}
		}

		// MIRROR tiling reflects the gradient past the endpoints. Null positions spread the colors
		// evenly.
		linearGradient = new LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.MIRROR);

		return linearGradient;
	}

	private static Shader createPatternShader(IShape shape, int imageIndex) {
		BitmapShader patternShader;

		// The bitmap is looked up by the format's image index, and a missing bitmap gives null.
		Bitmap patternBitmap = DrawingImageManager.getBitmap(imageIndex, shape);
		if (patternBitmap != null) {
			patternShader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		} else {
			patternShader = null;
		}

		return patternShader;
	}

	private static Shader createPictureShader(IShape shape, int imageIndex, int w, int h) {
		BitmapShader pictureShader;

		Bitmap pictureBitmap = DrawingImageManager.getBitmap(imageIndex, shape);
		if (pictureBitmap != null) {
			pictureShader = new BitmapShader(pictureBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

			// Scaling applies only to positive sizes, so the -1 from createLineShader leaves the
			// bitmap unscaled. A 100×50 bitmap in a 200×200 path scales by 2 and 4.
			if (w > 0 && h > 0) {
				int bitmapw = pictureBitmap.getWidth();
				int bitmaph = pictureBitmap.getHeight();

				if (bitmapw > 0 && bitmaph > 0) {
					Matrix imageMatrix = new Matrix();
					imageMatrix.setScale((float) w / bitmapw, (float) h / bitmaph);
					pictureShader.setLocalMatrix(imageMatrix);
				}
			}
		} else {
			pictureShader = null;
		}

		return pictureShader;
	}

	private static Shader createShadeScaleShader(IShape shape, FillFormat fillFormat, int w, int h) {
		Shader shadeScaleShader;

		double angle = fillFormat.getGradientAngle();
		// Focus is stored as a percentage, e.g. 50 becomes 0.5, which picks the mirrored MAXIMUM
		// order.
		double focus = fillFormat.getGradientFocus() / 100.0;

		// A negative angle is turned a further 180 degrees and its focus is negated, e.g. -45
		// becomes -225, which normalizes to 135.
		if (angle < 0) {
			angle = angle - 180;
			focus *= -1;
		}

		GradientColorElement[] gradColors = fillFormat.getGradientColors();
		int[] colorInts;
		float[] positions = null;
		if (gradColors != null) {
			colorInts = new int[gradColors.length];
			positions = new float[gradColors.length];

			double startAlpha = fillFormat.getSecondOpacity();
			double alpha = fillFormat.getOpacity();
			// Each stop's opacity runs from the second opacity at position 0 to the main opacity
			// at position 1. With 0.2 and 1.0, a stop at position 0.5 gets 0.6.
			alpha = (alpha - startAlpha);
			for (int i = 0; i < gradColors.length; i++) {
				GradientColorElement gradColor = gradColors[i];
				MSOColor mcolor = gradColor.getColor();

				double n_startAlpha = startAlpha;
				double n_alpha = alpha;
				double position = gradColor.getPostion();
				n_alpha *= position;
				Double nalpha = n_alpha + n_startAlpha;

				colorInts[i] = TypeConverter.convert(mcolor, nalpha, shape);

				positions[i] = (float) position;
			}
		} else {
			// Without gradient stops, the two format colors use null positions, so they spread
			// evenly from start to end.
			colorInts = new int[2];
			colorInts[0] = TypeConverter.convert(fillFormat.getColor(), fillFormat.getOpacity(), shape);
			colorInts[1] = TypeConverter.convert(fillFormat.getSecondColor(), fillFormat.getSecondOpacity(), shape);
		}

		shadeScaleShader = ShaderFactory.createLinearGradient(angle, focus, colorInts, positions, w, h);

		return shadeScaleShader;
	}

	private static Shader createTextureShader(IShape shape, int imageIndex) {
		BitmapShader textureShader;

		Bitmap textureBitmap = DrawingImageManager.getBitmap(imageIndex, shape);
		if (textureBitmap != null) {
			textureShader = new BitmapShader(textureBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		} else {
			textureShader = null;
		}

		return textureShader;
	}

	/**
	 * Focus within 0.01 of zero maps to CENTER, and within 0.01 of ±1 maps to LEFT_TOP. Otherwise
	 * the sign picks MAXIMUM or MINIMUM.
	 */
	private static FocusType getFocusType(double focus) {
		// focus near 0
		if (Math.abs(focus - 0) < 0.01)
			return FocusType.CENTER;

		// focus near 1 or -1
		if (1 - Math.abs(focus) < 0.01)
			return FocusType.LEFT_TOP;

		if (focus > 0 && focus < 1)
			return FocusType.MAXIMUM;

		if (focus < 0 && focus > -1)
			return FocusType.MINIMUM;

		return FocusType.NONE;
	}

	/**
	 * NONE has no case in createLinearGradient, so it leaves the endpoints and colors unchanged.
	 */
	private static enum FocusType {
		NONE, CENTER, LEFT_TOP, MAXIMUM, MINIMUM
	}
}
