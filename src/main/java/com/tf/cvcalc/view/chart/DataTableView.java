/*
 * Paints a chart data table from a DataTable controller. The header row and the data cells are
 * drawn first through one shared text object and paint info. Then outline, vertical and horizontal
 * borders are drawn, each only when the controller asks for it, with the frame's line format or
 * null when there is no frame. Every cell is positioned by moving the controller's own temporary
 * text rectangle, so its x and y are left at the last cell drawn.
 */
package com.tf.cvcalc.view.chart;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.DataTable;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;
import com.tf.cvcalc.view.chart.ctrl.text.AttributedChartText;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextPaintInfo;

public class DataTableView extends CompositeView {
    
    public DataTableView(AbstractNode controller) {
        super(controller);
    }
    
    /**
     * Draws one rule between each pair of data rows, from x to the content's right edge. Rows take
     * height plus 0.4. For example, content y 100 and height 20 give y = 120 and 140 for three
     * rows, and y = 161 for a fourth row. A null array draws nothing.
     */
    private void drawBorderHorizontal(ChartGraphics<?> g, int x, String[][] s, LineFormatRec format,
            LineFormat autoLF, Rectangle rectOfContent, Rectangle rectOfTemp) {
        int rows = s == null ? 0 : s.length;

        int y;

        for (int i = 1; i < rows; i++) {
            y = (int) (rectOfContent.y + (rectOfTemp.height + 0.4) * i);
            
            g.drawLine(x, y, rectOfContent.x + rectOfContent.width, y, format, autoLF);
        }
    }

    /**
     * Draws six segments: the top edge starting after the legend width, a rule at the legend's
     * top, the bottom edge, a line from the legend's top-left down to the bounds' bottom-left, a
     * vertical rule after the legend width, and the right edge at the content's right side.
     */
    private void drawBorderOutline(ChartGraphics<?> g, Rectangle bounds, LineFormatRec format,
            LineFormat autoLF, Rectangle rectOfLegend, Rectangle rectOfContent) {
        g.drawLine(bounds.x + rectOfLegend.width, bounds.y, rectOfContent.x + rectOfContent.width, bounds.y, format, autoLF);

        g.drawLine(bounds.x, rectOfLegend.y, rectOfContent.x + rectOfContent.width, rectOfLegend.y, format, autoLF);

        g.drawLine(bounds.x, bounds.y + bounds.height, rectOfContent.x + rectOfContent.width, bounds.y
                + bounds.height, format, autoLF);

        g.drawLine(rectOfLegend.x, rectOfLegend.y, bounds.x, bounds.y + bounds.height, format, autoLF);

        g.drawLine(bounds.x + rectOfLegend.width, bounds.y, bounds.x + rectOfLegend.width, bounds.y + bounds.height, format, autoLF);

        g.drawLine(rectOfContent.x + rectOfContent.width, bounds.y, rectOfContent.x + rectOfContent.width, bounds.y + bounds.height
                ,format, autoLF);
    }

    /**
     * Splits the category width evenly into categoryCount columns and draws the inner dividers
     * down to the content bottom. For example, width 300 with 4 categories gives lines at x+75,
     * x+150 and x+225. A count below 2 draws none.
     */
    private void drawBorderVertical(ChartGraphics<?> g, int categoryCount, LineFormatRec format,
            LineFormat autoLF, Rectangle rectOfCategory, Rectangle rectOfContent) {
        float increasing = (float) rectOfCategory.width / categoryCount;
        for (int i = 1; i < categoryCount; i++) {
            float newX = rectOfCategory.x + i * increasing;

            g.drawLine(newX, rectOfCategory.y, newX, rectOfContent.y + rectOfContent.height, format, autoLF);
        }
    }

