package com.tf.thinkdroid.drawing.edit;

import android.content.Intent;

import com.tf.awt.Rectangle;
import com.tf.common.imageutil.TFPictureBoard;
import com.tf.common.imageutil.util.TFImageFormatManager;
import com.tf.drawing.util.DrawingUtil;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IBlipStore;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.RectangularBounds;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.vml.VmlPath;
import com.tf.thinkdroid.common.app.TFConfiguration;
import com.tf.thinkdroid.common.util.ImageUtils;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.InputStream;

/**
 * Builds picture and scribble shapes and adds them to a container's shape list. RATIO_PX2PT turns
 * pixels into points; e.g. at 144 DPI, 4 px becomes 2 pt.
 */
public final class InsertionUtils {

	/** ratio value of float */
	private static final float RATIO_PX2PT = ((float)72)/TFConfiguration.DPI;

	/**
	 * Creates a ratio bounds based on the bounds of the shape 'bounds' and the starting bounds of the
	 * root drawing 'rootBounds'.
	 * 
	 * @param bounds
	 *            shape's bounds
	 * @param rootBounds
	 *            root drawing's starting bounds
	 */
	/** Inserts the Picture. */
	public static final IShape insertPicture(final IDrawingContainer container, final RoBinary binary) {
		return insertPicture(container, binary, null);
	}

	/**
	 * Inserts the Picture.
	 * 
	 * @param bounds
	 *            the bounds of picture
	 */
	public static final IShape insertPicture(final IDrawingContainer container, final RoBinary binary,
			final IClientBounds bounds) {

		// 이미지 타입을 파악한다.
		int imgFormatType = TFImageFormatManager.getImageFormatType(binary);
		if (imgFormatType == -1) {
			// Unknown types fall back to format type 1.
			imgFormatType = 1;
		}

		final TFPictureBoard pictureBoard = new TFPictureBoard(binary, imgFormatType);
		final IBlipStore blipStore = container.getDrawingGroupContainer().getBlipStore();
		// The image goes into the shared blip store first, and the shape refers to it only through
		// the returned index.
		final int imageIndex = blipStore.addImage(pictureBoard);
		// shape type 75: picture frame
		final IShape shape = container.create(75, true, false);
		// Fill and line are switched off, so the frame shows only the image, with no background or
		// border.
		FillFormat fillFormat = new FillFormat();
		fillFormat.setDefaultValuePreserved(true);
		fillFormat.setFilled(false);

		LineFormat lineFormat = new LineFormat();
		lineFormat.setDefaultValuePreserved(true);
		lineFormat.setStroked(false);

		BlipFormat blipFormat = new BlipFormat();
		blipFormat.setImageIndex(imageIndex);

		// Without given bounds, the picture takes the bitmap's own size.
		IClientBounds picBounds = bounds;
		if (picBounds == null) {
			// size[0] and size[1] are used as the bitmap's width and height, placed at the origin.
			final int[] size = ImageUtils.getBitmapSize(binary, null);
			picBounds = new RectangularBounds(new Rectangle(0, 0, size[0], size[1]));
		}

		shape.setFillFormat(fillFormat);
		shape.setLineFormat(lineFormat);
		shape.setBlipFormat(blipFormat);
		shape.setBounds(picBounds);
		container.getShapeList().add(shape);

		return shape;
	}

	/** Inserts the Picture. */
	public static final IShape insertPicture(final IDrawingContainer container, final InputStream inputStream,
			final DocumentSession session) {
		// The stream is copied into a RoBinary tied to the session, and the picture takes the
		// bitmap's own size.
		final RoBinary roBinary = RoBinary.copyFrom(inputStream, session, null);
		return insertPicture(container, roBinary, null);
	}

	/** Inserts the Scribbles. */
	public static final IShape insertScribble(final IDrawingContainer container, final Intent scribbleIntent) {
		// The intent must carry the "shapes" string extra, because the overload splits the data
		// without checking for null.
		final String scribbleData = scribbleIntent.getStringExtra("shapes");
		return insertScribble(container, scribbleData, null);
	}

