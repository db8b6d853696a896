/*
 * Paints chart frames, lines, markers, area fills, gradients and shadows onto a backend graphics
 * object of type G, leaving the actual drawing primitives to subclasses. Each public paint call
 * takes a stored format record plus an applied default. A null or automatic record selects the
 * applied values, and palette indices are turned into packed colors before reaching the
 * primitives. Strokes go through a ChartLineGraphics built once in the constructor, and
 * setGraphics hands the same target to both objects, so it must be called before any painting.
 * Font lookups and string heights use the book's font manager.
 */
package com.tf.cvcalc.view.chart.abs;

import com.tf.awt.Color;
import com.tf.awt.Rectangle;
import com.tf.awt.Shape;
import com.tf.awt.geom.AffineTransform;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.ColorValues;
import com.tf.cvcalc.base.format.Palette;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.view.IntColorUtils;
import com.tf.cvcalc.view.chart.ctrl.data.AreaFormat;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;
import com.tf.cvcalc.view.chart.ctrl.data.MarkerFormat;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextPaintInfo;
import com.tf.cvcalc.view.chart.ctrl.util.MarkerStyle;
import com.tf.drawing.FillFormat;
import com.tf.drawing.MSOColor;
import com.tf.xcom.control.TFPatternFillEffect;

public abstract class ChartGraphics<G> {

  /**
   * Exposes only the font ascent; subclasses return one per font index from getFontMetrics.
   */
  public static abstract class FontMetrics {
    public abstract float getAscent();
  }

  /**
   * One pattern effect with black and white colors, shared by every instance because the field is
   * static.
   */
  public static TFPatternFillEffect EMPTY_PATTERN = new TFPatternFillEffect(
      20, Color.BLACK, Color.WHITE);
  /**
   * Stays null until setGraphics is called.
   */
  private G                         graphics      = null;
  /**
   * Defaults to 1.0 and, in this class, is only passed on to MarkerStyle when markers are drawn.
   */
  private float                     zoomRatio     = 1.0f;

  private CellFontMgr               fontMgr;
  private Palette                   palette;

  private ChartLineGraphics<G, ?>   lineGraphics;

  /**
   * createLineGraphics is an override called from the superclass constructor, so it runs before
   * any subclass field is assigned and must not depend on one.
   */
  public ChartGraphics(CVBook book) {
    this.fontMgr = book.getCellFontMgr();
    this.palette = book.getPalette();
    lineGraphics = createLineGraphics();
  }

  public abstract void clipRect(int x, int y, int width, int height);

  public abstract ChartLineGraphics<G, ?> createLineGraphics();

  /**
   * Gives the start (first) or end point of a linear gradient. For bounds (0,0,100,40), type 2
   * runs from (100,10) to (0,10) and type 3 runs from (25,40) to (25,0). Any type other than 1 to
   * 3 yields null. fillGradient only calls it for types 2 and 3.
   */
  private static Point2D.Float calcGradientPoint2D(Rectangle bounds, byte type, boolean first) {
    if (type == 1) {
      return (first) ? new Point2D.Float(bounds.x
          + (bounds.width >> 2), bounds.y
          + (bounds.height >> 2)) : new Point2D.Float(bounds.x
          + bounds.width, bounds.y
          + bounds.height);
    } else if (type == 2) {
      return (first) ? new Point2D.Float(bounds.x
          + bounds.width, bounds.y
          + (bounds.height >> 2)) : new Point2D.Float(bounds.x, bounds.y
          + (bounds.height >> 2));
    } else if (type == 3) {
      return (first) ? new Point2D.Float(bounds.x
          + (bounds.width >> 2), bounds.y
          + bounds.height) : new Point2D.Float(bounds.x
          + (bounds.width >> 2), bounds.y);
    }
    return null;
  }

  /**
   * The shadow type is not consulted: the result is false only for an area record whose pattern is
   * 0, and a null record gives true.
   */
  private boolean canFill3DShadow(byte type, AreaFormatRec areaPattern) {
    return !isAreaPatternNone(areaPattern);
  }

