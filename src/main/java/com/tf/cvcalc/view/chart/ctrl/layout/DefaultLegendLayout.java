package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.base.util.CVUnitConverter;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.Chart;
import com.tf.cvcalc.view.chart.ctrl.DataTable;
import com.tf.cvcalc.view.chart.ctrl.GroupOfLegendEntry;
import com.tf.cvcalc.view.chart.ctrl.Legend;
import com.tf.cvcalc.view.chart.ctrl.LegendEntry;
import com.tf.cvcalc.view.chart.ctrl.LegendEntryKey;
import com.tf.cvcalc.view.chart.ctrl.PlotArea;

/**
 * Default layout for the legend
 */
public class DefaultLegendLayout extends AbstractSubPartyLayout {

    /**
     * Constructor of DefaultLegendLayout.
     *
     * @param controllerLayoutEngine
     */
    public DefaultLegendLayout(ChartLayouter controllerLayoutEngine) {

        super(controllerLayoutEngine);
    }

    /**
     * Adjust the current legend entries size to the maximum bounds.<BR>
     * Note: System will check the maximum width and the maximum height whether it is lager the
     * maximum sizes or not.
     *
     * @param legendEntries container of legend entries
     * @param bounds the maximum size of the bounds.
     * @param isHorizontal legend entry text is horizontal or vertical
     * @return The limited bounds are adjusted by specified parameter.
     */
    private Rectangle adjustLegendSize(GroupOfLegendEntry legendEntries, Rectangle bounds, boolean isHorizontal) {

        // An empty group yields a 0x0 rectangle at 0,0; x and y of the result are never set, so
        // callers always get a location of 0,0.
        int childCount = legendEntries.getChildCount();
        Rectangle retval = new Rectangle();
        if (childCount == 0) {
            return retval;
        }

        LegendEntry entry0 = (LegendEntry)legendEntries.getChild(0);

        int maxWidth = 0, maxHeight = 0;
        int computedWidth = 0, computedHeight = 0;
        int tempWidth = 0, tempHeight = 0;

        // The first entry's size seeds the cross direction. Horizontal mode starts the total
        // height at the first entry's height; vertical mode starts the total width at the first
        // entry's width.
        if (isHorizontal) {
            maxHeight = entry0.getHeight();
        } else {
            maxWidth = entry0.getWidth();
        }

        for (int count = 0; count < childCount; count++) {
            LegendEntry entry = (LegendEntry)legendEntries.getChild(count);
            if (isHorizontal) {
                // The maximum height of each charName is set to tempHeight.
                if (tempHeight < entry.getHeight()) {
                    tempHeight = entry.getHeight();
                }
                // Compute the x position of next label.
                if (tempWidth < bounds.width) {
                    tempWidth += entry.getWidth();
                } else {
                    if (maxWidth < tempWidth) {
                        maxWidth = tempWidth;
                    }
                    tempWidth = 0;
                    maxHeight = maxHeight + tempHeight;
                    tempHeight = 0;
                }
            } else {
                // The maximum width of each chartName is set to tempWidth.
                if (tempWidth < entry.getWidth()) {
                    tempWidth = entry.getWidth();
                }
                // Accumulate the height of the legend entries.
                if (tempHeight < bounds.height) {
                    tempHeight += entry.getHeight();
                } else {
                    if (maxHeight < tempHeight) {
                        maxHeight = tempHeight;
                        tempHeight = 0;
                    }
                    maxWidth = tempWidth + maxWidth;
                    tempWidth = 0;
                }
            }
        }

        // The last open row or column is folded in here, because the loop only adds a row or
        // column when a later entry closes it.
        if (isHorizontal) {
            computedWidth = (maxWidth < tempWidth) ? tempWidth : maxWidth;
            computedHeight = maxHeight + tempHeight;
        } else {
            computedHeight = (maxHeight < tempHeight) ? tempHeight : maxHeight;
            computedWidth = maxWidth + tempWidth;
        }

        retval.width = computedWidth;
        retval.height = computedHeight;

        // Check whether the bounds is exceeded the limit or not.
        if (bounds.height < retval.height) {
            retval.height = bounds.height;
        }
        if (bounds.width < retval.width) {
            retval.width = bounds.width;
        }

        return retval;
    }

