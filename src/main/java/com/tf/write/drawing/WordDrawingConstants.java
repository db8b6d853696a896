/*
 * Declares word-specific shape property keys under the "WordProperty" group. The position and
 * extra keys default to format objects built with recommendDefault set to true, and TEXT_FORMAT
 * reuses IShape's key.
 */
package com.tf.write.drawing;

import com.tf.drawing.DrawingConstant;
import com.tf.drawing.IShape;

/**
 * WordDrawingConstants.java - word 전용 드로잉에서 사용하는 상수들을 정의합니다.
 * 
 */
public interface WordDrawingConstants extends DrawingConstant{

    public static final IShape.Key MSO_POSITION = new IShape.Key("WordProperty", "PostionFormat",
            new PositionFormat(true), true, true);

    public static final IShape.Key EXTRA_ATTRI = new IShape.Key("WordProperty", "ExtraFormat", new ExtraFormat(
            true), true, true);
    
    /**
     * IShape.TEXT_FORMAT과 동일한 키입니다.
     */
    public static final IShape.Key TEXT_FORMAT = IShape.TEXT_FORMAT;
    
    public static final IShape.Key HDR = new IShape.Key("WordProperty", "fHdr");
}
