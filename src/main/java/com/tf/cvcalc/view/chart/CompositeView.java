/*
 * Paints a node that owns child nodes. Its frame fill comes first, then each child the controller
 * does not ignore, then its own content and frame line. Children, content and frame line are all
 * drawn inside the controller's optional clip rectangle, but the frame fill is drawn before the
 * clip is set.
 */
package com.tf.cvcalc.view.chart;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.CompositeNode;

import java.util.ArrayList;

public class CompositeView extends AbstractView {

    public CompositeView(AbstractNode controller) {
        super(controller);
    }

    @Override
    public void paint(ChartGraphics<?> g) {
        paintFrameFill(g);
        final CompositeNode controller = (CompositeNode) this.controller;
        ArrayList<AbstractNode> views = controller.getChildren();
        int size = views.size();
        
        Rectangle clipRect = controller.getClipRect();
        // saveClip here and restoreClip at the end are guarded by the same null check, so they
        // stay paired.
        if(clipRect!=null) {
            g.saveClip();
            g.clipRect(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
        }
        
        for (int i = 0; i < size; i++) {
            AbstractNode node = views.get(i);
            if (controller.isIgnoreViewForDrawing(node)) {
                continue;
            }

            // Each child paints shifted by the parent's position. The shift is undone right after
            // each child, so offsets do not build up across the loop.
            g.translate(controller.getX(), controller.getY());
            node.paint(g);
            g.translate(-controller.getX(), -controller.getY());
        }
        paintContent(g);
        paintFrameLine(g);
        if(clipRect!=null) {
            g.restoreClip();
        }
    }
}
