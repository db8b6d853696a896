package com.tf.write.filter.drawing;

/**
 * <code>ImageInfo</code>는 image가 저장된 정보를 값으로 가지고 있다.
 */
public class ImageInfo {

    /* image가 저장된 file의 path */
    private String imagePath;

    public ImageInfo() {

    }

    /** image가 저장된 file의 path를 돌려준다. */
    public String getImagePath() {
        // Stays null, since nothing in this class assigns it.
        return this.imagePath;
    }
}
