package com.tf.cvcalc.view.chart.abs;

import com.tf.awt.Shape;
import com.tf.cvcalc.doc.chart.constant.ILinePattern;

/**
 * This abstract class represents the abstraction for the line pattern graphics.
 */
public abstract class ChartLineGraphics<G, I> implements ILinePattern {

    private static final float[] LINE_VECTOR_SMALL_DOT = { 1F, 1F };

    private static final float[][] LINE_VECTOR_DOT = { { 3, 3 }, { 3, 3 }, { 4, 8 }, { 6, 15 }, };

    private static final float[][] LINE_VECTOR_DASH = { { 18, 8 }, { 18, 8 }, { 18, 10 }, { 20, 12 }, };

    private static final float[][] LINE_VECTOR_DASH_DOT = { { 9, 3, 3, 3 }, { 9, 3, 3, 3 }, { 14, 5, 5, 5 },
            { 22, 13, 6, 13 }, };

    private static final float[][] LINE_VECTOR_DASH_DOT_DOT = { { 9, 3, 3, 3, 3, 3 }, { 9, 3, 3, 3, 3, 3 },
            { 14, 5, 5, 5, 5, 5 }, { 22, 13, 6, 13, 6, 13 }, };

    //
    // Base graphics
    //
    private G graphics = null;

    //
    // Graphics for a line pattern
    //
    private LinePatternGraphics<G, I> linePatternGraphics = null;

    /**
     * This calls an abstract factory from the constructor, so an implementation runs before
     * subclass fields are set and must not rely on them.
     */
    protected ChartLineGraphics() {
        this.linePatternGraphics = createLinePatternGraphics();
    }

    /**
     * Returns a dash pattern 
     * 
     * @param borderStyleInd
     *            one of the border styles in ILinePattern interface
     * @param borderStyleVar
     *            the variation of the borderstyle
     * @return a array of the dash pattern's line strokes and gaps.
     */
    protected static float[] getDashPattern(short borderStyleInd, short borderStyleVar) {
        float[] strokeDash = null;
        switch (borderStyleInd) {
        case 1:
            strokeDash = borderStyleVar + 1 < LINE_VECTOR_DASH.length ? LINE_VECTOR_DASH[borderStyleVar + 1] : null;
            break;

        case 2:
            strokeDash = borderStyleVar + 1 < LINE_VECTOR_DOT.length ? LINE_VECTOR_DOT[borderStyleVar + 1] : null;
            break;

        case 3:
            strokeDash = borderStyleVar + 1 < LINE_VECTOR_DASH_DOT.length ? LINE_VECTOR_DASH_DOT[borderStyleVar + 1]
                    : null;
            break;

        case 4:
            strokeDash = borderStyleVar + 1 < LINE_VECTOR_DASH_DOT_DOT.length ? LINE_VECTOR_DASH_DOT_DOT[borderStyleVar + 1]
                    : null;
            break;

        // Style 20 ignores the variation and always uses the 1-on, 1-off pattern.
        case 20:
            strokeDash = LINE_VECTOR_SMALL_DOT;
            break;

        default:
            strokeDash = null;
            break;
        }
        return strokeDash;
    }

    /**
     * Paints the line texture
     * 
     * @param linePatternGraphics
     *            the graphics for a line pattern
     * @param lineColor
     *            the line color
     */
    private static void paintTextureGray25(LinePatternGraphics<?, ?> linePatternGraphics, int lineColor) {
        // The texture is cleared to opaque white before drawing, so no points remain from an
        // earlier pattern.
        linePatternGraphics.clear(0xFFFFFFFF);
        linePatternGraphics.setColor(lineColor);

        int endX = linePatternGraphics.getTextureWidth();
        int endY = linePatternGraphics.getTextureHeight();

        // draw points diagonally
        for (int y = 0; y < endY; y++) {
            // On the 8x8 texture the constructor requests, even rows get x = 0, 4 and odd rows get
            // x = 2, 6, which offsets each row by half the step.
            int startX = (y & 1) == 0 ? 0 : 2;

            for (int x = startX; x < endX; x += 4) {
                linePatternGraphics.drawPoint(x, y);
            }
        }
    }

    private static void paintTextureGray50(LinePatternGraphics<?, ?> linePatternGraphics, int lineColor) {
        linePatternGraphics.clear(0xFFFFFFFF);
        linePatternGraphics.setColor(lineColor);

        int endX = linePatternGraphics.getTextureWidth();
        int endY = linePatternGraphics.getTextureHeight();

        // draw points diagonally
        for (int y = 0; y < endY; y++) {
            // Odd rows start one pixel over with a step of 2, giving a checkerboard of 32 set
            // pixels out of 64 on an 8x8 texture.
            int startX = (y & 1) == 0 ? 0 : 1;

            for (int x = startX; x < endX; x += 2) {
                linePatternGraphics.drawPoint(x, y);
            }
        }
    }

