package com.tf.common.imageutil;

import com.seltatec.io.RoBinary;

/**
 * 내부용 이미지 포맷.
 */
public class TFPictureBoard implements IImageFormat {

    private RoBinary binary;

    private int imageType;

    /**
     * The binary and type are stored as given, without checking either; what imageType means is
     * left to callers.
     */
    public TFPictureBoard(RoBinary p_binary, int type) {
        binary = p_binary;
        imageType = type;
    }

    /**
     * @return Returns the binary.
     */
    public RoBinary getBinary() {
        return binary;
    }

    /**
     * @return Returns the imageType.
     */
    public int getImageType() {
        return imageType;
    }
}
