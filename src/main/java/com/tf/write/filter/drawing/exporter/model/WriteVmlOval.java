package com.tf.write.filter.drawing.exporter.model;

import com.tf.drawing.IShape;
import com.tf.drawing.vml.model.ImageData;
import com.tf.drawing.vml.model.Stroke;
import com.tf.drawing.vml.model.VmlOval;
import com.tf.drawing.vml.util.VmlConvertUtil;

public class WriteVmlOval extends VmlOval{

    private WriteClientElement clientElement;

    public WriteVmlOval(IShape shape){
        super(shape);

        clientElement = new WriteClientElement(shape);

        initAttributes();
        initElement();
    }

    private void initAttributes(){
        initStyle();
    }

    private void initElement(){
        // An index of -1 means there is no image for that slot. The image data and stroke are
        // changed only when they are non-null.
        int index = VmlConvertUtil.getShapeImageIdx(shape);
        if(index != -1){
            ImageData data = super.getImageData();
            if(data != null){
                data.setSrc(WriteVmlUtil.getImageSrcName(index));
            }
        }
        
        index = VmlConvertUtil.getFillImageIdx(shape);
        if(index != -1){
            super.getFill().setSrc(WriteVmlUtil.getImageSrcName(index));
        }
        
        index = VmlConvertUtil.getLineImageIdx(shape);
        if(index != -1){
            Stroke stroke = super.getStroke();
            if(stroke != null){
                stroke.setSrc(WriteVmlUtil.getImageSrcName(index));
            }
        }
    }

    private void initStyle(){
        WriteStyleAttribute.initStyleAttribute(shape,getStyleAttr());
    }

    @Override
    protected String getClientAttribute() {
        return null;
    }

    @Override
    protected String getClientElement() {
        return clientElement.toVML();
    }
}
