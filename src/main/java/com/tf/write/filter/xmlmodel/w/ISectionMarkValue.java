/*
 * Empty marker interface that declares no constants or methods.
 */
package com.tf.write.filter.xmlmodel.w;

public interface ISectionMarkValue {
}
