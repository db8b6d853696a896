/*
 * Sets scale values for a plain category or series axis, where each category or series takes one
 * unit with major 1 and minor 0.5. calcAutoFactors chooses category or series handling by axis
 * type. fitMajorUnitCount raises the label frequency when labels would not fit. loadFactors copies
 * the tick and label frequencies from the model for axes that are not date axes.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;

public class AxisCategorySeriesScale extends AxisScaleManager {
    
    public AxisCategorySeriesScale(Axis axisCtrl) {
        super(axisCtrl);
    }
    
    private void calcAutoFactorsCategory() {
        final Axis av = getAxisView();
        final double max = getGroupMax((byte) 1);
        final double min = getGroupMin((byte) 1);

        av.setMin(min);
        // Between-categories axes and charts with a data table extend the max by one category.
        if(av.isAxisBetweenCategories() || isDataTableExist()) {
            av.setMax(max + 1);
        } else {
            av.setMax(max);
        }
        
        av.setMajorUnit(1.0);
        av.setMinorUnit(0.5);
    }
    
    /**
     * Series axes run from 1 to the series count, plus one except on surface charts.
     */
    private void calcAutoFactorsSeries() {
        final Axis av = getAxisView();
        av.setMin(1.0);

        AxisGroup gv = (AxisGroup) av.getParent().getParent();
        final int serCnt = gv.getGroupSeriesCount();

        if(av.isSurfaceChart()) {
            av.setMax(serCnt);
        } else {
            av.setMax(serCnt + 1);
        }
        
        av.setMajorUnit(1.0);
        av.setMinorUnit(0.5);
    }
    
    @Override
    protected void calcAutoFactors() {
        final Axis av = getAxisView();
        
        if(av.getAxisType() == 0) {
            calcAutoFactorsCategory();
        } else {
            calcAutoFactorsSeries();
        }
    }
   
    @Override
    public void fitMajorUnitCount(int unitCount) {
        
        final Axis av = getAxisView();
        
        if(av.isAutoLabelFrequency()) {
            // frequency(해당자료를 그리기 위한 Unit수) 와 unitCount(최대단위)를 비교함.
            short frequency = (short) (int) Math.ceil(av.getAxisRange() / unitCount);
            // Only raises the label frequency, never lowers it. Example: a range of 60 over 20
            // slots needs a frequency of 3.
            if(frequency > 0) {
                if(av.getLabelFrequency() < frequency) {
                    av.setLabelFrequency(frequency);
                }
            }
        }
    }

    @Override
    protected void loadFactors() {
        final Axis av = getAxisView();
        final AxisDoc ad = (AxisDoc) av.getModel();
        
        if(!av.isDateAxis()) {
            av.setTickFrequency(ad.getCatSerRange().getTickFrequency());
            av.setLabelFrequency(ad.getCatSerRange().getLabelFrequency());
        }
    }
    
}
