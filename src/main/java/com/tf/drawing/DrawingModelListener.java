package com.tf.drawing;

import java.util.EventListener;

/**
 * Receives the property changes of a drawing model object.
 */
public interface DrawingModelListener extends EventListener {

	void propertyChanged(DrawingModelEvent e);
}
