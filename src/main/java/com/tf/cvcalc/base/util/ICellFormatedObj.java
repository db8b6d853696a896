/*
 * Adds nothing to ICcObj; implementers supply its clone and format index.
 */
package com.tf.cvcalc.base.util;

public interface ICellFormatedObj extends ICcObj{
}
