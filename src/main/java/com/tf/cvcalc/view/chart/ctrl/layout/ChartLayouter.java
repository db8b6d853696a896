/*
 * Lays out a chart view through three sub-layouts (titles, legend, context), each built with this
 * object as its parent so it can read zoom, scale, auto-layout and preview settings from here. A
 * pass first sizes all three, then runs their adjustment passes, with the context adjusted first.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.base.Debug;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.view.chart.ctrl.Chart;

/**
 * {@link Chart}에서 소속 컴포넌트들의 레이아웃을 담당하는 클래스
 */
public class ChartLayouter implements ChartLayoutManager {
	/** 소속 Chart 뷰 */
	private Chart chartView;

	/** TitlesLayout */
	private DefaultTitlesLayout titlesLayout;

	/** LegendLayout */
	private DefaultLegendLayout legendLayout;

	/** ContextLayout */
	private DefaultContextLayout contextLayout;

	/**
	 * Constructor
	 * @param view
	 */
	public ChartLayouter(Chart view) {
		super();
		titlesLayout = new DefaultTitlesLayout(this);
		legendLayout = new DefaultLegendLayout(this);
		contextLayout = new DefaultContextLayout(this);
		chartView = view;
	}

	@Override
	public void doLayout() {
		// An ArithmeticException stops the rest of the pass, and steps that already ran keep their
		// results.
		try {
			titlesLayout.doLayout(chartView);
			legendLayout.doLayout(chartView);
			// The context pass works out its margins from the legend and title sizes, so it runs
			// after the titles and legend passes.
			contextLayout.doLayout(chartView);

			contextLayout.adjustLayout(chartView);
			titlesLayout.adjustLayout(chartView);
			legendLayout.adjustLayout(chartView);
		} catch (ArithmeticException e) {
			//싸이즈가 너무 작으면 조정했을때 1로 바뀌는 경우가 발생 0이 되면 Dividied By Zero
			if (Debug.isDebug()) e.printStackTrace();
		}
	}

	public Chart getChartView() {
		return chartView;
	}

	/**
	 * Falls back to 1 until the scale manager has an initial size, because its factors divide by
	 * that size.
	 */
	public float getScaleFactor() {
		return 	getChartView().getChartViewPainter().getScaleMgr().isInitialized() ? 
				getChartView().getChartViewPainter().getScaleMgr().getAvgScaleFactor(getZoomRatio())
				: 1;
	}

	public float getZoomRatio() {
		return getChartView().getZoomRatio();
	}

	public boolean isAutoLayout() {
		return !((ChartDoc) getChartView().getModel()).getSheetProperty().isAlwaysPlotAreaAuto();
	}

	public boolean isPreviewUsage() {
		return getChartView().getChartViewPainter().isPreviewUsage();
	}
}
