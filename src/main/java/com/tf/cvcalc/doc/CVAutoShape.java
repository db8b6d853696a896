package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.CVDrawingUtil;
import com.tf.drawing.AutoShape;
import com.tf.drawing.IShape;

public class CVAutoShape extends AutoShape {

    /**
     * A key for the text component contained by this shape.
     */
    public static final IShape.Key KEY_TEXT_COMPONENT = new IShape.Key("Calc", "textComponent");

    /**
     * Clones the contents of this shape.
     */
    public IShape copy() {
        // The copy starts with every key of this shape; the removals below keep it from carrying
        // this shape's text component, object id and source comment.
        IShape copied = super.copy();
        //유지되면 안되는 키들 삭제
        copied.remove(KEY_TEXT_COMPONENT);
        
        // copy할 경우 id는 유지하지 않는다.
        copied.remove(CVDrawingUtil.KEY_OBJ_ID);
        
        // copy할 경우 소스 주석이 들어가면 안된다.
        copied.remove(CVComment.KEY_SOURCE_COMMENT);
        
        return copied;
    }
}