    private static void paintTextureGray75(LinePatternGraphics<?, ?> linePatternGraphics, int lineColor) {
        linePatternGraphics.clear(0xFFFFFFFF);
        linePatternGraphics.setColor(lineColor);

        int endX = linePatternGraphics.getTextureWidth();
        int endY = linePatternGraphics.getTextureHeight();

        // draw points diagonally
        for (int y = 0; y < endY; y++) {
            // Every pixel is set except those the 25 texture sets: even rows skip x = 0, 4 and
            // odd rows skip x = 2, 6.
            int startX = (y & 1) == 0 ? 0 : 2;

            for (int x = 0; x < endX; x++) {
                if ((x & 3) != startX) {
                    linePatternGraphics.drawPoint(x, y);
                }
            }
        }
    }

    /**
     * Sets the line texture.
     * 
     * @param lineStyle
     *            the line style
     * @param lineColor
     *            the line color
     */
    private void setupTexture(short lineStyle, int lineColor) {
        // Styles 6, 7 and 8 select the 75, 50 and 25 textures, in that order. Every other style
        // clears the texture, so a texture from an earlier call does not carry over.
        switch (lineStyle) {
        case 6: {
            // The one pattern graphics object is repainted on every call, and the same image
            // object is handed to setTexture each time.
            LinePatternGraphics<G, I> linePatternGraphics = this.linePatternGraphics;
            paintTextureGray75(linePatternGraphics, lineColor);
            setTexture(linePatternGraphics.getTexture());
        }
            break;

        case 7: {
            LinePatternGraphics<G, I> linePatternGraphics = this.linePatternGraphics;
            paintTextureGray50(linePatternGraphics, lineColor);
            setTexture(linePatternGraphics.getTexture());
        }
            break;

        case 8: {
            LinePatternGraphics<G, I> linePatternGraphics = this.linePatternGraphics;
            paintTextureGray25(linePatternGraphics, lineColor);
            setTexture(linePatternGraphics.getTexture());
        }
            break;

        default:
            setTexture(null);
        }
    }

    /**
     * Creates a line pattern graphics.
     * 
     * @return a graphics for line pattern
     */
    protected abstract LinePatternGraphics<G, I> createLinePatternGraphics();

    /**
     * Draws a line between the points (x1, y1) and (x2, y2)
     * 
     * @param lineX1
     *            the first point's x
     * @param lineY1
     *            the first point's y
     * @param lineX2
     *            the second point's x
     * @param lineY2
     *            the second point's y
     */
    protected abstract void drawLine(double lineX1, double lineY1, double lineX2, double lineY2);

    /**
     * Draws a line between the points (x1, y1) and (x2, y2)
     * 
     * @param lineX1
     *            the first point's x
     * @param lineY1
     *            the first point's y
     * @param lineX2
     *            the second point's x
     * @param lineY2
     *            the second point's y
     * @param lineWidth
     *            one of the line widths in ILinePattern interface
     * @param lineStyle
     *            one of the line styles in ILinePattern interface
     * @param lineColor
     *            the line color
     */
    public final void drawLine(double lineX1, double lineY1, double lineX2, double lineY2, short lineWidth,
            short lineStyle, int lineColor) {
        // style 5 draws nothing, neither does a zero-length line
        if (lineStyle != 5 && (lineX1 != lineX2 || lineY1 != lineY2)) {
            // The line width is also used as the dash variation.
            float strokeWidth = getStrokeWidth(lineWidth);
            float[] strokeDash = getDashPattern(lineStyle, lineWidth);

            // Color, texture and stroke are set before the draw, and texture and stroke are
            // reverted after it. Each call leaves those two states as it found them, but not the
            // color.
            setColor(lineColor);
            setupTexture(lineStyle, lineColor);
            setStroke(strokeWidth, strokeDash);

            drawLine(lineX1, lineY1, lineX2, lineY2);

            revertTexture();
            revertStroke();
        }
    }

    /**
     * Draws a line shape
     * 
     * @param lineShape
     *            the line shape
     */
    protected abstract void drawStroke(Shape lineShape);

