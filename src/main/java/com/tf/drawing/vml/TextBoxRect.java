/*
 * Turns a VML textbox rect attribute into the rectangle where a shape's text is laid out. The
 * string is split into groups of four arguments, and each group becomes a TextBoxBounds whose
 * corners are evaluated against the shape and its bounds. getTextBoxBounds is the entry point. It
 * rotates the shape bounds a quarter turn when the font rotation is odd. It then picks or
 * interpolates one rectangle in the shape's coordinate space, based on how many bounds were
 * parsed. Finally it maps that rectangle into the rotated bounds and applies the shape's flip.
 */
package com.tf.drawing.vml;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.AffineTransform;
import com.tf.drawing.AdjustHandle;
import com.tf.drawing.Argument;
import com.tf.drawing.AutoShape;
import com.tf.drawing.CoordinateSpace;
import com.tf.drawing.IShape;
import com.tf.drawing.Range;
import com.tf.drawing.TextFormat;
import com.tf.drawing.util.TransformUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * This class represents an argument string separated by ';'s and ','s defined in v:textbox rect attribute.
 */
public class TextBoxRect {

    /** A rectangle which enables to cover all available range of the object. */
    private static final TextBoxBounds SHAPE_BOUNDS =
        new TextBoxBounds(new Argument(0), new Argument(0), new Argument.Width(), new Argument.Height());

    /**
     * Same with |SHAPE_BOUNDS|. This is used for easy access.
     */
    public static final TextBoxRect SHAPE_BOUNDS_TEXTBOXRECT = new TextBoxRect(new TextBoxBounds[] { SHAPE_BOUNDS });

    /**
     * Parsed bounds, one entry per four tokens. For an AutoShape only lengths 1, 2, 3 and 6 are
     * handled; any other length makes getTextBoundsInCoordSpace throw IllegalStateException.
     */
    private TextBoxBounds[] textBoxBounds;

    /**
     * Creates a new TextBoxRect instance from the argument strings.
     */
    public TextBoxRect(String textboxStr) {
        // Parsing happens once, here; tokens beyond the last full group of four are dropped, so
        // five tokens give a single bounds.
        this(parseTextBoxRect(textboxStr));
    }

    /**
     * Takes the array as given, which lets the shared whole-shape instance be built without
     * parsing a string.
     */
    private TextBoxRect(TextBoxBounds[] bounds) {
        this.textBoxBounds = bounds;
    }

    /** Interpolates between two bounds by the given ratio. */
    private static final Rectangle getMidRectangle(TextBoxBounds rect1, TextBoxBounds rect2, AutoShape sh, double ratio,
        Rectangle bounds2D) {
        int x1First = rect1.getX1(sh, bounds2D);
        int y1First = rect1.getY1(sh, bounds2D);
        int x2First = rect1.getX2(sh, bounds2D);
        int y2First = rect1.getY2(sh, bounds2D);

        int x1Second = rect2.getX1(sh, bounds2D);
        int y1Second = rect2.getY1(sh, bounds2D);
        int x2Second = rect2.getX2(sh, bounds2D);
        int y2Second = rect2.getY2(sh, bounds2D);

        // Linear interpolation per coordinate, rounded to int: x1First 100, x1Second 300 and ratio
        // 0.25 give 100 + round(50) = 150.
        int midX1 = x1First + (int) Math.round((x1Second - x1First) * ratio);
        int midY1 = y1First + (int) Math.round((y1Second - y1First) * ratio);
        int midX2 = x2First + (int) Math.round((x2Second - x2First) * ratio);
        int midY2 = y2First + (int) Math.round((y2Second - y2First) * ratio);

        // Taking min and abs keeps width and height non-negative even when the interpolated
        // corners end up reversed.
        return new Rectangle(Math.min(midX1, midX2), Math.min(midY1, midY2), Math.abs(midX2 - midX1), Math.abs(midY2 - midY1));
    }