    /**
     * Find the padding rate for Y direction.
     *
     * @param legend - Legend object.
     * @return entry space for the Y direction
     */
    private int getEntryHeightPadding(Legend legend) {

        // One third of the largest key size, e.g. key size 12 gives a vertical padding of 4.
        int entryMaxHeight = findMaxAscentInLegendEntry(legend);
        int entryHeightPadding = entryMaxHeight / 3;
        return entryHeightPadding;
    }

    /**
     * Find the padding rate for X direction.
     *
     * @param legend - Legend object.
     * @return entry space for the X direction
     */
    private int getEntryWidthPadding(Legend legend) {

        // Half of the largest key size, e.g. key size 12 gives a horizontal padding of 6.
        int entryMaxWidth = findMaxAscentInLegendEntry(legend);
        int entryWidthPadding = entryMaxWidth / 2;
        return entryWidthPadding;
    }

    /**
     * Find the size of legend which is drawn all chartobjects.
     *
     * @param graphics ChartGraphics
     * @param fontIndex
     * @return int
     */
    protected static int getLegendKeySize(ChartGraphics<?> graphics, short fontIndex) {

        // Key size is 63% of the font ascent, scaled by zoom and rounded. For example, ascent 16
        // at zoom 1.0 gives 10.08, rounded to 10; at zoom 1.5 it gives 15.12, rounded to 15.
        int size = Math.round(graphics.getFontMetrics(fontIndex).getAscent() * 0.63f * graphics.getZoomRatio());
        return size;
    }

    /**
     * Get the maximum width of the group of LegendEntry.
     *
     * @param groupLegendEntry GroupOfLegendEntry
     * @param isHorizontal return height value if false
     * @return int
     */
    protected static int getMaxEntryLength(GroupOfLegendEntry groupLegendEntry, boolean isHorizontal) {

        int childCount = groupLegendEntry.getChildCount();
        int maxWidth = 0;
        int width = 0;
        for (int i = 0; i < childCount; i++) {
            if (isHorizontal) {
                width = ((LegendEntry)groupLegendEntry.getChild(i)).getWidth();
            } else {
                width = ((LegendEntry)groupLegendEntry.getChild(i)).getHeight();
            }
            maxWidth = (width > maxWidth) ? width : maxWidth;
        }
        return maxWidth;
    }

    /**
     * Check horizontal or vertical of legend text.
     *
     * @param legend
     * @return boolean
     */
    protected static boolean isLegendHorizontal(Legend legend) {

        byte dockingPosition = legend.getDockedPosition();
        // A legend inside a data table is always laid out vertically, whatever its docking
        // position.
        if (legend.getParent() instanceof DataTable) {
            return false;
        }

        // bottom (0), top (2) or a freely positioned (7) legend that is not vertical
        boolean isHorizontal;
        if (dockingPosition == 0 || dockingPosition == 2
                || (dockingPosition == 7 && !legend.isLegendVertical())) {
            isHorizontal = true;
        } else {
            isHorizontal = false;
        }

        // A freely positioned legend narrower than two entries is laid out vertically.
        if (dockingPosition == 7) {
            // The stored width is in points and is converted through twips to pixels. For example,
            // if the widest entry is 60 px, a legend narrower than 120 px is forced to be
            // vertical.
            LegendDoc legendDoc = (LegendDoc)legend.getModel();
            int legendWidth = CVUnitConverter
                    .twipToPixel(CVUnitConverter.pointToTwip(legendDoc.getPosition().getWidth()));
            if (legendWidth < getMaxEntryLength(legend.getLegendEntries(), true) * 2)
                isHorizontal = false;
        }

        return isHorizontal;
    }

