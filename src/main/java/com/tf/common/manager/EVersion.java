/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.tf.common.manager;

public class EVersion{
}