  /**
   * Passing true accepts a shape with either side positive, so a flat line with bounds 50x0 can be
   * stroked. Passing false needs both sides positive before a fill.
   */
  protected static boolean canPaint(Shape shape, boolean checkWidthOnly) {
    if (shape == null) {
      return false;
    }
    Rectangle bounds = shape.getBounds();
    return checkWidthOnly ? bounds.width > 0 || bounds.height > 0 : bounds.width > 0
        && bounds.height > 0;
  }

  /**
   * A null or automatic line record takes its weight, type and color from the applied defaults and
   * is skipped when that color resolves to 0. An explicit record is skipped when its pattern is 5.
   * isLineNone is never reached with null because isLineAuto catches it first.
   */
  public void draw(Shape shape, LineFormatRec lineFormat, LineFormat applied) {
    if (canPaint(shape, true)) {
      if (isLineAuto(lineFormat)) {
        int color = getColorByIndex(applied.getAutoLineColorIndex());
        if (color != 0x00) {
          lineGraphics.drawStroke(shape, applied.getAutoLineWeight(), applied.getAutoLineType(),
              color);
        }
      } else if (!isLineNone(lineFormat)) {
        lineGraphics.drawStroke(shape, lineFormat.getLineWeight(), lineFormat.getLinePattern(),
            getColorByIndex(lineFormat.getLineColorIndex()));
      }
    }
  }

  public void drawBlackShadow(Shape shape) {
    drawShadow(shape, 0xff000000);
  }

  /**
   * A null frameDoc sends three null records on, which selects the automatic area and line paths.
   */
  public void drawFrame(Rectangle rect, FrameDoc frameDoc, boolean fillWhite, boolean backdrop,
      AreaFormat applied) {
    drawFrame(rect, frameDoc == null ? null : frameDoc.getFrameAreaFormat(),
        frameDoc == null ? null : frameDoc.getFrameLineFormat(),
        frameDoc == null ? null : frameDoc.getFramePattern(), fillWhite, backdrop, applied);
  }

  /**
   * The background is filled before the outline so that the stroke lands on top. applied must be
   * non-null because its auto color is read first.
   */
  private void drawFrame(Rectangle rect, AreaFormatRec areaFormat, LineFormatRec lineFormat,
      FillEffectFormat fillEffect, boolean fillWhite, boolean backdrop, AreaFormat applied) {
    int color = getColorByIndex(applied.getAutoColorIndex());
    // Trims one unit off the right and bottom edges; for example, (0,0,100,50) becomes
    // (0,0,99,49).
    Rectangle clippedRect = fillWhite ? getInnerFrame(rect) : rect;
    fillWithBackground(clippedRect, backdrop, areaFormat, fillEffect, color);

    draw(clippedRect, lineFormat, applied.getLineFormat());
  }

  public void drawFrameLine(Rectangle rect, boolean fillWhite, LineFormatRec lineFormat,
      LineFormat applied) {
    Rectangle clippedRect = fillWhite ? getInnerFrame(rect) : rect;
    draw(clippedRect, lineFormat, applied);
  }

  /**
   * Unlike draw, this has no size check, and the automatic path strokes even when the resolved
   * color is 0.
   */
  public void drawLine(double x1, double y1, double x2, double y2, LineFormatRec lineFormat,
      LineFormat applied) {
    if (isLineAuto(lineFormat)) {
      lineGraphics.drawLine(x1, y1, x2, y2, applied.getAutoLineWeight(), applied.getAutoLineType(),
          getColorByIndex(applied.getAutoLineColorIndex()));
    } else if (!isLineNone(lineFormat)) {
      lineGraphics.drawLine(x1, y1, x2, y2, lineFormat.getLineWeight(), lineFormat.getLinePattern(),
          getColorByIndex(lineFormat.getLineColorIndex()));
    }
  }

  public void drawLine(Point2D p1, Point2D p2, LineFormatRec lineFormat, LineFormat applied) {
    drawLine(p1.getX(), p1.getY(), p2.getX(), p2.getY(), lineFormat, applied);
  }

