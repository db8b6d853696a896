package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.IndexedDataSeriesDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;
import com.tf.cvcalc.view.chart.ctrl.util.ChartColorMap;

/**
 * Base of one plotted element at a series and category pair. The parent's parent must be a
 * ChartFormat.
 */
public abstract class Element extends AbstractNode {

    /** 카테고리의 인덱스 */
    protected int m_categoryIndex;

    /** 시리즈의 인덱스 */
    protected int m_seriesIndex;
    
    /** 이모양이 처음 위치한 시리즈인지 여부 */
    protected boolean m_isFirst = true;

    public Element(Node model, AbstractNode parentNode) {
        super(model, parentNode);
    }

    /** 차트 문서 얻기 */
    private ChartFormatDoc getChartFormat() {
        // Model of the grandparent, the same node getAutoColorIndex casts to ChartFormat.
        return (ChartFormatDoc) getParent().getParent().getModel();
    }

    /** 데이터포맷 문서 얻기 */
    private DataFormatDoc getDataFormat() {
        return (DataFormatDoc) getModel();
    }
    
    private boolean isPieSurfaceGroup(ChartFormat chartFormat) {
        byte renderGroupType = chartFormat.getRenderGroupType();

        // Only these four render group types keep the vary-color setting when several series are
        // drawn.
        return (renderGroupType == 4 
                || renderGroupType == 8
                || renderGroupType == 15
                || renderGroupType == 10); 
    }
    
    /**
     * 그림자를 넣음
     * 
     * @param g 차트 그래픽
     */
    public abstract void fillShadow(ChartGraphics<?> g);
    
    /**
     * 자동번호에 따른 오토색의 인덱스를 반환
     * 
     * @return 오토색의 인덱스
     */
    public int getAutoColorIndex() {
        ChartFormat chartFormat = (ChartFormat) getParent().getParent();
        
        // With a single series the vary-color setting always applies. With more series it applies
        // only for the groups isPieSurfaceGroup accepts; the rest color by series.
        if(chartFormat.getRenderSeriesCount() == 1){ 
            return (int) ChartColorMap.getDefaultColor((byte) 0, 
                    getSeriesNumber(), getCategoryIndex(),
                    chartFormat.isVaryColor());
        } else {
            return (int) ChartColorMap.getDefaultColor((byte) 0, 
                    getSeriesNumber(), getCategoryIndex(),
                    isPieSurfaceGroup(chartFormat) ? chartFormat.isVaryColor() : false);
        }
    }
    
    /**
     * 자동번호에 따른 기본 선 형태를 반환
     * 
     * @return 기본 선 형태
     */
    public LineFormat getAutoLineFormat() {
        return LineFormat.getSharedAutoFormat();
    }
    
    /**
     * 자동번호에 따른 기본 선 굵기를 반환
     * 
     * @return 선 굵기
     */
    public short getAutoLineWeight() {
        // Always 0, whatever the series.
        return 0;
    }
    
    /**
     * 자동번호에 따른 기본 마커형태를 반환
     * 
     * @return 기본 마커형태
     */
    public short getAutoMarkerType() {
        // The marker follows the series number from the document, not the series index.
        return Markers.getAutoMarkerType(getSeriesNumber());
    }
    
    /**
     * 카테고리 번호를 반환
     * 
     * @return 카테고리 번호
     */
    public int getCategoryIndex() {

        return m_categoryIndex;
    }
    
    /**
     * 시리즈 번호를 반환
     * 
     * @return 시리즈 번호
     */
    public int getSeriesIndex() {
        return m_seriesIndex;
    }
    
    public int getSeriesNumber() {
        
        ChartFormat chartFormat = (ChartFormat) getParent().getParent();
        // The series number is read from the series document and may differ from the index.
        IndexedDataSeriesDoc indexedDataSeriesDoc = chartFormat.getIndexedDataSeriesDoc(getSeriesIndex());
        
        return indexedDataSeriesDoc.getDataSeriesDoc().getSeriesNumber();
    }
    
    /**
     * 그림자 여부를 반환
     * 
     * @return 그림자 여부
     */
    public boolean hasShadow() {
        boolean hasShadow = getDataFormat().hasShadow();
        // Only a false element shadow falls back to the chart's setting, so an element cannot turn
        // off a chart-wide shadow.
        if (hasShadow == false) {
            // 차트문서로부터 얻은 그림자여부로 재설정
            hasShadow = getChartFormat().hasShadow();
        }
        return hasShadow;
    }
    
    /**
     * 이 요소가 해당 시리즈에서 첫번째로 나타나는 것에 해당되는지 여부를 반환.
     * 
     * @return 해당되는지 여부. true : 해당됨
     */
    public boolean isFirst() {
        return m_isFirst;
    }
    
    /**
     * 카테고리 번호를 설정
     * 
     * @param uCatIndex 설정할 카테고리 번호
     */
    public void setCategoryIndex(int uCatIndex) {

        m_categoryIndex = uCatIndex;
    }
    
    /**
     * 이 요소가 해당 시리즈의  첫번째로 나타나는 것에 해당되는지 여부를 설정.
     * @param isFirst 해당 시리즈의 첫번째요소로 나타나는 것에 해당되는지 여부
     */
    public void setFirst(boolean isFirst) {
        m_isFirst = isFirst;
    }
    
    /**
     * 시리즈 번호를 설정
     * 
     * @param uSeriesIndex 설정할 시리즈 번호
     */
    public void setSeriesIndex(int uSeriesIndex) {
        m_seriesIndex = uSeriesIndex;
    }
}
