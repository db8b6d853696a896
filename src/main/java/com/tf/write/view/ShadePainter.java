/*
 * Paints a rectangle with a Shade's fill color and pattern. shade first floods the background,
 * then picks one of three routes from the style number. Styles 1 to 99 give either a single gray
 * fill or a grid of one-pixel dots from the private paintBasicPtn helpers. Style 100 gives a solid
 * fill in the pattern color, and styles above 100 give hatching lines drawn with a configured
 * Stroke. Every helper sets its own Attr on the Renderer before drawing, so the renderer's
 * previous Attr is replaced.
 */
package com.tf.write.view;

import com.tf.awt.Color;
import com.tf.awt.Rectangle;
import com.tf.common.renderer.Attr;
import com.tf.common.renderer.Renderer;
import com.tf.common.renderer.Stroke;
import com.tf.common.renderer.StrokeCap;
import com.tf.common.renderer.StrokeJoin;
import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.struct.Shade;

public class ShadePainter {

    //////////////////////////
    // for painting basic ptn
    private static void paintBasicPtn(int x, int y, int w, int h,
            Renderer g, int xInterval, int yInterval, int color) {
        // Draws 1x1 dots every xInterval pixels on rows yInterval apart, and shifts every other
        // row right by xInterval/2 to give a staggered grid. For example, with width 8, xInterval
        // 4 and yInterval 2, the first row has dots at x+2 and x+6, the next row at x+0 and x+4,
        // and then the pattern repeats.
        Attr attr = g.newAttr();
        attr.setColor(color);
        g.setAttr(attr);
        // line starts at 1, so the first row is the one that gets the half-interval offset; it
        // flips between 1 and 0 on each row.
        for (int yi = y, line = 1; yi < y + h; yi += yInterval, line = 1 - line) {
            int xi = x + ((line > 0) ? (xInterval / 2) : 0);
            for ( int j = 1; xi < x + w; xi += xInterval, j++ )
                g.fillRect(xi, yi, 1, 1);
        }
    }

    private static void paintBasicPtn(int x, int y, int w, int h,
            Renderer g, int xInterval, int yInterval,
            int xInterval2, int yInterval2, int color) {
        // Uses the same staggered grid as the simpler overload, but thins it further. On every
        // yInterval2-th row, each xInterval2-th dot is skipped, and the skipped column moves on
        // alternate thinned rows.
        Attr attr = g.newAttr();
        attr.setColor(color);
        g.setAttr(attr);
        for (int yi = y, j = 0, toggle = 1, line = 1; yi < y + h; yi += yInterval, j++, line = 1 - line) {
            // k counts dots within the row; every yInterval2-th row skips every xInterval2-th dot
            int k;
            // toggle alternates the starting k between xInterval2/2 and 0. For xInterval2 2 this
            // gives row 0 starting at k=1, which skips its 2nd and 4th dots, and row 2 starting at
            // k=0, which skips its 1st and 3rd, so the gaps do not line up vertically.
            if (j % yInterval2 == 0) {
                if (toggle == 1) {
                    k = xInterval2 / 2;
                    toggle = 0;
                } else {
                    k = 0;
                    toggle = 1;
                }
            } else {
                k = 0;
            }
            for ( int i = x + ((line > 0) ? (xInterval / 2) : 0); i < x + w; i += xInterval, k++ )
                if ((k % xInterval2 != 0) || (j % yInterval2 != 0))
                    g.fillRect(i, yi, 1, 1);
        }
    }

    private static void paintBasicPtnOver55(int x, int y, int w, int h,
            Renderer g, int xInterval, int yInterval, int bgColor, int fgcolor) {
        // Floods the rectangle with the first color argument, then dots it with the second. shade
        // passes the pattern color first, so the rectangle is mostly pattern color with
        // background-colored dots, giving the denser 60 to 95 percent looks.
        Attr attr = g.newAttr();
        attr.setColor(bgColor);
        g.setAttr(attr);
        g.fillRect(x, y, w, h);
        attr.setColor(fgcolor);
        g.setAttr(attr);
        for (int yi = y, line = 1; yi < y + h; yi += yInterval, line = 1 - line) {
            int xi = x + ((line > 0) ? (xInterval / 2) : 0);
            for ( int j = 1; xi < x + w; xi += xInterval, j++ )
                g.fillRect(xi, yi, 1, 1);
        }
    }

