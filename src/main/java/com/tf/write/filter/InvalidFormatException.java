package com.tf.write.filter;

/**
 * Thrown when a document's content is not in the format its reader or writer expects.
 */
public class InvalidFormatException extends Exception {

    public InvalidFormatException() {
        super();
    }

    public InvalidFormatException(String message) {
        super(message);
    }
}
