package com.tf.show;

/**
 * Switches of the presentation engine, read once from the system properties.
 */
public final class ShowSystemProperties {

	/**
	 * Whether the extended model is used: hyperlinks and transitions are kept as model objects
	 * rather than as the binary atoms they were read from. On unless "tf.show.xshow" is "false".
	 */
	public static final boolean USE_XSHOW = !"false".equals(System.getProperty("tf.show.xshow"));

	/** Whether the PPTX reader logs the tags it skips; "tf.show.debugxml" set to "true". */
	public static final boolean DEBUG_XML = Boolean.getBoolean("tf.show.debugxml");

	private ShowSystemProperties() {
	}
}
