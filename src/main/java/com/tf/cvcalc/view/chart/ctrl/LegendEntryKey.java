package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.IndexedDataSeriesDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.constant.ILegend;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.view.chart.LegendEntryKeyView;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;
import com.tf.cvcalc.view.chart.ctrl.data.MarkerFormat;
import com.tf.cvcalc.view.chart.ctrl.util.ChartColorMap;

/**
 * 범례 key에 대한 컨트롤. 차트에서 각 시리즈의 시작하는 부분을 나타내는 것으로, 선이나 막대의 그래프의 색상을 대표한다. 차트 각 종류의 특징을 가진
 * 그림 또는 색깔을 나타냄.
 */
public class LegendEntryKey extends AbstractNode implements ILegend {
    /**
     * Set by the owner. LegendEntry passes 1 when the legend contains a data table and 0
     * otherwise; usage 2 requires a DataLabel parent.
     */
    private byte usage = 0;
    private byte legendType = 0;
    private int keyIndex = 0;
    private boolean isEntryVaryColor = false;
    private byte keyType;
    
    public LegendEntryKey(Node jModel, AbstractNode parent) {
        super(jModel, parent);
        // The key type is fixed once, at construction, from the render type and the 3D flag; later
        // changes to the chart group or trendline do not update it.
        keyType = calcKeyType(getRenderType(), isChart3D());
        this.painter = new LegendEntryKeyView(this);
    }
    
    // =========================================================================
    // Private Method
    // =========================================================================
    /**
     * 렌더타입과 3차원 여부로 자동 키타입을 결정한다.
     * 
     * @return 0, 1(2차원의 렌더타입 2, 3, 5, 9), 2(렌더타입 11), 3(렌더타입 -1)
     */
    private byte calcKeyType(byte uchRenderType, boolean is3D) {
        byte keyType = 0;
        switch(uchRenderType) {
        case -1: keyType = 3;break;
        case 2:
        case 3:
        case 5:
        case 9:
            // break ends this case in both branches, so render types 2, 3, 5 and 9 in a 3D chart
            // keep key type 0 and do not fall into case 11. For example, render type 5 gives key
            // type 1 in 2D and 0 in 3D.
            if (is3D == false) keyType = 1;break;
        case 11:
            keyType = 2;break;
        default:
            break;
        }

        return keyType;
    }

    /**
     * 주어진 타입의 자동 색상 인덱스를 리턴한다. keyIndex가
     * varyColor를 위해 필요하다.
     * 
     * @return 자동 색상 index
     */
    private short getAutoColorIndex(byte colorType) {
        int colorIndex;
        // Usage 0 and 2 follow the key index and the vary-colour setting. Any other usage, such as
        // 1, which LegendEntry sets when the legend has a data table, passes key index -1 with
        // vary colour on.
        if ((getUsage() == 0) || (getUsage() == 2)) {
            colorIndex = (ChartColorMap.getDefaultColor(colorType, getSeriesNumber(), getKeyIndex(), isEntryVaryColor()));
        } else {
            colorIndex = (ChartColorMap.getDefaultColor(colorType, getSeriesNumber(), -1, true));
        }
        return (short) colorIndex;
    }

    /**
     * 시리즈가 속한 차트 그룹의 데이터 포맷을 리턴한다.
     */
    private DataFormatDoc getGroupDataFormat() {
        // The returned format may be null, and callers of getGroupDataFormat check for it.
        short chartGroupIndex = ((IndexedDataSeriesDoc) getModel()).getDataSeriesDoc().getSerToCrtRec().getChartGroupIndex();
        return ((ChartDoc) getRootView().getChartController().getModel()).getChartFormatDoc(chartGroupIndex)
                .getChartGroupDataFormat();
    }

