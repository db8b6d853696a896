package com.tf.calc.doc.util;

/**
 * Marks the editing classes (Sheet, the insert and delete actions) that share the edit
 * constants.
 */
public interface EditConstants {
}
