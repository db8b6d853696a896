package com.tf.write.filter.doc;

/**
 * ITblStylePr data structure.
 * 
 */
public interface ITblStylePr {}
