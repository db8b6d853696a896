package com.tf.common.drm;

/**
 * The implementation a DRM handler hands its work on to; platform interfaces extend it with
 * their own methods.
 */
public interface IDRMHandlerSpi {
}
