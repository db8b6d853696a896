/*
 * Declares an empty interface with no members.
 */
package com.tf.cvcalc.base.format;

public interface ILocaleIndex {}
