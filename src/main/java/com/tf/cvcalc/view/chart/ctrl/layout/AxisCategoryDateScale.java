/*
 * Computes automatic scale values for a date-based category axis: the base unit, the major and
 * minor units with their date units, and min/max as offsets counted in the base unit. loadFactors
 * first copies user-fixed values from the axis record. calcAutoFactors then fills the rest in the
 * order base unit, units, min/max, and the later steps convert serial numbers using the base unit
 * set first. fitMajorUnitCount recomputes the units and range when the current range holds more
 * major units than allowed.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.SerialNumberConversionException;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.constant.IAxis;
import com.tf.cvcalc.doc.chart.rec.AxcExtRec;
import com.tf.cvcalc.view.chart.RootView;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.ChartFormat;
import com.tf.cvcalc.view.chart.ctrl.util.ChartAxisUtils;

public class AxisCategoryDateScale extends AxisScaleManager implements IAxis {

    public AxisCategoryDateScale(Axis axisCtrl) {
        super(axisCtrl);
    }
    
    private void calcAutoAxisBaseUnit() {
        final Axis av = getAxisView();
        if (av.isAutoBaseUnit()) {
            short autoUnitOfBase = getAutoBaseUnit();
            av.setUnitsOfBase(autoUnitOfBase);
        }
    }
    
    /**
     * Converts the serial-number min and max of the category data into base-unit offsets.
     * Between-categories axes and charts with a data table get one extra unit at the max.
     */
    private void calcAutoAxisMinMax() {
        final Axis av = getAxisView();
        double minOnBU = av.getMin();
        double maxOnBU = av.getMax();
        
        if (av.isAutoMax()) {
            maxOnBU = getConvertedCategoryMax();
        }
        
        if (av.isAutoMin()) {
            minOnBU = getConvertedCategoryMin();
        }
        
        maxOnBU = av.isAxisBetweenCategories() || isDataTableExist() ? maxOnBU + 1 : maxOnBU;
        
        // Only automatic bounds are written; fixed bounds keep the values loaded from the axis
        // record.
        if (av.isAutoMin() && av.isAutoMax()) {
            av.setMin(minOnBU);
            av.setMax(maxOnBU);
        } else if (av.isAutoMin()) {
            av.setMin(minOnBU);
        } else if (av.isAutoMax()) {
            av.setMax(maxOnBU);
        }
    }
    
    /**
     * If only the minor unit is fixed, the major unit copies it together with its date unit. An
     * automatic minor unit is then derived from whatever major unit resulted.
     */
    private void calcAutoAxisUnit(int unitCnt) {
        final Axis av = getAxisView();
        if (av.isAutoMajorUnit()) {
            if (av.isAutoMinorUnit()) {
                calcAutoMajorUnit(unitCnt);
            } else {
                av.setMajorUnit(av.getMinorUnit());
                av.setUnitsOfMajor(av.getUnitsOfMinor());
            }
        }
        if (av.isAutoMinorUnit()) {
            calcAutoMinorUnit();
        }
    }
    
    /**
     * Divides the span by r and rounds up. Example: offsets 0 to 45, with 46 after the extra unit,
     * and r 20 give a major unit of 3 in the base unit.
     */
    private void calcAutoMajorUnit(int r) {
        final Axis av = getAxisView();
        
        double max = av.getMax();
        double min = av.getMin();
        
        if (av.isAutoMax()) {
            max = getConvertedCategoryMax();
        }

        if (av.isAutoMin()) {
            min = getConvertedCategoryMin();
        }

        max = av.isAxisBetweenCategories() || isDataTableExist() ? max + 1 : max;
        
        double major = Math.ceil(Math.abs(max - min) / (double) r);
        
        av.setUnitsOfMajor(av.getUnitsOfBase());
        av.setMajorUnit(major);
    }
    
    /**
     * The minor unit is half the major only when that half is at least 1 and the major's integer
     * part is even; otherwise it is 1. Example: 4 days gives 2 days, and 3 days gives 1 day. Any
     * unit code other than 0–2 leaves the minor unchanged.
     */
    private void calcAutoMinorUnit() {
        final Axis av = getAxisView();
        
        double minor = av.getMajorUnit() / 2;

        boolean evenNum = ((int) av.getMajorUnit()) % 2 == 0 ? true : false;
        
        // units: 0 = days, 1 = months, 2 = years
        switch (av.getUnitsOfMajor()) {
            case 0:
                av.setUnitsOfMinor((short) 0);
                if (!(minor < 1) && evenNum) {
                    av.setMinorUnit(minor);
                } else {
                    av.setMinorUnit(1.0);
                }

                break;

            case 1:
                av.setUnitsOfMinor((short) 1);
                if (!(minor < 1) && evenNum) {
                    av.setMinorUnit(minor);
                } else {
                    av.setMinorUnit(1.0);
                }

                break;

            case 2:
                if (!(minor < 1)) {

                    if (evenNum) {
                        av.setMinorUnit(minor);
                        av.setUnitsOfMinor((short) 2);
                    } else {
                        av.setMinorUnit(1.0);
                        av.setUnitsOfMinor((short) 2);
                    }

                } else {
                    // A yearly major unit below 2 gets a minor unit of 6 months.
                    av.setMinorUnit(6.0);
                    av.setUnitsOfMinor((short) 1);
                }

                break;
        }
    }
    
    /**
     * For date-formatted categories, the base unit follows the smallest gap between any two
     * category values: under 28 gives unit 0, under 365 gives unit 1, and anything larger gives
     * unit 2.
     */
    private short getAutoBaseUnit() {
        
        final Axis av = getAxisView();
        final ChartFormat crv = ((AxisGroup) av.getParent().getParent()).getRenderView(0);
        final RootView rv = crv.getRootView();
        final short ifmt = crv.getCategoryFormatIndex();
        final Format fmt = (Format) rv.getFormatStrMgr().get(ifmt);
        int unitOfBase = 0;

        if (rv.getFormatHandler().isDateTimeType(fmt.getFormat())) {
            final Double[] tdFrom = getCloseData();
            final double ina = Math.abs(tdFrom[0].doubleValue() - tdFrom[1].doubleValue());

            if (ina < 28) {
                unitOfBase = 0;
            } else if (ina >= 28 && ina < 365) {
                unitOfBase = 1;
            } else {
                unitOfBase = 2;
            }
            
            // When the major or minor unit is fixed, that unit caps the base: unit 0 forces 0, and
            // unit 1 lowers 2 to 1.
            if(!av.isAutoMajorUnit() || !av.isAutoMinorUnit()) {

                switch(av.isAutoMajorUnit() ? av.getUnitsOfMinor(): av.getUnitsOfMajor()) {
                    case 0:
                        unitOfBase = 0;
                        break;
                    case 1:
                        if (unitOfBase == 2) {
                            unitOfBase = 1;
                        }
                        break;
                }
            }

        } else {
            // Category formats that are not dates always use base unit 0.
            unitOfBase = 0;
        }

        return (short) unitOfBase;
    }
    
    /**
     * Compares every pair of non-null category render values to find the closest pair. With fewer
     * than two values both results are 0, which gives a gap of 0 and base unit 0.
     */
    private Double[] getCloseData() {
        final ChartFormat crv = ((AxisGroup) getAxisView().getParent().getParent()).getRenderView(0);
        final Double[] rdt = crv.getRenderData().get((byte) 1, 0);

        double min = Double.MAX_VALUE;
        Double[] val = new Double[2];
        Double num1 = null;
        Double num2 = null;
        for (int i = 0; i < rdt.length; i++) {
            if (rdt[i] != null) {
                for (int j = i + 1; j < rdt.length; j++) {

                    if (rdt[j] != null) {
                        if (min > Math.abs(rdt[i].doubleValue() - rdt[j].doubleValue())) {
                            min = Math.abs(rdt[i].doubleValue() - rdt[j].doubleValue());
                            num1 = rdt[i];
                            num2 = rdt[j];
                        }
                    }
                }
            }
        }

        val[0] = new Double(num1 == null ? 0 : num1.doubleValue());
        val[1] = new Double(num2 == null ? 0 : num2.doubleValue());

        return val;
    }
    
    private double getConvertedCategoryMax() {
        double max = getGroupMax((byte) 1);
        final Axis av = getAxisView();
        return getOffsetNumBytBaseUnit(max, av.getUnitsOfBase(), is1904Date());
    }
    
    private double getConvertedCategoryMin() {

        double min = getGroupMin((byte) 1);
        final Axis av = getAxisView();
        return getOffsetNumBytBaseUnit(min, av.getUnitsOfBase(), is1904Date());
    }
    
    /**
     * A failed serial-number conversion is printed and yields offset 0.
     */
    private int getOffsetNumBytBaseUnit(double min, short bunit, boolean i1904) {    
        
        int offnum = 0;
        
        try {
            offnum = ChartAxisUtils.getOffsetNumberFromSerialNumber(min, bunit, i1904);
        } catch (SerialNumberConversionException e) {
            e.printStackTrace();
        }
        
        return offnum;
    }
    
    private boolean is1904Date() {
        final Axis av = getAxisView();
        return av.getRootView().is1904Date();
    }
    
    @Override
    protected void calcAutoFactors() {
        calcAutoAxisBaseUnit();
        // Allows at most 20 major units across the range by default.
        calcAutoAxisUnit(20);
        calcAutoAxisMinMax();
    }

    @Override
    public void fitMajorUnitCount(int unitCount) {
        final Axis av = getAxisView();

        double dis = Math.abs(av.getMax() - av.getMin());

        // Units and min/max are recalculated for unitCount only when both units are automatic and
        // the range holds more than unitCount major units; the base unit is kept.
        if(av.isAutoMajorUnit() && av.isAutoMinorUnit()) {
            if(dis / av.getMajorUnit() > unitCount) {
                calcAutoAxisUnit(unitCount);
                calcAutoAxisMinMax();
            }
        }
    }
    
    @Override
    protected void loadFactors() {
        // Copies every non-automatic value from the axis record, so the automatic calculations
        // only fill in the rest.
        final AxisDoc af = getAxisDoc();
        final Axis av = getAxisView();
        final AxcExtRec axisOption = af.getAxisOption();
        
        if(!av.isAutoBaseUnit()) {
            av.setUnitsOfBase(axisOption.getBaseUnit());
        }
        
        if(!av.isAutoMin()) {
            av.setMin(axisOption.getCategoryMin());
        }
        
        if(!av.isAutoMax()) {
            av.setMax(axisOption.getCategoryMax());
        }

        if(!av.isAutoMajorUnit()) {
            av.setUnitsOfMajor(axisOption.getUnitMajor());
            av.setMajorUnit(axisOption.getCategoryMajor());
        }

        if(!av.isAutoMinorUnit()) {
            av.setUnitsOfMinor(axisOption.getUnitMinor());
            av.setMinorUnit(axisOption.getCategoryMinor());
        }
    }
}
