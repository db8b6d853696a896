/*
 * Paints a group in two passes. First the shadows of each child that has one are filled inside a
 * clip sized to the group, then the composite superclass paints the children over them. Every
 * child must be an Element, as the cast requires.
 */
package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.Element;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;

/**
 * Group of Element를 그린다.
 */
public class GroupOfElementsView extends CompositeView {
    
    public GroupOfElementsView(AbstractNode parentNode) {
        super(parentNode);
    }

    /**
     * 그림자를 그린다.
     */
    private void paintShadows(ChartGraphics<?> g, GroupOfElements element) {
        final int size = element.getChildCount();

        g.saveClip();
        // The clip is anchored at 0,0 and takes only the width and height of getClipRect. The save
        // and restore pair keeps this clip from affecting later painting.
        g.clipRect(0, 0, element.getClipRect().width, element.getClipRect().height);
        for (int i = 0; i < size; i++) {
            Element ele = (Element) element.getChild(i);
            if (ele.hasShadow()) {
                ele.fillShadow(g);
            }
        }
        g.restoreClip();
    }    

    @Override
    public void paint(ChartGraphics<?> g) {
        paintShadows(g, (GroupOfElements) this.controller);
        super.paint(g);
    }
    
}
