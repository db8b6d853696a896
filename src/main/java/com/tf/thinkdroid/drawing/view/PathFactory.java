/*
 * Builds the Android Path for a shape, sized to a w×h box. WordArt shapes get a stretched text
 * outline, AutoShapes get what their ShapePath builds for the requested type, and other shapes get
 * a rectangle. The type is 0 for fill, 1 for stroke, 2 for outer stroke and 3 for inner stroke,
 * and a null result means nothing of that kind is drawn.
 */
package com.tf.thinkdroid.drawing.view;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.GeneralPath;
import com.tf.drawing.AutoShape;
import com.tf.drawing.GeoTextFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapePath;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.thinkdroid.drawing.util.TypeConverter;

final class PathFactory {

	/**
	 * An unknown pathType, or a builder that returns null, gives null. A shape without a ShapePath
	 * gets the w×h rectangle for every type, including 2 and 3.
	 */
	private static Path createAutoShapePath(AutoShape ashape, int pathType, int w, int h) {
		Path nativePath;
		{
			ShapePath tfPath = ashape.getPath();
			if (tfPath != null) {
				Rectangle clientR = new Rectangle(w, h);
				GeneralPath tfShapePath = null;
				{
					switch (pathType) {
					case 0:
						tfShapePath = tfPath.createFillPath(ashape, clientR);
						break;
					case 1:
						tfShapePath = tfPath.createStrokePath(ashape, clientR);
						break;
					case 2:
						tfShapePath = tfPath.createOutlineStrokePath(ashape, clientR);
						break;
					case 3:
						tfShapePath = tfPath.createInteriorStrokePath(ashape, clientR);
						break;
					}
					if (tfShapePath != null) {
						nativePath = TypeConverter.convert(tfShapePath);
					} else {
						nativePath = null;
					}
				}
			} else {
				// Without a shape path, fall back to the bounding rectangle.
				Path rectPath = new Path();
				rectPath.moveTo(0, 0);
				rectPath.lineTo(w, 0);
				rectPath.lineTo(w, h);
				rectPath.lineTo(0, h);
				rectPath.close();
				nativePath = rectPath;
			}
		}

		return nativePath;
	}

	/**
	 * Only types 0 and 1 get the rectangle, and any other type returns null.
	 */
	private static Path createDefaultPath(IShape shape, int pathType, int w, int h) {
		Path nativePath = null;

		switch (pathType) {
			case 0:
			case 1: {
				nativePath = new Path();
				nativePath.moveTo(0, 0);
				nativePath.lineTo(w, 0);
				nativePath.lineTo(w, h);
				nativePath.lineTo(0, h);
				nativePath.close();
				break;
			}
		}

		return nativePath;
	}

	/**
	 * WordArt is checked first, so a WordArt shape that is also an AutoShape is drawn from its
	 * text rather than from its ShapePath.
	 */
	static Path createPath(IShape shape, int pathType, int w, int h) {
		// WordArt shapes build their path from the text outline.
		if (ShapeTypeUtils.isWordArtShape(shape.getShapeType())) {
			return createWordArtPath(shape, pathType, w, h);
		} else if (shape instanceof AutoShape) {
			return createAutoShapePath((AutoShape) shape, pathType, w, h);
		}
		return createDefaultPath(shape, pathType, w, h);
	}

	private static Path createWordArtPath(IShape shape, int pathType, int w, int h) {
		Path nativePath = null;

		switch (pathType) {
			case 0:
			case 1: {
				GeoTextFormat geoText = shape.getGeoTextFormat();
				String text = geoText.getString();
				float textSize = (float) geoText.getSize();
				int length = text.length();

				// create path
				nativePath = new Path();
				{
					Paint fontPaint = new Paint();
					fontPaint.setTextSize(textSize);
					// The glyphs are laid with the baseline at y = textSize, so the text starts
					// near the top of the path.
					fontPaint.getTextPath(text, 0, length, 0, textSize, nativePath);
				}

				// resize path
				RectF bounds = new RectF();
				nativePath.computeBounds(bounds, false);
				float originalWidth = bounds.width();
				float originalHeight = bounds.height();
				Matrix pathSizeMatrix = new Matrix();
				// Stretches the text to the box on each axis separately, e.g. 50×20 bounds in a
				// 100×40 box scale by 2 and 2. Scaling is about the origin, so any offset of the
				// bounds is scaled too, not removed.
				pathSizeMatrix.setScale(w / originalWidth, h / originalHeight);
				nativePath.transform(pathSizeMatrix);
				break;
			}
		}

		return nativePath;
	}

}
