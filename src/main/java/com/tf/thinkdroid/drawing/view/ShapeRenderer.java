package com.tf.thinkdroid.drawing.view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.tf.awt.Rectangle;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.RectConvertible;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.TextFormat;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.thinkdroid.drawing.image.DrawingImageManager;

/**
 * It is delegated of drawing common shape
 * 
 */
public class ShapeRenderer implements IShapeRenderer<IShape> {

	/**
	 * The model to render
	 */
	protected final IShape model;

	/*
	 * Values for caching
	 */
	protected Path fillPath;
	/**
	 * Each path and the matrix are built on first use by their getters and all cleared together by
	 * sizeChanged. Null means not built yet.
	 */
	protected Path linePath;
	protected Path outPath;
	protected Path inPath;
	protected Matrix matrix;

	/**
	 * Size used to build the cached paths and matrix
	 */
	protected int width = -1;
	/**
	 * -1 means unset. The getters then fill both from the model's bounds.
	 */
	protected int height = -1;

	/**
	 * Constructor
	 * 
	 * @param model
	 *            the model
	 */
	public ShapeRenderer(IShape model) {
		this.model = model;
		/*
		 * Caches are created lazily at paint time.
		 */
	}

	/**
	 * Create a new path to render the shape
	 * 
	 * @param pathType
	 *            Type of the path you want to create:
	 *            0 fill, 1 stroke, 2 outline stroke or 3 interior stroke
	 * @return Path which is newly created by the given parameter
	 */
	private Path createPath(int pathType) {

		// May set width and height from the model when setSize has not been called.
		int w = getWidthForPath();
		int h = getHeightForPath();
		return PathFactory.createPath(model, pathType, w, h);
	}

	/**
	 * Calculate and set the dimension of the shape to measure the path
	 * The result will be applied to {@link #width} and {@link #height} value
	 */
	protected void calculateSizeForPath() {
		// Clamps negative sizes to 0. Neither value is then below 0, so the getters do not
		// recompute.
		IShape shape = model;

		IClientBounds bds = shape.getBounds();
		Rectangle cor;
		if (bds instanceof RectConvertible) {
			RectConvertible bounds = (RectConvertible) bds;
			cor = bounds.toRectangle(shape);
		} else {
			cor = shape.getCoordinateSpace().getCooridnateRectangle();
		}

		width = Math.max(0, cor.width);
		height = Math.max(0, cor.height);
	}

	@Override
	public void draw(Canvas canvas, Rect rect) {
		draw(canvas, rect, 1.0f);
	}

	@Override
	public void draw(Canvas canvas, Rect bounds, float zoomScale) {
		// Order matters. The shadow is drawn with the translation only; fill, picture and line go
		// through the path matrix; the text gets its own matrix after that is restored.
		IShape shape = getModel();
		int shapeType = shape.getShapeType();
		int width = bounds.width();
		int height = bounds.height();
		// Must run before any cached getter, so a new size clears paths built for the old one.
		setSize(width, height);

		// Change the whole coordinate system by translating at bounds.x and bounds.y
		int coordinateA = canvas.save();
		canvas.translate(bounds.left, bounds.top);

		boolean shadowOK = shape.isShadowOK();
		boolean fillOK = shape.isFillOK();
		boolean lineOK = shape.isStrokeOK();
		boolean isPict = ShapeTypeUtils.isPictureShape(shapeType);
		// Pictures draw shadow, fill and line only when those formats are set on the shape itself.
		if (isPict) {
			shadowOK &= shape.isDefined(IShape.SHADOW_FORMAT);
			fillOK &= shape.isDefined(IShape.FILL_FORMAT);
			lineOK &= shape.isDefined(IShape.LINE_FORMAT);
		}

		if (shadowOK) {
			drawShadow(canvas, shape, shape.getShadowFormat(), width, height, zoomScale);
		}

		int coordinateB = canvas.save();
		{
			// Set a graphics as it's transformed through the matrix.
			Matrix matrix = getMatrix();
			if (!matrix.isIdentity()) {
				canvas.concat(matrix);
			}

			if (fillOK) {
				FillFormat fillFormat = shape.getFillFormat();
				drawFill(canvas, shape, fillFormat, width, height);
			}

			if (isPict) {
				BlipFormat blipFormat = shape.getBlipFormat();
				drawBlip(canvas, shape, blipFormat, width, height);
			}

			if (lineOK) {
				LineFormat lineFormat = shape.getLineFormat();
				drawLine(canvas, shape, lineFormat, width, height, zoomScale);
			}
		}
		// Drops the path matrix so the text matrix is not combined with it.
		canvas.restoreToCount(coordinateB);

		if (ShapeTypeUtils.canHaveText(shapeType)) {
			IClientTextbox clientTextbox = shape.getClientTextbox();
			if (clientTextbox != null) {
				TextFormat textFormat = shape.getTextFormat();
				Matrix matrix = MatrixFactory.createTextMatrix(shape, textFormat, width, height);
				if (!matrix.isIdentity()) {
					canvas.concat(matrix);
				}
				drawText(canvas, shape, textFormat, clientTextbox, width, height);
			}
		}

		// Restore coordinate system
		canvas.restoreToCount(coordinateA);
	}

