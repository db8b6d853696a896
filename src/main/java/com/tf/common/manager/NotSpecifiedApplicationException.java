/*
 * Declares a checked exception type with no members of its own.
 */
package com.tf.common.manager;

public class NotSpecifiedApplicationException extends Exception {
}
