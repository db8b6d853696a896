/*
 * Replays metafile GDI records onto an Android Canvas and keeps the device-context state in an
 * AndroidGDIState held as gdiState: mapping, current position, selected objects, ROP2 and clip.
 * Drawing methods map logical coordinates through gdiState and build an android.graphics.Path.
 * They either render it at once with the one shared Paint or, while a bracket opened by beginPath
 * is active, append it to recordPaths for a later fillPath, strokePath, strokeAndFillPath or
 * selectClipPath. All rendering goes to g2, which stays null until setOffScreenMode or
 * setOnScreenMode runs, so one of them must be called before any drawing. Pens, brushes and fonts
 * are stored in gdiState slots by index and applied through selectObject, which hands each object
 * drawingCanvas, the wrapper around g2 and the Paint. Clip changes are kept as a Region in
 * gdiState and copied onto the canvas with REPLACE clips.
 */
package com.tf.thinkdroid.common.imageutil.mf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.FloatMath;
import android.util.Log;

import com.tf.common.i18n.MSFontCharset;
import com.tf.common.imageutil.mf.data.Dim;
import com.tf.common.imageutil.mf.data.EmrText;
import com.tf.common.imageutil.mf.data.ExtLogFontW;
import com.tf.common.imageutil.mf.data.ExtLogPen;
import com.tf.common.imageutil.mf.data.LogBrush32;
import com.tf.common.imageutil.mf.data.LogFont;
import com.tf.common.imageutil.mf.data.LogPen;
import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.data.MFRect;
import com.tf.common.imageutil.mf.data.MFRectF;
import com.tf.common.imageutil.mf.data.RgnData;
import com.tf.common.imageutil.mf.data.Xform;
import com.tf.common.imageutil.mf.gdi.DefaultGDIObject;
import com.tf.common.imageutil.mf.gdi.DrawingCanvas;
import com.tf.common.imageutil.mf.gdi.GDIFont;
import com.tf.common.imageutil.mf.gdi.GDIObject;
import com.tf.common.imageutil.mf.gdi.GDIPen;
import com.tf.common.imageutil.mf.gdi.JDC;
import com.tf.common.imageutil.mf.gdi.MetaBMP;
import com.tf.thinkdroid.common.imageutil.mf.data.StrokeAttr;
import com.tf.thinkdroid.common.imageutil.mf.gdi.AndroidExtGDIPen;
import com.tf.thinkdroid.common.imageutil.mf.gdi.AndroidGDIBrush;
import com.tf.thinkdroid.common.imageutil.mf.gdi.AndroidGDIFont;
import com.tf.thinkdroid.common.imageutil.mf.gdi.AndroidGDIPen;
import com.tf.thinkdroid.common.imageutil.mf.gdi.AndroidGDIState;

public final class AndroidDC extends JDC<Canvas, Path, Drawable, Region> {
    /**
     * Every clip method tests this flag first and, when it is true, returns without changing the
     * canvas or gdiState; while it is false all of them apply their clip.
     */
    private final boolean DISABLE_CLIP = false;

    /**
     * Off-screen target created by setOffScreenMode; getImage wraps it only while mode is 1.
     */
    private Bitmap img;
    /**
     * Canvas that every draw call goes to: either a canvas over img or the caller's canvas from
     * setOnScreenMode. It stays null until one of those runs.
     */
    private Canvas g2;
    /**
     * The one Paint used by every draw method and handed to selected GDI objects through
     * drawingCanvas, so a color, style or xfermode left on it carries into the next draw.
     */
    private Paint paint;

    /**
     * 1 for off-screen drawing into img, 0 after setOnScreenMode; getImage returns null for 0.
     */
    private int mode = 1;

    /**
     * warapped graphics
     */
    DrawingCanvas<Canvas, android.graphics.Paint> drawingCanvas;

    // / <summary>
    // / 図形描画に必要なパスです。
    // / </summary>
    Path recordPaths;

    /**
     * True between beginPath and endPath; while it is set, shape methods append to recordPaths
     * instead of drawing.
     */
    private boolean recordPath = false;
    /**
     * Set by beginPath and cleared by the first shape that issues a moveTo into recordPaths. The
     * recorded path then opens a contour at its first point instead of drawing a line in from the
     * Path origin.
     */
    private boolean startPath = false;
    /**
     * Set by modifyWorldTransform and never cleared here; once set, extTextOut no longer treats a
     * (0, 0) origin as a request to draw at the last moveToEx point.
     */
    private boolean using_worldtransform = false;

    /**
     * Last nonzero width of a PS_GEOMETRIC pen from extCreatePen, reused when a later geometric
     * pen arrives with width 0.
     */
    private int elpWidth = 0;

    /**
     * Unmapped point from the latest moveToEx; textOut maps it when extTextOut falls back to it.
     */
    private MFPointF moveToExPoint = new MFPointF(0, 0);

    /**
     * Device-space rectangles collected by excludeClipRect. They only affect the clip when
     * uniteExcludeClipRects subtracts them and then resets this path.
     */
    public android.graphics.Path exclude = new android.graphics.Path();

    /**
     * Creates only the Paint, an empty DrawingCanvas wrapper, the GDI state for the given OS and
     * EMF flag, and an empty recordPaths. No canvas exists until a screen-mode setter is called.
     */
    public AndroidDC(int OS, boolean isEMF) {
        super();

        paint = new Paint();

        drawingCanvas = new DrawingCanvas<Canvas, android.graphics.Paint>();
        gdiState = new AndroidGDIState(OS, isEMF);
        recordPaths = new Path();
    }

    /**
     * While false, LOGERROR drops every message, though callers still build the formatted string
     * before the check.
     */
    private boolean LOGERROR = false;

    private void LOGERROR(String tag, String msg) {
        if (LOGERROR)
            Log.e(tag, msg);
    }

    /*
     * Converts a COLORREF (0x00BBGGRR) to an opaque ARGB color.
     */
    private int convertColor(int color) {
        // Example: 0x00123456 gives 0x560000 | 0x3400 | 0x12 plus alpha 0xFF, so 0xFF563412. Red
        // comes from the low byte and blue from the third byte.
        return (0xff << 24) | ((color << 16) & 0xff0000) | (color & 0xff00) | ((color >> 16) & 0xff);
    }

    /**
     * Draws or records an elliptical arc bounded by rect, between the rays toward point1 and
     * point2. Type 0 strokes the open arc, 1 closes it into a chord, and 2 adds a line to the
     * center before closing, giving a pie. The closed shapes are filled and then outlined.
     */
    private final void drawArcByType(MFRectF rect, MFPointF point1, MFPointF point2, int type) {
        double width = rect.width();
        double height = rect.height();

        // Angles are measured from the center of the unmapped rectangle with y negated, so they
        // are counterclockwise degrees in a y-up frame. Example: rect (0,0,100,100) with point1
        // (100,50) gives 0 and point2 (50,0) gives 90, so the sweep is 90.
        double rStart = Math.toDegrees(Math.atan2(-(point1.y - (rect.top + height / 2.0)), point1.x - (rect.left + width / 2.0)));
        double sweep = Math.toDegrees(Math.atan2(-(point2.y - (height / 2.0 + rect.top)), point2.x - (width / 2.0 + rect.left)))
                - rStart;

        // counter clockwise (AD_COUNTERCLOCKWISE)
        if (gdiState.getArcDirection() == 1 && sweep < 0) {
            // Arc direction 1 needs a positive sweep, so -90 becomes 270; direction 2 needs a
            // negative one, so 90 becomes -270.
            sweep += 360;
        }
        // clockwise (AD_CLOCKWISE)
        else if (gdiState.getArcDirection() == 2 && sweep > 0) {
            sweep -= 360;
        }

        // Only the bounding box is mapped to device space; the angles stay as computed in the
        // logical frame above.
        MFRectF rectTemp = gdiState.mapRectangle(rect);

        RectF r = new RectF(rectTemp.left, rectTemp.top, rectTemp.right, rectTemp.bottom);
        android.graphics.Path arcPath = new android.graphics.Path();
        // Android measures arc angles clockwise in y-down space, so both values are negated. With
        // start 0 and sweep 90 this is arcTo(r, 0, -90), running from the right midpoint up to the
        // top midpoint.
        arcPath.arcTo(r, (float) -rStart, (float) -sweep);

        // While recording, the plain arc is appended whatever the type; the chord and pie closing
        // below runs only when drawing at once.
        if (recordPath) {
            recordPaths.moveTo(rectTemp.left, rectTemp.top); // Currentpointの設定
            recordPaths.addPath(arcPath);
        } else {
            if (type != 0) {
                if (type == 2) {
                    arcPath.lineTo(r.centerX(), r.centerY());
                }
                arcPath.close();
                paint(arcPath);
            } else {
                drawLine(arcPath);
            }
        }
    }

    /**
     * GDI fill mode 1 (ALTERNATE) and any unknown value give EVEN_ODD; only 2 (WINDING) gives
     * WINDING.
     */
    private final android.graphics.Path.FillType getFillType(int polyFillMode) {
        android.graphics.Path.FillType fType = null;
        switch (polyFillMode) {
        case 1: // ALTERNATE
            fType = android.graphics.Path.FillType.EVEN_ODD;
            break;
        case 2: // WINDING
            fType = android.graphics.Path.FillType.WINDING;
            break;
        default:
            fType = android.graphics.Path.FillType.EVEN_ODD;
            break;
        }
        return fType;
    }

    /**
     * Whole-surface rectangle from gdiState's size, rounded outward. Clip methods and extTextOut
     * use it as the full-view region when no clip is set.
     */
    private final Rect getViewRect() {
        MFRectF rectf = gdiState.getSize();
        return roundOut(rectf);
    }

    /***************************************************************************
     * Converting float rectangle to int rectangle.
     ************/
    private Rect roundOut(final MFRectF rectf) {
        // Left and top are floored and right and bottom ceiled, so the int rectangle covers the
        // float one: (0.5, 1.2, 10.1, 20.0) becomes (0, 1, 11, 20).
        int left = (int) FloatMath.floor(rectf.left);
        int top = (int) FloatMath.floor(rectf.top);
        int right = (int) FloatMath.ceil(rectf.right);
        int bottom = (int) FloatMath.ceil(rectf.bottom);

        return new Rect(left, top, right, bottom);
    }

    @Override
    public final void DIBbitBlt(final int xDest, final int yDest, final int wDest, final int hDest, final int xSrc,
            final int ySrc, @SuppressWarnings("rawtypes") final MetaBMP bmp, final int dwRop) {
        // The destination size doubles as the source size, so the source block is copied without
        // scaling.
        stretchImage(xDest, yDest, wDest, hDest, xSrc, ySrc, wDest, hDest, bmp, dwRop, null);
    }

