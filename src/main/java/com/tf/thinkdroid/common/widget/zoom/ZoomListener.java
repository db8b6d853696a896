package com.tf.thinkdroid.common.widget.zoom;

/**
 * Zoom Listener Interface Class.
 */
public interface ZoomListener {
	
	/**
	 * Zoom 이벤트가 발생하면 호출되는 이벤트
	 * 
	 * @param ratio - 적용되어야 하는 zoom 배율
	 * @param isLastZoom - 마지막 동작인지 여부
	 */
	public void zoom(float ratio, boolean isLastZoom);
	
}
