package com.tf.show.text;

/** 
 * A marker interface for the nodes of the abstract text model.
 * 
 */
public interface TreeNode{}
