package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.AxisLineDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.rec.IFMTRec;
import com.tf.cvcalc.view.chart.ctrl.layout.AxisScaleManager;

/**
 * This class represents an axis in Chart.
 * 
 */
public class Axis extends CompositeNode {
	
	/**
	 * index of wallViews if Axis has wallView and the wallView is added in
	 * childs array, index of wallViews is 0 or more. Otherwise, it is -1.
	 */
	private int indexWallFloorView = -1;	
	/**
	 * index of majorGridView among the children of this node
	 */
	private int indexMajorGridView = -1;
	/**
	 * index of minorGridView among the children of this node
	 */
	private int indexMinorGridView = -1;
	/**
	 * index of axisLineView among the children of this node
	 */
	private int indexAxisLineView = -1;
	/**
	 * index of tickLabelsView among the children of this node
	 */
	private int indexTickLabelsView = -1;
	
	/** axis min value */
	private double min;
	/** axis max value */
	private double max;
	/** axis major unit */
	private double majorUnit;
	/** axis minor unit */
	private double minorUnit;
	/** axis to placement for axis view */
	private byte axisPlacement;
	private short unitsOfMajor;
	private short unitsOfMinor;
	private short unitsOfBase;
	private short labelFrequency;
	private short tickFrequency;
	
	private AxisScaleManager axisScaleManager; 
		
	/**
	 * constructor of AxisView
	 * 
	 * @param model	: model of AxisView
	 * @param parent	: parent view of AxisView
	 */
	public Axis(Node model, AbstractNode parent) {
		super(model, parent);
	}
		
	/**
	 * static method of AxisView
	 * </p>
	 * Get the visible axis as the axes lie to overlap;
	 * 
	 * @param axis axis to check
	 * @return visible axis
	 */
	public static Axis getVisibleAxis(Axis axis){    
		/* The overlap axis must be invisible */
	    if(axis.isShowing()){
	        return axis;
	    }
	    /* get an visible axis on the opposite groupView. */
	    Groups groupsView = (Groups) axis.getParent().getParent().getParent();
	    if(groupsView.getChildCount() == 1){
	        return axis;
	    }
	    AxisGroup axisGroupView = (AxisGroup) axis.getParent().getParent();
	    
	    short axisGroupIndex = axisGroupView.getAxisIndex();
	    // Takes the axis of the same type from the other group: group 1 for index 0, group 0 for
	    // any other index.
	    Axis dupAxis = ((axisGroupIndex == 0) ? groupsView.getGroupViewAt(1) : groupsView.getGroupViewAt(0)).getAxis(axis.getAxisType());
	    // A missing counterpart, or one with a different getAxisDirection value, leaves the given
	    // axis in place.
	    if(dupAxis == null){
	        return axis;
	    }
	    /*
	     * The axis must have the same direction with the opposite axis.
	     */
	    if(axis.getAxisDirection() != dupAxis.getAxisDirection()){
	        return axis;
	    }
	    /* get an visible axis. */
	    if(dupAxis.isShowing())
	        return dupAxis;
	    // Neither axis is showing here. A secondary-group axis hands over to the primary one,
	    // while a primary axis keeps itself.
	    if(axisGroupIndex == 1)
	        return dupAxis;
	    
	    return axis;
	}
	
	/**
	 * private method of AxisView.
	 * </p>
	 * identify whether current chart is 3DChart or not.
	 * 
	 * @return
	 */
	private boolean is3DChart() {
		AxisGroup axisGroupView = (AxisGroup)getParent().getParent();
		return axisGroupView.is3DChart();
	}
	
