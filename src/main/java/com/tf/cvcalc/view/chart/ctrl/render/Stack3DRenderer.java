package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.TopBottomIndexArray;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;

/**
 * 3D stacked(chart) shape-up/shape-down 정보를 얻기위해 Chart3DRenderer 확장
 * <pre>
 * 2D, 3D 모두 시리즈 방향으로 value만큼 값을 쌓은 차트이기 때문에 여러 시리즈 데이터로 구성하는 특정 카테고리의 가장 위 시리즈인지 가장 아래 시리즈인지가 필요한 정보이기 때문에 이 클래스를 별도로 만들게 됨.
 * shape-up, down을 결정할 떄 실제 축의 min,max값과 데이터의 min,max값 중 가장 안쪽에 있는 값으로 판정하는데 이때 양/음의 부호를 유지하지 않을 경우 배열 인덱스 오류가 발생할 수 있다.
 * </pre>
 */
public class Stack3DRenderer extends Chart3DRenderer {

    /**
     * Marks that no series has been stacked yet in a direction; isFirstSeries tests for it.
     */
    protected int UNSELECTED_INDEX = -1;
    
    protected TopBottomIndexArray m_topBottomIndexArray;
     
    /**
     * @param elements
     */
    public Stack3DRenderer(GroupOfElements elements) {
        super(elements);
    }
    
    /**
     * 카테고리의 값이 축 한계 안쪽에 있는지 판정한다.
     * @param axisLimit 값축의 한계값(절대값)
     * @param cmpMemberSeriesVal 카테고리의 최대/최소값(절대값)
     * @param negativeMaxCntl 데이터 전체의 최대/최소값(절대값)
     * @return 면을 구성하면 true
     */
    private boolean calcTopBottomIndex(double axisLimit, double cmpMemberSeriesVal, double negativeMaxCntl) {
        
        // Returns false only when the value lies beyond the axis limit, or, in percent charts,
        // below the data extreme. All inputs are absolute values.
        boolean topOrBottom = isPercentChart();
        
        if ( cmpMemberSeriesVal > axisLimit ) {
            
            // 그래프 위로 벗어난 상태의 음수일 경우 아래면을 밀어준다.
            return false;
            
        } else if (topOrBottom && cmpMemberSeriesVal < negativeMaxCntl) {
            
            // 값축이 최대 최소값을 넘어가도 음수값 중에서 최대값이 최소 0이 되는 백분율 차트일 경우는 제일 바닥을 의미하는 0은 무조건 밖으로 나가 있으므로 추가
            return false; 
            
        } else {
            
            if (topOrBottom && cmpMemberSeriesVal == negativeMaxCntl) {
                // 그래프가 시작되는 시작부분일 경우 시리즈에서 0.0는 가장 바닥값(백분율차트가 아닐경우 0.0의 바닥값일 수도 있고 아닐수도 있다.)
                // 음수일 경우 실제 아래면에 그려질 때는 0.0-0.0의 형태로 그려지게 되기 때문에 아래면과 윗면을 구성할 때 0과의 비교는 큰 의미가 없다. 그래서 이때는 윗면을 구성하도록 한다.               
                return true;
            } else {
                return true;
            }
        }

    }
    
    /**
     * Returns 1 when the category's extreme forms a face and 0 when it is clipped. Absolute values
     * let a negative minimum be compared with |axis min|.
     */
    private byte calcSharpenIndex(int catIndex, final boolean max) {
        
        // 최대값일 경우
        if (max) {
            double max2ndAxisMaxCntl = Math.abs(getGroupView().getAxis((byte) 1).getMax());
            double maxDataCntl = Math.abs(getRenderData().getMax((byte) 0));
            return (byte) (calcTopBottomIndex(max2ndAxisMaxCntl, Math.abs(getRenderData().getCategoryMaxAt(catIndex)), maxDataCntl) ? 1 : 0);

        } else {
            
            // 최소값일 경우
            double min2ndAxisMinCntl = Math.abs(getGroupView().getAxis((byte) 1).getMin());
            double minDataCntl = Math.abs(getRenderData().getMin((byte) 0));
            return (byte) (calcTopBottomIndex(min2ndAxisMinCntl, Math.abs(getRenderData().getCategoryMinAt(catIndex)), minDataCntl) ? 1 : 0); 
        }
    }

