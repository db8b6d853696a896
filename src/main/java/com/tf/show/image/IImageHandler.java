package com.tf.show.image;

import com.tf.drawing.IBlipStore;

/**
 * 
 * Image data manager
 * 
 */
public interface IImageHandler extends IBlipStore {
}
