/*
 * Supplies a password for a file name; FileLoader passes it into importers.
 */
package com.tf.write.filter;

public interface IDocPassword {
    public String getPassword(String filename, boolean flag);
}
