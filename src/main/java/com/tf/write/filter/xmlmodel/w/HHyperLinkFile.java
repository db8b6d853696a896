package com.tf.write.filter.xmlmodel.w;

/**
 * Adds no members to W_hlink; only its type sets it apart.
 */
public class HHyperLinkFile extends W_hlink {}
