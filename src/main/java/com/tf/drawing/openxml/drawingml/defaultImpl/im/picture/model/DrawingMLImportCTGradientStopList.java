package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.GradientColorElement;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList;

import java.util.ArrayList;

/**
 * A class that specifies the set of gradient function stops for the gradient.
 */
public class DrawingMLImportCTGradientStopList extends DrawingMLImportObject
        implements IDrawingMLImportCTGradientStopList {
    
    /** List of gradient color elements */
    private ArrayList<GradientColorElement> gradClrLst = null;

    public DrawingMLImportCTGradientStopList(DrawingMLImportPictureObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        
        // Starts empty. The list is kept sorted by position at all times.
        gradClrLst = new ArrayList<GradientColorElement>();
    }

    /**
     * Adds a gradient color element into gradClrLst. If any color element exists in the
     * certain position, it is replaced with the color element which passes in. If not,
     * the color element will be added into the list and its order is decided.
     * 
     * @param element element
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientStopList#addGradientColorElement(GradientColorElement)
     */
    public void addGradientColorElement(GradientColorElement element) {
        // Keeps the list in ascending position order, with one element per position. For example,
        // with positions [0, 50, 100], adding 50 replaces the middle entry. Adding 30 inserts it
        // at index 1, giving [0, 30, 50, 100].
        if (gradClrLst.size() != 0) {
            for (int i = 0; i < gradClrLst.size(); ++i) {
                // Positions are compared with exact float equality, so 0.5 and 0.50001 count as
                // different stops.
                if (element.getPostion() == gradClrLst.get(i).getPostion()) {
                    gradClrLst.set(i, element);
                    return;
                }
                if (element.getPostion() < gradClrLst.get(i).getPostion()) {
                    gradClrLst.add(i, element);
                    return;
                }
            }
        }
        // Reached when the list is empty or the new position is larger than every existing one.
        // For example, adding 120 to [0, 50, 100] appends it.
        gradClrLst.add(element);
    }
    
    /**
     * Sets specifies a gradient stop within a gradient. and a color element will be added into the gradColorList.
     * 
     * @param gs gs
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientStopList#addGs(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop)
     */
    @Override
    public void addGs(IDrawingMLImportCTGradientStop gs) {
        // Stops are merged through the linker with this list as the target, and not added here
        // directly.
        this.getObjectLinker().mergeProperties(this, gs, null);
    }
    
    /**
     * Returns an array of GradientColorElements.
     * 
     * @return An array of GradientColorElements.
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientStopList#getGradientColorElements()
     */
    public GradientColorElement[] getGradientColorElements() {
        // Returns a fresh array in position order. Later additions to the list do not change it.
        return gradClrLst.toArray(new GradientColorElement[gradClrLst.size()]);
    }

}
