package com.tf.cvcalc.view.chart.ctrl;

/**
 * 표면에 대한 차트의 그리기 클래스이다.
 */
public class ElementSurfaceShape extends ElementPlaneShape {
    /**
     * This has no model or parent, and only subclasses or this package can create it.
     */
    protected ElementSurfaceShape() {
        super(null, null);
    }
}