    private static void paintBasicPtnOver55(int x, int y, int w, int h,
            Renderer g, int xInterval, int yInterval, int xInterval2,
            int yInterval2, int bgColor, int fgcolor) {
        // Floods with the first color and then draws the thinned staggered grid in the second
        // color. The row and column skipping works exactly like the second paintBasicPtn overload.
        Attr attr = g.newAttr();
        attr.setColor(bgColor);
        g.setAttr(attr);
        g.fillRect(x, y, w, h);
        attr.setColor(fgcolor);
        g.setAttr(attr);
        for (int yi = y, j = 0, toggle = 1, line = 1; yi < y + h; yi += yInterval, j++, line = 1 - line) {
            // k counts dots within the row; every yInterval2-th row skips every xInterval2-th dot
            int k;
            if (j % yInterval2 == 0) {
                if (toggle == 1) {
                    k = xInterval2 / 2;
                    toggle = 0;
                } else {
                    k = 0;
                    toggle = 1;
                }
            } else {
                k = 0;
            }
            for ( int i = x + ((line > 0) ? (xInterval / 2) : 0); i < x + w; i += xInterval, k++ )
                if ((k % xInterval2 != 0) || (j % yInterval2 != 0))
                    g.fillRect(i, yi, 1, 1);
        }
    }

