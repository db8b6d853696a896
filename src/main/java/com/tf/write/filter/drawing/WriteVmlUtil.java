package com.tf.write.filter.drawing;

public class WriteVmlUtil {
    
    public static String getImageSrcName(int shapeIndex){
        return "wordml://" + shapeIndex;
    }
}
