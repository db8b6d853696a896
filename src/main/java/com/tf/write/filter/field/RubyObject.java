package com.tf.write.filter.field;

/**
 * 루비 객체.
 */
public class RubyObject {

}
