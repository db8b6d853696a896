/*
 * Draws styled text on top of drawing primitives that subclasses supply. drawText first shifts the
 * baseline for superscript or subscript, then paints the shadow, emboss and engrave copies, then
 * the text itself, plain or as an outline path, and finally the strikethrough bars. The current
 * Attr, read through getAttr, is the shared state that decides each step. The shadow helpers swap
 * in a recolored clone through setAttr and put the original back afterwards.
 */
package com.tf.common.renderer;

import com.tf.drawing.IShape;

/**
 * Abstract renderer for text and shapes.
 */
public abstract class Renderer {

    private void drawDStrikethrough(int x, int y, float width) {
        Attr attr = getAttr();

        if (attr.isDStrikethrough()) {
            Attr.FontMetricsInt metrics = getAttr().getFontMetricsInt();
            // Bar thickness is one twentieth of the full line height, never below 1 pixel; e.g.
            // ascent 14, descent 4, leading 2 gives 20/20 = 1.
            int pix = Math.max(1, Math.round((metrics.ascent + metrics.descent + metrics.leading) / 20f));

            // Centers a 3-pix block (two bars with a pix gap) on the line middle; with y 100 and
            // the metrics above: round(100 - 14 + 10 - 1.5) = 95, second bar at 97.
            int fixedY = Math.round(y - metrics.ascent + (metrics.ascent + metrics.descent + metrics.leading) / 2f
                    - (pix * 3 / 2f));

            fillRect(x, fixedY, Math.round(width), pix);
            fillRect(x, fixedY + (pix * 2), Math.round(width), pix);
        }
    }

    private void drawEmboss(String text, int x, int y) {
        if (getAttr().isEmboss()) {
            // Emboss and engrave paint a gray copy one pixel away, down-right for emboss and
            // up-left for engrave.
            drawShadow(text, x, y, 0xFF808080, 1);
        }
    }

    private void drawEngrave(String text, int x, int y) {
        if (getAttr().isEngrave()) {
            drawShadow(text, x, y, 0xFF808080, -1);
        }
    }

    private void drawShadow(String text, int x, int y) {
        if (getAttr().isShadow()) {
            // Offset grows with font size, e.g. size 30 gives 2; sizes under 7.5 round to 0,
            // putting the shadow directly under the glyphs.
            int depth = Math.round(getAttr().getFontSize() / 15f);
            drawShadow(text, x, y, 0xFFC0C0C0, depth);
        }
    }

    /**
     * draw the text with shadow color and offset.
     */
    private void drawShadow(String text, int x, int y, int shadowColor, int shadowOffset) {
        // drawSimpleText reads the current Attr, so a recolored clone is installed for the copy;
        // cloning leaves the caller's Attr unchanged, and it is restored so later steps use the
        // original color.
        Attr origin_text_attr = getAttr();
        Attr attr = origin_text_attr.clone();
        attr.setColor(shadowColor);
        setAttr(attr);
        drawSimpleText(text, x + shadowOffset, y + shadowOffset);
        setAttr(origin_text_attr);
    }

    private void drawStrikethrough(int x, int y, float width) {
        Attr attr = getAttr();

        if (attr.isStrikethrough()) {
            Attr.FontMetricsInt metrics = attr.getFontMetricsInt();
            int pix = Math.max(1, Math.round((metrics.ascent + metrics.descent + metrics.leading) / 20f));

            // Same middle as the double bar, offset by half a pix, e.g. round(95.5) = 96 for the
            // example metrics.
            int fixedY = Math.round(y - metrics.ascent + (metrics.ascent + metrics.descent + metrics.leading) / 2f
                    - (pix / 2f));

            fillRect(x, fixedY, Math.round(width), pix);
        }
    }

    /**
     * evaluates corrected baseline position.
     */
    private final int evaluteBaseline(int baseline) {
        // Superscript raises the baseline by the gap between the line-height ascent and the drawn
        // ascent, e.g. 20 and 12 move baseline 100 to 92.
        if (getAttr().isSuperscript()) {
            Attr.FontMetricsInt src_metrics = getAttr().getFontMetricsIntForLineHeight();
            Attr.FontMetricsInt target_metrics = getAttr().getFontMetricsInt();
            baseline = baseline - src_metrics.ascent + target_metrics.ascent;

        } else if (getAttr().isSubscript()) {
            Attr.FontMetricsInt src_metrics = getAttr().getFontMetricsIntForLineHeight();
            Attr.FontMetricsInt target_metrics = getAttr().getFontMetricsInt();

            // Subscript lowers it by the difference in descent plus leading between the two
            // metrics.
            baseline += src_metrics.descent + src_metrics.leading;
            baseline -= target_metrics.descent + target_metrics.leading;
        }

        return baseline;
    }

    /**
     * evaluates TAB width.
     */
    public static int getTabWidth(int defaultTabSize, int startEndX, int lineEndX) {
        // Distance to the next multiple of the tab size, e.g. size 48 at x 100 gives 44, ending at
        // 144; an x already on a stop gives a full tab, and a size of 0 throws
        // ArithmeticException.
        return defaultTabSize - (startEndX % defaultTabSize);
    }

    public static boolean isLineEndChar(char ch) {
        return (ch == '\n' || ch == '\r' || ch == 11);
    }

    public abstract void drawLine(float x1, float y1, float x2, float y2);

    public abstract void drawRect(int tempStartX, int tempStartY, int tempWidth, int tempHeight);

    public abstract void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight);

    public abstract void drawShape(IShape shape, int x, int y, int width, int height, float flip);

    /**
     * draws simple text.
     *
     * @param text
     * @param x
     * @param y
     */
    protected abstract void drawSimpleText(String text, int x, int y);

    protected abstract void drawSimpleTextPath(String text, int x, int y);

    /**
     * draw the text.
     *
     * @param text
     * @param x
     * @param y
     * @param lineWidth
     */
    public final void drawText(String text, int x, int y, float lineWidth) {
        // The baseline is shifted once here so every layer and strike bar below uses the same y.
        y = evaluteBaseline(y);

        // Shadow-style copies are drawn before the main text so the glyphs paint over them.
        drawShadow(text, x, y);

        // draw highlight and embossing value
        drawEmboss(text, x, y);
        drawEngrave(text, x, y);

        if (getAttr().isOutline()) {
            drawSimpleTextPath(text, x, y);
        } else {
            drawSimpleText(text, x, y);
        }

        // draw strikethrough lines
        drawStrikethrough(x, y, lineWidth);
        drawDStrikethrough(x, y, lineWidth);
    }

    public abstract void fillRect(int tempStartX, int tempStartY, int tempWidth, int tempHeight);

    public abstract void fillRoundRect(int tempStartX, int tempStartY, int tempWidth, int tempHeight,
            int arcWidth, int arcHeight);

    public abstract Attr getAttr();

    public abstract Attr newAttr();

    public abstract void popClip();

    public abstract void pushClip(int x, int y, int width, int height);

    public abstract void setAttr(Attr attr);

    public abstract void setAntialiasing(boolean usesAntialias);

}
