package com.tf.drawing;

import java.util.EventListener;

/**
 * This is a listener that is informed every time a shape is added or removed.
 * @see IShapeList
 * @see ShapeListChangeEvent
 */
public interface ShapeListChangeListener extends EventListener {
    
    /**
    * Called when a shape list changed.
    * @param event the shape list change event
    */
    public void listChanged(ShapeListChangeEvent event);
}
