package com.tf.write.filter.field;

/**
 * A field of a word document.
 */
public class Field extends FieldElement {

}