    /**
     * Draws a line from the current position to the start of a circular arc of radius r around (x,
     * y), then the arc itself. Afterwards the current position is left at the arc's end. Start and
     * end points are computed on the unmapped circle and passed unmapped to drawArcByType, which
     * maps the box itself.
     */
    @Override
    public final void angleArc(final int x, final int y, final int r, final float startAngle, final float sweepAngle) {
        Path arcPath = new Path();
        MFRectF rectF = new MFRectF(x - r, y - r, x + r, y + r);
        RectF r1 = new RectF(rectF.left, rectF.top, rectF.right, rectF.bottom);
        arcPath.addArc(r1, startAngle, sweepAngle);

        // Angles are in degrees, counted counterclockwise from the positive x axis.
        MFPointF startPoint = getStartPoint(rectF.left, rectF.top, rectF.width(), rectF.height(), startAngle);
        MFPointF endPoint = getEndPoint(rectF.left, rectF.top, rectF.width(), rectF.height(), startAngle, sweepAngle);

        android.graphics.Path linePath = new android.graphics.Path();
        // The current position is stored already mapped (lineTo and moveToEx keep mapped points),
        // so it is used directly, unlike the start point.
        linePath.moveTo(gdiState.getCurrentPosition().x, gdiState.getCurrentPosition().y);

        MFPointF startPoint2 = gdiState.mapPoint(startPoint);

        linePath.lineTo(startPoint2.x, startPoint2.y);

        // While recording, only the connecting segment is appended here; drawArcByType records the
        // arc itself.
        if (recordPath) {
            recordPaths.lineTo(startPoint2.x, startPoint2.y);
        } else {
            drawLine(linePath);
        }
        drawArcByType(rectF, startPoint, endPoint, 0);

        // The new current position is the mapped end point, and a moveTo keeps recordPaths' last
        // point at the same place.
        MFPointF endPoint2 = gdiState.mapPoint(endPoint);
        gdiState.moveTo(endPoint2);

        if (recordPath) {
            recordPaths.moveTo(endPoint2.x, endPoint2.y); // Currentpointの設定
        }
    }

    /**
     * Open arc with no connecting line; the current position is neither used nor moved.
     */
    @Override
    public final void arc(final MFRectF rectF, final MFPointF point1, final MFPointF point2) {
        DEBUG.DEBUG("AndroidDC", "arc(%s, start=%f, %f, end=%f, %f)", rectF, point1.x,
                point1.y, point2.x, point2.y);
        drawArcByType(rectF, point1, point2, 0);
    }

    /**
     * Like arc, but first joins the current position to the arc start and then moves the current
     * position to the arc end.
     */
    @Override
    public final void arcTo(final MFRectF rectF, final MFPointF point1, final MFPointF point2) {
        DEBUG.DEBUG("AndroidDC", "arcTo(start=%f, %f, end=%f, %f)", point1.x, point1.y,
                point2.x, point2.y);

        MFPointF startPoint = gdiState.mapPoint(point1);
        MFPointF endPoint = gdiState.mapPoint(point2);

        MFPointF point = gdiState.getCurrentPosition();
        // CurrentpointからArcの開始点に線を引きます。
        android.graphics.Path linePath = new android.graphics.Path();
        linePath.moveTo(point.x, point.y);
        linePath.lineTo(startPoint.x, startPoint.y);

        // Right after beginPath the start point opens a new contour; otherwise it is joined to
        // recordPaths' last point with lineTo.
        if (recordPath) {
            if (startPath) {
                recordPaths.moveTo(startPoint.x, startPoint.y);
                startPath = false;
            }

            recordPaths.lineTo(startPoint.x, startPoint.y); // Currentpointの設定
        } else {
            drawLine(linePath);
        }
        drawArcByType(rectF, point1, point2, 0);

        gdiState.moveTo(endPoint);

        if (recordPath) {
            recordPaths.moveTo(endPoint.x, endPoint.y); // Currentpointの設定
        }
    }

    /**
     * Only raises the flags and does not clear recordPaths. That path is reset by its consumers:
     * fillPath, strokePath, strokeAndFillPath and selectClipPath.
     */
    @Override
    public void beginPath() {
        recordPath = true;
        startPath = true;
    }

    /**
     * With no bitmap and an all-zero source, stretchImage takes its solid-color branch and paints
     * the destination with color.
     */
    @Override
    public void bitBlt(int nXDest, int nYDest, int nWidth, int nHeight, int dwRop, MFColor color) {
        stretchImage(nXDest, nYDest, nWidth, nHeight, 0, 0, 0, 0, null, dwRop, color);
    }

    /**
     * The all-zero source makes stretchImage draw the whole bitmap scaled into the destination.
     */
    @Override
    public void bitBlt(int nXDest, int nYDest, int nWidth, int nHeight, int dwRop, MFColor color, MetaBMP bmp) {
        stretchImage(nXDest, nYDest, nWidth, nHeight, 0, 0, 0, 0, bmp, dwRop, color);
    }

    @Override
    public final void chord(final MFRectF rectF, final MFPointF point1, final MFPointF point2) {
        drawArcByType(rectF, point1, point2, 1);
    }

    /**
     * Closes the current contour of recordPaths whether or not a path is being recorded.
     */
    @Override
    public void closeFigure() {
        recordPaths.close();
    }

    /**
     * Style 0 is solid, 1 is a null brush and 2 is hatched with hatch; any other style gets the
     * default brush. The raw COLORREF is converted to ARGB first.
     */
    @Override
    public final void createBrush(final int index, final int fnStyle, final int clrref, final int hatch) {
        AndroidGDIBrush brush = null;
        switch (fnStyle) {
        case 0: // BS_SOLID
            brush = new AndroidGDIBrush(new MFColor(convertColor(clrref)));
            break;
        case 1: // BS_NULL
            brush = new AndroidGDIBrush();
            break;
        case 2: // BS_HATCHED
            brush = new AndroidGDIBrush(hatch, new MFColor(convertColor(clrref)));
            break;
        default: // if don't have surpported parameter, using Default Brush.
            brush = new AndroidGDIBrush();
            break;
        }
        put(index, brush);
    }

    /**
     * Same style mapping as createBrush, but the LogBrush32 color is used as given, without
     * convertColor.
     */
    @Override
    public void createBrushIndirect(final int index, final LogBrush32 logBrush) {
        AndroidGDIBrush brush = null;
        switch (logBrush.getLBStyle()) {
        case 0: // BS_SOLID
            brush = new AndroidGDIBrush(logBrush.getLBColor());
            break;
        case 1: // BS_NULL
            brush = new AndroidGDIBrush();
            break;
        case 2: // BS_HATCHED
            brush = new AndroidGDIBrush(logBrush.getLBHatch(), logBrush.getLBColor());
            break;
        default:
            brush = new AndroidGDIBrush();
            break;
        }
        put(index, brush);
    }

    /**
     * The pattern bitmap is built with the background color current at creation time and must come
     * back as an Android Bitmap.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void createDibPatternBrushPt(final int index, final MetaBMP bmp) {
        android.graphics.Bitmap bi = (android.graphics.Bitmap) bmp.getBufferedImage(gdiState.getBKColor());

        AndroidGDIBrush brush = new AndroidGDIBrush(bi);

        put(index, brush);
    }

    /**
     * The height is mapped to device units now, so later mapping changes do not rescale this font;
     * width is passed on unmapped.
     */
    @Override
    public final void createFont(final int index, final int height, final int width, final int escapement, final int weight,
            final boolean italic, final boolean underline, final boolean strikeout, final int charset, final byte pitchAndFamily,
            final String faceName) {
        int height2 = (int) gdiState.mapHeight(height);

        AndroidGDIFont font = new AndroidGDIFont(height2, width, escapement, weight, italic, underline, strikeout, charset,
                pitchAndFamily, faceName);
        put(index, font);
    }

    /**
     * The monochrome bitmap is colored with the text and background colors current at creation
     * time.
     */
    @Override
    public void createMonoBrush(final int index, @SuppressWarnings("rawtypes") final MetaBMP bmp) {
        android.graphics.Bitmap bi = (android.graphics.Bitmap) bmp.getMonoBrushImage(gdiState.getTextColor(), gdiState.getBKColor());
        AndroidGDIBrush bmpBrush = new AndroidGDIBrush(bi);
        put(index, bmpBrush);
    }

    /**
     * Stores a placeholder object through saveObject; no palette data is kept.
     */
    @Override
    public void createPallette() {
        gdiState.saveObject(new DefaultGDIObject());
    }

