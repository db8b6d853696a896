/*
 * Turns a RenderData's raw Y values into stacked segments, each with a top and a floor, for
 * stacked and percent-stacked charts. generate picks column/bar stacking, which keeps separate
 * positive and negative piles per category, or line/area stacking, which adds every value into one
 * running total; it then finds, per category, which series has the lowest top and which the
 * highest. RenderData creates one instance in calcFields and then reads tops, floors and those
 * series indexes, and the getters assume generate has already run.
 */
package com.tf.cvcalc.view.chart.ctrl.data;

public class StackedRenderData {
    
    /**
     * Holds a segment's top (value) and its lower edge (floorValue), both set once in the
     * constructor.
     */
    public class StackData {
        private Double value;
        
        private Double floorValue;
        
        public StackData(double value, double floorValue){
            this.value = new Double(value);
            this.floorValue = new Double(floorValue);
        }

        public Double getFloorValue() {
            return floorValue;
        }

        public Double getValue() {
            return value;
        }
        
        @Override
        public String toString(){
            return "StackedData value = " + value.doubleValue() + ", floor value = " + floorValue.doubleValue();
        }
    }
    
    private StackData[][] stackValues;
    
    private double min = Double.POSITIVE_INFINITY;
    
    private double max = Double.NEGATIVE_INFINITY;
    
    private int[] seriesIndexOfTop = null;
    
    private int[] seriesIndexOfBottom = null;
    
    public StackedRenderData(){
    }
    
    /**
     * The per-category loop keeps the first series on ties because its comparisons are strict, and
     * leaves index 0 when a category has no entries. With no series it returns before allocating,
     * so the index arrays stay null.
     */
    private void calcMinMax(){
    	int numSeries = stackValues.length;
    	if(numSeries == 0)
    		return;
    	
    	int numCategory = stackValues[0].length;
    	
    	seriesIndexOfBottom = new int[numCategory];
    	seriesIndexOfTop = new int[numCategory];
    	
    	for(int i = 0; i < numSeries; i++){
    		for(int j=0; j< numCategory; j++){
    			if(stackValues[i][j] != null){
    				if(min > stackValues[i][j].getValue()){
    					min = stackValues[i][j].getValue();
    				}
    				if(max < stackValues[i][j].getValue()){
    					max = stackValues[i][j].getValue();
    				}
    			}
    		}
    	}
    	
    	for ( int j = 0; j < numCategory; ++j ) {
			// These locals shadow the fields, so the overall range found above is left unchanged.
			double min = Double.POSITIVE_INFINITY;
			double max = Double.NEGATIVE_INFINITY;
			for (int i = 0; i < numSeries; ++i) {		
				if (stackValues[i][j] != null) {
					if (min > stackValues[i][j].getValue()) {
						min = stackValues[i][j].getValue();
						seriesIndexOfBottom[j] = i;
					}
					if (max < stackValues[i][j].getValue()) {
						max = stackValues[i][j].getValue();
						seriesIndexOfTop[j] = i;
					}
				}
			}
		}
    }
    
