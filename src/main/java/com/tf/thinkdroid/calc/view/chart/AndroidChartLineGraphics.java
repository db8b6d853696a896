package com.tf.thinkdroid.calc.view.chart;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.tf.awt.Shape;
import com.tf.cvcalc.view.chart.abs.ChartLineGraphics;

/**
 * An implementation of the {@link ChartLineGraphics} on Android.
 */
public class AndroidChartLineGraphics extends ChartLineGraphics<Canvas, Bitmap> {

	private Paint paint;
	
	/**
	 * Creates an instance of <code>AndroidChartLineGraphics</code>.
	 */
	public AndroidChartLineGraphics() {
		
		// Create a paint object.
		paint = new Paint();
		
		// Set the style to the paint object.
		paint.setStyle(Paint.Style.STROKE);
		// Butt caps end lines exactly at their end points; miter joins give sharp corners.
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setStrokeJoin(Paint.Join.MITER);
	}
	
	@Override
	protected LinePatternGraphics<Canvas, Bitmap> createLinePatternGraphics() {
		return new AndroidLinePatternGraphics();
	}

	@Override
	protected void drawLine(double x1, double y1, double x2, double y2) {
		getGraphics().drawLine((float)x1, (float)y1, (float)x2, (float)y2, paint);
	}

	@Override
	protected void drawStroke(Shape shape) {
		
		Path path = AndroidChartGraphics.toPath(shape);
		
		getGraphics().drawPath(path, paint);
	}

	@Override
	protected float getStrokeWidth(short dwidth) {
		
		float width;
		
		switch(dwidth) {
		case -1:
		case 0:
			// Thin lines use width 0 (an Android hairline) without anti-aliasing and 1 pixel with
			// it.
			width = isAntiAlias() ? 1 : 0;
			break;
			
		case 1:
			// Code 1 maps to 2 pixels and code 2 to 3 pixels.
			width = 2;
			break;
			
		case 2:
			width = 3;
			break;
			
		default:
			// Any other code falls back to the thin-line width.
			width = isAntiAlias() ? 1 : 0;
			break;
		}
		
		return width;
	}

	/**
	 * Returns the anti-aliasing flag set to the paint object.
	 * @return the anti-aliasing flag.
	 */
	public boolean isAntiAlias() {
		return paint.isAntiAlias();
	}
	
	@Override
	protected void revertStroke() {
	}

	@Override
	protected void revertTexture() {
	}
	
	/**
	 * Sets the anti-aliasing flag of the current graphics.
	 * @param on the boolean status of anti-aliasing flag.
	 */
	@Override
	public void setAntiAlias(boolean on) {
		paint.setAntiAlias(on);
	}

	@Override
	protected void setColor(int rgb) {
		paint.setColor(rgb);
	}

	@Override
	protected void setStroke(float width, float[] dash) {
		
		paint.setStrokeWidth(width);
		if (dash != null) {
			// A new dash effect with phase 0 starts the pattern at the beginning of each path.
			paint.setPathEffect(new DashPathEffect(dash, 0));
		} else if (paint.getPathEffect() != null) {
			paint.setPathEffect(null);
		}
	}

	@Override
	protected void setTexture(Bitmap image) {
		
		if (image != null) {
			// REPEAT tiles the bitmap in both directions.
			paint.setShader(
					new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		} else if (paint.getShader() != null) {
			paint.setShader(null);
		}
	}

	/**
	 * The implementation of {@link LinePatternGraphics} for Android.
	 */
	private static class AndroidLinePatternGraphics extends LinePatternGraphics<Canvas, Bitmap> {

		/** The graphic paint. */
		private Paint paint;
		
		/**
		 * Creates an instance of <code>LinePatternGraphics</code> for Android.
		 */
		public AndroidLinePatternGraphics() {
			// Create a paint object.
			paint = new Paint();
		}
		
		@Override
		public void clear(int color) {
			getGraphics().drawColor(color);
		}

		@Override
		protected Bitmap createImage(int width, int height) {
			// ARGB_4444 keeps an alpha channel at 4 bits per channel.
			return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		}

		@Override
		public void drawPoint(int x, int y) {
			getGraphics().drawPoint(x, y, paint);
		}

		@Override
		protected Canvas getImageGraphics(Bitmap image) {
			// A new Canvas is made on each call to draw into the bitmap.
			return new Canvas(image);
		}

		@Override
		protected int getImageHeight(Bitmap image) {
			return image.getHeight();
		}

		@Override
		protected int getImageWidth(Bitmap image) {
			return image.getWidth();
		}

		@Override
		public void setColor(int color) {
			paint.setColor(color);
		}
	}
}
