/*
 * Declares an empty class with no fields or methods.
 */
package com.tf.show.util;

public class DocumentPropertiesManager {
}
