package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.view.chart.LegendView;
import com.tf.cvcalc.view.chart.ctrl.util.IChartFontResizable;
import com.tf.cvcalc.view.chart.util.CVChartUtils;

/**
 * Legend ManeChartConvertGroupControl class in Chart Model.
 */
public class Legend extends CompositeNode implements IChartFontResizable {

    /**
     * the state of LegendEntries
     */
	private boolean isEntryVaryColor;
	
	/**
	 * index object of legend entries action.
	 */
	private int indexLegendEtries = -1;
	
	/**
	 * the legendType
	 */
	private byte legendType = 0;
	
	/**
	 * the state of LegendKeys 
	 */
	private boolean isEntryKeyShowing = true;
	
    /**
     * initial font size index
     */
    private short initFontIndex;
	
	/**
	 * Constructor
	 * 
	 * @param model
	 * @param parent
	 */
	public Legend(Node model, AbstractNode parent) {
	    super(model, parent);

	    painter = new LegendView(this);
	    // The font index taken at construction is the base for scaling, so repeated scaling does
	    // not build on itself.
	    initFontIndex = getFontIndex();
	}

	/**
     * This method calculates the legend's type.
     */
    private void calcLegendType() {
        
        // Inside a data table the type is not recalculated and keeps its current value, which
        // starts at 0.
        if (getParent() instanceof DataTable) {
            //When the legend is contained in the data table,
            //the legend's type stays "general type".

            return;
        }

        ChartDoc chartDoc = (ChartDoc) getParent().getModel();
        ChartFormatDoc chartFormatDoc = chartDoc.getChartFormatDocContainedLegend();

        int legendSeriesCount = chartDoc.getDataSeriesList().size();
        boolean isTrendLineExist = !chartDoc.getTrendLineList().isEmpty();

        byte legendType = getLegendType(chartFormatDoc, legendSeriesCount, isTrendLineExist);

        setLegendType(legendType);

        // && binds tighter than ||, so colors vary for type 1 only when the chart's vary-color
        // option is set, and always for type 2.
        boolean isvaryColor = legendType == 1
                && chartFormatDoc.getChartFormatOption().isVaryColor()
                || legendType == 2;
        setEntryVaryColor(isvaryColor);
    }

    /**
     * Returns ChartDoc object.
     * @return ChartDoc object.
     */
    private ChartDoc getChartDoc() {
        LegendDoc legendDoc = getLegendDoc();
        ChartDoc chartDoc = legendDoc.getRoot();
        return chartDoc;
    }
    
    /**
     * Returns default text format.
     * @return TextDoc object
     */
    private TextDoc getDefaultText() {
        return getChartDoc().getDefaultText();
    }
    
    /**
     * Returns LegendDoc object.
     * @return LegendDoc object
     */
    private LegendDoc getLegendDoc() {
        return (LegendDoc) getModel();
    }

    /**
     * Returns the legend type.
     * @param chartFormatDoc the chart-format doc
     * @param legendSeriesCount the size of series in the legend
     * @param isTrendLineExist true if the trend-line exists, false otherwise.
     * @return the legend type.
     */
    private byte getLegendType(ChartFormatDoc chartFormatDoc, int legendSeriesCount, boolean isTrendLineExist) {
        return CVChartUtils.getLegendType(getRootView(), chartFormatDoc, legendSeriesCount, isTrendLineExist);
    }

    @Override
    public void changeFontSizeScale(CellFontMgr fontMgr, float scaleValue) {
        // The font is rescaled only when auto scaling is on and the legend has a custom font.
        if (!isFontAutoScaling() || !getLegendDoc().hasCustomFont()) {
            return;
        }
        
        // Scaling starts from the initial index, not the current one, so the same scale value
        // always gives the same font.
        short fontIndex = fontMgr.changeFontSize(getInitFontIndex(), scaleValue);
    	getLegendDoc().getFontxRec().setFontIndex(fontIndex);
    }
    
    @Override
    public Rectangle getClipRect() {
        return getBounds();
    }
    
    /**
     * Returns the docked position of the legend.
     * @return the docked position
     */
    public byte getDockedPosition() {
        return getLegendDoc().getDockedPosition();
    }
    
    public short getFontColorIndex() {
        return getLegendDoc().getLegendFontColorIndex();
    }
    
    public short getFontIndex() {
        return getLegendDoc().getLegendFontIndex();
    }
    
    public short getInitFontIndex() {
    	return initFontIndex;
    }

    public GroupOfLegendEntry getLegendEntries() {
        // Valid only after loadChildren. After resetAllIndex the index is -1 until the next load.
        return (GroupOfLegendEntry) getChild(indexLegendEtries);
    }
    
    public byte getLegendType() {
        return this.legendType;
    }
    
    /**
     * Returns the rotation of the text.
     *
     * @return the rotation
     */
    public short getRotation() {
        return getLegendDoc().getLegendRotation(getDefaultText());
    }

    public boolean hasShadow() {
        return getLegendDoc().hasShadow();
    }
    
    /**
     * @return true if DataTable is contained, false otherwise.
     */
    public boolean isDataTableContained() {
        return getLegendDoc().isDataTableContained();
    }
    
    public boolean isEntryKeyShowing() {
    	return isEntryKeyShowing;
    }
    
    public boolean isEntryVaryColor() {
        return isEntryVaryColor;
    }
    
    public boolean isFontAutoScaling() {
        return getLegendDoc().isFontScaling();
    }
    
    /**
     * Returns true if the legend is vertical, false otherwise.
     * @return true if the legend is on left side or right side of the plot-area
     */
    public boolean isLegendVertical() {
        return getLegendDoc().isLegendVertical(); 
    }
    
    /**
     * Recalculates the legend type and reloads the legend entries.
     */
    @Override
    public void loadChildren() {
        removeAll();
        // The type must be set before the entry group loads, because
        // GroupOfLegendEntry.loadChildren chooses entries by it.
        calcLegendType();

        ChartDoc doc = getChartDoc();
        GroupOfLegendEntry legendEntryGroup = new GroupOfLegendEntry(doc, this);
        legendEntryGroup.loadChildren();
        
        // The group is loaded before it is added. The index returned by add is kept for
        // getLegendEntries.
        indexLegendEtries = add(legendEntryGroup);
    }

    /**
     * resets all index of Legend and legend entries.
     */
    @Override
    public void resetAllIndex() {
        // After this, getLegendEntries needs another loadChildren to get a valid index.
        indexLegendEtries = -1;
    }
    
    public void setEntryKeyShowing(boolean isEntryKeyShowing) {
		this.isEntryKeyShowing = isEntryKeyShowing;
	}
    
    public void setEntryVaryColor(boolean isEntryVaryColor) {
        this.isEntryVaryColor = isEntryVaryColor;
    }
    
    public void setLegendType(byte legendType) {
        this.legendType = legendType;
    }
}
