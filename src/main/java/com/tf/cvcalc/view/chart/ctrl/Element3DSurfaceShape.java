package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Shape;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.view.chart.ctrl.chart3d.DrawingCube;
import com.tf.cvcalc.view.chart.ctrl.util.ChartColorMap;

/**
 * 표면 요소모양을 의미하는 클래스<br>
 * 
 */
public class Element3DSurfaceShape extends Element3DShape {
    
    /** 표면형 차트의 기본범례번호 */
    private int legendIndex;
    
    /** 표면형 차트의 와이어프레임 */
    private Shape wireframe;
    
    /** cos값 */
    private double cos;
    
    /** 와이어프레임이 채워질 것인지 여부 */
    private boolean filled;

    /** 세이드 여부 설정 */
    private boolean shaded;

    /**
     * 생성자<br>
     * 
     * @param model 이 모양의 모델
     * @param parentNode 부모노드
     */
    public Element3DSurfaceShape(Node model, AbstractNode parentNode) {
        super(model, parentNode);
        // Defaults until set: cos 1.0, filled, not shaded.
        this.cos = 1.0d;
        this.filled = true;
        this.shaded = false;
    }

    /**
     * 요소 모양의 자동색 번호를 반환..<br>
     * 
     * @return 기본색 번호
     */
    @Override
    public int getAutoColorIndex() {
        // Color comes from the legend band alone. Category -1 and vary color false give every
        // piece of one band the same color, whatever its series or category.
        return ChartColorMap.getDefaultColor((byte) 0, legendIndex, -1, false);
    }
    
    /**
     * cos값 반환
     * 
     * @return cos값
     */
    public double getCos() {
        // Stays 1.0 until setAll supplies another value.
        return cos;
    }

    /**
     * 표면형 차트의 기본범례번호를 반환.
     * 
     * @return 표면형 차트의 기본범례번호
     */
    public int getLegendIndex() {
        return legendIndex;
    }
    
    /**
     * 와이어프레임을 반환
     * 
     * @return 와이어프레임
     */
    public Shape getWireframe() {
        return wireframe;
    }
    
    /**
     * 와이어프레임이 채워질 것인지 여부를 반환<br>
     * 
     * @return 채워지는 것인지 여부
     */
    public boolean isFilled() {
        return filled;
    }

    /**
     * 현재 면이 배경벽 앞면인지 구하는 함수<br>
     */
    @Override
    public boolean isFrontBackgrounWall() {
        // A surface face never counts as the front background wall and does not consult its cube.
        return false;
    }

    /**
     * 세이드 설정여부를 반환<br>
     * 
     * @return 세이드 설정여부
     */
    public boolean isShaded() {
        return this.shaded;
    }
    
    /**
     * Element3DSurfaceShape의 모든 멤버 변수들을 설정
     * 
     * @param seriesIndex 시리즈 번호
     * @param categoryIndex 카테고리 번호
     * @param shape 그려질 객체
     * @param zAxisSum z축좌표값들의 합
     * @param faceType 면의 종류
     * @param drawingCube 3d큐브객체
     * @param legendIndex 표면형 차트의 기본범례번호
     * @param wireframe 와이어프레임
     * @param cos cos값
     */
    public void setAll(int seriesIndex, int categoryIndex, Shape shape, 
            float zAxisSum, byte faceType, DrawingCube drawingCube,
                int legendIndex, Shape wireframe, double cos) {
        
        // filled and shaded are not touched here and keep their previous values.
        super.setAll(seriesIndex, categoryIndex, shape, zAxisSum, faceType, drawingCube);
        this.legendIndex = legendIndex;
        this.wireframe = wireframe;
        this.cos = cos;
    }

    /**
     * 와이어프레임이 채워질 것인지 여부를 설정<br>
     * 
     * @param filled 와이어프레임이 채워질 것인지 여부
     */
    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    /**
     * 세이드 설정여부를 설정
     * 
     * @param shaded 세이드 설정여부
     */
    public void setShaded(boolean shaded) {
        this.shaded = shaded;
    }
}
