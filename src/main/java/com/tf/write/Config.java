package com.tf.write;

/**
 * Declares no fields or methods, so nothing can be read or set through it.
 */
public final class Config{

}//class Config
