package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.base.format.Palette;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.Chart;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextPaintInfo;

/**
 * Controller를 그리기위해 차트와 관련된 객체와 CVSheet의 객체를 관리해주는 interface.
 */
public interface RootView {

    /**
     * LegendEntryKeyView reaches chart group 0 through this document for type-2 legend keys, so
     * that group must exist when such a key is painted.
     */
    ChartDoc getChartDoc();

    ChartGraphics<?> getChartGraphics();
    
    CVSheet getChartHomeSheet();

    /**
     * Views share the paint info and graphics returned here, so state set by one view can still be
     * present when the next one paints.
     */
    ChartTextPaintInfo getChartTextPaintInfo();
    
    Chart getChartController();
    
    TextDoc getDefaultTextDoc();    
    
    /**
     * 데이터 시리즈의 실제 value를 반환한다.
     * date와 일반 value중 하나의 타입만 지니며, 차트를 그릴 때
     * 이 value를 사용한다.
     * @param vIdx Value index
     * @return value Series data Double array
     */
    Double[] getSeriesDataAt(int vIdx);
    
    /**
     * 데이터 시리즈의 string 형태 출력을 위한 text를 반환한다.
     * 차트를 그릴 때 text 타입의 value를 사용할 때 이 메소드를 사용한다.
     * @param vIdx Value index
     * @return value Series data String
     */
    String getSeriesTextAt(int vIdx, boolean isFormatCodeApply);
    
    /**
     * Series에서 특정 포맷의 인덱스를 가져온다. 
     * @param src byte array
     * @param dataType 데이터 타입
     * @return short 포맷 인덱스
     */
    short getSeriesFormatStrIndex(byte[] src, int dataType);
    
    /**
     * 1904 Date System을 사용하는지를 알려준다.
     * @return true if 1904 Date System is used.
     */
    boolean is1904Date();
    
    /**
     * Value Axis의 axis labels text값을 가져온다.
     * @param axisID Axis ID
     * @return labels
     */
    String[] getXLabelStringAt(int axisID, boolean isFormatCodeApply);

    /**
     * Value Axis의 axis labels 값을 수치값으로 받아온다.
     * @param axisID Axis ID
     * @return labels
     */
    Double[] getXValuesAt(int axisID, boolean isFormatCodeApply);

    /**
     * @return format string을 다루는 매니저를 반환한다.
     */
    FormatStrMgr getFormatStrMgr();
    
    CVFormatHandler getFormatHandler();
    
    CellFontMgr getCellFontMgr();
    
    /**
     * Theme에 셋팅된 color값.
     */
    Palette getPalette();
}
