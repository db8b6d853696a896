/*
 * Declares an empty interface with no constants or methods.
 */
package com.tf.write.constant;

public interface IRunType
{

}
