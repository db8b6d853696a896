package com.tf.write.filter;

import com.tf.common.awt.HSLColor;

/**
 * Class for implementing HSL color space.
 */
public class Hsl extends HSLColor {

}