    /**
     * Make entries for Surface charts.
     *
     * @param chartController the object of Chart
     */
    private void makeEntriesForSurface(Chart chartController) {

        // Axis 1 of the first group view supplies the labels. Its scale and labels are computed
        // here, before the surface legend items are made from the group.
        Axis axis = chartController.getContext().getGroupViewAt(0).getAxis((byte) 1);

        // to get proper axis labels
        axis.createAxisScaleManager();
        axis.getAxisScaleManager().formatLogicalAxis();
        DefaultGroupsLayout.calcAxisLabels(axis, false, getSurface2DValueAxisLength(chartController));

        GroupOfLegendEntry legendEntries = chartController.getLegend().getLegendEntries();
        legendEntries.makeLegendItemForSurface();
    }

    /**
     * Adjust layout of each child object of a legend to fit with the bounds of the legend. Parent legend
     * should be set the position and size, before executing this method.
     *
     * @param controller the object of Chart
     */
    public void adjustLayout(Chart controller) {

        calcPositionLegend(controller);
    }

    /**
     * Calculate each legend entry's size regard to the parent legend and plot area.
     *
     * @param legend the object of Legend
     * @param isExceptDataTable
     */
    protected void calcAutoLegendEntriesSize(Legend legend, boolean isExceptDataTable) {

        // Calculate the legend's key size with largest font size
        calcAutoLegendKeySize(legend);

        // Paddings derived from the largest legend key size
        GroupOfLegendEntry groupLegendEntry = legend.getLegendEntries();
        int padWidth = getEntryWidthPadding(legend);
        int padHeight = getEntryHeightPadding(legend);

        // Size each legend entry; children of the legend are already created.
        int childCount = groupLegendEntry.getChildCount();
        Chart chartController = legend.getRootView().getChartController();
        for (int i = 0; i < childCount; i++) {
            LegendEntry legendEntry = (LegendEntry)groupLegendEntry.getChild(i);
            LegendEntryKey key = legendEntry.getEntryKeyView();

            // Find the bound which is contained whole text status and call setBounds()
            Rectangle rect = getEntryTextBounds(chartController, legendEntry);
            int entryTextWidth = rect.width;

            // With a key the layout is pad, key, pad, text, pad. For example, key 20, pad 5 and
            // text 50 give 20 + 15 + 50 = 85. Without a key it is pad, text, pad.
            int w = (key == null) ? padWidth * 2 : key.getWidth() + padWidth * 3;
            w = w + entryTextWidth;
            int h = rect.height + padHeight;
            legendEntry.setBounds(rect.x, rect.y, w, h);
            legendEntry.setEntryTextBounds(rect);
        }
    }

    /**
     * Calculate each legend's key size regard to the parent.
     *
     * @param legend the object of Legend
     */
    protected void calcAutoLegendKeySize(Legend legend) {

        // Set the size of legend key to the computed rectangle.
        int keySize = findMaxAscentInLegendEntry(legend);
        Rectangle bounds = new Rectangle(keySize, keySize);
        if (!isAllSquareRect(legend)) {
            bounds.width = keySize * 2;
        }
        GroupOfLegendEntry groupLegendEntry = legend.getLegendEntries();
        int childCount = groupLegendEntry.getChildCount();
        for (int idx = 0; idx < childCount; idx++) {
            LegendEntry entry = (LegendEntry)groupLegendEntry.getChild(idx);
            LegendEntryKey entryKey = entry.getEntryKeyView();
            if (entryKey != null) {
                entryKey.setBounds(bounds);
            }
        }
    }

