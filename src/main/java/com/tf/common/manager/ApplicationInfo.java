/*
 * Declares a class holding only a private static delimiter set to a colon.
 */
package com.tf.common.manager;

public class ApplicationInfo {
    
    private static String delim = ":";
}
