package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;

/**
 * 누적 영역 차트의 element 생성을 위해 AreaRenderer 확장.
 * 
 */
public class StackAreaRenderer extends AreaRenderer {
    /**
     * No behaviour beyond AreaRenderer.
     */
    public StackAreaRenderer(GroupOfElements elements) {
        super(elements);
    }
}
