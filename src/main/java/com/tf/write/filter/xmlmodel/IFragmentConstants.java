package com.tf.write.filter.xmlmodel;

/**
 * <p>Common parent of the start/end fragment interfaces.</p>
 *
 */
public interface IFragmentConstants {
}