    /**
     * Draws a line shape
     * 
     * @param lineShape
     *            the line shape
     * @param lineWidth
     *            one of the line widths in ILinePattern interface
     * @param lineStyle
     *            one of the line styles in ILinePattern interface
     * @param lineColor
     *            the line color
     */
    public final void drawStroke(Shape lineShape, short lineWidth, short lineStyle, int lineColor) {
        // style 5 draws nothing
        if (lineStyle != 5) {
            // This follows the same set, draw and revert order as drawLine. There is no
            // zero-length check here because the shape's extent is not known.
            float strokeWidth = getStrokeWidth(lineWidth);
            float[] strokeDash = getDashPattern(lineStyle, lineWidth);

            setColor(lineColor);
            setupTexture(lineStyle, lineColor);
            setStroke(strokeWidth, strokeDash);

            drawStroke(lineShape);

            revertTexture();
            revertStroke();
        }
    }

    /**
     * Returns a graphics object
     * 
     * @return the base graphics object
     */
    public G getGraphics() {
        return graphics;
    }

    protected float getStrokeWidth(short strokeWidth) {
        throw new InternalError("Badly shrinked");
    }

    /**
     * Reverts the stroke state.
     */
    protected abstract void revertStroke();

    /**
     * Reverts the texture state.
     */
    protected abstract void revertTexture();

    /**
     * Sets a line antialiasing
     * 
     * @param antiAlias
     *            <code>true</code> if the line's edge is antialiased.
     *            <code>false</code> otherwise.
     */
    public abstract void setAntiAlias(boolean antiAlias);

    /**
     * Sets a line color
     * 
     * @param lineColor
     *            the line color
     */
    protected abstract void setColor(int lineColor);

    /**
     * Sets a graphics object
     * 
     * @param graphics
     *            the base graphics object
     */
    public void setGraphics(G graphics) {
        this.graphics = graphics;
    }

    /**
     * Sets a stroke
     * 
     * @param strokeWidth
     *            the width of the stroke
     * @param strokeDash
     *            the pattern of the stroke
     */
    protected abstract void setStroke(float strokeWidth, float[] strokeDash);

    /**
     * Sets a line pattern texture.
     * 
     * @param texture
     *            an image
     */
    protected abstract void setTexture(I texture);

    //
    // Class LinePatternGraphics
    //

    /**
     * This abstract class represents the abstraction for the graphics for a line pattern.
     */
    public abstract static class LinePatternGraphics<G, I> {

        //
        // Base image
        //
        /** Our texture image. */
        private I texture = null;

        /** The graphics object for the texture image. */
        private G textureGraphics = null;

        /**
         * createImage and getImageGraphics run inside the constructor, before any subclass fields
         * are set. The texture is fixed at 8x8 for the life of this object.
         */
        protected LinePatternGraphics() {
            this.texture = createImage(8, 8);
            this.textureGraphics = getImageGraphics(this.texture);
        }

        /**
         * Clears graphics and fills with a background color.
         * 
         * @param backgroundColor
         *            the background color
         */
        public abstract void clear(int backgroundColor);

        /**
         * Creates an image.
         * 
         * @param width
         *            the image width
         * @param height
         *            the image height
         * @return the image object
         */
        protected abstract I createImage(int width, int height);

        /**
         * Draws a point at (x, y).
         * 
         * @param x
         *            the x position
         * @param y
         *            the y position
         */
        public abstract void drawPoint(int x, int y);

        /**
         * Returns the graphics object for the texture image.
         * 
         * @return the graphics object for the texture image
         */
        protected G getGraphics() {
            return textureGraphics;
        }

        /**
         * Returns a graphics object for an image.
         * 
         * @param image
         *            the image
         * @return the graphics object
         */
        protected abstract G getImageGraphics(I image);

        /**
         * Returns the height of the image.
         * 
         * @param image
         *            the image
         * @return the image height
         */
        protected abstract int getImageHeight(I image);

        /**
         * Returns the width of the image.
         * 
         * @param image
         *            the image
         * @return the image width
         */
        protected abstract int getImageWidth(I image);

        /**
         * Returns the line texture.
         * 
         * @return the texture image
         */
        protected I getTexture() {
            return texture;
        }

        /**
         * Returns the line texture height.
         * 
         * @return the line texture height
         */
        public int getTextureHeight() {
            // The height is read from the image each time rather than cached, so it reflects
            // whatever createImage returned.
            return getImageHeight(getTexture());
        }

        /**
         * Returns the line texture width.
         * 
         * @return the line texture width
         */
        public int getTextureWidth() {
            return getImageWidth(getTexture());
        }

        /**
         * Sets a line color.
         * 
         * @param lineColor
         *            the line color
         */
        public abstract void setColor(int lineColor);

    }

}
