/*
 * Cleans a double by handing it, together with 16, to NumberCharExtractor and returning that
 * object's getDouble result.
 */
package com.tf.cvcalc.base.util;

import com.tf.cvcalc.base.format.NumberCharExtractor;

/**
 * Utility methods for numbers.
 */
public class CcUtil {
	
	public static double validateDouble(double dd) {
		return new NumberCharExtractor(dd, 16).getDouble();
	}
    
}
