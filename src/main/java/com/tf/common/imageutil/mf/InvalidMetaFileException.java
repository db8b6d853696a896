package com.tf.common.imageutil.mf;

/**
 * This is an exception class for invalid meta files.
 */
public final class InvalidMetaFileException extends java.lang.RuntimeException {
    /**
     * Unchecked, so callers need not declare or catch it.
     */
    public InvalidMetaFileException(String message) {
        super(message);
    }
}