  /**
   * A null or auto-color marker record uses the applied size, type and colors with both colors
   * shown. Otherwise the record's own values and its hide flags are used.
   */
  public void drawMarker(Point2D pos, boolean selected, MarkerFormatRec markerFormat,
      MarkerFormat applied) {
    Point2D.Double pos2 = new Point2D.Double(pos.getX(), pos.getY());
    if (isMarkerAutoColor(markerFormat)) {
      MarkerStyle.drawMarker(this, pos2, applied.getMarkerSize(), (byte) applied.getMarkerType(),
          getColorByIndex(applied.getForeColorIndex()),
          getColorByIndex(applied.getBackColorIndex()), selected, getZoomRatio(), false, false);
    } else {
      MarkerStyle.drawMarker(this, pos2, markerFormat.getMarkerSize(),
          (byte) markerFormat.getMarkerType(),
          getColorByIndex(markerFormat.getForeColorIndex()),
          getColorByIndex(markerFormat.getBackColorIndex()), selected, getZoomRatio(),
          markerFormat.isNotShowForeColor(), markerFormat.isNotShowBackColor());
    }
  }

  public abstract void drawShape(Shape shape, int color);

  /**
   * The shadow is the shape moved by 3 units right and down, an offset that is not scaled by the
   * zoom ratio.
   */
  private void drawShadow(Shape shape, int color) {
    AffineTransform at = AffineTransform.getTranslateInstance(3, 3);
    Shape shadow = at.createTransformedShape(shape);
    drawShape(shadow, color);
  }

  public abstract void drawText(ChartTextPaintInfo paintInfo, Rectangle r);

  /**
   * bgColor is a palette index, converted here. Gradient type 0 means no gradient, and a z
   * distance of 1 means no shading.
   */
  public void fill(Shape shape, AreaFormatRec areaFormat, FillEffectFormat fillEffect, int bgColor) {
    fill(shape, false, areaFormat, fillEffect, getColorByIndex(bgColor), (byte) 0, false, 1);
  }

  public void fill(Shape shape, AreaFormatRec areaFormat, FillEffectFormat fillEffect,
      int bgColorIdx, byte gradientType) {
    fill(shape, false, areaFormat, fillEffect, getColorByIndex(bgColorIdx), gradientType,
        false, 1);
  }

  /**
   * Paths: an automatic area is painted with the given color (gradient, solid, or white only for a
   * backdrop when the color is 0). Pattern 0 paints white only for a backdrop. A fill pattern or
   * effect goes to fillEffect. Otherwise the record's fore color is used, shaded when asked.
   */
  private void fill(Shape shape, boolean backdrop, AreaFormatRec area,
      FillEffectFormat fillEffect, int color, byte gradientType, boolean shaded, double zDistance) {

    // Fill 할 대상이 0이하면 안된다.
    if (!canPaint(shape, false))
      return;

    if (isAreaAuto(area)) {
      if (isGradientBubble(gradientType)) {
        int color1 = color;
        // Automatic areas darken by 3 steps for bubbles and by the default step for types 2 and 3.
        // Explicit areas below use 4 and 2.
        int color2 = IntColorUtils.getDarkerColor(color, 3);
        fillGradient(shape, color1, color2, gradientType, true);
      } else if (isGradientCircular(gradientType)) {
        int color1 = color;
        int color2 = IntColorUtils.getDarkerColor(color);
        fillGradient(shape, color1, color2, gradientType, false);
      } else if (color != 0x00) {
        fillShape(shape, color);
      } else if (color == 0x00 && backdrop) {
        fillShape(shape, 0xFFFFFFFF);
      }
    } else if (isAreaPatternNone(area)) {
      if (backdrop) {
        fillShape(shape, 0xFFFFFFFF);
      }
    } else if (hasFillPattern(area, fillEffect)) {
      if (fillEffect != null && canPaint(shape, false)) {
        FillFormat fillFormat = fillEffect.getShape().getFillFormat();
        int color1 = fillFormat.getColor().getValue();
        int color2 = fillFormat.getSecondColor().getValue();
        // A first color past the default palette range goes through getAutoColor before painting.
        if (color1 > ColorValues.DEFAULT_PALETTE.length - 1) {
          fillFormat.getColor().setValue(getAutoColor(color1));
        }
        // A z distance below 1 comes only from fillShaded. Both colors are dimmed only when the
        // first color has type 0.
        if (zDistance < 1.0) {
          fillFormat = fillEffect.getShape().getFillFormat();
          if (fillFormat.getColor().getType() == 0) {
            fillFormat.getColor().setValue(getShadedColorValue(color1, zDistance));
            fillFormat.getSecondColor().setValue(getShadedColorValue(color2, zDistance));
          }
        }
        // The colors were changed in place on the record's fill format, so the subclass paints
        // with the adjusted values. The two lines after it must run to put back the values read
        // above before any later paint.
        fillEffect(shape, fillEffect);
        // restore the original colors of the fill effect
        fillFormat.getColor().setValue(color1);
        fillFormat.getSecondColor().setValue(color2);
      }
    } else {
      int foreColor;
      // Only fillShaded sets shaded, so explicit fore colors are dimmed by the same z distance as
      // the automatic color.
      if (shaded) {
        foreColor = getShadedColorByIndexAndCos(area.getForeColorIndex(), zDistance);
      } else {
        foreColor = getColorByIndex(area.getForeColorIndex());
      }

      if (isGradientBubble(gradientType)) {
        int color1 = foreColor;
        int color2 = IntColorUtils.getDarkerColor(foreColor, 4);
        fillGradient(shape, color1, color2, gradientType, true);
      } else if (isGradientCircular(gradientType)) {
        int color1 = foreColor;
        int color2 = IntColorUtils.getDarkerColor(foreColor, 2);
        fillGradient(shape, color1, color2, gradientType, false);
      } else {
        fillShape(shape, foreColor);
      }

    }
  }

