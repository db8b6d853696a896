/*
 * Declares an empty public class whose body holds no members.
 */
package com.tf.cvcalc.view.chart.ctrl.chart3d;

public class Object3D {
}