	/** Inserts the Scribbles. */
	private static final IShape insertScribble(final IDrawingContainer container, final String data,
			final IClientBounds bounds) {
		IShape shape = null;
		final String[] strs = data.split("\n");
		final int len = strs.length;

		if (len > 2) {
			final Rectangle rootBounds = new Rectangle();
			parseRectangle(rootBounds, strs[1]);
			final IShapeList shapeList = new ShapeRange();
			for (int i = 2; i < len; i++) {
				final IShape subShape = container.create(0, true, true);
				parseShape((AutoShape) subShape, strs[i], rootBounds);
				shapeList.add(subShape);
			}

			int subLen = shapeList.size();
			if (subLen > 0) {
				// Several sub-shapes are wrapped in a group with a fresh shape ID. A single
				// sub-shape is added as is, with no group.
				if (subLen > 1) {
					shape = new GroupShape();
					((GroupShape) shape).setShapeID(container.increaseLastShapeID());
					((GroupShape) shape).setContainer(container);
					((GroupShape) shape).setChildren(shapeList);
				} else {
					shape = shapeList.get(0);
				}
			}

			if (shape != null) {
				container.getShapeList().add(shape);
				// Without explicit bounds, the shape takes the root rectangle, which is what the
				// children's ratio bounds are measured against.
				if (bounds == null) {
					shape.setBounds(new RectangularBounds(rootBounds));
				} else {
					shape.setBounds(bounds);
				}
			}
		}

		return shape;
	}

	/**
	 * Parses a 'Rectangle' from the Scribble data string.
	 * 
	 * @param bounds
	 *            an object whose parsed value will be stored after this method is called.
	 * @param str
	 *            Scribble data string.
	 */
	private static final void parseRectangle(Rectangle bounds, String str) {
		final String[] strs = str.split(",");
		// With fewer than four comma fields, or any field that is not an integer, the rectangle is
		// left unchanged; a new Rectangle then stays at zero size.
		if (strs.length > 3) {
			try {
				bounds.setBounds(Integer.parseInt(strs[0]), Integer.parseInt(strs[1]), Integer.parseInt(strs[2]),
						Integer.parseInt(strs[3]));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses a shape data from the Scribble data string.
	 * 
	 * @param shape
	 *            the shape whose properties will be set.
	 * @param str
	 *            the Scribble data string.
	 * @param rootBounds
	 *            root drawing object's starting bounds.
	 */
	private static final void parseShape(AutoShape shape, String str, Rectangle rootBounds) {
		// A shape line holds space-separated fields: bounds "x,y,w,h", VML path, fill color, line
		// color and line width. With fewer than five fields the shape is left untouched.
		final String[] strs = str.split(" ");
		if (strs.length > 4) {
			final String boundsText = strs[0];
			Rectangle bounds = new Rectangle();
			parseRectangle(bounds, boundsText);
			final RatioBounds ratioBounds = DrawingUtil.createRatioBounds(rootBounds, bounds);
			shape.setBounds(new ChildBounds(ratioBounds));

			final VmlPath vmlPath = new VmlPath(strs[1]);
			Integer fillColor;
			try {
				// A fill color that is not an integer means no fill. A bad line color likewise
				// means no stroke.
				fillColor = Integer.valueOf(strs[2]);
			} catch (NumberFormatException e) {
				fillColor = null;
			}

			// Sets the default color to the formats.
			final FillFormat fillFormat = new FillFormat();
			fillFormat.setDefaultValuePreserved(true);

			final boolean visibleFill = fillColor != null;
			fillFormat.setFilled(visibleFill);
			if (visibleFill) {
				final int fillColorInt = fillColor;
				fillFormat.setType(0);
				// The top byte is alpha, and bytes 0 and 2 are swapped for MSOColor. E.g.
				// 0x80FF0000 gives color 0x0000FF and opacity 128/255. The >>> keeps alpha in
				// 0..255 even for negative ints.
				fillFormat.setColor(new MSOColor(((fillColorInt & 0x000000ff) << 16)
						| (fillColorInt & 0x0000ff00) | ((fillColorInt & 0x00ff0000) >> 16)));
				fillFormat.setOpacity((fillColorInt >>> 24) / 255f);
			}

			Integer lineColor;
			try {
				lineColor = Integer.valueOf(strs[3]);
			} catch (NumberFormatException e) {
				lineColor = null;
			}

			final LineFormat lineFormat = new LineFormat();
			lineFormat.setDefaultValuePreserved(true);
			final boolean visibleLine = lineColor != null;
			lineFormat.setStroked(visibleLine);
			if (visibleLine) {
				final int lineColorInt = lineColor;
				lineFormat.setType(0);
				lineFormat.setColor(new MSOColor(((lineColorInt & 0x000000ff) << 16)
						| (lineColorInt & 0x0000ff00) | ((lineColorInt & 0x00ff0000) >> 16)));
				lineFormat.setOpacity((lineColorInt >>> 24) / 255f);
			}

			// The width is read in pixels and stored in points. If it cannot be parsed, the
			// LineFormat keeps its default width.
			float lineWidth;
			try {
				lineWidth = Float.parseFloat(strs[4]);
				lineFormat.setWidth(lineWidth * RATIO_PX2PT);
			} catch (NumberFormatException e) {
			}

			shape.setPath(vmlPath);
			shape.setFillFormat(fillFormat);
			shape.setLineFormat(lineFormat);
		}
	}

}
