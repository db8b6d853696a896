package com.tf.write.filter.field;

/**
 * Field를 구성하는 요소의 base.
 */
public class FieldElement {

}
