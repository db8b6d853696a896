package com.tf.drawing;

import java.util.HashMap;
import java.util.Map;

/**
 * This class provides features for debugging.
 * 
 *
 */
public class DrawingDebug {

	/** Map to save timestamp information */
	private static Map<Integer, Long> timeStampMap = new HashMap<Integer, Long>();

	/**
	 * Boolean.getBoolean reads the system property once, at class load, and is true only for
	 * "true", ignoring case. Setting the property later has no effect.
	 */
	public static final boolean DEBUG = Boolean.getBoolean("tfo.drawing.debug");

	public static final boolean DEBUG_TRACE = Boolean.getBoolean("tfo.drawing.debug.trace");

	public static final boolean DEBUG_MODEL_PROPERTIES = Boolean.getBoolean("tfo.drawing.debug.model");
	
	public static final boolean DEBUG_RULES = Boolean.getBoolean("tfo.drawing.debug.rule");
	
	/** Debug flag for the bounds of the shapes. */
	public static final boolean DEBUG_BOUNDS = Boolean.getBoolean("tfo.drawing.debug.bounds");
	
	/** Debug flag for the view bounds of the shapes. */
	public static final boolean DEBUG_VIEWBOUNDS = Boolean.getBoolean("tfo.drawing.debug.viewbounds");
	
	/** Debug flag for the connection site of the shapes. */
	public static final boolean DEBUG_CONNECTION_SITE = Boolean.getBoolean("tfo.drawing.debug.connection");
	
	/** Debug flag for the transform of the shapes. */ 
	public static final boolean DEBUG_TRANSFORM = Boolean.getBoolean("tfo.drawing.debug.transform");
	
	/** Debug flag for the text area of the shapes. */ 
	public static final boolean DEBUG_TEXTBOX_AREA = Boolean.getBoolean("tfo.drawing.debug.textbox");

	/** Debug flag for the clip area of the shapes. */
	public static final boolean DEBUG_CLIP_AREA = Boolean.getBoolean("tfo.drawing.debug.clip");

	/**
	 * Only DEBUG gates this output; the other flags do not affect it. Messages go to standard
	 * error.
	 */
	public static final void println(String message) {
		if (DEBUG) {
			System.err.println(message);
		}
	}

}
