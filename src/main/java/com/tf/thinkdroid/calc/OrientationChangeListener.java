package com.tf.thinkdroid.calc;

/**
 * Listens for the screen orientation changes that {@link CalcViewerActivity} reports from
 * onConfigurationChanged.
 */
public interface OrientationChangeListener {
	/**
	 * Called on the UI thread when the orientation of the screen has changed.
	 *
	 * @param newOrientation the new orientation, one of the Configuration.ORIENTATION_* values.
	 */
	void onOrientationChanged(int newOrientation);
}
