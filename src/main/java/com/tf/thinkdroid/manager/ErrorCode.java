package com.tf.thinkdroid.manager;

/**
 * An error code interface
 *
 */
public interface ErrorCode {
}