	/**
	 * Draw image
	 */
	protected void drawBlip(Canvas canvas, IShape shape, BlipFormat blipFormat, int w, int h) {
		int imageIndex = blipFormat.getImageIndex();
		Drawable drawable = DrawingImageManager.getDrawable(imageIndex, shape);
		if (drawable != null) {
			drawable.setBounds(0, 0, w, h);

			RatioBounds cropBounds = blipFormat.getCropBounds();
			double left = cropBounds.getLeft();
			double top = cropBounds.getTop();
			double right = cropBounds.getRight();
			double bottom = cropBounds.getBottom();

			// Clips to w by h so the cropped-away parts of the scaled image stay hidden.
			canvas.save();
			{

				canvas.clipRect(0, 0, w, h);
				// Crop values are fractions of the size. With w = 100, left 0.1 and right 0.9, sx
				// = 1.25 and the shift is -10, so image x = 10 maps to 0 and x = 90 to 100.
				float sx = (float) (1.0 / (right - left));
				float sy = (float) (1.0 / (bottom - top));
				canvas.scale(sx, sy);
				canvas.translate((float) -(left * w), (float) -(top * h));
				drawable.draw(canvas);
			}
			canvas.restore();
		}
	}

	/**
	 * Draws fill
	 * 
	 * @param ctx
	 * @param shape
	 * @param fillFormat
	 * @param w
	 * @param h
	 * 
	 */
	protected void drawFill(Canvas ctx, IShape shape, FillFormat fillFormat, int w, int h) {
		if (fillFormat.isFilled()) {
			Path fillPath = getFillPath();
			if (fillPath != null) {
				Paint fillPaint = PaintFactory.createFillPaint(shape, fillFormat, w, h);
				ctx.drawPath(fillPath, fillPaint);
			}
		}
	}

	/**
	 * Draw the line of the given shape. if you want to get the desired color and drawing your own way, 
	 * override
	 * 
	 * @param canvas
	 *            the canvas to draw
	 * @param shape
	 *            the shape to render
	 * @param lineFormat
	 *            the line format
	 * @param w
	 *            width of the shape
	 * @param h
	 *            height of the shape
	 */
	protected void drawLine(Canvas canvas, IShape shape, LineFormat lineFormat, int w, int h, float zoomScale) {

		if (lineFormat.isStroked()) {
			Path linePath = getLinePath();
			// Arrows need the outline and inline paths as well, and LineRenderer is called even
			// when linePath is null.
			if (lineFormat.hasArrow()) {
				LineRenderer.drawLine(canvas, shape, lineFormat, linePath, getOutlinePath(), getInlinePath(), zoomScale);
			} else {

				if (linePath != null) {
					Paint linePaint = PaintFactory.createLinePaint(shape, lineFormat, zoomScale);
					canvas.drawPath(linePath, linePaint);
				}
			}
		}
	}

	/**
	 * Draws shadow by ShadowRenderer
	 * you may overide this method to change or not ShadowRenderer's way.
	 * 
	 * @param ctx
	 * @param shape
	 */
	protected void drawShadow(Canvas ctx, IShape shape, ShadowFormat shadowFormat, int w, int h, float zoomScale) {
		if (shadowFormat.isShadowed()) {
			Matrix matrix = getMatrix();
			// The shadow uses the fill path only when a fill would be drawn, and the stroke paths
			// only when a line would be drawn.
			boolean useFillPath = shape.isFillOK() && shape.getFillFormat().isFilled();
			boolean useLinePath = shape.isStrokeOK() && shape.getLineFormat().isStroked();
			Path fillPath = useFillPath ? getFillPath() : null;
			Path outlinePath = useLinePath ? getOutlinePath() : null;
			Path inlinePath = useLinePath ? getInlinePath() : null;
			ShadowRenderer.drawShadow(ctx, shape, shadowFormat, w, h, matrix, fillPath, outlinePath, inlinePath, zoomScale);
		}
	}

	/**
	 * Draws text in a shape
	 * 
	 * @param ctx
	 * @param shape
	 * @param textFormat
	 * @param clientTextbox
	 * @param w
	 * @param h
	 */
	protected void drawText(Canvas ctx, IShape shape, TextFormat textFormat, IClientTextbox clientTextbox, int w, int h) {
		// not implemented yet
	}

	/**
	 * Returns path for fill. if hasn't, this method builds a path ans returns it.
	 */
	protected Path getFillPath() {
		if (fillPath == null) {
			fillPath = createPath(0);
		}
		return fillPath;
	}

	protected int getHeightForPath() {
		if (height < 0) {
			calculateSizeForPath();
		}

		return height;
	}

	/**
	 * Returns the inner-stroke path, building it if needed.
	 */
	protected Path getInlinePath() {
		if (inPath == null) {
			inPath = createPath(3);
		}
		return inPath;
	}

	/**
	 * Returns path for line. if hasn't, this method builds a path ans returns it.
	 */
	protected Path getLinePath() {
		if (linePath == null) {
			linePath = createPath(1);
		}
		return linePath;
	}

	/**
	 * Returns matrix for path.
	 */
	protected Matrix getMatrix() {
		// Built from the current width and height, so sizeChanged must clear it too.
		if (matrix == null) {
			int w = getWidthForPath();
			int h = getHeightForPath();
			matrix = MatrixFactory.createPathMatrix(model, w, h);
		}
		return matrix;
	}

	public IShape getModel() {
		return model;
	}

	/**
	 * Returns the outer-stroke path, building it if needed.
	 */
	protected Path getOutlinePath() {
		if (outPath == null) {
			outPath = createPath(2);
		}
		return outPath;
	}

	protected int getWidthForPath() {
		if (width < 0) {
			calculateSizeForPath();
		}
		return width;
	}

	public void setSize(int width, int height) {
		// An unchanged size keeps every cached path and the matrix.
		if (width == this.width && height == this.height) {
			return;
		}

		this.width = width;
		this.height = height;

		sizeChanged();
	}

	/**
	 * Called when the size has been changed.
	 * It invalidates all of the cached values for correct rendering.
	 * 
	 */
	protected void sizeChanged() {
		matrix = null;
		fillPath = null;
		linePath = null;
		outPath = null;
		inPath = null;
	}

}
