/*
 * Resolves a short XTI index to its first and last sheet indices.
 */
package com.tf.cvcalc.doc;

public interface IXTIContainer
{
    int getFirstSheetIndex(short xtiIndex);
    int getLastSheetIndex(short xtiIndex);
}
