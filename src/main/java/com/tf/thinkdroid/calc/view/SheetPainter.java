/*
 * Renders the visible window of a spreadsheet onto an Android Canvas. paint() copies the book,
 * sheet, palette, zoom and margin from a SheetFilm and optionally draws grid lines. It then paints
 * each visible row through paintRow and finally the merged ranges through paintMergedCells. Cell
 * fills and plain text go straight to the target canvas, while borders and overflowing text go to
 * upperLayerCanvas, a Picture recording that paint() replays over the canvas at the end. Text
 * wider than its cell is gathered per row as SpannedCellInfo. completeSpanCellInfo widens its clip
 * into neighbouring vacant columns, erases the grid under it and stores border-opened formats on
 * the film, which redrawBorders and paintMergedCells later read back.
 */
package com.tf.thinkdroid.calc.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.text.TextUtils;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.Palette;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVMergedCells;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.thinkdroid.calc.util.CalcUtils;
import com.tf.thinkdroid.calc.util.FormatHelper;
import com.tf.thinkdroid.calc.view.data.ColViewInfo;
import com.tf.thinkdroid.calc.view.data.ColViewInfos;
import com.tf.thinkdroid.calc.view.data.RowViewInfo;
import com.tf.thinkdroid.calc.view.data.RowViewInfos;
import com.tf.thinkdroid.calc.view.util.MultiStyledText;
import com.tf.thinkdroid.calc.view.util.PaintUtils;

import java.util.AbstractList;
import java.util.ArrayList;

import org.apache.poi.util.IntList;

/**
 * Helpers read the fields that paint() fills in (book, sheet, palette, zoomFactor, defaultMargin,
 * visibleCols, upperLayerCanvas), so they only give meaningful results while a paint() call is
 * running.
 */
public class SheetPainter {

    /**
     * Row that paintRow uses when the sheet has no row object at a visible index, so row.get calls
     * still return cells; paintRow compares identity with it to skip spanned-text drawing for such
     * rows.
     */
    private CVRow                                emptyRow    = new CVRow(CVSheet.DEFAULT_ROW_HEIGHT, (short) 0, true);

    private CVBook                               book;
    private CVSheet                              sheet;

    private Palette                              palette;

    /**
     * Both copied from the film's view guide at the start of each paint() and passed to every
     * PaintUtils text call.
     */
    private float                                zoomFactor;
    private float                                defaultMargin;
    /**
     * Set only by setSize; they size the border recording and bound grid, outer-area and
     * merged-range drawing.
     */
    protected int                                width, height;

    /**
     * Number of column view infos in the film, refreshed by paint(); it is added to film.firstCol
     * to get the last visible column in the span and border helpers.
     */
    private int                                  visibleCols;
    /**
     * Reused for every row: paintRow clears it and appends entries in ascending column order,
     * which drawSpannedTexts depends on.
     */
    private AbstractList<SpannedCellInfo>        spannedCells;
    private Paint                                textPaint;
    private Paint                                cellPaint;
    private Paint                                outerPaint;
    /**
     * Set to the sheet background colour; vertical grid segments under overflowing text are
     * painted over with it.
     */
    private Paint                                sheetBgPaint;

    /**
     * Anti-aliased template that is copied into textPaint before each cell's text, so colour and
     * style from the previous cell do not carry over.
     */
    private Paint                                defaultTextPaint = new Paint();

    /**
     * Border drawing is recorded here during paint() and replayed on the target canvas afterwards,
     * placing borders and overflowing text above every cell fill.
     */
    private Picture                              layerRecorder;
    private Canvas                               upperLayerCanvas;
    /**
     * Columns of the current row whose borders are drawn only after spanned text. paintRow adds
     * them in ascending order, which redrawBorders needs because it advances its x position
     * forward only.
     */
    private IntList                              borderRedrawCols;
    private FormatHelper                         formatHelper;

    public SheetPainter() {
        defaultTextPaint.setAntiAlias(true);

        textPaint = new Paint();
        cellPaint = new Paint();
        outerPaint = new Paint();
        sheetBgPaint = new Paint();

        layerRecorder = new Picture();
        spannedCells = new ArrayList<SpannedCellInfo>();
        borderRedrawCols = new IntList();
        formatHelper = new FormatHelper();
    }

    // caching soon be modified format for clipped cell border painting
    private void cacheSideOpenBorderFormat(SheetFilm film, ICell cell, CellFormat cellFormat,
            boolean leftOpen, boolean rightOpen) {
        // The first call for a cell copies its format and stores the copy on the film; later calls
        // change that same copy, so sides opened by different spans accumulate on it.
        CellFormat modifiedFormat = film.getModifiedBorderFormat(cell);
        if (modifiedFormat == null) {
            modifiedFormat = cellFormat.copy();
            film.putModifiedBorderFormat(cell, modifiedFormat);
        }

        // A side is cleared only when it carries a style; the copy is stored even when nothing
        // changes, so later lookups still find it.
        if (leftOpen && modifiedFormat.getLeftStyle() != 0) {
            modifiedFormat.setLeftStyle((byte) 0);
            modifiedFormat.setLeftColor((byte) 0);
        }
        if (rightOpen && modifiedFormat.getRightStyle() != 0) {
            modifiedFormat.setRightStyle((byte) 0);
            modifiedFormat.setRightColor((byte) 0);
        }
    }

