package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.view.chart.MarkersView;

/**
 * 점을 그리기 위한 기능을 재공한다.
 * 
 */
public class Markers extends AbstractNode {
    /**
     * Automatic marker types in series order. The length must stay 9 to match the modulo in
     * getAutoMarkerType.
     */
    public static final byte[] DRAWING_ORDER =
    {
        2, 1, 3,
        4, 5, 8,
        9, 6, 7
    };
    
    // =======================================================================
    // Constructor
    // =======================================================================
    public Markers(Node jModel, AbstractNode parent) {
        super(jModel, parent);
        this.painter = new MarkersView(this);
    }

    // =======================================================================
    // Public Method
    // =======================================================================
    /**
     * 지정된 시리즈 번호에 따른 자동 마커 타입을 리턴한다.
     * 
     * @param seriesIndex
     *            시리즈 번호
     * @return 마커 타입
     */
    public static short getAutoMarkerType(int seriesIndex) {
        // Marker types repeat every nine series. Series 10 gives 10 % 9 = 1, so it gets type
        // DRAWING_ORDER[1] = 1.
        return (short) DRAWING_ORDER[seriesIndex % 9];
    }
}
