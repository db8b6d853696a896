package com.tf.cvcalc.doc;

/**
 * 지원되지 않는 레코드를 나타낸다.
 *
 */
public interface UnsupportedRecord {

}
