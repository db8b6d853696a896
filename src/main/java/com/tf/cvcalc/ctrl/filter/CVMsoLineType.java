package com.tf.cvcalc.ctrl.filter;

/**
 * CVMsoLineType
 */
public class CVMsoLineType {
}
