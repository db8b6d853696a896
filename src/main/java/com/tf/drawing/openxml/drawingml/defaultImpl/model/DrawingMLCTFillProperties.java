package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * <p>
 * 도형의 Fill 속성을 담는 모델 객체이다.
 * </p>
 */
public class DrawingMLCTFillProperties extends DrawingMLObject {

    /**
     * Holds no fields here. The constructor only runs the default DrawingMLObject constructor.
     */
    public DrawingMLCTFillProperties() {
 

    }
}
