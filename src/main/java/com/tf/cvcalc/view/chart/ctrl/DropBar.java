package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.DropBarDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.DropBarView;

/**
 *강하막대체 객체를 정의하는 class<br>
 */
public class DropBar extends AbstractNode {
    
    /**
     * 다운상승막대의 종류.
     */
    private byte type;

    /**
     * DropBar모델 객체를 가지고 있는 객체<br>
     * 
     * @param model DropBar모델 객체
     * @param parentNode 부모노드
     */
    public DropBar(Node model, AbstractNode parentNode) {
        super(model, parentNode);
        // The type stays 0 until setType is called.
        type = 0;
        this.painter = new DropBarView(this);
    }

    /**
     * 모델을 반환
     * 
     * @return 모델
     */
    private DropBarDoc getDropBarDoc() {
        // The model given to the constructor must be a DropBarDoc, or every format getter throws
        // ClassCastException.
        return (DropBarDoc) getModel();
    }

    /**
     * 강하막대 영역을 반환<br>
     * 
     * @return 강하막대 영역
     */
    public AreaFormatRec getAreaFormat() {
        return getDropBarDoc().getDropBarAreaFormat();
    }
    
    /**
     * 강하막대 선 모양을 반환<br>
     * 
     * @return 강하막대 선 모양
     */
    public LineFormatRec getLineFormat() {
        return getDropBarDoc().getDropBarLineFormat();
    }

    /**
     * 다운상승막대의 종류를 반환.
     * 
     * @return 막대의 종류
     */
    public byte getType() {
        return type;
    }

    /**
     * 다운상승막대의 종류를 설정.
     * @param type 다운상승막대의 종류
     */
    public void setType(byte type) {
        this.type = type;
    }

}
