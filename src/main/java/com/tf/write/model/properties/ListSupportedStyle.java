package com.tf.write.model.properties;

/**
 * Marker interface for styles that support list properties.
 * 
 */
public interface ListSupportedStyle {

}
