/*
 * Empty marker type that ZoomableView implements and passes to listeners.
 */
package com.tf.thinkdroid.show.common.view;

public interface Zoomable {
}
