/*
 * Checked IOException subtype whose only constructor passes the given message to IOException.
 */
package com.tf.cvcalc.ctrl.exception;

import java.io.IOException;

public class IllegalPasswordException extends IOException {

    public IllegalPasswordException(String message) {
        super(message);
    }

}
