/*
 * Scales chart fonts by comparing the painter's current size with an initial size that initialize
 * records. changeScale turns that comparison into one factor and passes it, with the painter's
 * cell font manager, to each font-resizable node in the controller tree.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.awt.Dimension;
import com.tf.cvcalc.view.chart.abs.ChartViewPainter;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.CompositeNode;
import com.tf.cvcalc.view.chart.ctrl.util.IChartFontResizable;

public class ChartScaleManager {
	private Dimension initialChartSize;
	private ChartViewPainter<?> chartViewPainter;

	public ChartScaleManager(ChartViewPainter<?> chartViewPainter) {
		this.chartViewPainter = chartViewPainter;
	}

	/**
	 * Walks the node tree depth first and gives the same scale to each node that implements
	 * IChartFontResizable, starting with the node itself.
	 */
	private void changeCompositeView(CompositeNode compositeView,float scale) {
		//노드 자신이 폰트 크기 조정 대상인지 검사
		if (compositeView instanceof IChartFontResizable) {
			((IChartFontResizable)compositeView).changeFontSizeScale(chartViewPainter.getCellFontMgr(), scale);
		} 
		
		//자식 노드들의 폰트 크기를 재귀적으로 조정
		int childCount = compositeView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			AbstractNode child = compositeView.getChild(i);
			if (child instanceof IChartFontResizable) {
				((IChartFontResizable)child).changeFontSizeScale(chartViewPainter.getCellFontMgr(), scale);
			}
			
			if (child instanceof CompositeNode) {
				changeCompositeView((CompositeNode)child,scale);
			}
		}
	}
	
	/**
	 * 배율을 구해서 각 객체들의 폰트 사이즈를 설정한다.
	 * 
	 * @param zoomRatio 줌 비율
	 */
	public void changeScale(float zoomRatio) {
		changeCompositeView(chartViewPainter.getChartController(), getAvgScaleFactor(zoomRatio));
	}
	
	public float getAvgScaleFactor(float zoomRatio){
		// The smaller axis ratio is used so text fits the tighter dimension, and the zoom is
		// divided out. For example, a base of 400x300 painted at 800x450 gives ratios 2.0 and 1.5,
		// so 1.5 is used, and at zoom 1.5 the result is 1.0.
		return Math.min(getWidthScaleFactor(), getHeightScaleFactor())* (1 / zoomRatio); 		
	}
	
	public float getHeightScaleFactor(){
		// initialize must have run first, because initialChartSize is null until then.
		return ((float)chartViewPainter.getHeight()/(float)initialChartSize.height);
	}
	
	public float getWidthScaleFactor(){
		return ((float)chartViewPainter.getWidth()/(float)initialChartSize.width);
	}
	
	public void initialize(int width, int height){
		initialChartSize = new Dimension(width, height);
	}
	
	public boolean isInitialized(){
		return initialChartSize != null;
	}
}