    /**
     * Calculates the bounds of the text area or the text shape.
     * 
     * @param shape the source shape
     * @param shapeBounds the bounds of the source shape
     * @return the TextBound Rectangle
     */
    private Rectangle getTextBoundsInCoordSpace(IShape shape, Rectangle shapeBounds) {
        Rectangle result;
        // Shapes that are not AutoShapes ignore the parsed bounds and use their whole coordinate
        // space, with each edge rounded.
        if (shape instanceof AutoShape == false) {
            CoordinateSpace coordinateSpace = shape.getCoordinateSpace();
            int x = Math.round(coordinateSpace.getLeft());
            int y = Math.round(coordinateSpace.getTop());
            int width = Math.round(coordinateSpace.getRight() - coordinateSpace.getLeft());
            int height = Math.round(coordinateSpace.getBottom() - coordinateSpace.getTop());
            result = new Rectangle(x, y, width, height);
        } else {
            result = null;
            if (textBoxBounds.length == 1) {
                result = textBoxBounds[0].toRectangle(shape, shapeBounds);
            }

            // first bounds for horizontal text, second for vertical text
            if (textBoxBounds.length == 2) {
                if (isHorizontalText(shape.getTextFormat())) {
                    result = textBoxBounds[0].toRectangle(shape, shapeBounds);
                } else {
                    result = textBoxBounds[1].toRectangle(shape, shapeBounds);
                }
            }

            if (textBoxBounds.length == 3) {
                // Three bounds are blended by the position of the shape's single adjust handle.
                result = getTextBoxBoundsWhen3BoundsFound(textBoxBounds, (AutoShape) shape, shapeBounds);
            }

            // first three bounds for horizontal text, last three for vertical text
            if (textBoxBounds.length == 6) {
                if (isHorizontalText(shape.getTextFormat())) {
                    result = getTextBoxBoundsWhen3BoundsFound(textBoxBounds, (AutoShape) shape, shapeBounds);
                } else {
                    // Vertical text uses the last three bounds, copied so the three-bounds logic
                    // can index them from 0.
                    TextBoxBounds[] verticalBounds = new TextBoxBounds[3];
                    System.arraycopy(textBoxBounds, 3, verticalBounds, 0, 3);
                    result = getTextBoxBoundsWhen3BoundsFound(verticalBounds, (AutoShape) shape, shapeBounds);
                }
            }

            // Result stays null for unhandled lengths, and also when the adjust value falls
            // outside the handle's range.
            if (result == null) {
                throw new IllegalStateException("Can't find matching textboxrect.");
            }
        }
        return result;
    }

    private static final Rectangle getTextBoxBoundsWhen3BoundsFound(TextBoxBounds[] atextBoxBounds, AutoShape sh, Rectangle bounds2D) {
        Rectangle result = null;

        AdjustHandle[] handles = sh.getAdjustHandles();
        // The three-bounds blend depends on exactly one handle; none or several raise
        // IllegalStateException.
        if (handles == null || handles.length != 1) {
            throw new IllegalStateException("textboxrect의 개수가 3개인 도형의 adjust handle은  반드시 한개여야 합니다. <adjust handles :" + handles
                    + ">");
        }

        AdjustHandle handle = sh.getAdjustHandles()[0];
        Range range = handle.getXRange();
        boolean isXRange = false;
        // The X range is preferred; only when it is null is the Y range used, and its ends are
        // then evaluated as vertical values.
        if (range == null) {
            range = handle.getYRange();
        } else {
            isXRange = true;
        }
        double startRealValue = range.getStart().getRealValue(sh, isXRange, bounds2D);
        double endRealValue = range.getEnd().getRealValue(sh, isXRange, bounds2D);

        // This is the middle of the range. For a range of 0 to 21600 it is 10800.
        double midRealValue = (startRealValue + endRealValue) / 2;

        int adj0 = sh.getAdjustValue(0);

        // Piecewise blend over two halves of the range. With start 0 and end 21600, mid is 10800:
        // adj0 5400 gives ratio 0.5 between bounds 0 and 1, and adj0 16200 gives ratio 0.5 between
        // bounds 1 and 2. A value outside start..end matches no branch and returns null.
        if (adj0 == startRealValue) {
            result = atextBoxBounds[0].toRectangle(sh, bounds2D);
        } else if (adj0 > startRealValue && adj0 < midRealValue) {
            result = getMidRectangle(atextBoxBounds[0], atextBoxBounds[1], sh,
                (adj0 - startRealValue) / (midRealValue - startRealValue), bounds2D);
        } else if (adj0 == midRealValue) {
            result = atextBoxBounds[1].toRectangle(sh, bounds2D);
        } else if (adj0 > midRealValue && adj0 < endRealValue) {
            result = getMidRectangle(atextBoxBounds[1], atextBoxBounds[2], sh, (adj0 - midRealValue) / (endRealValue - midRealValue),
                bounds2D);
        } else if (adj0 == endRealValue) {
            result = atextBoxBounds[2].toRectangle(sh, bounds2D);
        }

        return result;
    }

