/*
 * Indexed store of images that adds them, returns them by index, and reports its size and
 * per-image reference counts.
 */
package com.tf.drawing;

import com.tf.common.imageutil.TFPictureBoard;
import com.seltatec.io.RoBinary;

public interface IBlipStore {
    public int size();


    public TFPictureBoard getImage(int index);


    public int addImage(TFPictureBoard image);


    public void addImage(int position, int refCount, RoBinary blip);


    public int getReferenceCount(int index);

}