    /**
     * fill background with given secondary and primary color, based on given
     * shade type
     */
    public static void shade(Renderer screen, Rectangle rect, Shade cas) {
        // A null shade paints nothing, not even the background.
        if (cas == null)
            return;

        // The background stays white when the shade has no fill. The percentage patterns and the
        // gray shortcut both test this value, so a shade without a fill is treated as white.
        int bgColor = Color.white.getRGB();
        if (cas.getFill() != null) {
            Attr attr = screen.newAttr();
            bgColor = (cas.getFill() == AutoableColor.AUTO) ? Color.white.getRGB() : cas.getFill().getRGB(); 
            attr.setColor(bgColor);
            screen.setAttr(attr);
            screen.fillRect(rect.x, rect.y, rect.width, rect.height);
        }

        // A missing or AUTO pattern color means black.
        int pcolor = ((cas.getColor() == null) || (cas.getColor() == AutoableColor.AUTO)) ? Color.black.getRGB() : cas.getColor().getRGB(); 

        if (cas.getStyle() <= 100) { // percentage
            if ((cas.getStyle() >= 1) && (cas.getStyle() < 100)) {
                // Black on white is drawn as one flat gray instead of dots. The gray value is (100
                // - style) * 0.01 * 255, truncated; for example style 25 gives 191, or 0xffbfbfbf.
                if ( pcolor == Color.black.getRGB() && bgColor == Color.white.getRGB() ) {
                    Attr attr = screen.newAttr();
                    int intensity = ((int) ((100-cas.getStyle()) * 0.01f * 255));
                    // Keeps only the low byte so the shifts cannot spill into neighbouring
                    // channels.
                    intensity = intensity & 0xff;
                    attr.setColor( 0xff000000 | (intensity<<16) | (intensity<<8) | (intensity) );
                    screen.setAttr(attr);
                    screen.fillRect(rect.x, rect.y, rect.width, rect.height);
                    return;
                }                    
                
                int x = rect.x;
                int y = rect.y;
                int w = rect.width;
                int h = rect.height;

                // Only the listed percentages draw a pattern; any other value from 1 to 99 leaves
                // just the background fill. Cases that share the same arguments, such as 40 and
                // 45, draw the same pattern.
                switch (cas.getStyle()) {
                case 5: // 5%
                    paintBasicPtn(x, y, w, h, screen, 8, 4, pcolor);
                    break;
                case 10: // 10%
                case 12: // 12%
                case 15: // 15%
                    paintBasicPtn(x, y, w, h, screen, 8, 2, pcolor);
                    break;
                case 20: // 20%
                    paintBasicPtn(x, y, w, h, screen, 4, 2, pcolor);
                    break;
                case 25: // 25%
                    paintBasicPtn(x, y, w, h, screen, 4, 1, pcolor);
                    break;
                case 30: // 30%
                    // This pattern has dots every 2 pixels on every row, with every second dot
                    // removed on every second row.
                    paintBasicPtn(x, y, w, h, screen, 2, 1, 2, 2, pcolor);
                    break;
                case 35: // 35%
                case 37: // 37%
                    paintBasicPtn(x, y, w, h, screen, 2, 1, 2, 4, pcolor);
                    break;
                case 40: // 40%
                    paintBasicPtn(x, y, w, h, screen, 2, 1, 4, 4, pcolor);
                    break;
                case 45: // 45%
                    paintBasicPtn(x, y, w, h, screen, 2, 1, 4, 4, pcolor);
                    break;
                case 50: // 50%
                    paintBasicPtn(x, y, w, h, screen, 2, 1, pcolor);
                    break;
                case 55: // 55%
                    paintBasicPtn(x, y, w, h, screen, 2, 1, pcolor);
                    break;
                case 60: // 60%
                case 62: // 62%
                case 65: // 65%
                    // From here on, the Over55 helpers flood the rectangle with the pattern color
                    // and let the background color show through as dots.
                    paintBasicPtnOver55(x, y, w, h, screen, 2, 1, 2, 2, pcolor, bgColor);
                    break;
                case 70: // 70%
                    paintBasicPtnOver55(x, y, w, h, screen, 4, 1, pcolor, bgColor);
                    break;
                case 75: // 75%
                    paintBasicPtnOver55(x, y, w, h, screen, 4, 2, pcolor, bgColor);
                    break;
                case 80: // 80%
                    paintBasicPtnOver55(x, y, w, h, screen, 8, 2, pcolor, bgColor);
                    break;
                case 85: // 85%
                case 87: // 87%
                    paintBasicPtnOver55(x, y, w, h, screen, 8, 2, pcolor, bgColor);
                    break;
                case 90: // 90%
                    paintBasicPtnOver55(x, y, w, h, screen, 8, 4, pcolor, bgColor);
                    break;
                case 95: // 95%
                    paintBasicPtnOver55(x, y, w, h, screen, 8, 5, pcolor, bgColor);
                    break;
                }
            } else if (cas.getStyle() == 100) {
                // fill foreColor
                Attr attr = screen.newAttr();
                attr.setColor(pcolor);
                screen.setAttr(attr);
                screen.fillRect(rect.x, rect.y, rect.width, rect.height);
            }
        } else {
            // Styles above 100 draw hatching lines, 4 pixels apart, in the pattern color over the
            // background. The stroke uses butt caps and bevel joins.
            Attr attr = screen.newAttr();
            attr.setColor(pcolor);
            Stroke stroke = new Stroke();
            attr.setStroke(stroke);
            stroke.setStrokeCap(StrokeCap.BUTT);
            stroke.setStrokeJoin(StrokeJoin.BEVEL);

            int x = rect.x;
            int y = rect.y;
            int w = rect.width;
            int h = rect.height;
            switch (cas.getStyle()) {
            // The style numbers above 100 are used exactly as the model stores them, and each case
            // sets the stroke width before calling setAttr. Style 113 and any unlisted style draw
            // no lines.
            case 101: // 가로변경복선
                stroke.setStrokeWidth( 2 );
                screen.setAttr(attr);
                for (int i = y; i < y + h; i += 4)
                    screen.drawLine(x, i, x + w, i);
                break;
            case 102: // 세로변경복선
                stroke.setStrokeWidth( 2 );
                screen.setAttr(attr);
                for (int i = x; i < x + w; i += 4)
                    screen.drawLine(i, y, i, y + h);
                break;
            case 103: // 좌상우하대각선 -- '/'
                stroke.setStrokeWidth( 1.5f );
                screen.setAttr(attr);
                // Starting h pixels left of x lets lines that begin outside the rectangle still
                // cross its lower-left part. Each segment runs h pixels to the right, and no clip
                // is set here, so the lines reach past both side edges.
                for (int i = x - h; i < x + w; i += 4)
                    screen.drawLine(i, y, i + h, y + h);
                break;
            case 104: // 좌하우상대각선 -- '\'
                stroke.setStrokeWidth( 1.5f );
                screen.setAttr(attr);
                // The loop runs up to x+w+h so that lines leaning left still reach the rectangle's
                // lower-right part.
                for (int i = x; i < x + w + h; i += 4)
                    screen.drawLine(i, y, i - h, y + h);
                break;
            case 105: // 가로변경복선 + 가로굵은 실선
                stroke.setStrokeWidth( 2 );
                // Two passes of 2-on, 2-off dashes. The first pass uses phase 2 on rows y, y+4 and
                // so on; the second uses phase 0 on the rows 2 pixels lower, so the dashes of the
                // two sets are offset.
                stroke.setStrokeDashPhase( 2 );
                stroke.setStrokeDash(new float[]{2, 2});
                screen.setAttr(attr);
                for (int i = y; i < y + h; i += 4)
                    screen.drawLine(x, i, x + w, i);
                stroke.setStrokeDashPhase( 0 );
                // The Attr is applied again after the phase change, and only then is the second
                // set of lines drawn.
                screen.setAttr(attr);
                for (int i = y + 2; i < y + h; i += 4)
                    screen.drawLine(x, i, x + w, i);
                break;
            case 106: // 좌상우하대각선 + 좌하우상대각선
                stroke.setStrokeWidth( 1.5f );
                screen.setAttr(attr);
                for (int i = x - h; i < x + w; i += 4)
                    screen.drawLine(i, y, i + h, y + h);
                for (int i = x; i < x + w + h; i += 4)
                    screen.drawLine(i, y, i - h, y + h);
                break;
            case 107: // 가로실선
                stroke.setStrokeWidth( 1 );
                screen.setAttr(attr);
                for (int i = y; i < y + h; i += 4)
                    screen.drawLine(x, i, x + w, i);
                break;
            case 108: // 세로실선
                stroke.setStrokeWidth( 1 );
                screen.setAttr(attr);
                for (int i = x; i < x + w; i += 4)
                    screen.drawLine(i, y, i, y + h);
                break;
            case 109: // 좌상우하대각선 실선 '/'
                stroke.setStrokeWidth( 0.5f );
                screen.setAttr(attr);
                for (int i = x - h; i < x + w; i += 4)
                    screen.drawLine(i, y, i + h, y + h);
                break;
            case 110: // 좌하우상대각선 실선 '\'
                stroke.setStrokeWidth( 0.5f );
                screen.setAttr(attr);
                for (int i = x; i < x + w + h; i += 4)
                    screen.drawLine(i, y, i - h, y + h);
                break;
            case 111: // 가로 + 세로
                stroke.setStrokeWidth( 1 );
                screen.setAttr(attr);
                for (int i = y; i < y + h; i += 4)
                    screen.drawLine(x, i, x + w, i);
                for (int i = x; i < x + w; i += 4)
                    screen.drawLine(i, y, i, y + h);
                break;
            case 112: // 좌상우하대각선 실선 + 좌하우상 실선
                stroke.setStrokeWidth( 0.5f );
                screen.setAttr(attr);
                for (int i = x - h; i < x + w; i += 4)
                    screen.drawLine(i, y, i + h, y + h);
                for (int i = x; i < x + w + h; i += 4)
                    screen.drawLine(i, y, i - h, y + h);
                break;
            case 113: // etc. ignore
                break;
            default:
                // An unknown style only prints a stack trace; nothing is thrown, and nothing
                // beyond the background is drawn.
                new Exception(
                        "처음 보는 타입이다. 잘못 쓴건가? 아님 지원하지 않는거? type : "
                                + cas.getStyle()).printStackTrace();
            }
        }
    }
}
