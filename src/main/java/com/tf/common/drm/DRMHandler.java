package com.tf.common.drm;

/**
 * Holds the single DRM handler of the process and its implementation. Subclasses create the
 * instance; failed records that creating it went wrong, so it is not tried again.
 */
public abstract class DRMHandler {

	protected static DRMHandler instance;

	protected static boolean failed;

	private final IDRMHandlerSpi spi;

	protected DRMHandler(IDRMHandlerSpi spi) {
		this.spi = spi;
	}

	protected IDRMHandlerSpi getDRMHandlerSpi() {
		return spi;
	}
}