    /**
     * Calculate the size of legend regard to the contents of each entry, position of the legend and
     * the size of plot.
     *
     * @param legend the object of Legend
     * @param isExceptDataTable
     */
    protected void calcAutoLegendSize(Legend legend, boolean isExceptDataTable) {

        // Entry sizes must exist before the totals and maxima below read them.
        calcAutoLegendEntriesSize(legend, isExceptDataTable);

        GroupOfLegendEntry legendEntries = legend.getLegendEntries();
        Rectangle maxLegendSize = null;

        // legend is aligned to plot area except data table
        if (isExceptDataTable) {// In case of the legend in the data table
            // For a data-table legend the chart is the legend's great-grandparent, and the data
            // table bounds act as the limit.
            maxLegendSize = MaxBounds.getDataTableBounds((Chart)legend.getParent().getParent().getParent());
        } else {
            maxLegendSize = MaxBounds.getMaxLegendBounds((Chart)legend.getParent(), legend);
        }

        int x = 0, y = 0, w = 0, h = 0;
        // When the position of legend is bottom, single(horizontal) legend.
        boolean isHorizontal = isLegendHorizontal(legend);
        // Compute the total width and total height in legend.
        if (isHorizontal) {
            w = getEntryTotalLength(legendEntries, true);
            h = getMaxEntryLength(legendEntries, false);
            // Check the bound of legend entries.
            if (maxLegendSize.width < w) {
                Rectangle adjustedBounds = adjustLegendSize(legendEntries, maxLegendSize, true);
                x = adjustedBounds.x;
                y = adjustedBounds.y;
                w = adjustedBounds.width;
                h = adjustedBounds.height;
            }
        } else {
            w = getMaxEntryLength(legendEntries, true);
            h = getEntryTotalLength(legendEntries, false);
            // In vertical mode only the height is limited; the width stays the widest entry's
            // width.
            h = Math.min(maxLegendSize.height, h);
        }
        legend.setBounds(x, y, w, h);
    }

    /**
     * Calculate each legend's position regard to the parent.
     *
     * @param controller the object of ChartController
     */
    protected void calcPositionLegend(Chart controller) {

        Legend legend = controller.getLegend();
        if (legend == null) {
            return;
        }

        // Reads the legend's current width and height, so calcAutoLegendSize must already have
        // run.
        LegendDoc legendModel = (LegendDoc)legend.getModel();
        PlotArea plotArea = controller.getContext().getGroupViewAt(0).getPlotArea();
        int plotX = plotArea.getXOffset() + plotArea.getX();
        int plotY = plotArea.getYOffset() + plotArea.getY();
        int plotWidth = plotArea.getWidth();
        int plotHeight = plotArea.getHeight();
        int legendWidth = legend.getWidth();
        int legendHeight = legend.getHeight();

        int cw = controller.getWidth();
        int ch = controller.getHeight();

        // Minimum distance of the legend from the chart edges
        int yardSpace = getPadding(5.0);

        int locationX = 0, locationY = 0;

        switch (legend.getDockedPosition()) {
            case 4:
                // Left: vertically centered on the plot area
                locationX = calcLegendLeftMargin(controller);
                locationY = (plotHeight - legendHeight) / 2 + plotY;
                // If centering on the plot area would put the legend inside the top or bottom
                // margin, it is centered on the chart instead.
                if (locationY < yardSpace || locationY + legendHeight > ch - yardSpace) {
                    locationY = (ch - legendHeight) / 2;
                }
                break;

            case 1:
                // Top right corner: below the chart title if there is one
                locationX = cw - calcLegendLeftMargin(controller) - legendWidth - 1;

                if (isExistChartTitle(controller)) {
                    locationY = calcChartTitleTopMargin(controller) + controller.getChartTitle().getHeight()
                            + calcLegendTopMargin(controller);
                } else {
                    locationY = calcLegendTopMargin(controller);
                }
                if (locationY < yardSpace || locationY + legendHeight > ch - yardSpace) {
                    locationY = (ch - legendHeight) / 2;
                }
                break;

            case 2:
                // Top: horizontally centered on the plot area, below the chart title if there is one
                locationX = (plotWidth - legendWidth) / 2 + plotX;

                if (isExistChartTitle(controller)) {
                    locationY = calcChartTitleTopMargin(controller) + controller.getChartTitle().getHeight()
                            + calcLegendTopMargin(controller);
                } else {
                    locationY = calcLegendTopMargin(controller);
                }
                // If centering on the plot area would put the legend inside the left or right
                // margin, it is centered on the chart instead.
                if (locationX < yardSpace || locationX + legendWidth > cw - yardSpace) {
                    locationX = (cw - legendWidth) / 2;
                }
                break;

            case 3:
                // Right: vertically centered on the plot area
                locationX = cw - calcLegendRightMargin(controller) - legendWidth - 1;
                locationY = (plotHeight - legendHeight) / 2 + plotY;
                if (locationY < yardSpace || locationY + legendHeight > ch - yardSpace) {
                    locationY = (ch - legendHeight) / 2;
                }
                break;

            case 0:
                // Bottom: horizontally centered on the plot area
                locationX = (plotWidth - legendWidth) / 2 + plotX;
                locationY = ch - calcLegendBottomMargin(controller) - legendHeight - 1;
                if (locationX < yardSpace || locationX + legendWidth > cw - yardSpace) {
                    locationX = (cw - legendWidth) / 2;
                }
                break;
            case 7:
                // Free position stored in the model in units of 1/4000 of the chart size
                locationX = (int)(legendModel.getPosition().getX() * cw / 4000F);
                locationY = (int)(legendModel.getPosition().getY() * ch / 4000F);
                // Keeps the legend at least yardSpace from the top and left edges. An overflow at
                // the right or bottom is pulled back only by yardSpace, not fully inside.
                locationX = Math.max(locationX, yardSpace);
                locationY = Math.max(locationY, yardSpace);
                if (locationX + legendWidth >= cw) {
                    locationX -= yardSpace;
                }
                if (locationY + legendHeight >= ch) {
                    locationY -= yardSpace;
                }
                break;
        }

        legend.setLocation(locationX, locationY);
        // Entries are placed after the legend has its location and size, since wrapping reads the
        // legend's width.
        calcPositionLegendEntries(legend);
    }