    private static final boolean isHorizontalText(TextFormat format) {
        boolean result = false;
        // Flow types 0 and 4 count as horizontal; with no default branch, every other value is
        // treated as vertical.
        switch (format.getFlowType()) {
            case 0:
            case 4:
                result = true;
                break;
        }
        return result;
    }

    /**
     * Parses the textbox rect string into bounds, four arguments per rectangle.
     */
    private static final TextBoxBounds[] parseTextBoxRect(String textboxStr) {
        ArrayList<Argument> matchedBounds = new ArrayList<Argument>();
        // Both ';' and ',' delimit, so grouping is purely positional. StringTokenizer also skips
        // empty tokens, so ",," does not add a zero.
        StringTokenizer tokenizer = new StringTokenizer(textboxStr, ";,");
        while (tokenizer.hasMoreTokens()) {
            matchedBounds.add(Argument.create(tokenizer.nextToken()));
        }
        // Integer division discards an incomplete trailing group.
        TextBoxBounds[] textboxAry = new TextBoxBounds[matchedBounds.size() / 4];
        for (int i = 0; i < textboxAry.length; i++) {
            textboxAry[i] = new TextBoxBounds(matchedBounds.get(i * 4), matchedBounds.get(i * 4 + 1), matchedBounds.get(i * 4 + 2),
                matchedBounds.get(i * 4 + 3));
        }
        return textboxAry;
    }

    /**
     * textbox area can be different from the shape itself.
     */
    public Rectangle getTextBoxBounds(IShape shape, Rectangle shapeBounds) {

        Rectangle rotateShapeBounds;
        // An odd font rotation turns shapeBounds 90 degrees about its center, swapping width and
        // height: 200x100 at (0,0), centered at (100,50), becomes 100x200 at (50,-50).
        if (shape.getTextFormat().getFontRotation() % 2 == 1) {
            AffineTransform deg90Rotate =
                AffineTransform.getRotateInstance(Math.PI / 2, shapeBounds.getCenterX(), shapeBounds.getCenterY());
            rotateShapeBounds = deg90Rotate.createTransformedShape(shapeBounds).getBounds();
        } else {
            rotateShapeBounds = shapeBounds;
        }

        Rectangle textboxRect = getTextBoundsInCoordSpace(shape, rotateShapeBounds);
        // The coordinate-space rectangle is scaled into the rotated bounds so it sits where the
        // shape is drawn.
        Rectangle textBoundsRect = shape.getCoordinateSpace().mapSpace(textboxRect, rotateShapeBounds);

        // Flipping about the same center mirrors the text box together with a flipped shape.
        return TransformUtil.getFlipTransform(shape, rotateShapeBounds.getCenterX(), rotateShapeBounds.getCenterY())
            .createTransformedShape(textBoundsRect).getBounds();
    }

    /**
     * One candidate text rectangle given as two opposite corners, each coordinate a formula
     * Argument resolved against the shape.
     */
    private static class TextBoxBounds implements Serializable {
        private Argument x1;
        private Argument y1;
        private Argument x2;
        private Argument y2;

        /**
         * Construct an instance with formula
         */
        public TextBoxBounds(Argument x1, Argument y1, Argument x2, Argument y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        public int getX1(IShape shape, Rectangle dstBounds2D) {
            // X arguments are resolved with the horizontal flag true and Y arguments with false,
            // then rounded to the nearest int.
            return (int) Math.round(x1.getRealValue(shape, true, dstBounds2D));
        }

        public int getX2(IShape shape, Rectangle dstBounds2D) {
            return (int) Math.round(x2.getRealValue(shape, true, dstBounds2D));
        }

        public int getY1(IShape shape, Rectangle dstBounds2D) {
            return (int) Math.round(y1.getRealValue(shape, false, dstBounds2D));
        }

        public int getY2(IShape shape, Rectangle dstBounds2D) {
            return (int) Math.round(y2.getRealValue(shape, false, dstBounds2D));
        }

        public Rectangle toRectangle(IShape shape, Rectangle dstBounds2D) {
            int x1Int = getX1(shape, dstBounds2D);
            int y1Int = getY1(shape, dstBounds2D);
            int x2Int = getX2(shape, dstBounds2D);
            int y2Int = getY2(shape, dstBounds2D);
            // Corners may be given in either order; min and abs normalise them into a rectangle
            // with non-negative size.
            return new Rectangle(Math.min(x1Int, x2Int), Math.min(y1Int, y2Int), Math.abs(x2Int - x1Int), Math.abs(y2Int - y1Int));
        }
    }
}