    // vertical grid erasion, spanned cell clipping and modified cell border cache
    private void completeSpanCellInfo(SheetFilm film, SpannedCellInfo spannedCell, CVRow row,
            CVColInfoMgr metaData, int baseX, int currentX, int firstVisibleCol,
            int lastVisibleCol) {
        ICell cell = spannedCell.cell;
        CellFormat cellFormat = spannedCell.cellFormat;
        int drawingWidth = spannedCell.cellWidth;
        int attributes = cellFormat.getHAlign();
        // remainingWidth is how far the text exceeds the drawing width, as PaintUtils computes it
        // from alignment, indent, margin and zoom.
        int remainingWidth = (int) PaintUtils.getExceededWidth(spannedCell.contentWidth,
                drawingWidth, attributes, cellFormat.getVAlign(), cellFormat.getIndent(),
                defaultMargin, zoomFactor);

        boolean leftSpannable = false;
        boolean rightSpannable = false;
        // The horizontal alignment chooses the extension direction. leftSpannable grows the clip
        // into columns after colEnd, and rightSpannable grows it into columns before colBegin. For
        // 0x01000000 and 0x10000000 a positive excess is split between both sides; for example, an
        // excess of 40 leaves 20 for each side.
        switch (attributes) {
        case 0x00000000:
        case 0x00800000:
            leftSpannable = true;
            break;
        case 0x01000000:
        case 0x10000000:
            if (remainingWidth > 0) {
                leftSpannable = true;
                rightSpannable = true;
                remainingWidth >>= 1;
            }
            break;
        case 0x02000000:
            rightSpannable = true;
            break;
        }

        int mergedSpan = spannedCell.colBegin;
        int spanRight = spannedCell.colEnd;
        IntList vGridErasionCollector = new IntList();
        // Starts at the boundary after the first span column. Each later span column adds the
        // boundary line before it to the erase list when neither neighbour has a pattern fill, so
        // a fill's edge stays visible.
        int vgridXCoord = currentX + film.viewGuide.getColWidth(mergedSpan, false);
        CellFormat currCellFormat = cellFormat;
        ICell currCell;
        ICell nextCell;
        CellFormat nextCellFormat;
        // Walks the columns inside the span. Inner columns lose both side borders, colEnd loses
        // only its left side and the originating cell its right side. When colBegin equals colEnd
        // the first pass reaches the break straight away.
        for (int col = mergedSpan + 1;; col++) {
            nextCell = row.get(col);
            nextCellFormat = CalcUtils.getProperCellFormat(nextCell, sheet, row, metaData, col);
            if (col < spanRight) {
                cacheSideOpenBorderFormat(film, nextCell, nextCellFormat, true, true);
            } else if (col == spanRight) {
                cacheSideOpenBorderFormat(film, nextCell, nextCellFormat, true, false);
                cacheSideOpenBorderFormat(film, cell, cellFormat, false, true);
            } else {
                break;
            }

            if (currCellFormat.getPatternType() == 0 && nextCellFormat.getPatternType() == 0) {
                vGridErasionCollector.add(vgridXCoord);
            }
            vgridXCoord += film.viewGuide.getColWidth(col, false);
            currCellFormat = nextCellFormat;
        }

        // Extends leftward from colBegin, skipping hidden columns and stopping at a non-vacant or
        // merged cell. Widths are added until they cover remainingWidth. The erase point is the
        // left edge of the column just passed: with currentX 100 and widths 30 and 30, the erased
        // lines are at 100 and then 70.
        if (rightSpannable) {
            int vacantWidth = 0;
            vgridXCoord = currentX;
            currCellFormat = cellFormat;
            currCell = null;
            for (int col = mergedSpan - 1; col >= 0; --col) {
                if (sheet.isHiddenCol(col)) {
                    continue;
                }
                nextCell = row.get(col);
                if (!CalcUtils.isVacantCell(nextCell)) {
                    break;
                }
                nextCellFormat = CalcUtils.getProperCellFormat(nextCell, sheet, row, metaData, col);
                if (nextCellFormat.isMerged()) {
                    break;
                }
                if (currCellFormat.getPatternType() == 0
                        && nextCellFormat.getPatternType() == 0) {
                    vGridErasionCollector.add(vgridXCoord - vacantWidth);
                }

                // Opens both sides of the cell crossed on the previous step; the cell reached last
                // is handled after the loop.
                cacheSideOpenBorderFormat(film, currCell, currCellFormat, true, true);
                int colWidth = film.viewGuide.getColWidth(col, false);
                vacantWidth += colWidth;
                if (vacantWidth >= remainingWidth) {
                    currCellFormat = nextCellFormat;
                    currCell = nextCell;
                    break;
                }

                currCellFormat = nextCellFormat;
                currCell = nextCell;
            }

            // Moves the clip's left edge left by the covered width and grows drawingWidth by the
            // same amount, so the right edge stays where it was. The outermost cell keeps its
            // outer left border and the origin cell loses its left side. With remainingWidth 50
            // and widths 30 and 30, the clip moves 60 to the left.
            if (vacantWidth > 0) {
                currentX -= vacantWidth;
                cacheSideOpenBorderFormat(film, currCell, currCellFormat, false, true);
                cacheSideOpenBorderFormat(film, cell, cellFormat, true, false);
                drawingWidth += vacantWidth;
            }
        }
        // Extends rightward from the span's right edge, up to and including lastVisibleCol. The
        // checks mirror the leftward pass, and erase points are right-edge boundaries, vgridXCoord
        // plus the width covered so far.
        if (leftSpannable) {
            int vacantWidth = 0;
            vgridXCoord = currentX + drawingWidth;
            currCellFormat = cellFormat;
            currCell = null;
            for (int col = spanRight + 1, lastCol = lastVisibleCol + 1; col < lastCol; col++) {
                if (sheet.isHiddenCol(col)) {
                    continue;
                }
                nextCell = row.get(col);
                if (!CalcUtils.isVacantCell(nextCell)) {
                    break;
                }
                nextCellFormat = CalcUtils.getProperCellFormat(nextCell, sheet, row, metaData, col);
                if (nextCellFormat.isMerged()) {
                    break;
                }
                if (currCellFormat.getPatternType() == 0
                        && nextCellFormat.getPatternType() == 0) {
                    vGridErasionCollector.add(vgridXCoord + vacantWidth);
                }

                cacheSideOpenBorderFormat(film, currCell, currCellFormat, true, true);
                int colWidth = film.viewGuide.getColWidth(col, false);
                vacantWidth += colWidth;
                if (vacantWidth >= remainingWidth) {
                    currCellFormat = nextCellFormat;
                    currCell = nextCell;
                    break;
                }

                currCellFormat = nextCellFormat;
                currCell = nextCell;
            }

            if (vacantWidth > 0) {
                cacheSideOpenBorderFormat(film, currCell, currCellFormat, true, false);
                cacheSideOpenBorderFormat(film, cell, cellFormat, false, true);
                drawingWidth += vacantWidth;
            }
        }

        // Reads the IntList back into a plain array. Setting clipX and clipWidth to real values
        // keeps drawSpannedTexts from running this computation again for the same entry.
        int[] coords = new int[vGridErasionCollector.size()];
        for (int i = coords.length - 1; i >= 0; --i) {
            coords[i] = vGridErasionCollector.get(i);
        }
        spannedCell.vGridErasionCoords = coords;
        spannedCell.clipX = currentX;
        spannedCell.clipWidth = drawingWidth;
    }

