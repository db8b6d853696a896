package com.tf.common.imageutil.mf;

/**
 * Marks a record that is read past but not played.
 */
public interface UnsupportedRecord {
}
