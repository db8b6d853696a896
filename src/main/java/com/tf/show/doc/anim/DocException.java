/*
 * Unchecked wrapper that DocElement throws around argument and index errors.
 */
package com.tf.show.doc.anim;

public class DocException extends RuntimeException
{
    public DocException(Throwable cause)
    {
        super(cause);
    }
}