    private void drawCategoryHeader(ChartGraphics<?> g, DataTable controller, String[] strHeader,
            Rectangle rectOfTemp, Rectangle rectOfCategory, AttributedChartText text, ChartTextPaintInfo info) {

        // header에도 렌더러가 이용되므로 강제로 수직 위치를 설정함
        controller.getRectOfTempText().y = controller.getRectOfCategory().y;
        for (int i = 0; strHeader != null && i < strHeader.length; i++) {
            // Header cell i starts at the category x plus i cell widths. Headers are never
            // wrapped.
            rectOfTemp.x = rectOfCategory.x + rectOfTemp.width * i;
            this.drawText(g, strHeader[i], rectOfTemp, false, text, info);
        }
    }

    /**
     * Cell [i][j] sits at content x plus j widths and content y plus i heights. For example,
     * content (50,100) with 40x20 cells puts [1][2] at (130,120). isContentWrap must have at least
     * the shape of strData.
     */
    private void drawContents(ChartGraphics<?> g, DataTable controller, String[][] strData, boolean[][] isContentWrap,
    Rectangle rectOfTemp, Rectangle rectOfContent, AttributedChartText text, ChartTextPaintInfo info) {
        for (int i = 0; strData != null && i < strData.length; i++) {
            rectOfTemp.y = rectOfContent.y + rectOfTemp.height * i;

            for (int j = 0; strData[i] != null && j < strData[i].length; j++) {
                rectOfTemp.x = rectOfContent.x + rectOfTemp.width * j;
                this.drawText(g, strData[i][j], rectOfTemp, isContentWrap[i][j], text, info);
                
            }
        }
    }

    /**
     * Reuses the shared text object for each cell: wrap and vertical alignment (1 when wrapped, 2
     * otherwise) are reset before the text, so no setting carries over from the previous cell.
     */
    private void drawText(ChartGraphics<?> g, String text,
            Rectangle layout, boolean isWrapped, AttributedChartText attrText, ChartTextPaintInfo info) {

        attrText.setWrap(isWrapped);
        if(isWrapped) {
            attrText.setVAlign((byte) 1);
        } else {
            attrText.setVAlign((byte) 2);
        }
        attrText.setText(text);
        
		// The paint info is regenerated for each cell from the text, its layout and the table's
		// auto-color flag before it is drawn.
		info.generateTextPaintInfo(attrText, layout, ((DataTable)controller).isAutoColor());
		g.drawText(info, layout);
    }
    
    @Override
    public void paintContent(ChartGraphics<?> g){
        DataTable controller = (DataTable)this.controller;
        FrameDoc frame = controller.getFrameDoc();
        LineFormatRec format = null;
        if(frame!=null){
            format = frame.getFrameLineFormat();
        }
        
        String[][] strData = controller.getStrData();
        String[] strHeader = controller.getStrHeaderData();
        boolean[][] isContentWrap = controller.getIsContentWrap();

        Rectangle rectOfTemp = controller.getRectOfTempText();
        Rectangle rectOfContent = controller.getRectOfContent();
        Rectangle rectOfCategory = controller.getRectOfCategory();
        Rectangle rectOfLegend = controller.getRectOfLegend();
        
        AttributedChartText text = controller.getAttributedChartText();
        ChartTextPaintInfo info = controller.getChartTextPaintInfo();

        // Header and cells are drawn before any borders, so borders are drawn on top of the text.
        drawCategoryHeader(g, controller, strHeader, rectOfTemp, rectOfCategory, text, info);
        drawContents(g, controller, strData, isContentWrap, rectOfTemp, rectOfContent, text, info);

        if (controller.isDrawOutline()) {
            drawBorderOutline(g, controller.getBounds(), format, LineFormat.getSharedAutoFormat(), rectOfLegend, rectOfContent);
        }
        if (controller.isDrawVerticalBorder()) {
            drawBorderVertical(g, controller.getGroupCategoryCount(), format, LineFormat.getSharedAutoFormat(), rectOfCategory, rectOfContent);
        }
        if (controller.isDrawHorizontalBorder()) {
            drawBorderHorizontal(g, controller.getX(), strData, format, LineFormat.getSharedAutoFormat(), rectOfContent, rectOfTemp);
        }
    }
}