  /**
   * The radial gradient centers on the bounds and uses half the longer side as radius. Bounds
   * (10,20,80,40) give center (50,40) and radius 40.
   */
  private void fillGradient(Shape shape, int color1, int color2, byte gradientType, boolean radial) {
    Rectangle bounds = shape.getBounds();
    if (radial) {
      int x = bounds.x + (bounds.width >> 1);
      int y = bounds.y + (bounds.height >> 1);
      int r = bounds.width > bounds.height ? (bounds.width >> 1) : (bounds.height >> 1);

      fillRadialGradient(shape, x, y, r, color1, color2);
    } else {
      Point2D.Float p1 = calcGradientPoint2D(bounds, gradientType, true);
      Point2D.Float p2 = calcGradientPoint2D(bounds, gradientType, false);
      fillLinearGradient(shape, p1.x, p1.y, color1,
          p2.x, p2.y, color2);
    }
  }

  /**
   * The background color is painted first (the automatic color, the record's back color, or white
   * for a backdrop). Then fill paints the foreground, pattern or effect over it.
   */
  private void fillWithBackground(Shape shape, boolean backdrop, AreaFormatRec areaPattern,
      FillEffectFormat fillEffect, int bgColor) {
    if (isAreaAuto(areaPattern)) {
      if (bgColor != 0x00) {
        fillShape(shape, bgColor);
      } else if (bgColor == 0x00 && backdrop) {
        fillShape(shape, 0xFFFFFFFF);
      }
    } else {
      if (!isAreaPatternNone(areaPattern)) {
        fillShape(shape, getColorByIndex(areaPattern.getBackColorIndex()));
      } else if (isAreaPatternNone(areaPattern) && backdrop) {
        fillShape(shape, 0xFFFFFFFF);
      }
    }

    fill(shape, backdrop, areaPattern, fillEffect, bgColor, (byte) 0, false, 1);
  }

  /**
   * Types 0 and 1 shade every face at alpha 0x66. Type 2 shades side faces only and type 3 shades
   * the others. Type 4 uses 0x66 on the front face and opaque 0xFF elsewhere. Type 5 shades
   * non-front faces at 0x3F. Any other type paints nothing.
   */
  public void fill3DShadow(Shape shape, AreaFormatRec areaPattern, byte shadowType,
      boolean frontFace, boolean sideFace) {
    if (canFill3DShadow(shadowType, areaPattern)) {
      switch (shadowType) {
        case 0:
        case 1:
          fillAlphaShadow(shape, 0x66);
          break;
        case 2:
          if (sideFace) {
            fillAlphaShadow(shape, 0x66);
          }
          break;
        case 3:
          if (!sideFace) {
            fillAlphaShadow(shape, 0x66);
          }
          break;
        case 4:
          if (frontFace) {
            fillAlphaShadow(shape, 0x66);
            break;
          }
          fillAlphaShadow(shape, 0xFF);
          break;
        case 5:
          if (!frontFace) {
            fillAlphaShadow(shape, 0x3F);
          }
          break;
        default:
          break;
      }
    }
  }