    /**
     * Returns how much width was used. A negative value tells paintRow that the text wants to
     * spill, and its magnitude becomes the span's content width. Zero means nothing was drawn.
     * With checkIntentionalClip false the text is always drawn.
     */
    private float drawCellText(Canvas canvas, Paint paint, ICell cell, CellFormat cellFormat,
            int left, int top, int width, int height, boolean checkIntentionalClip) {
        float intentionalSpanned;

        if (width == 0 || cell == null || CalcUtils.isVacantCell(cell)) {
            intentionalSpanned = 0;
        } else {
            CVBook book = this.book;
            CellFont cellFont = sheet.getCellFont(cellFormat);

            // text
            String text = null;
            int textColor = 0;
            short customFormatID = cellFormat.getFormat();
            // Formula cells always go through FormatHelper, even when their format id is zero.
            boolean isExistCustomFormat = (customFormatID != 0) || cell.isFormulaCell();

            int align = cellFormat.getHAlign();
            // topDown comes from a bit mask on the full alignment word and is passed unchanged to
            // every text drawer.
            boolean topDown = (cellFormat.getAlign() & 0x28640000) != 0;
            if (cell.isTextCell()) {
                // get string
                if (!isExistCustomFormat) {
                    text = cell.getCellTextData(book, true);
                } else {
                    FormatHelper formatHelper = this.formatHelper;
                    formatHelper.prepare(book, cell, customFormatID);
                    text = formatHelper.getFormattedText();
                    textColor = formatHelper.getFormattedColor();
                }

                // For this alignment, multi-line text is joined into one line without separators,
                // so "ab\ncd" becomes "abcd". When every part is empty, nothing is drawn and 0 is
                // returned.
                if (align == 0x04000000) {
                    int separatorIndex = text.indexOf('\n');
                    if (separatorIndex >= 0) {
                        // just trim the text for showing one line
                        StringBuilder buffer = new StringBuilder(text.length());
                        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(
                                '\n');
                        splitter.setString(text);
                        while (splitter.hasNext()) {
                            buffer.append(splitter.next());
                        }

                        if (buffer.length() == 0) {
                            return 0;
                        } else {
                            text = buffer.toString();
                        }
                    }
                } else {
                    if (!isExistCustomFormat) {
                        // Rich-text runs are looked up by the cell's shared-string index and used
                        // only when no custom format applies; if they exist, drawing goes through
                        // drawMultiStyledText.
                        Strun[] struns = book.getStruns(cell.getSharedStringTableIndexData());
                        if (struns != null) {
                            return drawMultiStyledText(canvas, paint, text, struns, cellFont,
                                    cellFormat.getIndent(), align, cellFormat.getVAlign(), left,
                                    top, width, height, topDown, checkIntentionalClip);
                        }
                    }

                    String[] split;
                    // Multi-line text is drawn line by line across the cell width and reports that
                    // full width, so it never spans. The exception is alignment 0x10000000 during
                    // the overflow check, which returns -width so the cell becomes a span whose
                    // content width equals its own width.
                    if (text.indexOf('\n') >= 0) {
                        if (checkIntentionalClip && align == 0x10000000) {
                            return -width;
                        } else {
                            split = CalcUtils.split(text, '\n');
                        }

                        // draw text
                        paint.setColor(textColor == 0 ? palette.getRGB(cellFont.getFontColor())
                                : textColor);
                        PaintUtils.drawStyledText(canvas, paint, split, cellFont,
                                zoomFactor, cellFormat.getIndent(), defaultMargin, align,
                                cellFormat.getVAlign(), left, top, width, height, topDown);
                        return width;
                    }
                }
            } else {
                // For non-text cells the overflow check is kept only for alignment 0x10000000;
                // other alignments never produce a span.
                if (checkIntentionalClip && align != 0x10000000) {
                    checkIntentionalClip = false;
                }

                // The formatter is prepared for every numeric cell. Its colour and text-format
                // flag are read only when a custom format exists, so a plain number always uses
                // the font colour.
                if (cell.isNumericCell()) {
                    boolean useCustomFormatter = false;
                    FormatHelper formatHelper = this.formatHelper;
                    formatHelper.prepare(book, cell, customFormatID);
                    text = formatHelper.getFormattedText();

                    if (isExistCustomFormat) {
                        textColor = formatHelper.getFormattedColor();
                        useCustomFormatter = formatHelper.isTextFormat();
                    }

                    // These numbers are drawn by drawNumericValue and return its result directly.
                    // Numbers with a text format, or with alignment 0x10000000, fall through to
                    // the shared styled-text path below.
                    if (!useCustomFormatter && align != 0x10000000) {
                        // general alignment is drawn right aligned for numbers
                        int numericAlign = align == 0 ? 0x02000000 : align;
                        // Falls back to the cell's raw content when the formatter gives no text.
                        if (text == null) {
                            text = cell.getCellContent(book);
                        }
                        paint.setColor(textColor == 0 ? palette.getRGB(cellFont.getFontColor())
                                : textColor);
                        return PaintUtils.drawNumericValue(canvas, paint, text, cellFont,
                                zoomFactor, cellFormat.getIndent(), defaultMargin, numericAlign,
                                cellFormat.getVAlign(), left, top, width, height, isExistCustomFormat);
                    }
                } else {
                    // Logical and error cells with alignment 0 are drawn with 0x01000000 instead.
                    if (align == 0
                            && (cell.isLogicalCell() || cell.isErrorCell())) {
                        align = 0x01000000;
                    }

                    if (isExistCustomFormat) {
                        FormatHelper formatHelper = this.formatHelper;
                        formatHelper.prepare(book, cell, customFormatID);
                        text = formatHelper.getFormattedText();
                        textColor = formatHelper.getFormattedColor();
                    }
                }
            }

            // draw text
            if (text == null) {
                text = cell.getCellContent(book);
            }
            paint.setColor(textColor == 0 ? palette.getRGB(cellFont.getFontColor()) : textColor);
            // Only this path passes checkIntentionalClip on to PaintUtils, so its return value is
            // what can mark a single-line text cell as spanning.
            intentionalSpanned = PaintUtils.drawStyledText(canvas, paint, text, cellFont,
                    zoomFactor, cellFormat.getIndent(), defaultMargin, align,
                    cellFormat.getVAlign(), left, top, width, height, topDown,
                    checkIntentionalClip);
        }
        return intentionalSpanned;
    }