    /**
     * Stores the same kind of placeholder for the parameterless record; the indexed overload below
     * builds a real pattern brush.
     */
    @Override
    public void createPatternBrush() {
        gdiState.saveObject(new DefaultGDIObject());
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final void createPatternBrush(final int index, final MetaBMP bmp) {
        android.graphics.Bitmap bi = (android.graphics.Bitmap) bmp.getBufferedImage(gdiState.getBKColor());

        AndroidGDIBrush pattern = new AndroidGDIBrush(bi);

        put(index, pattern);
    }

    /**
     * Converts the COLORREF to ARGB and defers to the MFColor overload.
     */
    @Override
    public final void createPen(final int index, final int penStyle, final int width, final int clrref) {

        createPen(index, penStyle, width, new MFColor(convertColor(clrref)));

    }

    public final void createPen(final int index, final int penStyle, final int width, final MFColor mfColor) {

        AndroidGDIPen pen = new AndroidGDIPen(penStyle, width, mfColor);
        put(index, pen);

    }

    /**
     * Only the x component of the LogPen width point is used as the pen width.
     */
    @Override
    public void createPenIndirect(final int index, final LogPen logPen) {
        createPen(index, logPen.getPenStyle(), logPen.getPenWidth().x, logPen.getPenColor());
    }

    /**
     * Strokes drawPath with the current pen color, or with the shadow color in shadow mode. Only
     * color and style are set here; width, cap and dashes are whatever paint already holds.
     */
    public final void drawLine(final android.graphics.Path drawPath) {
        final GDIObject pen = gdiState.getPen();

        // A null pen or a pen of size 0 draws nothing.
        if ((pen instanceof GDIPen && ((GDIPen) pen).isNullPen()) || pen.getSize() == 0) {
            return;
        }

        if (!this.shadowMode) {
            paint.setColor(pen.getColor().argb());
        } else {
            paint.setColor(shadowColor.argb());
        }

        Paint.Style backSS = paint.getStyle();

        paint.setStyle(Paint.Style.STROKE);

        // backC is read after the pen color was set, so the restore below keeps the pen color and
        // only undoes a black or white override.
        int backC = paint.getColor();
        // ROP2 1 forces black, 11 skips drawing and 16 forces white; any other code draws with the
        // chosen color and whatever xfermode setROP2 installed. fillShape, patBlt, setPixelV,
        // extTextOut and textOut use the same switch.
        switch (gdiState.getROP2()) {
        case 1: // R2_BLACK

            paint.setColor(Color.BLACK);
            g2.drawPath(drawPath, paint);
            break;

        case 11: // R2_NOP

            break;

        case 16: // R2_WHITE

            paint.setColor(Color.WHITE);
            g2.drawPath(drawPath, paint);
            break;

        default:
            g2.drawPath(drawPath, paint);
            break;

        }

        paint.setStyle(backSS);
        paint.setColor(backC);

    }

    /**
     * Maps the box to device space and adds a full oval. A negative mapped height is only logged,
     * and the oval is still drawn.
     */
    @Override
    public final void ellipse(final MFRectF rectF) {
        final MFRectF rectTemp = gdiState.mapRectangle(rectF);

        DEBUG.DEBUG("AndroidDC", "ellipse(%s)", rectTemp);

        if (rectTemp.height() < 0) {
            if (!gdiState.isEMF()) {
                DEBUG.DEBUG("AndroidDC", "Height: " + rectTemp.height());
            }
        }

        android.graphics.Path ellispath = new android.graphics.Path();
        RectF r = new RectF(rectTemp.left, rectTemp.top, rectTemp.right, rectTemp.bottom);
        ellispath.addOval(r, Path.Direction.CCW);

        // The moveTo to the box corner sets recordPaths' last point before the closed oval contour
        // is added.
        if (recordPath) {
            recordPaths.moveTo(rectTemp.left, rectTemp.top);
            recordPaths.addPath(ellispath); // Currentpointの設定

        } else {
            paint(ellispath);
        }
    }

    /**
     * Stops recording but keeps recordPaths for a later fill, stroke or clip call to consume.
     */
    @Override
    public void endPath() {
        recordPath = false;
    }

    @Override
    public final void excludeClipRect(int left, int top, int right, int bottom) {
        excludeClipRect(new MFRectF(left, top, right, bottom));
    }

    /**
     * Only adds the mapped rectangle to exclude; the canvas clip stays unchanged until
     * uniteExcludeClipRects.
     */
    @Override
    public void excludeClipRect(MFRectF rectF) {
        LOGERROR("AndroidDC", String.format("excludeClipRect(%s)", rectF != null ? rectF : null));

        if (DISABLE_CLIP) {
            return;
        }

        MFRectF rectTemp = gdiState.mapRectangle(rectF);

        exclude.addRect(rectTemp.left, rectTemp.top, rectTemp.right, rectTemp.bottom, Path.Direction.CCW);
    }

    /**
     * A nonzero orientation takes priority over escapement as the text angle. Both height and
     * width are mapped to device units at creation.
     */
    @Override
    public void extCreateFontIndirectW(int index, ExtLogFontW extLogFont) {
        LogFont logFont = extLogFont.getLogFont();

        int escapement = 0;
        if (logFont.getLFontOrientation() != 0) {
            escapement = logFont.getLFontOrientation();
        } else {
            escapement = logFont.getLFontEscapement();
        }

        int height = (int) gdiState.mapHeight(logFont.getLFontHeight());
        int width = (int) gdiState.mapWidth(logFont.getLFontWidth());

        AndroidGDIFont newFont = new AndroidGDIFont(height, width, escapement, logFont.getLFontWeight(), logFont.getLFontItalic(),
                logFont.getLFontUnderline(), logFont.getLFontStrikeOut(), logFont.getLFontCharset(),
                (byte) logFont.getLFontPitchAndFamily(), logFont.getLFontFacename());

        put(index, newFont);
    }

    /**
     * When the pen style is exactly PS_GEOMETRIC (0x00010000), a zero width is replaced by the
     * last nonzero geometric width. For example, a geometric pen of width 5 followed by one of
     * width 0 gives both width 5. Other styles keep their own width. The pen goes straight into
     * the slot at index.
     */
    @Override
    public void extCreatePen(int index, int penStyle, int width, int brushStyle, int color, ExtLogPen extLogPen) {
        AndroidExtGDIPen extPen;
        int wid = extLogPen.getELPenWidth();

        // PS_GEOMETRIC
        if ((extLogPen.getELPenStyle()) == 0x00010000) {
            if (extLogPen.getELPenWidth() == 0) {
                wid = elpWidth;
            } else {
                elpWidth = extLogPen.getELPenWidth();
            }
        }

        extPen = new AndroidExtGDIPen(extLogPen.getELPenStyle(), wid, extLogPen.getELPenStyle(), extLogPen.getELPenColor(),
                extLogPen.getELPenHatch(), extLogPen.getELPenNumEntry());

        gdiState.put(index, extPen);
    }

    /**
     * Builds a clip from the bounding box of d only. Its top-left corner is mapped as a point and
     * its size through mapWidth and mapHeight, and the result is rounded outward.
     */
    @Override
    public void extSelectClipRegion(int hrgn, int mode, RgnData d) {
        LOGERROR("AndroidDC", String.format("extSelectclipPath(%s)", d));

        if (DISABLE_CLIP) {
            return;
        }

        // Android領域宣言
        Region clipR;
        MFPointF point = gdiState.mapPoint(new MFPointF(d.getRegionBound().left, d.getRegionBound().top));

        float dw = (float) gdiState.mapWidth(d.getRegionBound().width());
        float dh = (float) gdiState.mapHeight(d.getRegionBound().height());

        MFRectF dRect = new MFRectF(point.x, point.y, point.x + dw, point.y + dh);

        clipR = new Region(roundOut(dRect));
        // Modes 1 to 4 combine the box with the current clip, or with the whole view when no clip
        // is set. Any other mode, such as RGN_COPY, makes the box the clip. Example: clip
        // (0,0,100,100), box (50,50,150,150) and mode 1 give (50,50,100,100).
        if (mode >= 1 && mode <= 4) { // RGN_AND, RGN_OR, RGN_XOR, RGN_DIFF
            // The current clip is copied, so gdiState's Region changes only through setClip.
            Region curR = gdiState.getClip() != null ? new Region(gdiState.getClip()) : new Region(getViewRect());
            curR.op(clipR, mode == 1 ? Region.Op.INTERSECT : mode == 2 ? Region.Op.UNION
                    : mode == 3 ? Region.Op.XOR : Region.Op.DIFFERENCE);
            clipR = curR;
        }

        // An empty result leaves both the canvas clip and gdiState untouched.
        if (!clipR.isEmpty()) {
            g2.clipPath(clipR.getBoundaryPath(), Region.Op.REPLACE);
            gdiState.setClip(clipR);
        }
    }

    /**
     * Draws str at (x, y). For a WMF record with ETO_OPAQUE (0x0002) set, the mapped rectangle is
     * first painted with the background color; EMF records never get that box here.
     */
    public final void extTextOut(final int x, final int y, final String str, final int dwFlags, final MFRectF rectF) {
        DEBUG.DEBUG("AndroidDC", "extTextOut(%d, %d, %s, %d, %s", x, y, str, dwFlags, rectF);
        Region clip2 = gdiState.getClip();
        if (clip2 == null) {
            clip2 = new Region();
        }

        if (clip2.isEmpty()) {
            Rect rect = getViewRect();
            clip2.set(rect);
        }

        if (!gdiState.isEMF()) {
            if (dwFlags != 0) {

                MFRectF rectTemp = gdiState.mapRectangle(rectF);
                // ETO_OPAQUE
                if ((dwFlags & 0x0002) != 0) {
                    // The background color is set before backC is read, so the restore leaves it
                    // on paint.
                    paint.setColor(gdiState.getBKColor().argb());
                    Paint.Style ss = paint.getStyle();
                    paint.setStyle(Paint.Style.FILL);

                    int backC = paint.getColor();
                    switch (gdiState.getROP2()) {
                    case 1: // R2_BLACK

                        paint.setColor(Color.BLACK);
                        g2.drawRect(rectTemp.left, rectTemp.top, rectTemp.right, rectTemp.bottom, paint);
                        break;

                    case 11: // R2_NOP

                        break;

                    case 16: // R2_WHITE

                        paint.setColor(Color.WHITE);
                        g2.drawRect(rectTemp.left, rectTemp.top, rectTemp.right, rectTemp.bottom, paint);
                        break;

                    default:

                        g2.drawRect(rectTemp.left, rectTemp.top, rectTemp.right, rectTemp.bottom, paint);
                        break;

                    }

                    paint.setStyle(ss);
                    paint.setColor(backC);
                }
            }

        }

        // A (0, 0) origin without a world transform is replaced by the last moveToEx point, which
        // textOut maps like any other point.
        if ((x == 0) && (y == 0) && !using_worldtransform) {
            textOut((int) moveToExPoint.x, (int) moveToExPoint.y, str, false);
        } else {
            textOut(x, y, str, true);
        }

    }

    /**
     * Decodes the bytes with the charset of the selected font, which must be a GDIFont, and draws
     * the resulting string.
     */
    @Override
    public final void extTextOut(int x, int y, byte[] bKstr, int dwFlags, MFRectF rectf) {
        extTextOut(x, y, MSFontCharset.getString(bKstr, ((GDIFont) gdiState.getFont()).getCharset()), dwFlags, rectf);
    }

    /**
     * Draws the text at the EmrText reference point with its option flags, decoding it through the
     * byte overload.
     */
    @Override
    public void extTextOutA(final int mode, final float exScale, final float eyScale, EmrText eText, byte[] bStr, MFRectF lpRect) {
        extTextOut(eText.getPtLReference().x, eText.getPtLReference().y, bStr, eText.getFOptions(), lpRect);
    }

    /**
     * Same as extTextOutA, but the text arrives already decoded.
     */
    @Override
    public void extTextOutW(final int mode, final float exScale, final float eyScale, final EmrText eText, final String lpStr, final MFRectF lpRect) {
        extTextOut(eText.getPtLReference().x, eText.getPtLReference().y, lpStr, eText.getFOptions(), lpRect);
    }

    /**
     * Fills the recorded path with the current brush under the current poly fill mode, then
     * empties it.
     */
    @Override
    public void fillPath() {

        recordPaths.setFillType(getFillType(gdiState.getPolyFillMode()));

        fillShape(recordPaths);

        recordPaths.reset();
    }

    /**
     * Maps each rectangle of the region and fills it on its own, reusing one Path that is reset
     * after every fill. An empty rectangle list draws nothing.
     */
    @Override
    public void fillRgn(final RgnData rgndata) {

        MFRect[] r = rgndata.getRegion();

        Path path = new Path();

        for (int i = 0; i < r.length; ++i) {
            MFRectF rectF = gdiState.mapRectangle(new MFRectF(r[i]));
            path.addRect(rectF.left, rectF.top, rectF.right, rectF.bottom, Path.Direction.CCW);

            fillShape(path);

            path.reset();
        }

    }

    /**
     * Fills path with the current brush, reselected onto paint on every call, or with the shadow
     * color in shadow mode; ROP2 1, 11 and 16 act as in drawLine. As in drawLine, backC is read
     * after the brush is applied, so only a black or white override is undone.
     */
    public final void fillShape(final android.graphics.Path path) {
        // Shadowが設定されていないとき
        if (!shadowMode) {
            // 1.Brushの取り出し
            GDIObject brush = gdiState.getBrush();
            selectObject(brush);
        }
        // Shadowが設定されているとき
        else {
            paint.setColor(shadowColor.argb());
        }
        Paint.Style ss = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);

        int backC = paint.getColor();
        switch (gdiState.getROP2()) {
        case 1: // R2_BLACK

            paint.setColor(Color.BLACK);
            g2.drawPath(path, paint);
            break;

        case 11: // R2_NOP

            break;

        case 16: // R2_WHITE

            paint.setColor(Color.WHITE);
            g2.drawPath(path, paint);
            break;

        default:
            g2.drawPath(path, paint);
            break;

        }

        paint.setStyle(ss);
        paint.setColor(backC);
    }