  public abstract void fillAlphaShadow(Shape shape, int alpha);

  public void fillAndDraw(Shape shape, LineFormatRec lineFormat, AreaFormatRec areaPattern,
      FillEffectFormat fillEffect, LineFormat lineApplied, int colorIndex) {
    fillAndDraw(shape, lineFormat, areaPattern, fillEffect, lineApplied, colorIndex,
        (byte) 0);
  }

  /**
   * The fill runs before the stroke so that the outline stays visible on top.
   */
  public void fillAndDraw(Shape shape, LineFormatRec lineFormat, AreaFormatRec areaPattern,
      FillEffectFormat fillEffect, LineFormat lineApplied, int colorIndex, byte gradientType) {
    fill(shape, areaPattern, fillEffect, colorIndex, gradientType);
    draw(shape, lineFormat, lineApplied);
  }

  public void fillBlackShadow(Shape shape) {
    fillShadow(shape, 0xFF000000);
  }

  protected abstract void fillEffect(Shape shape, FillEffectFormat fillEffect);

  public abstract void fillEmptyPattern(Shape shape);

  protected abstract void fillLinearGradient(Shape shape, float x1, float y1, int color1,
      float x2, float y2, int color2);

  protected abstract void fillRadialGradient(Shape shape, float x, float y, float r,
      int color1, int color2);

  /**
   * The automatic color is dimmed here, and passing shaded=true makes fill dim an explicit fore
   * color too.
   */
  public void fillShaded(Shape shape, AreaFormatRec areaFormat, FillEffectFormat fillEffect,
      int colorIdx, double zDistance) {
    int color = getShadedColorByIndexAndCos(colorIdx, zDistance);
    fill(shape, false, areaFormat, fillEffect, color, (byte) 0, true, zDistance);
  }

  /**
   * Uses the same offset of 3 right and 3 down as drawShadow, but fills instead of strokes.
   */
  public void fillShadow(Shape shape, int color) {
    AffineTransform at = AffineTransform.getTranslateInstance(3, 3);
    Shape shadow = at.createTransformedShape(shape);
    fillShape(shadow, color);
  }

  public void fillShadowInPie(Shape shape) {
    fillAlphaShadow(shape, 0x7F);
  }

  public abstract void fillShape(Shape shape, int color);

  /**
   * Throws InternalError on every call; text widths come from getStringWidth.
   */
  public int getDisplayStringWidth(int fontIdx, String string) {
    throw new InternalError("Badly shrinked");
  }

  /**
   * The font manager's entry is cast to CellFont.
   */
  public CellFont getFont(int index) {
    return (CellFont) fontMgr.get(index);
  }

  protected abstract float getFontHeight(CellFont font);

  public abstract FontMetrics getFontMetrics(int index);

  public float getFontSize(int index) {
    return getFont(index).getSize();
  }

  public G getGraphics() {
    return graphics;
  }

  public ChartLineGraphics<G, ?> getLineGraphics() {
    return lineGraphics;
  }

  /**
   * Index 0x39 maps to 0, which the paint paths treat as no color. Other indices are narrowed to
   * byte, so 200 becomes -56 before the palette lookup.
   */
  private int getColorByIndex(int index) {
    return index == 0x39 ? 0x0 : palette.getRGB((byte) index);
  }

  /**
   * Only the value 78 is replaced with 0x41. All other values pass through unchanged.
   */
  private static int getAutoColor(int color) {
    return color != 78 ? color : 0x41;
  }

  /**
   * Maps a z distance to a brightness factor of 0.4 * z + 0.6, clamped to [0.3, 1]. For example, z
   * = 0.5 gives 0.8, z = -1 gives 0.3 after clamping, and z = 1 gives 1.0.
   */
  private static double getBrightness(double zDistance) {
    double distance = 0.4 * zDistance + 0.6;
    if (distance > 1) {
      distance = 1;
    } else if (distance < 0.3) {
      distance = 0.3;
    }
    return distance;
  }

  private Rectangle getInnerFrame(Rectangle rect) {
    return new Rectangle(rect.x, rect.y, rect.width - 1, rect.height - 1);
  }