    private float drawMultiStyledText(Canvas canvas, Paint paint, String text, Strun[] struns,
            CellFont cellFont, int indent, int align, int vAlign, int left, int top, int width,
            int height, boolean topDown, boolean checkClip) {
        float spanned;
        float zoomFactor = this.zoomFactor;
        CellFontMgr familyManager = this.book.getCellFontMgr();
        // The MultiStyledText built here is given to the builder, and it is drawn directly when
        // the builder returns no list.
        MultiStyledText separator = new MultiStyledText(paint, zoomFactor);

        // merge struns and text
        ArrayList<MultiStyledText> multiStyledText = PaintUtils.buildMultiStyledText(separator,
            familyManager, cellFont, text, struns, zoomFactor);

        if (multiStyledText != null) {
            // With a built list and alignment 0x10000000 under the overflow check, nothing is
            // drawn and -width is returned to request a span; otherwise the list is drawn and the
            // full width is reported.
            if (checkClip && align == 0x10000000) {
                spanned = -width;
            } else {
                PaintUtils.drawMultiStyledText(canvas, paint, multiStyledText, cellFont,
                    palette, zoomFactor, indent, defaultMargin, align, vAlign,
                    left, top, width, height, topDown);
                spanned = width;
            }
        } else {
            // When no list is built, PaintUtils decides both the drawing and the spanned value,
            // including the overflow check.
            spanned = PaintUtils.drawMultiStyledText(canvas, paint, separator, cellFont, palette,
                    zoomFactor, indent, defaultMargin, align, vAlign, left, top, width, height,
                    topDown, checkClip);
        }
        return spanned;
    }