    /**
     * 키 인덱스에 맞게 데이타 포맷을 리턴한다.
     * 
     * @return 데이타 포맷
     */
    private DataFormatDoc getKeyDataFormatDoc() {
        DataFormatDoc dataFormatDoc;
        IndexedDataSeriesDoc idx = (IndexedDataSeriesDoc) getModel();

        SeriesDoc serDoc = idx.getDataSeriesDoc();

        switch(getLegendType()) {
        // 개별적인 용도로 사용시
        case 1:
        case 2:
            // Elementformat을 확인한다.
            dataFormatDoc = serDoc.getElementFormatItemAt(getKeyIndex());
            if (dataFormatDoc == null) {
                // 개별 포맷이 없으면 시리즈 포맷을 사용한다.
                dataFormatDoc = serDoc.getSeriesFormat();
            }
            break;
        default:
            if (getUsage() == 2) {
                // With usage 2 the parent must be a DataLabel; its category index selects the
                // element format.
                dataFormatDoc = serDoc.getElementFormatItemAt(((DataLabel) getParent()).getCategoryIndex());
                if (dataFormatDoc == null) {
                    dataFormatDoc = serDoc.getSeriesFormat();
                }
            } else {
                dataFormatDoc = serDoc.getSeriesFormat();
            }
        }
        return dataFormatDoc;
    }

    /**
     * 현재 SeriesDoc으로부터 렌더 타입을 가져온다<br>
     * # Trendline format이 있으면 -1<br>
     * # 그 외에는 차트 그룹의 렌더 타입을 리턴한다.
     * 
     * @return 차트 종류
     */
    private byte getRenderType() {
        IndexedDataSeriesDoc idx = (IndexedDataSeriesDoc) getModel();
        SeriesDoc sDoc = idx.getDataSeriesDoc();

        short chartGroupIndex = sDoc.getSerToCrtRec().getChartGroupIndex();
        // A trendline format takes precedence over the group type and gives render type -1, which
        // makes key type 3.
        if (sDoc.getTrendlineFormat() != null) {
            // ## Trendline is not determined
            return (byte) -1;
        } else {
            ChartDoc chartDoc = getRootView().getChartDoc();
            // 컬럼 렌더타입 얻어오기
            return chartDoc.getGroupType(chartGroupIndex);
        }
    }

    private boolean isChart3D() {
        // Only chart group 0 decides whether the key is treated as 3D.
        return getRootView().getChartDoc().getChartGroupAt(0).is3DChartGroup();
    }

    // =========================================================================
    // SeriesDoc의 정보 취득
    // =========================================================================
    /**
     * 선 정보 객체를 리턴한다. 선 정보를 이용하여 그래프나 기준선을 그리기 위하여 사용한다.
     * 
     * @return 선 정보 객체
     */
    public LineFormatRec getLineFormat() {
        DataFormatDoc keyDoc = getKeyDataFormatDoc();
        LineFormatRec lineFormatRec = keyDoc.getDataLineFormat();
        // ## default : SeriesDoc의 DataFormatDoc에서 선 정보를 읽어온다.
        if (lineFormatRec == null) {
            // ## LineFormat이 없는 경우 해당 DataFormatDoc을 얻어온다.
            DataFormatDoc groupDoc = getGroupDataFormat();
            // ## 그룹 포맷 정보가 없는 경우 null을 설정한다.
            if (groupDoc == null) {
                lineFormatRec = null;
            } else {
                lineFormatRec = groupDoc.getDataLineFormat();
            }
        }
        // Null when neither the key's format nor the group format has a line format.
        return lineFormatRec;
    }

    /**
     * DataFormatDoc의 markerformat중 marker Style을 돌려준다.
     * 
     * @return 현재 시리즈의 스타일
     */
    public MarkerFormatRec getMarkerStyle() {
        DataFormatDoc keyDoc = getKeyDataFormatDoc();
        MarkerFormatRec pMarkerStyle = keyDoc.getDataMarkerFormat();
        if (pMarkerStyle == null) {
            // ## MarkerFormat이 없는 경우 해당 DataFormatDoc을 얻어온다.
            DataFormatDoc groupDoc = getGroupDataFormat();
            // ## 그룹 포맷 정보가 없는 경우 null을 설정한다.
            if (groupDoc == null) {
                pMarkerStyle = null;
            } else {
                pMarkerStyle = groupDoc.getDataMarkerFormat();
            }
        }
        // Like getLineFormat, this may return null.
        return pMarkerStyle;
    }

    /**
     * 시리즈 번호에 따라 자동으로 설정된 marker type을 리턴한다.
     * 
     * @return marker type
     */
    public short getAutoMarkerType() {
        return Markers.getAutoMarkerType(getSeriesNumber());
    }

