/*
 * Bubble element shape, painted by an ElementBubbleShapeView, that decides whether it is drawn as
 * a 3D bubble.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.view.chart.ElementBubbleShapeView;

/**
 * 거품 요소를 의미하는 클래스<br>
 * 
 */
public class ElementBubbleShape extends ElementPlaneShape {
    
    public ElementBubbleShape(Node model, AbstractNode parentNode) {
        super(model, parentNode);
        this.painter = new ElementBubbleShapeView(this);
    }

    /**
     * 3차원 버블여부를 반환<br>
     * 
     * @return 3차원 버블여부
     */
    public boolean isBubble3D() {

        DataFormatDoc dataFormatDoc = (DataFormatDoc) getModel();
        boolean isBubble3D = false;
        
        // The element's own series option takes precedence; if it is absent, the group-level data
        // format of the parent's model is used. The result stays false when neither one has a
        // series option.
        if(dataFormatDoc.getDataSeriesOption() != null){
            isBubble3D = dataFormatDoc.getDataSeriesOption().isSeries3DBubble();
        }else{
            // 차트 그룹의 데이터 포맷에서 구함
            ChartFormatDoc grpDoc = (ChartFormatDoc)getParent().getModel();
            DataFormatDoc grpDatafmt = grpDoc.getChartGroupDataFormat();
            if(grpDatafmt != null && grpDatafmt.getDataSeriesOption() != null){
                isBubble3D = grpDatafmt.getDataSeriesOption().isSeries3DBubble();
            }
        }
        
        return isBubble3D;
    }

}
