package com.tf.base;

/**
 * Marker for classes whose names and members are looked up by name (activities, views, preferences, reflection),
 * and so must keep them.
 */
public interface Fragile {
}
