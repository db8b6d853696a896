/*
 * Element shape with no extra state, which only installs an ElementEmptyShapeView as its painter.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.view.chart.ElementEmptyShapeView;

/**
 * 빈 요소를 의미하는 클래스<br>
 * 
 */
public class ElementEmptyShape extends ElementPlaneShape {
    
    public ElementEmptyShape(Node model, AbstractNode parentNode) {
        super(model, parentNode);
        this.painter = new ElementEmptyShapeView(this);
    }
}
