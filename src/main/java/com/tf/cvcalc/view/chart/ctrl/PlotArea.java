package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.view.chart.PlotAreaView;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;

/**
 * 플롯 영역에 대한 컨트롤 차트가 그려지는 사각형 영역으로 범주, 값, 보조 축, 데이터 시리즈와 오차 막대 등의 측정
 * 단위를 가진다.
 * 
 */
public class PlotArea extends AbstractNode {
    // =========================================================================
    // Constructor
    // =========================================================================
    /**
     * PlotArea 객체를 생성한다.
     * 
     * @param model
     *            플롯에 대한 데이타 객체
     * @param parent
     *            부모 노드
     */
    public PlotArea(final Node model, final AbstractNode parent) {
        super(model, parent);
        this.painter = new PlotAreaView(this);
    }

    // =========================================================================
    // Private Method
    // =========================================================================
    /**
     * 부모인 축 그룹을 리턴한다.
     */
    private AxisGroup getAxisGroup() {
        // The parent must be an AxisGroup.
        return (AxisGroup) getParent();
    }

    // =========================================================================
    // Accessor Method
    // =========================================================================
    /**
     * 플롯 영역의 테두리 정보 및 채우기 영역에 대한 정보를 담고 있는 데이터를 리턴한다.
     * 
     * @return FrameDoc 객체
     */
    public FrameDoc getFrameDoc() {
        FrameDoc fd = ((ChartGroupDoc) getModel()).getPlotAreaFrame();
        if (fd == null) {
            // A chart group without its own plot area frame uses the default held by Groups, so
            // the grandparent must be a Groups node.
            fd = ((Groups) getParent().getParent()).getDefaultPlotAreaFrameDoc();
        }
        return fd;
    }

    @Override
    /**
     * 플롯 영역의 테두리와 채우기 영역을 그린다.
     * 
     * @param g :: 그래픽 객체
     */
    public void paint(ChartGraphics<?> g) {
		// When the axis group does not allow a plot area, nothing is painted for this node.
		boolean drawBackgroundRect = getAxisGroup().canDrawPlotArea();
		if (drawBackgroundRect) {
			super.paint(g);
		}
    }
}
