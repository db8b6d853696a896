/*
 * IOException subclass that carries only a message, passed on to IOException.
 */
package com.tf.cvcalc.ctrl.filter;

import java.io.IOException;

/**
 * CompressFileOpenException.
 */
public class CompressFileOpenException extends IOException {
    
    public CompressFileOpenException(String message) {
        super(message);
    }
}
