/*
 * Exposes the platform file separator both as a String and as a char.
 */
package com.tf.write.filter;

import java.io.File;

public class Constant {
    public static final String separator = File.separator;
    public static final char separatorChar = File.separatorChar;
}
