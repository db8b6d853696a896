package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Shape;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.view.chart.Element3DShapeView;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.chart3d.DrawingCube;

/**
 * 요소 모양을 의미하는 클래스<br>
 * 
 */
public class Element3DShape extends ElementPlaneShape {

    /** 3d큐브객체 */
    private DrawingCube drawingCube;
    
    /** 면의 종류 */
    private byte faceType;
    
    /** z축좌표값들의 합 */
    private float zAxisSum;
    
    /**
     * 생성자<br>
     * 
     * @param model 이 모양의 모델
     * @param parentNode 부모노드
     */
    public Element3DShape(Node model, AbstractNode parentNode) {
        // Unlike the plane shape, every field here stays unset until setAll supplies it.
        super(model, parentNode);
        this.painter = new Element3DShapeView(this);
    }

    /**
     * 3D faces draw no separate shadow.
     */
    @Override
    public void fillShadow(ChartGraphics<?> g) {
        // 여기서는 아무것도 하지 않음
    }

    /**
     * 3d큐브를 반환
     * 
     * @return 3d큐브객체
     */
    public DrawingCube getDrawingCube() {
        return drawingCube;
    }

    /**
     * 면의 종류를 반환
     * 
     * @return 면의 종류
     */
    public byte getFaceType() {
        return faceType;
    }

    /**
     * z축좌표값들의 합을 반환
     * 
     * @return z축좌표값들의 합
     */
    public float getZAxisSum() {
        return zAxisSum;
    }

    /**
     * 카테고리축이 수평인지 반환
     * 
     * @return
     */
    public boolean isCategoryAxisHorizontal() {
        // Assumes the grandparent is a ChartFormat.
        ChartFormat chartFormat = (ChartFormat)getParent().getParent();
        return chartFormat.isHorizontalBar();
    }
    
    /**
     * 현재 면이 배경벽 앞면인지 구하는 함수<br>
     */
    public boolean isFrontBackgrounWall() {
        // Needs a cube from setAll; before that drawingCube is null.
        return getDrawingCube().isFrontBackgroundWall();
    }

    /**
     * 꺾은선 차트인지 여부를 반환<BR>
     * 
     * @return 꺾은선 포맷인지 여부
     */
    public boolean isLineChart() {
        ChartFormat chartFormat = (ChartFormat)getParent().getParent();
        return chartFormat.isLineChart();
    }

    /**
     * 모든 멤버 변수들을 설정
     * 
     * @param seriesIndex 시리즈 번호
     * @param categoryIndex 카테고리 번호
     * @param shape 그려질 객체
     * @param zAxisSum z축좌표값들의 합
     * @param faceType 면의 종류
     * @param drawingCube 3d큐브객체
     */
    public void setAll(int seriesIndex, int categoryIndex, Shape shape, float zAxisSum, byte faceType, 
                DrawingCube drawingCube) {

        // The shared fields are set first, then the 3D ones.
        setAll(seriesIndex, categoryIndex, shape);
        this.zAxisSum = zAxisSum;
        this.faceType = faceType;
        this.drawingCube = drawingCube;
    }

}