    private void drawSpannedTexts(Canvas canvas, Paint paint, SheetFilm film, CVRow row,
            int baseX, int y, int rowHeight,
            AbstractList<SpannedCellInfo> spannedCellList) {
        Paint defaultTextPaint = this.defaultTextPaint;
        Paint sheetBgPaint = this.sheetBgPaint;
        Canvas upperLayerCanvas = this.upperLayerCanvas;
        CVColInfoMgr metaData = sheet.getColInfoMgr();
        int firstVisibleCol = film.firstCol;
        int lastVisibleCol = firstVisibleCol + visibleCols;
        // quick exclusion
        int beginIndex = -1;
        int endIndex = spannedCellList.size() - 1;
        // begin index
        for (int i = 0; i <= endIndex; ++i) {
            SpannedCellInfo aSpannedCell = spannedCellList.get(i);
            if (aSpannedCell.colBegin >= firstVisibleCol) {
                beginIndex = Math.max(0, i - 1);
                break;
            }
        }
        // end index
        for (int i = endIndex; i >= 0; --i) {
            SpannedCellInfo aSpannedCell = spannedCellList.get(i);
            if (aSpannedCell.colBegin <= lastVisibleCol) {
                endIndex = Math.min(endIndex, i + 1);
                break;
            }
        }

        // The content area starts one pixel below y so that the row's top grid line is left
        // intact.
        int contentTop = y + 1;
        int contentBottom = y + rowHeight;
        // When no entry starts at or after firstVisibleCol, only the entry at endIndex is drawn.
        if (beginIndex < 0)
            beginIndex = endIndex;
        for (int i = beginIndex; i <= endIndex; ++i) {
            SpannedCellInfo aSpannedCell = spannedCellList.get(i);
            ICell cell = aSpannedCell.cell;
            CellFormat cellFormat = aSpannedCell.cellFormat;

            int currentX = aSpannedCell.x;
            // The clip is computed the first time an entry is drawn, because it needs the film's
            // view guide and cached formats.
            if (aSpannedCell.clipX == -1 || aSpannedCell.clipWidth == -1) {
                completeSpanCellInfo(film, aSpannedCell, row, metaData, baseX,
                        currentX, firstVisibleCol, lastVisibleCol);
            }

            // Vertical grid segments under the text are painted over in sheet background colour on
            // the base canvas; borders are on the upper layer, so they survive.
            if (aSpannedCell.vGridErasionCoords != null) {
                int[] coords = aSpannedCell.vGridErasionCoords;
                for (int k = coords.length - 1; k >= 0; --k) {
                    int x = coords[k];
                    canvas.drawLine(x, contentTop, x, contentBottom, sheetBgPaint);
                }
            }

            paint.set(defaultTextPaint);
            int clipX = aSpannedCell.clipX;
            // Text is drawn on the upper layer, clipped to the widened span, so it lies above
            // neighbouring fills. Borders already recorded for plain cells in this row can be
            // covered, and the collected ones are redrawn afterwards.
            upperLayerCanvas.save(Canvas.CLIP_SAVE_FLAG);
            upperLayerCanvas.clipRect(clipX, contentTop, clipX + aSpannedCell.clipWidth,
                    contentBottom);

            // do not use checkIntentionalClip flag here
            int attributes = cellFormat.getHAlign();
            // Alignments matching mask 0x15000000 are laid out in the origin cell's own width from
            // its own x, relying on the clip to show the overflow. Other alignments are laid out
            // across the whole clip rectangle from clipX.
            int contentWidth = (attributes & 0x15000000) != 0
                    ? aSpannedCell.cellWidth
                    : aSpannedCell.clipWidth;
            drawCellText(upperLayerCanvas, paint, cell, cellFormat,
                    (attributes & 0x15000000) != 0 ? currentX : clipX, y, contentWidth,
                    rowHeight, false);
            upperLayerCanvas.restore();
        }
    }

    /**
     * Draws the borders of the collected columns on the upper layer after spanned text, preferring
     * the film's border-opened format so that edges inside a span stay open.
     */
    private void redrawBorders(SheetFilm film, CVRow row, Paint paint,
            IntList borderRedrawCollector, int baseX, int y, int height) {
        int lastVisibleCol = film.firstCol + visibleCols;
        int firstVisibleCol = film.firstCol;
        CVColInfoMgr metaData = sheet.getColInfoMgr();
        SheetViewGuide viewGuide = film.viewGuide;
        // quick exclution
        int beginIndex = -1;
        int endIndex = borderRedrawCollector.size() - 1;
        // begin index
        for (int i = 0; i <= endIndex; ++i) {
            int aRedrawCol = borderRedrawCollector.get(i);
            // The first collected column at or after firstVisibleCol begins the range; if none
            // exists there is nothing visible to redraw.
            if (aRedrawCol >= firstVisibleCol) {
                beginIndex = i;
                break;
            }
        }
        if (beginIndex < 0)
            return;
        // end index
        int lastIndex = endIndex;
        endIndex = beginIndex;
        // The range ends at the last collected column at or before lastVisibleCol, and it is never
        // earlier than the begin index.
        for (int i = lastIndex; i >= beginIndex; --i) {
            int aRedrawCol = borderRedrawCollector.get(i);
            if (aRedrawCol <= lastVisibleCol) {
                endIndex = i;
                break;
            }
        }

        Palette pal = this.palette;
        Canvas upperLayerCanvas = this.upperLayerCanvas;
        // firstVisibleCol is reused as a cursor, so each entry only adds the widths between it and
        // the previous one. With baseX 0, first column 3, collected columns 4 and 6 and widths of
        // 10, the borders are drawn at 10–20 and 30–40.
        for (int i = beginIndex; i <= endIndex; ++i) {
            int aRedrawCol = borderRedrawCollector.get(i);
            ICell cell = row.get(aRedrawCol);
            for (int k = firstVisibleCol; k < aRedrawCol; ++k) {
                baseX += viewGuide.getColWidth(k, false);
            }
            int cellWidth = viewGuide.getColWidth(aRedrawCol, false);

            CellFormat cellFormat = film.getModifiedBorderFormat(cell);
            if (cellFormat == null) {
                cellFormat = CalcUtils.getProperCellFormat(cell, sheet, row, metaData, aRedrawCol);
            }
            // isBorderSetted decides whether the format has any border to draw; cells with none
            // are skipped, though their width still advances baseX.
            if (cellFormat.isBorderSetted()) {
                PaintUtils.drawBorders(upperLayerCanvas, paint, pal, cellFormat, baseX, y, baseX
                        + cellWidth, y + height);
            }

            baseX += cellWidth;
            firstVisibleCol = aRedrawCol + 1;
        }
    }

