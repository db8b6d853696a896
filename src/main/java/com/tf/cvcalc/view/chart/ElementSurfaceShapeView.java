/*
 * Paints exactly like the plane-shape view, built with no parent node.
 */
package com.tf.cvcalc.view.chart;

public class ElementSurfaceShapeView extends ElementPlaneShapeView {

    protected ElementSurfaceShapeView() {
        super(null);
    }
}
