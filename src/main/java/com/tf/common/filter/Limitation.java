/*
 * Declares an interface with no members, so implementing it adds no code.
 */
package com.tf.common.filter;

public interface Limitation {


}
