/*
 * Font manager type declaring no methods.
 */
package com.tf.show.text;

public interface IFontMan {
}
