package com.tf.common.imageutil.mf.gdi;

/**
 * Target 에 그림을 그리는데 사용되는 객체
 */
public class DrawingCanvas<T, P> {
    
    /* Canvas */
    protected T canvas;
    
    
    /* Painter */
    protected P painter;
   
    
    /**
     * 생성자 
     */
    public DrawingCanvas() { 
    }

    /**
     * 생성자
     * (DrawingCanvas를 상속받지 않고 별도로 canvas를 구현할 경우 해당 canvas를 외의 style.
     * StringBuffer(css 처리같은 부분을 위해)등이 필요할 경우 extend를 사용하라.)
     * 
     * @param canvas
     */
    public DrawingCanvas(T canvas) {
        this.canvas = canvas;
    }

    /**
     * 생성자
     * 
     * @param canvas
     * @param painter
     */
    public DrawingCanvas(T canvas, P painter) {
        // Sets the canvas through the one-argument constructor. The other constructors leave
        // painter null, so getPainter may return null.
        this(canvas);  
        this.painter = painter;
    }

    /**
     * @return Painter
     */
    public P getPainter() {
        return painter;
    }
    
}