    @Override
    public final void flush() {
        gdiState.flush();
    }

    /**
     * Returns the point at angle startAngle + sweepAngle on the ellipse inscribed in the box, in
     * counterclockwise degrees; the sign flip converts it to y-down space. Example: box
     * (0,0,100,100), start 0 and sweep 90 give (50, 0), the top middle.
     */
    public MFPointF getEndPoint(float rLeft, float rTop, float rWidth, float rHeight, float startAngle, float sweepAngle) {
        double startAngleInRad = Math.toRadians(-startAngle - sweepAngle);

        double endX = rLeft + (Math.cos(startAngleInRad) * 0.5 + 0.5) * rWidth;
        double endY = (Math.sin(startAngleInRad) * 0.5 + 0.5) * rHeight + rTop;

        return new MFPointF((float) endX, (float) endY);
    }

    /**
     * On-screen mode has no bitmap of its own, so null is returned there.
     */
    @Override
    public final Drawable getImage() {
        return mode == 1 ? new BitmapDrawable(this.img) : null;
    }

    /**
     * Same formula as getEndPoint without the sweep: start 0 on box (0,0,100,100) gives (100, 50).
     */
    public MFPointF getStartPoint(float rLeft, float rTop, float rWidth, float rHeight, float startAngle) {
        double startAngleInRad = Math.toRadians(-startAngle);

        double startX = rLeft + (Math.cos(startAngleInRad) * 0.5 + 0.5) * rWidth;
        double startY = (Math.sin(startAngleInRad) * 0.5 + 0.5) * rHeight + rTop;

        return new MFPointF((float) startX, (float) startY);
    }

    @Override
    public final void initGDIObjectContainer(int capacity) {
        gdiState.initGDIObjectContainer(capacity);
    }

    @Override
    public final void intersectClipRect(final int left, final int top, final int right, final int bottom) {
        intersectClipRect(new MFRectF(left, top, right, bottom));
    }

    /**
     * Intersects the clip with the mapped rectangle, rounded outward. With no clip set, nothing
     * changes.
     */
    @Override
    public void intersectClipRect(MFRectF rectF) {
        LOGERROR("AndroidDC", String.format("intersectClipRect(%s)", rectF));

        if (DISABLE_CLIP) {
            return;
        }

        MFRectF rectFTemp = gdiState.mapRectangle(rectF);
        Rect r = roundOut(rectFTemp);

        Region rectR = new Region(r);
        Region clipR = gdiState.getClip();
        if (clipR != null) {
            Region interR = new Region(clipR);
            interR.op(rectR, Region.Op.INTERSECT);

            // An empty intersection resets the clip to the whole view instead of clipping
            // everything out. For example, clip (0,0,100,100) with rectangle (200,200,300,300)
            // ends as the full view rectangle.
            if (!interR.isEmpty()) {
                g2.clipPath(interR.getBoundaryPath(), Region.Op.REPLACE);
                gdiState.setClip(interR);
            } else {
                clipR = new Region(getViewRect());
                g2.clipRect(clipR.getBounds(), Region.Op.REPLACE);
                gdiState.setClip(clipR);
            }

        }
    }

    /**
     * Maps the end point and strokes from the current position to it, or appends it to recordPaths
     * while recording. In both cases it becomes the new current position.
     */
    @Override
    public final void lineTo(final MFPointF point) {
        MFPointF endPoint = gdiState.mapPoint(point);

        if (recordPath) {
            if (startPath) {
                recordPaths.moveTo(endPoint.x, endPoint.y);
                startPath = false;
            }
            recordPaths.lineTo(endPoint.x, endPoint.y);
        }

        DEBUG.DEBUG(4, "AndroidDC", "lineTo(%f, %f)", endPoint.x, endPoint.y);

        // The current position is already in device units, so the segment joins it directly to the
        // mapped end point.
        MFPointF currentPoint = gdiState.getCurrentPosition();

        android.graphics.Path path = new android.graphics.Path();

        path.moveTo(currentPoint.x, currentPoint.y);

        path.lineTo(endPoint.x, endPoint.y);

        if (!recordPath) {

            drawLine(path);

        }
        // 現在の点の移動
        gdiState.moveTo(endPoint.x, endPoint.y);
    }

    /**
     * Marks that a world transform is in use, which changes how extTextOut treats a (0, 0) origin.
     */
    @Override
    public void modifyWorldTransform(Xform x_form, int imode) {
        using_worldtransform = true;
        gdiState.modifyWorldTransform(x_form, imode);
    }

    /**
     * Stores the unmapped point for extTextOut, then moves the current position to the mapped
     * point. While recording, recordPaths moves there too.
     */
    @Override
    public void moveToEx(MFPointF point) {

        moveToExPoint = point;

        MFPointF point1 = gdiState.mapPoint(point);

        if (recordPath) {

            if (startPath) {
                recordPaths.moveTo(point1.x, point1.y); // Currentpointの設定
                startPath = false;
            }

            // While recording, every moveToEx starts a new contour in recordPaths at the mapped
            // point.
            recordPaths.moveTo(point1.x, point1.y); // Currentpointの設定
        }

        gdiState.moveTo(point1.x, point1.y);

    }

    /**
     * Moves the existing clip by the given offsets in device units, without mapping, translating
     * gdiState's Region in place. A missing or empty clip is left alone.
     */
    @Override
    public void offsetClipRgn(int offsetX, int offsetY) {
        LOGERROR("AndroidDC", String.format("extSelectclipPath(%d, %d)", offsetX, offsetY));

        if (DISABLE_CLIP) {
            return;
        }

        Region clipR = gdiState.getClip();

        if (clipR != null && !clipR.isEmpty()) {
            clipR.translate(offsetX, offsetY);
            g2.clipPath(clipR.getBoundaryPath(), Region.Op.REPLACE);
            gdiState.setClip(clipR);
        }
    }

    /**
     * The fill comes first so the outline is drawn on top of it.
     */
    public final void paint(final android.graphics.Path path) {
        fillShape(path);
        drawLine(path);
    }

