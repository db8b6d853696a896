package com.tf.drawing.action;

/**
 * Picture Action Constants for drawing package. 
 */
public interface PictureActionConstants {
}