    /**
     * Calculate each legend entries' position regard to the parent.
     *
     * @param legend the object of Legend
     */
    protected void calcPositionLegendEntries(Legend legend) {

        GroupOfLegendEntry legendEntries = legend.getLegendEntries();
        int childCount = legendEntries.getChildCount();
        // x and y are relative to the legend; the first entry sits at 0,0.
        int x = 0, y = 0, lw = 0, lh = 0;
        int padWidth = getEntryWidthPadding(legend);
        boolean isSingle = isLegendHorizontal(legend);

        for (int idx = 0; idx < childCount; idx++) {
            LegendEntry legendEntry = (LegendEntry)legendEntries.getChild(idx);
            LegendEntryKey legendEntryKey = legendEntry.getEntryKeyView();
            Rectangle entryBounds = legendEntry.getEntryTextBounds();
            legendEntry.setLocation(x, y);
            if (legendEntryKey != null) {
                // The key position is relative to its entry: one padding in from the left,
                // centered vertically.
                legendEntryKey.setLocation(padWidth, (legendEntry.getHeight() - legendEntryKey.getHeight()) / 2);
            }
            // Unlike the key, the text bounds carry the entry's own x and y offset, placing the
            // text after pad, key and pad.
            int textX = x + padWidth;
            textX = textX + ((legendEntryKey == null) ? 0 : legendEntryKey.getWidth() + padWidth);

            entryBounds.setLocation(textX, (legendEntry.getHeight() - entryBounds.height) / 2 + y);
            if (lw < legendEntry.getWidth()) {
                lw = legendEntry.getWidth();
            }
            if (lh < legendEntry.getHeight()) {
                lh = legendEntry.getHeight();
            }

            // If the position of legend is bottom, legend items should be set divided multi line.
            if (isSingle && (idx < childCount - 1)) {
                LegendEntry legendEntry1 = (LegendEntry)legendEntries.getChild(idx + 1);
                x = x + legendEntry.getWidth();
                if (x + legendEntry1.getWidth() > legend.getWidth()) {
                    y = y + lh;
                    x = 0;
                    lh = 0;
                }
            } else {
                // In vertical mode, and after the last horizontal entry, entries simply stack
                // downward.
                y = y + legendEntry.getHeight();
            }
        }
    }

