/*
 * Works out a sheet's paper size and printable area in pixels from its print settings. The
 * constructor picks the paper from CVPrintInfo.ALL_PAPERS by its size index, then calls paperInit.
 * paperInit swaps width and height for landscape, subtracts the margins and converts the results
 * to pixels.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.CVUnitConverter;

public class PageBreakDynamicPaper
{

    public PageBreakDynamicPaper(CVSheet sheet)
    {

        this.sheet = sheet;
        // info must be set before paperInit runs, because paperInit reads the orientation and
        // margins from it.
        this.info = sheet.getPrintInfo();
        short paperSize = info.getPaperSize();
        // The paper size is used as an array index, so it must fall within ALL_PAPERS.
        CVPrintInfo.CVPaper paper = CVPrintInfo.ALL_PAPERS[paperSize];
        paperInit(paper);

    }

    public void paperInit(CVPrintInfo.CVPaper paper)
    {

        this.paper = paper;

        // In landscape the paper's height becomes the width and its width becomes the height.
        paperWidthInPoint = info.isLandscape() ? paper.getHeightInPoint() : paper.getWidthInPoint();
        paperHeightInPoint = info.isLandscape() ? paper.getWidthInPoint() : paper.getHeightInPoint();

        // The width-direction conversions pass false and the height-direction conversions pass
        // true to pixelFromPoint.
        paperWidthInPixel = CVUnitConverter.pixelFromPoint(paperWidthInPoint, false);
        paperHeightInPixel = CVUnitConverter.pixelFromPoint(paperHeightInPoint, true);

        // The margins are subtracted from point values before conversion. For example, a 600-point
        // width with 50-point left and right margins converts 500 points.
        printableWidth = CVUnitConverter.pixelFromPoint(paperWidthInPoint - info.getLeftMargin()
            - info.getRightMargin(), false);
        printableX = CVUnitConverter.pixelFromPoint(info.getLeftMargin(), false);

        printableHeight = CVUnitConverter.pixelFromPoint(paperHeightInPoint - info.getTopMargin()
            - info.getBottomMargin(), true);
        printableY = CVUnitConverter.pixelFromPoint(info.getTopMargin(), true);

    }

    private CVSheet sheet;
    private CVPrintInfo info;
    private CVPrintInfo.CVPaper paper;

    private int paperWidthInPoint;
    private int paperHeightInPoint;
    private int paperWidthInPixel;
    private int paperHeightInPixel;
    private int printableWidth;
    private int printableX;
    private int printableHeight;
    private int printableY;

}