  /**
   * Scales each channel by the brightness and truncates, so red 200 at cos 0.5 (brightness 0.8)
   * becomes 160. A color of 0 stays 0.
   */
  private int getShadedColorByIndexAndCos(int colorIndex, double cos) {
    int rgb = getColorByIndex(colorIndex);

    double brightness = getBrightness(cos);

    int newrgb;

    if (rgb == 0) {
      newrgb = 0;
    } else {
      int r = (int) (brightness * IntColorUtils.getRed(rgb));
      int g = (int) (brightness * IntColorUtils.getGreen(rgb));
      int b = (int) (brightness * IntColorUtils.getBlue(rgb));

      newrgb = IntColorUtils.getRGB(r, g, b);
    }

    return newrgb;
  }

  /**
   * The parameter holds a z distance that is converted to brightness first. The three scaled
   * components are packed with no alpha byte: components 100, 50, 200 at z 0 give 60, 30, 120, or
   * 0x3C1E78.
   */
  private static int getShadedColorValue(int color, double brightness) {
    int[] colorComponents = MSOColor.extractComponents(color);

    brightness = getBrightness(brightness);

    for (int i = 0; i < 3; i++) {
      colorComponents[i] = (int) (colorComponents[i] * brightness);
    }

    int result = (colorComponents[0] << 16) + (colorComponents[1] << 8)
        + (colorComponents[2] << 0);

    return result;
  }

  public float getZoomRatio() {
    return zoomRatio;
  }

  private static boolean hasFillPattern(AreaFormatRec AreaFormat, FillEffectFormat fillEffect) {
    return AreaFormat.getPattern() != 1 || fillEffect != null;
  }

  private static boolean isAreaAuto(AreaFormatRec areaPattern) {
    return areaPattern == null || areaPattern.isAutomaticFormat();
  }

  /**
   * A null record is not treated as pattern none; it counts as automatic instead.
   */
  private static boolean isAreaPatternNone(AreaFormatRec areaPattern) {
    return areaPattern != null && areaPattern.getPattern() == 0;
  }

  private static boolean isGradientBubble(byte gradientType) {
    return gradientType == 1;
  }

  private static boolean isGradientCircular(byte gradientType) {
    return gradientType == 2 || gradientType == 3;
  }

  private boolean isLineAuto(LineFormatRec lineFormat) {
    return lineFormat == null || lineFormat.isLineAuto();
  }

  /**
   * Expects a non-null record, which every caller ensures by testing isLineAuto first.
   */
  private boolean isLineNone(LineFormatRec lineFormat) {
    return !lineFormat.isLineAuto()
           && lineFormat.getLinePattern() == 5;
  }

  private boolean isMarkerAutoColor(MarkerFormatRec markerFormat) {
    return markerFormat == null || markerFormat.isMarkerAutoColor();
  }

  public abstract int getStringWidth(int fontIdx, String string);

  /**
   * Each newline adds one font height, so "a\nb\nc" gives three times the font height. Without
   * calculateLine or with a null string, one line height is returned.
   */
  public double getStringHeight(String string, int fontIdx, boolean wordwrap, boolean calculateLine) {
    CellFont font = getFont(fontIdx);
    double h = getFontHeight(font);

    if (calculateLine && string != null) {
      int len = string.length();
      int lineCnt = 1;
      for (int i = 0; i < len; i++) {
        if (string.charAt(i) == '\n') {
          lineCnt++;
        }
      }

      h *= lineCnt;
    }
    return h;
  }

  /**
   * Rounds the single-line or multi-line height to the nearest int, with word wrap passed as
   * false.
   */
  public int getStringHeight(String string, int fontIdx, boolean calculateLine) {
    return (int) Math.round(getStringHeight(string, fontIdx, false, calculateLine));
  }

  public abstract void restoreClip();

  public abstract void saveClip();

  /**
   * Forwards the target to the line painter so that strokes and fills draw on the same graphics.
   */
  public void setGraphics(G g) {
    graphics = g;
    lineGraphics.setGraphics(g);
  }

  public void setZoomRatio(float zoomRatio) {
    this.zoomRatio = zoomRatio;
  }

  public abstract void translate(int x, int y);
}
