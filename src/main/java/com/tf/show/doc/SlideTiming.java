/*
 * Wraps a CTSlideTiming element and exposes its time node list and build list, both of which are
 * null while no element is set. setTimeNodeList creates a "timing" element on first use.
 * shapeIDChanged walks both trees and rewrites shape IDs through an old-to-new map. clone copies
 * the element as well as the wrapper.
 */
package com.tf.show.doc;

import com.tf.show.doc.anim.CTBuildList;
import com.tf.show.doc.anim.CTSlideTiming;
import com.tf.show.doc.anim.CTTLBuildParagraph;
import com.tf.show.doc.anim.CTTLShapeTargetElement;
import com.tf.show.doc.anim.CTTimeNodeList;
import com.tf.show.doc.anim.DocElement;

import java.util.Iterator;
import java.util.Map;

/**
 * This class holds the timing of a slide: its time node list and build list.
 */
public class SlideTiming implements Cloneable {

    private CTSlideTiming element;

    /**
     * Recursively rewrites shape IDs. A shape target element is remapped and its children are not
     * visited. A build paragraph is remapped, and it and any other non-null element have their
     * children searched. IDs missing from the map stay unchanged: with {5→9}, a target with ID 5
     * becomes 9 and one with ID 7 stays 7.
     */
    private void updateShapeID(Map map, DocElement element) {
        if (element instanceof CTTLShapeTargetElement) {
            Long newID = (Long) (map.get(((CTTLShapeTargetElement) element).getShapeID()));
            if (newID != null) {
                ((CTTLShapeTargetElement) element).setShapeID(newID);
            }
        } else {
            if (element instanceof CTTLBuildParagraph) {
                Long newID = (Long) (map.get(((CTTLBuildParagraph) element).getShapeID()));
                if (newID != null) {
                    ((CTTLBuildParagraph) element).setShapeID(newID);
                }
            }
            if (element != null) {
                DocElement child;
                for (Iterator it = element.getChildNodes().iterator(); it.hasNext();) {
                    child = (DocElement) it.next();
                    updateShapeID(map, child);
                }
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        SlideTiming newTiming = (SlideTiming) super.clone();
        // Replaces the reference copied by super.clone with a clone of the element; with no
        // element set this throws NullPointerException.
        newTiming.element = (CTSlideTiming) element.clone();
        return newTiming;
    }

    public CTBuildList getBuildList() {
        return element != null ? element.getBuildList() : null;
    }

    public CTTimeNodeList getTimeNodeList() {
        return element != null ? element.getTimeNodeList() : null;
    }

    public void setElement(CTSlideTiming element) {
        this.element = element;
    }

    public void setTimeNodeList(CTTimeNodeList timeNodeList) {
        if (this.element == null) {
            this.element = new CTSlideTiming("timing"); //$NON-NLS-1$
        }
        this.element.setTimeNodeList(timeNodeList);
    }

    public void shapeIDChanged(Map map) {
        updateShapeID(map, getTimeNodeList());
        updateShapeID(map, getBuildList());
    }
}
