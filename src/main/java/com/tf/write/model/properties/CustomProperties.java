/*
 * Declares no members, so it behaves exactly as the inherited property store under its own type
 * name.
 */
package com.tf.write.model.properties;

public class CustomProperties extends Properties {
}
