/*
 * IOException that carries an integer error code alongside an optional message and cause;
 * getErrorCode returns the code given to the constructor.
 */
package com.tf.cvcalc.ctrl.filter;

import java.io.IOException;

/**
 * ConversionException.
 */
public class ConversionException extends IOException{

    /**
     * The default of 0 is never kept, because every constructor sets the code.
     */
    private int errorType = 0;
    
    public ConversionException(int errorType){
        this.errorType = errorType;
    }

    public ConversionException(int errorType, String errorMessage){
        super(errorMessage);
        this.errorType = errorType;
    }

    public ConversionException(int errorType, String errorMessage, Throwable cause){
        super(errorMessage);
        this.errorType = errorType;
        // The cause is attached after construction with initCause.
        this.initCause(cause);
    }

    public int getErrorCode(){
        return errorType;
    }
    
}
