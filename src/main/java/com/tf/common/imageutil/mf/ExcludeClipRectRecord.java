package com.tf.common.imageutil.mf;

/**
 * Marks a record that excludes a rectangle from the clip; a run of them is united once it ends.
 */
public interface ExcludeClipRectRecord {
}
