/*
 * Empty class that implements LineBorderValues and adds no members of its own.
 */
package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.base.format.LineBorderValues;

public class CVPicture implements LineBorderValues {
}
