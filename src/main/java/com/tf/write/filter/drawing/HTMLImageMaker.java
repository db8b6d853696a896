package com.tf.write.filter.drawing;

import com.tf.drawing.IShape;

import java.io.IOException;

/**
 * <code>HTMLImageMaker</code>은 shape의 image 정보를 돌려주는 class이다.
 */
public class HTMLImageMaker {

    /**
     * image정보를 돌려준다. 현재는 빈 <code>ImageInfo</code>를 돌려준다.
     */
    public static ImageInfo saveImages(IShape shape, String baseName)
            throws IOException {

        // Ignores both arguments and always returns a new ImageInfo with no path set.
        return new ImageInfo();

    }
}
