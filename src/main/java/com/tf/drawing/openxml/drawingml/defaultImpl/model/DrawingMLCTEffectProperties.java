package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * <p>
 * 효과 속성 개체의 정보를 처리하는 모델 객체
 * </p>
 */

public class DrawingMLCTEffectProperties extends DrawingMLObject {

    /**
     * Carries no state of its own beyond what DrawingMLObject holds.
     */
    public DrawingMLCTEffectProperties() {

    }
}
