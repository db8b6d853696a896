/*
 * Holds the element shapes of one chart format and hands the point, depth and width queries to a
 * Renderer built by RenderFactory. initRenderer must run before makeElementShapes or any getter,
 * because renderer stays null until then. makeElementShapes rebuilds the children through the
 * renderer and sizes the clip rectangle from the plot area. loadChildren does nothing, so children
 * appear only through makeElementShapes. Painting goes through a GroupOfElementsView.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.view.chart.GroupOfElementsView;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;
import com.tf.cvcalc.view.chart.ctrl.render.RenderFactory;
import com.tf.cvcalc.view.chart.ctrl.render.Renderer;

public class GroupOfElements extends CompositeNode {

    private Renderer renderer;
    private Rectangle clipRect = new Rectangle();

    public GroupOfElements(Node model, AbstractNode parent) {
        
        super(model, parent);
        painter = new GroupOfElementsView(this);
    }

    public Rectangle getClipRect() {
        return clipRect;
    }

    /**
     * Callers get the point's copy() rather than the renderer's own object, and a null point
     * passes through.
     */
    public PlotPoint getElementFloorLogicalPoint(int sidx, int cidx) {
        PlotPoint point = renderer.getFloorLogicalPoint(sidx, cidx);
        return point != null ? point.copy() : null;
    }

    public double getElementLogicalDepth() {
        return renderer.getElementLogicalDepth();
    }

    public PlotPoint getElementLogicalPoint(int sidx, int cidx) {
        PlotPoint point = renderer.getLogicalPoint(sidx, cidx);
        return point != null ? point.copy() : null;
    }

    public double getElementLogicalWidth() {
        return renderer.getElementLogicalWidth();
    }

    /**
     * Searches from the last child backwards and returns the first match, or null. A negative cidx
     * matches any category. A 3D surface shape can also match on its legend index, and a pie shape
     * matches only for shape types 4 and 5.
     */
    public Element getMainElementViewAt(int sidx, int cidx) {
        
        for(int i = getChildCount() - 1; i >= 0; i --) {
            
            Element element = (Element) getChild(i);
            
            if(element.getSeriesIndex() == sidx) {
                
                if(element instanceof Element3DSurfaceShape) {
                    
                    if(cidx < 0 || ((Element3DSurfaceShape) element).getLegendIndex() == cidx) {
                        
                        return element;
                    }
                }
                
                if(cidx < 0 || element.getCategoryIndex() == cidx) {
                    
                    if(element instanceof ElementPieShape) {
                        
                        ElementPieShape pieElement = (ElementPieShape) element;
                        if(pieElement.getShapeType() == 4 ||
                           pieElement.getShapeType() == 5) {
                            
                            return element;
                        }
                        
                    } else {
                        
                        return element;
                    }
                }
            }
        }
        
        return null;
    }

    public void initRenderer() {
        
        renderer = RenderFactory.createRenderer(this);
        renderer.initRenderer();
    }

    public void loadChildren() { }
    
    public void makeElementShapes() {
        
        // The order matters: old shapes go first, then logical points are set up before the
        // elements are made and sorted.
        removeAll();
        renderer.initLogicalPoints();
        renderer.makeElements();
        renderer.sortElements();
        
        AxisGroup axisGroup = (AxisGroup) getParent().getParent().getParent();
        PlotArea plotArea = axisGroup.getPlotArea();
        // The clip is one pixel wider than the plot area and exactly its height.
        clipRect.setSize(plotArea.getWidth() + 1, plotArea.getHeight());
    }

}