	/**
	 * private method of AxisView.
	 * </p>
	 * identify if axis line or tick line is displayed or not.
	 * 
	 * @param isAxisLine : indicate whether isDrawTick or Visible is called
	 * @return
	 */
	private boolean isShowing(boolean isAxisLine) {
		// category axis of a radar chart
		if(isRadarChart() && getAxisType() == 0)
			return false;
		
		AxisGroup tempAxisGroupView = (AxisGroup)this.getParent().getParent();
		// secondary axis group: hidden when the primary axis has the same placement
		if(tempAxisGroupView.getAxisIndex() == 1){
			Axis axis = ((Groups)tempAxisGroupView.getParent()).getGroupViewAt(0).getAxis(getAxisType());
			if(axis != null && axis.getAxisPlacement() == this.getAxisPlacement()){
				return false;
			}
		}
		
		AxisDoc axisDoc = (AxisDoc)getModel();
		AxisLineDoc axisLineDoc = axisDoc.getAxisLine();

		return (isAxisLine) ? axisLineDoc.isVisible() : axisLineDoc.isDrawTick();
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * create axisScaleManager
	 * 
	 */
	public void createAxisScaleManager(){
		// getAxisScaleManager returns null until this runs.
		axisScaleManager = AxisScaleManager.createtAxisScaleManager(this);
	}

	/**
	 * method of AxisView.
	 * </p>
	 * get mapping of axis view direction and AxisType
	 * 
	 * @return
	 */
	public byte getAxisDirection() {

        // getVisibleAxis compares only this value, so placements 0 and 2 count as one direction
        // and 1 and 3 as another. Any placement outside 0 to 4 gives -1.
        switch(getAxisPlacement()){
	        case 0:
	        case 2:
	        	return 1;
	        case 1:
	        case 3:
	        	return 0;
	        case 4:
	        	return 2;
	        default:
	        	return -1;
        }
	}

	/**
	 * method of AxisView.
	 * </p>
	 * get axisLineView
	 * 
	 * @return
	 */
	public AxisLine getAxisLineView() {
		// The index is -1 until loadChildren runs.
		return (AxisLine)getChild(indexAxisLineView);
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return (int) axis physical length
	 */
	public int getAxisPhysicalLength() {
		return getAxisLineView().getAxisPhysicalLength();
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return axis placement direction
	 */
	public byte getAxisPlacement() {
		return axisPlacement;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return the range between axis min and max
	 */
	public double getAxisRange() {
		// Plain difference of the stored bounds: min 0 with max 100 gives 100.
		return getMax() - getMin();
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return AxisScaleManager
	 */
	public AxisScaleManager getAxisScaleManager(){
		return axisScaleManager;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return axis type
	 */
	public byte getAxisType() {
		AxisDoc axisDoc = (AxisDoc)getModel();
		return (byte)axisDoc.getAxisType();
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return cross point value
	 */
	public double getCrossValue(){
		double crossValue;
		AxisDoc axisDoc = (AxisDoc) getModel();
		
		// Order matters. Crossing at max overrides every other setting, then auto-cross, then the
		// value range, the date option and the category range in turn.
		if(isCrossedAtMax()){
			// in a 3D chart, it is crossed at min.
			if(is3DChart())
				crossValue = getMin();
			else
				crossValue = getMax();
		} else if(isAutoCross()){
			// Auto-cross sits at zero unless the minimum is above it: min -5 gives 0, min 3 gives
			// 3.
			crossValue = Math.max(getMin(), 0);
		} else if(isValueRanged()){
			crossValue =  axisDoc.getValueRange().getCrossValue();
		} else if(isDateAxis()){
			crossValue =  (double) axisDoc.getAxisOption().getCategoryCrossDate();
		} else {
			crossValue = axisDoc.getCatSerRange().getCrossPoint();
		}
		return crossValue;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * 
	 * @return format index of Number Format
	 */
	public short getFormatIndex() {
        AxisDoc axisDoc = (AxisDoc) getModel();
        IFMTRec fmtRec = axisDoc.getNumberFormat();
        
        short formatIndex = 0;
        if(fmtRec != null) {
        	formatIndex = fmtRec.getNumberFormatIndex();
        }
        
        // Without a format record, type 0 takes the category format and type 1 the value format of
        // the first render view. Other types stay at 0.
        if(fmtRec == null && getAxisType() == 0){
        	AxisGroup axisGroupView = (AxisGroup)getParent().getParent();
        	formatIndex = axisGroupView.getRenderView(0).getCategoryFormatIndex();
        } else if(fmtRec == null && getAxisType() == 1){
        	AxisGroup axisGroupView = (AxisGroup)getParent().getParent();
        	formatIndex = axisGroupView.getRenderView(0).getValueFormatIndex();
        }
        return formatIndex;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return label frequency
	 */
	public short getLabelFrequency() {
		return labelFrequency;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return majorGridView
	 */
	public Grid getMajorGridView() {
		return (Grid)getChild(indexMajorGridView);
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return major unit
	 */
	public double getMajorUnit() {
		return majorUnit;
	}

	/**
	 * method of AxisView.
	 * </p>
	 * @return axis max value
	 */
	public double getMax() {
		return max;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return axis min value
	 */
	public double getMin() {
		return min;
	}

	/**
	 * method of AxisView.
	 * </p>
	 * @return minorGridView
	 */
	public Grid getMinorGridView() {
		return (Grid)getChild(indexMinorGridView);
	}

	/**
	 * method of AxisView.
	 * </p>
	 * @return minor unit
	 */
	public double getMinorUnit() {
		return minorUnit;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return tick frequency
	 */
	public short getTickFrequency() {
		return tickFrequency;
	}

	/**
	 * method of AxisView.
	 * </p>
	 * @return TickLabelsView
	 */
	public TickLabels getTickLabelsView(){
		return (TickLabels) getChild(indexTickLabelsView);
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return units of base
	 */
	public short getUnitsOfBase() {
		return unitsOfBase;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return units of major
	 */
	public short getUnitsOfMajor() {
		return unitsOfMajor;
	}

	/**
	 * method of AxisView.
	 * </p>
	 * @return units of minor
	 */
	public short getUnitsOfMinor() {
		return unitsOfMinor;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return wallsView
	 */
	public Walls getWallsView() {
		// indexWallFloorView stays -1 unless loadChildren added walls.
		return (Walls) getChild(indexWallFloorView);
	}

	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of autoBaseUnit
	 */
	public boolean isAutoBaseUnit() {
		boolean isAutoBaseUnit = false;
		AxisDoc axisDoc = (AxisDoc)getModel();
		// Only date axes can have an automatic base unit.
		isAutoBaseUnit = (isDateAxis() && axisDoc.getAxisOption().isAutoBase());		
		return isAutoBaseUnit;
	}	
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of autoCross
	 */
	public boolean isAutoCross(){
		boolean isAutoCross = true;
		AxisDoc axisDoc = (AxisDoc)getModel();
		if(isValueRanged()){
			isAutoCross = axisDoc.getValueRange().isAutoCross();
		} else if(isDateAxis()){
			isAutoCross = axisDoc.getAxisOption().isAutoCross();
		} else {
			// For a category axis a cross point of 1 counts as automatic, so getCrossValue then
			// uses max(min, 0) instead of the stored point.
			isAutoCross = axisDoc.getCatSerRange().getCrossPoint() == 1;
		}
		return isAutoCross;		
	}

	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of autoLabelFreq
	 */
	public boolean isAutoLabelFrequency() {
		boolean isAutoLabelFreq = false;
		AxisDoc axisDoc = (AxisDoc)getModel();
		isAutoLabelFreq = (axisDoc.getCatSerRange() != null && axisDoc.getAxisExtDoc() == null);
		return isAutoLabelFreq;
	}	
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of autoMajor
	 */
	public boolean isAutoMajorUnit() {
		boolean isAutoMajor = true;
		AxisDoc axisDoc = (AxisDoc)getModel();
		if(isValueRanged()){
			isAutoMajor = axisDoc.getValueRange().isAutoMajor();
		} else if(isDateAxis()){
			isAutoMajor = axisDoc.getAxisOption().isAutoMajor();
		}
		return isAutoMajor;
	}

	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of autoMax
	 */
	public boolean isAutoMax(){
		boolean isAutoMax = true;
		AxisDoc axisDoc = (AxisDoc) getModel();
		if(isValueRanged()){
			isAutoMax = axisDoc.getValueRange().isAutoMax();
		} else if(isDateAxis()) {
			isAutoMax = axisDoc.getAxisOption().isAutoMax();
		}
		return isAutoMax;
	}

	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of autoMin
	 */
	public boolean isAutoMin() {
		boolean isAutoMin = true;
		AxisDoc axisDoc = (AxisDoc) getModel();
		if (isValueRanged()) {
			isAutoMin = axisDoc.getValueRange().isAutoMin();
		} else if (axisDoc.getAxisOption() != null
				&& axisDoc.getAxisOption().isDateAxis()) {
			isAutoMin = axisDoc.getAxisOption().isAutoMin();
		}
		return isAutoMin;
	}
	 
	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of autoMinor
	 */
	public boolean isAutoMinorUnit(){
		boolean isAutoMinor = true;
		AxisDoc axisDoc = (AxisDoc) getModel();
		if(isValueRanged()){
			isAutoMinor = axisDoc.getValueRange().isAutoMinor();
		} else if(isDateAxis()){
			isAutoMinor = axisDoc.getAxisOption().isAutoMinor();
		}
		
		return isAutoMinor;
	}

	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of AxisBetweenCategories
	 */
	public boolean isAxisBetweenCategories(){
		AxisDoc axisDoc = (AxisDoc) getModel();
		return (axisDoc.getCatSerRange() != null) ? axisDoc.getCatSerRange().isCrossBetween() : false;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of crossAtMax
	 */
	public boolean isCrossedAtMax() {
		AxisDoc axisDoc = (AxisDoc) getModel();
		// A value range takes precedence over a category range. With neither, the answer is false.
		if(isValueRanged())
			return axisDoc.getValueRange().isCrossedAtMaximum();
		else if(axisDoc.getCatSerRange() != null)
			return axisDoc.getCatSerRange().isCrossedAtMaximum();
		else
			return false;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of isDateAxis
	 */
	public boolean isDateAxis() {
		AxisDoc axisDoc = (AxisDoc) getModel();
		// A date option is ignored on surface charts.
		return (axisDoc.getAxisOption() != null && axisDoc.getAxisOption().isDateAxis() && !axisDoc.isSurfaceChart());
	}

	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of isUsingLogScale
	 */
	public boolean isLogScaleUsed() {
		// Always false for axes without a value range.
		return isValueRanged() && ((AxisDoc)getModel()).getValueRange().isLogScaleUsed();
	}

	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of RadarChart
	 */
	public boolean isRadarChart(){
		AxisGroup axisGroup = (AxisGroup) getParent().getParent();
		return axisGroup.isRadarChart();
	}

	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of isPlotOrder or not
	 */
	public boolean isReversePlotOrder() {
		AxisDoc axisDoc = (AxisDoc) getModel();
		// Same precedence as isCrossedAtMax.
		if(isValueRanged())
			return axisDoc.getValueRange().isReverseOrder();
		else if(axisDoc.getCatSerRange() != null)
			return axisDoc.getCatSerRange().isReverseCategory();
		else
			return false;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * identify whether current chart is SurfaceChart or not.
	 * 
	 * @return
	 */
	public boolean isSurfaceChart() {
		AxisGroup axisGroupView = (AxisGroup)getParent().getParent();
        return axisGroupView.isSurfaceChart();
    }
	
	/**
	 * method of AxisView.
	 * </p>
	 * identify if the axis line must be drawn or not.
	 * 
	 * @return
	 */
	public boolean isShowing() {
		return isShowing(true);
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * identify if the axis tick line must be drawn or not.
	 * 
	 * @return
	 */
	public boolean isTickShowing() {
		return isShowing(false);
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * @return boolean of isValueRange
	 */
	public boolean isValueRanged() {
		return ((AxisDoc)getModel()).getValueRange() != null;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * create child views(wall, grid, axisline, ticklabel)
	 */
	public void loadChildren() {
		// Clears the children first so the stored indexes match the fresh list: walls (only for 3D
		// charts other than pie), major grid, minor grid, axis line, tick labels.
		removeAll();
		indexWallFloorView = -1;
			
		AxisGroup axisGroupView = (AxisGroup)getParent().getParent();
		if(axisGroupView.is3DChartExceptPie()){
			Walls wallsView = new Walls(getModel(), this);
			indexWallFloorView = add(wallsView);
		}
		
		Grid majorGridView = new Grid(getModel(), this);
		Grid minorGridView = new Grid(getModel(), this);

		// Both grids share the axis model, and only the major flag tells them apart.
		majorGridView.setMajor(true);
		minorGridView.setMajor(false);
	
		indexMajorGridView = add(majorGridView);
		indexMinorGridView = add(minorGridView);
		indexAxisLineView = add(new AxisLine(getModel(), this));
		indexTickLabelsView = add(new TickLabels(getModel(), this));
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * reset index of child(grid, wall, axisline, ticklabel)
	 */
	public void resetAllIndex() {
		// Leaves the children in place. The view getters then ask for child -1 until loadChildren
		// runs again.
		indexWallFloorView = -1;
		indexMajorGridView = -1;
		indexMinorGridView = -1;
		indexAxisLineView = -1;
		indexTickLabelsView = -1;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * set axis placement to placement direction
	 * 
	 * @param axisPlacement
	 */
	public void setAxisPlacement(byte axisPlacement) {
		this.axisPlacement = axisPlacement;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * 
	 * @param labelFrequency
	 */
	public void setLabelFrequency(short labelFrequency) {
		this.labelFrequency = labelFrequency;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * 
	 * @param majorUnit
	 */
	public void setMajorUnit(double majorUnit) {
		this.majorUnit = majorUnit;
	}

	/**
	 * method of AxisView.
	 * </p>
	 * 
	 * @param max
	 */
	public void setMax(double max) {
		this.max = max;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * 
	 * @param min
	 */
	public void setMin(double min) {
		this.min = min;
	}

	/**
	 * method of AxisView.
	 * </p>
	 * 
	 * @param minorUnit
	 */
	public void setMinorUnit(double minorUnit) {
		this.minorUnit = minorUnit;
	}

	/**
	 * method of AxisView.
	 * </p>
	 * 
	 * @param tickFrequency
	 */
	public void setTickFrequency(short tickFrequency) {
		this.tickFrequency = tickFrequency;
	}

	/**
	 * method of AxisView.
	 * </p>
	 * 
	 * @param unitsOfBase
	 */
	public void setUnitsOfBase(short unitsOfBase) {
		this.unitsOfBase = unitsOfBase;
	}
	
	/**
	 * method of AxisView.
	 * </p>
	 * 
	 * @param unitsOfMajor
	 */
	public void setUnitsOfMajor(short unitsOfMajor) {
		this.unitsOfMajor = unitsOfMajor;
	}

	/**
	 * method of AxisView.
	 * </p>
	 * 
	 * @param unitsOfMinor
	 */
	public void setUnitsOfMinor(short unitsOfMinor) {
		this.unitsOfMinor = unitsOfMinor;
	}

	/**
	 * method of AxisView.
	 * </p>
	 * return a string representation of this AxisView.
	 */
	public String toString(){
		String str =  "";
		str = "\n[ AxisView ]----------------------\n";
		str += "+ axis placement : " + getAxisPlacement() + "\n";
		// Reads the axis line child, so loadChildren must have run first.
		str += "+ axis length : " + getAxisPhysicalLength() + "\n";
		str += "+ axis min : " + getMin() + "\n";
		str += "+ axis max : " + getMax() + "\n";
		str += "+ axis major unit : " + getMajorUnit() + "\n";
		str += "+ axis minor unit : " + getMinorUnit() + "\n";
		str += "+ axis cross at : " + getCrossValue() + "\n";
		str += "--------------------------------------\n";
		return str;
	}
}
