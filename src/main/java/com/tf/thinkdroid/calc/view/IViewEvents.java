/*
 * Empty interface; it declares no members for implementers.
 */
package com.tf.thinkdroid.calc.view;

public interface IViewEvents {
}
