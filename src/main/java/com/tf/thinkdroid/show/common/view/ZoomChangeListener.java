/*
 * Receives the zoom before and after each change of a Zoomable.
 */
package com.tf.thinkdroid.show.common.view;

public interface ZoomChangeListener {
	void onZoomChange(Zoomable source, float oldZoom, float newZoom);
}