    protected void drawGrids(Canvas canvas, SheetFilm film) {
        // Starting at -offset-1 and adding each row height or column width places every grid line
        // on the last pixel of its row or column.
        int x = -film.firstOffsetX - 1;
        int y = -film.firstOffsetY - 1;
        int width = this.width;
        int height = this.height;
        RowViewInfos rowInfoMgr = film.rowInfos;
        ColViewInfos colInfoMgr = film.colInfos;
        Paint paint = film.gridPaint;

        // draw horizontal grid lines
        int rowCount = rowInfoMgr.getCount();
        for (int i = 0; i < rowCount; ++i) {
            RowViewInfo rowInfo = rowInfoMgr.getInfo(i);
            y += rowInfo.height;
            canvas.drawLine(0, y, width, y, paint);
        }

        // draw vertical grid lines
        int colCount = colInfoMgr.getCount();
        for (int i = 0; i < colCount; ++i) {
            ColViewInfo colInfo = colInfoMgr.getInfo(i);
            x += colInfo.width;
            canvas.drawLine(x, 0, x, height, paint);
        }

        // draw outer line
        if (x < width) {
            ++x;
            canvas.drawRect(x, 0, width, y + 1, outerPaint);
        }

        if (y < height) {
            canvas.drawRect(0, y + 1, width, height, outerPaint);
        }
    }

    public void paint(Canvas canvas, SheetFilm film) {
        book = film.book;
        sheet = film.sheet;
        palette = film.palette;
        // Values that every helper reads are refreshed first, before anything is drawn.
        zoomFactor = film.viewGuide.getZoomFactor();
        outerPaint.setColor(film.outerColor);
        sheetBgPaint.setColor(film.sheetBg);

        // Recording is sized to the view. Everything the helpers draw to upperLayerCanvas stays in
        // this Picture until endRecording below.
        upperLayerCanvas = layerRecorder.beginRecording(width, height);
        visibleCols = film.colInfos.getCount();
        defaultMargin = film.viewGuide.getDefaultMargin();

        if (film.drawsGrids) {
            drawGrids(canvas, film);
        }

        int x = -film.firstOffsetX - 1;
        int y = -film.firstOffsetY - 1;

        // Initialize variables.
        RowViewInfos rowInfoMgr = film.rowInfos;
        ColViewInfos colInfoMgr = film.colInfos;

        // Get count of rows and columns to paint.
        int rowCount = rowInfoMgr.getCount();
        // Rows are painted only when there are rows and columns to show. Merged ranges are painted
        // afterwards, so their fills cover the cells that paintRow skipped.
        if (rowCount > 0 && visibleCols > 0) {
            // Paint rows.
            for (int i = 0; i < rowCount; ++i) {
                RowViewInfo rowInfo = rowInfoMgr.getInfo(i);
                paintRow(canvas, film, x, y, rowInfo, colInfoMgr);
                y += rowInfo.height;
            }

            // Paint merged cells.
            paintMergedCells(canvas, film);
        }
        // Replaying the recording last puts borders and spanned text over the fills and text drawn
        // directly.
        layerRecorder.endRecording();
        layerRecorder.draw(canvas);
    }

