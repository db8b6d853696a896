/*
 * Computes the margins, paddings and text sizes that chart layout helpers share. Each padding is
 * scaled through the ChartLayouter passed in at construction. The margin methods check whether
 * axis titles, the chart title and a legend at a given docked position exist, then pick a padding
 * from those checks. Every padding goes through getPadding, so zoom, the optional scale factor and
 * preview halving apply the same way everywhere. The other helpers keep free-positioned text
 * frames inside the chart, measure text that mixes fonts, shrink text bounds to fit an area, and
 * test the chart's groups for pie, radar, surface, stock-style and 3D kinds.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.Chart;
import com.tf.cvcalc.view.chart.ctrl.Groups;
import com.tf.cvcalc.view.chart.ctrl.Legend;
import com.tf.cvcalc.view.chart.ctrl.TextFrame;

public abstract class AbstractSubPartyLayout {
    
    /**
     * Supplies the zoom ratio, scale factor and preview flag for every padding computed here; it
     * is set once in the constructor and never reassigned.
     */
    private ChartLayouter parentLayoutMgr;
    
    public AbstractSubPartyLayout(ChartLayouter parentMgr) {
        parentLayoutMgr = parentMgr;
    }
    
    /**
     * Zero when no axis title has placement 1; otherwise the legend docked at position 0 selects
     * the smaller padding of 11 units instead of 15.
     */
    protected int calcAxisTitleBottomMargin(Chart chartCtrl) {
        return isExistAxisTitle(chartCtrl, (byte) 1) 
            ? isExistLegend(chartCtrl, (byte) 0) ? getPadding(11) : getPadding(15)
            : 0;
    }

    protected int calcAxisTitleLeftMargin(Chart chartCtrl) {
        return isExistAxisTitle(chartCtrl, (byte) 0) 
            ? isExistLegend(chartCtrl, (byte) 4) ? getPadding(13) : getPadding(15)
            : 0;
    }

    protected int calcAxisTitleRightMargin(Chart chartCtrl) {
        // The non-short-circuit | evaluates both legend checks; a legend docked at either position
        // 3 or 1 selects the tighter 13-unit padding.
        return isExistAxisTitle(chartCtrl, (byte) 2)
            ? isExistLegend(chartCtrl, (byte) 3) 
                | isExistLegend(chartCtrl, (byte) 1) ? getPadding(13) : getPadding(15)
            : 0;
    }

    protected int calcAxisTitleTopMargin(Chart chartCtrl) {
        // With no legend at positions 2 or 1, a chart title raises the padding to 20 units, scaled
        // by the layouter's scale factor, instead of the plain 15.
        return isExistAxisTitle(chartCtrl, (byte) 3) 
            ? isExistLegend(chartCtrl, (byte) 2) 
                | isExistLegend(chartCtrl, (byte) 1) ? getPadding(12) 
                : isExistChartTitle(chartCtrl) ? getPadding(20, true) : getPadding(15)
            : 0;
    }
    
    protected int calcChartTitleTopMargin(Chart chartCtrl) {
        return isExistChartTitle(chartCtrl) ? getPadding(12, true) : 0;
    }

    protected void calcCustomTextPosition(TextFrame textCtrl, Chart chartCtrl) {
        TextDoc textFrame = (TextDoc) textCtrl.getModel();
        // Chart size comes from the root view's chart controller, so the chartCtrl argument is not
        // read here.
        Chart ctrl = textCtrl.getRootView().getChartController();
        final int chartW = ctrl.getWidth();
        final int chartH = ctrl.getHeight();
        final int textW = textCtrl.getWidth();
        final int textH = textCtrl.getHeight();
        
        // stored position is in 1/4000 units of the chart size
        int textX = (int) (textFrame.getTextOption().getX() * chartW / 4000.0f);
        int textY = (int) (textFrame.getTextOption().getY() * chartH / 4000.0f);

        int parentX = 0;
        int parentY = 0;
        
        // For any usage other than 6, the location is relative to the parent. The parent offset is
        // subtracted here and added back in each check below, so the checks work in chart
        // coordinates.
        if (textCtrl.getUsage() != 6) {
            parentX += textCtrl.getParent().getXOffset();
            parentY += textCtrl.getParent().getYOffset();
            
            textX -= parentX;
            textY -= parentY;
        }

        final int EM = getPadding(5);

        // Right overflow pulls the frame left until its right edge sits at chartW - EM. Example:
        // chartW 400, EM 5, absolute x 380, width 40 gives an overshoot of 420 - 395 = 25, so the
        // new absolute x is 355.
        textX = (textX + parentX + textW >= chartW - EM)
            ? textX -= Math.abs((textX + parentX + textW) - (chartW - EM)) : textX;
            
        // The bottom check fires at chartH, but the shift targets chartH - EM, so an overflowing
        // frame ends with its bottom edge EM above the chart's bottom.
        textY = (textY + parentY + textH >= chartH)
            ? textY -= Math.abs((textY + parentY + textH) - (chartH - EM)) : textY;
        
        // These run after the right and bottom shifts, so a frame larger than the chart ends up
        // pinned at EM from the left or top edge. Example: an absolute x of -10 becomes EM.
        textX = (textX + parentX <= 0) 
            ? textX += (Math.abs(textX + parentX) + EM) : textX;
            
        textY = (textY + parentY <= 0) 
            ? textY += (Math.abs(textY + parentY) + EM) : textY;
            
        textCtrl.setLocation(textX, textY);
    }

    protected int calcLegendBottomMargin(Chart chartCtrl) {
        // Legend margins on the bottom, left and right are a fixed 9 units, whether or not a
        // legend exists.
        return getPadding(9);
    }

    protected int calcLegendLeftMargin(Chart chartCtrl) {
        return getPadding(9);
    }

    protected int calcLegendRightMargin(Chart chartCtrl) {
        return getPadding(9);
    }

    protected int calcLegendTopMargin(Chart chartCtrl) {
        // Zero without a legend. A legend docked at position 2 or 1 gets 11 units when a chart
        // title exists and 9 without one. Any other docked position gets zero.
        return chartCtrl.getLegend() == null ? 0 :
        (isExistLegend(chartCtrl, (byte) 2) 
            | isExistLegend(chartCtrl, (byte) 1))
                ? isExistChartTitle(chartCtrl) ? getPadding(11) : getPadding(9)
                : 0 ;
    }
    
    protected byte getAdjustedTitlePlacement(AxisGroup groupCtrl, byte type) {
        // A surface chart whose axis at this placement has type 1 always maps to placement 0. For
        // the secondary group, the placement is swapped within the pairs 0↔2 and 1↔3, but only
        // when the primary group already has an axis at that placement.
        if(groupCtrl.isSurfaceChart() 
                && groupCtrl.getGroupOfAxis().getAxisByPlacement(type).getAxisType() == 1) { 
            type = 0;
        } else {
            //axis group 2개 일때 secondary group 인 경우.
            if(groupCtrl.getAxisIndex() == 1 
                    && ((Groups) groupCtrl.getParent()).getGroupViewAt(0)
                            .getGroupOfAxis().getAxisByPlacement(type) != null) {
                switch(type) {
                    case 0:
                        type = 2;
                        break;
                    case 1:
                        type = 3;
                        break;
                    case 2:
                        type = 0;
                        break;
                    case 3:
                        type = 1;
                        break;
                }
            }
        } 
        return type;
    }
    
    /**
     * Scans the axis groups in child order and returns the first title for an axis at this
     * placement, so the first group wins when both have one; returns null when none is found.
     */
    protected TextFrame getAxisTitle(Chart chartCtrl, byte placement) {
        Groups groupsCtrl = chartCtrl.getContext().getGroups();
        int cnt = groupsCtrl.getChildCount();
        for (int i = 0; i < cnt; i++) {
            AxisGroup gc = (AxisGroup) groupsCtrl.getChild(i);
            Axis ac = gc.getGroupOfAxis().getAxisByPlacement(placement);
            if (ac != null && gc.getAxisTitle(ac.getAxisType()) != null) {
                return gc.getAxisTitle(ac.getAxisType());
            }
        }
        return null;
    }

    protected int getPadding(double p) {
        return getPadding(p, false);
    }
    
    /**
     * With autoScale, the zoom ratio is also multiplied by the layouter's scale factor. The
     * product is truncated to int and then halved by integer division in preview. Example: p 15 at
     * zoom 1.5 gives 22, or 11 in preview.
     */
    protected int getPadding(double p, boolean autoScale) {
        int padding = autoScale ? (int) (getParentLayoutMgr().getScaleFactor() * p * getParentLayoutMgr().getZoomRatio()) 
                : (int) (getParentLayoutMgr().getZoomRatio() * p); 
        return getParentLayoutMgr().isPreviewUsage() ? padding / 2 : padding; 
    }
    
    public ChartLayouter getParentLayoutMgr() {
        return parentLayoutMgr;
    }
    
    /**
     * Fits a grid of (categories - 1) by (series - 1) cells, each count at least 1, into the chart
     * using square cells of side t. It returns half the shorter side when the aspect is at most
     * 3:1, otherwise a quarter of the summed sides. Example: 400x300, 5 categories, 3 series gives
     * w=4, h=2, t=100, so 400x200, ratio 2, result 100.
     */
    protected int getSurface2DValueAxisLength(Chart chartCtrl) {
        AxisGroup groupCtrl = chartCtrl.getContext().getGroupViewAt(0);
        int w = groupCtrl.getGroupCategoryCount() - 1;
        if (w == 0) {
            w = 1;
        }
        int h = groupCtrl.getGroupSeriesCount() - 1;
        if (h == 0) {
            h = 1;
        }
        int t = Math.min(chartCtrl.getWidth() / w, chartCtrl.getHeight() / h);
        w *= t;
        h *= t;
        
        double ratio = w >= h ? ((double) w) / ((double) h) : ((double) h) / ((double) w);
        
        if (ratio <= 3) {
            return Math.min(w, h) / 2;
        } else {
            return ((w + h) / 2) / 2;
        }
    }
    
    /**
     * Single-font measurement; x and y stay 0, and the height is the rounded result of
     * getStringHeight.
     */
    protected Rectangle getTextBounds(AbstractNode ctrl, short fontIndex, String text) {
        final Rectangle bounds = new Rectangle(0,0,0,0);
        ChartGraphics<?> g = ctrl.getRootView().getChartGraphics();
        bounds.width = g.getStringWidth(fontIndex, text);
        bounds.height = (int) Math.round(g.getStringHeight(text, fontIndex, false, true));
        return bounds;
    }
    
    /**
     * Each Strun gives a font index and the character offset where that font starts. Text between
     * two run starts is measured in the earlier run's font, and the last segment runs to the end
     * of the text. If there are no runs, font 0 measures the whole text. Width is the widest line,
     * and height is the sum of each line's tallest segment height.
     */
    protected Rectangle getTextBounds(AbstractNode ctrl, Strun[] font, String text) {
        Rectangle bounds = new Rectangle();
        
        ChartGraphics<?> g = ctrl.getRootView().getChartGraphics();
        
        int linH = 0;
        int cnt = font.length;
        int lineW = 0;
        int i = 0;
        int totalHeight = 0;
        
        short run1 = 0;
        short run2 = 0;
        
        int totalWidth = 0;
        int inc = 0;
        int lastH = 0;

        // measure the text run by run; each '\n' starts a new line
        while (true) {
            int length;
            if (i < cnt) {
                run2 = font[i].getFontIndex();
                short runStart = font[i].getRunStart();
                i++;
                
                // A run starting exactly at the current offset only switches the font for the next
                // segment, so no empty string is measured, for instance for a run at offset 0.
                if (runStart == inc) {
                    run1 = run2;
                    continue;
                }
                length = runStart;
            } else {
                // Once all runs and all text are consumed, the last unterminated line contributes
                // its width and its height to the totals.
                if (inc >= text.length()) {
                    bounds.width = totalWidth > 0 ? lineW > totalWidth ? lineW : totalWidth : lineW;
                    bounds.height = totalHeight > 0 ? totalHeight + linH
                            : linH;
                    return bounds;
                }
                // After the last run, the rest of the text forms one final segment.
                length = text.length();
            }
            
            String line = text.substring(inc, length);

            // line이 '\n'을 포함하고 있는지 살핀다.
            int sep = line.indexOf('\n');

            while (sep >= 0) {
                int width = lineW + g.getStringWidth(run1, line.substring(0, sep));
                
                if (width > totalWidth) {
                    totalWidth = width;
                }
                
                // The height is taken from the whole remaining segment, not only from the part
                // before the newline.
                int height = (int) g.getStringHeight(line, run1, false, false);

                if (height > linH) {
                    linH = height;
                }
                
                // Closing a line adds its tallest height to the total and resets the width and
                // height accumulators for the next line.
                totalHeight += linH;
                lineW = 0;
                line = line.substring(sep + 1);
                sep = line.indexOf('\n');
                linH = 0;
            }
            
            // Text after the last newline stays on the open line, so the next run's width adds
            // onto it.
            lineW += g.getStringWidth(run1, line);
            lastH = (int) g.getStringHeight(line, run1, false, false);

            if (lastH > linH) {
                linH = lastH;
            }
            
            inc = length;
            // The font of the run that ended this segment applies to the next segment.
            run1 = run2;
        }
    }
    
    protected boolean is3DChartExceptPie(Chart chartCtrl) {
        // Only the first chart group's 3D option is checked.
        ChartDoc chartFrame = (ChartDoc) chartCtrl.getModel();
        return chartFrame.getChartGroupAt(0).get3DOption() != null && !isPieGroupChart(chartCtrl);
    }
    
    protected boolean is3DChartExceptSurface(Chart chartCtrl) {
        ChartDoc chartFrame = (ChartDoc) chartCtrl.getModel();
        return chartFrame.getChartGroupAt(0).get3DOption() != null && !isSurfaceChart(chartCtrl);
    }

    protected boolean isBopPopChartGroup(Chart chartCtrl) {
        Groups groupsCtrl = chartCtrl.getContext().getGroups();
        int cnt = groupsCtrl.getChildCount();
        
        for (int i = 0; i < cnt; i++) {
            AxisGroup groupCtrl = (AxisGroup) groupsCtrl.getChild(i);
            if(groupCtrl.isBopPopChart()) {
                return true;
            }
        }
            
        return false;
    }
    
    protected boolean isExistAxisTitle(Chart ctrl, byte placement) {
        return getAxisTitle(ctrl, placement) != null ? true : false;
    }
    
    protected boolean isExistChartTitle(Chart chartCtrl) {
        return chartCtrl.getChartTitle() != null ? true : false;
    }
    
    protected boolean isExistLegend(Chart chartCtrl, byte position) {
        Legend legendCtrl = chartCtrl.getLegend();
        // False without a legend; otherwise the legend's docked position code must match exactly.
        return legendCtrl == null ? false : legendCtrl.getDockedPosition() == position;
    }

    protected boolean isPieGroupChart(Chart chartCtrl) {
        Groups groupsCtrl = chartCtrl.getContext().getGroups();
        int cnt = groupsCtrl.getChildCount();
        
        for (int i = 0; i < cnt; i++) {
            AxisGroup groupCtrl = (AxisGroup) groupsCtrl.getChild(i);
            if (groupCtrl.isPieChartGroup()) {
                return true;
            }
        }
            
        return false;
    }
    
    protected boolean isRadarGroupChart(Chart chartCtrl) {
        Groups groupsCtrl = chartCtrl.getContext().getGroups();
        int cnt = groupsCtrl.getChildCount();
        
        for (int i = 0; i < cnt; i++) {
            AxisGroup groupCtrl = (AxisGroup) groupsCtrl.getChild(i);
            if(groupCtrl.isRadarChart()) {
                return true;
            }
        }
            
        return false;
    }
    
    protected boolean isSurfaceChart(Chart chartCtrl) {
        ChartDoc chartFrame = (ChartDoc) chartCtrl.getModel();
        return chartFrame.getChartGroupAt(0).getChartFormatItemAt(0).isSurfaceChart();
    }
    
    protected boolean isTextAutoPosition(TextFrame textCtrl) {
        // A stored position of exactly (0,0) counts as automatic placement.
        TextDoc textFrame = (TextDoc) textCtrl.getModel();
        return textFrame.getPosition().getX() == 0  && textFrame.getPosition().getY() == 0 ;
    }
    
    /**
     * Too-wide bounds take the area's width, and their height is multiplied by the number of
     * area-width lines needed, rounded up. Example: width 250 into 100 gives 3 lines, so a height
     * of 20 becomes 60. The height is then clamped to the area.
     */
    protected void wrapWidth(Rectangle bounds, Rectangle area) {
        if(area.width >= bounds.width && area.height >= bounds.height) {
            return;
        }
        
        if(area.width < bounds.width) {
            // 넘겨야 된다.
            int remainder = bounds.width / area.width;
            if(bounds.width % area.width > 0) {
                remainder++;
            }
            bounds.width = area.width;
            bounds.height = bounds.height * remainder;
        }
        
        if(area.height < bounds.height) {
            bounds.height = area.height;
        }
    }
}
