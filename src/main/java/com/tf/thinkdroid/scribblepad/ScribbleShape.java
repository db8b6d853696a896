/*
 * Holds a freehand shape that can be drawn: a TraceablePath records the strokes fed in through
 * moveTo and lineTo, and draw renders it with an optional fill colour and an optional outline
 * colour and width. The package-level methods let the pad build, close, reset, transform and
 * recolour the shape, and computeBounds reports its extent. Once close has been called, moveTo and
 * lineTo are ignored until reset clears both the path and the closed flag. For saving,
 * toSerializedString writes the integer bounds, the VML path string and the three style values as
 * one space-separated line, and writeToParcel writes that same line.
 */
package com.tf.thinkdroid.scribblepad;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.tf.awt.Rectangle;

import java.io.IOException;

public class ScribbleShape extends Drawable implements Parcelable {

    /**
     * Shared dashed black outline (2 on, 4 off) that draw uses when the shape has neither a fill
     * nor a line colour, so the shape is still visible.
     */
    private static final Paint EMPTY_PAINT = createEmptyPaint();

    /**
     * Reused for both the fill pass and the stroke pass; draw sets the style and colour again
     * before each pass.
     */
    private final Paint paint;
    private final TraceablePath path;

    /**
     * Either colour may be null, and a null colour means that part is not painted.
     */
    private Integer fillColor;
    private Integer lineColor;
    private float lineWidth;

    /**
     * Set by close and cleared by reset; while it is true, moveTo and lineTo do nothing.
     */
    private boolean closed;

    ScribbleShape(ScribbleShape copySource, Integer fillColor, Integer lineColor, float lineWidth) {

        // With a copy source, the source's path is run through optimize into this fresh path,
        // using the new lineWidth as the tolerance on both axes. The colours and width come from
        // the arguments, not from the source; only the closed flag is carried over.
        final TraceablePath path = new TraceablePath();
        path.setFillType(Path.FillType.EVEN_ODD);
        if (copySource != null) {
            final TraceablePath originalPath = copySource.path;
            if (originalPath != null && !originalPath.isEmpty()) {
                // The destination is a TraceablePath, so each segment that optimize replays also
                // lands in the destination's mirrored GeneralPath.
                originalPath.optimize(path, lineWidth, lineWidth);
            }
        }

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        this.paint = paint;
        this.path = path;
        
        this.fillColor = fillColor;
        this.lineColor = lineColor;
        this.lineWidth = lineWidth;
        
        this.closed = copySource != null ? copySource.closed : false;
    }

    private static final Paint createEmptyPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setPathEffect(new DashPathEffect(new float[]{2, 4}, 0));
        return paint;
    }

    void close() {
        path.close();
        this.closed = true;
    }

    /**
     * Measures the Android path; the bounds adapter calls this with s set to true.
     */
    void computeBounds(RectF result, boolean s) {
        path.computeBounds(result, s);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = this.path;
        Paint paint = this.paint;
        Integer fillColor = this.getFillColor();
        Integer lineColor = this.getLineColor();
        // The fill is drawn first so the outline lies on top of it. When both colours are null,
        // the dashed EMPTY_PAINT outline is drawn instead.
        if (fillColor != null || lineColor != null) {
            if (fillColor != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fillColor.intValue());
                canvas.drawPath(path, paint);
            }

            if (lineColor != null) {
                float lineWidth = this.getLineWidth();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(lineColor.intValue());
                paint.setStrokeWidth(lineWidth);
                canvas.drawPath(path, paint);
            }
            
        } else {
            canvas.drawPath(path, EMPTY_PAINT);
        }
    }

    Integer getFillColor() {
        return fillColor;
    }

    Integer getLineColor() {
        return lineColor;
    }

    float getLineWidth() {
        return lineWidth;
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    boolean isEmpty() {
        return path.isEmpty();
    }

    void lineTo(float x, float y) {
        if (!closed) {
            path.lineTo(x, y);
        }
    }

    void moveTo(float x, float y) {
        if (!closed) {
            path.moveTo(x, y);
        }
    }

    void reset() {
        path.reset();
        closed = false;
    }

    @Override
    public void setAlpha(int n) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    void setFillColor(Integer fillColor) {
        this.fillColor = fillColor;
    }

    void setLineColor(Integer lineColor) {
        this.lineColor = lineColor;
    }
    
    /**
     * Example: bounds 10,20,30,40, no fill, and a black line of width 2 give "10,20,30,40 <vml>
     * null -16777216 2.0"; a null colour is written as the text null.
     */
    public void toSerializedString(Appendable appendable) throws IOException {
        // These bounds are the integer rectangle of the mirrored GeneralPath, not the float bounds
        // that computeBounds reports.
        Rectangle r = path.getBounds();
        appendable.append(String.valueOf(r.x));
        appendable.append(",").append(String.valueOf(r.y));
        appendable.append(",").append(String.valueOf(r.width));
        appendable.append(",").append(String.valueOf(r.height));
        appendable.append(" ");
        path.toVMLPathString(appendable);
        appendable.append(" ").append(String.valueOf(fillColor));
        appendable.append(" ").append(String.valueOf(lineColor));
        appendable.append(" ").append(String.valueOf(lineWidth));
    }

    void transform(Matrix matrix) {
        path.transform(matrix);
    }

    public void writeToParcel(Parcel out, int flags) {
        StringBuilder strBuilder = new StringBuilder();
        try {
            this.toSerializedString(strBuilder);
            out.writeString(strBuilder.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }

}