    /**
     * Fills a mapped rectangle according to a ternary raster op; a zero mapped width or height
     * draws nothing.
     */
    @Override
    public final void patBlt(final int left, final int top, final int width, final int height, final int rop) {
        MFRectF rectF = gdiState.mapRectangle(new MFRectF(left, top, left + width, top + height));

        // we will get the value of the MFRectF
        double x = rectF.left;
        double y = rectF.top;
        double x1 = rectF.right;
        double y1 = rectF.bottom;
        double w = rectF.width();
        double h = rectF.height();

        if (w == 0 || h == 0) {
            return;
        }

        int xi = (int) Math.round(x);
        int yi = (int) Math.round(y);
        int x1i = (int) Math.round(x1);
        int y1i = (int) Math.round(y1);

        // Flipping

        if (!(w < 0)) {
            int tempx = xi;

            xi = x1i;
            x1i = tempx;
        }

        if (!(h < 0)) {
            int tempy = yi;

            yi = y1i;
            y1i = tempy;
        }

        // we will set the rect dimensions again.
        rectF.left = x1i;
        rectF.top = y1i;
        // After the swaps the rectangle runs from the smaller rounded x to the larger, and
        // likewise for y, whatever the sign of the mapping. Left 20 and right 80 (w 60) swap to xi
        // 80 and x1i 20, giving 20 to 80. Left 80 and right 20 (w -60) are not swapped and also
        // give 20 to 80.
        rectF.right = (x1i > xi ? x1i - xi : xi - x1i) + x1i;
        rectF.bottom = (y1i > yi ? y1i - yi : yi - y1i) + y1i;

        switch (rop) {

        // BLACKNESS fills black, or the shadow color in shadow mode, and then runs the usual ROP2
        // switch.
        case 66: // BLACKNESS
        {
            if (shadowMode) {
                paint.setColor(shadowColor.argb());
            } else {
                paint.setColor(Color.BLACK);
            }

            Paint.Style ss = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);

            int backC = paint.getColor();
            switch (gdiState.getROP2()) {
            case 1: // R2_BLACK

                paint.setColor(Color.BLACK);
                g2.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, paint);
                break;

            case 11: // R2_NOP

                break;

            case 16: // R2_WHITE

                paint.setColor(Color.WHITE);
                g2.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, paint);
                break;

            default:

                g2.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, paint);
                break;

            }

            paint.setStyle(ss);
            paint.setColor(backC);

            return;
        }

        // PATCOPY applies the current brush and fills without the ROP2 switch. Only the style is
        // restored, so the brush's settings stay on paint.
        case 15728673: // PATCOPY
        {
            Paint.Style ss2 = paint.getStyle();

            selectObject(gdiState.getBrush());

            paint.setStyle(Paint.Style.FILL);

            g2.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, paint);

            paint.setStyle(ss2);

            return;
        }

        // PATPAINT draws nothing.
        case 16452105: // PATPAINT
            return;

        // WHITENESS mirrors BLACKNESS with white.
        case 16711778: // WHITENESS
        {
            if (shadowMode) {
                paint.setColor(shadowColor.argb());
            } else {
                paint.setColor(Color.WHITE);
            }

            Paint.Style ss1 = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);

            int backC1 = paint.getColor();
            switch (gdiState.getROP2()) {
            case 1: // R2_BLACK

                paint.setColor(Color.BLACK);
                g2.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, paint);
                break;

            case 11: // R2_NOP

                break;

            case 16: // R2_WHITE

                paint.setColor(Color.WHITE);
                g2.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, paint);
                break;

            default:

                g2.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, paint);
                break;

            }

            paint.setStyle(ss1);
            paint.setColor(backC1);

            return;
        }

        // Any other raster op fills with the brush through fillShape, saving the xfermode before
        // and putting it back after.
        default: {
            Xfermode compositeArg = paint.getXfermode();

            android.graphics.Path target = new android.graphics.Path();

            target.addRect(rectF.left, rectF.top, rectF.right, rectF.bottom, Path.Direction.CCW);

            fillShape(target);

            paint.setXfermode(compositeArg);
        }

            return;
        }
    }

    @Override
    public final void pie(final MFRectF rectF, final MFPointF point1, final MFPointF point2) {
        drawArcByType(rectF, point1, point2, 2);

    }

    /**
     * Strokes cubic Béziers: points[0] is the start, and each following group of three gives two
     * control points and an end point. With n = 7 two curves are drawn; with n = 6 only one, and
     * the two leftover points are ignored. The current position is neither used nor moved.
     */
    @Override
    public final void polyBezier(final MFPointF[] points, final int count) {
        DEBUG.DEBUG("AndroidDC", "polyBezier()");

        if (points.length == 0) {
            return;
        }

        // count is capped at the array length.
        int n = Math.min(count, points.length);

        android.graphics.Path polyBezierPath = new android.graphics.Path();

        polyBezierPath.setFillType(getFillType(gdiState.getPolyFillMode()));

        MFPointF point = gdiState.mapPoint(points[0]);

        polyBezierPath.moveTo(point.x, point.y);
        // Only right after beginPath does the first point open a contour; otherwise the first
        // curve continues from recordPaths' last point.
        if (recordPath && startPath) {
            recordPaths.moveTo(point.x, point.y);
            startPath = false;
        }

        for (int i = 0; i + 3 < n; i += 3) {
            MFPointF point1 = gdiState.mapPoint(points[i + 1]);
            MFPointF point2 = gdiState.mapPoint(points[i + 2]);
            MFPointF point3 = gdiState.mapPoint(points[i + 3]);
            polyBezierPath.cubicTo(point1.x, point1.y, point2.x, point2.y, point3.x, point3.y);
            // The moveTo after each curve starts a new contour at the same point, so the stroked
            // result looks the same.
            polyBezierPath.moveTo(point3.x, point3.y); // Currentposition
            if (recordPath) {
                recordPaths.cubicTo(point1.x, point1.y, point2.x, point2.y, point3.x, point3.y);
                recordPaths.lineTo(point3.x, point3.y); // Currentpointの設定
            }
        }

        if (!recordPath) {
            drawLine(polyBezierPath);
        }
    }

    @Override
    public final void polyBezier16(final MFPointF[] points, final int count) {
        polyBezier(points, count);
    }

    /**
     * Like polyBezier, but starts from the current position, so every group of three points is one
     * curve. For example, n = 5 gives one curve and ignores the last two points. The current
     * position is not moved afterwards.
     */
    @Override
    public final void polyBezierTo(MFPointF[] points, int count) {

        // Returns early only when both the array and count are empty; otherwise count 0 leaves a
        // path holding just its starting point.
        if (points.length == 0 && count == 0) {
            return;
        }

        int n = Math.min(count, points.length);

        android.graphics.Path bezierPath = new android.graphics.Path();
        bezierPath.setFillType(getFillType(gdiState.getPolyFillMode()));

        // The current position is already in device units and is used unmapped as the first point.
        bezierPath.moveTo(gdiState.getCurrentPosition().x, gdiState.getCurrentPosition().y);
        if (recordPath && startPath) {
            recordPaths.moveTo(gdiState.getCurrentPosition().x, gdiState.getCurrentPosition().y);
            startPath = false;
        }

        for (int i = 0; i + 2 < n; i = i + 3) {
            MFPointF point = gdiState.mapPoint(points[i + 0]);
            MFPointF point1 = gdiState.mapPoint(points[i + 1]);
            MFPointF point2 = gdiState.mapPoint(points[i + 2]);

            if (recordPath) {
                recordPaths.cubicTo(point.x, point.y, point1.x, point1.y, point2.x, point2.y);
                recordPaths.lineTo(point2.x, point2.y); // Currentpointの設定
            } else {
                bezierPath.cubicTo(point.x, point.y, point1.x, point1.y, point2.x, point2.y);
                bezierPath.moveTo(point2.x, point2.y); // Currentposition
            }
        }

        if (!recordPath) {
            drawLine(bezierPath);
        }
    }

    @Override
    public final void polyBezierTo16(final MFPointF[] points, final int count) {
        polyBezierTo(points, count);
    }

    /**
     * Fills and outlines a polygon through all elements of points, under the current poly fill
     * mode.
     */
    @Override
    public final void polyGon(final MFPointF[] points, final int count) {
        DEBUG.DEBUG(4, "AndroidDC", "polyGon() - %d", points.length);

        if (points.length == 0) {
            return;
        }

        android.graphics.Path polygonPath = new android.graphics.Path();

        MFPointF point = gdiState.mapPoint(points[0]);

        polygonPath.moveTo(point.x, point.y);

        // While recording, each polygon starts a new contour. Recorded coordinates are truncated
        // to whole device units, unlike the immediate path.
        if (recordPath) {
            if (startPath) {
                recordPaths.moveTo((int) point.x, (int) point.y);
                startPath = false;
            } else {
                recordPaths.moveTo((int) point.x, (int) point.y);
            }
        }

        for (int i = 1; i < points.length; i++) {
            point = gdiState.mapPoint(points[i]);

            polygonPath.lineTo(point.x, point.y);
            if (recordPath) {
                recordPaths.lineTo((int) point.x, (int) point.y); // Currentpointの設定
            }
        }

        polygonPath.setFillType(getFillType(gdiState.getPolyFillMode()));

        if (!recordPath) {
            paint(polygonPath);
        }
    }

    @Override
    public final void polyGon16(final MFPointF[] points, final int count) {
        polyGon(points, count);
    }

    /**
     * Strokes an open polyline through the first min(count, length) points; the current position
     * is neither used nor changed.
     */
    @Override
    public final void polyLine(final MFPointF[] points, final int count) {
        DEBUG.DEBUG(4, "AndroidDC", "polyLine() - %d points", points.length);

        if (points.length == 0) {
            return;
        }

        int n = Math.min(count, points.length);

        android.graphics.Path polyLinePath = new android.graphics.Path();
        polyLinePath.setFillType(getFillType(gdiState.getPolyFillMode()));

        MFPointF point = gdiState.mapPoint(points[0]);

        polyLinePath.moveTo(point.x, point.y);

        // While recording, once startPath is cleared, the polyline is joined to recordPaths' last
        // point with a line instead of starting a new contour.
        if (recordPath) {
            if (startPath) {
                recordPaths.moveTo(point.x, point.y);
                startPath = false;
            } else {
                recordPaths.lineTo(point.x, point.y);
            }

        }

        for (int i = 1; i < n; i++) {
            point = gdiState.mapPoint(points[i]);
            polyLinePath.lineTo(point.x, point.y);
            if (recordPath) {
                recordPaths.lineTo(point.x, point.y); // Currentpointの設定
            }
        }

        if (!recordPath) {
            drawLine(polyLinePath);
        }
    }

    @Override
    public final void polyLine16(final MFPointF[] points, final int count) {
        polyLine(points, count);
    }

    /**
     * Strokes lines from the current position through the first min(count, length) points; the
     * current position is not moved to the last point here.
     */
    @Override
    public final void polyLineTo(MFPointF[] points, int count) {

        if (points.length == 0 && count == 0) {
            return;
        }

        android.graphics.Path polyLinePath = new android.graphics.Path();

        polyLinePath.setFillType(getFillType(gdiState.getPolyFillMode()));

        // The current position is already mapped, so it starts the path directly.
        polyLinePath.moveTo(gdiState.getCurrentPosition().x, gdiState.getCurrentPosition().y);

        if (recordPath && startPath) {
            recordPaths.moveTo(gdiState.getCurrentPosition().x, gdiState.getCurrentPosition().y);
            startPath = false;
        }

        int n = Math.min(count, points.length);
        for (int i = 0; i < n; i++) {
            MFPointF point = gdiState.mapPoint(points[i]);
            polyLinePath.lineTo(point.x, point.y);

            if (recordPath) {
                recordPaths.lineTo(point.x, point.y);
            }
        }

        if (!recordPath) {
            drawLine(polyLinePath);
        }

    }

    @Override
    public final void polyLineTo16(final MFPointF[] points, final int count) {
        polyLineTo(points, count);
    }

    /**
     * Splits points into consecutive polygons of polygonCount[i] points each, builds them into one
     * path, then fills and outlines it. Because of this, with ALTERNATE an inner polygon cuts a
     * hole in an outer one. Example: 7 points with counts [3, 4] give points 0-2 and 3-6.
     */
    @Override
    public final void polyPolyGon(MFPointF[] points, int[] polygonCount, int polyGonCount) {
        android.graphics.Path polyPolygonPath = new android.graphics.Path();
        polyPolygonPath.setFillType(getFillType(gdiState.getPolyFillMode()));

        int pointCount = 0;
        for (int i = 0; i < polyGonCount && i < polygonCount.length; i++) {
            // A negative count, or one larger than the points left, ends the loop and keeps the
            // polygons already built. For example, counts [3, 5] over 7 points keep only the first
            // triangle.
            if (polygonCount[i] < 0 || polygonCount[i] > points.length - pointCount) {
                break;
            }
            android.graphics.Path polygonP = new android.graphics.Path();

            for (int j = 0; j < polygonCount[i]; j++) {
                MFPointF point = gdiState.mapPoint(points[pointCount + j]);

                if (j == 0) {
                    polygonP.moveTo(point.x, point.y);
                } else {
                    polygonP.lineTo(point.x, point.y);
                }

                // While recording, the first point of each polygon, and any point right after
                // beginPath, opens a new contour.
                if (recordPath) {
                    if (!startPath && j != 0) {
                        recordPaths.lineTo(point.x, point.y);
                    } else {
                        recordPaths.moveTo(point.x, point.y);
                        startPath = false;
                    }
                }
            }

            pointCount += polygonCount[i];

            polyPolygonPath.addPath(polygonP);
        }

        if (!recordPath) {
            paint(polyPolygonPath);
        }
    }

    @Override
    public final void polyPolyGon16(MFPointF[] points, int[] polygonCount, int polyGonCount) {
        polyPolyGon(points, polygonCount, polyGonCount);
    }

    /**
     * Strokes each polyline on its own, taking lines[i] points in turn from points. It stops at
     * the first negative count, at a count beyond the remaining points, or when no points are
     * left. Example: 5 points with lines [2, 3] give polylines over points 0-1 and 2-4.
     */
    @Override
    public final void polyPolyLine(final MFPointF[] points, final int[] lines, final int count) {
        DEBUG.DEBUG(4, "AndroidDC", "polyPolyLine - %d", lines.length);

        android.graphics.Path paths;

        android.graphics.Path.FillType ft = getFillType(gdiState.getPolyFillMode());

        int index = 0;
        for (int i = 0; i < count && i < lines.length; i++) {
            if (index >= points.length || lines[i] < 0 || lines[i] > points.length - index) {
                break;
            }
            paths = new android.graphics.Path();
            paths.setFillType(ft);

            int j = 0;
            MFPointF point = gdiState.mapPoint(points[index + j]);
            paths.moveTo(point.x, point.y);
            // While recording, each later polyline is joined to the previous one's last point with
            // a line instead of starting a new contour.
            if (recordPath) {
                if (startPath) {
                    recordPaths.moveTo(point.x, point.y);
                    startPath = false;
                } else {
                    recordPaths.lineTo(point.x, point.y);
                }
            }

            for (j = 1; j < lines[i]; j++) {
                point = gdiState.mapPoint(points[index + j]);
                paths.lineTo(point.x, point.y);
                if (recordPath) {
                    recordPaths.lineTo(point.x, point.y);
                }
            }

            if (!recordPath) {
                drawLine(paths);
            }
            index += lines[i];
        }
    }

    @Override
    public final void polyPolyLine16(final MFPointF[] points, final int[] lines, final int count) {
        polyPolyLine(points, lines, count);
    }

    // Object
    public final void put(int index, GDIObject object) {

        gdiState.put(index, object);

    }

    /**
     * Maps the corners, then fills and outlines the rectangle, or appends it to recordPaths while
     * recording.
     */
    @Override
    public final void rectangle(final int left, final int top, final int right, final int bottom) {
        DEBUG.DEBUG("AndroidDC", "rectangle(%d, %d, %d, %d)", left, top, right, bottom);
        MFRectF rectF = gdiState.mapRectangle(left, top, right, bottom);

        if (recordPath) {
            recordPaths.moveTo(rectF.left, rectF.top); // Currentpointの設定
            recordPaths.addRect(rectF.left, rectF.top, rectF.right, rectF.bottom, Path.Direction.CCW);

        } else {
            android.graphics.Path rectPath = new android.graphics.Path();
            rectPath.addRect(rectF.left, rectF.top, rectF.right, rectF.bottom, Path.Direction.CCW);
            paint(rectPath);
        }
    }

    /**
     * Same as the int overload for a float rectangle; a negative mapped height is only logged.
     */
    @Override
    public void rectangle(MFRectF rectF) {
        DEBUG.DEBUG("AndroidDC", "rectangle(%s)", rectF);

        MFRectF rectTemp = gdiState.mapRectangle(rectF);

        if (rectTemp.height() < 0) {
            DEBUG.DEBUG("AndroidDC", "  Height: " + rectTemp.height());
        }

        if (recordPath) {
            recordPaths.moveTo(rectTemp.left, rectTemp.top); // Currentpointの設定
            recordPaths.addRect(rectTemp.left, rectTemp.top, rectTemp.right, rectTemp.bottom, Path.Direction.CCW);
        } else {
            android.graphics.Path rectPath = new android.graphics.Path();
            rectPath.addRect(rectTemp.left, rectTemp.top, rectTemp.right, rectTemp.bottom, Path.Direction.CCW);
            paint(rectPath);
        }

    }

    /**
     * gdiState is restored first, so the getters return the restored font, brush, pen and ROP2,
     * which are then reselected. Finally the canvas returns to the save count that saveDC stored.
     */
    @Override
    public void restoreDC(int count) {
        gdiState.restoreDC(count);
        // select new object
        selectObject(gdiState.getFont());
        selectObject(gdiState.getBrush());
        selectObject(gdiState.getPen());
        setROP2(gdiState.getROP2());
        g2.restoreToCount(gdiState.getSaveCount());
    }

    /**
     * Maps the box and both corner sizes, then passes the mapped sizes as the x and y corner radii
     * of addRoundRect.
     */
    @Override
    public final void roundRect(final MFRectF rectF, final double xSize, final double ySize) {
        MFRectF rectTemp = gdiState.mapRectangle(rectF);
        double arcWidth = gdiState.mapWidth(xSize);
        double arcHeight = gdiState.mapHeight(ySize);

        android.graphics.Path roundRect = new android.graphics.Path();
        RectF r = new RectF(rectTemp.left, rectTemp.top, rectTemp.right, rectTemp.bottom);

        roundRect.addRoundRect(r, (float) arcWidth, (float) arcHeight, Path.Direction.CCW);

        if (recordPath) {
            recordPaths.moveTo(rectTemp.left, rectTemp.top); // Currentpointの設定
            recordPaths.addPath(roundRect);
        } else {
            paint(roundRect);
        }
    }

    /**
     * The canvas save count is stored in gdiState before gdiState.saveDC runs. restoreDC reads it
     * back after restoring gdiState and passes it to restoreToCount.
     */
    @Override
    public void saveDC() {
        int count = g2.save();

        gdiState.setSaveCount(count);

        gdiState.saveDC();
    }

    /**
     * Combines the recorded path with the clip according to mode i, starting from the whole view
     * when no clip is set, and always empties recordPaths at the end. Example: view (0,0,200,100),
     * no clip, recorded rectangle (50,0,300,50) and mode 5 give the clip (50,0,200,50).
     */
    @Override
    public void selectClipPath(int i) {
        LOGERROR("AndroidDC", String.format("selectClipPath(%d)", i));

        if (DISABLE_CLIP) {
            return;
        }
        Rect rect = getViewRect();
        Region clipR = gdiState.getClip();
        if (clipR == null) {
            clipR = new Region();
            clipR.set(rect);
        }

        DEBUG.DEBUG(6, "AndroidDC", "    ClipRegion: %s", clipR.getBounds());

        Region appendR = new Region();
        appendR.set(rect);

        // A mode outside 1 to 5 leaves the region unchanged, but it is still reapplied below.
        switch (i) {

        case 1: // RGN_AND

            // setPath with the current clip as mask keeps only the part of the path inside that
            // clip, which is the intersection.
            clipR.setPath(recordPaths, clipR);
            break;

        case 2: // RGN_OR

            // For modes 2 to 5 the path is first cut to the view rectangle and then combined with
            // the clip by the Region op.
            appendR.setPath(recordPaths, appendR);
            clipR.op(appendR, Region.Op.UNION);
            break;

        case 3: // RGN_XOR

            appendR.setPath(recordPaths, appendR);
            clipR.op(appendR, Region.Op.XOR);
            break;

        case 4: // RGN_DIFF

            appendR.setPath(recordPaths, appendR);
            clipR.op(appendR, Region.Op.DIFFERENCE);
            break;

        case 5: // RGN_COPY

            appendR.setPath(recordPaths, appendR);
            clipR.op(appendR, Region.Op.REPLACE);
            break;
        }

        // A non-empty result becomes both the canvas clip and gdiState's clip.
        if (!clipR.isEmpty()) {

            g2.clipPath(clipR.getBoundaryPath(), Region.Op.REPLACE);
            gdiState.setClip(clipR);
        } else {
            // An empty result clips the canvas to the whole view and clears gdiState's clip to
            // null.
            g2.clipRect(rect, Region.Op.REPLACE);
            gdiState.setClip(null);
        }

        recordPaths.reset();

    }

    /**
     * Looks up the object stored at index and selects it.
     */
    @Override
    public final void selectObject(final int index) {
        selectObject(gdiState.get(index));
    }

    /**
     * The object selects itself through setSelectedBy, receiving the canvas wrapper and the state;
     * a null object is skipped.
     */
    public final void selectObject(GDIObject go) {
        if (go != null) {
            go.setSelectedBy(drawingCanvas, gdiState);
        }
    }

    @Override
    public final void setArcDirection(final int arcDirection) {
        gdiState.setArcDirection(arcDirection);
    }

    /**
     * Takes a raw COLORREF and converts it; the MFColor overload below stores its color unchanged.
     */
    @Override
    public final void setBKColor(final int bkColor) {
        gdiState.setBKColor(new MFColor(convertColor(bkColor)));
    }

    @Override
    public void setBKColor(final MFColor color) {
        gdiState.setBKColor(color);
    }

    @Override
    public final void setBKMode(final int mode) {
        gdiState.setBKMode(mode);
    }

    @Override
    public void setDeviceResolutionByMilli(final Dim sizeByMill) {
        gdiState.setDeviceResolutionByMilli(sizeByMill);
    }

    @Override
    public void setDeviceResolutionByPixel(final Dim sizePix) {
        gdiState.setDeviceResolutionByPixel(sizePix);
    }

    @Override
    public final void setMapMode(final int mapMode) {
        gdiState.setMappingMode(mapMode);
        DEBUG.DEBUG("AndroidDC", "setMapMode(%d)", mapMode);
    }

    /**
     * Builds a new ARGB_8888 bitmap and canvas only when there is none or the size changed. A
     * repeated call with the same size keeps the old bitmap, canvas and drawing, and leaves mode
     * as it is.
     */
    @Override
    public final void setOffScreenMode(final Dim size) {
        if (this.img == null || this.img.getWidth() != size.width || this.img.getHeight() != size.height) {
            this.mode = 1;
            this.img = android.graphics.Bitmap.createBitmap(size.width, size.height, android.graphics.Bitmap.Config.ARGB_8888);

            // EMF gets its view size set to the bitmap size; WMF sets the viewport extents
            // instead.
            if (gdiState.isEMF()) {
                gdiState.setViewSize(0, 0, size.width, size.height);
            } else {
                setViewportExt(size.width, size.height);
            }

            g2 = new android.graphics.Canvas(img);
            // setFlags replaces all of paint's flags with anti-aliasing alone.
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);

            // The wrapper is rebuilt so that objects selected from now on reach the new canvas.
            drawingCanvas = new DrawingCanvas<Canvas, android.graphics.Paint>(g2, paint);
        }
    }

    /**
     * Draws directly onto the caller's canvas. Only WMF sets its viewport extents here; EMF keeps
     * its view size.
     */
    @Override
    public final void setOnScreenMode(Canvas g, int width, int height) {
        this.mode = 0;

        if (!gdiState.isEMF()) {
            setViewportExt(width, height);
        }

        this.g2 = g;

        this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        drawingCanvas = new DrawingCanvas<Canvas, android.graphics.Paint>(this.g2, this.paint);

    }

    /**
     * Paints a single device pixel at the truncated mapped point, with the usual ROP2 handling.
     */
    @Override
    public void setPixelV(MFPointF point, MFColor color) {
        // Here the previous color is saved before the pixel color is set, so paint is left as it
        // was.
        int bkC = paint.getColor();
        paint.setColor(color.argb());
        Paint.Style ss = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);

        point = gdiState.mapPoint(point);
        switch (gdiState.getROP2()) {
        case 1: // R2_BLACK

            paint.setColor(Color.BLACK);
            g2.drawRect((int) point.x, (int) point.y, (int) point.x + 1, (int) point.y + 1, paint);
            break;

        case 11: // R2_NOP

            break;

        case 16: // R2_WHITE

            paint.setColor(Color.WHITE);
            g2.drawRect((int) point.x, (int) point.y, (int) point.x + 1, (int) point.y + 1, paint);
            break;

        default:
            g2.drawRect((int) point.x, (int) point.y, (int) point.x + 1, (int) point.y + 1, paint);
            break;

        }

        paint.setStyle(ss);
        paint.setColor(bkC);
    }

    @Override
    public final void setPolyFillMode(final int mode) {
        gdiState.setPolyFillMode(mode);
    }

    /**
     * Only 7 (XOR), 9 (MULTIPLY) and 13 (SRC_OVER) change paint's xfermode; every other valid code
     * leaves the last xfermode in place. Codes 1, 11 and 16 take effect in the draw methods, which
     * read gdiState.getROP2(). A code outside 1 to 16 only prints a message.
     */
    @Override
    public final void setROP2(final int rop2) {
        DEBUG.DEBUG("AndroidDC", "setRop2(%d)", rop2);
        switch (rop2) {
        case 1: // R2_BLACK
        case 2: // R2_NOTMERGEPEN
        case 3: // R2_MASKNOTPEN
        case 4: // R2_NOTCOPYPEN
        case 5: // R2_MASKPENNOT
        case 6: // R2_NOT
        case 8: // R2_NOTMASKPEN
        case 10: // R2_NOTXORPEN
        case 11: // R2_NOP
        case 12: // R2_MERGENOTPEN
        case 14: // R2_MERGEPENNOT
        case 15: // R2_MERGEPEN
        case 16: // R2_WHITE
            break;

        case 7: // R2_XORPEN
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
            break;

        case 9: // R2_MASKPEN
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            break;

        case 13: // R2_COPYPEN
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            break;

        default:
            System.err.println("Illigal ROP Code");
            break;
        }
    }

    @Override
    public void setRefMill(Dim size) {
        gdiState.setRefMill(size);
    }

    @Override
    public void setRefPix(Dim size) {
        gdiState.setRefPix(size);
    }

    @Override
    public void setStretchBltMode(int mode) {
        gdiState.setStretchBltMode(mode);
    }

    @Override
    public final void setTextAlign(final int mode) {

        gdiState.setTextAlign(mode);
    }

    @Override
    public void setTextCharacterExtra(int extraSpace) {
        gdiState.setTextCharacterExtra(extraSpace);
    }

    @Override
    public final void setTextColor(final int color) {
        gdiState.setTextColor(new MFColor(convertColor(color)));
    }

    @Override
    public void setTextColor(final MFColor color) {
        gdiState.setTextColor(color);
    }

    @Override
    public void setTextJustification(final int breakExtra, final int breakCount) {
        gdiState.setTextJustification(breakExtra, breakCount);
    }

    /**
     * Drops the source coordinates and handles the record as a solid-color bitBlt at the
     * destination size.
     */
    @Override
    public void stretchBlt(final int xDest, final int yDest, final int nDestWidth, final int nDestHeight, final int xSrc, final int ySrc,
            final int nSrcWidth, final int nSrcHeight, final int dwRop, final MFColor color) {
        bitBlt(xDest, yDest, nDestWidth, nDestHeight, dwRop, color);
    }

    /**
     * Passes straight through to stretchImage with no brush color.
     */
    @Override
    public void stretchBlt(final int xDest, final int yDest, final int nDestWidth, final int nDestHeight, final int xSrc, final int ySrc,
            final int nSrcWidth, final int nSrcHeight, @SuppressWarnings("rawtypes") final MetaBMP bmp, final int dwRop) {

        stretchImage(xDest, yDest, nDestWidth, nDestHeight, xSrc, ySrc, nSrcWidth, nSrcHeight, bmp, dwRop, null);

    }

    /**
     * Same pass-through to stretchImage as stretchBlt.
     */
    @Override
    public final void stretchDIBBits(final int xDest, final int yDest, final int nDestWidth, final int nDestHeight, final int xSrc,
            final int ySrc, final int nSrcWidth, final int nSrcHeight, @SuppressWarnings("rawtypes") final MetaBMP bmp, final int dwRop) {

        stretchImage(xDest, yDest, nDestWidth, nDestHeight, xSrc, ySrc, nSrcWidth, nSrcHeight, bmp, dwRop, null);

    }

    /**
     * Draws bmp's image, or a solid fill when bmp is null, into the mapped destination, mirroring
     * the image when a mapped size is negative. In shadow mode only the destination outline is
     * stroked.
     */
    public final void stretchImage(int xDest, int yDest, int nDestWidth, int nDestHeight, int xSrc, int ySrc, int nSrcWidth, int nSrcHeight,
            @SuppressWarnings("rawtypes") final MetaBMP bmp, final int dwRop,
            final MFColor brushColor) {

        android.graphics.Bitmap bi = null;
        // Once it has been drawn or mirrored, the Bitmap from bmp.getImage() is recycled and
        // cannot be drawn again.
        if (bmp != null)
            bi = (android.graphics.Bitmap) bmp.getImage();

        MFPointF point = gdiState.mapPoint(new MFPointF(xDest, yDest));

        // we will get the view point and change the correct dimension accordingly.
        double x = point.x; // coordinates , they can even be negative
        double y = point.y;

        // we will now get the height and width accordingly
        double w = gdiState.mapWidth(nDestWidth);
        double h = gdiState.mapHeight(nDestHeight);

        // A zero mapped width or height draws nothing.
        if (w == 0 || h == 0) {

            return;
        }

        // Converting to integer.
        int xi = (int) Math.round(x);
        int yi = (int) Math.round(y);
        int x1i = (int) Math.round(x + w);
        int y1i = (int) Math.round(y + h);
        // Example: mapped x 10.4 with width 20.3 gives xi 10, x1i round(30.7) = 31 and wi 21. wi
        // and hi are never negative.
        int wi = (xi > x1i) ? xi - x1i : x1i - xi;
        int hi = (yi > y1i) ? yi - y1i : y1i - yi;

        int right;
        int bottom;
        android.graphics.Bitmap image;

        // we will flip the image based on the height and width
        if (!(w < 0) && !(h < 0)) {
            // Non-negative sizes use the image as is and the rounded corners directly.
            right = x1i;
            image = bi;
            bottom = y1i;
        } else {
            // A negative size swaps that axis's edges and scales the image by -1 on it, so the
            // rectangle still runs from the smaller to the larger coordinate. Example: x 100 with
            // width -40 gives left 60 and right 100, and the image is flipped horizontally.
            int tempX = 0;
            int tempY = 0;
            if (w < 0) {
                // mirror horizontally
                right = xi;
                tempX = -1;
            } else {
                right = x1i;
                x1i = xi;
                tempX = 1;
            }
            if (h < 0) {
                // mirror vertically
                bottom = yi;
                tempY = -1;
            } else {
                bottom = y1i;
                y1i = yi;
                tempY = 1;
            }
            Matrix matrix = new Matrix();
            matrix.preScale(tempX, tempY);
            if (bi != null) {
                // With no source size the whole bitmap is mirrored. Otherwise only the source
                // block is cut out and mirrored, and the source origin becomes 0 because the new
                // bitmap starts there.
                if (nSrcWidth == 0 || nSrcHeight == 0) {
                    image = Bitmap.createBitmap(bi, 0, 0, bi.getWidth(), bi.getHeight(), matrix, false);
                } else {
                    image = Bitmap.createBitmap(bi, xSrc, ySrc, nSrcWidth, nSrcHeight, matrix, false);
                    xSrc = 0;
                    ySrc = 0;
                }
                bi.recycle();
            } else {
                image = null;
            }
            yi = y1i;
            xi = x1i;
        }

        android.graphics.Rect rectSrc = new android.graphics.Rect(xSrc, ySrc, xSrc + nSrcWidth, ySrc + nSrcHeight);
        android.graphics.Rect rectDest = new android.graphics.Rect(xi, yi, right, bottom);

        // Shadow mode only outlines the destination with the pen and skips both the image and the
        // raster op.
        if (shadowMode) {

            Path path = new Path();

            RectF rect = new RectF(xi, yi, right, bottom);

            path.addRect(rect, Path.Direction.CCW);

            drawLine(path);

            return;
        }

        Xfermode compositeArg = paint.getXfermode();
        // The xfermode is saved here and restored at the end; the cases that return early do not
        // change it.
        switch (dwRop) {

        // Codes 1 and 66 fill the destination black, 16 and WHITENESS fill it white, and no image
        // is drawn.
        case 1:
        case 16:
        case 66: // BLACKNESS
        case 16711778: // WHITENESS
        {
            Paint.Style ss = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);

            int backC = paint.getColor();
            if (dwRop == 1 || dwRop == 66) {
                paint.setColor(Color.BLACK);
            } else if (dwRop == 16 || dwRop == 16711778) {
                paint.setColor(Color.WHITE);
            }

            g2.drawRect(xi, yi, xi + wi, yi + hi, paint);

            paint.setStyle(ss);
            paint.setColor(backC);
            return;
        }

        // 7 and SRCINVERT draw with XOR compositing.
        case 7:
        case 6684742: // SRCINVERT
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
            break;

        // 11 and 11141161 leave the destination unchanged and return at once.
        case 11:
        case 11141161: // destination left unchanged
            return;

        // 13 and SRCCOPY draw with SRC_OVER; any other code keeps the current xfermode.
        case 13:
        case 13369376: // SRCCOPY
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            break;

        default:
            break;
        }

        // An all-zero source means either a solid fill when there is no image, or the whole image
        // scaled into the destination.
        if (xSrc == 0 && ySrc == 0 && nSrcWidth == 0 && nSrcHeight == 0) {
            if (image == null) {

                int nowColor = paint.getColor();
                GDIObject openPen = gdiState.getPen();

                // Unless the pen is a null pen, it is selected and the destination is drawn in
                // brushColor with paint's current style. The brush color then fills the
                // destination.
                if (!(openPen instanceof GDIPen) || !((GDIPen) openPen).isNullPen()) {
                    // color needs to be used
                    openPen.setSelectedBy(drawingCanvas, gdiState);
                    paint.setColor(brushColor.argb());
                    g2.drawRect(xi, yi, xi + (wi), yi + (hi), paint);
                }
                // we will now use color
                GDIObject brush = gdiState.getBrush();
                selectObject(brush);
                paint.setColor(brush.getColor().argb());

                Paint.Style ss = paint.getStyle();
                paint.setStyle(Paint.Style.FILL);

                g2.drawRect(xi, yi, xi + (wi), yi + (hi), paint);

                paint.setStyle(ss);
                paint.setColor(nowColor);

            } else {
                // A null source rectangle makes drawBitmap use the whole bitmap.
                g2.drawBitmap(image, null, new android.graphics.Rect(xi, yi, xi + wi, yi + hi), paint);
                image.recycle();
            }
        } else if (image != null) {
            // With a source block and an image, that block is scaled into the destination; without
            // an image nothing is drawn.
            g2.drawBitmap(image, rectSrc, rectDest, paint);
            image.recycle();
        }

        paint.setXfermode(compositeArg);
    }

    /**
     * Fills the recorded path, strokes it, then empties it.
     */
    @Override
    public void strokeAndFillPath() {
        recordPaths.setFillType(getFillType(gdiState.getPolyFillMode()));

        fillShape(recordPaths);

        drawLine(recordPaths);

        recordPaths.reset();

    }

    /**
     * Strokes the recorded path with the current pen, then empties it.
     */
    @Override
    public void strokePath() {

        drawLine(recordPaths);
        recordPaths.reset();

    }

    /**
     * Draws str at (x, y), or at the current position under TA_UPDATECP, aligned by gdiState's
     * text-align flags and optionally rotated, then adds underline and strikeout lines. Text size
     * and typeface come from paint as the selected font left it.
     */
    public final void textOut(final int x, final int y, final String str, final boolean extFlg) {
        DEBUG.DEBUG("AndroidDC", "textOut(%d, %d, %s)", x, y, str);

        MFPointF point = new MFPointF(x, y);
        int textAlignMode = gdiState.getTextAlign();

        GDIFont currentFont = (GDIFont) gdiState.getFont();

        paint.getFontMetrics();

        // The measured width drives right and center alignment and the advance under TA_UPDATECP.
        float stringWidth = paint.measureText(str);

        float diff = paint.getTextSize();

        float desc = paint.descent();

        // ascent is negative, so tt is twice the size less the ascent height. Size 20 with ascent
        // -19 gives tt 21, and TA_TOP then puts the baseline 21 px below y.
        float tt = 2 * (diff) + paint.ascent();

        // horizontal
        int hrizontal = textAlignMode & 0x0007;
        // vertical
        int vertical = textAlignMode & 0x00F8;
        int OFFSETX = 0;
        int OFFSETY = 0;

        Point point2;

        // TA_UPDATECP
        if ((gdiState.getTextAlign() & 0x0001) == 0x0001) {

            // Under TA_UPDATECP the text starts at the current position, already in device units.
            // With TA_RIGHT (0x0002) set the position stays; otherwise it advances by the text
            // width.
            MFPointF point1 = gdiState.getCurrentPosition();
            point2 = new Point((int) point1.x, (int) point1.y);

            if ((textAlignMode & 0x0002) == 0x0002) {
                gdiState.moveTo(point1);
            } else if ((textAlignMode & 0x0000) == 0x0000) {// TA_LEFT
                gdiState.moveTo(new MFPointF(point1.x + stringWidth, point1.y));
            }

            hrizontal = hrizontal - 1;

        } else {
            // Without TA_UPDATECP, TA_RIGHT (2) shifts the text left by its full width, TA_CENTER
            // (6) by half and TA_LEFT (0) not at all. For example, a width of 40 with TA_CENTER
            // gives OFFSETX -20.
            switch (hrizontal) {
            case 2: // TA_RIGHT
                OFFSETX = (int) -stringWidth;
                break;

            case 6:// textAlign is TA_CENTER
                OFFSETX = (int) (-stringWidth / 2);
                break;
            }

            MFPointF point1 = gdiState.mapPoint(point);

            point2 = new Point((int) point1.x, (int) point1.y);

        }

        // TA_TOP uses tt and TA_BOTTOM raises the text by the descent; TA_BASELINE and any other
        // combination draw on the baseline.
        switch (vertical) {
        case 0x0000:// TA_TOP

            OFFSETY = (int) tt;
            break;

        case 0x0008: // TA_BOTTOM
            OFFSETY = (int) -desc;
            break;

        case 0x0018: // TA_BASELINE
            break;
        }

        // The text color stays on paint after drawing, because backC is read after it is set.
        paint.setColor(gdiState.getTextColor().argb());

        // A nonzero text angle rotates the canvas around the anchor before the alignment offsets
        // are applied, so the offsets follow the rotated axes. save and restore undo the
        // transform.
        if (gdiState.getTextAngle() != 0) {
            g2.save();

            g2.translate(point2.x, point2.y);
            g2.rotate((float) gdiState.getTextAngle());
            g2.translate(OFFSETX, OFFSETY);

            int backC = paint.getColor();
            switch (gdiState.getROP2()) {
            case 1: // R2_BLACK

                paint.setColor(Color.BLACK);
                g2.drawText(str, 0, 0, paint);
                break;

            case 11: // R2_NOP

                break;

            case 16: // R2_WHITE

                paint.setColor(Color.WHITE);
                g2.drawText(str, 0, 0, paint);
                break;

            default:
                g2.drawText(str, 0, 0, paint);
                break;

            }

            paint.setColor(backC);

            g2.restore();

        } else {
            // Only the unrotated branch skips an empty or null string, and doing so also skips the
            // decoration lines.
            if (str == null || str.length() == 0) {
                return;
            }

            int backC = paint.getColor();
            switch (gdiState.getROP2()) {
            case 1: // R2_BLACK

                paint.setColor(Color.BLACK);
                g2.drawText(str, point2.x + (OFFSETX), point2.y + (OFFSETY), paint);
                break;

            case 11: // R2_NOP

                break;

            case 16: // R2_WHITE

                paint.setColor(Color.WHITE);
                g2.drawText(str, point2.x + (OFFSETX), point2.y + (OFFSETY), paint);
                break;

            default:
                g2.drawText(str, point2.x + (OFFSETX), point2.y + (OFFSETY), paint);
                break;

            }

            paint.setColor(backC);

        }

        // The decoration lines use a stroke built from the font's line width mapped to device
        // units. Cap, join, miter and width are saved before and restored after.
        if (currentFont.isUseStrikeout() || currentFont.isUseUnderline()) {

            StrokeAttr strokeAttr;
            Paint.Cap endCap;
            Paint.Join lineJoin;
            float miterLimit;
            float lineWidth;
            int backC;

            endCap = paint.getStrokeCap();
            lineJoin = paint.getStrokeJoin();
            miterLimit = paint.getStrokeMiter();
            lineWidth = paint.getStrokeWidth();

            strokeAttr = new StrokeAttr((float) gdiState.mapHeight(currentFont.getLineWidth()));

            paint.setStrokeCap(strokeAttr.getEndCap());
            paint.setStrokeJoin(strokeAttr.getLineJoin());
            paint.setStrokeMiter(strokeAttr.getMiterLimit());
            paint.setStrokeWidth(strokeAttr.getLineWidth());
            paint.setPathEffect(strokeAttr.getPathEffect());

            // The underline runs the text width at half the descent below the baseline; a descent
            // of 5 puts it 2.5 px below.
            if (currentFont.isUseUnderline()) {
                switch (gdiState.getROP2()) {
                case 1: // R2_BLACK

                    backC = paint.getColor();
                    paint.setColor(Color.BLACK);

                    g2.drawLine(point2.x + (OFFSETX), point2.y + (OFFSETY) + desc / 2, point2.x + (OFFSETX) + (stringWidth),
                            point2.y + (OFFSETY) + desc / 2, paint);

                    paint.setColor(backC);

                    break;

                case 11: // R2_NOP

                    break;

                case 16: // R2_WHITE

                    backC = paint.getColor();
                    paint.setColor(Color.WHITE);

                    g2.drawLine(point2.x + (OFFSETX), point2.y + (OFFSETY) + desc / 2, point2.x + (OFFSETX) + (stringWidth),
                            point2.y + (OFFSETY) + desc / 2, paint);

                    paint.setColor(backC);

                    break;

                default:
                    g2.drawLine(point2.x + (OFFSETX), point2.y + (OFFSETY) + desc / 2, point2.x + (OFFSETX) + (stringWidth),
                            point2.y + (OFFSETY) + desc / 2, paint);
                    break;

                }

            }

            // The strikeout sits a third of tt above the baseline; tt 21 puts it 7 px above.
            if (currentFont.isUseStrikeout()) {
                switch (gdiState.getROP2()) {
                case 1: // R2_BLACK

                    backC = paint.getColor();
                    paint.setColor(Color.BLACK);

                    g2.drawLine(point2.x + (OFFSETX), point2.y + (OFFSETY) - tt / 3, point2.x + (OFFSETX) + (stringWidth), point2.y + (OFFSETY)
                            - tt / 3, paint);

                    paint.setColor(backC);

                    break;

                case 11: // R2_NOP

                    break;

                case 16: // R2_WHITE

                    backC = paint.getColor();
                    paint.setColor(Color.WHITE);

                    g2.drawLine(point2.x + (OFFSETX), point2.y + (OFFSETY) - tt / 3, point2.x + (OFFSETX) + (stringWidth), point2.y + (OFFSETY)
                            - tt / 3, paint);

                    paint.setColor(backC);

                    break;

                default:
                    g2.drawLine(point2.x + (OFFSETX), point2.y + (OFFSETY) - tt / 3, point2.x + (OFFSETX) + (stringWidth), point2.y + (OFFSETY)
                            - tt / 3, paint);
                    break;

                }

            }

            paint.setStrokeCap(endCap);
            paint.setStrokeJoin(lineJoin);
            paint.setStrokeMiter(miterLimit);
            paint.setStrokeWidth(lineWidth);

        }
    }

    /**
     * Decodes with the selected font's charset and draws at the given point, without extTextOut's
     * fallback to the moveToEx point.
     */
    @Override
    public final void textOut(int xDest, int yDest, byte[] bKstr) {
        textOut(xDest, yDest, MSFontCharset.getString(bKstr, ((GDIFont) gdiState.getFont()).getCharset()), false);

    }

    /**
     * Subtracts every rectangle collected by excludeClipRect from the clip, or from the whole view
     * when none is set. The result is applied unless it is empty, and exclude is emptied either
     * way. Example: view (0,0,100,100), no clip and one excluded (0,0,50,100) give the clip
     * (50,0,100,100).
     */
    @Override
    public void uniteExcludeClipRects() {
        LOGERROR("AndroidDC", String.format("uniteExcludeClipRects()"));

        if (DISABLE_CLIP) {
            return;
        }

        Region clipR = gdiState.getClip();
        Rect rect = getViewRect();

        if (clipR == null) {
            clipR = new Region(rect);
        }

        Region appendR = new Region(rect);
        // The exclusion path is cut to the view rectangle before the subtraction.
        appendR.setPath(exclude, appendR);
        clipR.op(appendR, Region.Op.DIFFERENCE);
        // If the subtraction leaves an empty region, the canvas and gdiState keep their previous
        // clip.
        if (!clipR.isEmpty()) {
            g2.clipPath(clipR.getBoundaryPath(), Region.Op.REPLACE);
            gdiState.setClip(clipR);
        }

        exclude.reset();
    }
}