    /**
     * Paint merged cells.
     * 
     * @param canvas
     * @param film
     */
    protected void paintMergedCells(Canvas canvas, SheetFilm film) {
        // Get sheet and merged cells from sheet.
        CVSheet sheet = film.sheet;
        CVMergedCells mergedCells = sheet.getMergedCells();

        // Get merged cell range count.
        int total = mergedCells.getMergeCount();
        if (total >= 1) {

            // Initialize variables.
            SheetViewGuide viewGuide = film.viewGuide;
            Palette palette = film.palette;
            int firstRow = film.firstRow;
            int firstCol = film.firstCol;
            int firstOffsetX = film.firstOffsetX;
            int firstOffsetY = film.firstOffsetY;
            int sheetBg = film.sheetBg;
            Paint dtxtPaint = defaultTextPaint;
            Paint cellPaint = this.cellPaint;
            Paint textPaint = this.textPaint;
            int lastRow = firstRow + film.rowInfos.getCount();
            int lastCol = firstCol + film.colInfos.getCount();
            int maxRow = film.maxRow;
            int maxCol = film.maxCol;

            // Draw each merged cell.
            for (int i = 0; i < total; ++i) {

                // Initial range.
                CVRange range = mergedCells.getMerge(i);

                // Initial range's row and col and check range is in.
                int row1 = range.getRow1();
                int col1 = range.getCol1();
                // A range is kept only when it intersects the visible rows and columns; lastRow
                // and lastCol are first index plus count, and both bounds are inclusive.
                if (row1 <= lastRow && col1 <= lastCol) {

                    // Initial range's row and col and check range is in.
                    int row2 = range.getRow2();
                    int col2 = range.getCol2();
                    if (row2 >= firstRow && col2 >= firstCol) {

                        // Calculate begin coordinates.
                        int bx = viewGuide.getXOnView(col1, firstCol, firstOffsetX) - 1;
                        int by = viewGuide.getYOnView(row1, firstRow, firstOffsetY) - 1;

                        // Calculate end coordinates.
                        int ex = viewGuide.getXOnView(col2 + 1, firstCol, firstOffsetX) - 1;
                        int ey = viewGuide.getYOnView(row2 + 1, firstRow, firstOffsetY) - 1;

                        // bxx and byy cut the range's end off at the view size; ex and ey remain
                        // the full, unclipped end.
                        int bxx = Math.min(ex, width);
                        int byy = Math.min(ey, height);

                        // Check coordinates.
                        if (bx <= bxx && by <= byy) {

                            // Get cell and format.
                            ICell cell = sheet.getCell(row1, col1);
                            // A format cached on the film is reused as is. Otherwise the borders
                            // are combined across the range, only when the range lies inside
                            // maxRow and maxCol, and the result is cached for the origin cell.
                            CellFormat cellFormat = film.getModifiedBorderFormat(cell);

                            // if format is null.
                            if (cellFormat == null) {
                                // get format.
                                cellFormat = sheet.getCellFormat(cell);

                                // If range is within bounds, combine the borders over the range.
                                if (row2 <= maxRow && col2 <= maxCol) {
                                    cellFormat = CalcUtils.getCombinedBorderFormat(sheet, cellFormat, row1, col1,
                                            row2, col2);
                                }

                                // Save temporary format.
                                film.putModifiedBorderFormat(cell, cellFormat);
                            }

                            int patternType = cellFormat.getPatternType();
                            // if cell type is pattern type then draw background for range. 
                            if (patternType != 0) {
                                // Pattern fills cover the visible part of the range. Otherwise the
                                // sheet background is drawn starting one pixel inside, painting
                                // over the grid lines inside the range.
                                PaintUtils.fillPattern(canvas, cellPaint, cellFormat, palette, bx, by, bxx - bx, byy - by);
                            }
                            else {
                                // draw background.
                                cellPaint.setColor(sheetBg);
                                cellPaint.setStyle(Paint.Style.FILL);
                                canvas.drawRect(bx + 1, by + 1, bxx, byy, cellPaint);
                            }

                            // Text is clipped to the visible part but laid out over the whole
                            // range size (ex - bx, ey - by), so alignment stays relative to the
                            // full range when it is scrolled partly out of view.
                            if (CalcUtils.isVacantCell(cell) == false) {
                                canvas.save(Canvas.CLIP_SAVE_FLAG);
                                canvas.clipRect(bx, by, bxx, byy);
                                textPaint.set(dtxtPaint);
                                drawCellText(canvas, textPaint, cell, cellFormat, bx, by, ex - bx, ey - by, false);
                                canvas.restore();
                            }

                            // Full borders are drawn when the whole range fits inside the view;
                            // otherwise they are clipped to the visible rectangle.
                            if (cellFormat.isBorderSetted()) {
                                if ((bxx >= ex) && (byy >= ey)) {
                                    PaintUtils.drawBorders(upperLayerCanvas, cellPaint, palette, cellFormat, bx, by, ex, ey);
                                } else {
                                    PaintUtils.drawClippedBorders(upperLayerCanvas, cellPaint, palette, cellFormat, bx, by, ex, ey, bx, by, bxx, byy);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    protected void paintRow(Canvas canvas, SheetFilm film, int baseX, int y, RowViewInfo rowInfo,
            ColViewInfos colInfoMgr) {
        int rowHeight = rowInfo.height;
        // Rows with no height are not drawn at all.
        if (rowHeight <= 0) {
            return;
        }

        CVSheet sheet = film.sheet;
        Palette palette = film.palette;
        Paint cellPaint = this.cellPaint;

        // setup for drawing
        CVRow row = sheet.get(rowInfo.index);
        SheetViewGuide viewGuide = film.viewGuide;
        if (row == null) {
            row = emptyRow;
        }
        CVColInfoMgr metaData = sheet.getColInfoMgr(); 
        Canvas upperLayerCanvas = this.upperLayerCanvas;
        Paint defaultTextPaint = this.defaultTextPaint;
        Paint textPaint = this.textPaint;

        // Get visible coordinates.
        int firstVisibleCol = film.firstCol;
        int lastVisibleColInfoIdx = visibleCols - 1; 
        // The last visible column is the index of the last column info, so hidden columns inside
        // the window do not change it.
        int lastVisibleCol = colInfoMgr.getInfo(lastVisibleColInfoIdx).index;

        // check spanned cells
        int beginSpannedCol;
        int endSpannedCol;
        int x = baseX;
        ICell cell = row.get(firstVisibleCol);
        int col;

        // When the first visible cell is vacant, the scan moves left to the nearest non-vacant
        // cell, down to the row's first column. If that cell can spill rightward, the loop starts
        // there with x moved left by the widths between. For first column 5, a cell at 3 and
        // widths of 40 and 30, x becomes baseX - 70.
        boolean vacancy = CalcUtils.isVacantCell(cell);
        if (vacancy) {
            // search the nearest left non-vacant cell and merger of
            // its width and first visible cell's width
            int firstRowCol = row.getFirstCol();

            // find the first candidate
            col = firstVisibleCol;
            // The do-while looks at the column before firstVisibleCol before testing any
            // condition.
            do {
                cell = row.get(--col);
            } while (CalcUtils.isVacantCell(cell) && (col > firstRowCol));

            // check it's left first visible col
            CellFormat cellFormat = CalcUtils.getProperCellFormat(cell, sheet, row, metaData, col);
            boolean spanXClsp = CalcUtils.isRightSpannable(cell, cellFormat);
            if (spanXClsp) {
                beginSpannedCol = col;
                // start drawing left of the first visible col by the spanned widths
                int spannedWidth = 0;
                for (int k = firstVisibleCol - 1; k >= col; --k) {
                    spannedWidth += viewGuide.getColWidth(k, false);
                }
                x = baseX - spannedWidth;
            } else {
                beginSpannedCol = firstVisibleCol;
            }
        } else {
            beginSpannedCol = firstVisibleCol;
        }

        cell = row.get(lastVisibleCol);
        vacancy = CalcUtils.isVacantCell(cell);
        // The same search runs rightward from the last visible column, up to the row's last
        // column. If the cell found can spill leftward, the loop runs one column past it.
        if (vacancy) {
            // search the nearest right non-vacant cell
            // and decide its're the spanned cell or not
            int lastRowCol = row.getLastCol();

            // find the first candidate
            col = lastVisibleCol - 1;
            do {
                cell = row.get(++col);
            } while (CalcUtils.isVacantCell(cell) && ((col) < lastRowCol));

            // check it's right first visible col
            CellFormat cellFormat = CalcUtils.getProperCellFormat(cell, sheet, row, metaData, col);
            boolean spanXClsp = CalcUtils.isLeftSpannable(cell, cellFormat);
            endSpannedCol = spanXClsp ? (col + 1) : lastVisibleCol;
        } else {
            endSpannedCol = lastVisibleCol;
        }

        // draw texts and patterns and save borders
        int colWidth;
        boolean vacant;
        IntList collector = this.borderRedrawCols;
        AbstractList<SpannedCellInfo> spannedCellList = this.spannedCells;
        spannedCellList.clear();
        collector.clear();

        // x grows by colWidth, which may already include columns joined into a span, so those
        // columns are skipped in x as well as in col.
        for (col = beginSpannedCol; col <= endSpannedCol; ++col, x += colWidth) {
            colWidth = viewGuide.getColWidth(col, false);
            // Zero-width (hidden) columns are skipped; x is not changed because colWidth is 0.
            if (colWidth == 0)
                continue;

            cell = row.get(col);
            // visible check
            boolean isVisible = (col <= lastVisibleCol) && (col >= firstVisibleCol);
            vacant = CalcUtils.isVacantCell(cell);
            // pattern background and get format
            CellFormat cellFormat;
            // Visible cells get their pattern fill, except merged cells, which paintMergedCells
            // handles. Off-screen cells are looked at only when non-vacant, to find text that
            // spills into view.
            if (isVisible) {
                cellFormat = CalcUtils.getProperCellFormat(cell, sheet, row, metaData, col);
                if (cellFormat.isMerged()) {
                    // merged cells are drawn separately
                    continue;
                }
                PaintUtils.fillPattern(canvas, cellPaint, cellFormat, palette, x, y, colWidth, rowHeight);
            } else {
                if (vacant) {
                    continue;
                }
                cellFormat = CalcUtils.getProperCellFormat(cell, sheet, row, metaData, col);
            }
            // text and clip check
            float txtSpan;
            // Non-vacant cells draw their text clipped to their own cell with the overflow check
            // on, so a negative result marks the cell as a span.
            if (vacant) {
                txtSpan = 0;
            } else {
                textPaint.set(defaultTextPaint);
                canvas.save(Canvas.CLIP_SAVE_FLAG);
                canvas.clipRect(x, y, x + colWidth, y + rowHeight);
                txtSpan = drawCellText(canvas, textPaint, cell, cellFormat, x, y, colWidth, rowHeight, true);
                canvas.restore();
            }
            // add spanned cell info
            if (txtSpan < 0) {
                SpannedCellInfo aSpannedCell = new SpannedCellInfo();
                aSpannedCell.cell = cell;
                aSpannedCell.cellFormat = cellFormat;
                int spannedBegin = col;
                aSpannedCell.colBegin = spannedBegin;
                aSpannedCell.x = x;
                aSpannedCell.contentWidth = -txtSpan;

                // The span's first column is queued so its borders are redrawn over the spanned
                // text.
                collector.add(spannedBegin);

                // extend over the following vacant cells with the same alignment
                if (cellFormat.getHAlign() == 0x10000000) {
                    int px = x + colWidth;
                    CellFormat patternFormat;
                    while (true) {
                        ++col;
                        ICell patternCell = row.get(col);
                        patternFormat = CalcUtils.getProperCellFormat(patternCell,
                                sheet, row, metaData, col);
                        boolean acrossBrush = (patternFormat.getHAlign() == 0x10000000) 
                                && CalcUtils.isVacantCell(patternCell);
                        if (acrossBrush) {
                            // patterns still needed
                            int patternWidth = viewGuide.getColWidth(col, false);
                            PaintUtils.fillPattern(canvas, cellPaint, patternFormat, palette,
                                    px, y, patternWidth, rowHeight);

                            collector.add(col);
                            colWidth += patternWidth;
                            px += patternWidth;
                        } else {
                            break;
                        }
                    }
                    --col;
                }

                aSpannedCell.colEnd = col;
                aSpannedCell.cellWidth = colWidth;

                spannedCellList.add(aSpannedCell);
            } else if (isVisible) {
                // border cache
                if (vacant && cell.isEmptyCell() == false) {
                    collector.add(col);
                } else {
                    if (cellFormat.isBorderSetted()) {
                        PaintUtils.drawBorders(upperLayerCanvas, cellPaint, palette, cellFormat, x, y, x + colWidth, y + rowHeight);
                    }
                }
            }
        }

        // Spanned text is drawn only for real rows, after every cell fill in the row, so it lies
        // on top of neighbouring fills.
        if (row != emptyRow && spannedCellList.isEmpty() == false) {
            drawSpannedTexts(canvas, textPaint, film, row, baseX, y, rowHeight, spannedCellList);
        }

        // border redrawing
        if (collector.isEmpty() == false) {
            redrawBorders(film, row, cellPaint, collector, baseX, y, rowHeight);
        }
    }

    /**
     * Takes effect at the next paint(), which sizes its recording from these values.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Describes one cell whose text overflows, built by paintRow; the clip fields are completed
     * when drawSpannedTexts reaches it.
     */
    private static class SpannedCellInfo {
        ICell   cell;
        CellFormat cellFormat;
        int         colBegin, colEnd;
        /**
         * Magnitude of the negative value drawCellText returned, used as the width the text needs.
         */
        float       contentWidth;
        /**
         * x is the origin cell's left edge; cellWidth covers the origin cell plus any columns
         * paintRow joined into the span.
         */
        int         x, cellWidth;

        // runtime data
        int         clipX, clipWidth;
        int[]        vGridErasionCoords;

        SpannedCellInfo() {
            this.clipX = this.clipWidth = -1;
        }
    }
}
