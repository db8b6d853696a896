package com.tf.awt;

/**
 * A closed polygon (java.awt.Polygon). The code only keeps a pool of them, so no member is needed.
 */
public class Polygon {
}