    /**
     * Layout all legend entries.
     *
     * @param chartController
     */
    public void doLayout(Chart chartController) {

        Legend legend = chartController.getLegend();
        if (legend == null) {
            return;
        }

        // Surface entries must be built before the legend is sized from them.
        if (isSurfaceChart(chartController)) {
            makeEntriesForSurface(chartController);
        }

        // Sizing is skipped when there are no entries, leaving the legend bounds unchanged.
        if (chartController.getLegend().getLegendEntries().getChildCount() > 0) {
            calcAutoLegendSize(chartController.getLegend(), false);
        }
    }

    /**
     * Find the maximum in legend entries of the legend.
     *
     * @param legend
     * @return the height of the legend entry
     */
    protected int findMaxAscentInLegendEntry(Legend legend) {

        // Returns the largest key size over the entries' fonts, not a raw ascent. It returns 0
        // when there are no entries.
        GroupOfLegendEntry legendEntries = legend.getLegendEntries();
        int childCount = legendEntries.getChildCount();
        int maxSize = 0;
        int keySize = 0;
        ChartGraphics chartGraphics = legend.getRootView().getChartGraphics();

        for (int idx = 0; idx < childCount; idx++) {
            LegendEntry lEntry = (LegendEntry)legendEntries.getChild(idx);
            short fontIndex = lEntry.getFontIndex();
            keySize = getLegendKeySize(chartGraphics, fontIndex);
            maxSize = (maxSize < keySize) ? keySize : maxSize;
        }
        return maxSize;
    }

    /**
     * Get the bounds of entry text.<br>
     * Include wrapping text bounds.
     *
     * @param entry The object of LegendEntry
     * @param chartController The object of ChartController
     * @return the text bounds of the entry
     */
    protected Rectangle getEntryTextBounds(Chart chartController, LegendEntry entry) {

        Rectangle entryTextBounds = getTextBounds(entry, entry.getFontIndex(), entry.getEntryText());

        Legend legend = (Legend)entry.getParent().getParent();
        // Text is wrapped to the maximum legend bounds, then widened by 2 px.
        Rectangle legendBounds = MaxBounds.getMaxLegendBounds(chartController, legend);
        wrapWidth(entryTextBounds, legendBounds);
        entryTextBounds.width += 2;

        return entryTextBounds;
    }

    /**
     * Get the sum of the entry length.
     *
     * @param legendEntries container of legend entries
     * @param isHorizontal horizontal text sum or vertical
     * @return The sum of legend width is depended on the position.
     */
    protected int getEntryTotalLength(GroupOfLegendEntry legendEntries, boolean isHorizontal) {

        int childCount = legendEntries.getChildCount();
        int totalWidth = 0;
        for (int idx = 0; idx < childCount; idx++) {
            totalWidth = totalWidth + ((isHorizontal) ? ((LegendEntry)legendEntries.getChild(idx)).getWidth()
                    : ((LegendEntry)legendEntries.getChild(idx)).getHeight());
        }
        return totalWidth;
    }

    /**
     * Check all legend key type is square.
     *
     * @param legend
     * @return boolean
     */
    protected boolean isAllSquareRect(Legend legend) {

        // Entries without a key are ignored, so a legend with no keys counts as all square.
        GroupOfLegendEntry legendEntries = legend.getLegendEntries();
        int chartEntryCount = legendEntries.getChildCount();

        for (int j = 0; j < chartEntryCount; j++) {
            LegendEntry entryLineCV = (LegendEntry)legendEntries.getChild(j);
            LegendEntryKey key = entryLineCV.getEntryKeyView();

            if (key == null) {
                continue;
            }
            // key types 1 and 3 need a wide key
            if (key.getKeyType() == 1 || key.getKeyType() == 3) {
                return false;
            }
        }
        return true;
    }
}
