package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.IndexedDataSeriesDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.view.chart.DataLabelView;
import com.tf.cvcalc.view.chart.util.CVChartUtils;

/**
 * Data label of a chart element. When the legend key is shown it also holds a key view and a
 * separate text area; otherwise the text area is the whole bounds.
 */
public class DataLabel extends TextFrame {

	/** 레전드 키 표시 여부 */
	private boolean isShowLegendKey;
	
	/** 레전드의 키뷰 */
	private LegendEntryKey keyView;

	/** 텍스트 */
	private String text;
	
	/** 텍스트 영역 */
	private Rectangle textBounds;

	/** 시리즈 인덱스 */
	private int seriesLevel;
	/** 카테고리 인덱스 */
	private int categoryLevel;
	
	/**
	 * 생성자<BR>
	 * 
	 * @param model 이 객체의 모델
	 * @param parentNode 부모노드
	 */
	public DataLabel(Node model, AbstractNode parentNode) {
		super(model, parentNode);
		this.painter = new DataLabelView(this);
	}

	/**
	 * 카테고리 인덱스를 반환<BR>
	 * 
	 * @return 카테고리 인덱스
	 */
	public int getCategoryIndex() {
		return categoryLevel;
	}

	public LegendEntryKey getKeyView() {
		return keyView;
	}

	/**
	 * 레이블 위치를 반환한다.<BR>
	 * 
	 * @return 레이블 위치
	 */
	public byte getLabelPlacement() {
		return ((TextDoc) this.getModel()).getLabelPlacement();
	}
	
	/**
	 * 시리즈 인덱스 반환
	 * 
	 * @return 시리즈 인덱스
	 */
	public int getSeriesIndex() {
		return seriesLevel;
	}

	/**
	 * 텍스트를 반환한다.<BR>
	 * 
	 * @return 텍스트
	 */
	@Override
	public String getText() {
		return text;
	}

	/**
	 * 미리 계산해 놓은 텍스트영역을 반환<BR>
	 * (키가 false면 본체영역을 반환한다.)
	 * 
	 * @return 텍스트 영역
	 */
	@Override
	public Rectangle getTextBounds() {
		// 키가 트루이면 계산된 값이 있으니 그걸 반환
		if (isShowLegendKey()) {
			// textBounds exists only after initLegendEntryKeyView ran with the key shown.
			return textBounds;
		} 
		// 아니면 본체영역을 반환
		else {
			return getBounds();
		}
	}

	/**
	 * 범례키 뷰 생성<BR>
	 */
	public void initLegendEntryKeyView() {
		if (isShowLegendKey()) {
			// Assumes the label sits two levels below a ChartFormat node; any other tree shape
			// fails this cast.
			ChartFormat chartFormat = (ChartFormat)getParent().getParent();
			
			// 색 변화 여부에 따라 카테고리 또는 시리즈 인덱스를 키 인덱스로 사용
			int keyIndex = chartFormat.isVaryColor() ? getCategoryIndex() : getSeriesIndex();
			ChartFormatDoc model = (ChartFormatDoc) chartFormat.getModel();
			IndexedDataSeriesDoc indexDataSeries = chartFormat.getIndexedDataSeriesDoc(getSeriesIndex());
			SeriesDoc seriesDoc = indexDataSeries.getDataSeriesDoc();
			
			// The key pairs the key index with this label's own series document, so it takes that
			// series' format while its color can follow the category.
			IndexedDataSeriesDoc annexDoc = new IndexedDataSeriesDoc(getRootView().getChartDoc(), keyIndex, seriesDoc);
			keyView = new LegendEntryKey(annexDoc, this);
			keyView.setKeyIndex(keyIndex);
			keyView.setEntryVaryColor(chartFormat.isVaryColor());
			keyView.setUsage((byte) 2);
			// When isBopPopChart holds, categories at or past the render category count get legend
			// type 4 instead of the computed type.
			if (chartFormat.isBopPopChart() && getCategoryIndex() >= chartFormat.getRenderCategoryCount()){
        keyView.setLegendType((byte) 4);
	    }else{
	      byte legendType = CVChartUtils.getLegendType(getRootView(), model, chartFormat.getRenderSeriesCount(), false);
	      keyView.setLegendType(legendType);
	    }
			
			// This is the only place textBounds is created, so setTextBounds needs this method to
			// have run with the key shown.
			textBounds = new Rectangle();
		}
	}
	
	/**
	 * 레전드 키뷰를 표시할 것인지 여부를 반환<BR>
	 * 
	 * @return 레전드 키뷰를 표시할 것인지 여부
	 */
	public boolean isShowLegendKey() {
		return isShowLegendKey;
	}
	
	/**
	 * @param categoryLevel
	 */
	public void setCategoryIndex(int categoryLevel) {
		this.categoryLevel = categoryLevel;
	}
	
	/**
	 * @param seriesLevel
	 */
	public void setSeriesIndex(int seriesLevel) {
		this.seriesLevel = seriesLevel;
	}
	
	/**
	 * 레전드 키뷰를 표시할 것인지 여부를 설정한다.<BR>
	 * 
	 * @param isShowLegendKey 레전드 키뷰를 표시할 것인지 여부
	 */
	public void setShowLegendKey(boolean isShowLegendKey) {
		this.isShowLegendKey = isShowLegendKey;
	}
	/**
	 * 텍스트를 설정하는 메소드<BR>
	 * 
	 * @param text
	 *            설정하고자 하는 텍스트
	 */
	public void setText(String text) {
		this.text = text;
	}
	/**
	 * 텍스트 영역을 설정
	 * 
	 * @param textBounds
	 */
	public void setTextBounds(Rectangle textBounds) {
		// Copies into the existing rectangle instead of keeping the caller's, so later changes to
		// the argument do not reach this label.
		this.textBounds.setBounds(textBounds);
	}
}