    /**
     * stacked/100% stacked 일 경우의 sharpen shape 생성을 위한 인덱스 결정
     */
    private void initSharpenShapeIndex() {

        RenderData data = getRenderData();
        
        for (int category = 0; category < getCategoryCount(); ++category) {
            
            for (int sr = 0; sr < getSeriesCount(); sr++) {
                
                // 검사 결과는 사용되지 않는다.
                if (data.get((byte) 0, sr) == null || data.get((byte) 0, sr, category, false) != null) {
                }
            }
            
            // 최대값 인덱스 설정
            m_topBottomIndexArray.setTopIndex(category, data.getStackTopSeriesIndex(category));   
            
            // 최소값 인덱스 설정
            m_topBottomIndexArray.setBottomIndex(category, data.getStackBottomSeriesIndex(category));

            byte maxSharpenShapeType = calcSharpenIndex(category, true);
            byte minSharpenShapeType = calcSharpenIndex(category, false); 
            
            /*
             * TopBottomIndexArray의 값은 serverity를 고려하지 않은 것이기에 reverse 처리를 하지 않았음.
             * 만약 숫자형식을 바꿀경우 수정해야함.
             */
            if (getRenderData().getCategoryMaxAt(category) <= 0) {
                maxSharpenShapeType = -1;
            }
            if (getRenderData().getCategoryMinAt(category) >= 0) {
                minSharpenShapeType = -1;
            }
            
            m_topBottomIndexArray.setSharpenType(category, maxSharpenShapeType, minSharpenShapeType);
        }
    }
    

    @Override
    protected void calcPositiveValue(int sr, int category) {
       
        // 값축 교차값 이상이면 양수로 본다.
        double crossValue = (getGroupView().getAxis((byte) 1).getCrossValue());

        // Positive is measured against the value-axis cross value, not 0. With a cross value of
        // 10, a value of 5 counts as not positive.
        double val = getRenderData().get((byte) 0, sr, category);
        m_vertexArray[sr][category].setPositiveValue(val >= crossValue);
    }
    
    protected void calcElementPosition(int sr,
            int category, int firstPt) {
        
        boolean horizontal = isHorizontalBar();
        
        if (horizontal) {
            calcHShapePoints(sr, category, firstPt);
        } else {
            calcVShapePoints(sr, category, firstPt);
        }
    }

    @Override
    public void calcWorldTransform() {

        int seriesCount = getSeriesCount();
        int categoryCount = getCategoryCount();
        RenderData data = getRenderData();
        boolean isArea = getRenderView().isAreaChart();

        for (int category = 0; category < categoryCount; category++) {

            // 축 위쪽/아래쪽 방향으로 마지막에 쌓인 시리즈
            int lastAbove = UNSELECTED_INDEX;
            int lastBelow = UNSELECTED_INDEX;

            for (int sr = 0; sr < seriesCount; sr++) {

                // Null points are skipped, and in area charts so is a series with a single value.
                if (data.isNullData(sr, category) || (isArea && data.get((byte) 0, sr, false).length == 1)) {
                    continue;
                }

                double value = getRenderData().getValueExceptionZero(sr, category);

                boolean above;
                // With a reversed value axis, negative values stack above. A value of 0 stacks
                // above normally and below when reversed.
                if (getGroupView().getAxis((byte) 1).isReversePlotOrder()) {
                    above = value < 0.0;
                } else {
                    above = value >= 0.0;
                }

                // previous is the last series stacked on the same side, or UNSELECTED_INDEX for
                // the first one.
                int previous;
                if (above) {
                    previous = lastAbove;
                    lastAbove = sr;
                } else {
                    previous = lastBelow;
                    lastBelow = sr;
                }

                // The vertex array must exist before calcPositiveValue and calcElementPosition
                // write into it.
                initVertexArray(sr, category);
                calcPositiveValue(sr, category);
                calcElementPosition(sr, category, previous);
            }
        }
    }
        
    /**
     * Empty hooks; the vertical and horizontal shape subclasses fill in the vertices.
     */
    protected void calcVShapePoints(int sr, int category, int firstPt) {}

    protected void calcHShapePoints(int sr, int category, int firstPt) {}
    
    protected void calcInitSharpenShapeIndex() {
        
        // 최대값 인덱스 초기화 및 설정
        m_topBottomIndexArray = new TopBottomIndexArray(getCategoryCount());
        
        initSharpenShapeIndex();
    }

    protected byte getTopBottomSharpenShapeType(int groupNum, int seriesIndex) {
        TopBottomIndexArray topBottomIndexArray = getTopBottomIndexArray();

        return (topBottomIndexArray.getSharpenType(groupNum, seriesIndex));
    }

    /**
     * @return the m_topBottomIndexArray
     */
    public TopBottomIndexArray getTopBottomIndexArray() {
        
        return m_topBottomIndexArray;
    }

    
    /* (non-Javadoc)
     * @see com.tf.cvcalc.view.chart.ctrl.render.Renderer#makeElements()
     */
    @Override
    public void makeElements() {
        
        // vertex 배열 생성
        createVertexArray();
        
        // 윗면,아랫면의 시리즈인덱스 저장
        calcInitSharpenShapeIndex();
        
        // 좌표 계산
        calcWorldTransform();
        
        createShapeElements();
    }

    protected boolean isFirstSeries(int sr) {
        
        return sr == UNSELECTED_INDEX;
    }
    
    @Override
    protected byte getRenderType() {
        
        return 101;
    }
}
