/*
 * An empty class that declares no fields, constructors or methods of its own.
 */
package com.tf.write.filter.xmlmodel.w;

public class HComposeFactory
{
}