    /**
     * 자동 전경 색을 돌려준다.
     * 
     * @return color index
     */
    public short getAutoForeColorIndex() {
        return getAutoColorIndex((byte) 1);
    }

    /**
     * getAutoBackColorIndex
     * 
     * @return marker의 자동 색상 인덱스
     */
    public short getAutoBackColorIndex() {
        boolean isNeedNoBackColor = false;
        // For example, series 3 gets marker type DRAWING_ORDER[3] = 4, so its back colour is the
        // fixed index 57.
        short markerType = getAutoMarkerType();
        switch(markerType) {
        case 4:
        case 5:
        case 9:
            isNeedNoBackColor = true;
        }
        if (isNeedNoBackColor) {
            // 마커 종류 4, 5, 9는 고정 색상 인덱스를 사용한다.
            return 57;
        }
        return (short) ChartColorMap.markColorMap[getSeriesNumber()];
    }
    
    /**
     * getAutoLineFormat
     * 
     * @return line format
     */
    public LineFormat getAutoLineFormat() {
        switch(getKeyType()) {
        case 1:
            // Only key types 1 and 3 get a new LineFormat; key types 0 and 2 use the shared
            // automatic format.
            return new LineFormat((short) 0, getAutoColorIndex((byte) 1));
        case 3:
            return new LineFormat((short) 1, 0);
        }
        return LineFormat.getSharedAutoFormat();
    }
    
    /**
     * getAutoMarkerFormat
     * 
     * @return marker format 
     */
    public MarkerFormat getAutoMarkerFormat() {
        return new MarkerFormat(getAutoMarkerType(), getAutoForeColorIndex(), getAutoBackColorIndex());
    }

    /**
     * getAutoColorIndex
     * 
     * @return color index
     */
    public short getAutoColorIndex() {
        short autoColorIndex = 0;
        byte keyType = getKeyType();
        switch(keyType) {
        // Only key types 0 and 2 derive an automatic colour, using colour type 0; types 1 and 3
        // always return index 0.
        case 0:
        case 2:
            autoColorIndex = getAutoColorIndex((byte) 0);
            break;
        default:
            autoColorIndex = 0;
            break;
        }
        return autoColorIndex;
    }

    /**
     * 범례 키의 인덱스를 돌려준다.
     * 
     * @return key index
     */
    public int getKeyIndex() {
        return keyIndex;
    }

    /**
     * 시리즈 번호를 돌려준다.
     * 
     * @return series number
     */
    public int getSeriesNumber() {
        return ((IndexedDataSeriesDoc) getModel()).getDataSeriesDoc().getSeriesNumber();
    }

    // =========================================================================
    // 채우기 정보 취득
    // =========================================================================
    /**
     * 채우기 정보를 돌려준다.
     * 
     * @return 채우기 정보 객체
     */
    public FillEffectFormat getFillEffectFormat() {
        DataFormatDoc keyDoc = getKeyDataFormatDoc();
        // Unlike the line and marker formats, fill has no fallback to the chart group format.
        FillEffectFormat fillEffect = keyDoc.getDataFillFormat();
        return fillEffect;
    }

    /**
     * 영역 서식을 얻는다.
     * 
     * @return area 객체
     */
    public AreaFormatRec getAreaFormat() {
        return getKeyDataFormatDoc().getDataAreaFormat();
    }

    /**
     * @return usage.
     */
    public byte getUsage() {
        return usage;
    }

    public boolean isEntryVaryColor() {
        return isEntryVaryColor;
    }

    public void setEntryVaryColor(boolean isVaryColor) {
        isEntryVaryColor = isVaryColor;
    }

    /**
     * 키 타입을 리턴한다.
     * 
     * @return key type
     */
    public byte getKeyType() {
        return keyType;
    }
    
    /**
     * 범례 키의 인덱스를 설정한다.
     */
    public void setKeyIndex(int newKeyIndex) {
        keyIndex = newKeyIndex;
    }

    /**
     * @param usage
     *            The usage to set.
     */
    public void setUsage(byte usage) {
        this.usage = usage;
    }

    /**
     * 레전드 형태별의 값을 설정한다.
     */
    public void setLegendType(byte type) {
        legendType = type;
    }

    /**
     * 레전드 형태별의 값을 리턴한다.
     */
    public byte getLegendType() {
        return legendType;
    }
}
