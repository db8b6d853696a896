package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.drawing.IShape;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Iterator;

public class CVUtility {

    /**
     * Rounds only values with magnitude below 1; anything 1 or larger is returned unchanged.
     */
    public static final double makeSmallNumberDigitConsistent(double d, double smallPos){
        if(!(Math.abs(d)>=1)){
            // The cast truncates toward zero. For smallPos 0.001 the exponent is -3, so d is
            // scaled by 10^7.
            int exponent = (int)Math.log10(Math.abs(smallPos));
            // scale by 10^(exponent+10), truncate to DECIMAL64 precision, then scale back
            BigDecimal bd = new BigDecimal(d * Math.pow(10,exponent+10), MathContext.DECIMAL64);
            // longValue drops the fraction. For example, with smallPos 0.001, 0.0012345678901234
            // becomes 12345.678901234, then 12345, then 0.0012345.
            d = bd.longValue() * Math.pow(10,-exponent-10);
        }
        return d;
    }
    
    /**
     * 범위 내의 DoNotHide 설정된 메모 shape들을
     * 조건에 따라 invisible / visible 처리한다.
     * 
     * @param rgn 대상 범위
     * @param hide true면 숨기고, false면 보이게 한다
     */
    public static void setVisiblityOfCommentShapeIn(CVSheet cvSheet, CVRange rgn, boolean hide) {
        // 해당 범위 (rgn) 내에 위치한 shape 목록을 가져와서,
        // CommentMgr의 정보를 참고하여
        // DoNotHide 설정 되어있는 애들에 대해서 isHidden을 상태 설정
        Iterator<CVComment> it = cvSheet.getCommentMgr().getCommentsIn(rgn);
        while (it.hasNext()) {
            CVComment comment = it.next();
            // Only comments marked DoNotHide are touched; all others keep their state.
            if(comment.isDoNotHide()) {
                IShape shape = comment.getShape();
                if(hide) {
                    // setHidden is called only when the state actually changes.
                    if(!shape.isHidden()) {
                        shape.setHidden(hide);
                    }
                } else {
                    if(shape.isHidden()) {
                        shape.setHidden(hide);
                    }
                }
            } 
        }
    }
}
