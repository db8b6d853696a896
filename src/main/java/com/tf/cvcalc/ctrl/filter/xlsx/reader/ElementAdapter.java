package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * the class which has default(empty) implementation of {@link ElementHandler} interface.
 */
public class ElementAdapter implements ElementHandler{}
