/*
 * Checked exception that carries a public numeric error code, which defaults to 0.
 */
package com.tf.thinkdroid.manager.online;

public class OnlineException extends Exception {
    public int errorCode = 0;
    
    public OnlineException(int errorCode) {
        this.errorCode = errorCode;
    }
}
