/*
 * Unchecked exception with no members, so only the implicit no-argument constructor is available.
 */
package com.tf.cvcalc.ctrl.filter;

public class CVPasswordCheckException extends RuntimeException {
    
}
