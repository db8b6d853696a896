/*
 * Declares an empty class that holds no constants or methods.
 */
package com.tf.write.constant;

public class IMailMergeValue
{
}
