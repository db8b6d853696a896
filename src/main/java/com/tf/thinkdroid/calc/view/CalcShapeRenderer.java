/*
 * Draws the text of drawing shapes placed on a sheet, using the sheet's default cell format and
 * font and its zoom ratio. The constructor finds the sheet through the shape's top-level parent
 * and takes format 0 and its font once. drawText computes the text box inside the shape, clips to
 * it, and draws either plain text in that font or rich text built from the text object's style
 * runs. Plain text is split into lines at line breaks; for rich text, PaintUtils decides whether a
 * list of lines comes back.
 */
package com.tf.thinkdroid.calc.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.Palette;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVTextObject;
import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IShape;
import com.tf.drawing.TextFormat;
import com.tf.drawing.util.DrawingUtil;
import com.tf.thinkdroid.calc.util.CalcUtils;
import com.tf.thinkdroid.calc.view.util.MultiStyledText;
import com.tf.thinkdroid.calc.view.util.PaintUtils;
import com.tf.thinkdroid.calc.view.util.StyledText;
import com.tf.thinkdroid.drawing.view.ShapeRenderer;

import java.util.ArrayList;

public class CalcShapeRenderer extends ShapeRenderer {
    private CVSheet sheet;
    
    private Paint paint;
    
    private CellFormat cellFormat;
    private CellFont cellFont;
    private Paint textPaint;
    private Rectangle rect;
    
    public CalcShapeRenderer(IShape shape) {
        super(shape);
        
        paint = new Paint();
        paint.setAntiAlias(true);
        
        textPaint = new Paint();
        
        IShape topParent = DrawingUtil.getTopLevelShape(shape);
        // Assumes the top-level shape's container is a CVSheet; any other container fails with a
        // ClassCastException.
        this.sheet = (CVSheet) topParent.getContainer();  
        
        // The default format at index 0 and its font serve as the base style for plain text.
        this.cellFormat = sheet.getCellFormat(0).copy();
        this.cellFont = (CellFont) sheet.getCellFont(cellFormat).clone();
        
        rect = new Rectangle();
    }
    
    @Override
    protected void drawText(Canvas c, IShape shape, TextFormat format, IClientTextbox clientTextbox, int w, int h) {
        float zoomRatio = sheet.getZoomRatio();
        
        // CV Special...
        CVTextObject ct = (CVTextObject) clientTextbox;
        // clientTextbox must be a CVTextObject because of the cast above.
        String contents = ct.getText();
        Strun[] struns = ct.getStruns(); 
        int align = ct.getAlcH();
        int valign = ct.getAlcV();
        
        // rect is reused on each call; it spans the shape from 0,0 at w by h, and w and h are then
        // replaced by the text box size.
        rect.setBounds(0, 0, w, h);
        Rectangle bounds = shape.getTextboxRect().getTextBoxBounds(shape, rect);
        
        int x = bounds.x;
        int y = bounds.y;
        w = bounds.width;
        h = bounds.height;

        // The clip is saved so that restore at the end removes it; both branches reach that
        // restore.
        c.save(Canvas.CLIP_SAVE_FLAG);
        c.clipRect(x, y, x + w, y + h);
        
        if (struns == null) {
            Paint paint = textPaint;
            // textPaint is reset from the anti-aliased paint on each call, so settings left by an
            // earlier draw are cleared.
            paint.set(this.paint);
            
            float hMargin = PaintUtils.calcCellHorizontalMargin(paint, zoomRatio);
            
            // Text with a newline goes to the multi-line overload; a single line uses the overload
            // with the extra false flag.
            if (contents.indexOf('\n') >= 0) {
                String[] lines = CalcUtils.split(contents, '\n');
                
                PaintUtils.drawStyledText(c, paint, lines, cellFont, zoomRatio, 0, hMargin, align, valign, x, y, w, h, true);
            } else {
                PaintUtils.drawStyledText(c, paint, contents, cellFont, zoomRatio, 0, hMargin, align, valign, x, y, w, h, true, false);
            }
        } else {
            CVBook book = sheet.getBook();
            MultiStyledText styledText = new MultiStyledText(paint, zoomRatio);
            
            ArrayList<MultiStyledText> lines = 
                PaintUtils.buildMultiStyledText(styledText,
                        book.getCellFontMgr(), cellFont, contents, struns, zoomRatio);
            
            // The first run's paint and font set the horizontal margin and serve as the base for
            // drawing.
            StyledText st = styledText.getText(0);
            Paint paint = st.getTextPaint();
            CellFont font = st.getCellFont();
            Palette palette = book.getPalette();
            float hMargin = PaintUtils.calcCellHorizontalMargin(paint, zoomRatio);
            
            
            // A null line list means the runs are drawn as one block; otherwise each built line is
            // drawn.
            if (lines == null) {
                PaintUtils.drawMultiStyledText(c, paint, styledText, font, palette, zoomRatio, 0, hMargin, align, valign, x, y, w, h, true, false);
            } else {
                PaintUtils.drawMultiStyledText(c, paint, lines, font, palette, zoomRatio, 0, hMargin, align, valign, x, y, w, h, true);
            }
        }
        c.restore();
    }
}
