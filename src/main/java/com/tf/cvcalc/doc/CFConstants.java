package com.tf.cvcalc.doc;

/**
 * Constants for <i>Conditional Formatting</i>.
 * 
 */
public interface CFConstants {
}