    /**
     * Example for one category with values 2, -1 and 3: the tops are 2, -1 and 5, with floors 0, 0
     * and 2. Zero and absent values go to the negative pile, where the top equals the floor. In
     * percent mode each result is divided by the absolute category sum, 6 here, giving 33.3, -16.7
     * and 83.3.
     */
    private void generateColumnBar(RenderData pRenderData, boolean isPercent){
        int numSeries = pRenderData.getSeriesCount();
        int numCategory = pRenderData.getCategoryCount();
                
        stackValues = new StackData[numSeries][numCategory];
        
        double[] positiveCategoryData = new double[numCategory];
        double[] negativeCategoryData = new double[numCategory];
        
        for(int sIdx = 0; sIdx < numSeries; sIdx++){
            for(int cIdx = 0; cIdx < numCategory; cIdx++){
                Double sourceData = pRenderData.get(RenderData.DEFAULT_DATA_TYPE, sIdx, cIdx, false);
                double value = (sourceData == null) ? 0 : sourceData.doubleValue();
                double floorValue;
                double topValue;
                if(value > 0){
                	floorValue = positiveCategoryData[cIdx];
                    positiveCategoryData[cIdx] += value;
                    topValue = positiveCategoryData[cIdx];
                } else {
                	floorValue = negativeCategoryData[cIdx];
                	negativeCategoryData[cIdx] += value;
                	topValue = negativeCategoryData[cIdx];
                }
                
                // The sum comes from raw absolute values, so the positive pile reaches 100 percent
                // only when the category has no negative values.
                double sumOfCategory = pRenderData.getAbsSumOfCategoryData(cIdx);
                
                if(isPercent){		
					if (sumOfCategory == 0) {
						stackValues[sIdx][cIdx] = new StackData(0, 0);
					} else{
						stackValues[sIdx][cIdx] = new StackData(100 * (topValue / sumOfCategory), 100 * (floorValue / sumOfCategory));
					}
                } else{
                    stackValues[sIdx][cIdx] = new StackData(topValue, floorValue);
                }
            }
        }
    }
    
    
    /**
     * All values share one running total per category, so 2, -1 and 3 give tops 2, 1 and 4 with
     * floors 0, 2 and 1; with the 3D area flag, absolute values are taken first, giving tops 2, 3
     * and 6.
     */
    private void generateLineArea(RenderData pRenderData, boolean isPercent, boolean is3D) {
        int numSeries = pRenderData.getSeriesCount();
        int numCategory = pRenderData.getCategoryCount();
                        
        stackValues = new StackData[numSeries][numCategory];
        
        double[] categoryData = new double[numCategory];
        
        for (int sIdx = 0; sIdx < numSeries; sIdx++) {
        	for (int cIdx = 0; cIdx < numCategory; cIdx++) {
                Double sourceData = pRenderData.get(RenderData.DEFAULT_DATA_TYPE, sIdx, cIdx, false);
        		double value = (sourceData == null) ? 0 : sourceData.doubleValue();
        		if (is3D) {
        			value = Math.abs(value);
        		}

        		double floorValue = categoryData[cIdx];
        		categoryData[cIdx] += value;    
			
                double sumOfCategory = pRenderData.getAbsSumOfCategoryData(cIdx);
                
                if(isPercent){		
					if (sumOfCategory == 0) {
						stackValues[sIdx][cIdx] = new StackData(0, 0);
					} else{
						stackValues[sIdx][cIdx] = new StackData(100 * (categoryData[cIdx] / sumOfCategory),100 * (floorValue / sumOfCategory));
					}
                } else{
                    stackValues[sIdx][cIdx] = new StackData(categoryData[cIdx], floorValue);
                }
        	}
        }
    }
    
    public void generate(RenderData pRenderData, boolean isPercent, boolean isColumnBar, boolean is3D ){
        if(isColumnBar){
            generateColumnBar(pRenderData, isPercent);
        } else {
        	generateLineArea(pRenderData, isPercent, is3D);
        }
        
        calcMinMax();
    }

	public Double getFloorValue(int indexOfSeries, int indexOfCategory) {
		StackData sd = stackValues[indexOfSeries][indexOfCategory];
		return (sd != null) ? sd.getFloorValue() : null;
	}
	
	public int getSeriesIndexOfBottom(int indexOfCategory){
		return seriesIndexOfBottom[indexOfCategory];
	}
	
	public int getSeriesIndexOfTop(int indexOfCategory){
		return seriesIndexOfTop[indexOfCategory];
	}

	/**
	 * Returns a new array of this series' tops; a null cell would map to null, though generation
	 * fills every cell.
	 */
	public Double[] getValue(int indexOfSeries) {
		StackData[] stackData = stackValues[indexOfSeries];
		Double[] sampleData = new Double[stackData.length];
		
		for(int i = 0; i < sampleData.length; i++){
			sampleData[i] = (stackData[i] != null)? stackData[i].getValue() : null;
		}
		return sampleData;
	}
}
