/*
 * Empty marker interface with no members, extended by IWriteImporter.
 */
package com.tf.write.filter;

public interface IUCS {

}
