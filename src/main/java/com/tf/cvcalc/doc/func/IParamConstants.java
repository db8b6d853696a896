/*
 * Declares no members; Function implements it alongside its other constant interfaces.
 */
package com.tf.cvcalc.doc.func;

public interface IParamConstants {
}
